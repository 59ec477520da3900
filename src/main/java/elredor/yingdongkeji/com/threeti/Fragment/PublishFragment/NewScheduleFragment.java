/*
 * Shows a month calendar with day markers, the user's own plans for the selected day, and the
 * plans other people shared with the user. onActivityCreated wires the buttons, builds the delayed
 * month-refresh handler, then calls initCalender and initList. A day tap or reload calls
 * getScheduleList, which fills both lists through getMylist and getOtherList. Own plans are edited
 * locally in myScheduleList as item types 2 (new, unsaved), 1 (saved) and 3 (saved, being
 * re-edited), then sent by create or edit requests. Shared plans are marked read as they scroll
 * into view, and each mark schedules a debounced month reload.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationListBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.RiCheng;
import elredor.yingdongkeji.com.threeti.Bean.RiChengXinZheng;
import elredor.yingdongkeji.com.threeti.Bean.ScheduleCalenderBean;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.ScheduleResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.MyScheduleItemMorePop;
import elredor.yingdongkeji.com.threeti.View.ScrollerScrollView;
import elredor.yingdongkeji.com.threeti.adapter.MyScheduleListAdapter;
import elredor.yingdongkeji.com.threeti.adapter.OtherScheduleListAdapter;
import elredor.yingdongkeji.com.threeti.calendar.CalendarBean;
import elredor.yingdongkeji.com.threeti.calendar.CalendarLayout;
import elredor.yingdongkeji.com.threeti.calendar.MCalenderDataView;
import elredor.yingdongkeji.com.threeti.calendar.MCalenderView;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.utils.CircleImageView;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.DividerListItemDecoration;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.ListDataUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.StringUtils;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * 新日程ui
 */
public class NewScheduleFragment extends Fragment implements View.OnClickListener, MyScheduleListAdapter.MyOnClickCallBack, OtherScheduleListAdapter.OtherOnClickCallBack {

    Unbinder unbinder;
    //自定义日历布局
    @BindView(R.id.schedule_CalendarLayout)
    CalendarLayout scheduleCalendarLayout;
    @BindView(R.id.btnPreMonth)
    ImageButton btnPreMonth;
    @BindView(R.id.tvCurrentMonth)
    TextView tvCurrentMonth;
    @BindView(R.id.btnNextMonth)
    ImageButton btnNextMonth;
    /**
     * The paged calendar. Its listener and jump methods drive month paging and day selection.
     */
    @BindView(R.id.calendarDateView)
    MCalenderDataView mCalendarDateView;//日历控件
    @BindView(R.id.mySchedule_list_rv)
    RecyclerView myScheduleListRv;
    @BindView(R.id.mySchedule_ll)
    LinearLayout myScheduleLl;//我的日程布局
    @BindView(R.id.mySchedule_head_iv)
    ImageView myScheduleHeadIv;//头像
    @BindView(R.id.otherShedule_tv)
    TextView otherShedule_tv;
    @BindView(R.id.otherSchedule_list_rv)
    RecyclerView otherScheduleListRv;//其他人的日程
    @BindView(R.id.otherSchedule_noData_ll)
    LinearLayout other_noData_ll;//没有日程布局


    /**
     * 其他人日程列表适配器
     */
    private OtherScheduleListAdapter otherScheduleListAdapter;

    /**
     * 自己日程列表适配器
     */
    private MyScheduleListAdapter myScheduleListAdapter;

    /**
     * 自己日程列表数据
     */
    private List<RiCheng.DataBean.MyScheduleListBean> myScheduleList;

    /**
     * 其他人日程列表数据
     */
    private List<RiCheng.DataBean.SchduleListShareForMeBean> schduleListShareForMe;


    /**
     * Raw month data from the last successful calendar request. It is turned into calenderBeanList
     * for the calendar markers.
     */
    private ScheduleResponse.DataBean bean;
    private ArrayList<ScheduleCalenderBean> calenderBeanList;
    @BindView(R.id.newSchedule_scrollView)
    ScrollerScrollView scrollView;

    /**
     * Selected day as zero-padded yyyy-MM-dd. It is the query date for the day lists and the time
     * given to placeholder plans.
     */
    private String mData;//当前日期字符串：2018-02-01

    /**
     * Set together with resId when a share icon is tapped. Read back in onActivityResult once the
     * contact picker returns with request code 107.
     */
    private String myCurrentItemclock;//正添加好友的item的时间
    private String resId;//正添加好友的item的resourceId
    /**
     * Contacts chosen in the last picker result, without the current user. It is cleared and
     * refilled on each non-empty result.
     */
    private ArrayList<ContactInfoEntity> conatcntList;

    /**
     * Zero-padded month and year string, set only by a calendar day tap. The delayed refresh
     * runnable reads them and falls back to currentData while they are null.
     */
    private String year, month;//年月日的数据，获取月数据使用
    /**
     * Current user id. setClock sends it as userIds when an item has no viewers.
     */
    private String userId;
    private String projectId;

    /**
     * 我的日程，添加日程按钮
     */
    @BindView(R.id.log_plan_add_civ)
    CircleImageView logPlanAddCiv;
    /**
     * Today's date from TimeUtils.getYMD, taken in initCalender. Index 0 is used as the year and
     * index 1 as the month, both as reference points for jumps and as the fallback month.
     */
    private int[] currentData;
    /**
     * True until the first month request succeeds. While true, getHistoryRi receives the activity;
     * afterwards it receives null. A failed first request leaves it true.
     */
    private boolean firstLoading;

    /**
     * 是否创建了新的日程（为了添加闹铃）
     */
    public boolean isNewSchedule;
    /**
     * The handler and runnable are built in initUpdateUnreadCountHandler before any request can
     * call scheduleHasRead. onDestroyView cancels the runnable on this handler.
     */
    private Handler handler;
    private Runnable runnable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds the fields below to this inflated view. They stay valid until
        // unbinder.unbind() runs in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_newschedule, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The handler is created before the calendar and lists, because scroll and attach
        // listeners set up in initList may call scheduleHasRead. initCalender only starts
        // requests, and initList creates the adapters that their response handlers later fill.
        super.onActivityCreated(savedInstanceState);
        btnPreMonth.setOnClickListener(this);
        btnNextMonth.setOnClickListener(this);
        logPlanAddCiv.setOnClickListener(this);
        firstLoading = true;
        initUpdateUnreadCountHandler();
        initCalender();
        initList();
        // A "projectFile" event resets the calendar to today and reloads everything. The
        // tvCurrentMonth check skips this once the views are unbound. The subscription is dropped
        // in onDestroy.
        RxBus.getInstance().register("projectFile")
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (tvCurrentMonth != null) {
                            initCalender();
                        }
                    }
                });
    }

    /**
     * Requests the current user's details for the given project, passing the user id for two
     * arguments. On code 200 it caches the result in LocalDataPackage and shows its main picture
     * as a rounded avatar with radius 8. A failure or a null body changes nothing.
     */
    private void getProjectUserDetails(String projectId) {
        String userId1 = LocalDataPackage.getInstance().getUserId();

        RequestMethods.getInstance().getProjectListRole(projectId, userId1, userId1, new Callback<GetPersonalInformationListBean>() {
            @Override
            public void onResponse(Call<GetPersonalInformationListBean> call, Response<GetPersonalInformationListBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        LocalDataPackage.getInstance().setpInformationBean(response.body());
                        String mainPic = LocalDataPackage.getInstance().getpInformationBean().getData().getMainPic();
                        ImageLoader.loadRoundedAvatar(getActivity(), mainPic, 8, myScheduleHeadIv);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetPersonalInformationListBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onActivityCreated, so a destroyed fragment no longer
        // receives project events.
        RxBus.getInstance().unregister("projectFile");
    }

    //初始化日历
    public void initCalender() {
        // Runs on first load and on each project event, so the selection always returns to today
        // here.
        mData = TimeUtils.transferLongToYearMonthDay(System.currentTimeMillis());
        getProjectUserDetails(LocalDataPackage.getInstance().getProjectId());
        currentData = TimeUtils.getYMD(new Date());
        // Shows a header such as 2018年2月 with an unpadded month. Month requests use the padded
        // form, for example initCalenderData("2018", "02").
        yearMonth = currentData[0] + "年" + currentData[1] + "月";
        tvCurrentMonth.setText(yearMonth);
        calenderBeanList = new ArrayList<>();
        initCalenderData(currentData[0] + "", getDisPlayNumber(currentData[1]));//获取当前月份日程数据

        // A day tap updates the header, the year and month fields and mData, then loads that day's
        // lists. For example, 2018/2/5 gives mData "2018-02-05". A page change only reloads that
        // month's markers and leaves the selected day and the year and month fields as they were.
        mCalendarDateView.setOnItemClickListener(new MCalenderView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, CalendarBean bean) {
                tvCurrentMonth.setText(bean.year + "年" + bean.moth + "月");
                month = getDisPlayNumber(bean.moth);
                year = bean.year + "";
                mData = bean.year + "-" + getDisPlayNumber(bean.moth) + "-"
                        + getDisPlayNumber(bean.day);

                getScheduleList(mData);
            }

            @Override
            public void onPageChange(int years, int month) {
                initCalenderData(years + "", getDisPlayNumber(month));
            }
        });

        // Loads today's lists right away, without waiting for a calendar tap.
        getScheduleList(mData);
        tvCurrentMonth.setOnClickListener(this);
        userId = LocalDataPackage.getInstance().getUserId();
        projectId = LocalDataPackage.getInstance().getProjectId();
    }

    /**
     * Loads own and shared plans for one yyyy-MM-dd day. Both lists are rebuilt only when the code
     * is 200 and data is non-null. Otherwise, or on failure, the lists keep their previous
     * contents.
     */
    private void getScheduleList(String date) {
        RequestMethods.getInstance().querySckdule(getActivity(), date, new Callback<RiCheng>() {

            @Override
            public void onResponse(Call<RiCheng> call, Response<RiCheng> response) {
                if (response.body().getCode() == 200) {
                    RiCheng.DataBean data = response.body().getData();
                    if (data != null) {
                        getMylist(data);
                        getOtherList(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<RiCheng> call, Throwable t) {
            }
        });
    }

    /**
     * 当前年月显示文字
     */
    private String yearMonth;

    /**
     * The arrow buttons move the calendar pager by one page. The pager's onPageChange then fetches
     * that month's markers.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPreMonth:
                mCalendarDateView.setCurrentItem(mCalendarDateView.getCurrentItem() - 1);
                break;
            case R.id.tvCurrentMonth:
                // The picker opens on today. The chosen month is reached with jumpToMonth, using
                // today's year and month from currentData as the reference.
                TimeUtils.showDataDialog(getActivity(), new Date(), new TimeUtils.onDatasetIntCallBack() {
                    @Override
                    public void onDataSelect(int year, int month, int day) {
                        if (mCalendarDateView != null) {
                            mCalendarDateView.jumpToMonth(year, month, currentData[0], currentData[1]);
                            tvCurrentMonth.setText(year + "年" + month + "月");
                        }
                    }
                });

                break;
            case R.id.btnNextMonth:
                mCalendarDateView.setCurrentItem(mCalendarDateView.getCurrentItem() + 1);
                break;
            /**
             * 在列表末尾添加日程
             * */
            case R.id.log_plan_add_civ:
                // The position argument is ignored for type 2. The new blank plan goes after the
                // last item.
                addSchedule(2, 0);
                break;
        }
    }


    //获取日历日程数据
    private void initCalenderData(String year, String imonth) {
        RequestMethods.getInstance().getHistoryRi(firstLoading ? getActivity() : null, year, imonth, new Callback<ScheduleResponse>() {
            @Override
            public void onResponse(Call<ScheduleResponse> call, Response<ScheduleResponse> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 200) {
                        bean = response.body().getData();
                        calenderBeanList = ListDataUtils.getScheduleData(bean);
                        LogUtils.i("获取日程日历：yuan:" + JsonUtil.parseMapToJson(bean));
                        LogUtils.i("获取日程日历：chulihou:" + JsonUtil.parseMapToJson(calenderBeanList));
                        initCalenderView(calenderBeanList);
                        firstLoading = false;
                    }
                }
            }

            @Override
            public void onFailure(Call<ScheduleResponse> call, Throwable t) {
                LogUtils.i("日程日历：切换月份：请求失败：" + t.toString());
            }
        });
    }

    /**
     * 初始化日历数据
     *
     * @param userList 需要显示的数据
     */
    private void initCalenderView(List<ScheduleCalenderBean> userList) {
        // Hands the converted list to the calendar view, which replaces the markers shown for the
        // month.
        mCalendarDateView.setUserData(userList);
    }

    /**
     * 初始化列表
     */
    private void initList() {
        try {
            String mainPic = LocalDataPackage.getInstance().getpInformationBean().getData().getMainPic();
            GlideImgManager.glideLoader(getContext(), mainPic == null ? "" : "" + mainPic, R.mipmap.man_head, R.mipmap.man_head, myScheduleHeadIv, 0);
        } catch (Exception e) {
            LogUtils.e("err:" + e.toString());
        }

        //初始化自己日程列表
        myScheduleList = new ArrayList<>();
        myScheduleListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off because both lists sit inside the outer scroll view,
        // which does the scrolling.
        myScheduleListRv.setNestedScrollingEnabled(false);
        myScheduleListAdapter = new MyScheduleListAdapter(getContext());
        myScheduleListRv.setAdapter(myScheduleListAdapter);
        myScheduleListAdapter.setMyOnClickCallBack(this);
        //初始化其他人日程列表
        schduleListShareForMe = new ArrayList<>();
        otherScheduleListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        otherScheduleListRv.setNestedScrollingEnabled(false);
        otherScheduleListAdapter = new OtherScheduleListAdapter(getContext());
        otherScheduleListRv.setAdapter(otherScheduleListAdapter);
        // Only the shared-plans list gets the gray divider.
        otherScheduleListRv.addItemDecoration(new DividerListItemDecoration(getContext(), LinearLayoutManager.VERTICAL,
                R.drawable.divider_gray_line));
        otherScheduleListAdapter.setOtherOnClickCallBack(this);
        // Attaches the outer scroll listener that marks shared plans read.
        otherScheduleReaded();
    }

    /**
     * 数字补足两位
     *
     * @param num
     * @return
     */
    private String getDisPlayNumber(int num) {
        // Pads single digits for date strings, for example 5 gives "05" and 12 stays "12".
        return (num < 10 ? "0" + num : num + "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending month refresh so it does not run against unbound views. It must come
        // before unbind, and it relies on the handler built in onActivityCreated.
        handler.removeCallbacks(runnable);
        unbinder.unbind();
    }

    /**
     * 添加其他人到日程
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 107, started by the share icon. An empty or missing contact
        // list leaves the previous selection and sends nothing.
        if (requestCode == 107 && data != null && data.getExtras() != null) {
            @SuppressWarnings("unchecked")
            ArrayList<ContactInfoEntity> mconatcntList = (ArrayList<ContactInfoEntity>) data.getSerializableExtra("contactpeople");
            if (mconatcntList != null && mconatcntList.size() > 0) {
                if (conatcntList != null) {
                    conatcntList.clear();
                } else {
                    conatcntList = new ArrayList<>();
                }
                /**
                 * 筛选掉自己
                 * */
                for (int i = 0; i < mconatcntList.size(); i++) {
                    if (mconatcntList.get(i).getUeeId() != null && !TextUtils.equals(LocalDataPackage.getInstance().getUserId(), mconatcntList.get(i).getUeeId())) {
                        conatcntList.add(mconatcntList.get(i));
                    }
                }
                // Shares the item whose id and clock were stored when its share icon was tapped.
                addLookUsre(resId, myCurrentItemclock);
            }
        }
    }

    /**
     * Rebuilds the own-plans list from the server data. A missing or empty list becomes one blank
     * type-2 placeholder titled 计划一 and dated mData, so there is always a row to type into.
     * Otherwise every server item becomes type 1 and is titled by its index. For example, i = 2
     * gives "计划" + transitionNumbers(3) + ":". Null items are still added, without a title.
     */
    private void getMylist(RiCheng.DataBean data) {

        if (data.getMyScheduleList() != null) {
            if (myScheduleList != null) {
                myScheduleList.clear();
                if (data.getMyScheduleList().size() <= 0) {
                    RiCheng.DataBean.MyScheduleListBean mbean = new RiCheng.DataBean.MyScheduleListBean();
                    mbean.setItemType(2);
                    mbean.setItemTitle("计划一:");
                    mbean.setTime(mData);
                    myScheduleList.add(mbean);
                } else {
                    for (int i = 0; i < data.getMyScheduleList().size(); i++) {
                        RiCheng.DataBean.MyScheduleListBean bean = data.getMyScheduleList().get(i);
                        if (bean != null) {
                            bean.setItemType(1);
                            bean.setItemTitle("计划" + StringUtils.transitionNumbers(i + 1) + ":");
                        }
                        myScheduleList.add(bean);
                    }
                }
                // Passes mData along with the list, so the adapter knows which day the rows belong
                // to.
                myScheduleListAdapter.setMyScheduleList(myScheduleList, mData);
            }

        } else {
            // 服务器未返回列表时，放一个空的待编辑条目
            if (myScheduleList != null) {
                myScheduleList.clear();
                RiCheng.DataBean.MyScheduleListBean mbean = new RiCheng.DataBean.MyScheduleListBean();
                mbean.setItemType(2);
                mbean.setInfo("");
                mbean.setItemTitle("计划一:");
                mbean.setTime(mData);
                myScheduleList.add(mbean);
            } else {
                myScheduleList = new ArrayList<>();
                RiCheng.DataBean.MyScheduleListBean mbean = new RiCheng.DataBean.MyScheduleListBean();
                mbean.setItemType(2);
                mbean.setInfo("");
                mbean.setItemTitle("计划一:");
                mbean.setTime(mData);
                myScheduleList.add(mbean);
            }
            myScheduleListAdapter.setMyScheduleList(myScheduleList, mData);
        }

        // Runs after the adapter has the fresh list, so setAlarm sees the newly created plan. The
        // flag is cleared first, so later reloads do not repeat it.
        if(isNewSchedule){
            isNewSchedule = false;
            myScheduleListAdapter.setAlarm();
        }
    }

    /**
     * 自己 日程列表，条目点击回调
     *
     * @param position 当前点击位置
     */
    @Override
    public void onMyItemClick(int position) {

    }

    /**
     * 自己 日程列表，条目中按钮点击回调
     *
     * @param view     被点击的按钮
     * @param position 当前点击位置
     */
    @Override
    public void onMyBtnClick(View view, int position) {
        if (view != null) {
            switch (view.getId()) {
                /**
                 * 取消按钮
                 * */
                case R.id.myscheduleItemAdd_cancal_tv:
                    if (myScheduleList == null || myScheduleListAdapter == null) {
                        return;
                    }

                    // Cancel on an unsaved type-2 row removes it and renumbers the rows from that
                    // position on. For example, removing index 1 of three makes the old third row
                    // index 1, titled with transitionNumbers(2). The last remaining row is kept so
                    // there is always one to edit.
                    if (myScheduleList.get(position).getItemType() == 2) {
                        if (myScheduleList.size() > 1) {
                            myScheduleList.remove(position);

                            for (int i = 0; i < myScheduleList.size(); i++) {
                                if (i >= position) {
                                    myScheduleList.get(i).setItemTitle("计划" + StringUtils.transitionNumbers(i + 1) + ":");
                                }
                            }

                            myScheduleListAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showShort("已经是最后一个了，为了编辑方便，请不要取消");
                        }
                    } /**
                     * 取消编辑
                     * */
                    else if (myScheduleList.get(position).getItemType() == 3) {
                        myScheduleList.get(position).setItemType(1);
                        myScheduleListAdapter.notifyDataSetChanged();
                    }
                    break;

                case R.id.myScheduleItem_share_iv:
                    // Stores the id and clock of the row being shared, because the picker result
                    // arrives later in onActivityResult without them.
                    resId = myScheduleList.get(position).getId();
                    myCurrentItemclock = myScheduleList.get(position).getClock();

                    Intent intent1 = new Intent(getActivity(), ChooseContactActivity.class);
                    intent1.putExtra("fromWhere", "editlogPage");
                    startActivityForResult(intent1, 107);
                    break;

                case R.id.myScheduleItem_alarm_iv:
                    // Returns early unless the row has a viewer list. Rows without lookUser, such
                    // as local placeholders, cannot set an alarm. The picker is opened with mode 1
                    // and the selected day mData.
                    if (myScheduleList == null || position >= myScheduleList.size() || myScheduleList.get(position) == null || myScheduleList.get(position).getLookUser() == null) {
                        return;
                    }


                    TimeUtils.showTimeDialog(getActivity(), 1, mData, new TimeUtils.onTimesetIntCallBack() {
                        @Override
                        public void onTimeSelect(String time) {

                            LogUtils.i("设置闹铃：时间：" + time);
                            /**
                             * 设置闹铃
                             * */
                            setClock(time, myScheduleList.get(position).getId(),
                                    myScheduleList.get(position).getLookUser(), position);
                        }
                    });
                    break;

                case R.id.my_schedule_time:
                    // Same guard as the alarm icon, but the picker is opened with mode 0 and the
                    // row's existing clock. Both paths end in setClock.
                    if (myScheduleList == null || myScheduleList.get(position) == null || myScheduleList.get(position).getLookUser() == null) {
                        return;
                    }

                    TimeUtils.showTimeDialog(getActivity(), 0, myScheduleList.get(position).getClock(), new TimeUtils.onTimesetIntCallBack() {
                        @Override
                        public void onTimeSelect(String time) {

                            LogUtils.i("设置闹铃：时间：" + time);
                            /**
                             * 设置闹铃
                             * */
                            setClock(time, myScheduleList.get(position).getId(),
                                    myScheduleList.get(position).getLookUser(), position);
                        }
                    });
                    break;
                /**
                 * 更多
                 * */
                case R.id.myScheduleItem_more_iv:
                    myScheduleMore(view, position);
                    break;

                /**
                 * 添加日常计划
                 * */
                case R.id.myScheduleItem_add_iv:
                    // Inserts a blank plan right after the tapped row, instead of at the end.
                    addSchedule(1, position);
                    break;
            }
        }
    }

    /**
     * Called by the adapter when a row's text is submitted. The text is stored in the row first,
     * so it stays in the list even if the request fails. Type-3 rows update the existing plan by
     * id; every other type creates a new plan.
     */
    @Override
    public void onMyAddAchedule(String info, int position, String date) {
        if (myScheduleList != null) {
            myScheduleList.get(position).setInfo(info);
        }
        if (myScheduleList.get(position).getItemType() == 3) {
            reEditSchedule(info, position, date);
        } else {
            createSchedule(info, position, date);
        }
    }

    /**
     * 创建日程
     *
     * @param info    日常内容
     * @param postion 当前日程在屏幕中的位置
     * @param data    当前日常生成的日期
     */
    private void createSchedule(String info, int postion, String data) {
        if (myScheduleList != null) {
            RequestMethods.getInstance().addSchedule(getActivity(), myScheduleList.get(postion).getTime(), info,
                    myScheduleList.get(postion).getSort(), new Callback<RiChengXinZheng>() {
                        @Override
                        public void onResponse(Call<RiChengXinZheng> call, Response<RiChengXinZheng> response) {
                            if (response.body().getCode() == 200) {
                                isNewSchedule = true;
                                getScheduleList(data);
                                ToastUitl.showToastWithImg("创建成功", ToastUitl.ImgType.SUCCESS);
                            } else {
                                ToastUitl.showToastWithImg("创建失败,请稍后重试", ToastUitl.ImgType.ERROR);
                            }
                        }

                        @Override
                        public void onFailure(Call<RiChengXinZheng> call, Throwable t) {
                            ToastUitl.showToastWithImg("创建失败,请稍后重试", ToastUitl.ImgType.ERROR);
                        }
                    });
        }
    }

    /**
     * 重新编辑日程
     */
    private void reEditSchedule(String info, int postion, String data) {
        if (myScheduleList != null) {
            RequestMethods.getInstance().editSchedule(getActivity(), myScheduleList.get(postion).getId(), info,
                    new Callback<RiChengXinZheng>() {
                        @Override
                        public void onResponse(Call<RiChengXinZheng> call, Response<RiChengXinZheng> response) {
                            if (response.body().getCode() == 200) {
                                myScheduleList.get(postion).setItemType(1);
                                if (myScheduleListAdapter != null) {
                                    myScheduleListAdapter.notifyDataSetChanged();
                                }
                                ToastUitl.showToastWithImg("修改成功", ToastUitl.ImgType.SUCCESS);
                            } else {
                                ToastUitl.showToastWithImg("修改失败,请稍后重试", ToastUitl.ImgType.ERROR);
                            }
                        }

                        @Override
                        public void onFailure(Call<RiChengXinZheng> call, Throwable t) {
                            ToastUitl.showToastWithImg("修改失败,请稍后重试", ToastUitl.ImgType.ERROR);
                        }
                    });
        }
    }

    /**
     * 更多条目
     */
    private void myScheduleMore(View view, int position) {
        MyScheduleItemMorePop morePop = new MyScheduleItemMorePop(getContext(), new MyScheduleItemMorePop.OnClickCallBack() {
            /**
             * 编辑当前item
             * */
            @Override
            public void onEditClick() {
                if (myScheduleList == null || myScheduleListAdapter == null) {
                    return;
                }
                RiCheng.DataBean.MyScheduleListBean bean = myScheduleList.get(position);
                if (bean == null || TextUtils.isEmpty(bean.getTime())) {
                    return;
                }
                /**
                 * 大于今天就可以编辑，之前的就不能编辑
                 * */
                if (TimeUtils.dateToStampLong(bean.getTime()) >= TimeUtils.getTodayZero()) {
                    bean.setItemType(3);
                    myScheduleList.set(position, bean);
                    myScheduleListAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort("该功能目前只支持今天之后的修改");
                }

            }

            @Override
            public void onOtherClick() {

            }
        });
        morePop.showPopupWindow(view);
    }

    /**
     * Joins the chosen contact ids with a trailing comma, for example ids A and B give "A,B,". The
     * current user is skipped again. The share is sent with the selected day mData and the row's
     * clock. On code 200 the day is reloaded so the new viewers appear; otherwise the server
     * message is shown when present.
     */
    private void addLookUsre(String resourceid, final String clock) {
        StringBuilder sb = new StringBuilder();
        sb.delete(0, sb.length());
        if (conatcntList != null) {
            for (ContactInfoEntity contactInfoEntity : conatcntList) {
                if (!TextUtils.equals(LocalDataPackage.getInstance().getUserId(), contactInfoEntity.getUeeId())) {
                    sb.append(contactInfoEntity.getUeeId() + ",");
                }
            }

            if (!TextUtils.isEmpty(sb.toString().trim())) {
                RequestMethods.getInstance().shareSchedule(getActivity(), sb.toString(), resourceid, mData, clock, new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.body().getCode() == 200) {
                            getScheduleList(mData);
                        } else if (response.body().getMsg() != null) {
                            ToastUitl.showToastWithImg(response.body().getMsg(), ToastUitl.ImgType.ERROR);
                        } else {
                            ToastUitl.showToastWithImg("分享失败,请稍后重试", ToastUitl.ImgType.ERROR);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        ToastUitl.showToastWithImg("分享失败,请稍后重试", ToastUitl.ImgType.ERROR);
                    }
                });
            }
        }
    }

    /**
     * 设置闹铃
     *
     * @param time       时间
     * @param resourceId 资源id
     * @param lookUser   要分享的人
     */
    private void setClock(final String time, String resourceId, List<RiCheng.DataBean.MyScheduleListBean.LookUserBean> lookUser, final int position) {
        if (!TextUtils.isEmpty(time)) {
            StringBuilder builder = new StringBuilder();
            if (lookUser != null && lookUser.size() > 0) {
                for (int i = 0; i < lookUser.size(); i++) {
                    RiCheng.DataBean.MyScheduleListBean.LookUserBean lookUserBean = lookUser.get(i);
                    if (lookUserBean != null) {
                        if (i == lookUser.size() - 1) {
                            builder.append(lookUserBean.getUserId());
                        } else {
                            builder.append(lookUserBean.getUserId() + ",");
                        }
                    }
                }
            }
            Map<String, String> params = new HashMap<>();
            if (builder == null || TextUtils.isEmpty(builder.toString())) {
                params.put("userIds", userId);
            } else {
                params.put("userIds", builder.toString().trim());
            }

            params.put("resourceId", resourceId);
            params.put("type", "schedule");
            params.put("clock", time);
            LogUtils.i("设置闹铃：dddd:" + params.toString());
            RequestMethods.getInstance().myScheduleClock(getActivity(), params, new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (response != null && response.body() != null) {
                        if (response.body().getCode() == 200) {
                            ToastUitl.showToastWithImg("设置成功", ToastUitl.ImgType.SUCCESS);
                            if (myScheduleList != null && myScheduleListAdapter != null) {
                                if (TextUtils.isEmpty(time)) {
                                    return;
                                }
                                LogUtils.i("设置闹铃：baohandddd:" + time);
                                // Reloads the day only when the time splits on a space into
                                // exactly two parts. For example, "2018-02-01 09:30" gives two
                                // parts and triggers the reload. A time with no space still shows
                                // the success toast, but the list is not refreshed.
                                if (time.trim().contains(" ")) {
                                    LogUtils.i("设置闹铃：baohan:" + time);
                                    String[] splitTime = time.trim().split(" ");
                                    if (splitTime != null && splitTime.length == 2) {
                                        LogUtils.i("设置闹铃：oooo:" + myScheduleList.get(position).getClock());
                                        getScheduleList(mData);
                                    }
                                }
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    ToastUitl.showToastWithImg("设置失败，请稍后重试", ToastUitl.ImgType.ERROR);
                }
            });
        }

    }

    /**
     * Rebuilds the shared-plans list. Each outer entry keeps its own inner list, and inner plans
     * are numbered per entry starting from 计划一. Null outer entries are still added. An empty or
     * missing list clears the adapter and shows the no-data layout. Nothing changes if the no-data
     * view is already unbound.
     */
    private void getOtherList(RiCheng.DataBean data) {
        if (otherShedule_tv != null) {
            otherShedule_tv.setVisibility(View.VISIBLE);
        }
        if (data != null && other_noData_ll != null) {
            LogUtils.i("获取日程列表：" + JsonUtil.parseMapToJson(data.getUserScheduleList())+"=="+month);
            if (data.getUserScheduleList() != null && data.getUserScheduleList().size() > 0) {
                other_noData_ll.setVisibility(View.GONE);
                if (schduleListShareForMe != null) {
                    schduleListShareForMe.clear();

                    // Counts every non-null inner plan across all entries. This decides whether
                    // the list is short enough to mark as read on display.
                    int otherlistNums = 0;
                    for (int i = 0; i < data.getUserScheduleList().size(); i++) {
                        RiCheng.DataBean.SchduleListShareForMeBean bean = data.getUserScheduleList().get(i);
                        if (bean != null) {
                            List<RiCheng.DataBean.SchduleListShareForMeBean> sublist = bean.getUserScheduleList();
                            if (sublist != null && sublist.size() > 0) {
                                for (int si = 0; si < sublist.size(); si++) {
                                    RiCheng.DataBean.SchduleListShareForMeBean subBean = sublist.get(si);
                                    if (subBean != null) {
                                        subBean.setItemTitle("计划" + StringUtils.transitionNumbers(si + 1) + ":");
                                        otherlistNums++;
                                    }
                                }
                            }
                        }
                        schduleListShareForMe.add(bean);
                    }

                    // With at most three entries and between one and three inner plans in total,
                    // every row is likely visible without scrolling, so read marking is tied to
                    // rows appearing. For example, two entries with one and two plans give 3 and
                    // qualify; four plans in total do not, and only scrolling marks them.
                    if (schduleListShareForMe.size() <= 3) {
                        if (otherlistNums > 0 && otherlistNums <= 3) {
                            readLessOther();
                        }
                    }
                    otherScheduleListAdapter.setOtherSchduleList(schduleListShareForMe);
                }


            } else {
                if (schduleListShareForMe != null) {
                    schduleListShareForMe.clear();
                    otherScheduleListAdapter.setOtherSchduleList(schduleListShareForMe);
                }

                other_noData_ll.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 添加日程
     *
     * @param type     添加日程类型，1：插入到position之后，2：添加到列表末尾
     * @param position
     */
    private void addSchedule(int type, int position) {
        if (myScheduleList != null) {
            RiCheng.DataBean.MyScheduleListBean bean = new RiCheng.DataBean.MyScheduleListBean();
            bean.setItemType(2);
            if (type == 1) {
                bean.setTime(myScheduleList.get(position).getTime());
                String sort = myScheduleList.get(position).getSort();
                // Inserting after position 0 titles the new row with transitionNumbers(2). The
                // loop then renumbers every later row, so the rows below shift down by one.
                bean.setItemTitle("计划" + StringUtils.transitionNumbers(position + 2) + ":");
                if (!TextUtils.isEmpty(sort)) {
                    long l = Long.parseLong(sort);
                    bean.setSort(String.valueOf(l + 1));
                }
                myScheduleList.add(position + 1, bean);

                for (int i = 0; i < myScheduleList.size(); i++) {
                    if (i > position) {
                        myScheduleList.get(i).setItemTitle("计划" + StringUtils.transitionNumbers(i + 1) + ":");
                    }
                }
            } else {
                bean.setItemTitle("计划" + StringUtils.transitionNumbers(myScheduleList.size() + 1) + ":");
                // Appending copies time and sort from the last row. On an empty list the time is
                // mData and the sort comes from TimeUtils.dateToStamp2(mData) plus one.
                if (myScheduleList.size() > 0) {
                    bean.setTime(myScheduleList.get(myScheduleList.size() - 1).getTime());
                    String sort = myScheduleList.get(myScheduleList.size() - 1).getSort();
                    if (!TextUtils.isEmpty(sort)) {
                        long l = Long.parseLong(sort);
                        bean.setSort(String.valueOf(l + 1));
                    }
                    myScheduleList.add(bean);
                } else {
                    bean.setTime(mData);
                    String sort = TimeUtils.dateToStamp2(mData);
                    if (!TextUtils.isEmpty(sort)) {
                        long l = Long.parseLong(sort);
                        bean.setSort(String.valueOf(l + 1));
                    }
                    myScheduleList.add(bean);
                }
            }
            if (myScheduleListAdapter != null) {
                myScheduleListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 其他人 日程列表，条目点击回调
     *
     * @param position 当前点击位置
     */
    @Override
    public void onOtherItemClick(int position) {

    }

    /**
     * 其他人 日程列表，条目中按钮点击回调
     *
     * @param view      被点击的按钮
     * @param parentPos 外层条目位置
     * @param childPos  内层条目位置
     * @param lookUser  可查看该日程的人
     */
    @Override
    public void onOtherBtnClick(View view, int parentPos, int childPos, List<RiCheng.DataBean.MyScheduleListBean.LookUserBean> lookUser) {

        // Only the share icon is handled: it opens a dialog listing who can view that plan. Other
        // buttons are ignored.
        if (view.getId() == R.id.otherScheduleItem_share_iv) {
            showContactDialog(lookUser);
        }

    }

    /**
     * Shows the viewers of a shared plan in a dialog list. It does nothing when the fragment has
     * no activity. The close icon dismisses the dialog.
     */
    public void showContactDialog(List<RiCheng.DataBean.MyScheduleListBean.LookUserBean> lookUser) {
        if (getActivity() == null) {
            return;
        }

        final AlertDialog alertDialog = DialogUtils.getInstance().showDialog(getActivity(), R.layout.dialog_newshedule_otherlookuser);
        ImageView dialogClose = (ImageView) alertDialog.findViewById(R.id.tv_colose_dialog);
        RecyclerView mList = (RecyclerView) alertDialog.findViewById(R.id.otherShedule_look_user_list);

        OtherSheduleLookuserAdapter adapter = new OtherSheduleLookuserAdapter(getContext(), lookUser);

        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mList.setAdapter(adapter);

        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 日程较少时，条目显示出来即标记为已读
     */
    private void readLessOther() {
        // Removing earlier attach listeners first keeps repeated list rebuilds from stacking
        // duplicate listeners that would send the same read request several times.
        otherScheduleListRv.clearOnChildAttachStateChangeListeners();
        otherScheduleListRv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (otherScheduleListRv != null && schduleListShareForMe != null) {
                    if (schduleListShareForMe != null && schduleListShareForMe.size() > 0) {
                        int childPosition = otherScheduleListRv.getChildPosition(view);
                        if (childPosition >= 0 && childPosition < schduleListShareForMe.size()) {
                            List<RiCheng.DataBean.SchduleListShareForMeBean> userScheduleList = schduleListShareForMe.get(childPosition).getUserScheduleList();
                            if (userScheduleList != null && userScheduleList.size() > 0) {
                                for (RiCheng.DataBean.SchduleListShareForMeBean bean : userScheduleList) {
                                    if (TextUtils.equals("unlook", bean.getLookORunlook())) {
                                        scheduleHasRead(bean.getId());
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });
    }

    /**
     * 滚动到的条目标记为已读
     */
    private void otherScheduleReaded() {
        // Checks only on scroll events whose scrollY is a multiple of 10, for example 120 but not
        // 125, to limit how often rows are inspected.
        scrollView.setOnScrollListener(new ScrollerScrollView.OnScrollListener() {
            @Override
            public void onSroller(int scrollX, int scrollY) {
                if (scrollY % 10 == 0) {
                    if (otherScheduleListRv != null && schduleListShareForMe != null) {
                        if (schduleListShareForMe != null && schduleListShareForMe.size() > 0) {

                            // The row under the top edge of the visible scroll area, in list
                            // coordinates. x is the list's middle, inside every full-width row even
                            // when the list is inset from the scroll view.
                            int[] listLocation = new int[2];
                            int[] scrollLocation = new int[2];
                            otherScheduleListRv.getLocationOnScreen(listLocation);
                            scrollView.getLocationOnScreen(scrollLocation);
                            // The y value is the scroll view's top minus the list's top, both in
                            // screen coordinates. With the scroll view at 200 and the list
                            // scrolled up to -150, y is 350 inside the list. While the list is
                            // still below the top edge, y is negative, no row is found and nothing
                            // is marked.
                            View childViewUnder = otherScheduleListRv.findChildViewUnder(otherScheduleListRv.getWidth() / 2f, scrollLocation[1] - listLocation[1]);
                            if (childViewUnder != null) {
                                int childPosition = otherScheduleListRv.getChildPosition(childViewUnder);
                                if (childPosition >= 0 && childPosition < schduleListShareForMe.size()) {
                                    List<RiCheng.DataBean.SchduleListShareForMeBean> userScheduleList = schduleListShareForMe.get(childPosition).getUserScheduleList();
                                    if (userScheduleList != null && userScheduleList.size() > 0) {
                                        for (RiCheng.DataBean.SchduleListShareForMeBean bean : userScheduleList) {
                                            // Every plan in that row still marked "unlook" gets a
                                            // read request.
                                            if (TextUtils.equals("unlook", bean.getLookORunlook())) {
                                                scheduleHasRead(bean.getId());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 延时刷新当前月的日历数据
     */
    private void initUpdateUnreadCountHandler() {
        // Created on the thread running onActivityCreated, so the delayed runnable runs on that
        // thread's looper.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // This uses the year and month fields. They are set only when a calendar day is
                // tapped, not by month paging. Before any tap, the current month is used.
                initCalenderData(year != null ? year : currentData[0] + "",
                        month != null ? month : getDisPlayNumber(currentData[1]));
            }
        };
    }

    /**
     * Each call cancels the pending month refresh and schedules a new one 2000 ms later. A burst
     * of five reads therefore produces a single calendar reload 2 s after the last one. On code
     * 200 it posts "refresh_unlook_logorschudel" on RxBus with an empty payload for any
     * subscribers.
     */
    private void scheduleHasRead(String scheduleId) {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 2000);
        RequestMethods.getInstance().scheduleIsRead(null, scheduleId, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response != null && response.body().getCode() == 200) {
                    RxBus.getInstance().post("refresh_unlook_logorschudel", "");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Jumps the calendar to a day given as year-month-day separated by hyphens, for example
     * "2018-03-15" gives year 2018, month 3 and day 15. Today's year and month are passed as the
     * reference, so initCalender must have run first. Fewer than three parts or non-numeric parts
     * throw.
     */
    public void jump2Day(String day) {
        if (!TextUtils.isEmpty(day)) {
            int targetYear = Integer.parseInt(day.split("-")[0]);
            int targetMonth = Integer.parseInt(day.split("-")[1]);
            LogUtils.e(targetYear + "-" + targetMonth);
            if (mCalendarDateView != null) {
                LogUtils.e("这个方法走了没有");
                mCalendarDateView.jumpToMonth(targetYear, targetMonth, currentData[0], currentData[1], Integer.parseInt(day.split("-")[2]));
                tvCurrentMonth.setText(targetYear + "年" + targetMonth + "月");
            }
        }
    }
}

/*
 * Shows the current user's diary entries for the project held in LocalDataPackage, loading them 20
 * per page with pull-to-refresh and load-more, and lets the user filter by content type and by a
 * year and month range. getLogList builds the list request from the shared fields currentPage,
 * types, startTime, endTime and selectYear and sends it under id 1000; addTitle sends a title
 * update under id 2000. onSucceed either replaces or extends logList depending on the page, and
 * onFinish stops the refresh animations and switches between the empty view and the data view.
 * Filter state can be set by the filter popup and reset by an RxBus "projectFile" event or by the
 * parent becoming hidden.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Activity.OthersLogListActivity;
import elredor.yingdongkeji.com.threeti.Bean.FilterInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.MyLogListActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.loading.VaryViewHelper;
import elredor.yingdongkeji.com.threeti.http.HttpCallback;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.utils.Commonutils;
import elredor.yingdongkeji.com.threeti.utils.FilterInfoUtil;
import elredor.yingdongkeji.com.threeti.utils.RvLineUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.window.FilterDiaryPop;
import elredor.yingdongkeji.com.threeti.window.SearchingWindow;

public class NewLogListFragment extends Fragment implements OnRefreshLoadMoreListener, HttpCallback,
        FilterDiaryPop.FilterCallBack {


    @BindView(R.id.log_my_log_recycle)
    RecyclerView logMyLogRecycle;
    /**
     * The adapter is built over logList in onActivityCreated, so callbacks that touch it can run
     * only after that point.
     */
    NewLogAdapter adapter;
    @BindView(R.id.log_my_log_refresh)
    SmartRefreshLayout logMyLogRefresh;
    Unbinder unbinder;
    @BindView(R.id.tv_log_number)
    TextView logNumber;
    @BindView(R.id.contentFilterLayout)
    LinearLayout contentFilterLayout;
    @BindView(R.id.tv_filter_number)
    TextView tv_filter_number;
    @BindView(R.id.tv_shaixuan)
    TextView tv_shaixuan;
    @BindView(R.id.img_type_txt)
    ImageView img_type_txt;
    @BindView(R.id.img_type_pic)
    ImageView img_type_pic;
    @BindView(R.id.img_type_audio)
    ImageView img_type_audio;
    @BindView(R.id.img_type_video)
    ImageView img_type_video;
    @BindView(R.id.img_type_location)
    ImageView img_type_location;
    @BindView(R.id.img_type_attachment)
    ImageView img_type_attachment;
    /**
     * The popup is created lazily and then reused, so its selections persist between openings
     * until the RxBus handler clears this reference.
     */
    FilterDiaryPop filterDiaryPop;
    SearchingWindow searchingWindow;
    /**
     * Pages are 1-based; 1 means the next response replaces the list instead of being appended to
     * it.
     */
    private int currentPage = 1;
    List<NewLogItemBean> logList = new ArrayList<>();
    private VaryViewHelper helper;
    private boolean isFilter = false;
    /**
     * An empty types string means no type filter, and the "type" parameter is left out of the
     * request.
     */
    String types = "";
    /**
     * Months are 1 to 12; the default 1..12 range together with the first year from
     * FilterInfoUtil.getYears means no time filter is sent.
     */
    int startTime = 1;
    int endTime = 12;
    String selectYear = FilterInfoUtil.getYears().get(0);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_log_my_log, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The counter is reset to zero before the reload; the null check covers calls made while no
     * view is bound.
     */
    public void refreshData() {
        if (logNumber != null) {
            logNumber.setText("共有0条");
        }
        currentPage = 1;
        getLogList();

    }

    /**
     * Each return to the fragment reloads from page 1, so an earlier load-more position is
     * discarded.
     */
    @Override
    public void onResume() {
        super.onResume();
        currentPage = 1;
        getLogList();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logMyLogRecycle.setLayoutManager(
                new LinearLayoutManager(getActivity()));
        logMyLogRecycle.addItemDecoration(RvLineUtils.getTransparent10(getActivity()));
        logMyLogRecycle.setItemAnimator(new DefaultItemAnimator());
        adapter = new NewLogAdapter(logList);
        logMyLogRecycle.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes logList, which onSucceed may replace with a new list; the
                // listener reads the field, so it always sees the current list.
                Intent intent = new Intent(getActivity(), NewLogDetailActivity.class);
                intent.putExtra("diaryId", logList.get(position).getDiaryId());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rciv_people_head:
                    case R.id.tv_people_name:
                        // Tapping the avatar or name opens the user's own log list when the
                        // entry's author is the logged-in user, otherwise that author's list
                        // within the entry's project.
                        if (TextUtils.equals(logList.get(position).getCreatePerson(), LocalDataPackage.getInstance().getUserId())) {
                            MyLogListActivity.startAction(getActivity());
                        } else {
                            OthersLogListActivity.startAction(
                                    getActivity(),
                                    logList.get(position).getCreatePerson(),
                                    logList.get(position).getUserName(), logList.get(position).getProjectId());
                        }
                        break;
                    case R.id.tv_add_title:
                    case R.id.tv_title_name:
                        // The dialog starts with the entry's current title; confirming posts the
                        // new title, and a successful reply (id 2000) reloads from page 1.
                        AddTitleDialog addTitleDialog = new AddTitleDialog(getActivity(), logList.get(position).getTitle());
                        addTitleDialog.setOnInputListener(new AddTitleDialog.OnInputListener() {
                            @Override
                            public void onInputTitleOk(String titleName) {
                                addTitle(titleName, logList.get(position).getDiaryId());
                            }
                        });
                        addTitleDialog.show();
                        break;
                }
            }
        });
        logMyLogRefresh.setOnRefreshLoadMoreListener(this);
        helper = new VaryViewHelper(logMyLogRefresh);
        getLogList();
        // A "projectFile" event clears every filter field, reloads page 1, drops the popup so its
        // selections are discarded, and restores the unfiltered header.
        RxBus.getInstance().register("projectFile").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                reSetOperation();
                refreshData();
                filterDiaryPop = null;
                setFilterState(false);
                isFilter = false;
                setFilterVisibility();

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregistering here stops the RxBus callback from touching views once ButterKnife has
        // unbound them.
        RxBus.getInstance().unregister("projectFile");
    }

    private void getLogList() {
        // Without a project id no request is sent, so onFinish does not run and the spinner and
        // empty view stay as they were.
        if (!TextUtils.isEmpty(LocalDataPackage.getInstance().getProjectId())) {
            HttpRequest request = HttpRequest.createdPost("projectDiary/searchMyDariyList");
            request.put("userId", LocalDataPackage.getInstance().getUserId());
            request.put("projectId", LocalDataPackage.getInstance().getProjectId());
            request.put("page", "" + currentPage);
            request.put("size", "20");
            if (!TextUtils.isEmpty(types)) {
                request.put("type", types);
            }
            // For the first year in the list, a time range is sent only when it differs from
            // 1..12; for any other year it is always sent, even if it spans the whole year.
            if (selectYear.equals(FilterInfoUtil.getYears().get(0))) {
                if (startTime != 1 || endTime != 12) {
                    // A single month goes as selTime, a range as createTime and bigTime. Example:
                    // year Y with months 3 and 5 sends createTime "Y-3" and bigTime "Y-5", with no
                    // zero padding.
                    if (startTime == endTime) {
                        request.put("selTime", selectYear + "-" + startTime);
                    } else {
                        request.put("createTime", selectYear + "-" + startTime);
                        request.put("bigTime", selectYear + "-" + endTime);
                    }
                }
            } else {
                if (startTime == endTime) {
                    request.put("selTime", selectYear + "-" + startTime);
                } else {
                    request.put("createTime", selectYear + "-" + startTime);
                    request.put("bigTime", selectYear + "-" + endTime);
                }
            }
            // Ids 1000 and 2000 tell the list and title replies apart in the shared onSucceed,
            // onFailed and onFinish callbacks.
            request.request(1000, this);
        }
    }

    private void addTitle(String title, String diaryId) {
        HttpRequest request = HttpRequest.createdPost("projectDiary/addDiaryTitle");
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("diaryId", diaryId);
        request.put("title", title);
        request.request(2000, this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        currentPage++;
        getLogList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        currentPage = 1;
        getLogList();
    }

    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, Response<String> strData) {
        // Only an HTTP 200 reply is parsed; any other code is ignored here, and onFinish still
        // updates the views.
        if (strData.responseCode() == 200) {
            switch (what) {
                case 1000:
                    NewLogListBean bean = JSON.parseObject(strData.get(), new TypeReference<NewLogListBean>() {
                    });
                    if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                        //获取到数据
                        if (currentPage == 1) {
                            // Page 1 swaps in the parsed list as the new logList and hands it to
                            // the adapter, so the item listeners and later appends work on that
                            // same list.
                            logList = bean.getData();
                            if (logNumber != null) {
                                logNumber.setText("共有" + bean.getTotalCount() + "条");
                                tv_filter_number.setText(bean.getTotalCount() + "");
                            }
                            adapter.setNewData(logList);
                        } else {
                            // Later pages are appended to logList in place; this relies on the
                            // adapter still holding the list passed to setNewData, otherwise
                            // notifyDataSetChanged would show stale rows.
                            logList.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        //没有获取到数据
                        logList.clear();
                        adapter.setNewData(logList);
                        // tv_filter_number is updated under the logNumber null check on the
                        // assumption that both views are bound or unbound together.
                        if (logNumber != null) {
                            logNumber.setText("共有0条");
                            tv_filter_number.setText("0");
                        }
                    }
                    break;
                case 2000:
                    currentPage = 1;
                    getLogList();
                    break;
            }
        }
    }

    @Override
    public void onFailed(int what, String msg) {
        // A failed load-more steps the page back; example: page 3 fails, currentPage returns to 2,
        // and the next load-more asks for 3 again.
        if (what == 1000 && currentPage > 1) {
            currentPage--;
        }
        ToastUtils.showShort(getResources().getString(R.string.error_net_string));
    }

    @Override
    public void onFinish(int what) {
        // Runs after both list and title requests and closes the searching window opened by
        // onFilterConfirm.
        if (searchingWindow != null && searchingWindow.isShowing()) {
            searchingWindow.dismiss();
        }
        if (logMyLogRefresh != null) {
            // Both finish calls are made because the same callback ends either a pull-to-refresh
            // or a load-more.
            logMyLogRefresh.finishRefresh();
            logMyLogRefresh.finishLoadMore();
        }
        if (logList == null || logList.size() == 0) {
            if (helper != null) {
                // The empty view's click restarts from page 1 with the current filters still
                // applied.
                helper.showEmptyView("暂无我的日志", "可以编辑日志分享给项目好友喽！", R.drawable.ic_log_empty, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentPage = 1;
                        getLogList();
                    }
                });
            }
        } else {
            if (helper != null) {
                helper.showDataView();
            }
        }
    }

    @OnClick(R.id.tv_shaixuan)
    public void onViewClicked() {
        // The popup is built once, with 0 as its second argument, and this fragment is registered
        // as its callback.
        if (filterDiaryPop == null) {
            filterDiaryPop = new FilterDiaryPop(getActivity(), 0);
            filterDiaryPop.setFilterCallBack(this);
        }
        filterDiaryPop.showAtLocation(
                getActivity().getWindow().getDecorView(), Gravity.RIGHT, 0, 0);

    }

    private void reSetOperation() {
        types = "";
        startTime = 1;
        endTime = 12;
        selectYear = FilterInfoUtil.getYears().get(0);
    }

    @Override
    public void onFilterConfirm(String types, String year, List<FilterInfoBean> operations, int startMonth, int endMonth, String personString) {
        // The reset runs first, so fields the popup does not set go back to their defaults before
        // the new values are copied in.
        reSetOperation();

        this.types = types;
        startTime = startMonth;
        endTime = endMonth;
        selectYear = year;
        currentPage = 1;
        setFilterImage(types);
        getLogList();
        // The searching window is shown only when a project id exists, matching the guard in
        // getLogList; without a request, onFinish would never dismiss it.
        if (!TextUtils.isEmpty(LocalDataPackage.getInstance().getProjectId())) {
            searchingWindow = new SearchingWindow(getActivity());
            searchingWindow.showAtLocation(logMyLogRefresh, Gravity.CENTER, 0, 0);
        }
        setFilterState(true);
        this.isFilter = true;
        setFilterVisibility();
    }

    /**
     * Switches the filter button's icon and text colour between the blue active look and the black
     * idle look.
     */
    public void setFilterState(boolean isFilter) {
        if (isFilter) {
            Commonutils.setEdittextImg(getActivity(), tv_shaixuan, R.drawable.icon_product_shaixuan_blue);
            tv_shaixuan.setTextColor(getResources().getColor(R.color.project_blue));
        } else {
            Commonutils.setEdittextImg(getActivity(), tv_shaixuan, R.drawable.icon_product_shaixuan);
            tv_shaixuan.setTextColor(getResources().getColor(R.color.black));
        }
    }

    public void setFilterImage(String types) {

        // An empty types string greys out all six icons.
        if (TextUtils.isEmpty(types)) {
            img_type_txt.setImageResource(R.drawable.icon_small_txt_gray);
            img_type_pic.setImageResource(R.drawable.icon_small_pic_gray);
            img_type_video.setImageResource(R.drawable.icon_small_video_gray);
            img_type_audio.setImageResource(R.drawable.icon_small_audio_gray);
            img_type_location.setImageResource(R.drawable.icon_small_address_gray);
            img_type_attachment.setImageResource(R.drawable.icon_small_attach_gray);
        } else {
            // Each icon turns blue when its keyword appears anywhere in types as a substring.
            // Example: a string containing "img" and "voice" turns only the picture and audio
            // icons blue.
            if (types.contains("text")) {
                img_type_txt.setImageResource(R.drawable.icon_small_txt_blue);
            } else {
                img_type_txt.setImageResource(R.drawable.icon_small_txt_gray);
            }
            if (types.contains("img")) {
                img_type_pic.setImageResource(R.drawable.icon_small_pic_blue);
            } else {
                img_type_pic.setImageResource(R.drawable.icon_small_pic_gray);
            }

            if (types.contains("mv")) {
                img_type_video.setImageResource(R.drawable.icon_small_video_blue);
            } else {
                img_type_video.setImageResource(R.drawable.icon_small_video_gray);
            }
            if (types.contains("voice")) {
                img_type_audio.setImageResource(R.drawable.icon_small_audio_blue);
            } else {
                img_type_audio.setImageResource(R.drawable.icon_small_audio_gray);
            }
            if (types.contains("position")) {
                img_type_location.setImageResource(R.drawable.icon_small_address_blue);
            } else {
                img_type_location.setImageResource(R.drawable.icon_small_address_gray);
            }
            if (types.contains("file")) {
                img_type_attachment.setImageResource(R.drawable.icon_small_attach_blue);
            } else {
                img_type_attachment.setImageResource(R.drawable.icon_small_attach_gray);
            }
        }
    }

    /**
     * When a filter is active the total counter is replaced by the filter summary row; INVISIBLE
     * keeps that row's space in the layout, while GONE removes the counter entirely. The views are
     * not null-checked, so this must run while the views are bound.
     */
    public void setFilterVisibility() {
        if (isFilter) {
            logNumber.setVisibility(View.GONE);
            contentFilterLayout.setVisibility(View.VISIBLE);
        } else {
            logNumber.setVisibility(View.VISIBLE);
            contentFilterLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 处于筛选状态时，清除筛选条件并重新加载列表
     */
    public void onParentHiddenChanged() {
        // Does nothing when no filter is active. The filter fields and currentPage are reset; the
        // popup's selections are left as they are.
        if (isFilter) {
            reSetOperation();
            setFilterState(false);
            isFilter = false;
            setFilterVisibility();
            currentPage = 1;
            getLogList();
        }
    }
}

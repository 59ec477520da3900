/*
 * Shows the home screen of the current project: a header line with title and node hint, personal
 * and overall progress rings, a grid of project folders and three scrolling message strips. Data
 * comes in through RxBus tags. "projectDetailInfo" fills the header and then loads messages,
 * "projectFile" builds the folder grid, "circular" reloads progress, and two refresh tags reload
 * messages or the approval badge. An RxInstance listener updates the unread icon and the badge
 * from MailCountRequest counts. The list directoryBeanList is shared by the grid adapter and by
 * the click, rename, delete and create handlers, which edit its entries in place.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Activity.BussinessApprovalActivity;
import elredor.yingdongkeji.com.threeti.Activity.FolderListActivity;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.TaskPlanActivity;
import elredor.yingdongkeji.com.threeti.Bean.DirectoryBean;
import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.OperationCustomFilesBean;
import elredor.yingdongkeji.com.threeti.Bean.OperationDefaultFilesBean;
import elredor.yingdongkeji.com.threeti.Bean.ProjectListResponseEntity;
import elredor.yingdongkeji.com.threeti.Bean.ScheduleShowBean;
import elredor.yingdongkeji.com.threeti.Bean.response.NewIndexMessagesResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.ProjectDeatilResponse;
import elredor.yingdongkeji.com.threeti.Custon.BadgeView;
import elredor.yingdongkeji.com.threeti.Fragment.HomePageActivity.CreateActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.RoundProgressBar;
import elredor.yingdongkeji.com.threeti.RxInstance;
import elredor.yingdongkeji.com.threeti.View.newproject.AdvertSwitcher;
import elredor.yingdongkeji.com.threeti.View.newproject.TBAdvertAdapter;
import elredor.yingdongkeji.com.threeti.adapter.OperationGridViewAdapter;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.newmessages.IndexMessageListActivity;
import elredor.yingdongkeji.com.threeti.newmessages.NewMsgAdvertAdapter;
import elredor.yingdongkeji.com.threeti.newmessages.NewMsgCheckActivity;
import elredor.yingdongkeji.com.threeti.newmessages.NewMsgDialog;
import elredor.yingdongkeji.com.threeti.newmessages.NewMsgUtils;
import elredor.yingdongkeji.com.threeti.newmessages.PublishMessageActivity;
import elredor.yingdongkeji.com.threeti.newmessages.TBAdvert;
import elredor.yingdongkeji.com.threeti.presenter.BaseActivityPresenter;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.DataParseUtils;
import elredor.yingdongkeji.com.threeti.utils.DirDataUtils;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.MailCountRequest;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.ViewUtils;

/**
 * 首页的fragment
 */


public class HomePageFragment extends Fragment {
    /**
     * The views below are bound by ButterKnife in onCreateView and set back to null by
     * unbinder.unbind() in onDestroyView, so code that runs later has to check them before use.
     */
    @BindView(R.id.rl_approval)
    RelativeLayout rlApproval;
    @BindView(R.id.tv_childtitle_show)
    TextView tvChildtitleShow;

    @BindView(R.id.entirety_schedule_small_round)
    RoundProgressBar mEntiretyScheduleSmallRound;

    @BindView(R.id.personage_schedule_small_round)
    RoundProgressBar mPersonageScheduleSmallRound;

    @BindView(R.id.entirety_schedule_big_round)
    RoundProgressBar mEntiretyScheduleBigRound;

    @BindView(R.id.personage_schedule_big_round)
    RoundProgressBar mPersonageScheduleBigRound;

    @BindView(R.id.tv_projectSetting)
    TextView tvProjectSetting;

    @BindView(R.id.btn_approval)
    TextView mApproval;

    @BindView(R.id.tv_left_one)
    TextView tvLeftOne;

    @BindView(R.id.tv_left_two)
    TextView tvLeftTwo;

    @BindView(R.id.tv_right_one)
    TextView tvRightOne;

    @BindView(R.id.tv_right_two)
    TextView tvRightTwo;

    @BindView(R.id.operation_grid_view)
    GridView mOperationGridView;
    @BindView(R.id.indexmsg_top_ll) LinearLayout mIndexmsg_top_ll;

    /**
     * Detail of the current project, set only by setView. It stays null until the first
     * "projectDetailInfo" event. Until then, click handlers that need the creator, level or
     * ownership flag do nothing or fall back to defaults.
     */
    private ProjectDeatilResponse.DataBean.DetailBean detailndo;

    Unbinder unbinder;
    private static final String TAG = "HomePageFragment";
    private List<ProjectListResponseEntity.DataBeanX.DataBean> mMyProjectList = new ArrayList<>();
    private List<String> strlist = new ArrayList<>();
    /**
     * Badge on mApproval. On each update it is passed back into MailCountRequest.BadgeView and
     * replaced by that call's return value.
     */
    private BadgeView approveBadgeView;

    List<View> views = new ArrayList<>();
    @BindView(R.id.tv_overview) TextView mOveriew;

    @BindView(R.id.newIndex_check) ImageView mMsgCheck;
    @BindView(R.id.newIndex_publish) ImageView mMsgPulish;
    @BindView(R.id.mewIndex_unread_iv) ImageView mMsgCheckUnread;
    @BindView(R.id.switcher_noticOne_tb) AdvertSwitcher mOneAdvert;
    @BindView(R.id.switcher_noticOne_noData_ll) LinearLayout mOneNodata;
    @BindView(R.id.switcher_system_tb) AdvertSwitcher mSysMsgAdvert;
    @BindView(R.id.switcher_change_tb) AdvertSwitcher mChaneEventAdvert;

    private NewMsgDialog newMsgDialog;
    /**
     * Created once in setFileView over directoryBeanList; later loads and edits reach it through
     * that same list object.
     */
    private OperationGridViewAdapter operationGridViewAdapter;
    private String mProjectId;
    private String mUserId;
    /**
     * Grid cell that was clicked last. addFolerAction writes the new folder's name and id into
     * this entry, so it must still point at the "添加" cell that opened the create popup.
     */
    private DirectoryBean.DataBean recomposeBean = null;
    /**
     * Folder cells in grid order: default folders first, then custom folders, then "添加"
     * placeholders. The field is never reassigned; it is cleared and refilled, so the adapter
     * keeps reading current contents.
     */
    List<DirectoryBean.DataBean> directoryBeanList = new ArrayList<>();
    /**
     * Created in onActivityCreated before the subscriptions whose callbacks reach setmsgData,
     * which dereferences it without a null check.
     */
    private NewMsgUtils newMsgUtils;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout attributes are not resolved against a
        // container.
        View inflate = inflater.inflate(R.layout.new_homepage_fragment, null);
        unbinder = ButterKnife.bind(this, inflate);
        // The user id is read once here and reused by the progress request and by the folder
        // create, rename and delete calls.
        mUserId = LocalDataPackage.getInstance().getUserId();
        // Starts loading the project list through the presenter as soon as the view exists.
        BaseActivityPresenter.getProjectList();
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Has to run after binding, because it dereferences the three switchers bound in
        // onCreateView.
        newMsginitView();
        newMsgUtils = new NewMsgUtils();

        // Runs for any posted object. It reads the current counts from MailCountRequest and
        // toggles the check icon and its unread dot by whether the project notice count is above
        // zero. It also redraws the approval badge. The null check guards against events arriving
        // after the views are unbound.
        RxInstance.getInstance().register(this, new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (mMsgCheckUnread!=null){
                    int findMsgProjectNotice = MailCountRequest.getInstance().getMainCountBean().getFindMsgProjectNotice();
                    if (findMsgProjectNotice > 0){
                        mMsgCheck.setImageResource(R.drawable.ic_msg_check);
                        mMsgCheckUnread.setVisibility(View.VISIBLE);
                    }else {
                        mMsgCheck.setImageResource(R.drawable.ic_msg_check_false);
                        mMsgCheckUnread.setVisibility(View.INVISIBLE);
                    }
                }

                approveBadgeView = MailCountRequest.getInstance().BadgeView(getActivity(),approveBadgeView, mApproval,MailCountRequest.getInstance().getMainCountBean().getProjectApprove());
            }
        });

        RxBus.getInstance().register("projectDetailInfo").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null) {
                    // The payload is cast to ProjectDeatilResponse, so any other type posted on
                    // this tag throws ClassCastException. The header is updated first, which sets
                    // detailndo before the message request starts.
                    ProjectDeatilResponse proectInfo = (ProjectDeatilResponse) o;
                    if (proectInfo != null) {
                        //首页顶部（标题名称和节点提示）
                        setView(proectInfo);
                    }
                    //首页消息列表请求数据
                    getMessages();
                }
            }
        });

        // The payload's string form is used as the project id for loading the folder grid.
        RxBus.getInstance().register("projectFile").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null) {
                    //获取项目文件夹集合
                    showOperationFile(o.toString());
                }
            }
        });



        // The payload's string form is treated as a project id, and progress is reloaded for it
        // with the stored user id.
        RxBus.getInstance()
                .register("circular")
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o != null) {
                            o.toString();
                            scheduleShow(mUserId, o.toString());
                        }
                    }
                });


        //监听通知列表刷新信号
        RxBus.getInstance()
                .register("refresh_newmessagelist")
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o != null) {
                            //刷新
                            LogUtils.i("监听刷新：首页列表：已经接到刷新请求"+o.toString());
                            // Any non-null payload reloads all three message strips.
                            getMessages();
                        }
                    }
                });

        //监听审批未读数刷新信号
        RxBus.getInstance()
                .register("refresh_unlook_projectapprove")
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o != null) {
                            //审批badge

                            approveBadgeView  =  MailCountRequest.getInstance().BadgeView(getActivity(),approveBadgeView,mApproval, MailCountRequest.getInstance().getMainCountBean().getProjectApprove());
                            // Visibility is applied to the badge just returned: shown when the
                            // approval count is above zero, otherwise INVISIBLE, which keeps its
                            // space in the layout.
                            if (MailCountRequest.getInstance().getMainCountBean().getProjectApprove()>0){
                                approveBadgeView.setVisibility(View.VISIBLE);
                            }else
                                approveBadgeView.setVisibility(View.INVISIBLE);


                        }
                    }
                });
    }

    /**
     * Asks the presenter to reload detail for the project id held in LocalDataPackage.
     */
    public void onRefresh() {
        BaseActivityPresenter.getProjectInfo(getActivity(), LocalDataPackage.getInstance().getProjectId());
    }

    @Override
    public void onResume() {
        super.onResume();
        //首页底部节点 （个人+整体）
        scheduleShow(mUserId, LocalDataPackage.getInstance().getProjectId());
        // On each resume the overview tab is marked selected again, undoing the approval selection
        // that a click on rl_approval made before leaving.
        if (mOveriew != null) {
            mOveriew.setSelected(true);
            mApproval.setSelected(false);
            rlApproval.setSelected(false);
        }
        if (mApproval != null){
            mApproval.setSelected(false);
        }

        // A switcher is restarted only when setmsgData has given it an adapter and it is not
        // already running. Before the first message response getmAdapter() is null, so nothing
        // starts.
        if (mOneAdvert.getmAdapter() != null) {
            if (!mOneAdvert.isStarted()) {
                mOneAdvert.startAndScroll();
            }
        }

        if (mSysMsgAdvert.getmAdapter() != null) {
            if (!mSysMsgAdvert.isStarted()) {
                mSysMsgAdvert.startAndScroll();
            }
        }
        if (mChaneEventAdvert.getmAdapter() != null) {
            if (!mChaneEventAdvert.isStarted()) {
                mChaneEventAdvert.startAndScroll();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scrolling stops while the fragment is not visible; onResume starts it again.
        if (mOneAdvert != null) {
            mOneAdvert.stopAndScroll();
        }
        if (mSysMsgAdvert != null) {
            mSysMsgAdvert.stopAndScroll();
        }
        if (mChaneEventAdvert != null) {
            mChaneEventAdvert.stopAndScroll();
        }
    }

    //设置顶部文字
    private void setView(ProjectDeatilResponse proectInfo) {
        // Stored so the click handlers and strip listeners can read creator, level and ownership
        // later.
        detailndo = proectInfo.getData().getDetail();
        //首页顶部（标题名称和节点提示）
        String biaoti;
        String jiedian;
        // Null fields fall back to fixed text. For example, a null title with node hint "A"
        // produces "标题名称：项目  节点提示：A".
        if (detailndo.getTitle() == null) {
            biaoti = "项目";
        } else {
            biaoti = detailndo.getTitle();
        }

        if (detailndo.getNodePromtp() == null) {
            jiedian = "其他";
        } else {
            jiedian = detailndo.getNodePromtp();
        }

        if (tvChildtitleShow != null) {
            tvChildtitleShow.setText("标题名称：" + biaoti + "  " + "节点提示：" + jiedian);
        }
        // The menu title prefers the project remark and falls back to the short name when the
        // remark is null or empty. The host activity must be a HomeActivity, or the cast throws
        // ClassCastException.
        String s;
        if (TextUtils.isEmpty(LocalDataPackage.getInstance().getProjectRemark())) {
            s = LocalDataPackage.getInstance().getProjectShortName();
        } else {
            s = LocalDataPackage.getInstance().getProjectRemark();
        }
        ((HomeActivity) getActivity()).setMenuTitleStatus(s, true);
    }

    /*
    * @param userId 我的用户ID
    * @param projectId 当前项目ID
    * */
    private void scheduleShow(String userId, String projectId) {
        // Progress is fetched for the given user and project. The rings change only when the HTTP
        // status and the body code are both 200 and data is present. Failures are ignored, so the
        // rings keep their previous values.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<ScheduleShowBean> scheduleShowBeanCall = apiService.SCHEDULE_SHOW_BEAN_CALL(userId, projectId);
        scheduleShowBeanCall.enqueue(new Callback<ScheduleShowBean>() {
            @Override
            public void onResponse(Call<ScheduleShowBean> call, Response<ScheduleShowBean> response) {
                if (response.code() == 200) {
                    if (response.body().getCode() == 200) {
                        if (response.body().getData() != null) {
                            //个人进度 包括：所有条的总和；当前进度条，已完成任务量；当前进度条，计划进度条百分比；个人进度 -- 剩余多少天
                            int dayPerson = response.body().getData().getDayPerson();
                            int passDayPerson = response.body().getData().getPassDayPerson();
                            int oddDayPerson = response.body().getData().getOddDayPerson();
                            String dutyPlanPerson = response.body().getData().getDutyPlanPerson();
                            int dutyPerson = response.body().getData().getDutyPerson();

                            //个人进度条设置
                            personProgressSetting(dayPerson, passDayPerson, dutyPlanPerson, oddDayPerson, dutyPerson);

                            //工程进度 包括：所有条的总和；当前进度条，已完成任务量；当前进度条，计划进度条百分比；剩余多少天
                            int day = response.body().getData().getDay();
                            int passDay = response.body().getData().getPassDay();
                            int oddDay = response.body().getData().getOddDay();
                            String dutyPlan = response.body().getData().getDutyPlan();
                            Integer.parseInt(dutyPlan);
                            int duty = response.body().getData().getDuty();
                            //项目进度设置
                            projectProgressSetting(day, passDay, dutyPlan, oddDay, duty);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ScheduleShowBean> call, Throwable t) {
            }
        });
    }

    /**
     * Arguments are positional. scheduleShow passes passDayPerson as currentSchedule and
     * dutyPerson as passDay, so the small ring shows the duty value and the big ring gets
     * passDayPerson as its start.
     */
    private void personProgressSetting(int sumSchedule, int currentSchedule, String dutyPlanPerson, int oddDay, int passDay) {
        if (mPersonageScheduleSmallRound != null) {
            mPersonageScheduleSmallRound.setProgress(passDay);
            mPersonageScheduleSmallRound.setTextType(1);
            //个人进度 根据计划补充完成度
            mPersonageScheduleBigRound.setStart(currentSchedule);
            // dutyPlanPerson must be a decimal integer string. For example, "45" gives progress
            // 45, while "45.5" makes Integer.parseInt throw NumberFormatException inside the
            // network callback.
            mPersonageScheduleBigRound.setProgress(Integer.parseInt(dutyPlanPerson));
            mPersonageScheduleBigRound.setTextType(0);
            tvRightOne.setText("个人");
            tvRightTwo.setText("剩" + oddDay + "天");
        }
    }

    /**
     * Same steps as personProgressSetting but for the overall rings: currentSchedule receives
     * passDay and passDay receives duty from scheduleShow. dutyPlan has the same integer-string
     * rule.
     */
    private void projectProgressSetting(int sumSchedule, int currentSchedule, String dutyPlan, int oddDay, int passDay) {
        if (mEntiretyScheduleSmallRound != null) {
            mEntiretyScheduleSmallRound.setProgress(passDay);
            mEntiretyScheduleSmallRound.setTextType(1);
            //项目总进度
            mEntiretyScheduleBigRound.setStart(currentSchedule);
            mEntiretyScheduleBigRound.setProgress(Integer.parseInt(dutyPlan));
            mEntiretyScheduleBigRound.setTextType(0);
            tvLeftOne.setText("创建人");
            tvLeftTwo.setText("剩" + oddDay + "天");
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The listed ids are the click targets. A click whose id has no case in the switch below does
     * nothing.
     */
    @OnClick({2131691675, 2131691152, 2131691153, 2131691154, 2131691155, 2131691678, 2131691674, 2131690148,
            2131691685, 2131691679})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.newIndex_check:
                Intent check = new Intent(getContext(),NewMsgCheckActivity.class);
                // Request code 1000 is shared with the publish and message-list screens.
                // onActivityResult reloads messages when any of them returns result code 10101.
                startActivityForResult(check,1000);
                break;
            case R.id.entirety_schedule_small_round: // 整体
                //传递项目创始人id
                if (detailndo != null) {
                    // Both ring clicks need detailndo for the ownership flag. The overall view
                    // also passes the creator id, while the personal view passes null.
                    TaskPlanActivity.activityAction(getActivity(), "project",detailndo.getIsMyProject(),detailndo.getCreatePerson());
                }
                break;
            case R.id.personage_schedule_small_round: // 个人
                if (detailndo != null) {
                    TaskPlanActivity.activityAction(getActivity(), "person",detailndo.getIsMyProject(), null);
                }
                break;
            case R.id.tv_projectSetting:
                // The settings screen receives a Bundle under the "fromWhere" extra. The creator
                // id is added only when detailndo is known.
                Bundle bundle = new Bundle();
                bundle.putString("fromWhere", "from_edit_current_project");
                if (detailndo != null) {
                    bundle.putString("projectsetting_creatorid", detailndo.getCreatePerson());
                }
                Intent mIntent = new Intent(getActivity(), CreateActivity.class);
                mIntent.putExtra("fromWhere", bundle);
                startActivity(mIntent);
                break;
            case R.id.rl_approval://审批
                // The approval tab is selected before leaving, and onResume resets the selection
                // to the overview on return.
                mApproval.setSelected(true);
                rlApproval.setSelected(true);
                mOveriew.setSelected(false);
                startActivity(new Intent(getActivity(), BussinessApprovalActivity.class));
                break;
            case R.id.switcher_noticOne_noData_ll:
                // The empty-state panel and the publish icon both open the publisher with the
                // project's level, so both need detailndo.
                if (detailndo !=null){
                    Intent intent = new Intent(getContext(), PublishMessageActivity.class);
                    intent.putExtra("level",detailndo.getLevel());
                    intent.putExtra("fromWhere","publish_form_Publish");
                    startActivityForResult(intent,1000);
                }
                break;
            case R.id.newIndex_publish:
                if (detailndo!=null){
                    Intent intent = new Intent(getContext(), PublishMessageActivity.class);
                    intent.putExtra("level",detailndo.getLevel());
                    intent.putExtra("fromWhere","publish_form_Publish");
                    startActivityForResult(intent,1000);
                }
                break;
        }
    }

    /**
     * 功能:操作手册中的文件夹
     */
    private void showOperationFile(final String mProjectId) {
        // Two chained requests: default folders first, then the user's custom folders. The second
        // is sent only after the first succeeds, so both lists are available to merge in order. An
        // empty project id skips both.
        if (!TextUtils.isEmpty(mProjectId)) {
            ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
            //默认文件夹
            Call<OperationDefaultFilesBean> operationDefaultFilesBeanCall = apiService.OPERATION_DEFAULT_FILES_BEAN_CALL();
            operationDefaultFilesBeanCall.enqueue(new Callback<OperationDefaultFilesBean>() {
                @Override
                public void onResponse(Call<OperationDefaultFilesBean> call, Response<OperationDefaultFilesBean> response) {
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            // Final because the inner callback uses its size to count
                            // placeholders, and setFileView uses it to tell default cells from
                            // custom ones.
                            final List<OperationDefaultFilesBean.DataBean> data = response.body().getData();
                            //保存默认文件夹KEY nodeId
                            saveKeyNodeId(data);
                            ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
                            //自定义文件夹
                            Call<OperationCustomFilesBean> operationCustomFilesBeanCall = apiService.OPERATION_CUSTOM_FILES_INTERFACE_CALL(mUserId, mProjectId);
                            operationCustomFilesBeanCall.enqueue(new Callback<OperationCustomFilesBean>() {
                                @Override
                                public void onResponse(Call<OperationCustomFilesBean> call, Response<OperationCustomFilesBean> response) {

                                    if (response.body() != null) {
                                        if (response.body().getCode() == 200) {

                                            List<OperationCustomFilesBean.DataBean> beanList = response.body().getData();
                                            // The grid holds nine cells, and free cells get "添加"
                                            // placeholders. For example, 4 default and 2 custom
                                            // folders give allIndex 5 and index 3, so three
                                            // placeholders make 9 cells. With more folders than
                                            // fit, index is negative and none are added.
                                            int allIndex = 9 - data.size();
                                            int index = allIndex - beanList.size();
                                            for (int i = 0; i < index; i++) {
                                                OperationCustomFilesBean.DataBean ocfbBean = new OperationCustomFilesBean.DataBean();
                                                ocfbBean.setName("添加");
                                                ocfbBean.setIsdefalt("1");
                                                ocfbBean.setProjectId(mProjectId);
                                                beanList.add(ocfbBean);
                                            }
                                            // Defaults are added before custom entries, so a grid
                                            // position below data.size() always means a default
                                            // folder. The click and long-click handlers rely on
                                            // that order.
                                            if (directoryBeanList != null) {
                                                directoryBeanList.clear();
                                            }
                                            directoryBeanList.addAll(DataParseUtils.parseDefuToDireList(data));
                                            directoryBeanList.addAll(DataParseUtils.parseDiyToDireList(beanList));
                                            // The merged list is also handed to LocalDataPackage.
                                            LocalDataPackage.getInstance().setDirectoryBeanList(directoryBeanList);
                                            //文件夹设置
                                            setFileView(data, mProjectId);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<OperationCustomFilesBean> call, Throwable t) {

                                }
                            });
                        }
                    }

                }

                @Override
                public void onFailure(Call<OperationDefaultFilesBean> call, Throwable t) {

                }
            });
        }
    }


    /**
     * 功能:默认文件夹KEY SAVE
     *
     * @param data
     */
    private void saveKeyNodeId(List<OperationDefaultFilesBean.DataBean> data) {
        for (int i = 0; i < data.size(); i++) {
            OperationDefaultFilesBean.DataBean bean = data.get(i);
            FileBean fileBean=new FileBean(bean);
            LocalDataPackage.getInstance().saveDefaultFolderId(fileBean);
        }
    }

    PopupWindow popupWindow;

    /**
     * 功能:文件夹设置
     */
    private void setFileView(final List<OperationDefaultFilesBean.DataBean> data, final String mProjectId) {
        // A local directory is created under getDirSavaPath() for each named cell in order. The
        // loop stops at the first "添加" placeholder, so named cells after it get no directory here.
        for (int i = 0; i < directoryBeanList.size(); i++) {
            if (!"添加".equals(directoryBeanList.get(i).getName())) {
                new DirDataUtils().creatDirLocal(getActivity(), FileUtils.getDirSavaPath(), directoryBeanList.get(i).getName(), null);
            } else {
                break;
            }
        }
        // The adapter is built only on the first load. setAdapter below runs every time, which
        // makes the grid read the refilled list again.
        if (operationGridViewAdapter == null) {
            operationGridViewAdapter = new OperationGridViewAdapter(getActivity(), directoryBeanList);

        }
        if (mOperationGridView != null) {
            mOperationGridView.setAdapter(operationGridViewAdapter);
            mOperationGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    // recomposeBean keeps the clicked cell for addFolerAction. Positions below
                    // data.size() are default folders and open directly. Other cells open the
                    // create popup if they are a "添加" placeholder, and otherwise open as a folder.
                    recomposeBean = directoryBeanList.get(position);
                    if (position < data.size()) {
                        FileBean folderListBean = new FileBean(recomposeBean);
                        // The folder path is getXMWJPath() plus the cell name. It is passed both
                        // as the "filePath" extra and inside the FileBean.
                        folderListBean.setFilePath(FileUtils.getXMWJPath() + recomposeBean.getName());
                        Intent intent = new Intent(getActivity(), FolderListActivity.class);
                        intent.putExtra("filePath", folderListBean.getFilePath());
                        intent.putExtra("dataBean", folderListBean);
                        startActivity(intent);
                    } else {
                        if (recomposeBean != null && recomposeBean.getName().equals("添加")) {
                            new ViewUtils().showPopwindow(getActivity(), mOperationGridView, R.layout.popwindow_folderadd, 0, 0, new ViewUtils.MPopWindowCallBack() {
                                @Override
                                public void yes(String str) {
                                    // The new folder is created under getDirSavaPath() for the
                                    // project currently held in LocalDataPackage, with type
                                    // "project".
                                    addFolerAction(getActivity(),FileUtils.getDirSavaPath(), str, LocalDataPackage.getInstance().getProjectId(), "project", mUserId);
                                }

                                @Override
                                public void no() {

                                }
                            }, null);
                        } else {
                            FileBean folderListBean = new FileBean(recomposeBean);
                            folderListBean.setFilePath(FileUtils.getXMWJPath() + recomposeBean.getName());
                            Intent intent = new Intent(getActivity(), FolderListActivity.class);
                            intent.putExtra("filePath", folderListBean.getFilePath());
                            intent.putExtra("dataBean", folderListBean);
                            startActivity(intent);
                        }
                    }

                }
            });

            mOperationGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
                    // The first four positions refuse edit and delete with an error toast.
                    // Returning true consumes the long press, so no item click follows it.
                    if (position < 4) {
                        ToastUitl.showToastWithImg("该文件不可编辑", ToastUitl.ImgType.ERROR);
                    } else {

                        // The popup is kept in popupWindow so its own click listener can dismiss
                        // it. It is anchored on the pressed cell and shifted up by the cell's
                        // height.
                        popupWindow = new ViewUtils().showPopwindow(getActivity(), view, R.layout.pop_edit_delete_layout, 0, -view.getHeight(), null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindow != null) {
                                    popupWindow.dismiss();
                                }
                                switch (v.getId()) {
                                    case R.id.pop_eidt:
                                        editDirAction(position);
                                        break;
                                    case R.id.pop_delete:
                                        // The target is getXMWJPath() plus the cell name. It is
                                        // sent with the cell's id, the user id and mProjectId,
                                        // which here is the setFileView parameter rather than the
                                        // field of the same name.
                                        File deleteFile = new File(FileUtils.getXMWJPath() + directoryBeanList.get(position).getName());
                                        if (deleteFile != null) {
                                            deleteAction(position, deleteFile, directoryBeanList.get(position).getId(), mProjectId, mUserId);
                                        } else {
                                            ToastUitl.showShort("文件夹信息错误，请重试");
                                        }
                                        break;
                                }
                            }
                        });
                    }
                    return true;
                }
            });
        }
    }

    private void editDirAction(final int position) {
        // Reuses the create popup layout to read the new name. The rename maps the old path under
        // getDirSavaPath() to the new one and sends the cell id along.
        new ViewUtils().showPopwindow(getActivity(), mOperationGridView, R.layout.popwindow_folderadd, 0, 0, new ViewUtils.MPopWindowCallBack() {
            @Override
            public void yes(String str) {
                String oldPath= FileUtils.getDirSavaPath() + directoryBeanList.get(position).getName();
                String newPath= FileUtils.getDirSavaPath() + str;
                new DirDataUtils().renameFile(oldPath,newPath,directoryBeanList.get(position).getId(), str, mUserId, new DirDataUtils.DirActionCallBack() {
                    @Override
                    public void sucessCallBack(Object o) {
                        // The cell's name changes only on success, so a failed rename leaves the
                        // grid showing the old name.
                        directoryBeanList.get(position).setName(str);
                        operationGridViewAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void faildCallBack() {
                        ToastUtils.showLong("修改失败");
                    }
                });
            }

            @Override
            public void no() {

            }
        }, null);
    }


    private void deleteAction(final int position, File deleteFile, final String fileId, String projectId, String mUserId) {
        // On success the deleted cell turns back into a "添加" placeholder with an empty id, so the
        // number of grid cells stays the same.
        new DirDataUtils().deleteFiles(deleteFile, fileId, projectId, mUserId, new DirDataUtils.DirActionCallBack() {
            @Override
            public void sucessCallBack(Object o) {
                // The entry is looked up by its id, because the list may have been rebuilt since
                // the long press. If it is no longer in the list, only the grid is redrawn.
                try {
                    DirectoryBean.DataBean deleted = null;
                    for (DirectoryBean.DataBean bean : directoryBeanList) {
                        if (fileId != null && fileId.equals(bean.getId())) {
                            deleted = bean;
                            break;
                        }
                    }
                    if (deleted != null) {
                        deleted.setName("添加");
                        deleted.setIsdefalt("1");
                        deleted.setId("");
                    }
                    operationGridViewAdapter.notifyDataSetChanged();
                    ToastUtils.showShort("删除成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void faildCallBack() {
                ToastUtils.showShort("删除失败");
            }
        });

    }

    private void addFolerAction(Activity activity, String path, final String name, String mprojectId, String type, String userId) {
        // On success the string form of the response data becomes the new cell's id. The write
        // goes into recomposeBean, the placeholder that opened the popup. A null response object
        // leaves the grid unchanged.
        new DirDataUtils().creatDir(activity, path, name, mprojectId, "", type, userId, new DirDataUtils.DirActionCallBack() {
            @Override
            public void sucessCallBack(Object o) {
                MessageInfoBean infoBean = (MessageInfoBean) o;
                if (infoBean != null) {
                    recomposeBean.setName(name);
                    recomposeBean.setIsdefalt("1");
                    recomposeBean.setId(infoBean.getData().toString());
                    operationGridViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void faildCallBack() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // RxBus and RxInstance listeners stay registered until here, after onDestroyView, so they
        // can still run while the views are unbound.
        RxBus.getInstance().unregister("projectImg");
        RxBus.getInstance().unregister("projectDetailInfo");
        RxBus.getInstance().unregister("projectFile");
        RxBus.getInstance().unregister("circular");
        RxBus.getInstance().unregister("refresh_newmessagelist");
        RxBus.getInstance().unregister("msgcheck_refreshlist");
        RxBus.getInstance().unregister("refresh_unlook_projectapprove");
        RxInstance.getInstance().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 100 with result 100, data must be non-null, or getBundleExtra throws.
        // For request 1000 with result 10101, the message strips are reloaded.
        if (requestCode == 100 && resultCode == 100) {
            Bundle img = data.getBundleExtra("img");
            ArrayList<String> stringArrayList = img.getStringArrayList("img");
        } else if (requestCode == 1000 && resultCode == 10101) {
            //首页消息列表请求数据
            getMessages();
        }
    }

    private void getMessages() {
        // The strips are updated only when the response is present with code 200 and non-null
        // data. A failure is only logged, and the strips keep their old content.
        RequestMethods.getInstance().getIndexNotice(getActivity(), null, null, null, new Callback<NewIndexMessagesResponse>() {
            @Override
            public void onResponse(Call<NewIndexMessagesResponse> call, Response<NewIndexMessagesResponse> response) {
                if (response!= null && response.body()!=null && response.body().getCode() == 200
                        && response.body().getData() != null){
                    //设置广告条内容
                    setmsgData(response.body().getData());

                    NewIndexMessagesResponse.DataBean data = response.body().getData();
                    if (response.body() != null) {
                        if (response.body().getCode() == 200) {
                            LogUtils.i("首页的消息：" + JsonUtil.parseMapToJson(data));
                            if (data != null) {
                                //设置广告条内容
                                setmsgData(data);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NewIndexMessagesResponse> call, Throwable t) {
                LogUtils.i("首页的消息：失败："+t.toString());
            }
        });
    }


    private void setmsgData(NewIndexMessagesResponse.DataBean data) {
        // mOneAdvert is null after onDestroyView, so a late response returns here without touching
        // any strip.
        if (mOneAdvert == null) {
            return;
        }

        List<TBAdvert> projectNoticeUnRead = data.getProjectNoticeUnRead();
        // Unread notices take priority. With none unread, read notices are shown through
        // getSingleListFromData. With neither, an empty adapter is set and the empty-state panel
        // takes the strip's place.
        if (projectNoticeUnRead!=null && projectNoticeUnRead.size()>0) {
            //通知 有数据未读
            mOneNodata.setVisibility(View.GONE);
            List<TBAdvert> listFromData = newMsgUtils.getListFromData(projectNoticeUnRead);
            if (listFromData!=null) {
                mOneAdvert.setVisibility(View.VISIBLE);
                mOneAdvert.setAdapter(new NewMsgAdvertAdapter(getContext(),mOneAdvert, newMsgUtils.getListFromData(projectNoticeUnRead)));
            }

            // For example, 3 unread notices start scrolling, or refresh it if it is already
            // running, while 1 or 2 only call nowRefresh.
            if (projectNoticeUnRead.size()>2 ) {
                if (!mOneAdvert.isStarted()){
                    mOneAdvert.start();
                }else {
                    mOneAdvert.refresh();
                }
            }else {
                mOneAdvert.nowRefresh();
            }
        }else {
            //所有通知代数据
            List<TBAdvert> projectNoticeRead = data.getProjectNoticeRead();
            if (projectNoticeRead!=null && projectNoticeRead.size()>0) {
                mOneNodata.setVisibility(View.GONE);
                List<TBAdvert> listFromDataRead = newMsgUtils.getListFromData(projectNoticeRead);
                if (listFromDataRead!=null) {
                    mOneAdvert.setAdapter(new NewMsgAdvertAdapter(getContext(),mOneAdvert, newMsgUtils.getSingleListFromData(projectNoticeRead)));
                    mOneAdvert.setVisibility(View.VISIBLE);
                }
                mOneAdvert.nowRefresh();
            }else {
                mOneAdvert.setAdapter(new NewMsgAdvertAdapter(getContext(),mOneAdvert,new ArrayList<TBAdvert>()));
                mOneAdvert.nowRefresh();
                mOneAdvert.setVisibility(View.GONE);
                mOneNodata.setVisibility(View.VISIBLE);
            }
        }

        // The system strip starts scrolling above one unread entry, a lower threshold than the
        // notice strip's two. With no unread entries, read ones are reduced by
        // getSingleDataFromList. If both lists are empty, the strip is left as it was.
        List<TBAdvert> versionUnRead = data.getVersionUnRead();
        if (versionUnRead!=null && versionUnRead.size()>0){
            //系统消息 有数据未读
            mSysMsgAdvert.setAdapter(new TBAdvertAdapter(getActivity(),versionUnRead));
            if (versionUnRead.size()>1 ) {
                if (!mSysMsgAdvert.isStarted()){
                    mSysMsgAdvert.start();
                }else {
                    mSysMsgAdvert.refresh();
                }
            }else {
                mSysMsgAdvert.nowRefresh();
            }

        }else {
            //所有系统消息代数据
            List<TBAdvert> versionRead = data.getVersionRead();
            if (versionRead!=null && versionRead.size()>0) {
                mSysMsgAdvert.setAdapter(new TBAdvertAdapter(getActivity(), newMsgUtils.getSingleDataFromList(versionRead)));
                mSysMsgAdvert.nowRefresh();
            }
        }

        // The change-event strip follows the system strip's rules, except that when both lists are
        // empty it gets an empty adapter, so older entries disappear.
        List<TBAdvert> updateLogUnRead = data.getProjectUpdateLogUnReadList();
        if (updateLogUnRead!=null && updateLogUnRead.size()>0){
            //动态消息 有数据未读
            mChaneEventAdvert.setAdapter(new TBAdvertAdapter(getActivity(),updateLogUnRead));
            if (updateLogUnRead.size()>1 ) {
                if (!mChaneEventAdvert.isStarted()){
                    mChaneEventAdvert.start();
                }else {
                    mChaneEventAdvert.refresh();
                }
            }else {
                mChaneEventAdvert.nowRefresh();
            }
        }else {
            //所有动态消息代数据
            List<TBAdvert> updateLogRead = data.getProjectUpdateLogReadList();
            if (updateLogRead!=null && updateLogRead.size()>0){
                mChaneEventAdvert.setAdapter(new TBAdvertAdapter(getActivity(), newMsgUtils.getSingleDataFromList(updateLogRead)));
            }else {
                mChaneEventAdvert.setAdapter(new TBAdvertAdapter(getActivity(), new ArrayList<>()));
            }
            mChaneEventAdvert.nowRefresh();
        }

        //消息提示
        if (projectNoticeUnRead!=null && versionUnRead!=null){
            // The notice flag is 1 when unread notices or unread system messages have entries, and
            // 0 otherwise. If either list is null the flag is 0 even when the other has entries.
            // Change-event entries never affect it.
            if (projectNoticeUnRead.size()<=0 && versionUnRead.size()<=0){
                //无消息提示
                MailCountRequest.getInstance().getMainCountBean().setNoticeNum(0);
            }else {
                MailCountRequest.getInstance().getMainCountBean().setNoticeNum(1);
                // HomeActivity is told about unread messages only while the fragment is attached
                // and its activity is not destroyed.
                if (getActivity()!= null && getActivity().isDestroyed() == false)
                ((HomeActivity)getActivity()).setUnreadMsg(1);
            }
        }else {
            //无消息提示
            MailCountRequest.getInstance().getMainCountBean().setNoticeNum(0);
        }
    }

    private void newMsginitView() {
        // All three strips open IndexMessageListActivity with a level and a tab position: 0 for
        // notices, 1 for system messages and 2 for change events.
        mOneAdvert.setOnmItemClickCallback(new AdvertSwitcher.OnmItemClickCallback() {
            @Override
            public void onmItemClick() {
                // Level defaults to 6 while detailndo is null. Otherwise it is the project's
                // level, replaced by 1 when getIsMyProject() returns "Y". For example, level 3
                // with "Y" sends 1.
                int level = 6;
                if (detailndo!=null) {
                    level = detailndo.getLevel();
                    if (TextUtils.equals("Y",detailndo.getIsMyProject())) {
                        level = 1;
                    }
                }

                Intent intent = new Intent(getContext(), IndexMessageListActivity.class);
                intent.putExtra("level",level);
                intent.putExtra("position",0);
                // Request code 1000 lets a result code 10101 from the list screen reload the
                // strips.
                startActivityForResult(intent,1000);
            }
        });

        mSysMsgAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int level = 6;
                if (detailndo!=null) {
                    level = detailndo.getLevel();
                    if (TextUtils.equals("Y",detailndo.getIsMyProject())) {
                        level = 1;
                    }
                }

                Intent intent = new Intent(getContext(), IndexMessageListActivity.class);
                intent.putExtra("level",level);
                intent.putExtra("position",1);
                startActivityForResult(intent,1000);
            }
        });

        mChaneEventAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int level = 6;
                if (detailndo!=null) {
                    level = detailndo.getLevel();
                    if (TextUtils.equals("Y",detailndo.getIsMyProject())) {
                        level = 1;
                    }
                }

                Intent intent = new Intent(getContext(), IndexMessageListActivity.class);
                intent.putExtra("level",level);
                intent.putExtra("position",2);
                startActivityForResult(intent,1000);
            }
        });
    }
}

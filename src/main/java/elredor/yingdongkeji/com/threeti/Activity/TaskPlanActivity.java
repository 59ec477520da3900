/*
 * Shows and edits a project's task-and-progress plan: a start and end date plus a two-level list
 * of modules and their sub-tasks, each carrying a planned share (dutyPlan) and an achieved
 * progress (duty). On creation it decides edit rights from the intent extras, then loads the dates
 * and the module tree from the server in two independent requests. When no modules are saved, it
 * may build default ones. Adapter callbacks edit the shared taskPlanList in place, rebalance
 * shares so the first entry at each level holds what the others leave of 100, and recompute module
 * and overall progress. The finish button sends the dates and the tree as two separate requests,
 * and mHandler closes the loader and finishes the page only after both callbacks have set their
 * flags.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.ProjectScheduleBean;
import elredor.yingdongkeji.com.threeti.Bean.ProjectScheduleMoment;
import elredor.yingdongkeji.com.threeti.Bean.ScheduleTimeShowBean;
import elredor.yingdongkeji.com.threeti.Bean.TaskBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.TaskWxpandAdapter;
import elredor.yingdongkeji.com.threeti.adapter.TaskWxpandListAdapter;
import elredor.yingdongkeji.com.threeti.presenter.BaseActivityPresenter;
import elredor.yingdongkeji.com.threeti.project.TaskPlanAdapter;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.treelist.Node;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.UiUtils;

/**
 * @name 任务与进度
 */

public class TaskPlanActivity extends BaseActivity implements TaskPlanAdapter.OnTaskCallBack {

    /**
     * Finish button. It is hidden at read-only project level and while the soft keyboard is open.
     */
    @BindView(R.id.wancheng)
    Button btnCommit;
    /**
     * Receives the day count returned by getBetweenDays.
     */
    @BindView(R.id.progress_time_progress)
    EditText daysPercentShow;
    @BindView(R.id.tv_custom_title)
    TextView mTitle;
    /**
     * Overall progress. It is set from the server total on load and from makeTotalDuty after each
     * edit. On commit its trimmed text is parsed as an int, so text such as "12.5" sends
     * pushDataToServer into its catch.
     */
    @BindView(R.id.progress_allocation_progress)
    TextView duty;
    @BindView(R.id.tv_current_time)
    TextView mCurrentTime;
    /**
     * Layout that LayoutListener measures to detect the soft keyboard.
     */
    @BindView(R.id.task_root_rv)
    RelativeLayout mRvRoot;
    private RecyclerView mListView;
    private TaskWxpandAdapter adapter;
    //开始结束时间
    @BindView(R.id.project_start_tie)
    TextView mStartTime;
    @BindView(R.id.projrct_end_time)
    TextView mEndTime;
    //卡片两边的图标
    @BindView(R.id.img_start_time_left)
    RelativeLayout mStartTimeLeft;
    @BindView(R.id.img_start_time_right)
    RelativeLayout mStartTimeRight;
    @BindView(R.id.img_end_time_left)
    RelativeLayout mEndTimeLeft;
    @BindView(R.id.img_end_time_right)
    RelativeLayout mEndTimeRight;
    //添加模块按钮
    @BindView(R.id.tv_add_task)
    TextView mAddModel;
    @BindView(R.id.qishiriqi_group)
    LinearLayout mStartTimeGroup;
    @BindView(R.id.zhongzhiriqi_group)
    LinearLayout mEndTimeGroup;
    //列表数据源
    protected List<Node> mDatas = new ArrayList<>();
    /**
     * Number of default modules that initialDatas builds, and the counter that addGroup increments
     * to name new modules. refreshDataList resets it to the loaded module count, so with three
     * loaded modules the next added module is titled 模块4.
     */
    private int LIST_KEY = 3;
    /**
     * Date stamps from TimeUtils.dateToStampLong. Both stay 0 until a server date or a user pick
     * sets them, and the bound checks in onViewClicked depend on that.
     */
    private long startTime;
    private long stopTime;
    private String mUserId;
    /**
     * Replaced by the bean parsed in getScheduleData. Its scheduleId is sent back on commit, and
     * pushDataToServer creates a blank bean when nothing was loaded.
     */
    private ProjectScheduleBean mProjectScheduleBean;
    //详情ID
    private String mprojectUserRefId = "";
    List<TaskBean> parent = new ArrayList<>();
    //临时内楼存放子目录
    Map<String, List<TaskBean>> childMap = new HashMap<>();
    Map<String, View> viewMap = new HashMap<>();
    private String scheduleId = "";
    private TaskWxpandListAdapter adapterlist;
    private String level;
    private String isMyProject = "N";
    private String creatorId = "";
    /**
     * Set once by setViewStatus before initAdapter runs, so the adapter's edit flag matches it. It
     * also decides whether LayoutListener may show the commit button again.
     */
    private boolean isEdit = false;
    private TaskPlanAdapter taskPlanAdapter;
    //背景跟随键盘移动
    private int screenHeight;
    /**
     * Kept so that onDestroy can unregister the same instance.
     */
    private LayoutListener listener;
    private int make_type = 0;
    /**
     * Module list shared with the adapter through setData and edited in place by the adapter
     * callbacks. Each element is a module whose getProjectScheduleMoment() holds its sub-tasks.
     * changeBeanToForms reads this list when committing.
     */
    private List<ProjectScheduleMoment> taskPlanList;
    /**
     * Set by the two commit callbacks. The handler finishes the page only once both are true.
     */
    private boolean isCommitTime = false;
    private boolean isCommitTask = false;

    private String mprojectId;

    /**
     * Starts the screen. level, isMyProject and creatorId drive the edit rights in setViewStatus
     * and the userId and level/type values sent with every request.
     */
    public static void activityAction(Activity activity, String personType, String isMyProject, String creatorId) {
        Intent intent = new Intent(activity, TaskPlanActivity.class);
        intent.putExtra("level", personType);
        intent.putExtra("isMyProject", isMyProject);
        intent.putExtra("creatorId", creatorId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_progress;
    }

    @Override
    protected void initView() {
        // Binding has to come first because setViewStatus touches the bound views.
        ButterKnife.bind(this);
        mprojectId = LocalDataPackage.getInstance().getProjectId();
        mUserId = LocalDataPackage.getInstance().getUserId();
        //1.是否是我的项目
        Intent intent = getIntent();
        level = intent.getStringExtra("level");
        isMyProject = intent.getStringExtra("isMyProject");
        creatorId = intent.getStringExtra("creatorId");
        mListView = (RecyclerView) findViewById(R.id.list_task);
        // setViewStatus runs before initAdapter so the adapter is created with the final isEdit.
        setViewStatus();
        // The list must exist before getScheduleData's callback fills it.
        taskPlanList = new ArrayList<>();
        initAdapter();
        // Both requests are asynchronous and independent, so either callback may arrive first.
        getSchedulTime();
        getScheduleData();
        listener = new LayoutListener();
        mRvRoot.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * Wires the adapter to taskPlanList changes through setData and registers this activity as its
     * callback target for share, name and finish edits.
     */
    private void initAdapter() {
        mListView.setLayoutManager(new LinearLayoutManager(this));
        taskPlanAdapter = new TaskPlanAdapter(this);
        mListView.setAdapter(taskPlanAdapter);
        taskPlanAdapter.setItemCanEdit(isEdit);
        taskPlanAdapter.setOnTaskCallBack(this);
    }


    /**
     * Dispatches the finish button, the add-module button and the date controls. Arrows move a
     * date by one day and the date texts open a picker. Moves that could put the start after the
     * end are checked and rejected with a toast.
     */
    @OnClick({R.id.wancheng, R.id.tv_add_task, R.id.img_start_time_left, R.id.project_start_tie, R.id.img_start_time_right, R.id.img_end_time_left, R.id.projrct_end_time, R.id.img_end_time_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wancheng:
                //做格式化,前台可以直接使用的数据
                DialogUtils.getInstance().showloadviewdailog(this);
                // The time request goes out first. Both requests then run concurrently, and their
                // results meet in mHandler.
                setTimeShowEdite();
                pushDataToServer();
                break;
            case R.id.tv_add_task:

                addGroup();
                break;
            case R.id.img_start_time_left:
                // Moving the start one day earlier is not checked, because it can never pass the
                // end date.
                String time = TimeUtils.getLastDay(mStartTime.getText().toString(), 0, 0, -1);
                startTime = TimeUtils.dateToStampLong(time);
                mStartTime.setText(time);
                break;
            case R.id.project_start_tie:
                TimeUtils.showDataPicker(TaskPlanActivity.this, new TimeUtils.onDatasetCallBack() {
                    @Override
                    public void onDataSelect(String data) {
                        if (data != null) {
                            long pickedStart = TimeUtils.dateToStampLong(data);
                            // A stopTime above 1000 means an end date is known. Before that, any
                            // picked start is accepted.
                            if (stopTime > 1000l && pickedStart > stopTime) {
                                ToastUtils.showShort("开始的时间应比结束的时间早");
                            } else {
                                startTime = pickedStart;
                                mStartTime.setText(data);
                            }
                        }
                    }
                });
                break;
            case R.id.img_start_time_right:
                //1.需要比较时间的边界
                String slastDay = TimeUtils.getLastDay(mStartTime.getText().toString(), 0, 0, 1);
                long stime = TimeUtils.dateToStampLong(slastDay);
                // Moving the start forward is refused if it would pass the end date. Until an end
                // date is loaded or chosen, stopTime is 0 and the shown end date is the bound.
                long etimeBound = stopTime > 1000l ? stopTime : TimeUtils.dateToStampLong(mEndTime.getText().toString());
                if (stime > etimeBound) {
                    ToastUtils.showShort("开始的时间应早于结束时间");
                } else {
                    startTime = stime;
                    mStartTime.setText(slastDay);
                }
                break;
            case R.id.img_end_time_left:
                String lastDay = TimeUtils.getLastDay(mEndTime.getText().toString(), 0, 0, -1);
                long etime = TimeUtils.dateToStampLong(lastDay);
                // The end is bounded by startTime. While startTime is still 0, every date passes.
                if (etime < startTime) {
                    ToastUtils.showShort("结束的时间应比开始时间晚");
                } else {
                    stopTime = etime;
                    mEndTime.setText(lastDay);
                }
                break;
            case R.id.projrct_end_time:
                TimeUtils.showDataPicker(TaskPlanActivity.this, new TimeUtils.onDatasetCallBack() {
                    @Override
                    public void onDataSelect(String data) {
                        if (data != null) {
                            long pickedStop = TimeUtils.dateToStampLong(data);
                            // Same bound as the left arrow, so a startTime of 0 lets any pick
                            // through.
                            if (startTime > pickedStop) {
                                ToastUtils.showShort("结束的时间应比开始时间晚");
                            } else {
                                stopTime = pickedStop;
                                mEndTime.setText(data);
                            }
                        }
                    }
                });
                break;
            case R.id.img_end_time_right:
                // Moving the end one day later needs no check.
                String ettime = TimeUtils.getLastDay(mEndTime.getText().toString(), 0, 0, 1);
                stopTime = TimeUtils.dateToStampLong(ettime);
                mEndTime.setText(ettime);
                break;

        }
    }

    /**
     * Builds the commit form: project id, user id, overall duty, level and optional ids, then the
     * flattened module tree. It hands the form to commit.
     */
    private void pushDataToServer() {
        if (mProjectScheduleBean == null) {
            mProjectScheduleBean = new ProjectScheduleBean();
        }
        try {
            //设置userid
            if (!TextUtils.isEmpty(creatorId)) {
                mProjectScheduleBean.setUserId(creatorId);
            } else {
                mProjectScheduleBean.setUserId(mUserId);//uid
            }
            // A person-level view of one's own project is stored at project level. The same
            // mapping is used for level or type in every request in this class.
            if (TextUtils.equals("person", level) && TextUtils.equals("Y", isMyProject)) {
                mProjectScheduleBean.setLevel("project");
            } else {
                mProjectScheduleBean.setLevel(level);
            }
            mProjectScheduleBean.setProjectId(mprojectId);
            if (!TextUtils.isEmpty(duty.getText().toString().trim())) {
                // Integer.parseInt throws on text such as letters or decimals. That lands in the
                // catch, which closes the loader and shows a toast.
                int mDuty = Integer.parseInt(duty.getText().toString().trim());
                mProjectScheduleBean.setDuty(mDuty);
            } else {
                mProjectScheduleBean.setDuty(0);
            }
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("projectId", mProjectScheduleBean.getProjectId());
            dataMap.put("userId", mProjectScheduleBean.getUserId());
            String allDuty = mProjectScheduleBean.getDuty() + "";
            if (!TextUtils.isEmpty(allDuty)) {
                dataMap.put("duty", allDuty);
            } else {
                dataMap.put("duty", "1");
            }
            // A scheduleId exists only when getScheduleData parsed a bean that carried one.
            if (!TextUtils.isEmpty(mProjectScheduleBean.getScheduleId())) {
                dataMap.put("scheduleId", mProjectScheduleBean.getScheduleId());
            }
            if (!TextUtils.isEmpty(mprojectUserRefId)) {
                dataMap.put("projectUserRefId", mprojectUserRefId);
            }
            if (TextUtils.equals("person", level) && TextUtils.equals("Y", isMyProject)) {
                dataMap.put("level", "project");
            } else {
                dataMap.put("level", level);
            }

            // changeBeanToForms runs twice on the same map. The second call rewrites the same keys
            // with the same values, so the logged map matches the one sent.
            LogUtils.i("数据轻轻：" + taskPlanList.size() + "---" + changeBeanToForms(dataMap).toString());
            commit(changeBeanToForms(dataMap));
        } catch (Exception e) {
            LogUtils.e(e.toString());
            // Message 0 only closes the loader, and the page stays open for another try.
            mHandler.sendEmptyMessage(0);
            ToastUtils.showShort("数据有误，请重试");
        }
    }


    /**
     * Flattens taskPlanList into indexed form keys, adds them to dMap and returns that same map.
     * Blank text fields are left out, but every sub-task gets an isFinish key. For example, a
     * finished first sub-task of the second module adds
     * projectScheduleMoment[1].projectScheduleMoment[0].isFinish=Y.
     */
    private Map<String, String> changeBeanToForms(Map<String, String> dMap) {
        //1.分数据
        List<ProjectScheduleMoment> allList = taskPlanList;//获取源数据
        for (int i = 0; i < allList.size(); i++) {
            ProjectScheduleMoment pBean = allList.get(i);
            if (!TextUtils.isEmpty(pBean.getInfo())) {
                dMap.put("projectScheduleMoment[" + i + "].info", pBean.getInfo());
            }
            if (!TextUtils.isEmpty(pBean.getDutyPlan())) {
                dMap.put("projectScheduleMoment[" + i + "].dutyPlan", pBean.getDutyPlan());
            }
            if (!TextUtils.isEmpty(pBean.getId())) {
                dMap.put("projectScheduleMoment[" + i + "].id", pBean.getId());
            }
            if (!TextUtils.isEmpty(pBean.getDuty())) {
                dMap.put("projectScheduleMoment[" + i + "].duty", pBean.getDuty());
            }
            List<ProjectScheduleMoment> pList = pBean.getProjectScheduleMoment();
            // A module without a child list contributes only its own fields.
            for (int k = 0; pList != null && k < pList.size(); k++) {

                if (!TextUtils.isEmpty(pList.get(k).getInfo())) {
                    dMap.put("projectScheduleMoment[" + i + "].projectScheduleMoment[" + k + "].info", pList.get(k).getInfo());
                }
                if (!TextUtils.isEmpty(pList.get(k).getDutyPlan())) {
                    dMap.put("projectScheduleMoment[" + i + "].projectScheduleMoment[" + k + "].dutyPlan", pList.get(k).getDutyPlan());
                }
                if (!TextUtils.isEmpty(pList.get(k).getId())) {
                    dMap.put("projectScheduleMoment[" + i + "].projectScheduleMoment[" + k + "].id", pList.get(k).getId());
                }
                // Any value other than "Y", including null, is sent as "N".
                if (TextUtils.equals("Y", pList.get(k).getIsFinish())) {
                    dMap.put("projectScheduleMoment[" + i + "].projectScheduleMoment[" + k + "].isFinish", "Y");
                } else {
                    dMap.put("projectScheduleMoment[" + i + "].projectScheduleMoment[" + k + "].isFinish", "N");
                }
            }

        }

        return dMap;
    }

    /**
     * Shows today's date as a placeholder in all three date fields. getSchedulTime's callback
     * replaces the start and end dates when the server has them.
     */
    @Override
    protected void initData() {
        mStartTime.setText(TimeUtils.getCurrentNyr());
        mEndTime.setText(TimeUtils.getCurrentNyr());
        mCurrentTime.setText(TimeUtils.getCurrentNyr());
    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void loadData() {
    }

    /**
     * Appends a module named from the incremented LIST_KEY, with three sub-tasks. LIST_KEY is at
     * least 1 before the increment, so the module takes the else branch and gets a 0 share,
     * leaving the existing module shares unchanged. Inside the module, the first sub-task holds
     * 100 and the others 0, so that level sums to 100.
     */
    public void addGroup() {
        LIST_KEY++;
        ProjectScheduleMoment taskBean = new ProjectScheduleMoment();
        String title = "模块" + LIST_KEY;
        taskBean.setModelName(title);
        if (LIST_KEY == 0) {
            taskBean.setDutyPlan("100");//增删模块规则
            taskBean.setDuty("0");
        } else {
            taskBean.setDutyPlan("0");
            taskBean.setDuty("0");
        }
        List<ProjectScheduleMoment> cList = new ArrayList();
        for (int k = 0; k < 3; k++) {
            ProjectScheduleMoment childBean = new ProjectScheduleMoment();
            // Sub-task names follow the module number, for example 4.1, 4.2 and 4.3.
            childBean.setModelName(LIST_KEY + "." + (k + 1));
            //第一个子项设为默认数据
            if (k == 0) {
                childBean.setDutyPlan("100");//增删模块规则
                childBean.setDuty("0");
            } else {
                childBean.setDutyPlan("0");
                childBean.setDuty("0");
            }
            cList.add(childBean);
        }
        taskBean.setProjectScheduleMoment(cList);
        if (taskPlanList != null) {
            taskPlanList.add(taskBean);
        }
        if (taskPlanAdapter != null) {
            taskPlanAdapter.setData(taskPlanList);
        }
    }

    /**
     * Builds LIST_KEY default modules (three unless refreshDataList has changed the count), named
     * 板块1 onward. The first module has share 100 and the others 0, and each has three sub-tasks in
     * which the first holds 100. Items are appended to taskPlanList without clearing it first.
     */
    private void initialDatas() {
        for (int i = 0; i < LIST_KEY; i++) {
            ProjectScheduleMoment taskBean1 = new ProjectScheduleMoment();
            taskBean1.setModelName("板块" + (i + 1));
            if (i == 0) {
                taskBean1.setDuty("0");//进度
                taskBean1.setDutyPlan("100");//进度比例
            } else {
                taskBean1.setDuty("0");
                taskBean1.setDutyPlan("0");
            }
            List<ProjectScheduleMoment> cList = new ArrayList();
            for (int k = 0; k < 3; k++) {
                ProjectScheduleMoment childBean = new ProjectScheduleMoment();
                childBean.setModelName((i + 1) + "." + (k + 1));
                //第一个子项设为默认数据
                if (k == 0) {
                    childBean.setDuty("0");
                    childBean.setDutyPlan("100");
                } else {
                    childBean.setDuty("0");
                    childBean.setDutyPlan("0");
                }
                cList.add(childBean);
            }
            taskBean1.setProjectScheduleMoment(cList);
            taskPlanList.add(taskBean1);
        }
        if (taskPlanAdapter != null) {
            taskPlanAdapter.setData(taskPlanList);
        }

    }

    /**
     * Posts the flattened task form. Any HTTP response, including an error code or an empty body,
     * counts as done: isCommitTask is set and message 1 is sent. A network failure sends message
     * 0, which closes the loader but leaves isCommitTask false, so the page stays open.
     */
    private void commit(Map<String, String> formMap) {
        try {
            ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
            Call<MessageInfoBean> call = apiService.projectScheduleEdit(formMap);
            call.enqueue(new Callback<MessageInfoBean>() {
                @Override
                public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                    if (response.body() != null) {
                        LogUtils.i("提交数据：陈宫：" + response.body().getCode() + ":" + response.body().getMsg());
                    }
                    // Set before the message is sent, and mHandler runs on the same main thread
                    // only after this callback returns.
                    isCommitTask = true;
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(1);
                    }

                }

                @Override
                public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                    LogUtils.i("提交数据：shibai：" + t.toString());
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(0);
                    }
                    ToastUtils.showShort("操作失败！");

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i("提交数据：shibai:转换以诚：" + e.toString());
            ToastUtils.showShort("操作失败！");

        }

    }

    /**
     * 获取数据
     */
    private void getScheduleData() {
        // Loads the saved module tree using the same userId and level rules as the commit. The
        // loader shown here is closed in both callbacks.
        DialogUtils.getInstance().showloadviewdailog(this);
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap();
        if (TextUtils.equals("person", level) && TextUtils.equals("Y", isMyProject)) {
            map.put("level", "project");
        } else {
            map.put("level", level);
        }
        map.put("projectId", mprojectId);
        if (!TextUtils.isEmpty(creatorId)) {
            map.put("userId", creatorId);
        } else {
            map.put("userId", mUserId);
        }
        LogUtils.i("获取到的数据：参数：" + map.toString());
        Call<MessageInfoBean> call = apiService.getScheduleData(map);
        call.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                // Only HTTP 200 is handled. Any other code just closes the loader and leaves the
                // list as it was.
                if (response.code() == 200) {


                    //直接转化成字符串
                    LogUtils.i("获取到的数据：" + response.code() + "---" + JsonUtil.parseMapToJson(response.body().getData()));
                    // The data map is round-tripped through JSON to get a typed
                    // ProjectScheduleBean. The result replaces any earlier bean and is the one
                    // pushDataToServer later reuses.
                    mProjectScheduleBean = JsonUtil.parseJsonToBean(JsonUtil.parseMapToJson(response.body().getData()), ProjectScheduleBean.class);
                    //1.获取数据进行判断，是否是第一次进入，需要初始化数据
                    if (mProjectScheduleBean != null && mProjectScheduleBean.getProjectScheduleMoment() != null && mProjectScheduleBean.getProjectScheduleMoment().size() > 0) {
                        try {
                            // A failure while copying shows a toast. The list may then hold only
                            // the modules copied before the error.
                            refreshDataList();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("数据信息有误");

                        }
                    } else {
                        // With no saved modules, defaults are built for the project owner or at
                        // person level. In every other case the list stays empty.
                        if (TextUtils.equals("Y", isMyProject)) {
                            initialDatas();
                        } else {
                            if (!TextUtils.equals("project", level)) {
                                if (TextUtils.equals("person", level)) {
                                    initialDatas();

                                }
                            }
                        }

                    }


                }
                DialogUtils.getInstance().closeloadViewDilog();
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                Log.e("scheduledata", t.toString());

                DialogUtils.getInstance().closeloadViewDilog();
            }

        });
    }

    /**
     * 更新
     */
    private void refreshDataList() {
        //1.设置总比例
        duty.setText(mProjectScheduleBean.getDuty() + "");
        //2.设置明细数据
        List<ProjectScheduleMoment> allList = mProjectScheduleBean.getProjectScheduleMoment();
        // Copies the loaded tree into taskPlanList and renumbers names as 模块n and n.k. A blank
        // duty becomes "0". A blank dutyPlan becomes "100" inside the first module (for the module
        // and its sub-tasks) and "0" elsewhere, so later parseDouble calls see numbers. Values the
        // server did send are kept.
        if (allList != null && allList.size() > 0) {
            // Makes addGroup continue the numbering. For example, two loaded modules make the next
            // added one 模块3.
            LIST_KEY = allList.size();
            if (taskPlanList != null) {
                // Cleared so that a reload does not duplicate modules.
                taskPlanList.clear();
            }
            for (int i = 0; i < allList.size(); i++) {
                //1.父数据类
                ProjectScheduleMoment taskBean = allList.get(i);
                taskBean.setModelName("模块" + (i + 1));
                if (TextUtils.isEmpty(taskBean.getDuty())) {
                    taskBean.setDuty("0");
                }

                if (i == 0) {
                    if (TextUtils.isEmpty(taskBean.getDutyPlan())) {
                        taskBean.setDutyPlan("100");//增删模块规则
                    }
                } else {
                    if (TextUtils.isEmpty(taskBean.getDutyPlan())) {
                        taskBean.setDutyPlan("0");
                    }
                }
                //2.list集合
                List<ProjectScheduleMoment> cList = allList.get(i).getProjectScheduleMoment();
                //3.更新子集
                if (cList != null && cList.size() > 0) {
                    for (int k = 0; k < cList.size(); k++) {
                        ProjectScheduleMoment cBean = cList.get(k);
                        cBean.setModelName((i + 1) + "." + (k + 1));
                        if (TextUtils.isEmpty(cBean.getDuty())) {
                            cBean.setDuty("0");
                        }
                        if (i == 0) {
                            if (TextUtils.isEmpty(cBean.getDutyPlan())) {
                                cBean.setDutyPlan("100");//增删模块规则
                            }
                        } else {
                            if (TextUtils.isEmpty(cBean.getDutyPlan())) {
                                cBean.setDutyPlan("0");
                            }
                        }
                    }
                }
                taskBean.setProjectScheduleMoment(cList);
                if (taskPlanList != null) {
                    taskPlanList.add(taskBean);
                }
            }
            if (taskPlanAdapter != null) {
                taskPlanAdapter.setData(taskPlanList);
            }
        }

    }

    /***
     * 获取两个时间差
     */
    private void getBetweenDays(String begin, String end) {
        // Asks the server for the day count between two date strings and shows the returned data's
        // text in daysPercentShow. Failures and non-200 answers leave the field unchanged.
        try {
            ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
            Map<String, String> map = new HashMap<>();
            map.put("beginTime", begin);
            map.put("endTime", end);
            Call<MessageInfoBean> call = apiService.getBetweenDays(map);
            call.enqueue(new Callback<MessageInfoBean>() {
                @Override
                public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                    if (response != null && response.body() != null && response.code() == 200) {
                        String days = response.body().getData().toString();
                        daysPercentShow.setText(days);
                    }
                }

                @Override
                public void onFailure(Call<MessageInfoBean> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 提交时间进度
     */
    private void setTimeShowEdite() {
        // Sends the dates currently shown, together with projectUserRefId and the mapped type, as
        // the project's time plan.
        String start = mStartTime.getText().toString();
        String end = mEndTime.getText().toString();
        // If either date is blank, nothing is sent and isCommitTime stays false, so mHandler will
        // not finish the page after this press.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
            Map<String, String> map = new HashMap<>();
            map.put("beginTime", start);
            map.put("endTime", end);
            map.put("projectId", mprojectId);
            map.put("projectUserRefId", mprojectUserRefId);
            if (TextUtils.equals("person", level) && TextUtils.equals("Y", isMyProject)) {
                map.put("type", "project");
            } else {
                map.put("type", level);
            }
            map.put("userId", mUserId);
            Call<MessageInfoBean> call = apiService.setBetweenDaysEdite(map);
            LogUtils.i("提交时间进度：" + map.toString());
            call.enqueue(new Callback<MessageInfoBean>() {
                @Override
                public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                    // Retrofit on Android delivers callbacks on the main thread, where mHandler
                    // also lives. Message 1 is therefore handled only after this callback returns,
                    // by which time isCommitTime below is already true.
                    if (response.code() == 200) {
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(1);
                        }

                    }
                    // Set for any response code. onFailure sets it too but sends no message, so
                    // the finish then depends on a message 1 from the task commit arriving later.
                    isCommitTime = true;

                }

                @Override
                public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                    isCommitTime = true;
                }
            });
        } else {
            ToastUtils.showShort("时间有误,请重新选择");
        }
    }

    /**
     * 时间进度与任务数据都提交后关闭加载框并结束页面
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 only closes the loader. Message 1 acts only when both commit flags are
            // set, whichever callback sends it last.
            switch (msg.what) {
                case 0:
                    DialogUtils.getInstance().closeloadViewDilog();
                    break;
                case 1:
                    if (isCommitTime && isCommitTask) {
                        DialogUtils.getInstance().closeloadViewDilog();
                        // Refreshes the project info through BaseActivityPresenter before the page
                        // closes.
                        BaseActivityPresenter.getProjectInfo(TaskPlanActivity.this, mprojectId);
                        ToastUtils.showShort("数据提交成功！");
                        finish();
                    }
                    break;

            }
        }
    };

    /***
     * 获取项目开始结束时间
     */
    private void getSchedulTime() {
        // Loads the saved dates and projectUserRefId. A date that is missing or empty keeps
        // today's placeholder, and its stamp stays 0.
        try {
            ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
            Map<String, String> map = new HashMap<>();
            if (!TextUtils.isEmpty(creatorId)) {
                map.put("userId", creatorId);
            } else {
                map.put("userId", mUserId);
            }
            if (TextUtils.equals("person", level) && TextUtils.equals("Y", isMyProject)) {
                map.put("type", "project");
            } else {
                map.put("type", level);
            }
            map.put("projectId", mprojectId);
            Call<ScheduleTimeShowBean> call = apiService.getTimeShow(map);
            call.enqueue(new Callback<ScheduleTimeShowBean>() {
                @Override
                public void onResponse(Call<ScheduleTimeShowBean> call, Response<ScheduleTimeShowBean> response) {
                    if (response.code() == 200) {
                        ScheduleTimeShowBean.DataEntity dataBean = response.body().getData();
                        if (dataBean != null) {
                            if (dataBean.getBeginTime() != null && !dataBean.getBeginTime().isEmpty()) {
                                mStartTime.setText(dataBean.getBeginTime().toString());
                                startTime = TimeUtils.dateToStampLong(dataBean.getBeginTime().toString());
                            }
                            if (dataBean.getEndTime() != null && !dataBean.getEndTime().isEmpty()) {
                                mEndTime.setText(dataBean.getEndTime().toString());
                                stopTime = TimeUtils.dateToStampLong(dataBean.getEndTime().toString());
                            }
                            if (dataBean.getProjectUserRefId() != null) {
                                mprojectUserRefId = dataBean.getProjectUserRefId();
                            }

                            // Runs even if only one date came back, using the placeholder for the
                            // other.
                            getBetweenDays(mStartTime.getText().toString(), mEndTime.getText().toString());
                        }

                    }

                }

                @Override
                public void onFailure(Call<ScheduleTimeShowBean> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //根据是否是我创建的项目处理界面
    private void setViewStatus() {

        // Sets the title and edit rights from the intent. The owner check is tested first, so an
        // owner at person level still gets the creator title. Person level can edit. Project level
        // for a non-owner is read-only, with the date controls disabled and the commit and add
        // buttons hidden. Any other value leaves isEdit false and the title unchanged.
        if (!TextUtils.isEmpty(isMyProject) && TextUtils.equals("Y", isMyProject)) {
            isEdit = true;
            if (adapterlist != null) {
                adapterlist.setItemCanEdit(true);
            }

            String title = "任务与进度" + "(创建人版)";
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(title);
            // The gray span runs from the "(" to the end. For 任务与进度(创建人版) that is index 5 up to
            // length 11.
            int bstart = title.indexOf("(");
            int bend = title.length();
            ForegroundColorSpan graySpan = new ForegroundColorSpan(getResources().getColor(R.color.textcolo_gray_light));
            ssbuilder.setSpan(graySpan, bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTitle.setText(ssbuilder);

        } else if (!TextUtils.isEmpty(level) && TextUtils.equals("person", level)) {
            isEdit = true;
            if (adapterlist != null) {
                adapterlist.setItemCanEdit(true);
            }
            String title = "任务与进度" + "(个人版)";
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(title);
            int bstart = title.indexOf("(");
            int bend = title.length();
            ForegroundColorSpan graySpan = new ForegroundColorSpan(getResources().getColor(R.color.textcolo_gray_light));
            ssbuilder.setSpan(graySpan, bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTitle.setText(ssbuilder);
        } else if (!TextUtils.isEmpty(level) && TextUtils.equals("project", level)) {
            isEdit = false;
            String title = "任务与进度" + "(创建人版)";
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(title);
            int bstart = title.indexOf("(");
            int bend = title.length();
            ForegroundColorSpan graySpan = new ForegroundColorSpan(getResources().getColor(R.color.textcolo_gray_light));
            ssbuilder.setSpan(graySpan, bstart, bend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTitle.setText(ssbuilder);
            if (!isEdit) {
                mStartTime.setEnabled(false);
                mStartTimeLeft.setEnabled(false);
                mStartTimeRight.setEnabled(false);
                // Removing the group backgrounds drops the card look of the disabled date rows.
                mStartTimeGroup.setBackground(null);
                mEndTime.setEnabled(false);
                mEndTimeLeft.setEnabled(false);
                mEndTimeRight.setEnabled(false);
                mEndTimeGroup.setBackground(null);
                duty.setEnabled(false);
                btnCommit.setVisibility(View.INVISIBLE);
                mAddModel.setVisibility(View.GONE);
                if (adapterlist != null) {
                    adapterlist.setItemCanEdit(false);
                }
            } else {
                duty.setEnabled(false);

            }
        }

    }


    /**
     * Appends a sub-task to module groupPos; childPos is not read. The name continues the count,
     * so module 2 with three sub-tasks gets 2.4 with share 0. Only a first sub-task in an empty
     * list gets 100. Existing shares stay as they are. A bad groupPos throws inside the try and is
     * only logged.
     */
    @Override
    public void onAddTask(int groupPos, int childPos) {
        if (taskPlanList != null && taskPlanAdapter != null) {
            try {
                List<ProjectScheduleMoment> cList = taskPlanList.get(groupPos).getProjectScheduleMoment();
                if (cList == null) {
                    cList = new ArrayList<>();
                }
                ProjectScheduleMoment childBean = new ProjectScheduleMoment();
                childBean.setModelName((groupPos + 1) + "." + (cList.size() + 1));
                childBean.setDuty("0");
                if (cList.size() <= 0) {
                    childBean.setDutyPlan("100");//默认选项
                } else {
                    childBean.setDutyPlan("0");//默认选项
                }
                cList.add(childBean);
                // Set back because a null child list was replaced by a new list that the module
                // would not otherwise hold.
                taskPlanList.get(groupPos).setProjectScheduleMoment(cList);
                taskPlanAdapter.setData(taskPlanList);

            } catch (Exception e) {
                LogUtils.i(e.toString());
            }

        }


    }

    /**
     * Toggles a sub-task's isFinish and recomputes its module's duty as the module share times the
     * sum of finished sub-task shares, divided by 100 and truncated. Module-level taps (isGroup)
     * are ignored. For example, module share 40 with finished sub-tasks of 50 and 25 gives
     * 0.01*75*40 = 30. The header then shows the sum of all module duties.
     */
    @Override
    public void onTaskFinish(boolean isGroup, int groupPos, int childPos) {
        if (taskPlanList != null && taskPlanList.size() != 0 && taskPlanAdapter != null && !isGroup) {
            try {
                String groupPlan = taskPlanList.get(groupPos).getDutyPlan();
                //分别计算每个子节点的进度
                List<ProjectScheduleMoment> childList = taskPlanList.get(groupPos).getProjectScheduleMoment();
                if (childList != null && childList.size() > 0) {
                    if (TextUtils.equals("Y", childList.get(childPos).getIsFinish())) {
                        childList.get(childPos).setIsFinish("N");
                    } else {
                        childList.get(childPos).setIsFinish("Y");
                    }
                    double tempBilishu = 0;
                    double grouPlanNum = 0;
                    if (!TextUtils.isEmpty(groupPlan)) {
                        grouPlanNum = Double.parseDouble(groupPlan);
                    }


                    for (int ii = 0; ii < childList.size(); ii++) {
                        String dutyPlan1 = childList.get(ii).getDutyPlan();
                        if (TextUtils.equals("Y", childList.get(ii).getIsFinish()) && !TextUtils.isEmpty(dutyPlan1)) {
                            double vshu = Double.parseDouble(dutyPlan1);
                            tempBilishu = tempBilishu + vshu;

                        }
                    }
                    // If the finished shares exceed 100, duty and header stay unchanged, even
                    // though the toggle above has already taken effect.
                    if (tempBilishu >= 0 && tempBilishu <= 100) {
                        taskPlanList.get(groupPos).setDuty(String.valueOf((int) (0.01 * tempBilishu * grouPlanNum)));
                        duty.setText(String.valueOf((int) makeTotalDuty()));
                        // Deferred to a later turn of the main loop so the adapter's data is not
                        // swapped while it is still running the callback that called here.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                taskPlanAdapter.setData(taskPlanList);
                            }
                        });


                    }
                }


            } catch (Exception e) {
                LogUtils.e(e.toString());

            }
        }

    }

    @Override
    public void onTaskNums(int groupPos, int childPos, String nums) {

    }

    /**
     * Stores the edited text as the info of a module or sub-task, which becomes the info form
     * field on commit. Shares are not touched and the list is not refreshed. A bad index or a null
     * child list throws and shows a toast.
     */
    @Override
    public void onEditName(boolean isGroup, int groupPos, int childPos, String nums) {
        if (taskPlanList != null && taskPlanList.size() != 0 && taskPlanAdapter != null) {
            try {
                if (isGroup) {
                    taskPlanList.get(groupPos).setInfo(nums);
                } else {
                    taskPlanList.get(groupPos).getProjectScheduleMoment().get(childPos).setInfo(nums);
                }

            } catch (Exception e) {
                LogUtils.e(e.toString());
                ToastUtils.showShort("操作有误，请重试");
            }

        }

    }

    /**
     * Handles a new share value nums for a module (isGroup) or a sub-task. At either level the
     * first entry is the remainder: it is set to 100 minus the other shares. An input that would
     * push the sum past 100 is replaced by 0, with a toast. Both branches act only when the first
     * entry's share is non-blank, and a nums that does not parse as a number ends in the catch.
     */
    @Override
    public void onBiliChanged(boolean isGroup, int groupPos, int childPos, String nums) {
        if (taskPlanList != null && taskPlanList.size() != 0 && taskPlanAdapter != null) {
            try {
                if (isGroup) {//一级数据
                    double zBilishu = 0;
                    double tempTotalBilishu = 0;
                    String dutyPlan = taskPlanList.get(0).getDutyPlan();
                    if (!TextUtils.isEmpty(dutyPlan)) {
                        double dutyP = Double.parseDouble(dutyPlan);
                        double num = 0.0;
                        if (!TextUtils.isEmpty(nums)) {
                            num = Double.parseDouble(nums);
                            tempTotalBilishu = tempTotalBilishu + num;
                        }

                        //1.叠加其它数据
                        for (int ii = 0; ii < taskPlanList.size(); ii++) {
                            // The remainder entry and the entry being edited are left out. The
                            // edit counts through num instead of its old share.
                            if (ii != 0 && ii != groupPos) {
                                String dutyPlan1 = taskPlanList.get(ii).getDutyPlan();
                                if (!TextUtils.isEmpty(dutyPlan1)) {
                                    double vshu = Double.parseDouble(dutyPlan1);
                                    zBilishu = zBilishu + vshu;
                                    tempTotalBilishu = tempTotalBilishu + vshu;
                                }
                            }
                        }
                        LogUtils.i("比例计算：" + tempTotalBilishu + "出去0：" + zBilishu + ":zuizong:" + (100 - zBilishu));
                        // Example with module shares 70/30/0 and module 3 set to 80: 80 + 30 =
                        // 110, which is over 100. Module 3 becomes 0 and module 1 becomes 100 - 30
                        // = 70.
                        if (tempTotalBilishu > 100) {
                            taskPlanList.get(groupPos).setDutyPlan("0");
                            taskPlanList.get(0).setDutyPlan(String.valueOf((int) (100 - zBilishu)));//设置模块一
                            // makeTotolOne reruns with the new share. A truncated result of 0
                            // keeps the previous duty rather than writing 0.
                            taskPlanList.get(0).setDuty((int) makeTotolOne(taskPlanList, 0, nums) > 0 ? "" + (int) makeTotolOne(taskPlanList, 0, nums) : taskPlanList.get(0).getDuty());
                            taskPlanList.get(groupPos).setDuty((int) makeTotolOne(taskPlanList, groupPos, nums) > 0 ? "" + (int) makeTotolOne(taskPlanList, groupPos, nums) : taskPlanList.get(groupPos).getDuty());
                            ToastUtils.showShort(taskPlanList.get(groupPos).getModelName() + "中的进度比例输入有误，板块中的进度比例不允许超过100%");
                        } else {
                            // Example with shares 100/0/0 and module 2 set to 30: the total is 30,
                            // so module 1 becomes 70 and module 2 becomes 30.
                            taskPlanList.get(0).setDutyPlan(String.valueOf((int) (100 - tempTotalBilishu)));

                            taskPlanList.get(0).setDuty((int) makeTotolOne(taskPlanList, 0, nums) > 0 ? "" + (int) makeTotolOne(taskPlanList, 0, nums) : taskPlanList.get(0).getDuty());
                            taskPlanList.get(groupPos).setDutyPlan(nums);
                            taskPlanList.get(groupPos).setDuty((int) makeTotolOne(taskPlanList, groupPos, nums) > 0 ? "" + (int) makeTotolOne(taskPlanList, groupPos, nums) : taskPlanList.get(groupPos).getDuty());
                        }
                        //需要叠加计算总占比
                        duty.setText(String.valueOf((int) makeTotalDuty()));
                        LogUtils.i("一级数据:" + dutyPlan + "---" + nums + "==" + zBilishu + "\n" + dutyP + "--" + num);

                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                taskPlanAdapter.setData(taskPlanList);
                            }
                        });

                    }
                } else {
                    // Same rule one level down: sub-task 1 takes the remainder among this module's
                    // sub-tasks. Only this module's duty is recomputed, because the module's own
                    // share has not changed.
                    double zBilishu = 0;
                    List<ProjectScheduleMoment> childList = taskPlanList.get(groupPos).getProjectScheduleMoment();
                    if (childList != null && childList.size() > 0) {
                        double tempBilishu = 0;
                        String dutyPlan = childList.get(0).getDutyPlan();
                        if (!TextUtils.isEmpty(dutyPlan)) {
                            double dutyP = Double.parseDouble(dutyPlan);
                            double num = 0.0;
                            if (!TextUtils.isEmpty(nums)) {
                                num = Double.parseDouble(nums);
                                tempBilishu = tempBilishu + num;
                            }

                            //1.叠加其它数据
                            for (int ii = 0; ii < childList.size(); ii++) {
                                if (ii != 0 && childPos != ii) {
                                    String dutyPlan1 = childList.get(ii).getDutyPlan();
                                    if (!TextUtils.isEmpty(dutyPlan1)) {
                                        double vshu = Double.parseDouble(dutyPlan1);
                                        zBilishu = zBilishu + vshu;
                                        tempBilishu = tempBilishu + vshu;
                                    }
                                }
                            }
                            // Example with sub-task shares 50/50/0 and sub-task 3 set to 60: 60 +
                            // 50 = 110, which is over 100. Sub-task 3 becomes 0 and sub-task 1
                            // becomes 100 - 50 = 50.
                            if (tempBilishu > 100) {
                                childList.get(childPos).setDutyPlan("0");
                                childList.get(0).setDutyPlan(String.valueOf((int) (100 - zBilishu)));
                                taskPlanList.get(groupPos).setDuty((int) makeTotolOne(taskPlanList, groupPos, nums) > 0 ? "" + (int) makeTotolOne(taskPlanList, groupPos, nums) : taskPlanList.get(groupPos).getDuty());
                                ToastUtils.showShort(childList.get(childPos).getModelName() + "中的进度比例输入有误，板块中的进度比例不允许超过100%");
                            } else {
                                childList.get(0).setDutyPlan(String.valueOf((int) (100 - tempBilishu)));
                                childList.get(childPos).setDutyPlan(nums);
                                taskPlanList.get(groupPos).setDuty((int) makeTotolOne(taskPlanList, groupPos, nums) > 0 ? "" + (int) makeTotolOne(taskPlanList, groupPos, nums) : taskPlanList.get(groupPos).getDuty());
                            }
                            //需要叠加计算总占比
                            duty.setText(String.valueOf((int) makeTotalDuty()));
                            LogUtils.i("一级数据:子集：" + dutyPlan + "---" + nums + "==" + zBilishu + "\n" + dutyP + "--" + num);

                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    taskPlanAdapter.setData(taskPlanList);
                                }
                            });

                        }
                    }
                }

            } catch (Exception e) {
                LogUtils.e(e.toString());
                ToastUtils.showShort("操作有误，请重新尝试");
            }

        }

    }

    //叠加单个数据
    private double makeTotolOne(List<ProjectScheduleMoment> taskPlanList, int groupPos, String nums) {
        // Returns a module's progress: its share times the sum of finished sub-task shares, times
        // 0.01; nums is not read. A blank module share, no sub-tasks, or finished shares above 100
        // give 0. For example, share 70 with finished sub-tasks of 60 and 40 gives 70*100*0.01 =
        // 70.
        String dutyPlan = taskPlanList.get(groupPos).getDutyPlan();
        if (!TextUtils.isEmpty(dutyPlan)) {
            double dutyP = Double.parseDouble(dutyPlan);
            List<ProjectScheduleMoment> childList = taskPlanList.get(groupPos).getProjectScheduleMoment();
            if (childList != null && childList.size() > 0) {
                double tempBilishu = 0;
                for (int c = 0; c < childList.size(); c++) {
                    String dutyPlan1 = childList.get(c).getDutyPlan();
                    if (TextUtils.equals("Y", childList.get(c).getIsFinish()) && !TextUtils.isEmpty(dutyPlan1)) {
                        double vshu = Double.parseDouble(dutyPlan1);
                        tempBilishu = tempBilishu + vshu;
                    }
                }
                if (tempBilishu >= 0 && tempBilishu <= 100) {
                    return dutyP * tempBilishu * 0.01;
                }


            }


        }
        return 0;

    }

    //累计所有数据
    private double makeTotalDuty() {
        //2.叠加总占比
        double tempBilishu = 0;
        // Sums the duty strings of all modules. Blank ones count as 0, and a non-numeric one
        // throws into the caller's catch. Callers cast the sum to int, so duties 30 and 12 show as
        // 42.
        for (int ii = 0; ii < taskPlanList.size(); ii++) {
            String duty = taskPlanList.get(ii).getDuty();
            LogUtils.i("实际进度：" + ii + ":进度:" + duty);
            if (!TextUtils.isEmpty(duty)) {
                double vshu = Double.parseDouble(duty);
                tempBilishu = tempBilishu + vshu;
            }
        }
        LogUtils.i("实际进度：" + tempBilishu + "::");
        return tempBilishu;
    }

    //监听软键盘弹出或消息
    private class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Treats a gap of more than 200dp between the window root's height and mRvRoot's height as
         * an open soft keyboard, and hides the commit button. Once the gap shrinks, the button
         * returns only when editing is allowed, so read-only screens keep it hidden. Example at 3x
         * density: a 1920 px root and a 1100 px layout differ by 820 px, which is above 600 px, so
         * the keyboard counts as open.
         */
        @Override
        public void onGlobalLayout() {
            // 根布局与父布局的高度差
            int heightDiff = mRvRoot.getRootView().getHeight() - mRvRoot.getHeight();
            if (heightDiff > UiUtils.dip2px(TaskPlanActivity.this, 200.0F)) { // 说明键盘是弹出状态
                LogUtils.i("键盘显示");
                btnCommit.setVisibility(View.INVISIBLE);
            } else {
                LogUtils.i("键盘消失");
                if (isEdit) {
                    btnCommit.setVisibility(View.VISIBLE);
                }

                mRvRoot.requestFocus();
            }
        }
    }

    /**
     * Unregisters the keyboard listener. removeOnGlobalLayoutListener exists from API 16 on, and
     * older versions only offer removeGlobalOnLayoutListener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRvRoot != null && listener != null) {
            if (Build.VERSION.SDK_INT >= 16) {
                mRvRoot.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            } else {
                mRvRoot.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
            }
        }
    }
}

/*
 * Gives every screen the same startup order: register with AppManager, build the layout, then call
 * initView, initData, initListener and loadData. When isNeedShow is true, the subclass layout is
 * inflated into the content area of a shared layout whose title bar carries the project name,
 * search and menu. Otherwise the subclass layout is the whole screen and the title bar fields stay
 * null, which is why the title helpers check for null. The title bar also drives project
 * switching: cached project lists feed a dropdown, and selectProject waits for an RxBus switch
 * event before forwarding a pending push action.
 */
package elredor.yingdongkeji.com.threeti.Base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Activity.SearchActtivity;
import elredor.yingdongkeji.com.threeti.Activity.SettingActivity;
import elredor.yingdongkeji.com.threeti.Bean.AllProjectBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.response.JoinProjetResponse;
import elredor.yingdongkeji.com.threeti.Bean.PersonalInformationBean;
import elredor.yingdongkeji.com.threeti.Bean.ProjectListMoreBean;
import elredor.yingdongkeji.com.threeti.MainActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.Fragment.HomePageActivity.CreateActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.FeedBackActivity;
import elredor.yingdongkeji.com.threeti.fillpersoninfo.FillPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.http.HttpData;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.launcherbadge.LauncherBadgeUtil;
import elredor.yingdongkeji.com.threeti.newmessages.NewMsgDialog;
import elredor.yingdongkeji.com.threeti.manager.ProjectManager;
import elredor.yingdongkeji.com.threeti.presenter.BaseActivityPresenter;
import elredor.yingdongkeji.com.threeti.presenter.ProjectPresenter;
import elredor.yingdongkeji.com.threeti.utils.AppManager;
import elredor.yingdongkeji.com.threeti.utils.Commonutils;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.MyConstants;
import elredor.yingdongkeji.com.threeti.utils.ProJectUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import elredor.yingdongkeji.com.threeti.window.CompleteInfoDialog;
import elredor.yingdongkeji.com.threeti.window.ProjectListPopup;
import elredor.yingdongkeji.com.threeti.window.WorkChainFolderPopupWindow;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 所有页面的基类：布局与初始化流程、带项目名和项目切换的标题栏、菜单、个人信息与未读数
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener,
        View.OnTouchListener, AdapterView.OnItemClickListener {

    /** 标题栏上的项目名称 */
    public TextView projectNameTv;
    /** 标题栏上的搜索图标 */
    public ImageView searchImg;
    /**
     * Null when isNeedShow returns false; initProjectList and setTitleBackgroundColor then skip
     * their title bar work.
     */
    private View titleBar;
    /** 标题是否可以点开项目切换 */
    private boolean canSwitchProject;
    /**
     * Kept so that an open dropdown is dismissed before a new one is shown on the next tap.
     */
    private ProjectListPopup projectListPopup;
    /** 切换项目成功后要执行的动作（推送跳转） */
    private String switchAction;
    /**
     * Created on the first selectProject call and reused after that, so each activity has at most
     * one switchProjectSucceed listener. onDestroy releases it.
     */
    private Subscription switchSubscription;

    /**
     * Resource id of the screen's own layout, which is inflated either under base_content or as
     * the whole content view.
     */
    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void loadData();

    /**
     * 是否显示标题栏；登录、欢迎页不显示
     */
    protected boolean isNeedShow() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets finishAllActivity on logout close this screen; onDestroy removes
        // it again.
        AppManager.getAppManager().addActivity(this);
        if (isNeedShow()) {
            setContentView(R.layout.activity_base);
            titleBar = findViewById(R.id.base_title_bar);
            projectNameTv = (TextView) findViewById(R.id.base_project_name);
            searchImg = (ImageView) findViewById(R.id.base_search);
            // attachToRoot set to true places the subclass views under base_content straight away,
            // so findViewById in initView can reach them.
            LayoutInflater.from(this).inflate(getLayoutId(), (ViewGroup) findViewById(R.id.base_content), true);
            projectNameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps do nothing until setMenuTitleStatus turns switching on.
                    if (canSwitchProject) {
                        initProjectList(true);
                    }
                }
            });
            searchImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(BaseActivity.this, SearchActtivity.class));
                }
            });
            findViewById(R.id.base_menu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMenu(v);
                }
            });
        } else {
            setContentView(getLayoutId());
        }
        // The hooks run only after the content view exists, so initView can find views, and they
        // always run in this order.
        initView();
        initData();
        initListener();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the switch listener from updating this activity's title after it is
        // destroyed.
        if (switchSubscription != null) {
            switchSubscription.unsubscribe();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * These empty defaults let subclasses override only the listener callbacks they use.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * 标题文字；canSwitch 为 true 时点击标题可切换项目
     */
    public void setMenuTitleStatus(String title, boolean canSwitch) {
        canSwitchProject = canSwitch;
        if (projectNameTv != null) {
            // For example, the title "Site A" with canSwitch true shows "Site A ▾"; with canSwitch
            // false it shows "Site A".
            projectNameTv.setText(canSwitch ? title + " ▾" : title);
        }
    }

    public void setTitleBackgroundColor(int colorRes) {
        if (titleBar != null) {
            // colorRes is a colour resource id and is resolved to a colour value here.
            titleBar.setBackgroundColor(getResources().getColor(colorRes));
        }
    }

    /**
     * 刷新项目列表缓存；isShow 为 true 时弹出项目切换列表（用已缓存的列表）
     */
    public void initProjectList(boolean isShow) {
        // The dropdown is built before getProjectList is called, so it shows whatever the
        // preferences held at the moment of the tap.
        if (isShow && titleBar != null) {
            if (projectListPopup != null && projectListPopup.isShowing()) {
                projectListPopup.dismiss();
            }
            projectListPopup = new ProjectListPopup(this, readMyProjects(), readJoinProjects());
            projectListPopup.showAsDropDown(titleBar);
        }
        BaseActivityPresenter.getProjectList();
        // When the dropdown is shown, the full project list for ProjectManager is not fetched
        // again.
        if (isShow) {
            return;
        }
        // The list ProjectManager keeps, which chat notifications and unread counts read.
        ProjectPresenter.getAllProjectList(new HttpData<List<AllProjectBean>>() {
            @Override
            public void initData(List<AllProjectBean> data) {
                ProjectManager.getInstance().setNewData(data);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private List<ProjectListMoreBean.DataBean> readMyProjects() {
        List<ProjectListMoreBean.DataBean> list = new ArrayList<>();
        try {
            // The stored string goes through Commonutils.deSerialization, and the result's
            // toString is parsed as a JSON list. A null result or any exception leaves the list
            // empty, so the dropdown then shows no projects.
            Object json = Commonutils.deSerialization(SharedPrefUtil.getString(this, "myProjecList", ""));
            if (json != null) {
                list.addAll((List<ProjectListMoreBean.DataBean>) JsonUtil.parseJsonToList(json.toString(),
                        new TypeToken<List<ProjectListMoreBean.DataBean>>() {
                        }.getType()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private List<JoinProjetResponse.DataBean> readJoinProjects() {
        List<JoinProjetResponse.DataBean> list = new ArrayList<>();
        try {
            // Works the same way as readMyProjects, but reads the joinProjecList key and parses
            // joined-project entries.
            Object json = Commonutils.deSerialization(SharedPrefUtil.getString(this, "joinProjecList", ""));
            if (json != null) {
                list.addAll((List<JoinProjetResponse.DataBean>) JsonUtil.parseJsonToList(json.toString(),
                        new TypeToken<List<JoinProjetResponse.DataBean>>() {
                        }.getType()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 切换到项目 projectId，成功后发出 gtSwitchProject 事件，内容为 action
     */
    public void selectProject(String projectId, String action) {
        // An empty id returns early and leaves any earlier pending action in place.
        if (TextUtils.isEmpty(projectId)) {
            return;
        }
        // The action is kept in a field rather than captured by the listener, so the single
        // listener always forwards the latest action. A later call overwrites an action that is
        // still waiting.
        switchAction = action;
        if (switchSubscription == null) {
            switchSubscription = RxBus.getInstance().register("switchProjectSucceed").subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    // The title uses the project remark and falls back to the short name when the
                    // remark is empty; switching stays enabled.
                    setMenuTitleStatus(TextUtils.isEmpty(LocalDataPackage.getInstance().getProjectRemark()) ?
                            LocalDataPackage.getInstance().getProjectShortName()
                            : LocalDataPackage.getInstance().getProjectRemark(), true);
                    if (!TextUtils.isEmpty(switchAction)) {
                        // The field is cleared before posting, so a later switchProjectSucceed
                        // event, such as one from a title bar switch, does not replay the push
                        // action.
                        String action = switchAction;
                        switchAction = null;
                        RxBus.getInstance().post("gtSwitchProject", action);
                    }
                }
            });
        }
        // When this project is already current by both checks, no switch request is made and the
        // action is posted at once.
        if (ProJectUtils.isCurrentProject(projectId) && projectId.equals(LocalDataPackage.getInstance().getProjectId())) {
            if (!TextUtils.isEmpty(action)) {
                switchAction = null;
                RxBus.getInstance().post("gtSwitchProject", action);
            }
        } else {
            // In this branch the pending action is posted only when a switchProjectSucceed event
            // arrives on RxBus.
            BaseActivityPresenter.getProjectInfo(this, projectId);
        }
    }

    /**
     * 读取个人信息，存入 LocalDataPackage，供 checkInfo 判断是否完善
     */
    public void getUserInformation() {
        // Without a stored user id, no request is sent.
        if (TextUtils.isEmpty(LocalDataPackage.getInstance().getUserId())) {
            return;
        }
        RequestMethods.getInstance().getPersonalInfo(this, new Callback<PersonalInformationBean>() {
            @Override
            public void onResponse(Call<PersonalInformationBean> call, Response<PersonalInformationBean> response) {
                // A missing body, a code other than 200 or missing data leaves the stored profile
                // unchanged. Network failures are also ignored.
                if (response.body() == null || response.body().getCode() != 200 || response.body().getData() == null) {
                    return;
                }
                PersonalInformationBean.DataBean data = response.body().getData();
                LocalDataPackage local = LocalDataPackage.getInstance();
                local.setPersonalInfo(data);
                local.setMainPic(data.getMainPic());
                // getName is converted with toString, and a null name becomes an empty string.
                local.setUserName(data.getName() == null ? "" : data.getName().toString());
                local.setSex(data.getSex());
                local.setLocation(data.getPositionDesc());
                StringBuilder skills = new StringBuilder();
                if (data.getTopics() != null) {
                    for (PersonalInformationBean.DataBean.TopicsBean topic : data.getTopics()) {
                        // Topic names are joined with commas and no spaces; for example, topics A,
                        // B and C give "A,B,C". Null or empty topics give an empty string.
                        skills.append(skills.length() > 0 ? "," : "").append(topic.getName());
                    }
                }
                local.setSkills(skills.toString());
            }

            @Override
            public void onFailure(Call<PersonalInformationBean> call, Throwable t) {
            }
        });
    }

    /**
     * 桌面图标角标：聊天与公告的未读总数
     */
    public void uploadUnReadCount() {
        // The badge shows the combined unread count that LocalDataPackage reports.
        LauncherBadgeUtil.setLauncherBadge(LocalDataPackage.getInstance().getAllUnReadCountValues());
    }

    /**
     * 只刷新各项目的消息数（项目列表）
     */
    public void onlyGetMessage() {
        BaseActivityPresenter.getProjectList();
    }

    /**
     * 个人信息已完善且有当前项目时为 true；否则提示完善信息或创建项目
     */
    public boolean checkInfo() {
        // Type 0 asks the user to complete the profile and type 1 asks them to create a project.
        // An incomplete profile wins when both apply.
        final int type;
        if (!LocalDataPackage.getInstance().isInfoComplete()) {
            type = 0;
        } else if (TextUtils.isEmpty(LocalDataPackage.getInstance().getProjectId())) {
            type = 1;
        } else {
            return true;
        }
        CompleteInfoDialog dialog = new CompleteInfoDialog(this, type);
        dialog.setOnConfirmCallBack(new CompleteInfoDialog.OnConfirmCallBack() {
            @Override
            public void onConfirmCompleteInfo() {
                startActivity(new Intent(BaseActivity.this, FillPersonInfoActivity.class));
            }

            @Override
            public void onConfirmCreateProject() {
                Bundle mode = new Bundle();
                // The mode Bundle is placed inside the Intent under the same "fromWhere" key, so
                // CreateActivity receives it as a Bundle extra, not as a string.
                mode.putString("fromWhere", MyConstants.FROM_CREATE_NEW_PROJECT);
                startActivity(new Intent(BaseActivity.this, CreateActivity.class).putExtra("fromWhere", mode));
            }
        });
        dialog.show();
        // false tells the caller to stop the action it was guarding; confirming the dialog opens
        // the matching screen.
        return false;
    }

    /**
     * 推送的项目邀请：在当前页面上弹出邀请对话框
     */
    public void showInviteDialog(String body, final String strData) {
        // Parsing and showing the dialog both run on the UI thread, so this method can be called
        // from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = JSON.parseObject(strData);
                // An invitation names what the invitee is asked to do (createorg: bring a new unit).
                String type = json.containsKey("operationType") ? json.getString("operationType") : json.getString("type");
                // fastjson's getString returns null for a missing mailId or mobile, and the value
                // is passed on as is.
                new NewMsgDialog().showMsgDialog(json.getString("mailId"), json.getString("mobile"), type);
            }
        });
    }

    /**
     * 标题栏菜单：我的、设置、意见反馈、退出
     */
    private void showMenu(View anchor) {
        // A new popup is built on every tap. The manager and my-code entries do nothing, and the
        // mine and setting entries both open SettingActivity.
        WorkChainFolderPopupWindow menu = new WorkChainFolderPopupWindow(this, anchor);
        menu.setOnClickListener(new WorkChainFolderPopupWindow.OnClickListener() {
            @Override
            public void onManager() {
            }

            @Override
            public void onMine() {
                startActivity(new Intent(BaseActivity.this, SettingActivity.class));
            }

            @Override
            public void onSetting() {
                startActivity(new Intent(BaseActivity.this, SettingActivity.class));
            }

            @Override
            public void onQuit() {
                // Login data is cleared first, then every registered activity is closed, and
                // finally MainActivity is started.
                LocalDataPackage.getInstance().exitLogin();
                AppManager.getAppManager().finishAllActivity();
                startActivity(new Intent(BaseActivity.this, MainActivity.class));
            }

            @Override
            public void onMyCode() {
            }

            @Override
            public void onFeedback() {
                startActivity(new Intent(BaseActivity.this, FeedBackActivity.class));
            }
        });
        menu.show();
    }
}

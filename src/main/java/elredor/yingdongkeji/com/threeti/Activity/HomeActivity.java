package elredor.yingdongkeji.com.threeti.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.ProjectInfoBean;
import elredor.yingdongkeji.com.threeti.Custon.BadgeView;
import elredor.yingdongkeji.com.threeti.Fragment.ContactFragment;
import elredor.yingdongkeji.com.threeti.Fragment.HomeFragment;
import elredor.yingdongkeji.com.threeti.Fragment.ManageFragment;
import elredor.yingdongkeji.com.threeti.Fragment.MessageFragment;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragmentPage;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatUtils;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.UpdateDialogNew;
import elredor.yingdongkeji.com.threeti.approval.NewApprovalActivity;
import elredor.yingdongkeji.com.threeti.http.HttpData;
import elredor.yingdongkeji.com.threeti.newmessages.IndexMessageListActivity;
import elredor.yingdongkeji.com.threeti.presenter.BaseActivityPresenter;
import elredor.yingdongkeji.com.threeti.presenter.HomePresenter;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.service.ChatMessageListener;
import elredor.yingdongkeji.com.threeti.service.ChatMessageManager;
import elredor.yingdongkeji.com.threeti.service.MobileInfoUtils;
import elredor.yingdongkeji.com.threeti.service.WorkChainService;
import elredor.yingdongkeji.com.threeti.utils.APPUtils;
import elredor.yingdongkeji.com.threeti.utils.AppManager;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.MailCountRequest;
import elredor.yingdongkeji.com.threeti.utils.NetworkUtil;
import elredor.yingdongkeji.com.threeti.utils.PermissionsUtil;
import elredor.yingdongkeji.com.threeti.utils.PopWindowUtils;
import elredor.yingdongkeji.com.threeti.utils.ProJectUtils;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.SQLiteCacheHelp;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import elredor.yingdongkeji.com.threeti.utils.TabManager;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.UpdateManager;
import elredor.yingdongkeji.com.threeti.window.AffirmDialog;

public class HomeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "HomeActivity";
    public boolean isFront = false;
    @BindView(R.id.tabHomeIv)
    ImageView tabHomeIv;
    @BindView(R.id.tabLogIv)
    ImageView tabLogIv;
    @BindView(R.id.tabManagerIv)
    ImageView tabManagerIv;
    @BindView(R.id.tabPIv)
    ImageView tabPIv;
    @BindView(R.id.tabHomeTv)
    TextView tabHomeTv;
    @BindView(R.id.tabLogTv)
    TextView tabLogTv;
    @BindView(R.id.tabManagerTv)
    TextView tabManagerTv;
    @BindView(R.id.tabPTv)
    TextView tabPTv;
    @BindView(R.id.tabMsgIv)
    ImageView tabMsgIv;
    @BindView(R.id.tabMsgTv)
    TextView tabMsgTv;
    @BindView(R.id.iv_unread_mange)
    ImageView iv_unread_mange;
    @BindView(R.id.my_fragments)
    FrameLayout mMyFragments;
    @BindView(R.id.unreadIv)
    ImageView unreadIv;

    private PopupWindow popupWindow;
    private PublishFragmentPage mPublishFragmentPage;
    private MessageFragment mMessageFragment;
    private ContactFragment mBookFragment;
    private HomeFragment mHomeFragment;
    private ManageFragment manageFragment;
    private PopupWindow window;
    private SQLiteCacheHelp cacheHelp;
    private BadgeView chatBadgeView;
    private BadgeView approveBadgeView;
    private BadgeView spBadgeView;
    private BadgeView badgeView;
    private int fromWhere = -1000;
    private String intentPid;
    private String intentPtp;
    private String pushKey;
    private String scheduleTime = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d(TAG, "onWindowFocusChanged: fromWhere = -1000");
        if (hasFocus && fromWhere != -1000) {
            Log.d(TAG, "onWindowFocusChanged: 进入" + fromWhere);
            jumpLogic();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent: ");
        if (intent != null) {
            fromWhere = intent.getIntExtra("home_intent_key", -1000);
            intentPid = intent.getStringExtra("projectId");
            intentPtp = intent.getStringExtra("pushType");
            pushKey = intent.getStringExtra("pushKey");
            scheduleTime = intent.getStringExtra("scheduleTime");

        }
    }

    public void jumpLogic() {
        switch (fromWhere) {
            case 1:
                findViewById(R.id.tabLogClick).performClick();
                try {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mPublishFragmentPage != null) {
                                mPublishFragmentPage.showAppointDate(scheduleTime);
                            }
                        }
                    }, 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                jumpToDiary(2);
                break;
            case 3://转日志
                selectProject(intentPid, "gtDiary");
                break;
            case 4://转日程
                selectProject(intentPid, "gtSchedule");
                break;
            case 5:
                jumpToManager("", intentPtp, true);
                break;
            case 6:
                jumpToManager(intentPid, intentPtp, false);
                break;
            case 7://角色转换信息
                jumpToRoleConvert();
                break;
            case 8://切换到角色转换信息
                selectProject(intentPid, "roleConvert");
                break;
            case 9://切换项目
                selectProject(intentPid, "");
                break;
            case 10://成员邀请审批
                jumpToInviteJoinApprove();
                break;
            case 11://成员点击同意后切换到审批项目中
                selectProject(intentPid, "agreeJoinProject");
                break;
            case 12://跳转到消息列表
                jumpToEventChange();
                break;
            case 13://删除项目
                selectProject(intentPid, "deleteProject");
                break;
            case 101://聊天功能
                if (!intentPid.equalsIgnoreCase(LocalDataPackage.getInstance().getProjectId())) {
                    selectProject(intentPid, "HX-GO");
                }
                break;
            default:
                if (TextUtils.isEmpty(intentPid)) {
                    return;
                }
                selectProject(intentPid, "");
                break;
        }
        if (!TextUtils.isEmpty(pushKey)) {
            Log.d(TAG, "onNewIntent: 执行代码 tuisongAction:" + pushKey);
            tuisongAction(pushKey);
        }
        fromWhere = -1000;
    }

    //跳转界面消息列表界面
    private void jumpToEventChange() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.tabMsgClick).performClick();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(HomeActivity.this, IndexMessageListActivity.class);
                        intent.putExtra("position", 2);
                        startActivityForResult(intent, 1000);
                    }
                }, 200);
            }
        }, 200);

    }

    /**
     * 加入项目审批
     */
    private void jumpToInviteJoinApprove() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.tabManagerClick).performClick();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(HomeActivity.this, ApproverAvtivity.class);
                        startActivity(intent);
                    }
                }, 200);
            }
        }, 200);
    }

    /**
     * 角色转换信息消息列表
     */
    private void jumpToRoleConvert() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.tabManagerClick).performClick();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(HomeActivity.this, RoleMessageListActivity.class);
                        startActivity(intent);
                    }
                }, 200);
            }
        }, 200);
    }

    private void jumpToManager(String projectId, String pushType, boolean isCurrentProject) {
        if (isCurrentProject) {
            switch (pushType) {
                case "approvePeople"://跳转到成员审批
                    skipToManager(2);
                    break;
                case "approveLookPeople":
                    skipToManager(3);
                    break;
                default:
                    break;
            }
        } else {
            selectProject(projectId, pushType);
        }
    }

    private void skipToManager(final int type) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.tabManagerClick).performClick();
                Intent intent = new Intent(HomeActivity.this, NewApprovalActivity.class);
                intent.putExtra("jump_type", type);
                startActivity(intent);
            }
        }, 200);
    }

    @Override
    protected void initView() {
        SharedPrefUtil.putBoolean(LocationApplication.mContext, "isLogin", true);
        ListView project_list = (ListView) findViewById(R.id.project_list);
        if (project_list != null) {
            project_list.setOnItemClickListener(this);
        }
        PermissionsUtil.verifyStoragePermissions(this);
        RxBus.getInstance().register("refresh_unlook_countshow_copy").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                badgeView = MailCountRequest.getInstance().BadgeView(HomeActivity.this, badgeView, tabLogIv, MailCountRequest.getInstance().getMainCountBean().getCount1());
                chatBadgeView = MailCountRequest.getInstance().BadgeView(HomeActivity.this, chatBadgeView, tabMsgIv, ChatUtils.getInstance().getUnreadMsgCount(LocalDataPackage.getInstance().getProjectId()), "yTop");
                spBadgeView = MailCountRequest.getInstance().BadgeView(HomeActivity.this, spBadgeView, tabPIv, MailCountRequest.getInstance().getMainCountBean().getCount2(), "top");
                if (MailCountRequest.getInstance().getMainCountBean().getProjectApprove() > 0) {
                    iv_unread_mange.setVisibility(View.VISIBLE);
                } else {
                    iv_unread_mange.setVisibility(View.INVISIBLE);
                }
                setUnreadMsg(0);
                uploadUnReadCount();
            }
        });
        RxBus.getInstance().register("refresh_unlook_logorschudel").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                MailCountRequest.getInstance().getAllMailCount();
                onlyGetMessage();
            }
        });
        RxBus.getInstance().register("refresh_unlook_projectapprove").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                MailCountRequest.getInstance().getAllMailCount();
                LogUtils.i("推送数据：initView" + ChatUtils.getInstance().isLogin());

            }
        });
        if (!ChatUtils.getInstance().isLogin()) {
            ChatUtils.getInstance().loginChat();
        }
    }

    public void tuisongAction(String contentStr) {
        if (contentStr != null) {
            try {
                parseCustomContent(contentStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initData() {
        HomePresenter.getProjectFolderData(null, new HttpData<List<FileBean>>() {
            @Override
            public void initData(List<FileBean> data) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        super.initProjectList(false);
        requestVersionCode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A recreated activity gets its tabs back from the fragment manager; they are looked up by
        // tag so that no second copy is added over them.
        FragmentManager fragmentManager = getSupportFragmentManager();
        mPublishFragmentPage = (PublishFragmentPage) fragmentManager.findFragmentByTag("PublishFragmentPage");
        mMessageFragment = (MessageFragment) fragmentManager.findFragmentByTag("LogPageFragment");
        manageFragment = (ManageFragment) fragmentManager.findFragmentByTag("ManageFragment");
        mBookFragment = (ContactFragment) fragmentManager.findFragmentByTag("ContactFragment");
        mHomeFragment = (HomeFragment) fragmentManager.findFragmentByTag("HomeFragment");
        cacheHelp = new SQLiteCacheHelp(this);
        TabManager.getInstance().addIcon(tabHomeIv, tabMsgIv, tabManagerIv, tabLogIv, tabPIv);
        TabManager.getInstance().addTitle(tabHomeTv, tabMsgTv, tabManagerTv, tabLogTv, tabPTv);
        TabManager.getInstance().selectTab(tabHomeIv);
        findViewById(R.id.tabLogClick).performClick();

        getTheWhitelistPermissions();
        if (LocalDataPackage.getInstance().getProjectId().isEmpty()) {
            if (LocalDataPackage.getInstance().getPhoneNum().equals(SharedPrefUtil.
                    getString(HomeActivity.this, "old_phone_num", ""))) {
                LocalDataPackage.getInstance().setProjectId(SharedPrefUtil.
                        getString(HomeActivity.this, "old_projectid", "")
                        , false);
                fragmentCallback();
                SharedPrefUtil.putString(HomeActivity.this, "old_phone_num", LocalDataPackage.getInstance().getPhoneNum());
                SharedPrefUtil.putString(HomeActivity.this, "old_projectid", LocalDataPackage.getInstance().getProjectId());
            } else {
                getDefaultProjectId();
            }
        } else {
            fragmentCallback();
        }
        ChatMessageManager.getInstance().addOnMessageListener(msgListener);

        Intent intent = new Intent(this, WorkChainService.class);
        startService(intent);
        RxBus.getInstance().register("swichproject").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o != null) {
                    String projectName = o.toString();
                    View mBaseMenu = findViewById(R.id.view_showw_pop);
                    PopWindowUtils.swichPeojectPop(HomeActivity.this, mBaseMenu, projectName);
                    projectNameTv.setText(projectName);
                }
            }
        });
        RxBus.getInstance().register("delete_refresh_project").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                getDefaultProjectId();
            }
        });
        String pushKey = getIntent().getStringExtra("pushKey");
        LogUtils.i("推送数据：create:" + pushKey);
        if (!TextUtils.isEmpty(pushKey)) {
            tuisongAction(pushKey);
        }
        String jumpStr = SharedPrefUtil.getString(HomeActivity.this, "getui_jumpkey", "");
        if (!TextUtils.isEmpty(jumpStr)) {
            tuisongAction(jumpStr);
        }
        RxBus.getInstance().register("updateProjectList").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                HomeActivity.super.initProjectList(false);
            }
        });

        RxBus.getInstance().register("gtSwitchProject").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                Log.d(TAG, "call: " + o);
                if (o == null)
                    return;
                switch (o.toString()) {
                    case "gtSchedule":
                        jumpToDiary(1);
                        break;
                    case "gtDiary":
                        jumpToDiary(2);
                        break;
                    case "approvePeople":
                        skipToManager(2);
                        break;
                    case "approveLookPeople":
                        skipToManager(3);
                        break;
                    case "roleConvert"://角色转换
                        jumpToRoleConvert();
                        break;
                    case "agreeJoinProject"://成员审批
                        jumpToInviteJoinApprove();
                        break;
                }
            }
        });

    }

    private void getTheWhitelistPermissions() {
        String whiteList = cacheHelp.readable().query("0", "白名单");
        switch (whiteList) {
            case "白名单已开启"://已开启白名单,不提醒
                break;
            case "忽略"://已忽略,不提醒
                break;
            case "下次提醒我"://下次提醒我,导航至获取界面
                bootTheUserToOpenPermissions();
                break;
            default://没有获取过白名单,导航至获取界面
                bootTheUserToOpenPermissions();
                break;
        }
    }

    //引导用户开启白名单
    private void bootTheUserToOpenPermissions() {
        final AffirmDialog dialog = new AffirmDialog(HomeActivity.this);
        dialog.setTitle("提醒：");
        dialog.setMessage("为了更好的体验App，及时接收消息，链工作提示您将App加入白名单！是否前往设置开启？");
        dialog.setCancel("忽略");
        dialog.setAffirm("去设置");
        dialog.show();
        dialog.setOnMultipleClickListener(new AffirmDialog.OnMultipleClickListener() {
            @Override
            public void onAffirm() {
                cacheHelp.writable().insert("0", "白名单", "白名单已开启").commit();
                MobileInfoUtils.jumpStartInterface(HomeActivity.this);
            }

            @Override
            public void onCancel() {
                cacheHelp.writable().insert("0", "白名单", "忽略");
                showLoseDialog();
            }
        });
    }

    private void showLoseDialog() {
        final AffirmDialog dialog = new AffirmDialog(HomeActivity.this);
        dialog.setTitle("");
        dialog.setMessage("您忽略了设置白名单！当App被杀死后将无法正常收到消息！");
        dialog.setCancel("忽略");
        dialog.setAffirm("下次提醒我");
        dialog.show();
        dialog.setOnMultipleClickListener(new AffirmDialog.OnMultipleClickListener() {
            @Override
            public void onAffirm() {//下次提醒
                cacheHelp.writable().insert("0", "白名单", "下次提醒我").commit();
            }

            @Override
            public void onCancel() {//忽略
                cacheHelp.writable().insert("0", "白名单", "忽略").commit();
            }
        });
    }

    //页面跳转,日程 跳转日程页面 日志 跳转日志页面
    private void jumpToDiary(int type) {
        Log.d(TAG, "skipToDiary: ");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.tabLogClick).performClick();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mPublishFragmentPage != null) {
                            if (type == 1) {
                                mPublishFragmentPage.showSheduleFragment();
                            }
                            if (type == 2) {
                                mPublishFragmentPage.showOtherLog();
                            }
                        }
                    }
                }, 300);
            }
        }, 500);
    }

    @OnClick({R.id.tabLogClick, R.id.tabMsgClick, R.id.tabManagerClick, R.id.tabHomeClick, R.id.tabAddressClick})
    public void onViewClicked(View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hide(fragmentTransaction);
        switch (view.getId()) {
            case R.id.tabLogClick:
                if (mPublishFragmentPage == null) {
                    mPublishFragmentPage = new PublishFragmentPage();
                    fragmentTransaction.add(R.id.my_fragments, mPublishFragmentPage, "PublishFragmentPage");
                } else {
                    fragmentTransaction.show(mPublishFragmentPage);
                }
                TabManager.getInstance().selectTab(tabLogIv);
                break;
            case R.id.tabMsgClick:
                if (mMessageFragment == null) {
                    mMessageFragment = new MessageFragment();
                    fragmentTransaction.add(R.id.my_fragments, mMessageFragment, "LogPageFragment");
                } else {
                    fragmentTransaction.show(mMessageFragment);
                }
                TabManager.getInstance().selectTab(tabMsgIv);
                RxBus.getInstance().post("refresh_conversation_fragment", "reset");
                break;
            case R.id.tabManagerClick:
                if (manageFragment == null) {
                    manageFragment = new ManageFragment();
                    fragmentTransaction.add(R.id.my_fragments, manageFragment, "ManageFragment");
                } else {
                    fragmentTransaction.show(manageFragment);
                }
                TabManager.getInstance().selectTab(tabManagerIv);
                break;
            case R.id.tabAddressClick:
                if (mBookFragment == null) {
                    mBookFragment = new ContactFragment();
                    fragmentTransaction.add(R.id.my_fragments, mBookFragment, "ContactFragment");
                } else {
                    RxBus.getInstance().post("contact", LocalDataPackage.getInstance().getProjectId());
                    fragmentTransaction.show(mBookFragment);
                }
                TabManager.getInstance().selectTab(tabPIv);
                break;
            case R.id.tabHomeClick:
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.my_fragments, mHomeFragment, "HomeFragment");
                } else {
                    fragmentTransaction.show(mHomeFragment);
                }
                TabManager.getInstance().selectTab(tabHomeIv);
                break;
            default:
                break;

        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有fragment
     *
     * @param fragmentTransaction
     */
    private void hide(FragmentTransaction fragmentTransaction) {
        if (mHomeFragment != null) {
            fragmentTransaction.hide(mHomeFragment);
        }
        if (mMessageFragment != null) {
            fragmentTransaction.hide(mMessageFragment);
        }
        if (mBookFragment != null) {
            fragmentTransaction.hide(mBookFragment);
        }
        if (mPublishFragmentPage != null) {
            fragmentTransaction.hide(mPublishFragmentPage);
        }
        if (manageFragment != null) {
            fragmentTransaction.hide(manageFragment);
        }
    }

    private void fragmentCallback() {
        if (mHomeFragment != null) {
            mHomeFragment.onRefresh();
        }
        if (mPublishFragmentPage != null) {
            mPublishFragmentPage.onRefresh();
        }
        if (manageFragment != null) {
            manageFragment.onRefresh();
        }
    }

    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUitl.showCenter("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(true);
        }
    }

    public void getDefaultProjectId() {
        Log.d(TAG, "获取默认项目: 发起请求 ");
        String data = cacheHelp.readable().query(LocalDataPackage.getInstance().getProjectId(), "project/defaultCreateTimeProject");
        if (!TextUtils.isEmpty(data)) {
            ProjectInfoBean.DataBean projectInfoBean = JSON.parseObject(data, ProjectInfoBean.DataBean.class);
            super.setMenuTitleStatus(projectInfoBean.getShortName(), true);
            fragmentCallback();
        }
        ApiService apiService = RetrofitUtils.
                newRetrofitInstance().create(ApiService.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("size", "1");
        map.put("page", "1");
        Call<ProjectInfoBean> call = apiService.getDefaultProjectId(map);
        call.enqueue(new retrofit2.Callback<ProjectInfoBean>() {
            @Override
            public void onResponse(Call<ProjectInfoBean> call, Response<ProjectInfoBean> response) {
                Log.d(TAG, "获取默认项目: 返回结果");
                if (response.code() == 200) {
                    try {
                        if (response.code() == 200 && response.body() != null && response.body().getData().size() != 0) {
                            ProjectInfoBean.DataBean projectInfoBean = response.body().getData().get(0);
                            cacheHelp.writable().insert(projectInfoBean.getProjectId(), "project/defaultCreateTimeProject",
                                    JSON.toJSONString(projectInfoBean)).commit();
                            LocalDataPackage.getInstance().setProjectId(projectInfoBean.getProjectId(), false);
                            LocalDataPackage.getInstance().setProjectShortName(projectInfoBean.getShortName());

                            LocalDataPackage.getInstance().setProjectRemark("");
                            if (!TextUtils.isEmpty(projectInfoBean.getBeizhu())) {
                                LocalDataPackage.getInstance().setProjectRemark(projectInfoBean.getBeizhu());
                            }
                            HomeActivity.super.setMenuTitleStatus(projectInfoBean.getShortName(), true);
                            BaseActivityPresenter.getProjectList();
                            fragmentCallback();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ProjectInfoBean> call, Throwable t) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        projectListClose();
        if (window != null && window.isShowing()) {
            window.dismiss();
            window = null;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return super.onTouchEvent(event);
    }

    private void projectListClose() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pop_friend_jduge:
                startActivity(new Intent(this, ApproverAvtivity.class));
                break;
            case R.id.tv_pop_add_friend:
                startActivity(new Intent(this, NewInviteJoinProjectActivity.class));
                break;
            case R.id.tv_pop_role:
                startActivity(new Intent(this, RoleMessageListActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissPopupWindow();
    }

    /**
     * 销毁popupWindow
     */
    private void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            DialogUtils.getInstance().showPermissionView(this, Manifest.permission.RECORD_AUDIO);
        }
    }

    @Override
    protected void onDestroy() {
        RxBus.getInstance().unregister("refresh_unlook_countshow_copy");
        RxBus.getInstance().unregister("refresh_unlook_logorschudel");
        RxBus.getInstance().unregister("projectFile");
        RxBus.getInstance().unregister("swichproject");
        RxBus.getInstance().unregister("delete_refresh_project");
        RxBus.getInstance().unregister("refresh_unlook_projectapprove");
        ChatMessageManager.getInstance().removeMessageListener(msgListener);
        super.onDestroy();
    }

    // 聊天消息监听
    ChatMessageListener msgListener = new ChatMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> list) {
            ChatUtils.getInstance().checkConversationToDB();
            for (final EMMessage message : list) {
                if (EaseUserUtils.isCurrentProject(message, LocalDataPackage.getInstance().getProjectId())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RxBus.getInstance().post("refresh_conversation_fragment", message);
                        }
                    });
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.getInstance().post("refresh_unlook_countshow", message);
                    }
                });
            }
        }
    };

    /**
     * 解析推送过来的自定义数据
     */
    private void parseCustomContent(String customContentString) throws Exception {
        if (!TextUtils.isEmpty(customContentString)) {
            try {
                JSONObject customJson = new JSONObject(customContentString);
                String operationType = null;
                String type = null;
                String projectId = null;
                String mobile = null;
                String mailId = null;
                if (!customJson.isNull("operationType")) {
                    operationType = customJson.getString("operationType");
                }
                if (!customJson.isNull("type")) {
                    type = customJson.getString("type");
                }
                if (!customJson.isNull("projectId")) {
                    projectId = customJson.getString("projectId");
                }
                if (!customJson.isNull("mobile")) {
                    mobile = customJson.getString("mobile");
                }
                if (!customJson.isNull("mailId")) {
                    mailId = customJson.getString("mailId");
                }

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (type != null) {
                    LogUtils.i("推送跳转：" + type + "==" + mailId + "--" + mobile);
                    switch (type) {
                        case "inviteJoinProject":
                            if (!TextUtils.isEmpty(projectId)) {
                                if (TextUtils.equals("createorg", operationType)) {
                                    AcceptApproverActivity.startActionPush(HomeActivity.this, mailId, mobile);
                                } else {
                                    InviteMesageActivity.startActionPush(HomeActivity.this, mailId, mobile, "");
                                }

                            } else {
                                return;
                            }
                            break;
                        case "message"://消息
                            if (!TextUtils.isEmpty(projectId)) {
                                if (!ProJectUtils.isCurrentProject(projectId)) {
                                    BaseActivityPresenter.getProjectInfo(HomeActivity.this, projectId);
                                }
                                hide(fragmentTransaction);
                                if (mMessageFragment == null) {
                                    mMessageFragment = new MessageFragment();
                                    fragmentTransaction.add(R.id.my_fragments, mMessageFragment, "LogPageFragment");
                                } else {
                                    fragmentTransaction.show(mMessageFragment);
                                }
                                TabManager.getInstance().selectTab(tabMsgIv);
                                fragmentTransaction.commit();
                            } else {
                                return;
                            }
                            break;
                        case "schedule"://日程
                            if (!TextUtils.isEmpty(projectId)) {
                                if (!ProJectUtils.isCurrentProject(projectId)) {
                                    BaseActivityPresenter.getProjectInfo(HomeActivity.this, projectId);
                                }
                                hide(fragmentTransaction);
                                if (mPublishFragmentPage == null) {
                                    mPublishFragmentPage = new PublishFragmentPage();
                                    fragmentTransaction.add(R.id.my_fragments, mPublishFragmentPage, "PublishFragmentPage");
                                } else {
                                    fragmentTransaction.show(mPublishFragmentPage);
                                }
                                try {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPublishFragmentPage.showSheduleFragment();
                                        }
                                    }, 300);
                                } catch (Exception e) {

                                }
                                TabManager.getInstance().selectTab(tabLogIv);
                                fragmentTransaction.commitAllowingStateLoss();
                            } else {
                                return;
                            }
                            break;
                        case "diary"://日志
                            findViewById(R.id.tabLogClick).performClick();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mPublishFragmentPage != null) {
                                        mPublishFragmentPage.showOtherLog();
                                    }
                                }
                            }, 300);
                            break;
                        case "projectApprove":
                            break;
                        case "agreeProjectApprove":
                            break;
                        case "refuseProjectApprove":
                            break;
                        case "agreeJoinProject":
                            break;
                        case "roleconvert"://角色转换
                            if (!TextUtils.isEmpty(projectId)) {
                                if (!ProJectUtils.isCurrentProject(projectId)) {
                                    BaseActivityPresenter.getProjectInfo(HomeActivity.this, projectId);
                                }
                                RoleMessageListActivity.startActionPush(HomeActivity.this, projectId);
                            } else {
                                return;
                            }
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        SharedPrefUtil.putString(HomeActivity.this, "getui_jumpkey", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        RxBus.getInstance().post("refresh_conversation_fragment", "reset");
        getUserInformation();
        if (!TextUtils.isEmpty(LocalDataPackage.getInstance().getProjectId()))
            MailCountRequest.getInstance().getAllMailCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
    }

    /**
     * 获取版本号
     */
    private void requestVersionCode() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showShort("手机信号不佳，请检查您的网络连接!");
        }
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("typeKey", "android");
        Call<MessageInfoBean> call = apiService.getServerVersionCode(map);
        call.enqueue(new retrofit2.Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                if (response.body() != null) {
                    if (200 == response.body().getCode()) {
                        String json = JsonUtil.parseMapToJson(response.body().getData());
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String verCode = (jsonObject.getString("versionCode")).trim();
                            String verName = (jsonObject.getString("versionName")).trim();
                            String status = (jsonObject.getString("status")).trim();
                            String downUrl = jsonObject.getString("downloadPath");
                            String desc = jsonObject.getString("desc");
                            if (downUrl != null && desc != null) {
                                versionMethod(verCode, verName, status, downUrl, desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {

            }
        });
    }

    private void versionMethod(String verCode, String verName, String status/*1表示强制更新*/, final String downLoadUrl, String desc) {
        final int versionCode = Integer.parseInt(verCode);
        final int statusCode = Integer.parseInt(status);
        if (versionCode > APPUtils.getVersionCode(this)) {
            new UpdateDialogNew(this, verName, desc, new UpdateDialogNew.UpdateClickListener() {
                @Override
                public void onClick(UpdateDialogNew dialog, boolean confirm) {
                    if (confirm) {
                        UpdateManager updateManager = new UpdateManager(HomeActivity.this, downLoadUrl, "xiaoguan");
                        updateManager.showDownloadDialog(dialog.getProgressBar());
                    } else {
                        switch (statusCode) {
                            case 1:
                                LocalDataPackage.getInstance().exitLogin();
                                AppManager.getAppManager().AppExit(HomeActivity.this, false);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }).show();
        }
    }


    public void setUnreadMsg(int num) {

    }

    public void switchHome() {
        findViewById(R.id.tabLogClick).performClick();
        super.setMenuTitleStatus(TextUtils.isEmpty(LocalDataPackage.getInstance().getProjectRemark()) ?
                LocalDataPackage.getInstance().getProjectShortName()
                : LocalDataPackage.getInstance().getProjectRemark(), true);

    }

    public boolean isFront() {
        return mMessageFragment != null && mMessageFragment.isVisible() && isFront;
    }
}

/*
 * Drives the login screen. At startup it asks the server for the latest app version, then either
 * offers an update or, if LocalDataPackage still marks a session as logged in, goes straight to
 * HomeActivity. Manual login checks the phone and password fields and sends them through
 * RequestMethods with this activity as the Retrofit callback. On success it stores the user id and
 * phone in preferences and LocalDataPackage, binds the push alias and opens HomeActivity. Up to
 * three used phone numbers with their names are kept as a serialized JSON list under the
 * "loginPhoneNum" preference, which fills the fields, the name label and the history popup.
 */
package elredor.yingdongkeji.com.threeti;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Activity.FragmentGather;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.RegisterPage;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.HistoryPhoneNumEntity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.LoginResponse;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.View.UpdateDialogNew;
import elredor.yingdongkeji.com.threeti.adapter.HistoryPhoneNumAdapter;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.APPUtils;
import elredor.yingdongkeji.com.threeti.utils.AnimationUtils;
import elredor.yingdongkeji.com.threeti.utils.AppManager;
import elredor.yingdongkeji.com.threeti.utils.Commonutils;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.NetworkUtil;
import elredor.yingdongkeji.com.threeti.utils.PermissionsUtil;
import elredor.yingdongkeji.com.threeti.utils.PopWindowUtils;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import elredor.yingdongkeji.com.threeti.utils.StatusBarUtil;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.UpdateManager;

/**
 * Implements Callback<LoginResponse> so that the login request started from the login button
 * reports straight back to onResponse and onFailure below.
 */
public class MainActivity extends BaseActivity implements Callback<LoginResponse> {
    long firstTime;
    @BindView(R.id.login_name)
    EditText mLoginName;
    @BindView(R.id.login_pwd)
    EditText mLoginPaw;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.login_register)
    TextView mLoginRegister;
    @BindView(R.id.login_forget)
    TextView mLoginForget;
    @BindView(R.id.img_show_pwd)
    ImageView mShowPwd;
    @BindView(R.id.img_open_phone_list)
    ImageView mShowHistoryPhone;
    @BindView(R.id.ll_open_phone_list)
    LinearLayout mOpenHistoryPhone;
    @BindView(R.id.tv_login_name)
    TextView mLoginUserName;
    private Intent intent = new Intent();
    private PromptDialog mPdInstance;
    /**
     * Push service class passed to PushManager.initialize on every onResume.
     */
    private Class userPushService = DemoPushService.class;
    private SharedPreferences mLogin;
    private String userName;
    private String pwd;
    /**
     * True while the password is shown as plain text; flipped each time the eye icon is clicked.
     */
    private boolean IS_SHOW_PWD = false;
    @BindView(R.id.login_line)
    View mLoginLine;

    private boolean isLoginFlag = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_page;
    }

    /**
     * Setup runs only when the launching intent does not carry FLAG_ACTIVITY_BROUGHT_TO_FRONT; in
     * that case the activity finishes at once without binding views. Otherwise views are bound
     * before the animation helpers use them, the version check is started, and AppManager closes
     * the other activities.
     */
    @Override
    protected void initView() {

        if (!((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)) {
            ButterKnife.bind(this);

            requestVersionCode();

            AnimationUtils.viewSetClickAnimation(mBtnNext);

            AnimationUtils.viewSetClickAnimation(mLoginRegister);

            AnimationUtils.viewSetClickAnimation(mLoginForget);

            AppManager.getAppManager().finishOtherActivity("MainActivity");
        } else {
            finish();
            return;
        }
    }

    /**
     * Auto-login check: opens HomeActivity only when LocalDataPackage holds a non-empty phone and
     * user id and its login flag is set, and otherwise leaves the user here. It is reached only
     * from versionMethod, so a failed or malformed version reply means no auto-login.
     */
    private void loginAction(boolean flag) {
        isLoginFlag = flag;
        if (!LocalDataPackage.getInstance().getPhoneNum().isEmpty()
                && !LocalDataPackage.getInstance().getUserId().isEmpty()
                && LocalDataPackage.getInstance().isLogin()) {
            toMainActivity(false);
        }
    }

    /**
     * Binds the push alias, opens HomeActivity and finishes this screen so Back from home does not
     * return here; isLoginNow is true after a fresh server login and false for a restored session.
     */
    private void toMainActivity(boolean isLoginNow) {
        setGETUITag(isLoginNow);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * For a fresh login, the alias for the user id in LocalDataPackage is unbound first and bound
     * again on a background thread about 5.1 s later; for a restored session it is bound at once.
     * onResponse stores the new id before calling this, so both calls use the newly logged-in id.
     */
    private void setGETUITag(final boolean isLoginNow) {
        if (isLoginNow) {
            PushManager.getInstance().unBindAlias(this, LocalDataPackage.getInstance().getUserId(), false);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(5100);
                    } catch (InterruptedException e) {
                        // If interrupted, the trace is printed and the alias is bound without
                        // waiting out the rest of the delay.
                        e.printStackTrace();
                    }
                    PushManager.getInstance().bindAlias(MainActivity.this, LocalDataPackage.getInstance().getUserId());
                    LogUtils.i("pushManager：isLoginNow：" + LocalDataPackage.getInstance().getUserId());
                }
            }.start();
        } else {
            PushManager.getInstance().bindAlias(this, LocalDataPackage.getInstance().getUserId());
            LogUtils.i("pushManager：" + LocalDataPackage.getInstance().getUserId());
        }
    }

    @Override
    protected void initData() {
        //申请读写权限
        PermissionsUtil.verifyStoragePermissions(this);
    }

    @Override
    protected boolean isNeedShow() {
        return false;
    }

    /**
     * The push SDK is initialized and DemoIntentService registered on every resume, not only on
     * first creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //个推
        PushManager.getInstance().initialize(getApplicationContext(), userPushService);
        //个推注册消息服务
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), DemoIntentService.class);
    }

    /**
     * Restores the newest saved login on every start; the last list entry is the newest because
     * savePhone appends new numbers and moves a reused one to the end.
     */
    @Override
    protected void onStart() {
        super.onStart();

        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.project_diban));
        StatusBarUtil.setLightMode(this);


        try {
            Object historyObj = Commonutils.deSerialization(SharedPrefUtil.getString(this, "loginPhoneNum", ""));
            if (historyObj != null) {
                mOpenHistoryPhone.setVisibility(View.VISIBLE);
                // The TypeToken carries the full List<HistoryPhoneNumEntity> type, including the
                // element type that generics would otherwise erase.
                List<HistoryPhoneNumEntity> data = (List<HistoryPhoneNumEntity>) JsonUtil.parseJsonToList(historyObj.toString(), new TypeToken<List<HistoryPhoneNumEntity>>() {
                }.getType());
                // An empty saved list makes data.size() - 1 equal -1, so get throws and the catch
                // below runs.
                mLoginName.setText(data.get(data.size() - 1).getPhoneNum());
                mLoginUserName.setText(data.get(data.size() - 1).getUserName());
            }


        } catch (Exception e) {
            // Any failure while reading, parsing or indexing the history leaves the dropdown
            // toggle INVISIBLE, which keeps its space in the layout.
            mOpenHistoryPhone.setVisibility(View.INVISIBLE);
            e.printStackTrace();
        }

    }

    @Override
    protected void initListener() {
        // Watches the phone field so that a complete number can be matched against the saved
        // history.
        mLoginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an 11-character string that also passes RegexUtils.isMobileExact is looked
                // up; a partial entry such as "1381234" just hides the name label.
                if (s.toString().length() == 11 && RegexUtils.isMobileExact(s.toString())) {
                    try {
                        Object historyObj = Commonutils.deSerialization(SharedPrefUtil.getString(MainActivity.this, "loginPhoneNum", ""));
                        if (historyObj != null) {
                            List<HistoryPhoneNumEntity> data = (List<HistoryPhoneNumEntity>) JsonUtil.parseJsonToList(historyObj.toString(), new TypeToken<List<HistoryPhoneNumEntity>>() {
                            }.getType());
                            for (int i = 0; i < data.size(); i++) {
                                // A matching entry copies its name into the label but sets it
                                // GONE, so no path in this watcher makes the label visible.
                                if (data.get(i).getPhoneNum().equals(s.toString())) {
                                    mLoginUserName.setText(data.get(i).getUserName());
                                    mLoginUserName.setVisibility(View.GONE);
                                }
                            }

                        }

                    } catch (Exception e) {
                        // A failure while reading the history also hides the label.
                        mLoginUserName.setVisibility(View.INVISIBLE);
                        e.printStackTrace();
                    }

                } else {
                    mLoginUserName.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick({2131690198, 2131690203, 2131690205, 2131690206, 2131690207, 2131690204, 2131690199})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_open_phone_list:
                // The popup is rebuilt on each click: the history is parsed again and shown in a
                // SuperRecyclerView with refresh and load-more turned off. Picking an entry fills
                // both phone and name, then closes the popup. With no saved history nothing opens.
                try {
                    Object historyObj = Commonutils.deSerialization(SharedPrefUtil.getString(this, "loginPhoneNum", ""));
                    if (historyObj != null) {
                        List<HistoryPhoneNumEntity> data = (List<HistoryPhoneNumEntity>) JsonUtil.parseJsonToList(historyObj.toString(), new TypeToken<List<HistoryPhoneNumEntity>>() {
                        }.getType());
                        // The popup is positioned using the dropdown icon and mLoginLine.
                        View historyPhonePopWindow = PopWindowUtils.showHistoryPhonePopWindow(this, mShowHistoryPhone, mLoginLine, R.layout.history_phone_num);
                        SuperRecyclerView superRecyclerView = (SuperRecyclerView) historyPhonePopWindow.findViewById(R.id.super_recycle_view);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        superRecyclerView.setLayoutManager(layoutManager);
                        superRecyclerView.setRefreshEnabled(false);
                        superRecyclerView.setLoadMoreEnabled(false);
                        HistoryPhoneNumAdapter historyPhoneNumAdapter = new HistoryPhoneNumAdapter(this, data);
                        superRecyclerView.setAdapter(historyPhoneNumAdapter);
                        historyPhoneNumAdapter.setHistoryLognInfoListener(new HistoryPhoneNumAdapter.HistoryLognInfoListener() {
                            @Override
                            public void getHIistoryInfo(HistoryPhoneNumEntity info) {
                                mLoginName.setText(info.getPhoneNum());
                                mLoginUserName.setText(info.getUserName());
                                PopWindowUtils.closePopwindow(MainActivity.this);
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

                break;
            // Switches the password field between plain and masked text and swaps the eye icon to
            // match.
            case R.id.img_show_pwd:
                if (!IS_SHOW_PWD) {
                    mLoginPaw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    IS_SHOW_PWD = true;
                    mShowPwd.setBackgroundResource(R.mipmap.pwd_show);
                } else {
                    mShowPwd.setBackgroundResource(R.mipmap.pwd_invisible);
                    mLoginPaw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    IS_SHOW_PWD = false;
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                mLoginPaw.setSelection(mLoginPaw.getText().toString().length());
                break;

            case R.id.btn_next:

                // Checks run in order, empty account, empty password, then phone format, and only
                // the first failure is toasted; for example account "12345" with any password gets
                // the phone-format toast. Valid input is sent with the fixed "1" argument and this
                // activity as the callback.
                userName = mLoginName.getText().toString();
                pwd = mLoginPaw.getText().toString();

                if (userName.isEmpty()) {
                    ToastUitl.showShort("账号不能为空");
                } else if (pwd.isEmpty()) {
                    ToastUitl.showShort("密码不能为空");
                } else if (!RegexUtils.isMobileExact(userName)) {
                    ToastUitl.showShort("请输入正确的手机号");
                } else {
                    RequestMethods.getInstance().login(this, userName, pwd, "1", this);
                }
                break;
            case R.id.login_register:

                Intent inte = new Intent(this, FragmentGather.class);
                startActivity(inte);
                break;
            //忘记密码
            case R.id.login_forget:
               FLAG = false;
                Intent intent = new Intent(this, RegisterPage.class);
                startActivity(intent);
                break;
        }
    }

    private boolean FLAG;

    /**
     * A missing body gives the network error toast, and an outer code other than 200 shows the
     * server's message. Under outer code 200 the user fields come from data.data when the nested
     * data also reports 200, and from data itself otherwise. In both cases the stored phone is the
     * text the user typed, while the history entry uses the mobile the server returned.
     */
    @Override
    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
        if (response == null || response.body() == null) {
            ToastUitl.showShort(getResources().getString(R.string.error_net_string));
            return;
        }
        if (response.body().getCode() == 200) {
            if (response != null && response.body() != null && response.body().getData() != null && response.body().getData().getCode() == 200) {
                LogUtils.i("登录数据：" + JsonUtil.parseMapToJson(response.body().getData()));
                // A nested 200 with no user data does nothing, leaving the user on this screen
                // with no message.
                if (response.body().getData().getData() != null) {
                    savePhone(response.body().getData().getData().getMobile(), response.body().getData().getData().getName());
                    // The id and phone go both to preferences and to LocalDataPackage, whose
                    // values loginAction checks; they are set before toMainActivity because
                    // setGETUITag reads the user id from LocalDataPackage.
                    SharedPrefUtil.putString(MainActivity.this, "userId", response.body().getData().getData().getId());
                    SharedPrefUtil.putString(MainActivity.this, "phonenum", mLoginName.getText().toString());
                    LocalDataPackage.getInstance().setUserId(response.body().getData().getData().getId());
                    LocalDataPackage.getInstance().setPhoneNum(mLoginName.getText().toString());
                    LocalDataPackage.getInstance().setLoginPhone(mLoginName.getText().toString());
                    LocalDataPackage.getInstance().setUserName(response.body().getData().getData().getName());
                    toMainActivity(true);
                }
            } else if (response != null && response.body() != null && response.body().getData() != null) {
                savePhone(response.body().getData().getMobile(), response.body().getData().getName());
                SharedPrefUtil.putString(MainActivity.this, "userId", response.body().getData().getId());
                SharedPrefUtil.putString(MainActivity.this, "phonenum", mLoginName.getText().toString());
                LocalDataPackage.getInstance().setUserId(response.body().getData().getId());
                LocalDataPackage.getInstance().setPhoneNum(mLoginName.getText().toString());
                LocalDataPackage.getInstance().setLoginPhone(mLoginName.getText().toString());
                LocalDataPackage.getInstance().setUserName(response.body().getData().getName());
                toMainActivity(true);
            }
        } else {

            ToastUtils.showShort(response.body().getMsg());
        }

    }

    /**
     * 存储登录过的手机信息
     *
     * @param mobile
     * @param name
     */
    private void savePhone(String mobile, String name) {
        // Keeps at most three history entries, newest last, and writes nothing unless both mobile
        // and name are non-empty.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(name)) {
            try {
                //这是登录过的电话号码保存到本地,如果是第一次直接保存到本地,如果保存过,判断是否重复保存
                Object historyObj = Commonutils.deSerialization(SharedPrefUtil.getString(this, "loginPhoneNum", ""));
                //第一次保存
                if (historyObj == null) {
                    List<HistoryPhoneNumEntity> data = new ArrayList<>();
                    HistoryPhoneNumEntity entity = new HistoryPhoneNumEntity();
                    entity.setPhoneNum(mobile);
                    entity.setUserName(name);
                    data.add(entity);
                    String s = JsonUtil.parseMapToJson(data);
                    try {
                        SharedPrefUtil.putString(this, "loginPhoneNum", Commonutils.serialize(s));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    List<HistoryPhoneNumEntity> objects = (List<HistoryPhoneNumEntity>) JsonUtil.parseJsonToList(historyObj.toString(), new TypeToken<List<HistoryPhoneNumEntity>>() {
                    }.getType());
                    String s1 = JsonUtil.parseMapToJson(objects);

                    //新号码登录
                    if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(mobile) && !FragmentGather.containsPhone(objects, mobile)) {
                        HistoryPhoneNumEntity entity = new HistoryPhoneNumEntity();
                        entity.setPhoneNum(mobile);
                        entity.setUserName(name);
                        objects.add(entity);
                        // New numbers are appended, and once the list passes three the oldest at
                        // index 0 is dropped: [A, B, C] plus D becomes [B, C, D].
                        if (objects.size() > 3) {
                            objects.remove(0);
                        }
                        String s = JsonUtil.parseMapToJson(objects);
                        try {
                            SharedPrefUtil.putString(this, "loginPhoneNum", Commonutils.serialize(s));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A known number gets its latest name and is moved to the end so onStart
                        // shows it next time; the way it is moved depends on the list size.
                        List<HistoryPhoneNumEntity> dataList = new ArrayList<>();
                        if (objects.size() >= 3) {
                            for (int i = 0; i < objects.size(); i++) {
                                if (objects.get(i).getPhoneNum().equals(mobile)) {

                                    HistoryPhoneNumEntity entity = new HistoryPhoneNumEntity();
                                    entity.setPhoneNum(mobile);
                                    entity.setUserName(name);
                                    objects.set(i, entity);
                                    HistoryPhoneNumEntity entity1 = objects.get(0);
                                    HistoryPhoneNumEntity entity2 = objects.get(1);
                                    HistoryPhoneNumEntity entity3 = objects.get(2);
                                    // With three entries the matched one ends last: matching A in
                                    // [A, B, C] gives [C, B, A], matching B gives [C, A, B], and
                                    // matching C keeps the order.
                                    if (i == 0) {
                                        objects.set(0,entity3);
                                        objects.set(1,entity2);
                                        objects.set(2,entity1);
                                    }else if (i==1){
                                        objects.set(0,entity3);
                                        objects.set(1,entity1);
                                        objects.set(2,entity2);
                                    }else {
                                        objects.set(0,entity1);
                                        objects.set(1,entity2);
                                        objects.set(2,entity3);
                                    }
                                }
                                // The list is serialized and saved on every pass of the loop, not
                                // only after the match.
                                String s = JsonUtil.parseMapToJson(objects);
                                try {
                                    SharedPrefUtil.putString(this, "loginPhoneNum", Commonutils.serialize(s));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (objects.size() == 2) {
                            HistoryPhoneNumEntity entity1 = objects.get(0);
                            HistoryPhoneNumEntity entity2 = objects.get(1);
                            if (entity1.getPhoneNum().equals(mobile)){
                                entity1.setUserName(name);
                                objects.set(0,entity2);
                                objects.set(1,entity1);
                            }
                            if (entity2.getPhoneNum().equals(mobile)){
                                entity2.setUserName(name);
                                objects.set(0,entity1);
                                objects.set(1,entity2);
                            }
                            String s = JsonUtil.parseMapToJson(objects);
                            try {
                                SharedPrefUtil.putString(this, "loginPhoneNum", Commonutils.serialize(s));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        } else if (objects.size() == 1) {
                            // A single entry only has its name updated.
                            objects.get(0).setUserName(name);
                            try {
                                SharedPrefUtil.putString(this, "loginPhoneNum", Commonutils.serialize(JsonUtil.parseMapToJson(objects)));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }


            } catch (IOException e) {
                // If the stored history cannot be read, it is replaced by a list holding only this
                // number.
                List<HistoryPhoneNumEntity> data = new ArrayList<>();
                HistoryPhoneNumEntity entity = new HistoryPhoneNumEntity();
                entity.setPhoneNum(mobile);
                entity.setUserName(name);
                data.add(entity);
                String s = JsonUtil.parseMapToJson(data);
                LogUtils.e("save" + s);
                try {
                    SharedPrefUtil.putString(this, "loginPhoneNum", Commonutils.serialize(s));
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                LogUtils.e("----" + e.getMessage());
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                // A ClassNotFoundException only prints the trace and saves nothing.
                e.printStackTrace();
            }
        }
    }

    /**
     * A failed login call gets the same network error toast as an empty reply.
     */
    @Override
    public void onFailure(Call<LoginResponse> call, Throwable t) {
        ToastUitl.showShort(getResources().getString(R.string.error_net_string));
    }

    /**
     * Asks the server for the latest Android release with typeKey=android and passes its fields to
     * versionMethod. The offline check only shows a toast; the request is still queued. A failed
     * call, a non-200 reply or a missing key ends silently, so neither the update dialog nor the
     * auto-login check runs.
     */
    private void requestVersionCode() {

        if (!NetworkUtil.isNetworkAvailable(MainActivity.this)) {
            ToastUitl.showShort(getResources().getString(R.string.error_net_string));
        }
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("typeKey", "android");
        Call<MessageInfoBean> call = apiService.getServerVersionCode(map);
        call.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                if (response != null && response.body() != null && 200 == response.body().getCode()) {
                    // The data object is turned back into JSON text so its fields can be read by
                    // key; getString throws JSONException if any of the five keys is absent.
                    String str = JsonUtil.parseMapToJson(response.body().getData());
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(str);
                        String verCode = jsonObject.getString("versionCode").trim();
                        String verName = jsonObject.getString("versionName").trim();
                        String status = jsonObject.getString("status").trim();
                        String downUrl = jsonObject.getString("downloadPath");
                        String desc = jsonObject.getString("desc");

                        if (verCode != null && status != null && downUrl != null && desc != null) {
                            versionMethod(verCode, verName, status, downUrl, desc);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
            }
        });
    }

    /**
     * Compares the server's integer versionCode with the installed one; server "12" against
     * installed 11 shows the update dialog, while "11" or lower goes straight to loginAction. On
     * decline, status 0 continues to loginAction, 1 clears the login through LocalDataPackage and
     * exits the app, and any other value does nothing here.
     */
    private void versionMethod(String versionCode, String versionName, final String status, final String downLoadUrl, String desc) {
        int verCode = Integer.parseInt(versionCode);
        final int sta = Integer.parseInt(status);
        int versionCode1 = APPUtils.getVersionCode(MainActivity.this);
        if (verCode > versionCode1) {
            UpdateDialogNew dialog = new UpdateDialogNew(this, versionName, desc, new UpdateDialogNew.UpdateClickListener() {
                @Override
                public void onClick(UpdateDialogNew dialog, boolean confirm) {
                    if (confirm) {
                        // Confirming starts the download through UpdateManager, which is handed
                        // the dialog's own progress bar.
                        UpdateManager updateManager = new UpdateManager(MainActivity.this, downLoadUrl, "xiaoguan");
                        updateManager.showDownloadDialog(dialog.getProgressBar());
                    } else {
                        switch (sta) {
                            //不需要强制版本更新
                            case 0:
                                loginAction(true);
                                break;
                            //1: 需要强制版本更新
                            case 1:
                                LocalDataPackage.getInstance().exitLogin();
                                AppManager.getAppManager().AppExit(MainActivity.this, false);
                                break;
                        }
                    }
                }

            });
            dialog.show();
        } else {
            loginAction(true);
        }
    }

    /**
     * Back sends the task to the background instead of finishing, so this screen stays alive; with
     * false this happens only when the activity is the task root.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(false);//设置该activity任务为不可见的
    }

}

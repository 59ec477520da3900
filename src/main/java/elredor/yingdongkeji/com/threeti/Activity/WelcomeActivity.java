/*
 * Launch screen that shows an image pager and then decides where the user goes. On first launch it
 * pages through three ad images, flagging the last one. Otherwise it shows one splash image and
 * asks the server for the current Android version. A newer server version opens an update dialog;
 * otherwise, or when the request fails, loginAction sends a logged-in user to HomeActivity after
 * binding the push alias and anyone else to MainActivity after two seconds. A push parameter
 * passed in the launch intent is stored in preferences.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.Fragment.AdFragment;
import elredor.yingdongkeji.com.threeti.MainActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.UpdateDialogNew;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.APPUtils;
import elredor.yingdongkeji.com.threeti.utils.AppManager;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import elredor.yingdongkeji.com.threeti.utils.UpdateManager;

public class WelcomeActivity extends BaseActivity {


    @BindView(R.id.ll_points)
    LinearLayout llPoints;
    @BindView(R.id.ad_timer)
    TextView adTimer;
    @BindView(R.id.ad_viewpager)
    ViewPager adViewpager;
    /**
     * Array order is page order; the last entry is the one given the isLast flag.
     */
    private int[] picS = {R.drawable.ad1, R.drawable.ad2, R.drawable.ad3};
    /**
     * Filled by first or noFirst before initViewPager runs; the adapter reads this list directly.
     */
    private List<AdFragment> fragmentList = new ArrayList<>();
    FragmentPagerAdapter fragmentPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected boolean isNeedShow() {
        return false;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The default of true makes a missing preference count as a first launch.
        boolean isFirst = SharedPrefUtil.getBoolean(this,"isfirst_login",true);
        if (isFirst){
            first();
        }else {
            noFirst();
        }
    }

    @Override
    protected void initData() {
        // The log text marks this extra as the parameter of a push-notification jump.
        String parm = getIntent().getStringExtra("parm");
        LogUtils.i("推送跳转：参数：" + parm);
        // The value is stored only when non-empty, so a launch without the extra keeps any value
        // stored earlier. The final stored value is parm, because the second put overwrites the
        // first.
        if (!TextUtils.isEmpty(parm)){
            SharedPrefUtil.putString(this,"getui_jumpkey","");
            SharedPrefUtil.putString(this,"getui_jumpkey",parm);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * 首次启动
     */
    private void first() {
        for (int i = 0; i < picS.length; i++) {
            AdFragment adFragment = new AdFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("picId", picS[i]);
            // With three images, only i == 2 gets isLast = true; the other fragments carry no
            // isLast key.
            if (i == picS.length - 1) {
                bundle.putBoolean("isLast", true);
            }
            adFragment.setArguments(bundle);
            fragmentList.add(adFragment);
        }
        initViewPager();
    }


    /**
     * 非首次启动
     */
    private void noFirst() {
        AdFragment adFragment = new AdFragment();
        Bundle bundle = new Bundle();
        // Later launches show this single image and skip the ad pages.
        bundle.putInt("picId", R.drawable.splash);
        adFragment.setArguments(bundle);
        fragmentList.add(adFragment);

        initViewPager();

        /**请求版本验证方法***/
        requestVersionCode();
    }

    /**
     * Builds an adapter over fragmentList, so count and pages follow the list as it stands when
     * the pager asks.
     */
    private void initViewPager() {

        //设置adapter
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public long getItemId(int position) {
                // FragmentPagerAdapter builds each fragment's tag from this id. Using the instance
                // hash gives distinct fragment objects distinct tags instead of tags based on
                // position.
                int hashCode = fragmentList.get(position).hashCode();
                return hashCode;
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        };
        adViewpager.setAdapter(fragmentPagerAdapter);

        //设置监听
        adViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.ad_timer)
    public void onViewClicked() {
    }

    private void requestVersionCode() {
        // Requests the server's version record with typeKey=android. The result arrives
        // asynchronously, and every failure path in the callback ends in loginAction.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("typeKey", "android");
        Call<MessageInfoBean> call = apiService.getServerVersionCode(map);
        call.enqueue(new retrofit2.Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                if (null != response && null != response.body()) {
                    // Any code other than 200 skips the update check and goes straight to the
                    // login decision.
                    if (200 != response.body().getCode()) {
                        loginAction();
                    } else {
                        // The data map is turned into JSON text and parsed back. getString throws
                        // JSONException for a missing key, which lands in the catch and falls
                        // through to loginAction.
                        String json = JsonUtil.parseMapToJson(response.body().getData());
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String verCode = jsonObject.getString("versionCode").trim();
                            String verName = jsonObject.getString("versionName").trim();
                            String status = jsonObject.getString("status").trim();
                            String downUrl = jsonObject.getString("downloadPath");
                            String desc = jsonObject.getString("desc");
                            if (null != verCode && null != status && null != downUrl && null != desc) {
                                versionMethod(verCode,verName,status,downUrl,desc);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loginAction();
                        }
                    }
                } else {
                    loginAction();
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                loginAction();
            }
        });
    }

    /**
     * The version code and status must be integer strings, because Integer.parseInt throws
     * NumberFormatException otherwise and nothing here catches it.
     */
    private void versionMethod(String versionCode,String versionName,String status,String downUrl,String description){
        int versionC = Integer.parseInt(versionCode);
        int sta = Integer.parseInt(status);
        // For example, a server code of 12 against an installed 11 opens the update dialog, while
        // a server code of 11 or lower goes straight to loginAction.
        if (versionC > APPUtils.getVersionCode(WelcomeActivity.this)) {
            new UpdateDialogNew(this, versionName, description, new UpdateDialogNew.UpdateClickListener() {
                @Override
                public void onClick(UpdateDialogNew dialog, boolean confirm) {
                    // On confirm, UpdateManager downloads from downUrl and reports progress in the
                    // dialog's own progress bar.
                    if (confirm) { //确定下载
                        UpdateManager updateManager = new UpdateManager(WelcomeActivity.this, downUrl, "xiaoguan");
                        updateManager.showDownloadDialog(dialog.getProgressBar());
                    } else { //暂时不升级
                        // Declining with status 0 continues to login, and status 1 logs the user
                        // out and exits the app. Any other status leaves the dialog closed with no
                        // navigation.
                        switch (sta) {
                            case 0:
                                loginAction();
                                break;
                            case 1:
                                LocalDataPackage.getInstance().exitLogin();
                                AppManager.getAppManager().AppExit(WelcomeActivity.this, false);
                                break;
                        }
                    }
                }
            }).show();
        } else {
            loginAction();
        }
    }

    private void loginAction() {
        // All three must hold: a non-empty phone number, a non-empty user id and the login flag.
        // The getters must return non-null strings, because isEmpty is called on them.
        if (!LocalDataPackage.getInstance().getPhoneNum().isEmpty()
                && !LocalDataPackage.getInstance().getUserId().isEmpty()
                && LocalDataPackage.getInstance().isLogin()) {
            toMainActivity(false);
        } else {
            // Users who are not logged in reach MainActivity after a 2000 ms delay, with the same
            // transition as the splash screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                    finish();
                    overridePendingTransition(R.anim.stand, R.anim.splash);
                }
            },2000);
        }
    }

    /**
     * loginAction passes false, so from there the alias is bound directly without the unbind and
     * wait.
     */
    private void toMainActivity(boolean isLoginNow) {
        setGETUITag(isLoginNow);
        startActivity(new Intent(this,HomeActivity.class));
        finish();
    }

    /**
     * 绑定或更新别名，用于单个用户的消息推送
     */
    private void setGETUITag(boolean isLoginNow) {
        // When true, the alias is unbound first and then bound again on a background thread after
        // sleeping 5100 ms. An interrupt only cuts the wait short, and the bind still runs.
        if (isLoginNow){
            PushManager.getInstance().unBindAlias(this, LocalDataPackage.getInstance().getUserId(), false);
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(5100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    PushManager.getInstance().bindAlias(WelcomeActivity.this, LocalDataPackage.getInstance().getUserId());
                    LogUtils.i("pushManager：isLoginNow：" + LocalDataPackage.getInstance().getUserId());
                }
            }.start();
        }else {
            // Binds the current user id as the push alias, so messages can target this single
            // user.
            PushManager.getInstance().bindAlias(this, LocalDataPackage.getInstance().getUserId());
            LogUtils.i("pushManager：" + LocalDataPackage.getInstance().getUserId());
        }
    }
}

/*
 * Splash screen that shows activity_splach, then opens MainActivity two seconds after initData
 * runs and finishes itself.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.content.Intent;
import android.os.Handler;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.MainActivity;
import elredor.yingdongkeji.com.threeti.R;

public class SplachActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_splach;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // A Handler made with no arguments posts to the current thread's looper; 2000 is the delay
        // in milliseconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplachActivity.this, MainActivity.class));
                // Finishing here removes the splash from the back stack, so Back in MainActivity
                // does not return to it.
                finish();
                overridePendingTransition(R.anim.stand, R.anim.splash);
            }
        },2000);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }
}

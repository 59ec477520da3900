/*
 * Shows the settings screen by placing a MyFragmentpage fragment into the setFrameLayout container
 * and setting the title bar text through BaseActivity's setMenuTitleStatus.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentpage;
import elredor.yingdongkeji.com.threeti.R;

public class SettingActivity extends BaseActivity{

    private MyFragmentpage mMyFragmentpage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction  = fragmentManager.beginTransaction();
        // mMyFragmentpage starts null, so on a new activity instance the fragment is always added.
        // The show branch runs only if initView is called again on the same instance.
        if (mMyFragmentpage == null) {
            mMyFragmentpage = new MyFragmentpage();
            fragmentTransaction.add(R.id.setFrameLayout, mMyFragmentpage);
        }else{
            fragmentTransaction.show(mMyFragmentpage);
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void initData() {
        super.setMenuTitleStatus("通用设置",false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }
}

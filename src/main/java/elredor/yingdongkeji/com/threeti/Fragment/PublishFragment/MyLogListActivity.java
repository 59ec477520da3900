/*
 * Screen that hosts a NewLogListFragment in the R.id.myloglist_fl container and does nothing else;
 * initView, initListener and loadData are left empty.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.newlog.NewLogListFragment;

public class MyLogListActivity extends BaseActivity {

    /**
     * Launches this screen from the given activity with an explicit intent that carries no extras.
     */
    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, MyLogListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myloglist;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        NewLogListFragment myLogFragment = new NewLogListFragment();
        // Each run of initData adds a fresh fragment instance, so a second call would stack
        // another copy in the same container.
        fragmentTransaction.add(R.id.myloglist_fl, myLogFragment).show(myLogFragment).commit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

}

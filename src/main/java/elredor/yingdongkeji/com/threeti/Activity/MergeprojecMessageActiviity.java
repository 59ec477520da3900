/*
 * Shows a single MergePeojectMessageFragment placed in frame_merge_project_message during
 * initView; the other lifecycle hooks do nothing.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Fragment.mergerproject.MergePeojectMessageFragment;
import elredor.yingdongkeji.com.threeti.R;

public class MergeprojecMessageActiviity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mergeprojec_message_activiity;
    }

    @Override
    protected void initView() {
        // This is the platform android.app FragmentManager, so the fragment must be an android.app
        // Fragment, and commit applies the add asynchronously.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        MergePeojectMessageFragment fragment = new MergePeojectMessageFragment();
        fragmentTransaction.add(R.id.frame_merge_project_message,fragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }
}

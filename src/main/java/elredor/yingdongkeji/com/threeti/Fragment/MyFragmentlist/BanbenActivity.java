/*
 * Shows the app's version name from APPUtils.getVerName under the "通用设置" title; the other
 * lifecycle hooks do nothing.
 */
package elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.APPUtils;

//显示版本号的Activity
public class BanbenActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banben;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // tvVersion is set only by ButterKnife.bind just above, so that call must come first.
        tvVersion.setText(APPUtils.getVerName(this));

        super.setMenuTitleStatus("通用设置", false);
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

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }
}

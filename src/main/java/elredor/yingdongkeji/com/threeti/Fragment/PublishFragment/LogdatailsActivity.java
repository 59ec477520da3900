/*
 * Shows one location's address. The title and label texts are fixed strings, the address comes
 * from the launching intent's "name" extra, and tapping the back area finishes the activity.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Describe:日志文件详情; 日志里一个位置附件的名称（"name"），带自己的返回标题栏
 */
public class LogdatailsActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in initView and null before that call. Code that uses these
     * fields has to run after it.
     */
    @BindView(R.id.fanhui)
    LinearLayout mFanhui;
    @BindView(R.id.second_navigation_type_one_center)
    TextView mSecondNavigationTypeOneCenter;
    @BindView(R.id.right)
    TextView mRight;
    @BindView(R.id.dizhi)
    TextView mDizhi;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.tape_listView)
    ListView mTapeListView;

    @Override
    protected boolean isNeedShow() {
        // 页面有自己的标题栏（返回、标题）
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logdatails_position;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mSecondNavigationTypeOneCenter.setText("位置");
        mTextView.setText("地址");
        // If the intent carries no "name" extra, getStringExtra returns null and the address view
        // shows empty text.
        mDizhi.setText(getIntent().getStringExtra("name"));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Both the annotation and the switch cover only fanhui. A new clickable id has to be added in
     * both places.
     */
    @OnClick(R.id.fanhui)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
        }
    }
}

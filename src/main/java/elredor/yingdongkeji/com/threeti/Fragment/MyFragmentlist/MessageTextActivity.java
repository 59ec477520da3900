/*
 * Shows three sync switches whose state lives only in shared preferences under fixed keys.
 * initView reads each key, defaulting to false, into a flag and onto its checkbox, and each tap
 * writes that checkbox's new state back under the same key.
 */
package elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;

public class MessageTextActivity extends BaseActivity {


    @BindView(R.id.ck_xinxitongbu)
    CheckBox ckXinxitongbu;
    @BindView(R.id.ck_filetongbu)
    CheckBox ckFiletongbu;
    @BindView(R.id.ck_onlywifitongbu)
    CheckBox ckOnlywifitongbu;
    private boolean xinxiFlag;
    private boolean fileFlag;
    private boolean onlyWifiFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_text;
    }

    @Override
    protected void initView() {
        // Views must be bound before initView reads or checks them, or the checkbox fields are
        // still null.
        ButterKnife.bind(this);
        super.setMenuTitleStatus("通用设置", false);
        xinxiFlag = SharedPrefUtil.getBoolean(this, "phonepc_tongbu", false);
        fileFlag = SharedPrefUtil.getBoolean(this, "phonepc_tongbu_filetongbu", false);
        onlyWifiFlag = SharedPrefUtil.getBoolean(this, "phonepc_onlywifitongbu", false);


        // setChecked does not fire the click handler, so restoring state here writes nothing back.
        ckXinxitongbu.setChecked(xinxiFlag);
        ckFiletongbu.setChecked(fileFlag);
        ckOnlywifitongbu.setChecked(onlyWifiFlag);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.ck_xinxitongbu, R.id.ck_filetongbu, R.id.ck_onlywifitongbu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ck_xinxitongbu:
                SharedPrefUtil.putBoolean(this, "phonepc_tongbu", ckXinxitongbu.isChecked());
                break;
            case R.id.ck_filetongbu:
                SharedPrefUtil.putBoolean(this, "phonepc_tongbu_filetongbu", ckFiletongbu.isChecked());
                break;
            case R.id.ck_onlywifitongbu:
                SharedPrefUtil.putBoolean(this, "phonepc_onlywifitongbu", ckOnlywifitongbu.isChecked());
                break;
        }
    }
}

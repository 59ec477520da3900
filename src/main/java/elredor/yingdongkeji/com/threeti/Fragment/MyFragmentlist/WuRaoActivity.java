/*
 * Keeps the do-not-disturb settings screen in step with stored preferences. These are one master
 * switch, a workday switch, a holiday switch, and a start and end time for each of the two day
 * types. initView reads every value from SharedPrefUtil and shows it. After that, each click
 * writes straight back to the same key, so the screen and the stored values stay matched without
 * any save step. The time labels open an hour-and-minute picker, and its callback updates the
 * label and the stored string together.
 */
package elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lvfq.pickerview.TimePickerView;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import elredor.yingdongkeji.com.threeti.utils.TimerPickerUtils;

public class WuRaoActivity extends BaseActivity {
    @BindView(R.id.wuraomoshi)
    CheckBox mWuraomoshi;
    @BindView(R.id.gongzuori)
    CheckBox mGongzuori;
    @BindView(R.id.tv_gongzuori_start)
    TextView tvGongzuoriStart;
    @BindView(R.id.tv_gongzuori_end)
    TextView tvGongzuoriEnd;
    @BindView(R.id.jiejiari)
    CheckBox mJiejiari;
    @BindView(R.id.tv_jiejiari_start)
    TextView tvJiejiariStart;
    @BindView(R.id.tv_jiejiari_end)
    TextView tvJiejiariEnd;
    /**
     * The flags copy the stored values only once, in initView. The click handler reads each
     * CheckBox's own state, not these fields.
     */
    private boolean moshiFlag;
    private boolean gongzuoriFlag;
    private boolean jiejiariFlag;
    /**
     * These hold "HH:mm" text in the form the picker returns it, or the empty string when nothing
     * was ever saved.
     */
    private String gongzuoriStart;
    private String gongzuoriEnd;
    private String jiejiariStart;
    private String jiejiariEnd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wu_rao;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        super.setMenuTitleStatus("通用设置", false);

        // A key that was never written reads as false, so all three switches start off on first
        // use.
        moshiFlag = SharedPrefUtil.getBoolean(this, "wuraomoshi_notice", false);
        gongzuoriFlag = SharedPrefUtil.getBoolean(this, "wuraomoshi_gongzuori", false);
        jiejiariFlag = SharedPrefUtil.getBoolean(this, "wuraomoshi_jiejiari", false);

        mWuraomoshi.setChecked(moshiFlag);
        mGongzuori.setChecked(gongzuoriFlag);
        mJiejiari.setChecked(jiejiariFlag);
        gongzuoriStart = SharedPrefUtil.getString(this, "wuraomoshi_gongzuori_start", "");
        gongzuoriEnd = SharedPrefUtil.getString(this, "wuraomoshi_gongzuori_end", "");
        jiejiariStart = SharedPrefUtil.getString(this, "wuraomoshi_jiejiari_start", "");
        jiejiariEnd = SharedPrefUtil.getString(this, "wuraomoshi_jiejiari_end", "");

        // The empty default from getString above means "never set". Skipping setText in that case
        // keeps whatever text the layout gives the label.
        if (!gongzuoriStart.isEmpty()) {
            tvGongzuoriStart.setText(gongzuoriStart);
        }
        if (!gongzuoriEnd.isEmpty()) {
            tvGongzuoriEnd.setText(gongzuoriEnd);
        }
        if (!jiejiariStart.isEmpty()) {
            tvJiejiariStart.setText(jiejiariStart);
        }
        if (!jiejiariEnd.isEmpty()) {
            tvJiejiariEnd.setText(jiejiariEnd);
        }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * All seven bound views come through this one handler. By the time it runs, the CheckBox has
     * already flipped, so isChecked() gives the new state to persist.
     */
    @OnClick({R.id.wuraomoshi, R.id.gongzuori, R.id.tv_gongzuori_start, R.id.tv_gongzuori_end, R.id.jiejiari, R.id.tv_jiejiari_start, R.id.tv_jiejiari_end})
    public void onViewClicked(View view) {
        // The four time cases share this type and format, so each picker hands back text such as
        // "08:30".
        TimePickerView.Type type = TimePickerView.Type.HOURS_MINS;
        String format = "HH:mm";
        switch (view.getId()) {
            case R.id.wuraomoshi:
                SharedPrefUtil.putBoolean(this, "wuraomoshi_notice", mWuraomoshi.isChecked());
                break;
            case R.id.gongzuori:
                SharedPrefUtil.putBoolean(this, "wuraomoshi_gongzuori", mGongzuori.isChecked());
                break;
            case R.id.jiejiari:
                SharedPrefUtil.putBoolean(this, "wuraomoshi_jiejiari", mJiejiari.isChecked());
                break;
            case R.id.tv_gongzuori_start:
                TimerPickerUtils.alertTimerPicker(this, type, format, new TimerPickerUtils.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String data) {
                        // Only this label's key is written here, and the other three stored times
                        // are untouched.
                        tvGongzuoriStart.setText(data);
                        SharedPrefUtil.putString(WuRaoActivity.this, "wuraomoshi_gongzuori_start", data);
                    }
                });
                break;
            case R.id.tv_gongzuori_end:
                TimerPickerUtils.alertTimerPicker(this, type, format, new TimerPickerUtils.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String data) {
                        tvGongzuoriEnd.setText(data);
                        SharedPrefUtil.putString(WuRaoActivity.this, "wuraomoshi_gongzuori_end", data);
                    }
                });
                break;
            case R.id.tv_jiejiari_start:
                TimerPickerUtils.alertTimerPicker(this, type, format, new TimerPickerUtils.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String data) {
                        tvJiejiariStart.setText(data);
                        SharedPrefUtil.putString(WuRaoActivity.this, "wuraomoshi_jiejiari_start", data);
                    }
                });
                break;
            case R.id.tv_jiejiari_end:
                TimerPickerUtils.alertTimerPicker(this, type, format, new TimerPickerUtils.TimerPickerCallBack() {
                    @Override
                    public void onTimeSelect(String data) {
                        tvJiejiariEnd.setText(data);
                        SharedPrefUtil.putString(WuRaoActivity.this, "wuraomoshi_jiejiari_end", data);
                    }
                });
                break;

        }
    }
}

/*
 * An account-transfer screen that moves the user from the phone number passed in the "phonenum"
 * extra to a new number. Two send buttons request SMS codes, "transfer1" for the old number and
 * "transfer" for the new one. A successful send starts a 60-second countdown on that button,
 * driven by a runnable that reposts itself every second and messages `mHandler`. The shared
 * `SMS_CODE_TYPE` tells `onResponse` which countdown to start. Confirm checks both codes and the
 * new number, then calls `changeAccount`, and `onDestroy` stops all pending ticks.
 */
package elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.RegisterResponseEntity;
import elredor.yingdongkeji.com.threeti.Bean.response.ChangeAccountResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;

/**
 * 账号转移页面
 */

public class IdshiftActivity extends BaseActivity implements Callback<RegisterResponseEntity> {


    @BindView(R.id.yaunid)
    TextView mYaunid;
    @BindView(R.id.fasongyanzhengma1)
    TextView mFasongyanzhengma1;
    @BindView(R.id.fasongyanzhengma2)
    TextView mFasongyanzhengma2;
    @BindView(R.id.queding)
    ImageView mQueding;
    @BindView(R.id.xinzhanghao)
    EditText mXinzhanghao;
    @BindView(R.id.shufuyanzhengma1)
    EditText mShufuyanzhengma1;
    @BindView(R.id.shuruyanzhengma2)
    EditText mNewCode;
    private String mPhone;
    private SharedPreferences mLogin;
    @BindView(R.id.tv_code_error)
    TextView mCodeErrorOldPhone;
    @BindView(R.id.tv_new_code_error)
    TextView mCodeErrorNewPhone;
    /**
     * 0 selects the old-number countdown and 1 the new-number one; `onResponse` reads it.
     */
    private int SMS_CODE_TYPE = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_idshift;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // The current number, shown on screen and sent with both the old-number code request and
        // the transfer.
        mPhone = intent.getStringExtra("phonenum");
        mYaunid.setText("原手机号 : " + mPhone);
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


    /**
     * Seconds left on the first button. The runnable decrements it, and it is reset to 60 when it
     * reaches zero.
     */
    int CODE_ONE = 60;

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    int arg1 = msg.arg1;
                    // While seconds remain, the button is disabled and shows them; the first tick
                    // shows 59.
                    if (arg1 > 0) {
                        mFasongyanzhengma1.setClickable(false);
                        mFasongyanzhengma1.setText(arg1 + "秒后重试");
                    } else if (arg1 == 0) {
                        mFasongyanzhengma1.setText("获取验证码");
                        mFasongyanzhengma1.setClickable(true);
                        // Reset so the next successful send counts down from 60 again.
                        CODE_ONE = 60;
                        // only stop the first countdown, the second may still be running
                        mHandler.removeCallbacks(runnable);
                    }
                    break;
                case 1:
                    int arg2 = msg.arg2;

                    if (arg2 > 0) {
                        mFasongyanzhengma2.setClickable(false);
                        mFasongyanzhengma2.setText(arg2 + "秒后重试");
                    } else if (arg2 == 0) {
                        mFasongyanzhengma2.setClickable(true);
                        mFasongyanzhengma2.setText("获取验证码");
                        CODE_TWO = 60;
                        // Also drops any queued `what` 1 messages, so no stale tick relabels the
                        // button after it is reset.
                        mHandler.removeMessages(1);
                        mHandler.removeCallbacks(runnable1);
                    }
                default:
                    break;
            }
        }
    };


    @OnClick({R.id.queding, R.id.fasongyanzhengma1, R.id.fasongyanzhengma2, R.id.shufuyanzhengma1, R.id.shuruyanzhengma2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.queding:
                String oldCode = mShufuyanzhengma1.getText().toString();
                String newPhoneNum = mXinzhanghao.getText().toString();
                String newCode = mNewCode.getText().toString();

                // The old-number code must have at least six characters.
                if (TextUtils.isEmpty(oldCode) || oldCode.length() < 6) {

                    mCodeErrorOldPhone.setText("请输入原手机验证码");
                    return;
                }
                mCodeErrorOldPhone.setText("");

                // The new number must pass `RegexUtils.isMobileExact`.
                if (TextUtils.isEmpty(newPhoneNum) || !RegexUtils.isMobileExact(newPhoneNum)) {
                    mCodeErrorOldPhone.setText("");
                    mCodeErrorNewPhone.setText("请输入新手机号");
                    return;
                }
                if (TextUtils.isEmpty(newCode) || newCode.length() < 6) {
                    mCodeErrorNewPhone.setText("请输入新手机的验证码");
                    return;
                }
                mCodeErrorNewPhone.setText("");
                // Argument order: old number, new number, old code, new code.
                requestMobleShift(mPhone, mXinzhanghao.getText().toString(), oldCode, newCode);

                break;
            case R.id.fasongyanzhengma1:
                SMS_CODE_TYPE = 0;
                // The wrapper built by `smsCallback` restores type 0 when this response arrives.
                RequestMethods.getInstance().getSms(this, mPhone,"transfer1", smsCallback(0));
                break;
            case R.id.fasongyanzhengma2:
                String phoneNum = mXinzhanghao.getText().toString();
                // A code is only requested for a number that passes the mobile-number check.
                if (!TextUtils.isEmpty(phoneNum) && RegexUtils.isMobileExact(phoneNum)) {
                    SMS_CODE_TYPE = 1;
                    RequestMethods.getInstance().getSms(this, phoneNum,"transfer", smsCallback(1));
                } else {
                    ToastUtils.showShort("请输入正确的手机号");
                }

                break;
        }
    }


    /**
     * Each run lowers `CODE_TWO`, reports it as `what` 1, and schedules itself one second later.
     * The handler removes it once the value reaches zero.
     */
    Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            CODE_TWO--;
            Message message = mHandler.obtainMessage();
            message.what = 1;
            message.arg2 = CODE_TWO;
            mHandler.sendMessage(message);
            mHandler.postDelayed(this, 1000);


        }
    };

    private void yanzhengmaTwo() {


        // Removing any queued copy first keeps a repeated send from running two copies, which
        // would tick twice a second.
        mHandler.removeCallbacks(runnable1);
        mHandler.post(runnable1);

    }


    private int CODE_TWO = 60;

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            CODE_ONE--;
            Message message = mHandler.obtainMessage();
            message.arg1 = CODE_ONE;
            message.what = 0;
            mHandler.sendMessage(message);
            mHandler.postDelayed(this, 1000);

        }
    };

    private void yanzhengma() {

        mHandler.removeCallbacks(runnable);
        mHandler.post(runnable);
    }

    /**
     * Each request gets its own type, which is written back into `SMS_CODE_TYPE` when its response
     * arrives. With both requests in flight, each response therefore starts its own countdown,
     * even though a later click overwrote the field.
     */
    private Callback<RegisterResponseEntity> smsCallback(final int type) {
        return new Callback<RegisterResponseEntity>() {
            @Override
            public void onResponse(Call<RegisterResponseEntity> call, Response<RegisterResponseEntity> response) {
                SMS_CODE_TYPE = type;
                IdshiftActivity.this.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<RegisterResponseEntity> call, Throwable t) {
                IdshiftActivity.this.onFailure(call, t);
            }
        };
    }

    /**
     * 账号转移
     */
    private void requestMobleShift(String mPhone, String mShuruyanzhengma2, String mShufuyanzhengma1, String code) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<ChangeAccountResponse> call = apiService.changeAccount(mPhone, mShuruyanzhengma2, mShufuyanzhengma1, code);
        call.enqueue(new Callback<ChangeAccountResponse>() {
            @Override
            public void onResponse(Call<ChangeAccountResponse> call, Response<ChangeAccountResponse> response) {
                // A missing body is treated as a failure.
                if (response.body() == null) {
                    ToastUtils.showShort("账号转移失败");
                    return;
                }
                // On code 200 the page closes; the server's message, if any, is shown afterwards
                // in either case.
                if (response.body().getCode() == 200) {
                    ToastUtils.showShort("账号转移成功");

                    finish();
                }

                if (response.body().getMsg() != null) {
                    ToastUtils.showShort(response.body().getMsg().toString());
                }

            }

            @Override
            public void onFailure(Call<ChangeAccountResponse> call, Throwable t) {
                ToastUtils.showShort("账号转移失败");
            }
        });
    }


    @Override
    public void onResponse(Call<RegisterResponseEntity> call, Response<RegisterResponseEntity> response) {
        // Starts the countdown picked by `SMS_CODE_TYPE` only when the server answers 200.
        if (response.body().getCode() == 200) {
            if (SMS_CODE_TYPE == 0) {
                yanzhengma();
            } else {
                yanzhengmaTwo();
            }
            ToastUtils.showShort("发送成功");
        } else {
            ToastUtils.showShort("发送失败");
        }
    }

    @Override
    public void onFailure(Call<RegisterResponseEntity> call, Throwable t) {
        ToastUtils.showShort("发送失败");
    }

    @Override
    protected void onDestroy() {
        // Clears every queued runnable and message so the countdowns stop reposting after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

/*
 * The user enters a phone number or email, requests a verification code, then types a new password
 * twice and submits. Tapping the code button checks the account, calls getSms and, on a 200 reply,
 * starts a countdown. In it a Runnable lowers the shared counter i each second and the Handler
 * shows the seconds left, keeping the button disabled until zero. Submitting checks the account,
 * code and passwords in turn, then calls modifyPwd and closes the screen on a 200 reply. A touch
 * listener on the new-password field shows or hides its text when the right-hand icon is tapped.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.ForgetThePasswordBean;
import elredor.yingdongkeji.com.threeti.Bean.RegisterResponseEntity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.utils.AnimationUtils;
import elredor.yingdongkeji.com.threeti.utils.Commonutils;
import elredor.yingdongkeji.com.threeti.utils.DrawableUtil;
import elredor.yingdongkeji.com.threeti.utils.StatusBarUtil;

//忘记密码界面
public class RegisterPage extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.login_name_background)
    LinearLayout mLoginNameBackground;
    @BindView(R.id.querenmima)
    LinearLayout mQuerenmima;
    @BindView(R.id.queding)
    Button mQueding;
    @BindView(R.id.zhaohui_shoujihao)
    EditText mZhaohuiShoujihao;
    @BindView(R.id.shuruyanzhengma)
    EditText mShuruyanzhengma;
    @BindView(R.id.xinmima)
    EditText mXinmima;
    @BindView(R.id.shuruquerenxinmima)
    EditText mShuruquerenxinmima;
    @BindView(R.id.huoquyanzhengma)
    TextView mHuoquyanzhengma;
    /**
     * These hold the fields' live Editable objects, not snapshots, and are turned into strings at
     * each check.
     */
    private Editable userAffirmPwd;
    private Editable userPwd;
    private String userVerificationCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_page;
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields; onCreate uses them right after super.onCreate returns, so
        // binding has to happen within that call.
        ButterKnife.bind(this);

        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        StatusBarUtil.setLightMode(this);

        Drawable drawable = DrawableUtil.generateDrawable( getResources().getColor(R.color.textcolor_blue),90);
        mQueding.setBackground(drawable);

        AnimationUtils.viewSetClickAnimation(mHuoquyanzhengma);
        AnimationUtils.viewSetClickAnimation(mQueding);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // The listener always returns false, so the EditText still handles every touch itself;
        // this only adds the icon check when the finger lifts.
        mXinmima.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable; with none set, the
                // touch gets no extra handling.
                Drawable rightDrawable = mXinmima.getCompoundDrawables()[2];
                if (rightDrawable == null) {

                } else {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // A tap hits the icon when x lies in the icon-wide strip just inside the
                        // right padding. For example, width 600, padding 20 and icon 48 give a
                        // threshold of 532, so x = 540 toggles and x = 500 does not.
                        if (event.getX() > (mXinmima.getWidth() - mXinmima.getPaddingRight() - rightDrawable.getIntrinsicWidth())) {
                            //显示或者不显示密码
                            if (!IS_SHOW_PWD) {
                                mXinmima
                                        .setTransformationMethod(HideReturnsTransformationMethod
                                                .getInstance());//设置为显示密码

                                IS_SHOW_PWD = true;
                                Commonutils.setEdittextImg(RegisterPage.this, mXinmima, R.mipmap.pwd_show);

                            } else {
                                Commonutils.setEdittextImg(RegisterPage.this, mXinmima, R.mipmap.pwd_invisible);
                                mXinmima.setTransformationMethod(PasswordTransformationMethod
                                        .getInstance());
                                IS_SHOW_PWD = false;
                            }
                            // Moves the cursor to the end of the text after the display mode
                            // changes.
                            mXinmima.setSelection(mXinmima.getText().length());
                            // Turning focus off keeps the icon tap from focusing the field; a
                            // later tap elsewhere in it takes the else branch, which restores
                            // focus and forces the keyboard visible.
                            mXinmima.setFocusable(false);
                        } else {
                            mXinmima.setFocusable(true);
                            mXinmima.setFocusableInTouchMode(true);
                            mXinmima.requestFocus();
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                        }

                    }
                }
                return false;
            }

        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both buttons go to onClick, which tells them apart by view id.
        mQueding.setOnClickListener(this);
        mHuoquyanzhengma.setOnClickListener(this);

        mXinmima.setTextColor(Color.BLACK);
        mZhaohuiShoujihao.setTextColor(Color.BLACK);
        mShuruyanzhengma.setTextColor(Color.BLACK);
        mShuruquerenxinmima.setTextColor(Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.queding:
                userPwd = mXinmima.getText();
                String smsCode = mShuruyanzhengma.getText().toString();
                userAffirmPwd = mShuruquerenxinmima.getText();
                userVerificationCode = mZhaohuiShoujihao.getText().toString();
                // userVerificationCode holds the account field's text. It must be an exact mobile
                // number or an email. The checks then run in order: code not empty, password not
                // empty, password length, confirmation equal to the password.
                if (RegexUtils.isMobileExact(userVerificationCode) || (RegexUtils.isEmail(userVerificationCode.toString().toString()))) {
                    //如果符合手机号或者邮箱号
                    if (TextUtils.isEmpty(smsCode)) {
                        // The code is only checked for being empty; whether it is right is left to
                        // the server.
                        Toast.makeText(RegisterPage.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        if (!userPwd.toString().isEmpty()) {
                            // Both bounds are inclusive: 6 and 12 characters pass, 5 and 13 fail.
                            if (userPwd.toString().length()>=6&&userPwd.toString().length()<=12){
                                if (!userPwd.toString().equals(userAffirmPwd.toString())) {
                                    Toast.makeText(RegisterPage.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                //忘记密码接口，
                                RequestMethods.getInstance().modifyPwd(RegisterPage.this, userVerificationCode, smsCode, userPwd.toString(), new retrofit2.Callback<ForgetThePasswordBean>() {
                                    @Override
                                    public void onResponse(Call<ForgetThePasswordBean> call, Response<ForgetThePasswordBean> response) {
                                        // A reply with no parsed body, such as a non-2xx status,
                                        // ends here without any message.
                                        if (response.body() == null) {
                                            return;
                                        }
                                        // Only code 200 counts as success and closes the screen;
                                        // any other code shows the server's message if it sent
                                        // one, otherwise nothing.
                                        if (response.body().getCode() == 200) {
                                            Toast.makeText(RegisterPage.this, "找回密码成功", Toast.LENGTH_SHORT).show();
                                            RegisterPage.this.finish();
                                        } else {
                                            if (response.body().getMsg()!=null){
                                                Toast.makeText(RegisterPage.this, response.body().getMsg().toString(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                    @Override
                                    public void onFailure(Call<ForgetThePasswordBean> call, Throwable t) {
                                        // Network or processing errors land here; the user can tap
                                        // confirm again.
                                        Toast.makeText(RegisterPage.this, "网络请求失败，请检查网络", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }else {
                                Toast.makeText(RegisterPage.this, "密码长度必须大于等于6位且小于等于12位", Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Toast.makeText(RegisterPage.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(RegisterPage.this, "您输入的手机号不正确", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.huoquyanzhengma:

                String phoneNum = mZhaohuiShoujihao.getText().toString();
                // A code can be requested for a phone number or an email, by the same test the
                // submit path uses.
                if (RegexUtils.isMobileExact(phoneNum) || (RegexUtils.isEmail(phoneNum))) {
                    //发送验证码
                    RequestMethods.getInstance().getSms(RegisterPage.this, phoneNum, "repassword", new retrofit2.Callback<RegisterResponseEntity>() {

                        @Override
                        public void onResponse(Call<RegisterResponseEntity> call, Response<RegisterResponseEntity> response) {
                            if (response.body() == null) {
                                return;
                            }
                            // Only a 200 reply starts the countdown, but the server's message is
                            // shown for any reply that carries one, success included.
                            if (response.body().getCode() == 200) {
                                //开始倒计时
                                yanzhengma();
                            }
                            if (response.body().getMsg() != null) {
                                ToastUtils.showShort(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<RegisterResponseEntity> call, Throwable t) {
                            Toast.makeText(RegisterPage.this, "网络请求失败，请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(RegisterPage.this, "您输入的手机号不正确", Toast.LENGTH_SHORT).show();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Seconds left in the countdown, shared by the Runnable, which lowers it, and the Handler,
     * which resets it to 60 at zero.
     */
    int i = 60;
    /**
     * Created without a Looper argument, so it runs on the thread that builds the activity, the UI
     * thread, and may touch views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int ms = msg.arg1;
            // While seconds remain the button ignores taps, so a second countdown cannot start on
            // top of the first.
            if (ms > 0) {
                mHuoquyanzhengma.setClickable(false);
                mHuoquyanzhengma.setText(ms + "秒后重试");
            } else if (ms == 0) {
                // At zero the button is restored and i is reset, and the tick that run already
                // queued is cancelled, which ends the loop.
                mHuoquyanzhengma.setClickable(true);
                mHuoquyanzhengma.setText("获取验证码");
                i = 60;
                mHandler.removeCallbacks(runnable);
            }

        }
    };
    /**
     * True while the new password is shown as plain text; each icon tap flips it.
     */
    private boolean IS_SHOW_PWD = false;
    /**
     * Each run lowers i, sends it to the Handler and schedules itself one second later. From 60,
     * the first run shows 59 at once and the sixtieth sends 0 about 59 seconds later, which stops
     * the chain.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            i--;
            Message message = mHandler.obtainMessage();
            message.arg1 = i;
            mHandler.sendMessage(message);
            mHandler.postDelayed(this, 1000);
        }
    };

    private void yanzhengma() {
        // Cancelling first keeps two chains from running at once, which would count down twice per
        // second.
        mHandler.removeCallbacks(runnable);
        mHandler.post(runnable);//开始倒计时
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick and message so the countdown does not touch views after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}

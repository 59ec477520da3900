/*
 * Lets a user reset the password with an SMS code sent to the number passed in the "phonenum"
 * extra. The send-code click requests an SMS, and a 200 reply starts a one-second countdown: a
 * Runnable posts to mHandler, which relabels the button and makes it unclickable. The confirm
 * click validates the code and both passwords locally, writing errors into two TextViews, before
 * calling modifyPwd. A successful change finishes the activity. onDestroy removes the pending
 * runnable and messages, so no tick touches the views afterwards.
 */
package elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist;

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

import com.blankj.utilcode.util.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.ForgetThePasswordBean;
import elredor.yingdongkeji.com.threeti.Bean.RegisterResponseEntity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;

//通过验证码修改密码。
public class AmendActivity extends BaseActivity implements Callback<RegisterResponseEntity> {
    private String phoneNum;//手机号
    @BindView(R.id.zhanghao)
    TextView mZhanghao;
    @BindView(R.id.yanzhengma)
    EditText mYanzhengma;
    @BindView(R.id.fasongyanzhengma)
    TextView mFasongyanzhengma;
    @BindView(R.id.xinmima)
    EditText mXinmima;
    @BindView(R.id.querenxinmimi)
    EditText mQuerenxinmimi;
    @BindView(R.id.queding)
    ImageView mQueding;

    @BindView(R.id.tv_error_code)
    TextView mErrorCode;
    @BindView(R.id.tv_error_pws)
    TextView mErrorpws;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_amend;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        super.setMenuTitleStatus("通用设置", false);
        // When the extra is missing, phoneNum is null, the layout's label stays, and getSms
        // receives null.
        phoneNum = getIntent().getStringExtra("phonenum");
        if (!TextUtils.isEmpty(phoneNum)) {
            mZhanghao.setText("账号: " + phoneNum);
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

    @OnClick({R.id.fasongyanzhengma, R.id.queding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fasongyanzhengma:
                // The countdown does not start here; it starts only in onResponse after a 200
                // reply.
                RequestMethods.getInstance().getSms(AmendActivity.this, phoneNum, "update", this);

                break;
            case R.id.queding:
                // Checks run in order and stop at the first failure: a code of exactly 6
                // characters, then a password of 6–12 characters, then matching confirmation.
                String codeNum = mYanzhengma.getText().toString();
                String newPwd = mXinmima.getText().toString();
                String okPwd = mQuerenxinmimi.getText().toString();
                //校验输入信息
                if (TextUtils.isEmpty(codeNum) || codeNum.length() != 6) {
                    //验证码为空返回，或者验证码字符串长度不为6
                    mErrorCode.setText("请输入验证码");
                    return;
                }
                // Example: "abc12" (5 chars) is rejected, and a 12-character password passes this
                // check.
                if (TextUtils.isEmpty(newPwd) || newPwd.length() < 6 || newPwd.length() > 12) {
                    //如果新密码为空，或者长度小于6，大于12返回
                    mErrorCode.setText("");
                    mErrorpws.setText("请输入6-12位新密码");
                    return;
                }
                // The comparison is exact and case-sensitive.
                if (!newPwd.equals(okPwd)) {
                    //两个密码不一样，返回
                    mErrorpws.setText("两次密码不一致");
                    return;
                }
                // Only the password error is cleared before the request is sent.
                mErrorpws.setText("");

                //请求接口
                requestAlter(codeNum, newPwd);

                break;
        }
    }

    //计时器
    private int CODE_TWO = 60;
    //在handler里面进行循环
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    //arg1来循环
                    int arg1 = msg.arg1;
                    // arg1 carries the value from the runnable; the first tick shows "59秒后重试" and
                    // keeps the button unclickable.
                    if (arg1 > 0) {
                        //倒计时中，按钮不可点击
                        mFasongyanzhengma.setClickable(false);
                        mFasongyanzhengma.setText(arg1 + "秒后重试");
                    } else if (arg1 == 0) {
                        //倒计时结束，按钮可以点击
                        mFasongyanzhengma.setText("获取验证码");
                        mFasongyanzhengma.setClickable(true);
                        // Resetting to 60 makes the next countdown start from the full value.
                        CODE_TWO = 60;
                        mHandler.removeMessages(0);
                    }
                    break;
            }
        }
    };

    //计数器
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Decrementing before sending makes 59 the first value shown; the runnable then
            // reschedules itself every 1000 ms.
            CODE_TWO--;
            Message message = mHandler.obtainMessage();
            message.arg1 = CODE_TWO;
            message.what = 0;
            mHandler.sendMessage(message);
            mHandler.postDelayed(runnable, 1000);
        }
    };

    private void yanzhengma() {
        // Removing any pending runnable first keeps a second request from running two loops that
        // would count down twice per second.
        mHandler.removeCallbacks(runnable);
        mHandler.post(runnable);
    }

    /**
     * 请求接口修改密码,并返回错误信息给用户
     *
     * @param codeNum 验证码
     * @param newPwd  新的密码
     */
    private void requestAlter(String codeNum, String newPwd) {
        RequestMethods.getInstance().modifyPwd(AmendActivity.this, phoneNum, codeNum, newPwd, new Callback<ForgetThePasswordBean>() {
            @Override
            public void onResponse(Call<ForgetThePasswordBean> call, Response<ForgetThePasswordBean> response) {
                // Code 200 toasts success and closes the screen; any other code toasts the
                // server's message.
                if (response.body().getCode() == 200) {
                    //修改成功
                    ToastUtils.showShort("修改成功");
                    AmendActivity.this.finish();
                } else {
                    //修改失败，弹出提示
                    ToastUtils.showShort(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ForgetThePasswordBean> call, Throwable t) {
                // A network failure shows the throwable's toString() text.
                ToastUtils.showShort(t.toString());
            }
        });
    }

    @Override
    public void onResponse(Call<RegisterResponseEntity> call, Response<RegisterResponseEntity> response) {
        // Non-200 SMS replies show nothing and start no countdown.
        if (response.body().getCode() == 200) {
            yanzhengma();
            ToastUtils.showShort(response.body().getMsg());
        }
    }

    @Override
    public void onFailure(Call<RegisterResponseEntity> call, Throwable t) {

    }

    @Override
    protected void onDestroy() {
        // Both removals are needed: the runnable re-posts itself and messages may already be
        // queued, and either would touch the views after destroy.
        mHandler.removeCallbacks(runnable);
        mHandler.removeMessages(0);
        super.onDestroy();
    }
}

/*
 * Drives a registration screen: it validates a phone number or email and password, requests an SMS
 * code, submits registration and, on success, stores the new user locally, rebinds the push alias
 * and opens HomeActivity. A Handler and a self-reposting Runnable share the counter i to run a
 * 60-second countdown on the code button after each successful SMS request. Registration results
 * arrive through this class's own Callback methods. Those methods save the number into a
 * serialized history of at most three entries under the preference key "loginPhoneNum".
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.content.Intent;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.HistoryPhoneNumEntity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.RegisterResponseEntity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.utils.AnimationUtils;
import elredor.yingdongkeji.com.threeti.utils.Commonutils;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import elredor.yingdongkeji.com.threeti.utils.StatusBarUtil;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * Serves as the Retrofit callback for the register request itself, so onResponse and onFailure
 * below handle only registration results; the SMS request uses its own anonymous callback.
 */
public class FragmentGather extends BaseActivity implements View.OnClickListener, Callback<RegisterResponseEntity> {

    @BindView(R.id.zhuche_shoujihao)
    EditText mPhoneNum;
    @BindView(R.id.yanzhengma_huoqu)
    TextView mYanzhengmaHuoqu;
    @BindView(R.id.yanzhengma)
    EditText mYanzhengma;
    @BindView(R.id.mima)
    EditText mMima;
    @BindView(R.id.shuruquerenmima)
    EditText mShuruquerenmima;
    @BindView(R.id.zhuce)
    Button mZhuce;
    @BindView(R.id.tongyi)
    CheckBox mAgreen;
    @BindView(R.id.fuwu)
    TextView fuwu;
    @BindView(R.id.yinsi)
    TextView yinsi;
    /**
     * Holds the confirmation field's live Editable, captured on each register click and read only
     * during that click's validation.
     */
    private Editable userAffirmPwd;
    private Editable userPwd;
    /**
     * True while mMima shows plain text; only the touch listener flips it, and it picks which icon
     * and transformation the next tap applies.
     */
    private boolean IS_SHOW_PWD=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_gather;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.setColorNoTranslucent(this,getResources().getColor(R.color.white));
        StatusBarUtil.setLightMode(this);
        //设置点击动画
        AnimationUtils.viewSetClickAnimation(mYanzhengmaHuoqu);
        AnimationUtils.viewSetClickAnimation(mZhuce);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Toggles password visibility when the tap lands on the field's right-hand icon; any other
        // tap gives the field focus and keeps the soft keyboard shown.
        mMima.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables() is the right drawable (order is left, top,
                // right, bottom); without one, the touch is left to the EditText.
                Drawable drawable = mMima.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // Hit test for the icon: with width 600, paddingRight 20 and an icon 48 wide, only
                // x > 532 counts as tapping the icon.
                if(event.getX()>mMima.getWidth()-mMima.getPaddingRight()
                        -drawable.getIntrinsicWidth()){
                    if(!IS_SHOW_PWD){
                        //显示密码
                        mMima.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        IS_SHOW_PWD=true;
                        //修改按钮背景图片
                        Commonutils.setEdittextImg(FragmentGather.this,mMima,R.mipmap.pwd_show);
                    }else{
                        if (!TextUtils.isEmpty(mMima.getText().toString()))
                            mMima.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        Commonutils.setEdittextImg(FragmentGather.this,mMima,R.mipmap.pwd_invisible);
                        //隐藏
                        mMima.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        IS_SHOW_PWD=false;
                    }


                    // Moves the cursor to the end of the text after the toggle.
                    mMima.setSelection(mMima.getText().length());
                    // Turning focusability off after an icon tap means the next tap elsewhere must
                    // go through the branch below to get focus back.
                    mMima.setFocusable(false);
                }else {
                    mMima.setFocusable(true);
                    mMima.setFocusableInTouchMode(true);
                    mMima.requestFocus();
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
                // Returning false lets the EditText process the same touch normally.
                return false;
            }
        });
    }
    /**
     * Seconds left on the SMS countdown; the Runnable decrements it, and the Handler puts it back
     * to 60 when it reaches 0.
     */
    int i=60;
    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These views are dereferenced right after super.onCreate, so they must already be bound
        // by the time it returns.
        mZhuce.setOnClickListener(this);
        mYanzhengmaHuoqu.setOnClickListener(this);
        mMima.setTextColor(Color.BLACK);
        mPhoneNum.setTextColor(Color.BLACK);
        mYanzhengma.setTextColor(Color.BLACK);
        mShuruquerenmima.setTextColor(Color.BLACK);
    }
    /**
     * Shows each countdown tick on the code button: positive values lock the button and show the
     * remaining seconds, and 0 restores it and resets i.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int arg1 = msg.arg1;
            if(arg1>0){
                mYanzhengmaHuoqu.setClickable(false);
                mYanzhengmaHuoqu.setText(arg1+"秒后重试");
            }else if(arg1==0){
                i=60;
                mYanzhengmaHuoqu.setClickable(true);
                mYanzhengmaHuoqu.setText("获取验证码");
                // By the time the 0 message is handled, run() has already posted its next tick, so
                // removing runnable here is what stops the countdown.
                mHandler.removeCallbacks(runnable);
            }
        }
    };
    /**
     * One countdown tick: decrement i, hand the value to the Handler, then repost itself one
     * second later; starting at 60, the first tick shows 59 and the 60th shows 0.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            i--;
            Message message = mHandler.obtainMessage();
            message.arg1=i;
            mHandler.sendMessage(message);
            mHandler.postDelayed(runnable,1000);
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.yanzhengma_huoqu:
                String phone = mPhoneNum.getText().toString();
                // Rejects the input only if it is neither an exact mobile number nor an email
                // address, so either form is sent to getSms.
                if(!RegexUtils.isMobileExact(phone)&&!RegexUtils.isEmail(phone)){
                    Toast.makeText(this, "您输入的手机号不正确", Toast.LENGTH_SHORT).show();
                }else {
                    RequestMethods.getInstance()
                            .getSms(this, phone, "register", new Callback<RegisterResponseEntity>() {
                        @Override
                        public void onResponse(Call<RegisterResponseEntity> call, Response<RegisterResponseEntity> response) {
                            // Only code 200 starts the countdown, but the server message is
                            // toasted on success and failure alike.
                            if(response.body().getCode()==200){
                                yanzhengma();
                            }
                            if(response.body().getMsg()!=null){
                                ToastUtils.showShort(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<RegisterResponseEntity> call, Throwable t) {
                            ToastUitl.showShort(getResources().getString(R.string.error_net_string));
                        }
                    });
                }

                break;
            case R.id.zhuce:
                 // Checks run in this order: empty password, mismatch with a non-empty
                 // confirmation, length 6–12, then the agreement checkbox; the first that fails
                 // shows its toast and stops.
                 String userPwd = mMima.getText().toString();
                 userAffirmPwd = mShuruquerenmima.getText();
                 String smsCode = mYanzhengma.getText().toString();
                 String mobileNum = mPhoneNum.getText().toString();
                    if(userPwd.toString().isEmpty()){
                        Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    }else if(userAffirmPwd.length()>0&&!userPwd.equals(userAffirmPwd.toString())){
                        Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    }else if(userPwd.toString().length()>=6&&userPwd.toString().length()<=12){
                        if(mAgreen.isChecked()){
                            // Passes this activity as the callback, so the outcome lands in
                            // onResponse/onFailure of this class.
                            RequestMethods.getInstance().register(this,mobileNum,userPwd.toString(),smsCode,this);
                        }else {
                            ToastUtils.showShort("请先阅读链工作服务协议");
                        }
                    }else {
                        Toast.makeText(this, "密码长度必须大于等于6位且小于等于12位", Toast.LENGTH_SHORT).show();
                    }

                break;
        }
    }
    private void yanzhengma() {
        // Removing any pending tick before posting keeps a second successful request from running
        // two ticks per second.
        mHandler.removeCallbacks(runnable);
        mHandler.post(runnable);
    }

    @Override
    protected void onDestroy() {
        // Clears every pending tick and message so the countdown cannot touch views after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Null-safe membership test: a null list gives false, null entries are skipped, and
     * TextUtils.equals compares numbers exactly, including null against null.
     */
    public static boolean containsPhone(List<HistoryPhoneNumEntity> list, String phone) {
        if (list == null) {
            return false;
        }
        for (HistoryPhoneNumEntity entity : list) {
            if (entity != null && TextUtils.equals(entity.getPhoneNum(), phone)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResponse(Call<RegisterResponseEntity> call, Response<RegisterResponseEntity> response) {
        // Success requires code 200 and a non-null data object; code 200 with null data does
        // nothing, and any other code toasts the server message if present.
        if(response.body().getCode()==200){
            if(response.body().getData()!=null){
                // Saves the number into the login history, then the user id and number to
                // preferences, then into the in-memory LocalDataPackage, all before leaving the
                // screen.
                savePhone(mPhoneNum.getText().toString(), "注册");
                SharedPrefUtil.putString(this,"userId",response.body().getData().getId());
                SharedPrefUtil.putString(this,"phonenum",mPhoneNum.getText().toString()
                        .toString());
                LocalDataPackage.getInstance().setUserId(response.body().getData().getId());
                LocalDataPackage.getInstance().setPhoneNum(mPhoneNum.getText().toString()
                        .toString());
                LocalDataPackage.getInstance().setLoginPhone(mPhoneNum.getText().toString()
                        .toString());
                LocalDataPackage.getInstance().setUserName("注册");
                // Passes true, so the push alias is unbound first and rebound later on a
                // background thread.
                toMainActivity(true);
            }

        }else {
            if(response.body().getMsg()!=null){
                ToastUtils.showShort(response.body().getMsg());
            }
        }
    }

    /**
     * Updates the push alias, starts HomeActivity and finishes this screen so Back does not return
     * to registration.
     */
    private void toMainActivity(boolean value) {
        setGETUITag(value);
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * With true, unbinds the current user id alias now and binds it again about 5.1 seconds later
     * on a new thread so the UI thread is not blocked; with false, binds immediately.
     */
    private void setGETUITag(boolean isLoginNow) {
        if (isLoginNow == true) {
            PushManager.getInstance().unBindAlias(this, LocalDataPackage.getInstance().getUserId(), false);
            // The thread keeps a reference to this activity and reads the user id from
            // LocalDataPackage when it wakes up, after finish() has already run.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(5100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //先解绑别名,再绑定
                    PushManager.getInstance().bindAlias(FragmentGather.this, LocalDataPackage.getInstance().getUserId());
                    LogUtils.i("pushManager：isLoginNow：" + LocalDataPackage.getInstance().getUserId());

                }
            }.start();
        } else {
            PushManager.getInstance().bindAlias(this, LocalDataPackage.getInstance().getUserId());
            LogUtils.i("pushManager：" + LocalDataPackage.getInstance().getUserId());

        }

    }

    @Override
    public void onFailure(Call<RegisterResponseEntity> call, Throwable t) {
        // Network-level failure of the register request only; server-side errors come through
        // onResponse.
        ToastUtils.showShort("未能连接到服务器");
    }

    //保存该手机号码
    private void savePhone(String mPhoneNum, String name) {
        // Does nothing unless both number and name are non-empty; the history is a JSON list
        // serialized into the "loginPhoneNum" preference, oldest entry first.
        if (!TextUtils.isEmpty(mPhoneNum)&&!TextUtils.isEmpty(name)) {
            try {
                // Deserializes the stored string; an IOException here (for example, unreadable
                // stored data) drops into the catch below, which replaces the whole history.
                Object pp = Commonutils.deSerialization(SharedPrefUtil.getString(this, "loginPhoneNum", ""));
                // No stored history yet: writes a new list holding just this number.
                if (pp == null) {
                    List<HistoryPhoneNumEntity> data=new ArrayList<>();
                    HistoryPhoneNumEntity historyPhoneNumEntity=new HistoryPhoneNumEntity();
                    historyPhoneNumEntity.setPhoneNum(mPhoneNum);
                    historyPhoneNumEntity.setUserName(name);
                    data.add(historyPhoneNumEntity);
                    String json = JsonUtil.parseMapToJson(data);
                    try {
                        SharedPrefUtil.putString(this, "loginPhoneNum", Commonutils.serialize(json));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The stored object's toString() is treated as the JSON text of the history
                    // list.
                    List<HistoryPhoneNumEntity> phoneNumEntities = (List<HistoryPhoneNumEntity>) JsonUtil.parseJsonToList(pp.toString(),new TypeToken<List<HistoryPhoneNumEntity>>(){}.getType());
                    String strJosn = JsonUtil.parseMapToJson(phoneNumEntities);
                    // The duplicate check compares each stored number exactly.
                    if (!TextUtils.isEmpty(strJosn) && !TextUtils.isEmpty(mPhoneNum) && !containsPhone(phoneNumEntities, mPhoneNum)) {
                        // Appends the new number at the end, the most recent position.
                        HistoryPhoneNumEntity historyPhoneNumEntity=new HistoryPhoneNumEntity();
                        historyPhoneNumEntity.setPhoneNum(mPhoneNum);
                        historyPhoneNumEntity.setUserName(name);
                        phoneNumEntities.add(historyPhoneNumEntity);
                        // Caps history at three by dropping the oldest: [A, B, C] plus D becomes
                        // [B, C, D].
                        if(phoneNumEntities.size()>3){
                            phoneNumEntities.remove(0);
                        }
                        String json = JsonUtil.parseMapToJson(phoneNumEntities);
                        try {
                            SharedPrefUtil.putString(this, "loginPhoneNum", Commonutils.serialize(json));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Reached when the number is already stored: it is moved to the last
                        // position; with exactly one stored entry nothing is written.
                        List<HistoryPhoneNumEntity> list=new ArrayList<>();
                        // Only the first three entries are reordered, and the JSON is written once
                        // per loop pass, whether or not that pass matched.
                        if(phoneNumEntities.size()>=3){
                            for (int i = 0; i < phoneNumEntities.size(); i++) {
                                if (phoneNumEntities.get(i).getPhoneNum().equals(mPhoneNum)){
                                    HistoryPhoneNumEntity historyPhoneNumEntity=new HistoryPhoneNumEntity();
                                    historyPhoneNumEntity.setPhoneNum(mPhoneNum);
                                    historyPhoneNumEntity.setUserName(name);
                                    HistoryPhoneNumEntity entity0 = phoneNumEntities.get(0);
                                    HistoryPhoneNumEntity entity1 = phoneNumEntities.get(1);
                                    HistoryPhoneNumEntity entity2 = phoneNumEntities.get(2);
                                    // Trace with [A, B, C]: a match at 0 gives [C, B, A], a match
                                    // at 1 gives [C, A, B], and a match at 2 leaves [A, B, C], so
                                    // the matched number ends last each time.
                                    if(i==0){
                                        phoneNumEntities.set(0,entity2);
                                        phoneNumEntities.set(1,entity1);
                                        phoneNumEntities.set(2,entity0);
                                    }else if(i==1){
                                        phoneNumEntities.set(0,entity2);
                                        phoneNumEntities.set(1,entity0);
                                        phoneNumEntities.set(2,entity1);
                                    }else {
                                        phoneNumEntities.set(0,entity0);
                                        phoneNumEntities.set(1,entity1);
                                        phoneNumEntities.set(2,entity2);
                                    }
                                }
                                String json = JsonUtil.parseMapToJson(phoneNumEntities);
                                try {
                                    SharedPrefUtil.putString(this, "loginPhoneNum", Commonutils.serialize(json));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                            }
                        }else if(phoneNumEntities.size()==2){
                            // With two entries, a match on the first swaps them, so [A, B] with A
                            // gives [B, A]; a match on the second keeps the order.
                            HistoryPhoneNumEntity entity0 = phoneNumEntities.get(0);
                            HistoryPhoneNumEntity entity1 = phoneNumEntities.get(1);
                            if(entity0.getPhoneNum().equals(mPhoneNum)){
                                phoneNumEntities.set(0,entity1);
                                phoneNumEntities.set(1,entity0);
                            }
                            if(entity1.getPhoneNum().equals(mPhoneNum)){
                                phoneNumEntities.set(0,entity0);
                                phoneNumEntities.set(1,entity1);
                            }
                            String json = JsonUtil.parseMapToJson(phoneNumEntities);
                            try {
                                SharedPrefUtil.putString(this, "loginPhoneNum", Commonutils.serialize(json));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // On a read failure the previous history is discarded and replaced by a one-entry
                // list with this number.
                List<HistoryPhoneNumEntity> data=new ArrayList<>();
                HistoryPhoneNumEntity historyPhoneNumEntity=new HistoryPhoneNumEntity();
                historyPhoneNumEntity.setPhoneNum(mPhoneNum);
                historyPhoneNumEntity.setUserName(name);
                data.add(historyPhoneNumEntity);
                String json = JsonUtil.parseMapToJson(data);
                LogUtils.e("save"+json);
                try {
                    SharedPrefUtil.putString(this, "loginPhoneNum", Commonutils.serialize(json));
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                LogUtils.e("----"+e.getMessage());
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                // A ClassNotFoundException during deserialization saves nothing for this
                // registration.
                e.printStackTrace();
            }

        }
    }

    /**
     * Opens ActivityUserRules with 0 for the fuwu text and 1 for the yinsi text.
     */
    @OnClick({R.id.fuwu, R.id.yinsi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fuwu:
                ActivityUserRules.startAction(this,0);
                break;
            case R.id.yinsi:
                ActivityUserRules.startAction(this,1);
                break;
        }
    }
}

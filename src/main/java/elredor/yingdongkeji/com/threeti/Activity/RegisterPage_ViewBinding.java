/*
 * Binds RegisterPage's eight view fields to views found under a root view, by default the window's
 * decor view, and nulls them on unbind. Each lookup throws, naming the field, if the id is missing
 * or the view has another type, so a layout change shows up at bind time rather than as a later
 * null.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class RegisterPage_ViewBinding implements Unbinder {
  private RegisterPage target;

  @UiThread
  public RegisterPage_ViewBinding(RegisterPage target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterPage_ViewBinding(RegisterPage target, View source) {
    this.target = target;

    target.mZhaohuiShoujihao = Utils.findRequiredViewAsType(source, R.id.zhaohui_shoujihao, "field 'mZhaohuiShoujihao'", EditText.class);
    target.mHuoquyanzhengma = Utils.findRequiredViewAsType(source, R.id.huoquyanzhengma, "field 'mHuoquyanzhengma'", TextView.class);
    target.mLoginNameBackground = Utils.findRequiredViewAsType(source, R.id.login_name_background, "field 'mLoginNameBackground'", LinearLayout.class);
    target.mShuruyanzhengma = Utils.findRequiredViewAsType(source, R.id.shuruyanzhengma, "field 'mShuruyanzhengma'", EditText.class);
    target.mXinmima = Utils.findRequiredViewAsType(source, R.id.xinmima, "field 'mXinmima'", EditText.class);
    target.mShuruquerenxinmima = Utils.findRequiredViewAsType(source, R.id.shuruquerenxinmima, "field 'mShuruquerenxinmima'", EditText.class);
    target.mQuerenmima = Utils.findRequiredViewAsType(source, R.id.querenmima, "field 'mQuerenmima'", LinearLayout.class);
    target.mQueding = Utils.findRequiredViewAsType(source, R.id.queding, "field 'mQueding'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPage target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity no longer holds its views; code in
    // RegisterPage that runs after this sees null.
    target.mZhaohuiShoujihao = null;
    target.mHuoquyanzhengma = null;
    target.mLoginNameBackground = null;
    target.mShuruyanzhengma = null;
    target.mXinmima = null;
    target.mShuruquerenxinmima = null;
    target.mQuerenmima = null;
    target.mQueding = null;
  }
}

/*
 * Wires FragmentGather's views for ButterKnife: the constructor looks up each required view by id,
 * assigns it to the activity's field, and attaches debounced click listeners to fuwu and yinsi
 * that call onViewClicked. unbind reverses this and may run only once per binding.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class FragmentGather_ViewBinding implements Unbinder {
  /**
   * Null after unbind; also serves as the marker that makes a second unbind throw.
   */
  private FragmentGather target;

  /**
   * Keeps the fuwu view so unbind can remove its click listener.
   */
  private View view2131690086;

  /**
   * Keeps the yinsi view for the same listener cleanup.
   */
  private View view2131690087;

  @UiThread
  public FragmentGather_ViewBinding(FragmentGather target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FragmentGather_ViewBinding(final FragmentGather target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type, with the quoted field name in the message.
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.zhuche_shoujihao, "field 'mPhoneNum'", EditText.class);
    target.mYanzhengmaHuoqu = Utils.findRequiredViewAsType(source, R.id.yanzhengma_huoqu, "field 'mYanzhengmaHuoqu'", TextView.class);
    target.mYanzhengma = Utils.findRequiredViewAsType(source, R.id.yanzhengma, "field 'mYanzhengma'", EditText.class);
    target.mMima = Utils.findRequiredViewAsType(source, R.id.mima, "field 'mMima'", EditText.class);
    target.mShuruquerenmima = Utils.findRequiredViewAsType(source, R.id.shuruquerenmima, "field 'mShuruquerenmima'", EditText.class);
    target.mZhuce = Utils.findRequiredViewAsType(source, R.id.zhuce, "field 'mZhuce'", Button.class);
    target.mAgreen = Utils.findRequiredViewAsType(source, R.id.tongyi, "field 'mAgreen'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.fuwu, "field 'fuwu' and method 'onViewClicked'");
    target.fuwu = Utils.castView(view, R.id.fuwu, "field 'fuwu'", TextView.class);
    view2131690086 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so rapid taps open
    // ActivityUserRules once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsi, "field 'yinsi' and method 'onViewClicked'");
    target.yinsi = Utils.castView(view, R.id.yinsi, "field 'yinsi'", TextView.class);
    view2131690087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentGather target = this.target;
    // Clears the target first so a repeated unbind fails here instead of running the cleanup
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNum = null;
    target.mYanzhengmaHuoqu = null;
    target.mYanzhengma = null;
    target.mMima = null;
    target.mShuruquerenmima = null;
    target.mZhuce = null;
    target.mAgreen = null;
    target.fuwu = null;
    target.yinsi = null;

    // Removes the listeners so the views no longer hold references back to the activity.
    view2131690086.setOnClickListener(null);
    view2131690086 = null;
    view2131690087.setOnClickListener(null);
    view2131690087 = null;
  }
}

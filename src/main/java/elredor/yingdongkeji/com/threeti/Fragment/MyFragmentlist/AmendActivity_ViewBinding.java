/*
 * Connects AmendActivity's annotated fields to views in its window, or in a given root view.
 * Clicks on the send-code and confirm views go to onViewClicked through debouncing listeners. Both
 * clickable views are kept in fields so that unbind can detach their listeners. unbind nulls the
 * target first, so a second call throws IllegalStateException.
 */
package elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class AmendActivity_ViewBinding implements Unbinder {
  private AmendActivity target;

  private View view2131689872;

  private View view2131689877;

  @UiThread
  public AmendActivity_ViewBinding(AmendActivity target) {
    // Using the decor view as root lets the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmendActivity_ViewBinding(final AmendActivity target, View source) {
    this.target = target;

    View view;
    target.mZhanghao = Utils.findRequiredViewAsType(source, R.id.zhanghao, "field 'mZhanghao'", TextView.class);
    target.mYanzhengma = Utils.findRequiredViewAsType(source, R.id.yanzhengma, "field 'mYanzhengma'", EditText.class);
    // One lookup serves both the field and the listener; the message names the field and the
    // method when the id is missing.
    view = Utils.findRequiredView(source, R.id.fasongyanzhengma, "field 'mFasongyanzhengma' and method 'onViewClicked'");
    target.mFasongyanzhengma = Utils.castView(view, R.id.fasongyanzhengma, "field 'mFasongyanzhengma'", TextView.class);
    view2131689872 = view;
    // ButterKnife's debouncing listener drops a further click that arrives before the first has
    // been handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mXinmima = Utils.findRequiredViewAsType(source, R.id.xinmima, "field 'mXinmima'", EditText.class);
    target.mQuerenxinmimi = Utils.findRequiredViewAsType(source, R.id.querenxinmimi, "field 'mQuerenxinmimi'", EditText.class);
    view = Utils.findRequiredView(source, R.id.queding, "field 'mQueding' and method 'onViewClicked'");
    target.mQueding = Utils.castView(view, R.id.queding, "field 'mQueding'", ImageView.class);
    view2131689877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mErrorCode = Utils.findRequiredViewAsType(source, R.id.tv_error_code, "field 'mErrorCode'", TextView.class);
    target.mErrorpws = Utils.findRequiredViewAsType(source, R.id.tv_error_pws, "field 'mErrorpws'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZhanghao = null;
    target.mYanzhengma = null;
    target.mFasongyanzhengma = null;
    target.mXinmima = null;
    target.mQuerenxinmimi = null;
    target.mQueding = null;
    target.mErrorCode = null;
    target.mErrorpws = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // listeners.
    view2131689872.setOnClickListener(null);
    view2131689872 = null;
    view2131689877.setOnClickListener(null);
    view2131689877 = null;
  }
}

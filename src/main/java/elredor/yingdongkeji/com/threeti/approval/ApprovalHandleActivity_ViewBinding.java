/*
 * Binds the two decision buttons of ApprovalHandleActivity to its click methods and releases them
 * on unbind. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument constructor finds each button, keeps it in a field and attaches a
 * DebouncingOnClickListener. That listener drops rapid repeat clicks before calling
 * onBtnDisagreeClicked or onBtnAgreeClicked.
 */
package elredor.yingdongkeji.com.threeti.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class ApprovalHandleActivity_ViewBinding implements Unbinder {
  private ApprovalHandleActivity target;

  private View view2131689770;

  private View view2131689771;

  @UiThread
  public ApprovalHandleActivity_ViewBinding(ApprovalHandleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalHandleActivity_ViewBinding(final ApprovalHandleActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the button is absent, and the error message names the handler that needed it.
    view = Utils.findRequiredView(source, R.id.btn_disagree, "method 'onBtnDisagreeClicked'");
    view2131689770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnDisagreeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onBtnAgreeClicked'");
    view2131689771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAgreeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed so the views stop holding the activity through the anonymous listener
    // classes.
    view2131689770.setOnClickListener(null);
    view2131689770 = null;
    view2131689771.setOnClickListener(null);
    view2131689771 = null;
  }
}

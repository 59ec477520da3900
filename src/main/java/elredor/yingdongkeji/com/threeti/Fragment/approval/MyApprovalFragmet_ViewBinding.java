/*
 * Looks up MyApprovalFragmet's two tab labels by id and clears them on unbind. Both lookups are
 * required, and calling unbind twice throws.
 */
package elredor.yingdongkeji.com.threeti.Fragment.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class MyApprovalFragmet_ViewBinding implements Unbinder {
  private MyApprovalFragmet target;

  @UiThread
  public MyApprovalFragmet_ViewBinding(MyApprovalFragmet target, View source) {
    this.target = target;

    target.mInterNal = Utils.findRequiredViewAsType(source, R.id.tv_internal, "field 'mInterNal'", TextView.class);
    target.mExternal = Utils.findRequiredViewAsType(source, R.id.tv_external, "field 'mExternal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyApprovalFragmet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInterNal = null;
    target.mExternal = null;
  }
}

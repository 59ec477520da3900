/*
 * Connects CreatFragment's two tab labels and its pager to the views inside the fragment's
 * inflated layout, and clears them again on unbind.
 */
package elredor.yingdongkeji.com.threeti.Fragment.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class CreatFragment_ViewBinding implements Unbinder {
  private CreatFragment target;

  @UiThread
  public CreatFragment_ViewBinding(CreatFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if its id is missing or the view
    // has another type.
    target.tvCreatInfirm = Utils.findRequiredViewAsType(source, R.id.tv_creat_infirm, "field 'tvCreatInfirm'", TextView.class);
    target.tvCreatOutfirm = Utils.findRequiredViewAsType(source, R.id.tv_creat_outfirm, "field 'tvCreatOutfirm'", TextView.class);
    target.viewpagerCreat = Utils.findRequiredViewAsType(source, R.id.viewpager_creat, "field 'viewpagerCreat'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatFragment target = this.target;
    // Guards against unbinding twice; the target reference is cleared first so that a repeat call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views that have been destroyed.
    target.tvCreatInfirm = null;
    target.tvCreatOutfirm = null;
    target.viewpagerCreat = null;
  }
}

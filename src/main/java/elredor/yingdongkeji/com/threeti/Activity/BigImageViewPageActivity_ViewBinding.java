/*
 * Connects the pager field of BigImageViewPageActivity to its view in the layout and later
 * releases it.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;

import elredor.yingdongkeji.com.threeti.R;

public class BigImageViewPageActivity_ViewBinding implements Unbinder {
  private BigImageViewPageActivity target;

  @UiThread
  public BigImageViewPageActivity_ViewBinding(BigImageViewPageActivity target) {
    // Uses the window's decor view as the root to search, so the whole content layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigImageViewPageActivity_ViewBinding(BigImageViewPageActivity target, View source) {
    this.target = target;

    // The required lookup fails with an exception naming the field if the layout lacks this id or
    // the view is not a RollPagerView.
    target.mBigRollViewPager = Utils.findRequiredViewAsType(source, R.id.big_roll_view_pager, "field 'mBigRollViewPager'", RollPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImageViewPageActivity target = this.target;
    // A second unbind call is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBigRollViewPager = null;
  }
}

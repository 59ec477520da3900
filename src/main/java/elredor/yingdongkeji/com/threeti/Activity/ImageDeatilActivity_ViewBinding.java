/*
 * Binds ImageDeatilActivity's single ViewPager for ButterKnife and clears it again on unbind,
 * which may run once per binding.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class ImageDeatilActivity_ViewBinding implements Unbinder {
  private ImageDeatilActivity target;

  @UiThread
  public ImageDeatilActivity_ViewBinding(ImageDeatilActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageDeatilActivity_ViewBinding(ImageDeatilActivity target, View source) {
    this.target = target;

    // Fails if imgViewPager is missing from the layout or is not a ViewPager.
    target.imgViewPager = Utils.findRequiredViewAsType(source, R.id.imgViewPager, "field 'imgViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDeatilActivity target = this.target;
    // A second unbind throws here because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgViewPager = null;
  }
}

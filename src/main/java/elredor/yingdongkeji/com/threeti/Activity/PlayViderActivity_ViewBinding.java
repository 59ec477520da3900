/*
 * Connects PlayViderActivity's videoView field to the R.id.videoview view and clears it again on
 * unbind. Calling unbind a second time throws IllegalStateException.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class PlayViderActivity_ViewBinding implements Unbinder {
  private PlayViderActivity target;

  @UiThread
  public PlayViderActivity_ViewBinding(PlayViderActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayViderActivity_ViewBinding(PlayViderActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a VideoView.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayViderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
  }
}

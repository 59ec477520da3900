/*
 * Connects ProjectFileActivity's mGridView field to the R.id.project_file_girdview view and clears
 * it on unbind. A second unbind throws IllegalStateException.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class ProjectFileActivity_ViewBinding implements Unbinder {
  private ProjectFileActivity target;

  @UiThread
  public ProjectFileActivity_ViewBinding(ProjectFileActivity target) {
    // Searches the whole activity layout, starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectFileActivity_ViewBinding(ProjectFileActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a GridView.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.project_file_girdview, "field 'mGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
  }
}

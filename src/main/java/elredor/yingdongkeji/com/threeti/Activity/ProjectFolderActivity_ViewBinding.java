/*
 * Connects ProjectFolderActivity's title, path and list views to their layout ids, and routes
 * clicks on R.id.projectBack to onViewClicked. unbind clears the three fields and removes the
 * click listener. It must be called only once, since a second call throws IllegalStateException.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class ProjectFolderActivity_ViewBinding implements Unbinder {
  private ProjectFolderActivity target;

  /**
   * Kept so that unbind can detach the listener from the back view, which has no field in the
   * activity.
   */
  private View projectBackView;

  @UiThread
  public ProjectFolderActivity_ViewBinding(ProjectFolderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectFolderActivity_ViewBinding(final ProjectFolderActivity target, View source) {
    this.target = target;

    target.projectTitle = Utils.findRequiredViewAsType(source, R.id.projectTitle, "field 'projectTitle'", TextView.class);
    target.projectPath = Utils.findRequiredViewAsType(source, R.id.projectPath, "field 'projectPath'", TextView.class);
    target.projectRecyclerView = Utils.findRequiredViewAsType(source, R.id.projectRecyclerView, "field 'projectRecyclerView'", RecyclerView.class);
    // Throws if the back view is missing. The description names the method, so the error points at
    // it.
    View view = Utils.findRequiredView(source, R.id.projectBack, "method 'onViewClicked'");
    projectBackView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectFolderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectTitle = null;
    target.projectPath = null;
    target.projectRecyclerView = null;

    projectBackView.setOnClickListener(null);
    projectBackView = null;
  }
}

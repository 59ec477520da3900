/*
 * Connects a ProjectListActivity to its layout. The constructor looks up the title text view, path
 * text view and recycler view under a root view and stores them in the activity's fields. It also
 * routes taps on the back view to onViewClicked. unbind reverses this and may run only once per
 * binding.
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

public class ProjectListActivity_ViewBinding implements Unbinder {
  private ProjectListActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back view, which has no field on
   * the activity.
   */
  private View projectBackView;

  @UiThread
  public ProjectListActivity_ViewBinding(ProjectListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectListActivity_ViewBinding(final ProjectListActivity target, View source) {
    this.target = target;

    View view;
    target.projectTitle = Utils.findRequiredViewAsType(source, R.id.projectTitle, "field 'projectTitle'", TextView.class);
    target.projectPath = Utils.findRequiredViewAsType(source, R.id.projectPath, "field 'projectPath'", TextView.class);
    target.projectRecyclerView = Utils.findRequiredViewAsType(source, R.id.projectRecyclerView, "field 'projectRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.projectBack, "method 'onViewClicked'");
    projectBackView = view;
    // The debouncing listener drops taps that arrive while an earlier click is still pending, so a
    // quick double tap calls onViewClicked once.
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
    ProjectListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.projectTitle = null;
    target.projectPath = null;
    target.projectRecyclerView = null;

    projectBackView.setOnClickListener(null);
    projectBackView = null;
  }
}

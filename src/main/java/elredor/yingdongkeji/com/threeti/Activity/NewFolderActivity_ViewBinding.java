/*
 * Binds NewInviteJoinProjectActivity's fields to views looked up by id and routes clicks on one
 * view to the activity's onViewClicked, using ButterKnife's lookup helpers. The constructor does
 * all lookups from one root view. It keeps the clickable view privately and gives it a debounced
 * listener. unbind reverses this by nulling the activity's fields and detaching that listener, and
 * it may run only once per binding.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class NewFolderActivity_ViewBinding implements Unbinder {
  private NewFolderActivity target;

  private View view2131690343;

  private View view2131690345;

  @UiThread
  public NewFolderActivity_ViewBinding(NewFolderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFolderActivity_ViewBinding(final NewFolderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws instead of returning null when the id is missing or the view has
    // another type, so a layout change shows up here at bind time.
    target.showtv = Utils.findRequiredViewAsType(source, R.id.folder_pathshow, "field 'showtv'", TextView.class);
    target.folderListView = Utils.findRequiredViewAsType(source, R.id.folder_lv, "field 'folderListView'", ListView.class);
    target.rcvAppdir = Utils.findRequiredViewAsType(source, R.id.rcv_appdir, "field 'rcvAppdir'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.folder_fanhui, "field 'folderFanhui' and method 'onViewClicked'");
    target.folderFanhui = Utils.castView(view, R.id.folder_fanhui, "field 'folderFanhui'", ImageView.class);
    // The view is kept so unbind can remove the listener, which holds a reference to target.
    view2131690343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.folder_tv_add, "method 'onViewClicked'");
    view2131690345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFolderActivity target = this.target;
    // Clearing target before anything else makes a second unbind call fail here instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showtv = null;
    target.folderListView = null;
    target.rcvAppdir = null;
    target.folderFanhui = null;

    view2131690343.setOnClickListener(null);
    view2131690343 = null;
    view2131690345.setOnClickListener(null);
    view2131690345 = null;
  }
}

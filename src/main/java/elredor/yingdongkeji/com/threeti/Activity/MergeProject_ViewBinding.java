/*
 * Finds five required views in MergeProject's layout by id, casts them into its fields, and sends
 * clicks on the add-friend text and the submit image to onViewClicked through debouncing
 * listeners. unbind undoes this exactly once: it clears the fields and detaches both listeners.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class MergeProject_ViewBinding implements Unbinder {
  private MergeProject target;

  private View addFriendView;
  private View submitInfoView;

  @UiThread
  public MergeProject_ViewBinding(MergeProject target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MergeProject_ViewBinding(final MergeProject target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description names the field and method
    // that need it.
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "field 'mAddFriend' and method 'onViewClicked'");
    target.mAddFriend = Utils.castView(view, R.id.tv_add_friend, "field 'mAddFriend'", TextView.class);
    // Kept so that unbind can remove the click listener again.
    addFriendView = view;
    // DebouncingOnClickListener drops a click that follows another too closely before passing it
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mComanyPage = Utils.findRequiredViewAsType(source, R.id.tv_mergeproject_company_name, "field 'mComanyPage'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_mergeproject_role, "field 'mName'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_merage, "field 'mListView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.img_merage_project, "field 'mSubmitInfo' and method 'onViewClicked'");
    target.mSubmitInfo = Utils.castView(view, R.id.img_merage_project, "field 'mSubmitInfo'", ImageView.class);
    submitInfoView = view;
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
    MergeProject target = this.target;
    // target is set to null first, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddFriend = null;
    target.mComanyPage = null;
    target.mName = null;
    target.mListView = null;
    target.mSubmitInfo = null;

    // Removing the listeners drops their references to the activity.
    addFriendView.setOnClickListener(null);
    addFriendView = null;
    submitInfoView.setOnClickListener(null);
    submitInfoView = null;
  }
}

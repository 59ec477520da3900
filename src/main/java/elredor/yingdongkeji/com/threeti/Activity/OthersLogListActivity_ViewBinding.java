/*
 * Binds four view fields of an OthersLogListActivity from the window's layout and clears them
 * again in unbind. It follows the same lookup-then-null pattern, and unbind can run only once.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elredor.yingdongkeji.com.threeti.Custon.CustomTitle;
import elredor.yingdongkeji.com.threeti.R;

public class OthersLogListActivity_ViewBinding implements Unbinder {
  private OthersLogListActivity target;

  @UiThread
  public OthersLogListActivity_ViewBinding(OthersLogListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OthersLogListActivity_ViewBinding(OthersLogListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is absent or its view has a different
    // type. All four views must exist.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.othersList_titleBar, "field 'mTitleBar'", CustomTitle.class);
    target.tvUnreadNums = Utils.findRequiredViewAsType(source, R.id.otherList_unread_tv, "field 'tvUnreadNums'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.otherList_recycle, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.otherList_refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OthersLogListActivity target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.tvUnreadNums = null;
    target.recycler = null;
    target.refresh = null;
  }
}

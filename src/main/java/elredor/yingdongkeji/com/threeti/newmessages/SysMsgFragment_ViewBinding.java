/*
 * Connects SysMsgFragment's list and refresh layout fields to views found by id under the given
 * root, and sets them back to null in unbind. A missing id or a view of the wrong class fails at
 * bind time, and a second unbind throws.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elredor.yingdongkeji.com.threeti.R;

public class SysMsgFragment_ViewBinding implements Unbinder {
  private SysMsgFragment target;

  @UiThread
  public SysMsgFragment_ViewBinding(SysMsgFragment target, View source) {
    this.target = target;

    target.mListRv = Utils.findRequiredViewAsType(source, R.id.sysMsgList_recycle, "field 'mListRv'", RecyclerView.class);
    // The refresh layout must be of SmartRefreshLayout class under this id, or binding fails.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.sysMsgList_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first means a repeated unbind hits the check above.
    this.target = null;

    target.mListRv = null;
    target.mRefresh = null;
  }
}

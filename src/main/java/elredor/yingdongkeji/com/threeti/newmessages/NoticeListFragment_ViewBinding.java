/*
 * Connects NoticeListFragment's list and refresh-layout fields to views found in its layout, and
 * clears them again when the fragment's onDestroyView calls unbind.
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

public class NoticeListFragment_ViewBinding implements Unbinder {
  private NoticeListFragment target;

  @UiThread
  public NoticeListFragment_ViewBinding(NoticeListFragment target, View source) {
    this.target = target;

    // Each view must exist in the source layout with the given type; the quoted name labels the
    // field in the library's failure message.
    target.mListRv = Utils.findRequiredViewAsType(source, R.id.noticeList_recycle, "field 'mListRv'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.noticeList_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind call throw instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListRv = null;
    target.mRefresh = null;
  }
}

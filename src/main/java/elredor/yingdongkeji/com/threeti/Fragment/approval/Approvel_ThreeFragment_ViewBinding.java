/*
 * Connects Approvel_ThreeFragment to its inflated layout. The constructor finds the search box,
 * status label, RecyclerView and refresh layout, and stores them in the fragment's fields. It also
 * routes clicks on the label to onSearchClick. unbind undoes all of this, and a second call fails.
 */
package elredor.yingdongkeji.com.threeti.Fragment.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elredor.yingdongkeji.com.threeti.R;

public class Approvel_ThreeFragment_ViewBinding implements Unbinder {
  private Approvel_ThreeFragment target;

  private View viewSearchText;

  @UiThread
  public Approvel_ThreeFragment_ViewBinding(final Approvel_ThreeFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups fail if the id is missing or the view has another type.
    target.approvalEtSearch = Utils.findRequiredViewAsType(source, R.id.approval_et_search, "field 'approvalEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_text, "field 'tv_search_text' and method 'onSearchClick'");
    target.tv_search_text = Utils.castView(view, R.id.tv_search_text, "field 'tv_search_text'", TextView.class);
    // Kept so unbind can remove the click listener.
    viewSearchText = view;
    // The debouncing listener ignores rapid repeat clicks, so one tap opens one pop-up.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    target.recycleShenpi = Utils.findRequiredViewAsType(source, R.id.recycle_shenpi, "field 'recycleShenpi'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Approvel_ThreeFragment target = this.target;
    // Nulling target makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.approvalEtSearch = null;
    target.tv_search_text = null;
    target.recycleShenpi = null;
    target.refreshLayout = null;

    // Drops the listener, which holds the fragment, so the view no longer refers to it.
    viewSearchText.setOnClickListener(null);
    viewSearchText = null;
  }
}

/*
 * Connects ApprovalAllFragment's annotated fields to views in the inflated layout and routes taps
 * on the filter label to onSearchClick. The constructor looks each view up by id in source, and a
 * missing required view makes the lookup fail. unbind reverses the work by setting the fields to
 * null and removing the click listener. A second unbind call throws IllegalStateException, because
 * target is already null.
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

public class ApprovalAllFragment_ViewBinding implements Unbinder {
  private ApprovalAllFragment target;

  /**
   * Held so that unbind can detach the click listener from the filter label.
   */
  private View view2131691063;

  @UiThread
  public ApprovalAllFragment_ViewBinding(final ApprovalAllFragment target, View source) {
    this.target = target;

    View view;
    target.approvalEtSearch = Utils.findRequiredViewAsType(source, R.id.approval_et_search, "field 'approvalEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_text, "field 'tv_search_text' and method 'onSearchClick'");
    target.tv_search_text = Utils.castView(view, R.id.tv_search_text, "field 'tv_search_text'", TextView.class);
    view2131691063 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap opens the filter popup
    // only once.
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
    ApprovalAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.approvalEtSearch = null;
    target.tv_search_text = null;
    target.recycleShenpi = null;
    target.refreshLayout = null;

    // Removing the listener drops the label's reference to the fragment captured by the anonymous
    // listener.
    view2131691063.setOnClickListener(null);
    view2131691063 = null;
  }
}

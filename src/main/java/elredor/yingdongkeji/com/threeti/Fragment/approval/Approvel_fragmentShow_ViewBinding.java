/*
 * Looks up the list fragment's views by id and stores them in its fields, and sends clicks on the
 * select label to onViewClicked. unbind undoes both.
 */
package elredor.yingdongkeji.com.threeti.Fragment.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class Approvel_fragmentShow_ViewBinding implements Unbinder {
  private Approvel_fragmentShow target;

  private View tvApprovelSelectView;

  @UiThread
  public Approvel_fragmentShow_ViewBinding(final Approvel_fragmentShow target, View source) {
    this.target = target;

    View view;
    target.etApprovelType1 = Utils.findRequiredViewAsType(source, R.id.et_approvel_type1, "field 'etApprovelType1'", EditText.class);
    target.etApprovelType2 = Utils.findRequiredViewAsType(source, R.id.et_approvel_type2, "field 'etApprovelType2'", EditText.class);
    target.etApprovelType3 = Utils.findRequiredViewAsType(source, R.id.et_approvel_type3, "field 'etApprovelType3'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_approvel_select, "field 'tvApprovelSelect' and method 'onViewClicked'");
    target.tvApprovelSelect = Utils.castView(view, R.id.tv_approvel_select, "field 'tvApprovelSelect'", TextView.class);
    tvApprovelSelectView = view;
    // The debouncing wrapper drops taps that come in quick succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.listviewApprovelShow = Utils.findRequiredViewAsType(source, R.id.listview_approvel_show, "field 'listviewApprovelShow'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Approvel_fragmentShow target = this.target;
    // The target is cleared on first use, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etApprovelType1 = null;
    target.etApprovelType2 = null;
    target.etApprovelType3 = null;
    target.tvApprovelSelect = null;
    target.listviewApprovelShow = null;

    // The listener is removed through the kept view reference, because the target's field has just
    // been set to null.
    tvApprovelSelectView.setOnClickListener(null);
    tvApprovelSelectView = null;
  }
}

/*
 * Connects CreateDeparementFragment's fields to views in a given layout and routes taps on three
 * of them to onViewClicked. The constructor looks up each required view by id and casts it to the
 * field's type. It keeps the three clickable views so that unbind can remove their listeners after
 * nulling every field.
 */
package elredor.yingdongkeji.com.threeti.Fragment.invitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.Custon.CustomTitle;
import elredor.yingdongkeji.com.threeti.R;

public class CreateDeparementFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CreateDeparementFragment target;

  /**
   * Kept only so unbind can detach the listener from the add-department view.
   */
  private View viewSubmitDepartment;
  private View viewSubmitInfo;
  private View viewCompanyType;

  @UiThread
  public CreateDeparementFragment_ViewBinding(final CreateDeparementFragment target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is missing or the view has the wrong type.
    target.mCustomTitle = Utils.findRequiredViewAsType(source, R.id.custom_title, "field 'mCustomTitle'", CustomTitle.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.tv_edit_hint, "field 'mHint'", TextView.class);
    target.mTitleNmae = Utils.findRequiredViewAsType(source, R.id.biaotimingcheng_edit, "field 'mTitleNmae'", EditText.class);
    target.mFullNmae = Utils.findRequiredViewAsType(source, R.id.quancheng_edit, "field 'mFullNmae'", EditText.class);
    target.mShortNmae = Utils.findRequiredViewAsType(source, R.id.gongsijiancheng_edit, "field 'mShortNmae'", EditText.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.company_type, "field 'mRecycleView'", RecyclerView.class);
    target.mCreator = Utils.findRequiredViewAsType(source, R.id.company_creator, "field 'mCreator'", EditText.class);
    // The view is fetched once, then cast for the field and reused as the click source.
    View view = Utils.findRequiredView(source, R.id.tv_submit_company_info, "field 'mAddDepartment' and method 'onViewClicked'");
    target.mAddDepartment = Utils.castView(view, R.id.tv_submit_company_info, "field 'mAddDepartment'", TextView.class);
    viewSubmitDepartment = view;
    // DebouncingOnClickListener drops a second tap that arrives in the same frame before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The done button is bound the same way, and its taps go through the same onViewClicked
    // switch.
    view = Utils.findRequiredView(source, R.id.wancheng, "field 'mSubmitInfo' and method 'onViewClicked'");
    target.mSubmitInfo = Utils.castView(view, R.id.wancheng, "field 'mSubmitInfo'", TextView.class);
    viewSubmitInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.listview_addddepartment, "field 'mlistView'", ListView.class);
    target.mCreatorPhone = Utils.findRequiredViewAsType(source, R.id.chuanjiancehng_shoujihao, "field 'mCreatorPhone'", TextView.class);
    // The type header is the third click source; its tap toggles the company-type grid.
    view = Utils.findRequiredView(source, R.id.tv_company_type, "field 'mCompanyType' and method 'onViewClicked'");
    target.mCompanyType = Utils.castView(view, R.id.tv_company_type, "field 'mCompanyType'", TextView.class);
    viewCompanyType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, because only its visibility is used.
    target.mLine = Utils.findRequiredView(source, R.id.company_line, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateDeparementFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomTitle = null;
    target.mHint = null;
    target.mTitleNmae = null;
    target.mFullNmae = null;
    target.mShortNmae = null;
    target.mRecycleView = null;
    target.mCreator = null;
    target.mAddDepartment = null;
    target.mSubmitInfo = null;
    target.mlistView = null;
    target.mCreatorPhone = null;
    target.mCompanyType = null;
    target.mLine = null;

    // Listeners are removed after the fields are nulled so the stored views no longer hold a
    // reference back to the fragment.
    viewSubmitDepartment.setOnClickListener(null);
    viewSubmitDepartment = null;
    viewSubmitInfo.setOnClickListener(null);
    viewSubmitInfo = null;
    viewCompanyType.setOnClickListener(null);
    viewCompanyType = null;
  }
}

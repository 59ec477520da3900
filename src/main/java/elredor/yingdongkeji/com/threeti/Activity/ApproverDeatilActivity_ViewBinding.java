/*
 * Connects ApproverDeatilActivity's annotated fields and click handler to real views. The
 * constructor looks up each required view by id and stores it in the activity's field. It then
 * wraps clicks on four views in debouncing listeners that all forward to onViewClicked. The
 * clickable views are kept here so that unbind can detach their listeners and clear every field,
 * and unbind may run only once per instance.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class ApproverDeatilActivity_ViewBinding implements Unbinder {
  private ApproverDeatilActivity target;

  private View mRuleView;
  private View mAgreenApprovalView;
  private View mWaitingView;
  private View mNoApprovalView;

  @UiThread
  public ApproverDeatilActivity_ViewBinding(ApproverDeatilActivity target) {
    // Uses the window's decor view as the search root, so any view in the inflated content layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApproverDeatilActivity_ViewBinding(final ApproverDeatilActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // description names the field in that error message.
    target.myComapnyName = Utils.findRequiredViewAsType(source, R.id.tv_my_companyname, "field 'myComapnyName'", TextView.class);
    target.mMyRole = Utils.findRequiredViewAsType(source, R.id.tv_my_role, "field 'mMyRole'", TextView.class);
    target.mInvterCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_invitor_company_name, "field 'mInvterCompanyName'", TextView.class);
    target.mInvterDepartment = Utils.findRequiredViewAsType(source, R.id.tv_inviter_depaerment_name, "field 'mInvterDepartment'", TextView.class);
    target.mCurrentRole = Utils.findRequiredViewAsType(source, R.id.tv_current_role, "field 'mCurrentRole'", TextView.class);
    target.mApplicatCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_applicat_company_name, "field 'mApplicatCompanyName'", TextView.class);
    target.mApplicatUserName = Utils.findRequiredViewAsType(source, R.id.tv_applicat_user_name, "field 'mApplicatUserName'", TextView.class);
    target.mJoinDepartment = Utils.findRequiredViewAsType(source, R.id.tv_join_depaerment, "field 'mJoinDepartment'", TextView.class);
    // The view is found once and then cast, so the same instance becomes both the activity field
    // and the holder of the click listener.
    view = Utils.findRequiredView(source, R.id.tv_approver_rule, "field 'mRule' and method 'onViewClicked'");
    target.mRule = Utils.castView(view, R.id.tv_approver_rule, "field 'mRule'", TextView.class);
    mRuleView = view;
    // The debouncing listener suppresses repeat clicks that arrive in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agreen_approve, "field 'mAgreenApproval' and method 'onViewClicked'");
    target.mAgreenApproval = Utils.castView(view, R.id.btn_agreen_approve, "field 'mAgreenApproval'", Button.class);
    mAgreenApprovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_waiting_approva, "field 'mWaiting' and method 'onViewClicked'");
    target.mWaiting = Utils.castView(view, R.id.btn_waiting_approva, "field 'mWaiting'", Button.class);
    mWaitingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The reject button has no activity field; it is only kept here so its listener can be removed
    // in unbind.
    view = Utils.findRequiredView(source, R.id.btn_no_approva, "method 'onViewClicked'");
    mNoApprovalView = view;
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
    ApproverDeatilActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.myComapnyName = null;
    target.mMyRole = null;
    target.mInvterCompanyName = null;
    target.mInvterDepartment = null;
    target.mCurrentRole = null;
    target.mApplicatCompanyName = null;
    target.mApplicatUserName = null;
    target.mJoinDepartment = null;
    target.mRule = null;
    target.mAgreenApproval = null;
    target.mWaiting = null;

    // Each listener is detached before its reference is dropped, so the views stop calling back
    // into the activity.
    mRuleView.setOnClickListener(null);
    mRuleView = null;
    mAgreenApprovalView.setOnClickListener(null);
    mAgreenApprovalView = null;
    mWaitingView.setOnClickListener(null);
    mWaitingView = null;
    mNoApprovalView.setOnClickListener(null);
    mNoApprovalView = null;
  }
}

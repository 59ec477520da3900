/*
 * Binds the views of an invite-message layout to the fields of InviteMesageActivity using
 * ButterKnife, and routes clicks on five of them to the activity. The constructor looks up each
 * view id under a root view. If an id is missing or has the wrong class it throws at once, so a
 * broken layout fails at bind time. The five clickable views are also kept in this object so that
 * unbind can detach their listeners. unbind then clears every field it filled, and a second call
 * fails.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import elredor.yingdongkeji.com.threeti.R;

public class InviteMesageActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private InviteMesageActivity target;

  /**
   * These five Views are held here, apart from the activity's fields, so unbind can still reach
   * them to remove listeners after it has nulled the activity's own references.
   */
  private View noAgreenView;
  private View btnWaiteView;
  private View btnAgreenView;
  private View tvTianjiabumenView;
  private View wanchengView;

  @UiThread
  public InviteMesageActivity_ViewBinding(InviteMesageActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set
    // when this runs; otherwise every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteMesageActivity_ViewBinding(final InviteMesageActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException if the id is absent or the view is
    // not of the given class, and the quoted field text is used to name the culprit in that
    // message.
    target.tvProjectList = Utils.findRequiredViewAsType(source, R.id.tv_project_list, "field 'tvProjectList'", RelativeLayout.class);
    target.imgSearchButton = Utils.findRequiredViewAsType(source, R.id.img_search_button, "field 'imgSearchButton'", ImageView.class);
    target.rlSousuoBase = Utils.findRequiredViewAsType(source, R.id.rl_sousuo_base, "field 'rlSousuoBase'", RelativeLayout.class);
    target.rlFujin = Utils.findRequiredViewAsType(source, R.id.rl_fujin, "field 'rlFujin'", RelativeLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", LinearLayout.class);
    target.tvProjectname = Utils.findRequiredViewAsType(source, R.id.tv_projectname, "field 'tvProjectname'", TextView.class);
    target.imgHeadView = Utils.findRequiredViewAsType(source, R.id.img_head_view, "field 'imgHeadView'", ImageView.class);
    target.tvInviterCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_inviter_company_name, "field 'tvInviterCompanyName'", TextView.class);
    target.tvInviteDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_invite_department_name, "field 'tvInviteDepartmentName'", TextView.class);
    target.tvInviterRole = Utils.findRequiredViewAsType(source, R.id.tv_inviter_role, "field 'tvInviterRole'", TextView.class);
    // Bound as EditText, not TextView, so the layout must put an EditText (or a subclass) at
    // tv_your_roel or binding fails here.
    target.tvYourRoel = Utils.findRequiredViewAsType(source, R.id.tv_your_roel, "field 'tvYourRoel'", EditText.class);
    target.llRole = Utils.findRequiredViewAsType(source, R.id.ll_role, "field 'llRole'", LinearLayout.class);
    target.tvHineChooseProject = Utils.findRequiredViewAsType(source, R.id.tv_hine_choose_project, "field 'tvHineChooseProject'", TextView.class);
    // For clickable views, lookup and cast are split: findRequiredView returns the plain View,
    // which is both cast into the activity field and saved in noAgreenView for listener removal
    // later.
    view = Utils.findRequiredView(source, R.id.no_agreen, "field 'noAgreen' and method 'onViewClicked'");
    target.noAgreen = Utils.castView(view, R.id.no_agreen, "field 'noAgreen'", Button.class);
    noAgreenView = view;
    // ButterKnife's DebouncingOnClickListener lets one click through and then ignores further
    // clicks on any bound view until the main thread re-enables it on its next message, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners here call the same onViewClicked with the clicked View, so the
        // activity has to branch on the view id to tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_waite, "field 'btnWaite' and method 'onViewClicked'");
    target.btnWaite = Utils.castView(view, R.id.btn_waite, "field 'btnWaite'", Button.class);
    btnWaiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_agreen, "field 'btnAgreen' and method 'onViewClicked'");
    target.btnAgreen = Utils.castView(view, R.id.btn_agreen, "field 'btnAgreen'", Button.class);
    btnAgreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_custom_title, "field 'mTitle'", TextView.class);
    target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    target.tvBiaotimingcheng = Utils.findRequiredViewAsType(source, R.id.tv_biaotimingcheng, "field 'tvBiaotimingcheng'", TextView.class);
    target.tvOrgname = Utils.findRequiredViewAsType(source, R.id.tv_orgname, "field 'tvOrgname'", TextView.class);
    target.gongsijiancheng = Utils.findRequiredViewAsType(source, R.id.gongsijiancheng, "field 'gongsijiancheng'", TextView.class);
    target.tvOrgshortname = Utils.findRequiredViewAsType(source, R.id.tv_orgshortname, "field 'tvOrgshortname'", TextView.class);
    target.companyProjectLocationKey = Utils.findRequiredViewAsType(source, R.id.company_project_location_key, "field 'companyProjectLocationKey'", TextView.class);
    target.tvOrgdingwei = Utils.findRequiredViewAsType(source, R.id.tv_orgdingwei, "field 'tvOrgdingwei'", TextView.class);
    target.companyCreateNameKey = Utils.findRequiredViewAsType(source, R.id.company_create_name_key, "field 'companyCreateNameKey'", TextView.class);
    target.tvCreatpersonName = Utils.findRequiredViewAsType(source, R.id.tv_creatperson_name, "field 'tvCreatpersonName'", TextView.class);
    target.tvCreatpersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_creatperson_phone, "field 'tvCreatpersonPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tianjiabumen, "field 'tvTianjiabumen' and method 'onViewClicked'");
    target.tvTianjiabumen = Utils.castView(view, R.id.tv_tianjiabumen, "field 'tvTianjiabumen'", TextView.class);
    tvTianjiabumenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is bound by type only; any adapter or layout manager setup is left to the
    // activity.
    target.rcvAddddepartment = Utils.findRequiredViewAsType(source, R.id.rcv_addddepartment, "field 'rcvAddddepartment'", SuperRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.wancheng, "field 'wancheng' and method 'onViewClicked'");
    target.wancheng = Utils.castView(view, R.id.wancheng, "field 'wancheng'", TextView.class);
    wanchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCreatDepartment = Utils.findRequiredViewAsType(source, R.id.ll_creat_department, "field 'llCreatDepartment'", LinearLayout.class);
    target.tvTextshow = Utils.findRequiredViewAsType(source, R.id.tv_textshow, "field 'tvTextshow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because this.target is cleared before the activity's fields are
    // nulled through it.
    InviteMesageActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree, so the views can be
    // collected even if the activity object outlives them.
    target.tvProjectList = null;
    target.imgSearchButton = null;
    target.rlSousuoBase = null;
    target.rlFujin = null;
    target.titleBar = null;
    target.tvProjectname = null;
    target.imgHeadView = null;
    target.tvInviterCompanyName = null;
    target.tvInviteDepartmentName = null;
    target.tvInviterRole = null;
    target.tvYourRoel = null;
    target.llRole = null;
    target.tvHineChooseProject = null;
    target.noAgreen = null;
    target.btnWaite = null;
    target.btnAgreen = null;
    target.mTitle = null;
    target.llChoose = null;
    target.tvBiaotimingcheng = null;
    target.tvOrgname = null;
    target.gongsijiancheng = null;
    target.tvOrgshortname = null;
    target.companyProjectLocationKey = null;
    target.tvOrgdingwei = null;
    target.companyCreateNameKey = null;
    target.tvCreatpersonName = null;
    target.tvCreatpersonPhone = null;
    target.tvTianjiabumen = null;
    target.rcvAddddepartment = null;
    target.wancheng = null;
    target.llCreatDepartment = null;
    target.tvTextshow = null;

    // Detaching the listeners removes the anonymous listeners' hold on the activity. The saved
    // View fields are used because the activity's fields were nulled just above.
    noAgreenView.setOnClickListener(null);
    noAgreenView = null;
    btnWaiteView.setOnClickListener(null);
    btnWaiteView = null;
    btnAgreenView.setOnClickListener(null);
    btnAgreenView = null;
    tvTianjiabumenView.setOnClickListener(null);
    tvTianjiabumenView = null;
    wanchengView.setOnClickListener(null);
    wanchengView = null;
  }
}

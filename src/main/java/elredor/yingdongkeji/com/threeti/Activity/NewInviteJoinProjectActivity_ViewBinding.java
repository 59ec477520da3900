/*
 * Connects NewInviteJoinProjectActivity to its layout: it fills the activity's view fields by id
 * and sends clicks from eight views to the activity's single onViewClicked method. The constructor
 * does every lookup from one root view and keeps each clickable view in a private field. Each of
 * those views gets a DebouncingOnClickListener, which drops rapid repeat clicks. unbind undoes
 * this by nulling every bound field on the activity and then detaching and dropping each kept
 * listener. Construction must finish before unbind, and unbind may run only once.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class NewInviteJoinProjectActivity_ViewBinding implements Unbinder {
  private NewInviteJoinProjectActivity target;

  /**
   * Each of these eight fields holds one view with a click listener, so that unbind can reach it
   * again to detach the listener.
   */
  private View view2131690350;

  private View view2131690353;

  private View view2131690183;

  private View view2131690175;

  private View view2131690356;

  private View view2131690179;

  private View view2131690176;

  private View view2131690177;

  @UiThread
  public NewInviteJoinProjectActivity_ViewBinding(NewInviteJoinProjectActivity target) {
    // Looks up views under the window's decor view, so setContentView must already have run on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewInviteJoinProjectActivity_ViewBinding(final NewInviteJoinProjectActivity target,
      View source) {
    // The target is kept only so unbind can find the fields it has to clear.
    this.target = target;

    View view;
    // The required lookups throw as soon as an id is absent or its view is not the requested
    // class, so one missing view stops the whole binding partway through.
    target.tvProjectList = Utils.findRequiredViewAsType(source, R.id.tv_project_list, "field 'tvProjectList'", RelativeLayout.class);
    target.tvProjectNameMenu = Utils.findRequiredViewAsType(source, R.id.tv_project_name_menu, "field 'tvProjectNameMenu'", TextView.class);
    target.imgSearchButton = Utils.findRequiredViewAsType(source, R.id.img_search_button, "field 'imgSearchButton'", ImageView.class);
    target.rlSousuoBase = Utils.findRequiredViewAsType(source, R.id.rl_sousuo_base, "field 'rlSousuoBase'", RelativeLayout.class);
    target.rlFujin = Utils.findRequiredViewAsType(source, R.id.rl_fujin, "field 'rlFujin'", RelativeLayout.class);
    target.rlXgdir = Utils.findRequiredViewAsType(source, R.id.rl_xgdir, "field 'rlXgdir'", RelativeLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", LinearLayout.class);
    // A view that is both a field and a click source is looked up untyped first, then cast for the
    // field, so the same instance gets stored and gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_create_company, "field 'll_createCompany' and method 'onViewClicked'");
    target.ll_createCompany = Utils.castView(view, R.id.ll_create_company, "field 'll_createCompany'", LinearLayout.class);
    view2131690350 = view;
    // All eight listeners call the same onViewClicked with the clicked view, so the activity has
    // to tell the sources apart from that view alone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCreateCompany = Utils.findRequiredViewAsType(source, R.id.tv_create_company, "field 'tvCreateCompany'", TextView.class);
    target.imgCreateCompany = Utils.findRequiredViewAsType(source, R.id.img_create_company, "field 'imgCreateCompany'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_join_company, "field 'll_joinCompany' and method 'onViewClicked'");
    target.ll_joinCompany = Utils.castView(view, R.id.ll_join_company, "field 'll_joinCompany'", LinearLayout.class);
    view2131690353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJoinCompany = Utils.findRequiredViewAsType(source, R.id.tv_join_company, "field 'tvJoinCompany'", TextView.class);
    target.imgJoinCompany = Utils.findRequiredViewAsType(source, R.id.img_join_company, "field 'imgJoinCompany'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_department_name, "field 'tvDepartmentName' and method 'onViewClicked'");
    target.tvDepartmentName = Utils.castView(view, R.id.tv_department_name, "field 'tvDepartmentName'", TextView.class);
    view2131690175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_departmnt_member, "field 'tvChooseDepartmntMember' and method 'onViewClicked'");
    target.tvChooseDepartmntMember = Utils.castView(view, R.id.tv_choose_departmnt_member, "field 'tvChooseDepartmntMember'", TextView.class);
    view2131690176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgMember = Utils.findRequiredViewAsType(source, R.id.img_member, "field 'imgMember'", CheckBox.class);
    // The id rl_join_department is bound to the field rlMenber; the field name and the id don't
    // match, so search by id when changing either.
    view = Utils.findRequiredView(source, R.id.rl_join_department, "field 'rlMenber' and method 'onViewClicked'");
    target.rlMenber = Utils.castView(view, R.id.rl_join_department, "field 'rlMenber'", RelativeLayout.class);
    view2131690356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgHeadView = Utils.findRequiredViewAsType(source, R.id.img_head_view, "field 'imgHeadView'", ImageView.class);
    target.tvRepresentative = Utils.findRequiredViewAsType(source, R.id.tv_representative, "field 'tvRepresentative'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_join_friend, "field 'imgJoinFriend' and method 'onViewClicked'");
    target.imgJoinFriend = Utils.castView(view, R.id.img_join_friend, "field 'imgJoinFriend'", TextView.class);
    view2131690179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mJoinDepartment = Utils.findRequiredViewAsType(source, R.id.tv_invite_joinDepartment, "field 'mJoinDepartment'", TextView.class);
    target.mInviteList = Utils.findRequiredViewAsType(source, R.id.rv_invite_list, "field 'mInviteList'", RecyclerView.class);
    target.recyclerView_not_success = Utils.findRequiredViewAsType(source, R.id.recyclerView_not_success, "field 'recyclerView_not_success'", RecyclerView.class);
    target.llCreateCompany = Utils.findRequiredViewAsType(source, R.id.ll_invite_createCompany, "field 'llCreateCompany'", LinearLayout.class);
    // This lookup asks for no type, so the field receives a plain View and no class check is made.
    target.lineCreateCompany = Utils.findRequiredView(source, R.id.line_invite_createCompany, "field 'lineCreateCompany'");
    target.ll_invite_history = Utils.findRequiredViewAsType(source, R.id.ll_invite_history, "field 'll_invite_history'", LinearLayout.class);
    target.tv_all_invite_number = Utils.findRequiredViewAsType(source, R.id.tv_all_invite_number, "field 'tv_all_invite_number'", TextView.class);
    // The views with ids img_title_right and tv_add_be_invited get only a click listener and never
    // appear as fields on the activity.
    view = Utils.findRequiredView(source, R.id.img_title_right, "method 'onViewClicked'");
    view2131690183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_be_invited, "method 'onViewClicked'");
    view2131690177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called on the same binding that filled the fields, and only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewInviteJoinProjectActivity target = this.target;
    // A second call fails here, because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the binding's own target first means even a partial failure below leaves the binding
    // marked as cleared.
    this.target = null;

    // Every field assigned in the constructor is nulled, so the activity stops holding its views
    // once unbinding is done.
    target.tvProjectList = null;
    target.tvProjectNameMenu = null;
    target.imgSearchButton = null;
    target.rlSousuoBase = null;
    target.rlFujin = null;
    target.rlXgdir = null;
    target.titleBar = null;
    target.ll_createCompany = null;
    target.tvCreateCompany = null;
    target.imgCreateCompany = null;
    target.ll_joinCompany = null;
    target.tvJoinCompany = null;
    target.imgJoinCompany = null;
    target.tvDepartmentName = null;
    target.tvChooseDepartmntMember = null;
    target.imgMember = null;
    target.rlMenber = null;
    target.imgHeadView = null;
    target.tvRepresentative = null;
    target.imgJoinFriend = null;
    target.mJoinDepartment = null;
    target.mInviteList = null;
    target.recyclerView_not_success = null;
    target.llCreateCompany = null;
    target.lineCreateCompany = null;
    target.ll_invite_history = null;
    target.tv_all_invite_number = null;

    // Each listener is detached before its field is nulled. The order differs from the order in
    // which they were bound, but each pair is independent, so the order has no effect.
    view2131690350.setOnClickListener(null);
    view2131690350 = null;
    view2131690353.setOnClickListener(null);
    view2131690353 = null;
    view2131690175.setOnClickListener(null);
    view2131690175 = null;
    view2131690176.setOnClickListener(null);
    view2131690176 = null;
    view2131690356.setOnClickListener(null);
    view2131690356 = null;
    view2131690179.setOnClickListener(null);
    view2131690179 = null;
    view2131690183.setOnClickListener(null);
    view2131690183 = null;
    view2131690177.setOnClickListener(null);
    // Once this runs the binding holds no views, and it cannot be bound again, because no method
    // sets target back.
    view2131690177 = null;
  }
}

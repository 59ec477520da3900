/*
 * Connects an InviterIndoFragment to the views of its inflated layout. The constructor looks up
 * each required view by resource id inside the source view, checks its type and stores it in a
 * field of the target fragment. For seven clickable views it also installs a debouncing click
 * listener that forwards to the fragment's onViewClicked, and keeps those views in this object's
 * own fields. unbind is meant to run once after binding: it clears every fragment field filled
 * here and removes the listeners, and a second call throws IllegalStateException.
 */
package elredor.yingdongkeji.com.threeti.Fragment.invitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class InviterIndoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private InviterIndoFragment target;

  /**
   * Views that got a click listener, held here apart from the fragment's fields so unbind can
   * still reach them to remove the listeners after it has nulled the fragment's references.
   */
  private View noAgreenView;
  private View btnCreateCompanyWaiteView;
  private View btnAgreenView;
  private View dingweiEditView;
  private View tvTianjiabumenView;
  private View wanchengView;
  private View rlDingweiView;

  /**
   * Runs on the UI thread. Each lookup throws if the id is missing from source or the view has the
   * wrong class, and the quoted description names the field, and the method where there is one, in
   * that error. Views are bound one after another, so a throw part way leaves the earlier fragment
   * fields already set.
   */
  @UiThread
  public InviterIndoFragment_ViewBinding(final InviterIndoFragment target, View source) {
    this.target = target;

    // Scratch slot reused for every view that needs both a field and a listener: findRequiredView
    // fetches it untyped, castView checks its class, then the same instance gets the listener.
    View view;
    target.tvCreateCompanyPeojectName = Utils.findRequiredViewAsType(source, R.id.tv_create_company_peoject_name, "field 'tvCreateCompanyPeojectName'", TextView.class);
    target.imgHeadView = Utils.findRequiredViewAsType(source, R.id.img_head_view, "field 'imgHeadView'", ImageView.class);
    target.tvTvCreateCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_tv_create_company_name, "field 'tvTvCreateCompanyName'", TextView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_department_name, "field 'tvDepartmentName'", TextView.class);
    target.tvCreateCompanyInvitorRolename = Utils.findRequiredViewAsType(source, R.id.tv_create_company_invitor_rolename, "field 'tvCreateCompanyInvitorRolename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.no_agreen, "field 'noAgreen' and method 'onViewClicked'");
    target.noAgreen = Utils.castView(view, R.id.no_agreen, "field 'noAgreen'", Button.class);
    noAgreenView = view;
    // The debouncing listener ignores further clicks until the first one has been handled,
    // guarding onViewClicked against rapid repeated taps; p0 is the clicked view, so the one
    // shared handler can tell the seven sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_company_waite, "field 'btnCreateCompanyWaite' and method 'onViewClicked'");
    target.btnCreateCompanyWaite = Utils.castView(view, R.id.btn_create_company_waite, "field 'btnCreateCompanyWaite'", Button.class);
    btnCreateCompanyWaiteView = view;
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
    target.llCreateOrgChoose = Utils.findRequiredViewAsType(source, R.id.ll_create_org_choose, "field 'llCreateOrgChoose'", LinearLayout.class);
    target.tvBiaotimingcheng = Utils.findRequiredViewAsType(source, R.id.tv_biaotimingcheng, "field 'tvBiaotimingcheng'", TextView.class);
    target.etBiaotimingcheng = Utils.findRequiredViewAsType(source, R.id.et_biaotimingcheng, "field 'etBiaotimingcheng'", EditText.class);
    target.gongsiquancheng = Utils.findRequiredViewAsType(source, R.id.gongsiquancheng, "field 'gongsiquancheng'", TextView.class);
    target.quanchengEdit = Utils.findRequiredViewAsType(source, R.id.quancheng_edit, "field 'quanchengEdit'", EditText.class);
    target.gongsijiancheng = Utils.findRequiredViewAsType(source, R.id.gongsijiancheng, "field 'gongsijiancheng'", TextView.class);
    target.gongsijianchengEdit = Utils.findRequiredViewAsType(source, R.id.gongsijiancheng_edit, "field 'gongsijianchengEdit'", EditText.class);
    target.companyProjectLocationKey = Utils.findRequiredViewAsType(source, R.id.company_project_location_key, "field 'companyProjectLocationKey'", TextView.class);
    // Although this is an EditText, a tap on it goes to the same onViewClicked handler as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.dingwei_edit, "field 'dingweiEdit' and method 'onViewClicked'");
    target.dingweiEdit = Utils.castView(view, R.id.dingwei_edit, "field 'dingweiEdit'", EditText.class);
    dingweiEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // createCompanyTag is checked as a plain RecyclerView, while rcvAddddepartment and rcvDingwei
    // must be SuperRecyclerView instances; if a layout view is of another class, the lookup
    // throws.
    target.createCompanyTag = Utils.findRequiredViewAsType(source, R.id.create_company_tag, "field 'createCompanyTag'", RecyclerView.class);
    target.createCompanyTagGroup = Utils.findRequiredViewAsType(source, R.id.create_company_tag_group, "field 'createCompanyTagGroup'", RelativeLayout.class);
    target.companyCreateNameKey = Utils.findRequiredViewAsType(source, R.id.company_create_name_key, "field 'companyCreateNameKey'", TextView.class);
    target.nicknameEdit = Utils.findRequiredViewAsType(source, R.id.nickname_edit, "field 'nicknameEdit'", EditText.class);
    target.chuangjianPhonenum = Utils.findRequiredViewAsType(source, R.id.chuangjian_phonenum, "field 'chuangjianPhonenum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tianjiabumen, "field 'tvTianjiabumen' and method 'onViewClicked'");
    target.tvTianjiabumen = Utils.castView(view, R.id.tv_tianjiabumen, "field 'tvTianjiabumen'", TextView.class);
    tvTianjiabumenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.llCreateOrgdetail = Utils.findRequiredViewAsType(source, R.id.ll_create_orgdetail, "field 'llCreateOrgdetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_dingwei, "field 'rlDingwei' and method 'onViewClicked'");
    target.rlDingwei = Utils.castView(view, R.id.rl_dingwei, "field 'rlDingwei'", RelativeLayout.class);
    rlDingweiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dingweiImg = Utils.findRequiredViewAsType(source, R.id.dingwei_img, "field 'dingweiImg'", ImageView.class);
    target.rcvDingwei = Utils.findRequiredViewAsType(source, R.id.rcv_dingwei, "field 'rcvDingwei'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field before any other step makes a second call
    // fail the null check and throw instead of clearing again.
    InviterIndoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the fragment outlive its view hierarchy without keeping those
    // views alive.
    target.tvCreateCompanyPeojectName = null;
    target.imgHeadView = null;
    target.tvTvCreateCompanyName = null;
    target.tvDepartmentName = null;
    target.tvCreateCompanyInvitorRolename = null;
    target.noAgreen = null;
    target.btnCreateCompanyWaite = null;
    target.btnAgreen = null;
    target.llCreateOrgChoose = null;
    target.tvBiaotimingcheng = null;
    target.etBiaotimingcheng = null;
    target.gongsiquancheng = null;
    target.quanchengEdit = null;
    target.gongsijiancheng = null;
    target.gongsijianchengEdit = null;
    target.companyProjectLocationKey = null;
    target.dingweiEdit = null;
    target.createCompanyTag = null;
    target.createCompanyTagGroup = null;
    target.companyCreateNameKey = null;
    target.nicknameEdit = null;
    target.chuangjianPhonenum = null;
    target.tvTianjiabumen = null;
    target.rcvAddddepartment = null;
    target.wancheng = null;
    target.llCreateOrgdetail = null;
    target.rlDingwei = null;
    target.dingweiImg = null;
    target.rcvDingwei = null;

    // Each listener captured the final target parameter, so removing it cuts the link from the
    // view back to the fragment; the view reference held here is then dropped too.
    noAgreenView.setOnClickListener(null);
    noAgreenView = null;
    btnCreateCompanyWaiteView.setOnClickListener(null);
    btnCreateCompanyWaiteView = null;
    btnAgreenView.setOnClickListener(null);
    btnAgreenView = null;
    dingweiEditView.setOnClickListener(null);
    dingweiEditView = null;
    tvTianjiabumenView.setOnClickListener(null);
    tvTianjiabumenView = null;
    wanchengView.setOnClickListener(null);
    wanchengView = null;
    rlDingweiView.setOnClickListener(null);
    rlDingweiView = null;
  }
}

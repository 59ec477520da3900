/*
 * Connects the views of a PersonageAvtivity screen to that activity's fields and sends clicks on
 * seventeen of them to the activity's single onViewClicked method. The constructor looks up each
 * view by id under a root view and casts it when a typed field needs it. It gives each clickable
 * view a DebouncingOnClickListener and keeps the view in its own field here. unbind() undoes all
 * of this in one pass: it clears the activity's view fields, removes every listener it set and
 * drops its own view references. A second call fails, because the binding is spent after the
 * first.
 */
package elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;

import elredor.yingdongkeji.com.threeti.R;

/**
 * Holds the activity being bound, plus one reference per clickable view, so that unbind() can find
 * those views again without another lookup.
 */
public class PersonageAvtivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind(). unbind() uses the null value to
   * detect a binding that was already cleared.
   */
  private PersonageAvtivity target;

  /**
   * Each view-numbered field keeps one clickable view, filled in the constructor. Some of these
   * views have no matching activity field, so these references are the only way unbind() can reach
   * them to remove their listener.
   */
  private View view2131690024;

  private View view2131690055;

  private View view2131690025;

  private View view2131690028;

  private View view2131690036;

  private View view2131690039;

  private View view2131690043;

  private View view2131690056;

  private View view2131690061;

  private View view2131690050;

  private View view2131690030;

  private View view2131690033;

  private View view2131690068;

  private View view2131690046;

  private View view2131690070;

  private View view2131690075;

  private View view2131690078;

  @UiThread
  public PersonageAvtivity_ViewBinding(PersonageAvtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonageAvtivity_ViewBinding(final PersonageAvtivity target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click source, findRequiredView first returns the plain
    // View. castView then checks and narrows it for the typed field, and the untyped view is the
    // one kept here for the listener.
    view = Utils.findRequiredView(source, R.id.personal_information_photo, "field 'mPersonalInformationPhoto' and method 'onViewClicked'");
    target.mPersonalInformationPhoto = Utils.castView(view, R.id.personal_information_photo, "field 'mPersonalInformationPhoto'", ImageView.class);
    view2131690024 = view;
    // DebouncingOnClickListener ignores clicks after the first one until the main thread handles a
    // posted re-enable. So a fast double tap, even across two different bound views, calls
    // onViewClicked only once in that window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seventeen listeners call the same method and pass the tapped view. The activity must
        // tell the sources apart by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // A view with no click handler needs only one call, which both finds the view and checks its
    // type.
    target.mZhanghao = Utils.findRequiredViewAsType(source, R.id.zhanghao, "field 'mZhanghao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_role_transmation, "field 'mRoleTrancmation' and method 'onViewClicked'");
    target.mRoleTrancmation = Utils.castView(view, R.id.tv_role_transmation, "field 'mRoleTrancmation'", TextView.class);
    view2131690055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_belong_department_name, "field 'mDepartmentName'", TextView.class);
    target.mRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'mRole'", TextView.class);
    // The CheckBox views are bound as plain fields with no listener of their own. Clicks are
    // handled by the surrounding LinearLayout rows, such as the one bound next.
    target.mZhanghaobaomiBox = Utils.findRequiredViewAsType(source, R.id.zhanghaobaomi_box, "field 'mZhanghaobaomiBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.zhanghaobaomi, "field 'mZhanghaobaomi' and method 'onViewClicked'");
    target.mZhanghaobaomi = Utils.castView(view, R.id.zhanghaobaomi, "field 'mZhanghaobaomi'", LinearLayout.class);
    view2131690025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mXingming = Utils.findRequiredViewAsType(source, R.id.xingming, "field 'mXingming'", EditText.class);
    target.mXingmingBox = Utils.findRequiredViewAsType(source, R.id.xingming_box, "field 'mXingmingBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.xingmingbaomi, "field 'mXingmingbaomi' and method 'onViewClicked'");
    target.mXingmingbaomi = Utils.castView(view, R.id.xingmingbaomi, "field 'mXingmingbaomi'", LinearLayout.class);
    view2131690028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNan = Utils.findRequiredViewAsType(source, R.id.nan, "field 'mNan'", TextView.class);
    target.mNvBox = Utils.findRequiredViewAsType(source, R.id.nv_box, "field 'mNvBox'", CheckBox.class);
    target.mNv = Utils.findRequiredViewAsType(source, R.id.nv, "field 'mNv'", TextView.class);
    target.mXingbieBaomiBox = Utils.findRequiredViewAsType(source, R.id.xingbie_baomi_box, "field 'mXingbieBaomiBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.xingbie_baomi, "field 'mXingbieBaomi' and method 'onViewClicked'");
    target.mXingbieBaomi = Utils.castView(view, R.id.xingbie_baomi, "field 'mXingbieBaomi'", LinearLayout.class);
    view2131690036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLianxifangshi = Utils.findRequiredViewAsType(source, R.id.lianxifangshi, "field 'mLianxifangshi'", TextView.class);
    target.mLianxifangshiBox = Utils.findRequiredViewAsType(source, R.id.lianxifangshi_box, "field 'mLianxifangshiBox'", CheckBox.class);
    // This view has a click handler but no activity field. It is reached only through the listener
    // and the reference kept here.
    view = Utils.findRequiredView(source, R.id.lianxifangshibaomi, "method 'onViewClicked'");
    view2131690039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mYouxiang = Utils.findRequiredViewAsType(source, R.id.youxiang, "field 'mYouxiang'", TextView.class);
    target.mYouxiangEdit = Utils.findRequiredViewAsType(source, R.id.youxiang_edit, "field 'mYouxiangEdit'", EditText.class);
    target.mYouxiangBaomi = Utils.findRequiredViewAsType(source, R.id.youxiang_baomi, "field 'mYouxiangBaomi'", CheckBox.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.youxiangbaomi, "field 'mYouxiangbaomi' and method 'onViewClicked'");
    target.mYouxiangbaomi = Utils.castView(view, R.id.youxiangbaomi, "field 'mYouxiangbaomi'", LinearLayout.class);
    view2131690043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRoleTransfromation = Utils.findRequiredViewAsType(source, R.id.ll_role_transfromation, "field 'mRoleTransfromation'", LinearLayout.class);
    target.mSkills = Utils.findRequiredViewAsType(source, R.id.ll_skills, "field 'mSkills'", LinearLayout.class);
    target.mJinengbiaoqianBox = Utils.findRequiredViewAsType(source, R.id.jinengbiaoqian_box, "field 'mJinengbiaoqianBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.jinengbiaoqian, "field 'mJinengbiaoqian' and method 'onViewClicked'");
    target.mJinengbiaoqian = Utils.castView(view, R.id.jinengbiaoqian, "field 'mJinengbiaoqian'", LinearLayout.class);
    view2131690056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the RecyclerView reference is bound here. Its adapter and layout manager are not set in
    // this binding.
    target.mBianjiJinengBiaoqianList = Utils.findRequiredViewAsType(source, R.id.bianji_jineng_biaoqian_list, "field 'mBianjiJinengBiaoqianList'", RecyclerView.class);
    // The field name and the layout id differ here, so look this view up by the id when changing
    // the layout.
    target.mDizhi = Utils.findRequiredViewAsType(source, R.id.et_position_myinfo, "field 'mDizhi'", EditText.class);
    target.mDizhibaomiBox = Utils.findRequiredViewAsType(source, R.id.dizhibaomi_box, "field 'mDizhibaomiBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.dizhibaomi, "field 'mDizhibaomi' and method 'onViewClicked'");
    target.mDizhibaomi = Utils.castView(view, R.id.dizhibaomi, "field 'mDizhibaomi'", LinearLayout.class);
    view2131690061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_company, "field 'mAddCompany' and method 'onViewClicked'");
    target.mAddCompany = Utils.castView(view, R.id.add_company, "field 'mAddCompany'", TextView.class);
    view2131690050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mUserNmae = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUserNmae'", TextView.class);
    target.mLevelName = Utils.findRequiredViewAsType(source, R.id.et_level_name, "field 'mLevelName'", EditText.class);
    target.mComapanyInfo = Utils.findRequiredViewAsType(source, R.id.tv_company_name_my_info, "field 'mComapanyInfo'", TextView.class);
    // This gender checkbox is bound much later than the other gender views. Each lookup reads only
    // the source view, so this order has no effect on the result.
    target.mNanBox = Utils.findRequiredViewAsType(source, R.id.nan_box, "field 'mNanBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_man, "field 'mllChooseMan' and method 'onViewClicked'");
    target.mllChooseMan = Utils.castView(view, R.id.ll_choose_man, "field 'mllChooseMan'", LinearLayout.class);
    view2131690030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_woman, "field 'mllChooseWoMan' and method 'onViewClicked'");
    target.mllChooseWoMan = Utils.castView(view, R.id.ll_choose_woman, "field 'mllChooseWoMan'", LinearLayout.class);
    view2131690033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_submit_personal, "field 'mSubmitInfo' and method 'onViewClicked'");
    target.mSubmitInfo = Utils.castView(view, R.id.img_submit_personal, "field 'mSubmitInfo'", TextView.class);
    view2131690068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.editText_introduce, "field 'mInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_zhicheng_baomi, "field 'mZhicheg' and method 'onViewClicked'");
    target.mZhicheg = Utils.castView(view, R.id.ll_zhicheng_baomi, "field 'mZhicheg'", LinearLayout.class);
    view2131690046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mZhicheBox = Utils.findRequiredViewAsType(source, R.id.zhicheng_box, "field 'mZhicheBox'", CheckBox.class);
    // The TextureMapView is only stored in a field. No map lifecycle method is called anywhere in
    // this binding.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_myinf, "field 'mMapView'", TextureMapView.class);
    // Like the next two views, this one is wired only for clicks and kept solely so unbind() can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_adress, "method 'onViewClicked'");
    view2131690070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    view2131690075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tochat, "method 'onViewClicked'");
    view2131690078 = view;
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
    PersonageAvtivity target = this.target;
    // Calling unbind() a second time throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the rest of the cleanup means that a later or re-entrant call
    // hits the check above.
    this.target = null;

    // After this point every bound view field in the activity reads null. Code that runs after
    // unbind() must check for null before touching these views.
    target.mPersonalInformationPhoto = null;
    target.mZhanghao = null;
    target.mRoleTrancmation = null;
    target.mDepartmentName = null;
    target.mRole = null;
    target.mZhanghaobaomiBox = null;
    target.mZhanghaobaomi = null;
    target.mXingming = null;
    target.mXingmingBox = null;
    target.mXingmingbaomi = null;
    target.mNan = null;
    target.mNvBox = null;
    target.mNv = null;
    target.mXingbieBaomiBox = null;
    target.mXingbieBaomi = null;
    target.mLianxifangshi = null;
    target.mLianxifangshiBox = null;
    target.mYouxiang = null;
    target.mYouxiangEdit = null;
    target.mYouxiangBaomi = null;
    target.mTextView = null;
    target.mYouxiangbaomi = null;
    target.mRoleTransfromation = null;
    target.mSkills = null;
    target.mJinengbiaoqianBox = null;
    target.mJinengbiaoqian = null;
    target.mBianjiJinengBiaoqianList = null;
    target.mDizhi = null;
    target.mDizhibaomiBox = null;
    target.mDizhibaomi = null;
    target.mAddCompany = null;
    target.mUserNmae = null;
    target.mLevelName = null;
    target.mComapanyInfo = null;
    target.mNanBox = null;
    target.mllChooseMan = null;
    target.mllChooseWoMan = null;
    target.mSubmitInfo = null;
    target.mInfo = null;
    target.mZhicheg = null;
    target.mZhicheBox = null;
    target.mMapView = null;

    // Setting each listener to null breaks the link from the view to the listener, which captures
    // the activity. Setting the field to null then drops this binding's own hold on the view. The
    // pairs can run in any order, but all seventeen must run to detach every listener.
    view2131690024.setOnClickListener(null);
    view2131690024 = null;
    view2131690055.setOnClickListener(null);
    view2131690055 = null;
    view2131690025.setOnClickListener(null);
    view2131690025 = null;
    view2131690028.setOnClickListener(null);
    view2131690028 = null;
    view2131690036.setOnClickListener(null);
    view2131690036 = null;
    view2131690039.setOnClickListener(null);
    view2131690039 = null;
    view2131690043.setOnClickListener(null);
    view2131690043 = null;
    view2131690056.setOnClickListener(null);
    view2131690056 = null;
    view2131690061.setOnClickListener(null);
    view2131690061 = null;
    view2131690050.setOnClickListener(null);
    view2131690050 = null;
    view2131690030.setOnClickListener(null);
    view2131690030 = null;
    view2131690033.setOnClickListener(null);
    view2131690033 = null;
    view2131690068.setOnClickListener(null);
    view2131690068 = null;
    view2131690046.setOnClickListener(null);
    view2131690046 = null;
    view2131690070.setOnClickListener(null);
    view2131690070 = null;
    view2131690075.setOnClickListener(null);
    view2131690075 = null;
    view2131690078.setOnClickListener(null);
    view2131690078 = null;
  }
}

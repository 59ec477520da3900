/*
 * Connects the view fields of an OtherPersonInfoActivity to the views in its layout, and later
 * disconnects them. A constructor looks up each view by resource id under a root view, casts it to
 * the field's type and stores it on the activity. unbind sets each of those same fields back to
 * null. Binding must happen after the layout is in the window, and unbind can run only once,
 * because a second call throws.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;

import elredor.yingdongkeji.com.threeti.R;

/**
 * Holds the bound activity only so that unbind can reach it again. Each field set in the
 * constructor must have a matching null assignment in unbind.
 */
public class OtherPersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. unbind also uses it as its marker that the
   * bindings have already been cleared.
   */
  private OtherPersonInfoActivity target;

  /**
   * Searches the whole window by passing the decor view as the root. The content view must
   * therefore already be set. If it is not, the first required lookup below fails.
   */
  @UiThread
  public OtherPersonInfoActivity_ViewBinding(OtherPersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view whose subtree contains every id listed below. Passing a smaller
   * root works only if all of them sit under it.
   */
  @UiThread
  public OtherPersonInfoActivity_ViewBinding(OtherPersonInfoActivity target, View source) {
    // Stored before the lookups run. If a later lookup throws, fields assigned before it stay set
    // on the activity.
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing under source or
    // the view cannot be cast to the given class. The quoted field name is used in that error.
    // Because every line below works the same way, one id missing from the layout stops the whole
    // activity from binding.
    target.tvProjectList = Utils.findRequiredViewAsType(source, R.id.tv_project_list, "field 'tvProjectList'", RelativeLayout.class);
    target.tvProjectNameMenu = Utils.findRequiredViewAsType(source, R.id.tv_project_name_menu, "field 'tvProjectNameMenu'", TextView.class);
    target.imgSearchButton = Utils.findRequiredViewAsType(source, R.id.img_search_button, "field 'imgSearchButton'", ImageView.class);
    target.rlSousuoBase = Utils.findRequiredViewAsType(source, R.id.rl_sousuo_base, "field 'rlSousuoBase'", RelativeLayout.class);
    target.rlFujin = Utils.findRequiredViewAsType(source, R.id.rl_fujin, "field 'rlFujin'", RelativeLayout.class);
    target.rlXgdir = Utils.findRequiredViewAsType(source, R.id.rl_xgdir, "field 'rlXgdir'", RelativeLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", LinearLayout.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    // Views are matched by id, not by field name. This field is filled from
    // personal_information_photo, so renaming that id in the layout means changing it here as
    // well.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.personal_information_photo, "field 'mAvatar'", ImageView.class);
    target.zhanghao = Utils.findRequiredViewAsType(source, R.id.zhanghao, "field 'zhanghao'", TextView.class);
    target.zhanghaobaomiBox = Utils.findRequiredViewAsType(source, R.id.zhanghaobaomi_box, "field 'zhanghaobaomiBox'", CheckBox.class);
    target.zhanghaobaomi = Utils.findRequiredViewAsType(source, R.id.zhanghaobaomi, "field 'zhanghaobaomi'", LinearLayout.class);
    target.xingming = Utils.findRequiredViewAsType(source, R.id.xingming, "field 'xingming'", TextView.class);
    target.xingmingBox = Utils.findRequiredViewAsType(source, R.id.xingming_box, "field 'xingmingBox'", CheckBox.class);
    target.xingmingbaomi = Utils.findRequiredViewAsType(source, R.id.xingmingbaomi, "field 'xingmingbaomi'", LinearLayout.class);
    // The id carries an other_ prefix that the field name lacks. A layout shared with another
    // screen could therefore define sex_tv without breaking this lookup.
    target.sex_tv = Utils.findRequiredViewAsType(source, R.id.other_sex_tv, "field 'sex_tv'", TextView.class);
    target.xingbieBaomiBox = Utils.findRequiredViewAsType(source, R.id.xingbie_baomi_box, "field 'xingbieBaomiBox'", CheckBox.class);
    target.xingbieBaomi = Utils.findRequiredViewAsType(source, R.id.xingbie_baomi, "field 'xingbieBaomi'", LinearLayout.class);
    target.lianxifangshi = Utils.findRequiredViewAsType(source, R.id.lianxifangshi, "field 'lianxifangshi'", TextView.class);
    target.lianxifangshiBox = Utils.findRequiredViewAsType(source, R.id.lianxifangshi_box, "field 'lianxifangshiBox'", CheckBox.class);
    target.lianxifangshibaomi = Utils.findRequiredViewAsType(source, R.id.lianxifangshibaomi, "field 'lianxifangshibaomi'", LinearLayout.class);
    target.youxiang = Utils.findRequiredViewAsType(source, R.id.youxiang, "field 'youxiang'", TextView.class);
    // The class argument decides the cast. A field typed TextView accepts any view that is a
    // TextView or a subclass of it.
    target.youxiangEdit = Utils.findRequiredViewAsType(source, R.id.youxiang_edit, "field 'youxiangEdit'", TextView.class);
    target.youxiangBaomi = Utils.findRequiredViewAsType(source, R.id.youxiang_baomi, "field 'youxiangBaomi'", CheckBox.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.youxiangbaomi = Utils.findRequiredViewAsType(source, R.id.youxiangbaomi, "field 'youxiangbaomi'", LinearLayout.class);
    target.etLevelName = Utils.findRequiredViewAsType(source, R.id.et_level_name, "field 'etLevelName'", TextView.class);
    target.zhichengBox = Utils.findRequiredViewAsType(source, R.id.zhicheng_box, "field 'zhichengBox'", CheckBox.class);
    target.llZhichengBaomi = Utils.findRequiredViewAsType(source, R.id.ll_zhicheng_baomi, "field 'llZhichengBaomi'", LinearLayout.class);
    target.listviewMyinfo = Utils.findRequiredViewAsType(source, R.id.listview_myinfo, "field 'listviewMyinfo'", ListView.class);
    target.addCompany = Utils.findRequiredViewAsType(source, R.id.add_company, "field 'addCompany'", TextView.class);
    target.llSkills = Utils.findRequiredViewAsType(source, R.id.ll_skills, "field 'llSkills'", LinearLayout.class);
    target.tvCompanyNameMyInfo = Utils.findRequiredViewAsType(source, R.id.tv_company_name_my_info, "field 'tvCompanyNameMyInfo'", TextView.class);
    target.tvBelongDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_belong_department_name, "field 'tvBelongDepartmentName'", TextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
    target.llRoleTransfromation = Utils.findRequiredViewAsType(source, R.id.ll_role_transfromation, "field 'llRoleTransfromation'", LinearLayout.class);
    target.jinengbiaoqianBox = Utils.findRequiredViewAsType(source, R.id.jinengbiaoqian_box, "field 'jinengbiaoqianBox'", CheckBox.class);
    target.jinengbiaoqian = Utils.findRequiredViewAsType(source, R.id.jinengbiaoqian, "field 'jinengbiaoqian'", LinearLayout.class);
    // The field name and the resource id differ here. The RecyclerView with id
    // bianji_jineng_biaoqian_list is what lands in tabList.
    target.tabList = Utils.findRequiredViewAsType(source, R.id.bianji_jineng_biaoqian_list, "field 'tabList'", RecyclerView.class);
    target.tvUsedAddress = Utils.findRequiredViewAsType(source, R.id.tv_used_address, "field 'tvUsedAddress'", TextView.class);
    target.etPositionMyinfo = Utils.findRequiredViewAsType(source, R.id.et_position_myinfo, "field 'etPositionMyinfo'", TextView.class);
    target.dizhibaomiBox = Utils.findRequiredViewAsType(source, R.id.dizhibaomi_box, "field 'dizhibaomiBox'", CheckBox.class);
    target.dizhibaomi = Utils.findRequiredViewAsType(source, R.id.dizhibaomi, "field 'dizhibaomi'", LinearLayout.class);
    // Only the reference to the Baidu TextureMapView is stored. This class calls none of the map
    // view's lifecycle methods.
    target.mapMyinf = Utils.findRequiredViewAsType(source, R.id.map_myinf, "field 'mapMyinf'", TextureMapView.class);
    target.llNewPersonMapContainer = Utils.findRequiredViewAsType(source, R.id.ll_newPerson_mapContainer, "field 'llNewPersonMapContainer'", FrameLayout.class);
    target.tvPersonal = Utils.findRequiredViewAsType(source, R.id.tv_personal, "field 'tvPersonal'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", ImageView.class);
    target.mIntroduce = Utils.findRequiredViewAsType(source, R.id.editText_introduce, "field 'mIntroduce'", TextView.class);
    target.imgAddressPersonal = Utils.findRequiredViewAsType(source, R.id.img_address_personal, "field 'imgAddressPersonal'", ImageView.class);
    target.tvAddressPersonal = Utils.findRequiredViewAsType(source, R.id.tv_address_personal, "field 'tvAddressPersonal'", TextView.class);
    target.llAdress = Utils.findRequiredViewAsType(source, R.id.ll_adress, "field 'llAdress'", RelativeLayout.class);
    target.imgMylog = Utils.findRequiredViewAsType(source, R.id.img_mylog, "field 'imgMylog'", ImageView.class);
    target.myLogRl = Utils.findRequiredViewAsType(source, R.id.personInfo_myLog_rl, "field 'myLogRl'", RelativeLayout.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.imgChat = Utils.findRequiredViewAsType(source, R.id.img_chat, "field 'imgChat'", ImageView.class);
    // The field name mTvChat does not match its id, psersondetail_chat_tv. The id is used exactly
    // as spelled in the layout resources.
    target.mTvChat = Utils.findRequiredViewAsType(source, R.id.psersondetail_chat_tv, "field 'mTvChat'", TextView.class);
    target.rlTochat = Utils.findRequiredViewAsType(source, R.id.rl_tochat, "field 'rlTochat'", RelativeLayout.class);
    target.llFase = Utils.findRequiredViewAsType(source, R.id.ll_fase, "field 'llFase'", LinearLayout.class);
    target.et_supplement_address = Utils.findRequiredViewAsType(source, R.id.et_supplement_address, "field 'et_supplement_address'", TextView.class);
    // This is the last binding. When adding a new bound field, also add its null assignment at the
    // end of unbind so the two lists stay in step.
    target.tv_remarks_name = Utils.findRequiredViewAsType(source, R.id.tv_remarks_name, "field 'tv_remarks_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable for the clearing below, even after the stored
    // reference has been dropped.
    OtherPersonInfoActivity target = this.target;
    // For example, calling unbind twice makes the second call throw here, because the first call
    // has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are cleared, so any repeated call fails at
    // the check above.
    this.target = null;

    // After this point the activity no longer holds these views. Any code in the activity that
    // reads one of these fields afterwards gets null.
    target.tvProjectList = null;
    target.tvProjectNameMenu = null;
    target.imgSearchButton = null;
    target.rlSousuoBase = null;
    target.rlFujin = null;
    target.rlXgdir = null;
    target.titleBar = null;
    target.tvUsername = null;
    target.mAvatar = null;
    target.zhanghao = null;
    target.zhanghaobaomiBox = null;
    target.zhanghaobaomi = null;
    target.xingming = null;
    target.xingmingBox = null;
    target.xingmingbaomi = null;
    target.sex_tv = null;
    target.xingbieBaomiBox = null;
    target.xingbieBaomi = null;
    target.lianxifangshi = null;
    target.lianxifangshiBox = null;
    target.lianxifangshibaomi = null;
    target.youxiang = null;
    target.youxiangEdit = null;
    target.youxiangBaomi = null;
    target.textView = null;
    target.youxiangbaomi = null;
    target.etLevelName = null;
    target.zhichengBox = null;
    target.llZhichengBaomi = null;
    target.listviewMyinfo = null;
    target.addCompany = null;
    target.llSkills = null;
    target.tvCompanyNameMyInfo = null;
    target.tvBelongDepartmentName = null;
    target.tvRole = null;
    target.llRoleTransfromation = null;
    target.jinengbiaoqianBox = null;
    target.jinengbiaoqian = null;
    target.tabList = null;
    target.tvUsedAddress = null;
    target.etPositionMyinfo = null;
    target.dizhibaomiBox = null;
    target.dizhibaomi = null;
    target.mapMyinf = null;
    target.llNewPersonMapContainer = null;
    target.tvPersonal = null;
    target.tvPoint = null;
    target.mIntroduce = null;
    target.imgAddressPersonal = null;
    target.tvAddressPersonal = null;
    target.llAdress = null;
    target.imgMylog = null;
    target.myLogRl = null;
    target.imgPhone = null;
    target.textView2 = null;
    target.rlPhone = null;
    target.imgChat = null;
    target.mTvChat = null;
    target.rlTochat = null;
    target.llFase = null;
    target.et_supplement_address = null;
    // This list mirrors the assignments in the constructor one for one. A field bound there but
    // missing here would keep its view referenced after unbind.
    target.tv_remarks_name = null;
  }
}

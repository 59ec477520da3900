/*
 * Binds the views of the activity's person-info layout to fields on NewPersonInfoActivity and
 * later releases them. The constructor looks up each view by resource ID under a root view and
 * assigns it to the activity field. unbind() clears those same fields and the stored target. The
 * activity must create the binding after its content view is set, and call unbind() at most once
 * when it is done with the views.
 */
package elredor.yingdongkeji.com.threeti.project;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;

import elredor.yingdongkeji.com.threeti.Custon.CustomTitle;
import elredor.yingdongkeji.com.threeti.R;

public class NewPersonInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(). A null value means the bindings were already
     * cleared, and unbind() checks for that before doing anything else.
     */
    private NewPersonInfoActivity target;

    /**
     * Uses the window's decor view as the search root, so every ID is looked up across the whole
     * window. This must run after the activity has set its content view, or the required lookups
     * below fail.
     */
    @UiThread
    public NewPersonInfoActivity_ViewBinding(NewPersonInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup uses Butterknife's findRequiredViewAsType. It throws IllegalStateException if
     * the ID is not found under source or the view is not of the given class. The quoted text
     * names the field in that error. Lookups stop at the first failure, so fields assigned before
     * it stay set on the activity.
     */
    @UiThread
    public NewPersonInfoActivity_ViewBinding(NewPersonInfoActivity target, View source) {
        this.target = target;

        // Each field is assigned directly on the target, so it must be non-private in
        // NewPersonInfoActivity and have a type compatible with the class passed here.
        target.tvProjectList = Utils.findRequiredViewAsType(source, R.id.tv_project_list, "field 'tvProjectList'", RelativeLayout.class);
        target.tvProjectNameMenu = Utils.findRequiredViewAsType(source, R.id.tv_project_name_menu, "field 'tvProjectNameMenu'", TextView.class);
        target.imgSearchButton = Utils.findRequiredViewAsType(source, R.id.img_search_button, "field 'imgSearchButton'", ImageView.class);
        target.rlSousuoBase = Utils.findRequiredViewAsType(source, R.id.rl_sousuo_base, "field 'rlSousuoBase'", RelativeLayout.class);
        target.rlFujin = Utils.findRequiredViewAsType(source, R.id.rl_fujin, "field 'rlFujin'", RelativeLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", LinearLayout.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        // The field name and the resource ID differ here (informationPhoto and
        // personal_information_photo). The message string must match the field, not the ID, so
        // errors point at the right member.
        target.informationPhoto = Utils.findRequiredViewAsType(source, R.id.personal_information_photo, "field 'informationPhoto'", ImageView.class);
        target.zhanghao = Utils.findRequiredViewAsType(source, R.id.zhanghao, "field 'zhanghao'", TextView.class);
        target.zhanghaobaomiBox = Utils.findRequiredViewAsType(source, R.id.zhanghaobaomi_box, "field 'zhanghaobaomiBox'", CheckBox.class);
        target.zhanghaobaomi = Utils.findRequiredViewAsType(source, R.id.zhanghaobaomi, "field 'zhanghaobaomi'", LinearLayout.class);
        target.xingming = Utils.findRequiredViewAsType(source, R.id.xingming, "field 'xingming'", EditText.class);
        target.xingmingBox = Utils.findRequiredViewAsType(source, R.id.xingming_box, "field 'xingmingBox'", CheckBox.class);
        target.xingmingbaomi = Utils.findRequiredViewAsType(source, R.id.xingmingbaomi, "field 'xingmingbaomi'", LinearLayout.class);
        target.nanBox = Utils.findRequiredViewAsType(source, R.id.nan_box, "field 'nanBox'", CheckBox.class);
        target.nan = Utils.findRequiredViewAsType(source, R.id.nan, "field 'nan'", TextView.class);
        target.llChooseMan = Utils.findRequiredViewAsType(source, R.id.ll_choose_man, "field 'llChooseMan'", LinearLayout.class);
        target.nvBox = Utils.findRequiredViewAsType(source, R.id.nv_box, "field 'nvBox'", CheckBox.class);
        target.nv = Utils.findRequiredViewAsType(source, R.id.nv, "field 'nv'", TextView.class);
        target.llChooseWoman = Utils.findRequiredViewAsType(source, R.id.ll_choose_woman, "field 'llChooseWoman'", LinearLayout.class);
        target.xingbieBaomiBox = Utils.findRequiredViewAsType(source, R.id.xingbie_baomi_box, "field 'xingbieBaomiBox'", CheckBox.class);
        target.xingbieBaomi = Utils.findRequiredViewAsType(source, R.id.xingbie_baomi, "field 'xingbieBaomi'", LinearLayout.class);
        target.lianxifangshi = Utils.findRequiredViewAsType(source, R.id.lianxifangshi, "field 'lianxifangshi'", TextView.class);
        target.lianxifangshiBox = Utils.findRequiredViewAsType(source, R.id.lianxifangshi_box, "field 'lianxifangshiBox'", CheckBox.class);
        target.lianxifangshibaomi = Utils.findRequiredViewAsType(source, R.id.lianxifangshibaomi, "field 'lianxifangshibaomi'", LinearLayout.class);
        target.youxiang = Utils.findRequiredViewAsType(source, R.id.youxiang, "field 'youxiang'", TextView.class);
        target.youxiangEdit = Utils.findRequiredViewAsType(source, R.id.youxiang_edit, "field 'youxiangEdit'", EditText.class);
        target.youxiangBaomi = Utils.findRequiredViewAsType(source, R.id.youxiang_baomi, "field 'youxiangBaomi'", CheckBox.class);
        // textView and textView2 are bound to the layout's default-style IDs. Renaming either ID
        // in the layout requires updating the R.id reference here.
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.youxiangbaomi = Utils.findRequiredViewAsType(source, R.id.youxiangbaomi, "field 'youxiangbaomi'", LinearLayout.class);
        target.etLevelName = Utils.findRequiredViewAsType(source, R.id.et_level_name, "field 'etLevelName'", EditText.class);
        target.zhichengBox = Utils.findRequiredViewAsType(source, R.id.zhicheng_box, "field 'zhichengBox'", CheckBox.class);
        target.llZhichengBaomi = Utils.findRequiredViewAsType(source, R.id.ll_zhicheng_baomi, "field 'llZhichengBaomi'", LinearLayout.class);
        target.listviewMyinfo = Utils.findRequiredViewAsType(source, R.id.listview_myinfo, "field 'listviewMyinfo'", ListView.class);
        target.addCompany = Utils.findRequiredViewAsType(source, R.id.add_company, "field 'addCompany'", TextView.class);
        target.llSkills = Utils.findRequiredViewAsType(source, R.id.ll_skills, "field 'llSkills'", LinearLayout.class);
        target.tvCompanyNameMyInfo = Utils.findRequiredViewAsType(source, R.id.tv_company_name_my_info, "field 'tvCompanyNameMyInfo'", TextView.class);
        target.tvBelongDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_belong_department_name, "field 'tvBelongDepartmentName'", TextView.class);
        target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tvRole'", TextView.class);
        target.tvRoleTransmation = Utils.findRequiredViewAsType(source, R.id.tv_role_transmation, "field 'tvRoleTransmation'", TextView.class);
        target.llRoleTransfromation = Utils.findRequiredViewAsType(source, R.id.ll_role_transfromation, "field 'llRoleTransfromation'", LinearLayout.class);
        target.jinengbiaoqianBox = Utils.findRequiredViewAsType(source, R.id.jinengbiaoqian_box, "field 'jinengbiaoqianBox'", CheckBox.class);
        target.jinengbiaoqian = Utils.findRequiredViewAsType(source, R.id.jinengbiaoqian, "field 'jinengbiaoqian'", LinearLayout.class);
        // tabList is bound to a RecyclerView with an unrelated ID name. Its adapter and layout
        // manager are not set here, so the activity must supply them before the list shows
        // anything.
        target.tabList = Utils.findRequiredViewAsType(source, R.id.bianji_jineng_biaoqian_list, "field 'tabList'", RecyclerView.class);
        target.tvUsedAddress = Utils.findRequiredViewAsType(source, R.id.tv_used_address, "field 'tvUsedAddress'", TextView.class);
        target.etPositionMyinfo = Utils.findRequiredViewAsType(source, R.id.et_position_myinfo, "field 'etPositionMyinfo'", EditText.class);
        target.dizhibaomiBox = Utils.findRequiredViewAsType(source, R.id.dizhibaomi_box, "field 'dizhibaomiBox'", CheckBox.class);
        target.dizhibaomi = Utils.findRequiredViewAsType(source, R.id.dizhibaomi, "field 'dizhibaomi'", LinearLayout.class);
        // The Baidu TextureMapView is only located and assigned here. This binding does not
        // forward lifecycle calls such as onResume, onPause or onDestroy to the map.
        target.mapMyinf = Utils.findRequiredViewAsType(source, R.id.map_myinf, "field 'mapMyinf'", TextureMapView.class);
        target.editTextIntroduce = Utils.findRequiredViewAsType(source, R.id.editText_introduce, "field 'editTextIntroduce'", EditText.class);
        target.imgSubmitPersonal = Utils.findRequiredViewAsType(source, R.id.img_submit_personal, "field 'imgSubmitPersonal'", TextView.class);
        target.imgAddressPersonal = Utils.findRequiredViewAsType(source, R.id.img_address_personal, "field 'imgAddressPersonal'", ImageView.class);
        target.llAdress = Utils.findRequiredViewAsType(source, R.id.ll_adress, "field 'llAdress'", RelativeLayout.class);
        target.imgMylog = Utils.findRequiredViewAsType(source, R.id.img_mylog, "field 'imgMylog'", ImageView.class);
        target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
        target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
        target.imgChat = Utils.findRequiredViewAsType(source, R.id.img_chat, "field 'imgChat'", ImageView.class);
        target.rlTochat = Utils.findRequiredViewAsType(source, R.id.rl_tochat, "field 'rlTochat'", RelativeLayout.class);
        target.llFase = Utils.findRequiredViewAsType(source, R.id.ll_fase, "field 'llFase'", LinearLayout.class);
        // This line and the ones through the end of the constructor all use IDs whose names differ
        // from their fields. Check each pair before renaming either side.
        target.rlMyLogs = Utils.findRequiredViewAsType(source, R.id.personInfo_myLog_rl, "field 'rlMyLogs'", RelativeLayout.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address_personal, "field 'tv_address'", TextView.class);
        // The field is declared with the ll_ prefix but typed as FrameLayout. The class given here
        // must match the view type in the layout, or the lookup throws.
        target.ll_mapContainer = Utils.findRequiredViewAsType(source, R.id.ll_newPerson_mapContainer, "field 'll_mapContainer'", FrameLayout.class);
        target.tv_chat= Utils.findRequiredViewAsType(source, R.id.psersondetail_chat_tv, "field 'tv_chat'", TextView.class);
        target.contact_et= Utils.findRequiredViewAsType(source, R.id.person_contact_et, "field 'contact_et'", EditText.class);
        target.custom_title= Utils.findRequiredViewAsType(source, R.id.custom_title, "field 'custom_title'", CustomTitle.class);
        target.et_supplement_address= Utils.findRequiredViewAsType(source, R.id.et_supplement_address, "field 'et_supplement_address'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so the field nulling
        // below can still reach the activity.
        NewPersonInfoActivity target = this.target;
        // A second unbind() call fails here instead of silently doing nothing, because the first
        // call already set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is cleared before the activity fields. If anything below
        // throws, a later unbind() still reports the bindings as cleared.
        this.target = null;

        // Nulling each field lets the views be collected even while the activity object itself is
        // still referenced. Every field assigned in the constructor needs a matching line here. A
        // new binding added above without one keeps its view alive after unbind().
        target.tvProjectList = null;
        target.tvProjectNameMenu = null;
        target.imgSearchButton = null;
        target.rlSousuoBase = null;
        target.rlFujin = null;
        target.titleBar = null;
        target.tvUsername = null;
        target.informationPhoto = null;
        target.zhanghao = null;
        target.zhanghaobaomiBox = null;
        target.zhanghaobaomi = null;
        target.xingming = null;
        target.xingmingBox = null;
        target.xingmingbaomi = null;
        target.nanBox = null;
        target.nan = null;
        target.llChooseMan = null;
        target.nvBox = null;
        target.nv = null;
        target.llChooseWoman = null;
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
        target.tvRoleTransmation = null;
        target.llRoleTransfromation = null;
        target.jinengbiaoqianBox = null;
        target.jinengbiaoqian = null;
        target.tabList = null;
        target.tvUsedAddress = null;
        target.etPositionMyinfo = null;
        target.dizhibaomiBox = null;
        target.dizhibaomi = null;
        target.mapMyinf = null;
        target.editTextIntroduce = null;
        target.imgSubmitPersonal = null;
        target.imgAddressPersonal = null;
        target.llAdress = null;
        target.imgMylog = null;
        target.imgPhone = null;
        target.textView2 = null;
        target.rlPhone = null;
        target.imgChat = null;
        target.rlTochat = null;
        target.llFase = null;
        target.rlMyLogs = null;
        target.tv_address = null;
        target.ll_mapContainer = null;
        target.tv_chat=null;
        target.contact_et=null;
        target.custom_title=null;
        // This is the last field bound in the constructor, so the constructor and unbind() cover
        // the same set of fields.
        target.et_supplement_address=null;
    }
}

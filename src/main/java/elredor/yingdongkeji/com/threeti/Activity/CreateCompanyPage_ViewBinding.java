/*
 * Connects a CreateCompanyPage screen to its layout. The constructor looks up each required view
 * by id and casts it into the matching field of the target. For five clickable views it also
 * installs a debouncing listener that forwards the clicked View to target.onViewClicked. Those
 * five views are kept in view1 to view5 so unbind can detach their listeners later. unbind may run
 * once after construction: it nulls the target's view fields, clears the five listeners and drops
 * the target, so a second call throws.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class CreateCompanyPage_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value here marks the binding as already cleared.
     */
    private CreateCompanyPage target;

    /**
     * view1 to view5 keep the clickable views so unbind can remove their listeners without looking
     * them up again.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;

    @UiThread
    public CreateCompanyPage_ViewBinding(CreateCompanyPage target) {
        // Uses the window's decor view as the search root, so every bound id must exist somewhere
        // in the activity's content hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateCompanyPage_ViewBinding(final CreateCompanyPage target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type, so a layout mismatch fails here at bind time rather than as a later null.
        target.mBiaotimingchengEdit = Utils.findRequiredViewAsType(source, R.id.biaotimingcheng_edit, "field 'mBiaotimingchengEdit'", EditText.class);
        target.mGongsiquancheng = Utils.findRequiredViewAsType(source, R.id.gongsiquancheng, "field 'mGongsiquancheng'", TextView.class);
        target.mQuanchengEdit = Utils.findRequiredViewAsType(source, R.id.quancheng_edit, "field 'mQuanchengEdit'", EditText.class);
        target.mGongsijiancheng = Utils.findRequiredViewAsType(source, R.id.gongsijiancheng, "field 'mGongsijiancheng'", TextView.class);
        target.mGongsijianchengEdit = Utils.findRequiredViewAsType(source, R.id.gongsijiancheng_edit, "field 'mGongsijianchengEdit'", EditText.class);
        target.mCompanyProjectLocationKey = Utils.findRequiredViewAsType(source, R.id.company_project_location_key, "field 'mCompanyProjectLocationKey'", TextView.class);
        target.mDingweiEdit = Utils.findRequiredViewAsType(source, R.id.dingwei_edit, "field 'mDingweiEdit'", EditText.class);
        target.mCompanyCreateNameKey = Utils.findRequiredViewAsType(source, R.id.company_create_name_key, "field 'mCompanyCreateNameKey'", TextView.class);
        target.mcreator = Utils.findRequiredViewAsType(source, R.id.company_creator, "field 'mcreator'", EditText.class);
        target.mChuanjiancehngShoujihao = Utils.findRequiredViewAsType(source, R.id.chuanjiancehng_shoujihao, "field 'mChuanjiancehngShoujihao'", TextView.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.rv_addepartment, "field 'mListview'", RecyclerView.class);
        // The description names both the field and the click method, so a missing view reports
        // which binding needed it.
        view = Utils.findRequiredView(source, R.id.tv_submit_company_info, "field 'mTianjiabumenImage' and method 'onViewClicked'");
        target.mTianjiabumenImage = Utils.castView(view, R.id.tv_submit_company_info, "field 'mTianjiabumenImage'", TextView.class);
        view1 = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same method; the target has to tell the buttons
                // apart by the id of p0.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wancheng, "field 'mWancheng' and method 'onViewClicked'");
        target.mWancheng = Utils.castView(view, R.id.wancheng, "field 'mWancheng'", TextView.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mCompanyType = Utils.findRequiredViewAsType(source, R.id.company_type, "field 'mCompanyType'", RecyclerView.class);
        target.mHint = Utils.findRequiredViewAsType(source, R.id.tv_edit_hint, "field 'mHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_company_type, "field 'mChooseCompanyTypeList' and method 'onViewClicked'");
        target.mChooseCompanyTypeList = Utils.castView(view, R.id.tv_company_type, "field 'mChooseCompanyTypeList'", TextView.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mDepartTitle = Utils.findRequiredViewAsType(source, R.id.createCompany_departsTitle_tv, "field 'mDepartTitle'", TextView.class);
        // mLine is bound as a plain View, so no type check is made for it.
        target.mLine = Utils.findRequiredView(source, R.id.company_line, "field 'mLine'");
        target.addDepartment = Utils.findRequiredViewAsType(source, R.id.addDepartment, "field 'addDepartment'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_remarks_name, "field 'tv_remarks_name' and method 'onViewClicked'");
        target.tv_remarks_name = Utils.castView(view, R.id.tv_remarks_name, "field 'tv_remarks_name'", TextView.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_remarks = Utils.findRequiredViewAsType(source, R.id.ll_remarks, "field 'll_remarks'", LinearLayout.class);
        // tv_modify_remark has no field on the target; it is bound only for its click and is
        // reachable afterwards only through view5.
        view = Utils.findRequiredView(source, R.id.tv_modify_remark, "method 'onViewClicked'");
        view5 = view;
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
        // Copies the target to a local before clearing the field, so the nulling below still has a
        // reference.
        CreateCompanyPage target = this.target;
        // A cleared target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBiaotimingchengEdit = null;
        target.mGongsiquancheng = null;
        target.mQuanchengEdit = null;
        target.mGongsijiancheng = null;
        target.mGongsijianchengEdit = null;
        target.mCompanyProjectLocationKey = null;
        target.mDingweiEdit = null;
        target.mCompanyCreateNameKey = null;
        target.mcreator = null;
        target.mChuanjiancehngShoujihao = null;
        target.mListview = null;
        target.mTianjiabumenImage = null;
        target.mWancheng = null;
        target.mCompanyType = null;
        target.mHint = null;
        target.mChooseCompanyTypeList = null;
        target.mDepartTitle = null;
        target.mLine = null;
        target.addDepartment = null;
        target.tv_remarks_name = null;
        target.ll_remarks = null;

        // Removing the listeners stops the views from holding the anonymous listeners, each of
        // which references the target.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
    }
}

/*
 * Wires ApprovelDetailsActivity's annotated fields to their views and its back button to
 * onViewClicked, then undoes both on unbind. The constructor looks each view up by id in the
 * source view and casts it to the field's type. It also keeps the back button so that unbind can
 * detach the click listener it attached. Calling unbind clears every bound field and the listener
 * and leaves the binding unusable.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class ApprovelDetailsActivity_ViewBinding implements Unbinder {
    private ApprovelDetailsActivity target;

    /**
     * Keeps the back button after binding so unbind can remove its click listener; it is null
     * again after unbind.
     */
    private View view2131690565;

    @UiThread
    public ApprovelDetailsActivity_ViewBinding(ApprovelDetailsActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApprovelDetailsActivity_ViewBinding(final ApprovelDetailsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from the layout or the view has a
        // different type, so a layout change that drops or retypes one of these ids fails here at
        // bind time.
        target.rlSousuoBase = Utils.findRequiredViewAsType(source, R.id.rl_sousuo_base, "field 'rlSousuoBase'", RelativeLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
        View view;
        // The back button is found once and then cast, so one view serves both the field and the
        // click handler; the description string names both for the error message.
        view = Utils.findRequiredView(source, R.id.approvel_details_back, "field 'approvelDetailsBack' and method 'onViewClicked'");
        target.approvelDetailsBack = Utils.castView(view, R.id.approvel_details_back, "field 'approvelDetailsBack'", ImageView.class);
        view2131690565 = view;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks before forwarding
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View clickedView) {
                                        target.onViewClicked();
                                    }
                                });
        target.approvelDetailsCreatperson = Utils.findRequiredViewAsType(source, R.id.approvel_details_creatperson, "field 'approvelDetailsCreatperson'", EditText.class);
        target.approvelDetailsType1 = Utils.findRequiredViewAsType(source, R.id.approvel_details_type1, "field 'approvelDetailsType1'", TextView.class);
        target.approvelDetailsType2 = Utils.findRequiredViewAsType(source, R.id.approvel_details_type2, "field 'approvelDetailsType2'", TextView.class);
        target.approvelDetailsType3 = Utils.findRequiredViewAsType(source, R.id.approvel_details_type3, "field 'approvelDetailsType3'", TextView.class);
        target.approvelDetailsTitle = Utils.findRequiredViewAsType(source, R.id.approvel_details_title, "field 'approvelDetailsTitle'", EditText.class);
        target.approvelDetailsContent = Utils.findRequiredViewAsType(source, R.id.approvel_details_content, "field 'approvelDetailsContent'", TextView.class);
        target.creatfirmAddfile = Utils.findRequiredViewAsType(source, R.id.creatfirm_addfile, "field 'creatfirmAddfile'", TextView.class);
        target.approvelDetailsWaitperson = Utils.findRequiredViewAsType(source, R.id.approvel_details_waitperson, "field 'approvelDetailsWaitperson'", TextView.class);
        target.approvelDetailsSucessrcv = Utils.findRequiredViewAsType(source, R.id.approvel_details_sucessrcv, "field 'approvelDetailsSucessrcv'", RecyclerView.class);
        target.approvelDetailsCopypersonrcv = Utils.findRequiredViewAsType(source, R.id.approvel_details_copypersonrcv, "field 'approvelDetailsCopypersonrcv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApprovelDetailsActivity target = this.target;
        // The target reference is cleared first, so a second unbind call throws instead of
        // clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlSousuoBase = null;
        target.titleBar = null;
        target.approvelDetailsBack = null;
        target.approvelDetailsCreatperson = null;
        target.approvelDetailsType1 = null;
        target.approvelDetailsType2 = null;
        target.approvelDetailsType3 = null;
        target.approvelDetailsTitle = null;
        target.approvelDetailsContent = null;
        target.creatfirmAddfile = null;
        target.approvelDetailsWaitperson = null;
        target.approvelDetailsSucessrcv = null;
        target.approvelDetailsCopypersonrcv = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view2131690565.setOnClickListener(null);
        view2131690565 = null;
    }
}

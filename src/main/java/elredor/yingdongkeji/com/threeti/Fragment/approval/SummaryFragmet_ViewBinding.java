/*
 * Connects SummaryFragmet's two TextView fields to views in a given layout. The constructor fills
 * both fields by id, and unbind nulls them again so the views can be released.
 */
package elredor.yingdongkeji.com.threeti.Fragment.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class SummaryFragmet_ViewBinding implements Unbinder {
    private SummaryFragmet target;

    @UiThread
    public SummaryFragmet_ViewBinding(SummaryFragmet target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is absent or not a TextView.
        target.mInterNal = Utils.findRequiredViewAsType(source, R.id.tv_internal, "field 'mInterNal'", TextView.class);
        target.mExternal = Utils.findRequiredViewAsType(source, R.id.tv_external, "field 'mExternal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SummaryFragmet target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInterNal = null;
        target.mExternal = null;
    }
}

/*
 * Binds the approvel_rcv RecyclerView of ApprovalProcessActicity into its approvelRcv field and
 * clears it again on unbind. The one-argument constructor searches the window's decor view, so the
 * activity's content view must already be set.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class ApprovalProcessActicity_ViewBinding implements Unbinder {
    private ApprovalProcessActicity target;

    @UiThread
    public ApprovalProcessActicity_ViewBinding(ApprovalProcessActicity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApprovalProcessActicity_ViewBinding(ApprovalProcessActicity target, View source) {
        this.target = target;

        // Throws if the layout has no approvel_rcv view or that view is not a RecyclerView, so the
        // layout and the field type must stay in step.
        target.approvelRcv = Utils.findRequiredViewAsType(source, R.id.approvel_rcv, "field 'approvelRcv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApprovalProcessActicity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.approvelRcv = null;
    }
}

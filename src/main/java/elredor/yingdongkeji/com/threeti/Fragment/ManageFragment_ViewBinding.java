/*
 * Connects a ManageFragment to its view tree. Five approval views are stored in the fragment's
 * fields. Six further views, found by literal integer ids, get click listeners that all forward to
 * the fragment's single onViewClicked, so the clicked View passed in is what distinguishes them.
 * unbind clears the fields and the listeners, and it throws if called a second time.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds ManageFragment's views and click handlers.
 */
public class ManageFragment_ViewBinding implements Unbinder {
	private ManageFragment target;

	/**
	 * These fields are the only references to the six clickable views, because the fragment keeps
	 * no field for them; without them unbind could not reach the views to remove their listeners.
	 */
	private View view2131690917;
	private View view2131690918;
	private View view2131690919;
	private View view2131689895;
	private View view2131690922;
	private View view2131690923;

	@UiThread
	public ManageFragment_ViewBinding(final ManageFragment target, View source) {
		this.target = target;

		View view;
		// img_my_approval and the four text views are only stored in the fragment; none of them
		// gets a listener here.
		target.img_my_approval = Utils.findRequiredViewAsType(source, R.id.img_my_approval, "field 'img_my_approval'", ImageView.class);
		target.tvMyApproval = Utils.findRequiredViewAsType(source, R.id.tv_my_approval_text, "field 'tvMyApproval'", TextView.class);
		target.tvApprovalMyApply = Utils.findRequiredViewAsType(source, R.id.tv_approval_my_apply, "field 'tvApprovalMyApply'", TextView.class);
		target.tvCopyToMe = Utils.findRequiredViewAsType(source, R.id.tv_copy_to_me, "field 'tvCopyToMe'", TextView.class);
		target.tvApprovalAll = Utils.findRequiredViewAsType(source, R.id.tv_approval_all, "field 'tvApprovalAll'", TextView.class);
		// The description string names only the method, since this view is not stored in a
		// fragment field; it appears in the exception message if the id is absent from source.
		view = Utils.findRequiredView(source, 2131690917, "method 'onViewClicked'");
		view2131690917 = view;
		// Each listener holds target through the final parameter, which is why unbind must detach
		// it to release the fragment from the view.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131690918, "method 'onViewClicked'");
		view2131690918 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131690919, "method 'onViewClicked'");
		view2131690919 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131689895, "method 'onViewClicked'");
		view2131689895 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131690922, "method 'onViewClicked'");
		view2131690922 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131690923, "method 'onViewClicked'");
		view2131690923 = view;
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
		// The local copy lets the fields be cleared after this.target is nulled; a second call
		// finds null and throws.
		ManageFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.img_my_approval = null;
		target.tvMyApproval = null;
		target.tvApprovalMyApply = null;
		target.tvCopyToMe = null;
		target.tvApprovalAll = null;

		// Listeners are detached after the fragment's fields are cleared; the two passes touch
		// separate references, so their order does not matter.
		view2131690917.setOnClickListener(null);
		view2131690917 = null;
		view2131690918.setOnClickListener(null);
		view2131690918 = null;
		view2131690919.setOnClickListener(null);
		view2131690919 = null;
		view2131689895.setOnClickListener(null);
		view2131689895 = null;
		view2131690922.setOnClickListener(null);
		view2131690922 = null;
		view2131690923.setOnClickListener(null);
		view2131690923 = null;
	}
}

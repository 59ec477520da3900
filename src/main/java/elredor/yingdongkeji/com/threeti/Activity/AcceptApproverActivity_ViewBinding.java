/*
 * Connects the views of an AcceptApproverActivity layout to its fields with ButterKnife and routes
 * three taps to the activity's onViewClicked. The constructor looks up each view once, keeps the
 * three clickable ones, and attaches a debouncing listener to each. unbind later nulls the
 * activity's fields and detaches those listeners. A binding can be released only once; a second
 * unbind throws.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds AcceptApproverActivity's views and click handlers.
 */
public class AcceptApproverActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind; a null value here is what marks the binding as already released.
	 */
	private AcceptApproverActivity target;

	/**
	 * Kept only so unbind can detach this view's listener; the activity's own fields are nulled
	 * separately.
	 */
	private View view_btn_create_company;
	private View view_btn_existing_company;
	private View view_img_inviter_back;

	@UiThread
	public AcceptApproverActivity_ViewBinding(AcceptApproverActivity target) {
		// Searches the whole window, so it must run after the activity's content view is set, or
		// the required lookups throw.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AcceptApproverActivity_ViewBinding(final AcceptApproverActivity target, View source) {
		this.target = target;

		View view;
		// ButterKnife puts this description into the exception it throws when the id is missing or
		// the view is not the expected class.
		view = Utils.findRequiredView(source, R.id.btn_create_company, "field 'mCreate' and method 'onViewClicked'");
		target.mCreate = Utils.castView(view, R.id.btn_create_company, "field 'mCreate'", Button.class);
		view_btn_create_company = view;
		// The debouncing listener drops a repeat tap that arrives before the main thread
		// re-enables clicks, so a quick double tap calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_existing_company, "field 'mExisting' and method 'onViewClicked'");
		target.mExisting = Utils.castView(view, R.id.btn_existing_company, "field 'mExisting'", Button.class);
		view_btn_existing_company = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// mTitle gets no listener, so unbind only nulls it and keeps no separate view reference
		// for it.
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.ll_inviter_type, "field 'mTitle'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.img_inviter_back, "field 'mBack' and method 'onViewClicked'");
		target.mBack = Utils.castView(view, R.id.img_inviter_back, "field 'mBack'", LinearLayout.class);
		view_img_inviter_back = view;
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
		AcceptApproverActivity target = this.target;
		// A second unbind fails with an exception instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCreate = null;
		target.mExisting = null;
		target.mTitle = null;
		target.mBack = null;

		// Removing the listeners breaks the link from the views back to the activity, which the
		// anonymous listeners hold through the captured target.
		view_btn_create_company.setOnClickListener(null);
		view_btn_create_company = null;
		view_btn_existing_company.setOnClickListener(null);
		view_btn_existing_company = null;
		view_img_inviter_back.setOnClickListener(null);
		view_img_inviter_back = null;
	}
}

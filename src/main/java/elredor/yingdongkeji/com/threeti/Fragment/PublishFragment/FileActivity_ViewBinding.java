/*
 * Wires FileActivity to its layout. Seven views are stored in the target's fields without
 * listeners. Six more views, looked up only by the integer ids written here, send their clicks to
 * the target's onViewClicked(View). The one-argument constructor searches the activity window's
 * decor view, so the layout must already be set as the content view or the lookups fail. unbind
 * clears the seven fields, detaches the six listeners, and may be called once.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds FileActivity's views and click handlers.
 */
public class FileActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind. unbind uses the null to reject a second call.
	 */
	private FileActivity target;

	/**
	 * The constructor stores these six views nowhere in the target. These references are therefore
	 * the only way unbind can reach them to detach their listeners.
	 */
	private View view2131690182;
	private View view2131690032;
	private View view2131690033;
	private View view2131690034;
	private View view2131690036;
	private View view2131690035;

	@UiThread
	public FileActivity_ViewBinding(FileActivity target) {
		// The decor view is the root of the whole window, so the lookups below search the
		// activity's entire view hierarchy.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FileActivity_ViewBinding(final FileActivity target, View source) {
		this.target = target;

		View view;
		// Each findRequiredViewAsType throws IllegalStateException if the id is absent or the view
		// is not the stated class, so a layout mismatch shows up at bind time.
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.rl_custom_title, "field 'mTitle'", RelativeLayout.class);
		target.mRedactLogImaPersonal = Utils.findRequiredViewAsType(source, R.id.redact_log_ima_personal, "field 'mRedactLogImaPersonal'", CheckBox.class);
		target.mRedactLogImaOther = Utils.findRequiredViewAsType(source, R.id.redact_log_ima_other, "field 'mRedactLogImaOther'", CheckBox.class);
		target.mAddPeople = Utils.findRequiredViewAsType(source, R.id.ll_addpeople_detail_file, "field 'mAddPeople'", LinearLayout.class);
		target.mAddAttachment = Utils.findRequiredViewAsType(source, R.id.tv_add_attachment, "field 'mAddAttachment'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_file, "field 'mRecyclerView'", RecyclerView.class);
		target.mUpload = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mUpload'", TextView.class);
		// Only the method is named in the description, so if this view is missing the error
		// mentions 'onViewClicked' rather than a field.
		view = Utils.findRequiredView(source, 2131690182, "method 'onViewClicked'");
		view2131690182 = view;
		// The debouncing listener drops further clicks until a runnable it posts on the main
		// thread re-enables them. onViewClicked must branch on the view id, because all six views
		// share it.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131690032, "method 'onViewClicked'");
		view2131690032 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131690033, "method 'onViewClicked'");
		view2131690033 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131690034, "method 'onViewClicked'");
		view2131690034 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131690036, "method 'onViewClicked'");
		view2131690036 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131690035, "method 'onViewClicked'");
		view2131690035 = view;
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
		FileActivity target = this.target;
		// Calling unbind twice throws here, because the first call left target null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitle = null;
		target.mRedactLogImaPersonal = null;
		target.mRedactLogImaOther = null;
		target.mAddPeople = null;
		target.mAddAttachment = null;
		target.mRecyclerView = null;
		target.mUpload = null;

		// Listeners are removed through the binding's own references, because the target holds
		// none of these six views.
		view2131690182.setOnClickListener(null);
		view2131690182 = null;
		view2131690032.setOnClickListener(null);
		view2131690032 = null;
		view2131690033.setOnClickListener(null);
		view2131690033 = null;
		view2131690034.setOnClickListener(null);
		view2131690034 = null;
		view2131690036.setOnClickListener(null);
		view2131690036 = null;
		view2131690035.setOnClickListener(null);
		view2131690035 = null;
	}
}

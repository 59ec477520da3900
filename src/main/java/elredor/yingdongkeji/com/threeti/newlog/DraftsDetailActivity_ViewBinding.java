/*
 * Wires three views of DraftsDetailActivity (img_back, img_draft_delete and img_draft_edit) to the
 * activity's single onViewClicked handler, and undoes that wiring on unbind. The constructor looks
 * each view up under the given root, stores it in a field and attaches a debouncing listener.
 * unbind clears the listeners and the fields, so it can run only once per binding.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds DraftsDetailActivity's views and click handlers.
 */
public class DraftsDetailActivity_ViewBinding implements Unbinder {
	private DraftsDetailActivity target;

	private View view_img_back;
	private View view_img_draft_delete;
	private View view_img_draft_edit;

	@UiThread
	public DraftsDetailActivity_ViewBinding(DraftsDetailActivity target) {
		// With no explicit root, the activity's decor view is searched; it holds the whole window
		// content.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public DraftsDetailActivity_ViewBinding(final DraftsDetailActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent under source, and the text names the bound
		// method in that error.
		view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
		view_img_back = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_draft_delete, "method 'onViewClicked'");
		view_img_draft_delete = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_draft_edit, "method 'onViewClicked'");
		view_img_draft_edit = view;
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
		DraftsDetailActivity target = this.target;
		// A second unbind ends here, because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		view_img_back.setOnClickListener(null);
		view_img_back = null;
		view_img_draft_delete.setOnClickListener(null);
		view_img_draft_delete = null;
		view_img_draft_edit.setOnClickListener(null);
		view_img_draft_edit = null;
	}
}

/*
 * Connects ProjectImageActivity's annotated fields and its click method to views found under a
 * root view, and clears them again. The constructor looks up the grid, the OK button and the size
 * label, failing if a required view is missing. It routes clicks on the OK button and the title
 * bar to onViewClicked through debouncing listeners. unbind nulls the three fields and removes
 * both listeners.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class ProjectImageActivity_ViewBinding implements Unbinder {
	private ProjectImageActivity target;

	private View view2131690449;
	private View view2131689766;

	@UiThread
	public ProjectImageActivity_ViewBinding(ProjectImageActivity target) {
		// Uses the window's decor view as the search root, so the activity's content view must
		// already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ProjectImageActivity_ViewBinding(final ProjectImageActivity target, View source) {
		this.target = target;

		View view;
		target.mProjectImageGv = Utils.findRequiredViewAsType(source, R.id.project_image_gv, "field 'mProjectImageGv'", GridView.class);
		view = Utils.findRequiredView(source, R.id.project_image_ok, "field 'mProjectImageOk' and method 'onViewClicked'");
		target.mProjectImageOk = Utils.castView(view, R.id.project_image_ok, "field 'mProjectImageOk'", Button.class);
		view2131690449 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mProjectImageSize = Utils.findRequiredViewAsType(source, R.id.project_image_size, "field 'mProjectImageSize'", TextView.class);
		view = Utils.findRequiredView(source, R.id.titleBar, "method 'onViewClicked'");
		view2131689766 = view;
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
		ProjectImageActivity target = this.target;
		// A second unbind throws instead of running on cleared references.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mProjectImageGv = null;
		target.mProjectImageOk = null;
		target.mProjectImageSize = null;

		view2131690449.setOnClickListener(null);
		view2131690449 = null;
		view2131689766.setOnClickListener(null);
		view2131689766 = null;
	}
}

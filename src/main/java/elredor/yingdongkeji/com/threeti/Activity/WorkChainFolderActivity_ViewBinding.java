/*
 * Wires the folder screen's back, project and temporary folder views to the activity's single
 * onViewClicked(View), which tells the three apart by the view it receives. None of these views is
 * stored on the activity. Each one is kept in a field here instead, so unbind can remove its
 * listener. unbind may run only once per binding.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds WorkChainFolderActivity's views and click handlers.
 */
public class WorkChainFolderActivity_ViewBinding implements Unbinder {
	private WorkChainFolderActivity target;

	private View view_folderBack;
	private View view_folderProject;
	private View view_folderTemporary;

	@UiThread
	public WorkChainFolderActivity_ViewBinding(WorkChainFolderActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WorkChainFolderActivity_ViewBinding(final WorkChainFolderActivity target, View source) {
		this.target = target;

		View view;
		// If the layout has no folderBack, the description string goes into the exception and
		// binding stops before the later views are wired.
		view = Utils.findRequiredView(source, R.id.folderBack, "method 'onViewClicked'");
		view_folderBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The tapped view is passed on, so the activity can branch on its id.
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.folderProject, "method 'onViewClicked'");
		view_folderProject = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.folderTemporary, "method 'onViewClicked'");
		view_folderTemporary = view;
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
		WorkChainFolderActivity target = this.target;
		// target being null means unbind already ran, so a repeat call throws instead of clearing
		// the fields twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// The listeners are removed in the same order they were set, and each field is then set to
		// null so it no longer holds on to the view.
		view_folderBack.setOnClickListener(null);
		view_folderBack = null;
		view_folderProject.setOnClickListener(null);
		view_folderProject = null;
		view_folderTemporary.setOnClickListener(null);
		view_folderTemporary = null;
	}
}

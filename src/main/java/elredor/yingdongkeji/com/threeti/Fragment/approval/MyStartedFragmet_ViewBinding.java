/*
 * Hooks MyStartedFragmet's two text views, tv_internal and tv_external, to its onViewClicked
 * through debounced listeners, and detaches them on unbind; no view is stored into a fragment
 * field.
 */
package elredor.yingdongkeji.com.threeti.Fragment.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds MyStartedFragmet's views and click handlers.
 */
public class MyStartedFragmet_ViewBinding implements Unbinder {
	private MyStartedFragmet target;

	private View view_tv_internal;
	private View view_tv_external;

	/**
	 * Both views are required in source and share one handler, so onViewClicked has to branch on
	 * the clicked view's id.
	 */
	@UiThread
	public MyStartedFragmet_ViewBinding(final MyStartedFragmet target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.tv_internal, "method 'onViewClicked'");
		view_tv_internal = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_external, "method 'onViewClicked'");
		view_tv_external = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	/**
	 * Clearing target first makes a repeated unbind throw; the listeners are removed because each
	 * one holds the fragment.
	 */
	@Override
	@CallSuper
	public void unbind() {
		MyStartedFragmet target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		view_tv_internal.setOnClickListener(null);
		view_tv_internal = null;
		view_tv_external.setOnClickListener(null);
		view_tv_external = null;
	}
}

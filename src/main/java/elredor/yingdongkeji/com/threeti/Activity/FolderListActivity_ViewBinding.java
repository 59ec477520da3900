/*
 * Binds six views of a FolderListActivity layout to its fields with ButterKnife and routes taps on
 * folderListAdd and folderListBack to the activity's onViewClicked, which tells them apart by the
 * view it receives. folderListAdd is both a field and clickable, while folderListBack only gets a
 * listener. unbind nulls the fields and removes both listeners, and it may be called only once.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds FolderListActivity's views and click handlers.
 */
public class FolderListActivity_ViewBinding implements Unbinder {
	private FolderListActivity target;

	/**
	 * Kept only so unbind can detach the back view's listener, because no field holds that view.
	 */
	private View view_folderListBack;
	private View view_folderListAdd;

	@UiThread
	public FolderListActivity_ViewBinding(FolderListActivity target) {
		// Uses the decor view as the search root, so the content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FolderListActivity_ViewBinding(final FolderListActivity target, View source) {
		this.target = target;

		View view;
		// All six field lookups are required; a layout missing any of these ids, or with a view of
		// the wrong class, makes construction throw.
		target.folderListPath = Utils.findRequiredViewAsType(source, R.id.folderListPath, "field 'folderListPath'", TextView.class);
		target.folderListRecycler = Utils.findRequiredViewAsType(source, R.id.folderListRecycler, "field 'folderListRecycler'", RecyclerView.class);
		target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", LinearLayout.class);
		// The description names both the field and the method because this view fills a field and
		// also gets a listener.
		view = Utils.findRequiredView(source, R.id.folderListAdd, "field 'folderListAdd' and method 'onViewClicked'");
		target.folderListAdd = Utils.castView(view, R.id.folderListAdd, "field 'folderListAdd'", TextView.class);
		view_folderListAdd = view;
		// The debouncing listener drops a second tap that comes before clicks are re-enabled, so
		// one quick double tap adds once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.folderListTitle = Utils.findRequiredViewAsType(source, R.id.folderListTitle, "field 'folderListTitle'", TextView.class);
		target.tv_add_tip = Utils.findRequiredViewAsType(source, R.id.tv_add_tip, "field 'tv_add_tip'", TextView.class);
		// folderListBack has no field, only a listener.
		view = Utils.findRequiredView(source, R.id.folderListBack, "method 'onViewClicked'");
		view_folderListBack = view;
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
		FolderListActivity target = this.target;
		// A second unbind throws because target was cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.folderListPath = null;
		target.folderListRecycler = null;
		target.emptyLayout = null;
		target.folderListAdd = null;
		target.folderListTitle = null;
		target.tv_add_tip = null;

		// Detaching the listeners removes the views' references to the activity held by the
		// anonymous listeners.
		view_folderListBack.setOnClickListener(null);
		view_folderListBack = null;
		view_folderListAdd.setOnClickListener(null);
		view_folderListAdd = null;
	}
}

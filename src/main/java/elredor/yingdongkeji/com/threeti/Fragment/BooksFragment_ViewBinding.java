/*
 * Looks up BooksFragment's list and refresh layout by id and stores them in its fields. Clicks on
 * both add buttons go to its one onViewClicked. unbind reverses all of this and may be called only
 * once.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds BooksFragment's views and click handlers.
 */
public class BooksFragment_ViewBinding implements Unbinder {
	private BooksFragment target;

	/**
	 * Kept only so that unbind can remove the listeners; bookAdd has no field of its own in the
	 * fragment.
	 */
	private View view_bookAdd;
	private View view_bookAdds;

	@UiThread
	public BooksFragment_ViewBinding(final BooksFragment target, View source) {
		this.target = target;

		View view;
		target.bookRv = Utils.findRequiredViewAsType(source, R.id.bookRv, "field 'bookRv'", RecyclerView.class);
		target.bookSrl = Utils.findRequiredViewAsType(source, R.id.bookSrl, "field 'bookSrl'", SmartRefreshLayout.class);
		// Each required lookup throws if the id is absent from source, so the layout must contain
		// every bound view.
		view = Utils.findRequiredView(source, R.id.bookAdds, "field 'bookAdds' and method 'onViewClicked'");
		target.bookAdds = Utils.castView(view, R.id.bookAdds, "field 'bookAdds'", ImageView.class);
		view_bookAdds = view;
		// Debounced listener: quick repeated taps are forwarded once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.bookAdd, "method 'onViewClicked'");
		view_bookAdd = view;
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
		BooksFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared first so that a second unbind fails at the check above.
		this.target = null;

		target.bookRv = null;
		target.bookSrl = null;
		target.bookAdds = null;

		// Removing the listeners drops the views' references back to the fragment.
		view_bookAdd.setOnClickListener(null);
		view_bookAdd = null;
		view_bookAdds.setOnClickListener(null);
		view_bookAdds = null;
	}
}

/*
 * Wires a ChoosMergeProjectActvity layout to its fields with ButterKnife: a list view plus two
 * text views whose taps both go to the activity's onViewClicked. Because both taps reach the same
 * method, that method has to tell them apart by the view it receives. unbind undoes the wiring and
 * may be called only once.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds ChoosMergeProjectActvity's views and click handlers.
 */
public class ChoosMergeProjectActvity_ViewBinding implements Unbinder {
	private ChoosMergeProjectActvity target;

	/**
	 * Kept only so unbind can clear the listener on the tv_personal_sequencing view.
	 */
	private View view_tv_personal_sequencing;
	private View view_tv_title_right;

	@UiThread
	public ChoosMergeProjectActvity_ViewBinding(ChoosMergeProjectActvity target) {
		// Uses the window's decor view as the search root, so call it after the content view is
		// set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ChoosMergeProjectActvity_ViewBinding(final ChoosMergeProjectActvity target, View source) {
		this.target = target;

		View view;
		// A required lookup: a layout without this id makes the constructor throw, with the given
		// description in the message.
		view = Utils.findRequiredView(source, R.id.tv_personal_sequencing, "field 'mSerquencing' and method 'onViewClicked'");
		target.mSerquencing = Utils.castView(view, R.id.tv_personal_sequencing, "field 'mSerquencing'", TextView.class);
		view_tv_personal_sequencing = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Bound without a listener, so unbind only nulls the field.
		target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_prersonal_peoject, "field 'mListView'", ListView.class);
		// mDetermine shares onViewClicked with mSerquencing; a debouncing listener drops a repeat
		// tap that comes before clicks are re-enabled.
		view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mDetermine' and method 'onViewClicked'");
		target.mDetermine = Utils.castView(view, R.id.tv_title_right, "field 'mDetermine'", TextView.class);
		view_tv_title_right = view;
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
		ChoosMergeProjectActvity target = this.target;
		// Throws when the binding was already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSerquencing = null;
		target.mListView = null;
		target.mDetermine = null;

		// Detaching the listeners stops the views from keeping the activity reachable through the
		// anonymous listeners.
		view_tv_personal_sequencing.setOnClickListener(null);
		view_tv_personal_sequencing = null;
		view_tv_title_right.setOnClickListener(null);
		view_tv_title_right = null;
	}
}

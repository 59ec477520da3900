/*
 * Wires SearchDetailActivity's back image and six category labels to its fields, and routes taps
 * on all seven views to its onViewClicked. Each view is found once by id, cast for its field,
 * given a DebouncingOnClickListener and kept in a view_ field. unbind clears the seven activity
 * fields and removes the seven listeners, and it may run only once.
 */
package elredor.yingdongkeji.com.threeti.Activity;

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
 * Binds SearchDetailActivity's views and click handlers.
 */
public class SearchDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null between construction and unbind. unbind treats null here as a second call.
	 */
	private SearchDetailActivity target;

	/**
	 * The seven clickable views are held only so that unbind can take their listeners off again.
	 */
	private View view_image_search_back_deatil;
	private View view_tv_search_approve_detail;
	private View view_tv_search_calendar_detail;
	private View view_tv_search_logbook_detail;
	private View view_tv_search_file_detail;
	private View view_tv_search_nicked_detail;
	private View view_tv_search_chat_detail;

	@UiThread
	public SearchDetailActivity_ViewBinding(SearchDetailActivity target) {
		// Searches from the window's decor view, so the activity's content must already be set, or
		// each required lookup throws.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SearchDetailActivity_ViewBinding(final SearchDetailActivity target, View source) {
		this.target = target;

		View view;
		// Unlike in SearchActtivity's binding, the back image here is both a field and a click
		// target, so back taps also reach onViewClicked.
		view = Utils.findRequiredView(source, R.id.image_search_back_deatil, "field 'mBack' and method 'onViewClicked'");
		// castView throws if the view under this id is not an ImageView. The quoted text names the
		// field in that message.
		target.mBack = Utils.castView(view, R.id.image_search_back_deatil, "field 'mBack'", ImageView.class);
		view_image_search_back_deatil = view;
		// The debouncing listener ignores taps until the previous one has been posted through the
		// main thread, so a quick double tap on back calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All seven views share this one handler, and p0 is the view that was tapped.
				target.onViewClicked(p0);
			}
		});
		// Each label follows the same steps as the back image: one lookup, a cast to TextView for
		// the field, a listener, and the view kept for unbind.
		view = Utils.findRequiredView(source, R.id.tv_search_approve_detail, "field 'mApprove' and method 'onViewClicked'");
		target.mApprove = Utils.castView(view, R.id.tv_search_approve_detail, "field 'mApprove'", TextView.class);
		view_tv_search_approve_detail = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_search_calendar_detail, "field 'mCalendar' and method 'onViewClicked'");
		target.mCalendar = Utils.castView(view, R.id.tv_search_calendar_detail, "field 'mCalendar'", TextView.class);
		view_tv_search_calendar_detail = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_search_logbook_detail, "field 'mLogbook' and method 'onViewClicked'");
		target.mLogbook = Utils.castView(view, R.id.tv_search_logbook_detail, "field 'mLogbook'", TextView.class);
		view_tv_search_logbook_detail = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_search_file_detail, "field 'mFile' and method 'onViewClicked'");
		target.mFile = Utils.castView(view, R.id.tv_search_file_detail, "field 'mFile'", TextView.class);
		view_tv_search_file_detail = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_search_nicked_detail, "field 'mNicked' and method 'onViewClicked'");
		target.mNicked = Utils.castView(view, R.id.tv_search_nicked_detail, "field 'mNicked'", TextView.class);
		view_tv_search_nicked_detail = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_search_chat_detail, "field 'mChat' and method 'onViewClicked'");
		target.mChat = Utils.castView(view, R.id.tv_search_chat_detail, "field 'mChat'", TextView.class);
		view_tv_search_chat_detail = view;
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
		SearchDetailActivity target = this.target;
		// Throws if unbind runs again after the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first means this binding holds no reference to the activity once unbind
		// returns.
		this.target = null;

		// Later use of these fields inside the activity will find null.
		target.mBack = null;
		target.mApprove = null;
		target.mCalendar = null;
		target.mLogbook = null;
		target.mFile = null;
		target.mNicked = null;
		target.mChat = null;

		// Each listener captured target in the constructor. Removing the listeners stops the kept
		// views from calling into the activity.
		view_image_search_back_deatil.setOnClickListener(null);
		view_image_search_back_deatil = null;
		view_tv_search_approve_detail.setOnClickListener(null);
		view_tv_search_approve_detail = null;
		view_tv_search_calendar_detail.setOnClickListener(null);
		view_tv_search_calendar_detail = null;
		view_tv_search_logbook_detail.setOnClickListener(null);
		view_tv_search_logbook_detail = null;
		view_tv_search_file_detail.setOnClickListener(null);
		view_tv_search_file_detail = null;
		view_tv_search_nicked_detail.setOnClickListener(null);
		view_tv_search_nicked_detail = null;
		view_tv_search_chat_detail.setOnClickListener(null);
		view_tv_search_chat_detail = null;
	}
}

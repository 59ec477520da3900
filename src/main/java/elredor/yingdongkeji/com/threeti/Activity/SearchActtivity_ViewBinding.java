/*
 * Wires SearchActtivity's back image, search box and six category labels to its fields, and sends
 * taps on the six labels to its onViewClicked. Each label is looked up once, cast to TextView for
 * its field, and kept in a view_ field so that unbind can later remove its listener. mBack and
 * mSearch are bound as fields only and get no click handling here. unbind may run only once, and
 * afterwards all eight view fields of the activity are null.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds SearchActtivity's views and click handlers.
 */
public class SearchActtivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind. Null means the binding has already been
	 * unbound.
	 */
	private SearchActtivity target;

	/**
	 * The label views are kept only so that unbind can detach their listeners.
	 */
	private View view_tv_search_approve;
	private View view_tv_search_calendar;
	private View view_tv_search_logbook;
	private View view_tv_search_file;
	private View view_tv_search_nicked;
	private View view_tv_search_chat;

	@UiThread
	public SearchActtivity_ViewBinding(SearchActtivity target) {
		// Searches from the window's decor view, so the activity's content view must already be in
		// place, or the required lookups throw.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SearchActtivity_ViewBinding(final SearchActtivity target, View source) {
		this.target = target;

		View view;
		// Throws if the id is absent or the view is of another class. The quoted text names the
		// field in that message.
		target.mBack = Utils.findRequiredViewAsType(source, R.id.image_search_back, "field 'mBack'", ImageView.class);
		target.mSearch = Utils.findRequiredViewAsType(source, R.id.rl_serch, "field 'mSearch'", RelativeLayout.class);
		// One lookup serves both the field and the click target. castView checks the type of the
		// same view that then gets the listener.
		view = Utils.findRequiredView(source, R.id.tv_search_approve, "field 'mApprove' and method 'onViewClicked'");
		target.mApprove = Utils.castView(view, R.id.tv_search_approve, "field 'mApprove'", TextView.class);
		view_tv_search_approve = view;
		// Further taps are ignored until the first one has been posted through the main thread, so
		// a quick double tap on a label calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All six labels share this handler, and p0 is the label that was tapped.
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_search_calendar, "field 'mCalendar' and method 'onViewClicked'");
		target.mCalendar = Utils.castView(view, R.id.tv_search_calendar, "field 'mCalendar'", TextView.class);
		view_tv_search_calendar = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_search_logbook, "field 'mLogbook' and method 'onViewClicked'");
		target.mLogbook = Utils.castView(view, R.id.tv_search_logbook, "field 'mLogbook'", TextView.class);
		view_tv_search_logbook = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_search_file, "field 'mFile' and method 'onViewClicked'");
		target.mFile = Utils.castView(view, R.id.tv_search_file, "field 'mFile'", TextView.class);
		view_tv_search_file = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_search_nicked, "field 'mNicked' and method 'onViewClicked'");
		target.mNicked = Utils.castView(view, R.id.tv_search_nicked, "field 'mNicked'", TextView.class);
		view_tv_search_nicked = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_search_chat, "field 'mChat' and method 'onViewClicked'");
		target.mChat = Utils.castView(view, R.id.tv_search_chat, "field 'mChat'", TextView.class);
		view_tv_search_chat = view;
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
		SearchActtivity target = this.target;
		// A second call throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// From here on the activity's fields are null, so the activity must not use them once it
		// has been unbound.
		target.mBack = null;
		target.mSearch = null;
		target.mApprove = null;
		target.mCalendar = null;
		target.mLogbook = null;
		target.mFile = null;
		target.mNicked = null;
		target.mChat = null;

		// The listeners hold the target captured in the constructor. Removing them stops the kept
		// views from reaching the activity.
		view_tv_search_approve.setOnClickListener(null);
		view_tv_search_approve = null;
		view_tv_search_calendar.setOnClickListener(null);
		view_tv_search_calendar = null;
		view_tv_search_logbook.setOnClickListener(null);
		view_tv_search_logbook = null;
		view_tv_search_file.setOnClickListener(null);
		view_tv_search_file = null;
		view_tv_search_nicked.setOnClickListener(null);
		view_tv_search_nicked = null;
		view_tv_search_chat.setOnClickListener(null);
		view_tv_search_chat = null;
	}
}

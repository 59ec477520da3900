/*
 * Connects a LogPageFragment to its inflated view tree. The constructor looks up seven views by id
 * and writes them into the fragment's fields. It also wires the two notice text views so that
 * their clicks reach the fragment's onViewClicked. unbind reverses this by clearing the fragment's
 * fields and detaching both listeners, and it may run only once per binding.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds LogPageFragment's views and click handlers.
 */
public class LogPageFragment_ViewBinding implements Unbinder {
	private LogPageFragment target;

	/**
	 * These are separate references to the two clickable views, so unbind can detach their
	 * listeners after it has already nulled the fragment's fields.
	 */
	private View view_noticeAudit;
	private View view_noticeAdd;

	@UiThread
	public LogPageFragment_ViewBinding(final LogPageFragment target, View source) {
		this.target = target;

		View view;
		// Each lookup throws if the id is missing from source or the view has another type, so a
		// layout change that drops or retypes one of these views fails here at bind time.
		target.mNewsFragments = Utils.findRequiredViewAsType(source, R.id.news_fragments, "field 'mNewsFragments'", FrameLayout.class);
		target.noticeLayout1 = Utils.findRequiredViewAsType(source, R.id.noticeLayout1, "field 'noticeLayout1'", RelativeLayout.class);
		target.noticeLayout2 = Utils.findRequiredViewAsType(source, R.id.noticeLayout2, "field 'noticeLayout2'", RelativeLayout.class);
		target.noticeLayout3 = Utils.findRequiredViewAsType(source, R.id.noticeLayout3, "field 'noticeLayout3'", RelativeLayout.class);
		target.noticeLayout4 = Utils.findRequiredViewAsType(source, R.id.noticeLayout4, "field 'noticeLayout4'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.noticeAudit, "field 'noticeAudit' and method 'onViewClicked'");
		target.noticeAudit = Utils.castView(view, R.id.noticeAudit, "field 'noticeAudit'", TextView.class);
		view_noticeAudit = view;
		// The listener captures the final target, so the view keeps the fragment reachable until
		// unbind removes the listener; debouncing drops a repeat click that arrives before the
		// previous one has been handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.noticeAdd, "field 'noticeAdd' and method 'onViewClicked'");
		target.noticeAdd = Utils.castView(view, R.id.noticeAdd, "field 'noticeAdd'", TextView.class);
		view_noticeAdd = view;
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
		LogPageFragment target = this.target;
		// this.target is nulled right after this check, so a second unbind call throws here
		// instead of touching fields that are already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mNewsFragments = null;
		target.noticeLayout1 = null;
		target.noticeLayout2 = null;
		target.noticeLayout3 = null;
		target.noticeLayout4 = null;
		target.noticeAudit = null;
		target.noticeAdd = null;

		view_noticeAudit.setOnClickListener(null);
		view_noticeAudit = null;
		view_noticeAdd.setOnClickListener(null);
		view_noticeAdd = null;
	}
}

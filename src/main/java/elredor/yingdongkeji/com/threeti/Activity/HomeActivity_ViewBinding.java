/*
 * Connects HomeActivity's tab icons, tab labels, unread markers and fragment container to its
 * fields, and routes taps on five tab click areas to its onViewClicked. The two-argument
 * constructor finds each view by id under source and assigns thirteen fields. It attaches a
 * DebouncingOnClickListener to each click area and keeps those five views. unbind may run only
 * once; it clears the fields and detaches the listeners.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds HomeActivity's views and click handlers.
 */
public class HomeActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind. unbind treats null here as a sign that it has
	 * already run.
	 */
	private HomeActivity target;

	/**
	 * The five click-area views are kept only so that unbind can remove their listeners; the
	 * activity receives just the taps.
	 */
	private View view_tabLogClick;
	private View view_tabMsgClick;
	private View view_tabManagerClick;
	private View view_tabHomeClick;
	private View view_tabAddressClick;

	@UiThread
	public HomeActivity_ViewBinding(HomeActivity target) {
		// Searches from the window's decor view, so the activity's content must already be in
		// place, or each required lookup throws.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public HomeActivity_ViewBinding(final HomeActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is missing under source or the view is not of
		// the given class. The quoted text names the field in that error.
		target.tabHomeIv = Utils.findRequiredViewAsType(source, R.id.tabHomeIv, "field 'tabHomeIv'", ImageView.class);
		target.tabLogIv = Utils.findRequiredViewAsType(source, R.id.tabLogIv, "field 'tabLogIv'", ImageView.class);
		target.tabManagerIv = Utils.findRequiredViewAsType(source, R.id.tabManagerIv, "field 'tabManagerIv'", ImageView.class);
		target.tabPIv = Utils.findRequiredViewAsType(source, R.id.tabPIv, "field 'tabPIv'", ImageView.class);
		target.tabHomeTv = Utils.findRequiredViewAsType(source, R.id.tabHomeTv, "field 'tabHomeTv'", TextView.class);
		target.tabLogTv = Utils.findRequiredViewAsType(source, R.id.tabLogTv, "field 'tabLogTv'", TextView.class);
		target.tabManagerTv = Utils.findRequiredViewAsType(source, R.id.tabManagerTv, "field 'tabManagerTv'", TextView.class);
		target.tabPTv = Utils.findRequiredViewAsType(source, R.id.tabPTv, "field 'tabPTv'", TextView.class);
		target.tabMsgIv = Utils.findRequiredViewAsType(source, R.id.tabMsgIv, "field 'tabMsgIv'", ImageView.class);
		target.tabMsgTv = Utils.findRequiredViewAsType(source, R.id.tabMsgTv, "field 'tabMsgTv'", TextView.class);
		target.iv_unread_mange = Utils.findRequiredViewAsType(source, R.id.iv_unread_mange, "field 'iv_unread_mange'", ImageView.class);
		target.mMyFragments = Utils.findRequiredViewAsType(source, R.id.my_fragments, "field 'mMyFragments'", FrameLayout.class);
		target.unreadIv = Utils.findRequiredViewAsType(source, R.id.unreadIv, "field 'unreadIv'", ImageView.class);
		// The click areas are looked up without a cast, since no field of the activity receives
		// them.
		view = Utils.findRequiredView(source, R.id.tabLogClick, "method 'onViewClicked'");
		view_tabLogClick = view;
		// The debouncing listener ignores further taps until the first one has been posted through
		// the main thread, so a quick double tap on a tab calls onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All five areas share this one handler, and p0 is the view that was tapped.
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tabMsgClick, "method 'onViewClicked'");
		view_tabMsgClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tabManagerClick, "method 'onViewClicked'");
		view_tabManagerClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tabHomeClick, "method 'onViewClicked'");
		view_tabHomeClick = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tabAddressClick, "method 'onViewClicked'");
		view_tabAddressClick = view;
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
		HomeActivity target = this.target;
		// A second unbind throws here, because the first one already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Any later use of these fields inside the activity will find null.
		target.tabHomeIv = null;
		target.tabLogIv = null;
		target.tabManagerIv = null;
		target.tabPIv = null;
		target.tabHomeTv = null;
		target.tabLogTv = null;
		target.tabManagerTv = null;
		target.tabPTv = null;
		target.tabMsgIv = null;
		target.tabMsgTv = null;
		target.iv_unread_mange = null;
		target.mMyFragments = null;
		target.unreadIv = null;

		// Each listener captured target in the constructor. Removing the listeners stops the kept
		// views from reaching the activity.
		view_tabLogClick.setOnClickListener(null);
		view_tabLogClick = null;
		view_tabMsgClick.setOnClickListener(null);
		view_tabMsgClick = null;
		view_tabManagerClick.setOnClickListener(null);
		view_tabManagerClick = null;
		view_tabHomeClick.setOnClickListener(null);
		view_tabHomeClick = null;
		view_tabAddressClick.setOnClickListener(null);
		view_tabAddressClick = null;
	}
}

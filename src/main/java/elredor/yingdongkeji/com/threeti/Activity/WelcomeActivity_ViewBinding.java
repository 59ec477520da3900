/*
 * Looks up the welcome screen's dot strip, ad countdown text and ad pager in a view tree and
 * stores them on the activity, and routes taps on the countdown to its onViewClicked. unbind
 * clears all of it again. The one-argument constructor uses the window's decor view as that tree,
 * so it has to run after the content view is set.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds WelcomeActivity's views and click handlers.
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
	private WelcomeActivity target;

	private View view_ad_timer;

	@UiThread
	public WelcomeActivity_ViewBinding(WelcomeActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
		this.target = target;

		View view;
		target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
		// If the layout has no ad_timer, this throws an exception that names both the field and
		// the method. The view is also kept in view_ad_timer so that unbind can remove its
		// listener.
		view = Utils.findRequiredView(source, R.id.ad_timer, "field 'adTimer' and method 'onViewClicked'");
		target.adTimer = Utils.castView(view, R.id.ad_timer, "field 'adTimer'", TextView.class);
		view_ad_timer = view;
		// The debouncing listener drops repeat taps that arrive before the main thread's next
		// pass.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.adViewpager = Utils.findRequiredViewAsType(source, R.id.ad_viewpager, "field 'adViewpager'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WelcomeActivity target = this.target;
		// A second unbind call lands here, because the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.llPoints = null;
		target.adTimer = null;
		target.adViewpager = null;

		view_ad_timer.setOnClickListener(null);
		view_ad_timer = null;
	}
}

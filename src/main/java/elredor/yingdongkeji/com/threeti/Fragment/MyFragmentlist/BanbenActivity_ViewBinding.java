/*
 * Binds BanbenActivity's version text view, either from an explicit source view or, through the
 * one-argument constructor, from the activity's decor view. unbind clears that single field and
 * can run only once.
 */
package elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds BanbenActivity's views and click handlers.
 */
public class BanbenActivity_ViewBinding implements Unbinder {
	private BanbenActivity target;

	@UiThread
	public BanbenActivity_ViewBinding(BanbenActivity target) {
		// The decor view contains the activity's layout only after setContentView, so this
		// constructor must be called after it; otherwise the required lookup throws.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BanbenActivity_ViewBinding(final BanbenActivity target, View source) {
		this.target = target;

		View view;
		target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BanbenActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvVersion = null;
	}
}

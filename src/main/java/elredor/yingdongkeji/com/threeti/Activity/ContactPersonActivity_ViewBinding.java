/*
 * Binds four views of a ContactPersonActivity layout to its fields with ButterKnife and routes
 * taps on img_back and tv_more to the activity's onViewClicked, which tells them apart by the view
 * it receives. unbind nulls the four fields and removes both listeners, and it may run only once.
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
 * Binds ContactPersonActivity's views and click handlers.
 */
public class ContactPersonActivity_ViewBinding implements Unbinder {
	private ContactPersonActivity target;

	/**
	 * Only the two clickable views are kept, because only their listeners need removing in unbind.
	 */
	private View view_img_back;
	private View view_tv_more;

	@UiThread
	public ContactPersonActivity_ViewBinding(ContactPersonActivity target) {
		// Uses the decor view as the search root, so the content view must be set beforehand.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ContactPersonActivity_ViewBinding(final ContactPersonActivity target, View source) {
		this.target = target;

		View view;
		// The lookup is required; the description names both the field and the method so that a
		// failure message points at both.
		view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
		target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
		view_img_back = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// imgMore and tvTitle get no listener, so only tvMore and imgBack route taps.
		target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
		target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
		view_tv_more = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ContactPersonActivity target = this.target;
		// Releasing twice throws, since target is already null after the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imgBack = null;
		target.imgMore = null;
		target.tvMore = null;
		target.tvTitle = null;

		// Removing the listeners drops the views' references to the activity held by the anonymous
		// listeners.
		view_img_back.setOnClickListener(null);
		view_img_back = null;
		view_tv_more.setOnClickListener(null);
		view_tv_more = null;
	}
}

/*
 * Binds ActivityChangeMonster's views: five are stored in the activity, and the back image and the
 * tv_more text also forward clicks to onViewClicked through debounced listeners.
 */
package elredor.yingdongkeji.com.threeti.ProjectChat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds ActivityChangeMonster's views and click handlers.
 */
public class ActivityChangeMonster_ViewBinding implements Unbinder {
	private ActivityChangeMonster target;

	private View view_img_back;
	private View view_tv_more;

	@UiThread
	public ActivityChangeMonster_ViewBinding(ActivityChangeMonster target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ActivityChangeMonster_ViewBinding(final ActivityChangeMonster target, View source) {
		this.target = target;

		View view;
		// A view that is both a field and a click target is found once, type-checked by castView
		// against ImageView, and kept in view_img_back for unbinding.
		view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
		target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
		view_img_back = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		// imgMore gets no listener here; only tvMore is clickable through this binding.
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
		target.rcvChangemonster = Utils.findRequiredViewAsType(source, R.id.rcv_changemonster, "field 'rcvChangemonster'", SuperRecyclerView.class);
	}

	/**
	 * A second unbind throws because target is cleared first; listeners are removed since each one
	 * captures the activity.
	 */
	@Override
	@CallSuper
	public void unbind() {
		ActivityChangeMonster target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imgBack = null;
		target.tvTitle = null;
		target.imgMore = null;
		target.tvMore = null;
		target.rcvChangemonster = null;

		view_img_back.setOnClickListener(null);
		view_img_back = null;
		view_tv_more.setOnClickListener(null);
		view_tv_more = null;
	}
}

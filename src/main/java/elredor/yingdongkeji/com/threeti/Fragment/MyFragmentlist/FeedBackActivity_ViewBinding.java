/*
 * Binds FeedBackActivity's views. Eight of them are stored in the activity's fields, and three
 * (queding, img_search_button and tv_connect_us) forward their clicks to the activity's one
 * onViewClicked. The one-argument constructor reads from the decor view, so the layout must
 * already be set. unbind nulls every field, removes the three listeners and throws if the binding
 * was already cleared.
 */
package elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.Custon.CustomGridView;
import elredor.yingdongkeji.com.threeti.Custon.CustomTitle;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds FeedBackActivity's views and click handlers.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
	private FeedBackActivity target;

	/**
	 * These are held separately because tv_connect_us has no field in the activity, and because
	 * unbind nulls the activity fields before it detaches the listeners.
	 */
	private View view_queding;
	private View view_img_search_button;
	private View view_tv_connect_us;

	@UiThread
	public FeedBackActivity_ViewBinding(FeedBackActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
		this.target = target;

		View view;
		target.customTitle = Utils.findRequiredViewAsType(source, R.id.custom_back, "field 'customTitle'", CustomTitle.class);
		target.mPhontoNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'mPhontoNum'", TextView.class);
		target.customGridView = Utils.findRequiredViewAsType(source, R.id.customgridview, "field 'customGridView'", CustomGridView.class);
		// A single lookup serves both purposes: the view is cast into mQueding and then given the
		// click listener, so a wrong type fails in castView before any listener is set.
		view = Utils.findRequiredView(source, R.id.queding, "field 'mQueding' and method 'onViewClicked'");
		target.mQueding = Utils.castView(view, R.id.queding, "field 'mQueding'", ImageView.class);
		view_queding = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mFeedbackContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'mFeedbackContent'", EditText.class);
		target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
		target.tv_project_name_menu = Utils.findRequiredViewAsType(source, R.id.tv_project_name_menu, "field 'tv_project_name_menu'", TextView.class);
		view = Utils.findRequiredView(source, R.id.img_search_button, "field 'img_search_button' and method 'onViewClicked'");
		target.img_search_button = Utils.castView(view, R.id.img_search_button, "field 'img_search_button'", ImageView.class);
		view_img_search_button = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// This view is clicked but never stored in the activity, so view_tv_connect_us is the sole
		// reference unbind has to it.
		view = Utils.findRequiredView(source, R.id.tv_connect_us, "method 'onViewClicked'");
		view_tv_connect_us = view;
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
		FeedBackActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.customTitle = null;
		target.mPhontoNum = null;
		target.customGridView = null;
		target.mQueding = null;
		target.mFeedbackContent = null;
		target.mTvDesc = null;
		target.tv_project_name_menu = null;
		target.img_search_button = null;

		// Removing the listeners drops the hold that the anonymous listeners keep on the activity
		// through the captured target.
		view_queding.setOnClickListener(null);
		view_queding = null;
		view_img_search_button.setOnClickListener(null);
		view_img_search_button = null;
		view_tv_connect_us.setOnClickListener(null);
		view_tv_connect_us = null;
	}
}

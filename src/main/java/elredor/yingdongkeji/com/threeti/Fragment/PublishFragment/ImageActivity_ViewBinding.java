/*
 * Connects ImageActivity to its views. Ten views go into the target's fields, and six views send
 * clicks to the target's onViewClicked(View), which has to branch on the view id. Five of the
 * clickable views are also stored in fields; the left title view is click-only and is reachable
 * solely through this binding. The constructor performs every lookup and listener attachment.
 * unbind nulls the ten fields, removes the six listeners, and rejects a second call.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds ImageActivity's views and click handlers.
 */
public class ImageActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the activity between construction and unbind; null afterwards.
	 */
	private ImageActivity target;

	/**
	 * The binding's own references to the six clickable views. unbind clears the target's fields
	 * before removing listeners, and tv_title_left has no target field at all.
	 */
	private View view_tupian;
	private View view_shipin;
	private View view_yuyin;
	private View view_ditu;
	private View view_tv_title_left;
	private View view_ll_multimedia_detail;

	@UiThread
	public ImageActivity_ViewBinding(ImageActivity target) {
		// Uses the activity window's decor view as the root, so setContentView must have run
		// before this constructor.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ImageActivity_ViewBinding(final ImageActivity target, View source) {
		this.target = target;

		View view;
		// A missing id or a view of another class makes this throw IllegalStateException with the
		// quoted field name.
		target.mRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mRight'", TextView.class);
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.rl_custom_title, "field 'mTitle'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.ditu, "field 'mDitu' and method 'onViewClicked'");
		target.mDitu = Utils.castView(view, R.id.ditu, "field 'mDitu'", ImageView.class);
		view_ditu = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// This LinearLayout row is both stored and clickable. The cast is to LinearLayout, so the
		// layout must keep that type.
		view = Utils.findRequiredView(source, R.id.ll_multimedia_detail, "field 'mMultimediaAddPeople' and method 'onViewClicked'");
		target.mMultimediaAddPeople = Utils.castView(view, R.id.ll_multimedia_detail, "field 'mMultimediaAddPeople'", LinearLayout.class);
		view_ll_multimedia_detail = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mRecyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recyclerView_image, "field 'mRecyclerViewImage'", RecyclerView.class);
		// mRedactLogImaOther is filled from vb_metimedia_detail. The id in this call, not the
		// field name, decides which checkbox the field holds.
		target.mRedactLogImaOther = Utils.findRequiredViewAsType(source, R.id.vb_metimedia_detail, "field 'mRedactLogImaOther'", CheckBox.class);
		target.mRedactLogImaPersonal = Utils.findRequiredViewAsType(source, R.id.redact_log_ima_personal, "field 'mRedactLogImaPersonal'", CheckBox.class);
		view = Utils.findRequiredView(source, R.id.shipin, "field 'mShipin' and method 'onViewClicked'");
		target.mShipin = Utils.castView(view, R.id.shipin, "field 'mShipin'", ImageView.class);
		view_shipin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tupian, "field 'mTupian' and method 'onViewClicked'");
		target.mTupian = Utils.castView(view, R.id.tupian, "field 'mTupian'", ImageView.class);
		view_tupian = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.yuyin, "field 'mYuyin' and method 'onViewClicked'");
		target.mYuyin = Utils.castView(view, R.id.yuyin, "field 'mYuyin'", ImageView.class);
		view_yuyin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The left title view is looked up only for its click. No target field is set, and only
		// view_tv_title_left holds it.
		view = Utils.findRequiredView(source, R.id.tv_title_left, "method 'onViewClicked'");
		view_tv_title_left = view;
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
		ImageActivity target = this.target;
		// A null target means unbind already ran, so a repeated call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRight = null;
		target.mTitle = null;
		target.mDitu = null;
		target.mMultimediaAddPeople = null;
		target.mRecyclerViewImage = null;
		target.mRedactLogImaOther = null;
		target.mRedactLogImaPersonal = null;
		target.mShipin = null;
		target.mTupian = null;
		target.mYuyin = null;

		// Each removed listener held the activity, so clearing them stops the views from keeping
		// it reachable.
		view_tupian.setOnClickListener(null);
		view_tupian = null;
		view_shipin.setOnClickListener(null);
		view_shipin = null;
		view_yuyin.setOnClickListener(null);
		view_yuyin = null;
		view_ditu.setOnClickListener(null);
		view_ditu = null;
		view_tv_title_left.setOnClickListener(null);
		view_tv_title_left = null;
		view_ll_multimedia_detail.setOnClickListener(null);
		view_ll_multimedia_detail = null;
	}
}

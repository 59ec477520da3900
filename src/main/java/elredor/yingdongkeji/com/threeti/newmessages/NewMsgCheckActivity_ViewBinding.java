/*
 * Connects a NewMsgCheckActivity to its layout. The constructor looks up each required view by id
 * and stores it in the matching activity field. It also hooks the three views tv_wait, tv_pass and
 * tv_reject to the activity's single onViewClicked handler. unbind reverses this by nulling the
 * activity's fields and detaching the click listeners, and it may run only once per binding; a
 * second call throws.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds NewMsgCheckActivity's views and click handlers.
 */
public class NewMsgCheckActivity_ViewBinding implements Unbinder {
	/**
	 * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
	 * detected.
	 */
	private NewMsgCheckActivity target;

	/**
	 * Kept apart from the activity's tvWait, tvPass and tvReject fields because unbind nulls those
	 * first and still needs these views to remove their listeners.
	 */
	private View view_tv_wait;
	private View view_tv_pass;
	private View view_tv_reject;

	@UiThread
	public NewMsgCheckActivity_ViewBinding(NewMsgCheckActivity target) {
		// Searches the whole window through the decor view, so the activity's content view must
		// already be set when this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public NewMsgCheckActivity_ViewBinding(final NewMsgCheckActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws when the id is missing from source or the view is not of
		// the given class; the quoted text only names the field in that error.
		target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
		target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
		target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", LinearLayout.class);
		target.mUnreadHeadIv = Utils.findRequiredViewAsType(source, R.id.newMsgCheck_unread_head_iv, "field 'mUnreadHeadIv'", ImageView.class);
		target.mUnreadHeadRl = Utils.findRequiredViewAsType(source, R.id.newMsgCheck_unread_head_rl, "field 'mUnreadHeadRl'", RelativeLayout.class);
		target.mUnreadRv = Utils.findRequiredViewAsType(source, R.id.newMsgCheck_unread_rv, "field 'mUnreadRv'", RecyclerView.class);
		target.mIsreadHeadIv = Utils.findRequiredViewAsType(source, R.id.newMsgCheck_isread_head_iv, "field 'mIsreadHeadIv'", ImageView.class);
		target.mIsreadHeadRl = Utils.findRequiredViewAsType(source, R.id.newMsgCheck_isread_head_rl, "field 'mIsreadHeadRl'", RelativeLayout.class);
		target.mIsreadRv = Utils.findRequiredViewAsType(source, R.id.newMsgCheck_isread_rv, "field 'mIsreadRv'", RecyclerView.class);
		target.mRootLL = Utils.findRequiredViewAsType(source, R.id.newMsg_checkDetails_root, "field 'mRootLL'", NestedScrollView.class);
		// For clickable views the lookup and the cast are split so the same found view can both
		// fill the field and receive the listener.
		view = Utils.findRequiredView(source, R.id.tv_wait, "field 'tvWait' and method 'onViewClicked'");
		target.tvWait = Utils.castView(view, R.id.tv_wait, "field 'tvWait'", TextView.class);
		view_tv_wait = view;
		// DebouncingOnClickListener passes the click on through doClick; all three views call the
		// same onViewClicked with the clicked view as its argument.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onViewClicked'");
		target.tvPass = Utils.castView(view, R.id.tv_pass, "field 'tvPass'", TextView.class);
		view_tv_pass = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_reject, "field 'tvReject' and method 'onViewClicked'");
		target.tvReject = Utils.castView(view, R.id.tv_reject, "field 'tvReject'", TextView.class);
		view_tv_reject = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// viewPager is looked up last and gets no click handler.
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NewMsgCheckActivity target = this.target;
		// A second unbind finds target already null and throws here instead of touching the
		// cleared fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling every field drops the activity's references to the views; activity code that
		// reads these fields after unbind gets null.
		target.imgBack = null;
		target.tvTitle = null;
		target.imgMore = null;
		target.tvMore = null;
		target.titleBar = null;
		target.mUnreadHeadIv = null;
		target.mUnreadHeadRl = null;
		target.mUnreadRv = null;
		target.mIsreadHeadIv = null;
		target.mIsreadHeadRl = null;
		target.mIsreadRv = null;
		target.mRootLL = null;
		target.tvWait = null;
		target.tvPass = null;
		target.tvReject = null;
		target.viewPager = null;

		// Listeners are removed from the stored views before the references are dropped, so no
		// click reaches the activity after unbind.
		view_tv_wait.setOnClickListener(null);
		view_tv_wait = null;
		view_tv_pass.setOnClickListener(null);
		view_tv_pass = null;
		view_tv_reject.setOnClickListener(null);
		view_tv_reject = null;
	}
}

/*
 * Attaches a ChooseContactActivity layout to its fields with ButterKnife and forwards five taps to
 * the activity's onViewClicked. Four fields are filled in. Two of the clickable views, img_more
 * and tv_select, are also fields, while img_back, tv_invitation_friend and tv_invitation_rule are
 * found only to receive a listener. Each clickable view is kept so that unbind can detach its
 * listener before dropping the reference.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds ChooseContactActivity's views and click handlers.
 */
public class ChooseContactActivity_ViewBinding implements Unbinder {
	private ChooseContactActivity target;

	/**
	 * These five references exist only for unbind; the declaration order differs from the binding
	 * order, and nothing depends on either.
	 */
	private View view_img_back;
	private View view_img_more;
	private View view_tv_invitation_friend;
	private View view_tv_select;
	private View view_tv_invitation_rule;

	@UiThread
	public ChooseContactActivity_ViewBinding(ChooseContactActivity target) {
		// Searches the whole window, so the layout must already be set on the activity.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ChooseContactActivity_ViewBinding(final ChooseContactActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
		// castView throws, naming field 'imgMore', if the view found at img_more is not a
		// TextView.
		target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", TextView.class);
		view_img_more = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// tvTitle and rvContactList are plain fields with no listener.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
		target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
		view_tv_select = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.rvContactList = Utils.findRequiredViewAsType(source, R.id.rvContactList, "field 'rvContactList'", RecyclerView.class);
		// Still a required lookup: a layout without img_back makes construction throw even though
		// no field receives this view.
		view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
		view_img_back = view;
		// All five listeners call the same onViewClicked, which gets the tapped view to tell them
		// apart; debouncing drops a quick second tap.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_invitation_friend, "method 'onViewClicked'");
		view_tv_invitation_friend = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_invitation_rule, "method 'onViewClicked'");
		view_tv_invitation_rule = view;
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
		ChooseContactActivity target = this.target;
		// A second unbind throws because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imgMore = null;
		target.tvTitle = null;
		target.tvSelect = null;
		target.rvContactList = null;

		// Each view given a listener in the constructor is detached here, including the three that
		// have no field.
		view_img_back.setOnClickListener(null);
		view_img_back = null;
		view_img_more.setOnClickListener(null);
		view_img_more = null;
		view_tv_invitation_friend.setOnClickListener(null);
		view_tv_invitation_friend = null;
		view_tv_select.setOnClickListener(null);
		view_tv_select = null;
		view_tv_invitation_rule.setOnClickListener(null);
		view_tv_invitation_rule = null;
	}
}

/*
 * Binds five views of a ChatActivity layout to its fields with ButterKnife; only img_shousuo also
 * gets a debouncing click listener, which forwards to the activity's onViewClicked.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds ChatActivity's views and click handlers.
 */
public class ChatActivity_ViewBinding implements Unbinder {
	private ChatActivity target;

	/**
	 * The only view whose listener unbind must remove, so it is the only one kept here.
	 */
	private View view_img_shousuo;

	@UiThread
	public ChatActivity_ViewBinding(ChatActivity target) {
		// Searches the whole window, so the content view must already be set or the lookups throw.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ChatActivity_ViewBinding(final ChatActivity target, View source) {
		this.target = target;

		View view;
		// Bound as plain View, so the check accepts any widget at chat_one.
		target.chatOne = Utils.findRequiredViewAsType(source, R.id.chat_one, "field 'chatOne'", View.class);
		target.chatTwo = Utils.findRequiredViewAsType(source, R.id.chat_two, "field 'chatTwo'", View.class);
		target.chatMy = Utils.findRequiredViewAsType(source, R.id.chat_my, "field 'chatMy'", View.class);
		view = Utils.findRequiredView(source, R.id.img_shousuo, "field 'shenSuo' and method 'onViewClicked'");
		target.shenSuo = Utils.castView(view, R.id.img_shousuo, "field 'shenSuo'", ImageView.class);
		view_img_shousuo = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.chatView = Utils.findRequiredViewAsType(source, R.id.relative_chAT, "field 'chatView'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ChatActivity target = this.target;
		// The first unbind set target to null, so a second call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.chatOne = null;
		target.chatTwo = null;
		target.chatMy = null;
		target.shenSuo = null;
		target.chatView = null;

		// Nulling only the field would leave the listener, which still references the activity,
		// attached to the view.
		view_img_shousuo.setOnClickListener(null);
		view_img_shousuo = null;
	}
}

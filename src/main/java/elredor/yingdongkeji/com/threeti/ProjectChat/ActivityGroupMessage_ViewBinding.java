/*
 * Binds ActivityGroupMessage's back image, title, more image and message list into its fields,
 * with the back image alone forwarding debounced clicks.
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
 * Binds ActivityGroupMessage's views and click handlers.
 */
public class ActivityGroupMessage_ViewBinding implements Unbinder {
	private ActivityGroupMessage target;

	private View view_img_back;

	/**
	 * Looks up the views in the window's decor view, which requires the content view to be set
	 * already.
	 */
	@UiThread
	public ActivityGroupMessage_ViewBinding(ActivityGroupMessage target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ActivityGroupMessage_ViewBinding(final ActivityGroupMessage target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
		target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
		view_img_back = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// onViewClicked takes no argument here: the clicked view is dropped, which works
				// because img_back is the only view this binding listens on.
				target.onViewClicked();
			}
		});
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		// imgMore is bound as a field but gets no listener.
		target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
		target.groupmessageSrcv = Utils.findRequiredViewAsType(source, R.id.groupmessage_srcv, "field 'groupmessageSrcv'", SuperRecyclerView.class);
	}

	/**
	 * Clearing target first makes a repeat call throw; removing the listener releases the activity
	 * it captures.
	 */
	@Override
	@CallSuper
	public void unbind() {
		ActivityGroupMessage target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imgBack = null;
		target.tvTitle = null;
		target.imgMore = null;
		target.groupmessageSrcv = null;

		view_img_back.setOnClickListener(null);
		view_img_back = null;
	}
}

/*
 * Connects an OtherMessageListActivity to its layout. It looks up five required views (back and
 * more icons, the title, a SmartRefreshLayout and its RecyclerView) and stores them in the
 * activity's fields. No click handlers are attached here, and unbind only clears the fields and
 * may run once.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds OtherMessageListActivity's views.
 */
public class OtherMessageListActivity_ViewBinding implements Unbinder {
	private OtherMessageListActivity target;

	@UiThread
	public OtherMessageListActivity_ViewBinding(OtherMessageListActivity target) {
		// Uses the window's decor view as the search root, so the content view must already be
		// set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public OtherMessageListActivity_ViewBinding(OtherMessageListActivity target, View source) {
		this.target = target;

		// Each lookup throws if its id is missing or the view has another class, so the layout
		// must contain all five.
		target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
		target.mRefresh = Utils.findRequiredViewAsType(source, R.id.indexMessages_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
		target.mRecycle = Utils.findRequiredViewAsType(source, R.id.indexMessages_recycle, "field 'mRecycle'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		OtherMessageListActivity target = this.target;
		// Because target is nulled first, a second unbind throws here instead of clearing the
		// fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imgBack = null;
		target.tvTitle = null;
		target.imgMore = null;
		target.mRefresh = null;
		target.mRecycle = null;
	}
}

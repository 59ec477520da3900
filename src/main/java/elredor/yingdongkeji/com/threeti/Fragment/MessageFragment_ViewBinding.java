/*
 * Looks up a SmartRefreshLayout and a RecyclerView by id and stores them in MessageFragment's
 * msgSrl and msgRv fields, with no click wiring. unbind nulls both fields and throws
 * IllegalStateException on a second call.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds MessageFragment's views.
 */
public class MessageFragment_ViewBinding implements Unbinder {
	private MessageFragment target;

	@UiThread
	public MessageFragment_ViewBinding(MessageFragment target, View source) {
		this.target = target;

		// Binding throws if either id is missing from source or maps to a view of another type.
		target.msgSrl = Utils.findRequiredViewAsType(source, R.id.msgSrl, "field 'msgSrl'", SmartRefreshLayout.class);
		target.msgRv = Utils.findRequiredViewAsType(source, R.id.msgRv, "field 'msgRv'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MessageFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.msgSrl = null;
		target.msgRv = null;
	}
}

/*
 * Finds ContactFragment's RecyclerView and its two TextView add buttons by id and stores them in
 * the fragment. Clicks on either button go to the single onViewClicked, which must tell them apart
 * by the view it receives.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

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
 * Binds ContactFragment's views and click handlers.
 */
public class ContactFragment_ViewBinding implements Unbinder {
	private ContactFragment target;

	/**
	 * Held apart from the fragment's fields so that listeners can still be removed after those
	 * fields are nulled.
	 */
	private View view_contactAdds;
	private View view_contactAdd;

	@UiThread
	public ContactFragment_ViewBinding(final ContactFragment target, View source) {
		this.target = target;

		View view;
		target.contactRv = Utils.findRequiredViewAsType(source, R.id.contactRv, "field 'contactRv'", RecyclerView.class);
		// The same view object is both stored as contactAdds and given a listener.
		view = Utils.findRequiredView(source, R.id.contactAdds, "field 'contactAdds' and method 'onViewClicked'");
		target.contactAdds = Utils.castView(view, R.id.contactAdds, "field 'contactAdds'", TextView.class);
		view_contactAdds = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.contactAdd, "field 'contactAdd' and method 'onViewClicked'");
		target.contactAdd = Utils.castView(view, R.id.contactAdd, "field 'contactAdd'", TextView.class);
		view_contactAdd = view;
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
		ContactFragment target = this.target;
		// A second call finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.contactRv = null;
		target.contactAdds = null;
		target.contactAdd = null;

		// Listener removal comes after the fragment's fields are cleared and uses the copies kept
		// here.
		view_contactAdds.setOnClickListener(null);
		view_contactAdds = null;
		view_contactAdd.setOnClickListener(null);
		view_contactAdd = null;
	}
}

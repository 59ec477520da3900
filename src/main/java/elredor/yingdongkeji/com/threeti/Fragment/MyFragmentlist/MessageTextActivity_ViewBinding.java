/*
 * Binds MessageTextActivity's three CheckBoxes by id into the activity's fields. Each CheckBox's
 * clicks go to the activity's shared onViewClicked, which receives the clicked CheckBox as its
 * argument. unbind clears the fields, detaches the listeners and throws if called again.
 */
package elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds MessageTextActivity's views and click handlers.
 */
public class MessageTextActivity_ViewBinding implements Unbinder {
	private MessageTextActivity target;

	private View view_ck_xinxitongbu;
	private View view_ck_filetongbu;
	private View view_ck_onlywifitongbu;

	@UiThread
	public MessageTextActivity_ViewBinding(MessageTextActivity target) {
		// This constructor reads views from the decor view, which holds the content only after
		// setContentView has run.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MessageTextActivity_ViewBinding(final MessageTextActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is not present, and castView throws if the view is not
		// a CheckBox, so the layout and these field types must agree.
		view = Utils.findRequiredView(source, R.id.ck_xinxitongbu, "field 'ckXinxitongbu' and method 'onViewClicked'");
		target.ckXinxitongbu = Utils.castView(view, R.id.ck_xinxitongbu, "field 'ckXinxitongbu'", CheckBox.class);
		view_ck_xinxitongbu = view;
		// CompoundButton toggles its checked state before calling the click listener, so
		// onViewClicked already sees the new isChecked value.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ck_filetongbu, "field 'ckFiletongbu' and method 'onViewClicked'");
		target.ckFiletongbu = Utils.castView(view, R.id.ck_filetongbu, "field 'ckFiletongbu'", CheckBox.class);
		view_ck_filetongbu = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ck_onlywifitongbu, "field 'ckOnlywifitongbu' and method 'onViewClicked'");
		target.ckOnlywifitongbu = Utils.castView(view, R.id.ck_onlywifitongbu, "field 'ckOnlywifitongbu'", CheckBox.class);
		view_ck_onlywifitongbu = view;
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
		MessageTextActivity target = this.target;
		// This throws when the binding has already been unbound, because this.target was nulled on
		// the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ckXinxitongbu = null;
		target.ckFiletongbu = null;
		target.ckOnlywifitongbu = null;

		view_ck_xinxitongbu.setOnClickListener(null);
		view_ck_xinxitongbu = null;
		view_ck_filetongbu.setOnClickListener(null);
		view_ck_filetongbu = null;
		view_ck_onlywifitongbu.setOnClickListener(null);
		view_ck_onlywifitongbu = null;
	}
}

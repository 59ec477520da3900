/*
 * Binds TextActivity's six view fields to views in the given root and sends clicks from three
 * views to the target's onViewClicked(View). redact_log_ima_other is click-only and kept solely in
 * this binding. The binding therefore holds its own view references, which unbind uses to detach
 * listeners after nulling the target's fields. unbind pairs with the constructor and throws on a
 * second call.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds TextActivity's views and click handlers.
 */
public class TextActivity_ViewBinding implements Unbinder {
	private TextActivity target;

	private View view_tv_title_right;
	private View view_ll_text_deatil_add_prople;
	private View view_redact_log_ima_other;

	@UiThread
	public TextActivity_ViewBinding(TextActivity target) {
		// Searches the activity window's decor view, so the content view must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public TextActivity_ViewBinding(final TextActivity target, View source) {
		this.target = target;

		View view;
		target.publicTitle = Utils.findRequiredViewAsType(source, R.id.rl_custom_title, "field 'publicTitle'", RelativeLayout.class);
		target.mEdittext1 = Utils.findRequiredViewAsType(source, R.id.edittext1, "field 'mEdittext1'", EditText.class);
		// Stored as mAddPeople and clickable; the cast is to LinearLayout.
		view = Utils.findRequiredView(source, R.id.ll_text_deatil_add_prople, "field 'mAddPeople' and method 'onViewClicked'");
		target.mAddPeople = Utils.castView(view, R.id.ll_text_deatil_add_prople, "field 'mAddPeople'", LinearLayout.class);
		view_ll_text_deatil_add_prople = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mRedactLogImaPersonal = Utils.findRequiredViewAsType(source, R.id.redact_log_ima_personal, "field 'mRedactLogImaPersonal'", CheckBox.class);
		// mRedactLogImaOther is filled from cb_add_people_text_deail. redact_log_ima_other,
		// further down, is wired only for clicks, so the field holds the former.
		target.mRedactLogImaOther = Utils.findRequiredViewAsType(source, R.id.cb_add_people_text_deail, "field 'mRedactLogImaOther'", CheckBox.class);
		// The right title view is both the upload field and a click source.
		view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'upload' and method 'onViewClicked'");
		target.upload = Utils.castView(view, R.id.tv_title_right, "field 'upload'", TextView.class);
		view_tv_title_right = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.redact_log_ima_other, "method 'onViewClicked'");
		view_redact_log_ima_other = view;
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
		TextActivity target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.publicTitle = null;
		target.mEdittext1 = null;
		target.mAddPeople = null;
		target.mRedactLogImaPersonal = null;
		target.mRedactLogImaOther = null;
		target.upload = null;

		// The three listeners are cleared through the binding's own references, because the
		// target's fields were nulled just above and one view never had a field.
		view_tv_title_right.setOnClickListener(null);
		view_tv_title_right = null;
		view_ll_text_deatil_add_prople.setOnClickListener(null);
		view_ll_text_deatil_add_prople = null;
		view_redact_log_ima_other.setOnClickListener(null);
		view_redact_log_ima_other = null;
	}
}

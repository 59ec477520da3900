/*
 * Binds MainActivity's views with ButterKnife: ten views go into the activity's fields and seven
 * more, looked up by raw numeric id, get debounced click listeners that all call onViewClicked.
 * The one-argument constructor searches the whole window, and unbind reverses both kinds of
 * binding exactly once.
 */
package elredor.yingdongkeji.com.threeti;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's views and click handlers.
 */
public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity target;

	/**
	 * Each field holds the click view found under the number in its name, kept only so unbind can
	 * remove its listener; none of these views is written into the activity.
	 */
	private View view2131690198;
	private View view2131690203;
	private View view2131690205;
	private View view2131690206;
	private View view2131690207;
	private View view2131690204;
	private View view2131690199;

	/**
	 * Uses the window's decor view as the search root, so every id is looked up across the whole
	 * window; it must run after setContentView or the required lookups throw.
	 */
	@UiThread
	public MainActivity_ViewBinding(MainActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Any id missing from source, or found with a different class than requested, makes the Utils
	 * call throw IllegalStateException naming the quoted field or method.
	 */
	@UiThread
	public MainActivity_ViewBinding(final MainActivity target, View source) {
		this.target = target;

		View view;
		target.mLoginName = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'mLoginName'", EditText.class);
		target.mLoginPaw = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'mLoginPaw'", EditText.class);
		target.mBtnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
		target.mLoginRegister = Utils.findRequiredViewAsType(source, R.id.login_register, "field 'mLoginRegister'", TextView.class);
		target.mLoginForget = Utils.findRequiredViewAsType(source, R.id.login_forget, "field 'mLoginForget'", TextView.class);
		target.mShowPwd = Utils.findRequiredViewAsType(source, R.id.img_show_pwd, "field 'mShowPwd'", ImageView.class);
		target.mShowHistoryPhone = Utils.findRequiredViewAsType(source, R.id.img_open_phone_list, "field 'mShowHistoryPhone'", ImageView.class);
		target.mOpenHistoryPhone = Utils.findRequiredViewAsType(source, R.id.ll_open_phone_list, "field 'mOpenHistoryPhone'", LinearLayout.class);
		target.mLoginUserName = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'mLoginUserName'", TextView.class);
		// mLoginLine is requested as a plain View, so any view type under login_line satisfies the
		// lookup.
		target.mLoginLine = Utils.findRequiredViewAsType(source, R.id.login_line, "field 'mLoginLine'", View.class);
		// These seven click targets are passed as literal integers rather than R.id constants, so
		// they stay correct only while the resource ids keep those numbers; the description names
		// only the method because no field is set.
		view = Utils.findRequiredView(source, 2131690198, "method 'onViewClicked'");
		view2131690198 = view;
		// The debouncing listener lets one click through and ignores further ones until it
		// re-enables itself on the main thread, so one tap cannot run onViewClicked twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131690203, "method 'onViewClicked'");
		view2131690203 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131690205, "method 'onViewClicked'");
		view2131690205 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131690206, "method 'onViewClicked'");
		view2131690206 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131690207, "method 'onViewClicked'");
		view2131690207 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131690204, "method 'onViewClicked'");
		view2131690204 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131690199, "method 'onViewClicked'");
		view2131690199 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	/**
	 * Nulling target first makes a second call throw; the activity's fields are then cleared and
	 * every listener, each holding the activity, is removed.
	 */
	@Override
	@CallSuper
	public void unbind() {
		MainActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLoginName = null;
		target.mLoginPaw = null;
		target.mBtnNext = null;
		target.mLoginRegister = null;
		target.mLoginForget = null;
		target.mShowPwd = null;
		target.mShowHistoryPhone = null;
		target.mOpenHistoryPhone = null;
		target.mLoginUserName = null;
		target.mLoginLine = null;

		view2131690198.setOnClickListener(null);
		view2131690198 = null;
		view2131690203.setOnClickListener(null);
		view2131690203 = null;
		view2131690205.setOnClickListener(null);
		view2131690205 = null;
		view2131690206.setOnClickListener(null);
		view2131690206 = null;
		view2131690207.setOnClickListener(null);
		view2131690207 = null;
		view2131690204.setOnClickListener(null);
		view2131690204 = null;
		view2131690199.setOnClickListener(null);
		view2131690199 = null;
	}
}

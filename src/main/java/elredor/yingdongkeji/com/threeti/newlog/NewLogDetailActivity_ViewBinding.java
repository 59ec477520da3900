/*
 * Connects eight views of NewLogDetailActivity to its one onViewClicked(View) method. The
 * constructor finds each view under a root view, stores it and attaches a
 * DebouncingOnClickListener that forwards the clicked view, so the activity tells the eight apart
 * by id. unbind detaches every listener and drops the references, and it must be called only once.
 * The constructors are marked for the UI thread.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds NewLogDetailActivity's views and click handlers.
 */
public class NewLogDetailActivity_ViewBinding implements Unbinder {
	/**
	 * unbind sets this to null, and a null value is how a second unbind is detected.
	 */
	private NewLogDetailActivity target;

	/**
	 * Each view is kept only so that unbind can remove its listener later.
	 */
	private View view_title_leftBack;
	private View view_ll_log_delete;
	private View view_tv_dianzan;
	private View view_tv_new_comment;
	private View view_ll_log_edit;
	private View view_tv_add_look_user_log;
	private View view_tv_add_title;
	private View view_tv_title_name;

	@UiThread
	public NewLogDetailActivity_ViewBinding(NewLogDetailActivity target) {
		// Uses the decor view as root, so the ids are found anywhere in the activity's window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public NewLogDetailActivity_ViewBinding(final NewLogDetailActivity target, View source) {
		this.target = target;

		// One local variable is reused for every lookup; the field assignment after each lookup
		// keeps the reference.
		View view;
		// If the id is absent under source, this throws with this description, so a layout missing
		// any of these ids fails at bind time rather than on a click.
		view = Utils.findRequiredView(source, R.id.title_leftBack, "method 'onViewClicked'");
		view_title_leftBack = view;
		// DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
		// has run, so a fast double tap reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// p0 is the clicked view, and the target branches on its id.
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_log_delete, "method 'onViewClicked'");
		view_ll_log_delete = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_dianzan, "method 'onViewClicked'");
		view_tv_dianzan = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_new_comment, "method 'onViewClicked'");
		view_tv_new_comment = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_log_edit, "method 'onViewClicked'");
		view_ll_log_edit = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_add_look_user_log, "method 'onViewClicked'");
		view_tv_add_look_user_log = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_add_title, "method 'onViewClicked'");
		view_tv_add_title = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_title_name, "method 'onViewClicked'");
		view_tv_title_name = view;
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
		NewLogDetailActivity target = this.target;
		// Reached on a second call, after the first one set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Each anonymous listener captured target, so removing the listeners as well as clearing
		// the fields lets the activity be freed.
		view_title_leftBack.setOnClickListener(null);
		view_title_leftBack = null;
		view_ll_log_delete.setOnClickListener(null);
		view_ll_log_delete = null;
		view_tv_dianzan.setOnClickListener(null);
		view_tv_dianzan = null;
		view_tv_new_comment.setOnClickListener(null);
		view_tv_new_comment = null;
		view_ll_log_edit.setOnClickListener(null);
		view_ll_log_edit = null;
		view_tv_add_look_user_log.setOnClickListener(null);
		view_tv_add_look_user_log = null;
		view_tv_add_title.setOnClickListener(null);
		view_tv_add_title = null;
		view_tv_title_name.setOnClickListener(null);
		view_tv_title_name = null;
	}
}

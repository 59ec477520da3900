/*
 * Binds WuRaoActivity's three CheckBoxes and four TextViews into its fields and gives all seven
 * views a click listener that forwards to the activity's shared onViewClicked. Views are looked up
 * from the given source or, with the one-argument constructor, from the decor view after
 * setContentView. unbind clears the fields and the listeners in two passes and may be called only
 * once.
 */
package elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds WuRaoActivity's views and click handlers.
 */
public class WuRaoActivity_ViewBinding implements Unbinder {
	private WuRaoActivity target;

	/**
	 * These seven view references mirror the seven fields, so listener removal in unbind does not
	 * depend on fields it has already cleared.
	 */
	private View view_wuraomoshi;
	private View view_gongzuori;
	private View view_tv_gongzuori_start;
	private View view_tv_gongzuori_end;
	private View view_jiejiari;
	private View view_tv_jiejiari_start;
	private View view_tv_jiejiari_end;

	@UiThread
	public WuRaoActivity_ViewBinding(WuRaoActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WuRaoActivity_ViewBinding(final WuRaoActivity target, View source) {
		this.target = target;

		View view;
		// Required lookups throw if an id is absent or the view is not of the cast type, before
		// that block's listener is attached.
		view = Utils.findRequiredView(source, R.id.wuraomoshi, "field 'mWuraomoshi' and method 'onViewClicked'");
		target.mWuraomoshi = Utils.castView(view, R.id.wuraomoshi, "field 'mWuraomoshi'", CheckBox.class);
		view_wuraomoshi = view;
		// The CheckBox toggles its checked state before this listener runs, so onViewClicked sees
		// the value after the click.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.gongzuori, "field 'mGongzuori' and method 'onViewClicked'");
		target.mGongzuori = Utils.castView(view, R.id.gongzuori, "field 'mGongzuori'", CheckBox.class);
		view_gongzuori = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The start and end TextViews are cast and bound the same way as the CheckBoxes; only
		// their type differs, so onViewClicked gets a TextView with no checked state.
		view = Utils.findRequiredView(source, R.id.tv_gongzuori_start, "field 'tvGongzuoriStart' and method 'onViewClicked'");
		target.tvGongzuoriStart = Utils.castView(view, R.id.tv_gongzuori_start, "field 'tvGongzuoriStart'", TextView.class);
		view_tv_gongzuori_start = view;
		// Every listener calls the same onViewClicked, so the View argument is what tells the
		// seven sources apart.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_gongzuori_end, "field 'tvGongzuoriEnd' and method 'onViewClicked'");
		target.tvGongzuoriEnd = Utils.castView(view, R.id.tv_gongzuori_end, "field 'tvGongzuoriEnd'", TextView.class);
		view_tv_gongzuori_end = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.jiejiari, "field 'mJiejiari' and method 'onViewClicked'");
		target.mJiejiari = Utils.castView(view, R.id.jiejiari, "field 'mJiejiari'", CheckBox.class);
		view_jiejiari = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_jiejiari_start, "field 'tvJiejiariStart' and method 'onViewClicked'");
		target.tvJiejiariStart = Utils.castView(view, R.id.tv_jiejiari_start, "field 'tvJiejiariStart'", TextView.class);
		view_tv_jiejiari_start = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_jiejiari_end, "field 'tvJiejiariEnd' and method 'onViewClicked'");
		target.tvJiejiariEnd = Utils.castView(view, R.id.tv_jiejiari_end, "field 'tvJiejiariEnd'", TextView.class);
		view_tv_jiejiari_end = view;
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
		WuRaoActivity target = this.target;
		// A second call finds this.target already null and throws instead of clearing the fields
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mWuraomoshi = null;
		target.mGongzuori = null;
		target.tvGongzuoriStart = null;
		target.tvGongzuoriEnd = null;
		target.mJiejiari = null;
		target.tvJiejiariStart = null;
		target.tvJiejiariEnd = null;

		// Removing the listeners drops their captured reference to the activity, so the views no
		// longer keep it reachable.
		view_wuraomoshi.setOnClickListener(null);
		view_wuraomoshi = null;
		view_gongzuori.setOnClickListener(null);
		view_gongzuori = null;
		view_tv_gongzuori_start.setOnClickListener(null);
		view_tv_gongzuori_start = null;
		view_tv_gongzuori_end.setOnClickListener(null);
		view_tv_gongzuori_end = null;
		view_jiejiari.setOnClickListener(null);
		view_jiejiari = null;
		view_tv_jiejiari_start.setOnClickListener(null);
		view_tv_jiejiari_start = null;
		view_tv_jiejiari_end.setOnClickListener(null);
		view_tv_jiejiari_end = null;
	}
}

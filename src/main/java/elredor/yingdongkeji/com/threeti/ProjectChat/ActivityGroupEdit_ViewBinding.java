/*
 * Binds ActivityGroupEdit's views with ButterKnife: thirteen views are written into the activity's
 * fields, seven of them also get debounced click listeners that all call onViewClicked(View), and
 * unbind undoes both. The clickable ones are remembered in view_ fields because they are needed
 * again only to detach listeners.
 */
package elredor.yingdongkeji.com.threeti.ProjectChat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds ActivityGroupEdit's views and click handlers.
 */
public class ActivityGroupEdit_ViewBinding implements Unbinder {
	/**
	 * Activity being bound; nulled at the start of unbind, which both releases it and marks the
	 * binding as spent.
	 */
	private ActivityGroupEdit target;

	/**
	 * References to the seven clickable views, used only by unbind to remove their listeners.
	 */
	private View view_img_back;
	private View view_tv_cleargroupmessage;
	private View view_tv_changemonster;
	private View view_groupname;
	private View view_tv_addgroupmessage;
	private View view_tv_moregroupmessage;
	private View view_tv_exitgroup;

	@UiThread
	public ActivityGroupEdit_ViewBinding(ActivityGroupEdit target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ActivityGroupEdit_ViewBinding(final ActivityGroupEdit target, View source) {
		this.target = target;

		View view;
		// The two SuperRecyclerView lists are bound only as fields; this binding attaches nothing
		// to them.
		target.srcvAll = Utils.findRequiredViewAsType(source, R.id.srcv_all, "field 'srcvAll'", SuperRecyclerView.class);
		view = Utils.findRequiredView(source, R.id.tv_changemonster, "field 'tvChangemonster' and method 'onViewClicked'");
		target.tvChangemonster = Utils.castView(view, R.id.tv_changemonster, "field 'tvChangemonster'", TextView.class);
		view_tv_changemonster = view;
		// All seven listeners pass the clicked view to the same onViewClicked, so that method
		// tells them apart only by the view's id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.srcvGroupmessage = Utils.findRequiredViewAsType(source, R.id.srcv_groupmessage, "field 'srcvGroupmessage'", SuperRecyclerView.class);
		view = Utils.findRequiredView(source, R.id.tv_addgroupmessage, "field 'tvAddgroupmessage' and method 'onViewClicked'");
		target.tvAddgroupmessage = Utils.castView(view, R.id.tv_addgroupmessage, "field 'tvAddgroupmessage'", TextView.class);
		view_tv_addgroupmessage = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_moregroupmessage, "field 'tvMoregroupmessage' and method 'onViewClicked'");
		target.tvMoregroupmessage = Utils.castView(view, R.id.tv_moregroupmessage, "field 'tvMoregroupmessage'", TextView.class);
		view_tv_moregroupmessage = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
		target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
		view_img_back = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// imgMore, tvTitle and llChangemonster are plain fields with no listener from this
		// binding, even though the tv_changemonster text is clickable.
		target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.llChangemonster = Utils.findRequiredViewAsType(source, R.id.ll_changemonster, "field 'llChangemonster'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.groupname, "field 'groupname' and method 'onViewClicked'");
		target.groupname = Utils.castView(view, R.id.groupname, "field 'groupname'", TextView.class);
		view_groupname = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_cleargroupmessage, "field 'tvCleargroupmessage' and method 'onViewClicked'");
		target.tvCleargroupmessage = Utils.castView(view, R.id.tv_cleargroupmessage, "field 'tvCleargroupmessage'", TextView.class);
		view_tv_cleargroupmessage = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_exitgroup, "field 'tvExitgroup' and method 'onViewClicked'");
		target.tvExitgroup = Utils.castView(view, R.id.tv_exitgroup, "field 'tvExitgroup'", TextView.class);
		view_tv_exitgroup = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// groupEditLayout is the last required lookup; it comes after all listeners are set, so a
		// missing id here throws after those listeners are already attached.
		target.groupEditLayout = Utils.findRequiredViewAsType(source, R.id.groupEditLayout, "field 'groupEditLayout'", LinearLayout.class);
	}

	/**
	 * Fields are nulled before listeners are removed; the two steps touch different references,
	 * and all of it can happen only once because target is checked first.
	 */
	@Override
	@CallSuper
	public void unbind() {
		ActivityGroupEdit target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.srcvAll = null;
		target.tvChangemonster = null;
		target.srcvGroupmessage = null;
		target.tvAddgroupmessage = null;
		target.tvMoregroupmessage = null;
		target.imgBack = null;
		target.imgMore = null;
		target.tvTitle = null;
		target.llChangemonster = null;
		target.groupname = null;
		target.tvCleargroupmessage = null;
		target.tvExitgroup = null;
		target.groupEditLayout = null;

		// Each anonymous listener holds the activity, so clearing it stops the view from keeping
		// the activity reachable.
		view_img_back.setOnClickListener(null);
		view_img_back = null;
		view_tv_cleargroupmessage.setOnClickListener(null);
		view_tv_cleargroupmessage = null;
		view_tv_changemonster.setOnClickListener(null);
		view_tv_changemonster = null;
		view_groupname.setOnClickListener(null);
		view_groupname = null;
		view_tv_addgroupmessage.setOnClickListener(null);
		view_tv_addgroupmessage = null;
		view_tv_moregroupmessage.setOnClickListener(null);
		view_tv_moregroupmessage = null;
		view_tv_exitgroup.setOnClickListener(null);
		view_tv_exitgroup = null;
	}
}

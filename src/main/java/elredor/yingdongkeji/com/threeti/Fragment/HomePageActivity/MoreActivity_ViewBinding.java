/*
 * Binds MoreActivity's project list screen: a back icon, a search field, a cancel text, sort,
 * sequencing and rule icons, a RefreshListView and a search title layout all go into its fields.
 * Six of them send clicks to one onViewClicked. The list view and the title layout get no
 * listener. With the one-argument constructor the content view must already be set, and unbind may
 * be called only once.
 */
package elredor.yingdongkeji.com.threeti.Fragment.HomePageActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.RefreshListView;

/**
 * Binds MoreActivity's views and click handlers.
 */
public class MoreActivity_ViewBinding implements Unbinder {
	private MoreActivity target;

	/**
	 * Six holders, one per clickable view, kept for unbind.
	 */
	private View view_project_list_more_back;
	private View view_project_list_more_search;
	private View view_tv_cancla_serach;
	private View view_img_sort;
	private View view_img_sequencing;
	private View view_img_project_rule;

	@UiThread
	public MoreActivity_ViewBinding(MoreActivity target) {
		// The decor view is the search root, so the layout must already be attached to this
		// window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MoreActivity_ViewBinding(final MoreActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.project_list_more_back, "field 'mProjectListMoreBack' and method 'onViewClicked'");
		// Throws if the view found is not an ImageView.
		target.mProjectListMoreBack = Utils.castView(view, R.id.project_list_more_back, "field 'mProjectListMoreBack'", ImageView.class);
		view_project_list_more_back = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.project_list_more_search, "field 'mProjectListMoreSearch' and method 'onViewClicked'");
		// The search EditText is bound for clicks too, so it shares the one handler.
		target.mProjectListMoreSearch = Utils.castView(view, R.id.project_list_more_search, "field 'mProjectListMoreSearch'", EditText.class);
		view_project_list_more_search = view;
		// Debounced listener: repeated taps in quick succession count once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_cancla_serach, "field 'mCancleSreach' and method 'onViewClicked'");
		target.mCancleSreach = Utils.castView(view, R.id.tv_cancla_serach, "field 'mCancleSreach'", TextView.class);
		view_tv_cancla_serach = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_sort, "field 'mSort' and method 'onViewClicked'");
		target.mSort = Utils.castView(view, R.id.img_sort, "field 'mSort'", ImageView.class);
		view_img_sort = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_sequencing, "field 'mSepuencinng' and method 'onViewClicked'");
		target.mSepuencinng = Utils.castView(view, R.id.img_sequencing, "field 'mSepuencinng'", ImageView.class);
		view_img_sequencing = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The list is bound by type only, with no listener, and unbind nulls it without touching
		// listeners.
		target.mProjectListMoreListView = Utils.findRequiredViewAsType(source, R.id.project_list_more_list_view, "field 'mProjectListMoreListView'", RefreshListView.class);
		view = Utils.findRequiredView(source, R.id.img_project_rule, "field 'projectRile' and method 'onViewClicked'");
		target.projectRile = Utils.castView(view, R.id.img_project_rule, "field 'projectRile'", ImageView.class);
		view_img_project_rule = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The title layout is found last and also gets no listener.
		target.mSearchTitle = Utils.findRequiredViewAsType(source, R.id.rl_serch, "field 'mSearchTitle'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MoreActivity target = this.target;
		// A repeated unbind throws here because target is nulled on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// All eight fields are reset, including the two without listeners.
		target.mProjectListMoreBack = null;
		target.mProjectListMoreSearch = null;
		target.mCancleSreach = null;
		target.mSort = null;
		target.mSepuencinng = null;
		target.mProjectListMoreListView = null;
		target.projectRile = null;
		target.mSearchTitle = null;

		// Listener removal covers only the six holders, because the list view and the title layout
		// never had a listener.
		view_project_list_more_back.setOnClickListener(null);
		view_project_list_more_back = null;
		view_project_list_more_search.setOnClickListener(null);
		view_project_list_more_search = null;
		view_tv_cancla_serach.setOnClickListener(null);
		view_tv_cancla_serach = null;
		view_img_sort.setOnClickListener(null);
		view_img_sort = null;
		view_img_sequencing.setOnClickListener(null);
		view_img_sequencing = null;
		view_img_project_rule.setOnClickListener(null);
		view_img_project_rule = null;
	}
}

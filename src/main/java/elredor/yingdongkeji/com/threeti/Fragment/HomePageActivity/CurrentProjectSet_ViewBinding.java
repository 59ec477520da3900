/*
 * Binds the CurrentProjectSet activity's search field, back icon, search title layout and ten
 * TextView menu items to its fields. Clicks on twelve of those views go to one onViewClicked. The
 * one-argument constructor searches the window's decor view, so the content view must be set
 * first; the two-argument form takes any root view. Only searchTitle is bound without a listener.
 * unbind clears all thirteen fields and twelve listeners and may run only once.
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

/**
 * Binds CurrentProjectSet's views and click handlers.
 */
public class CurrentProjectSet_ViewBinding implements Unbinder {
	private CurrentProjectSet target;

	/**
	 * Holders for the twelve clickable views; they are declared in a different order from the
	 * lookups below, and unbind follows this declaration order.
	 */
	private View view_image_edit_search_back;
	private View view_project_edit_search;
	private View view_current_project_set_founder_item;
	private View view_current_project_set_personage_item;
	private View view_current_project_set_schedule_item;
	private View view_current_project_set_personage_data_item;
	private View view_current_project_set_file_item;
	private View view_current_project_set_merge_item;
	private View view_current_project_set_print_item;
	private View view_current_project_set_quit_item;
	private View view_current_project_set_delete_item;
	private View view_chongxinshengqingjiaru;

	/**
	 * Marked for the main thread, since it reads views and attaches listeners.
	 */
	@UiThread
	public CurrentProjectSet_ViewBinding(CurrentProjectSet target) {
		// Uses the window's decor view as the search root, so the views must already be in the
		// activity's content when this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CurrentProjectSet_ViewBinding(final CurrentProjectSet target, View source) {
		this.target = target;

		View view;
		// The search field is an EditText, yet it is bound for clicks the same way as the buttons.
		view = Utils.findRequiredView(source, R.id.project_edit_search, "field 'mProjectSearch' and method 'onViewClicked'");
		// castView checks the found view against EditText and throws if the layout declares
		// another type.
		target.mProjectSearch = Utils.castView(view, R.id.project_edit_search, "field 'mProjectSearch'", EditText.class);
		view_project_edit_search = view;
		// Debounced listener: quick repeated taps are forwarded once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The back icon is bound like the search field, with both a field and a listener.
		view = Utils.findRequiredView(source, R.id.image_edit_search_back, "field 'ivBack' and method 'onViewClicked'");
		target.ivBack = Utils.castView(view, R.id.image_edit_search_back, "field 'ivBack'", ImageView.class);
		view_image_edit_search_back = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The title layout is looked up by id only and gets no click binding.
		target.searchTitle = Utils.findRequiredViewAsType(source, R.id.rl_serch_current_page, "field 'searchTitle'", RelativeLayout.class);
		// Each of the ten menu items below follows the same steps: find, cast to TextView, keep
		// the holder, attach the listener.
		view = Utils.findRequiredView(source, R.id.current_project_set_founder_item, "field 'mCurrentProjectSetFounderItem' and method 'onViewClicked'");
		target.mCurrentProjectSetFounderItem = Utils.castView(view, R.id.current_project_set_founder_item, "field 'mCurrentProjectSetFounderItem'", TextView.class);
		view_current_project_set_founder_item = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.current_project_set_personage_item, "field 'mCurrentProjectSetPersonageItem' and method 'onViewClicked'");
		target.mCurrentProjectSetPersonageItem = Utils.castView(view, R.id.current_project_set_personage_item, "field 'mCurrentProjectSetPersonageItem'", TextView.class);
		view_current_project_set_personage_item = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.current_project_set_schedule_item, "field 'mCurrentProjectSetScheduleItem' and method 'onViewClicked'");
		target.mCurrentProjectSetScheduleItem = Utils.castView(view, R.id.current_project_set_schedule_item, "field 'mCurrentProjectSetScheduleItem'", TextView.class);
		view_current_project_set_schedule_item = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.current_project_set_personage_data_item, "field 'mCurrentProjectSetPersonageDataItem' and method 'onViewClicked'");
		target.mCurrentProjectSetPersonageDataItem = Utils.castView(view, R.id.current_project_set_personage_data_item, "field 'mCurrentProjectSetPersonageDataItem'", TextView.class);
		view_current_project_set_personage_data_item = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.current_project_set_file_item, "field 'mCurrentProjectSetFileItem' and method 'onViewClicked'");
		target.mCurrentProjectSetFileItem = Utils.castView(view, R.id.current_project_set_file_item, "field 'mCurrentProjectSetFileItem'", TextView.class);
		view_current_project_set_file_item = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.current_project_set_merge_item, "field 'mCurrentProjectSetMergeItem' and method 'onViewClicked'");
		target.mCurrentProjectSetMergeItem = Utils.castView(view, R.id.current_project_set_merge_item, "field 'mCurrentProjectSetMergeItem'", TextView.class);
		view_current_project_set_merge_item = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.current_project_set_print_item, "field 'mCurrentProjectSetPrintItem' and method 'onViewClicked'");
		target.mCurrentProjectSetPrintItem = Utils.castView(view, R.id.current_project_set_print_item, "field 'mCurrentProjectSetPrintItem'", TextView.class);
		view_current_project_set_print_item = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.current_project_set_quit_item, "field 'mCurrentProjectSetQuitItem' and method 'onViewClicked'");
		target.mCurrentProjectSetQuitItem = Utils.castView(view, R.id.current_project_set_quit_item, "field 'mCurrentProjectSetQuitItem'", TextView.class);
		view_current_project_set_quit_item = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.current_project_set_delete_item, "field 'mCurrentProjectSetDeleteItem' and method 'onViewClicked'");
		target.mCurrentProjectSetDeleteItem = Utils.castView(view, R.id.current_project_set_delete_item, "field 'mCurrentProjectSetDeleteItem'", TextView.class);
		view_current_project_set_delete_item = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Last of the ten items; a new item needs a holder, a block like this one and two resets
		// in unbind.
		view = Utils.findRequiredView(source, R.id.chongxinshengqingjiaru, "field 'mChongxinshengqingjiaru' and method 'onViewClicked'");
		target.mChongxinshengqingjiaru = Utils.castView(view, R.id.chongxinshengqingjiaru, "field 'mChongxinshengqingjiaru'", TextView.class);
		view_chongxinshengqingjiaru = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// As with every item, the handler receives the tapped view and must branch on its
				// id.
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		CurrentProjectSet target = this.target;
		// Throws on a second unbind, since target is set to null just below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Field resets follow the lookup order.
		target.mProjectSearch = null;
		target.ivBack = null;
		target.searchTitle = null;
		target.mCurrentProjectSetFounderItem = null;
		target.mCurrentProjectSetPersonageItem = null;
		target.mCurrentProjectSetScheduleItem = null;
		target.mCurrentProjectSetPersonageDataItem = null;
		target.mCurrentProjectSetFileItem = null;
		target.mCurrentProjectSetMergeItem = null;
		target.mCurrentProjectSetPrintItem = null;
		target.mCurrentProjectSetQuitItem = null;
		target.mCurrentProjectSetDeleteItem = null;
		// After this the activity holds no bound views.
		target.mChongxinshengqingjiaru = null;

		// Listeners are removed through the holders, because the activity's fields are already
		// null by this point.
		view_image_edit_search_back.setOnClickListener(null);
		view_image_edit_search_back = null;
		view_project_edit_search.setOnClickListener(null);
		view_project_edit_search = null;
		view_current_project_set_founder_item.setOnClickListener(null);
		view_current_project_set_founder_item = null;
		view_current_project_set_personage_item.setOnClickListener(null);
		view_current_project_set_personage_item = null;
		view_current_project_set_schedule_item.setOnClickListener(null);
		view_current_project_set_schedule_item = null;
		view_current_project_set_personage_data_item.setOnClickListener(null);
		view_current_project_set_personage_data_item = null;
		view_current_project_set_file_item.setOnClickListener(null);
		view_current_project_set_file_item = null;
		view_current_project_set_merge_item.setOnClickListener(null);
		view_current_project_set_merge_item = null;
		view_current_project_set_print_item.setOnClickListener(null);
		view_current_project_set_print_item = null;
		view_current_project_set_quit_item.setOnClickListener(null);
		view_current_project_set_quit_item = null;
		view_current_project_set_delete_item.setOnClickListener(null);
		view_current_project_set_delete_item = null;
		// The listener must be cleared before the holder is nulled; the other order would throw.
		view_chongxinshengqingjiaru.setOnClickListener(null);
		view_chongxinshengqingjiaru = null;
	}
}

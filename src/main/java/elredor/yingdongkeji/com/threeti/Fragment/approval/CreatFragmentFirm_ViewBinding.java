/*
 * Wires CreatFragmentFirm to its layout with ButterKnife: the constructor looks up every required
 * view in the given root, stores it in the fragment's fields, and hangs debounced click listeners
 * on the clickable ones, which forward to the fragment's onViewClicked or onTimeClick. The binding
 * keeps its own reference to each clicked view so unbind can detach those listeners later.
 * Construction must come after the layout is inflated, and unbind may run only once; a second call
 * throws IllegalStateException.
 */
package elredor.yingdongkeji.com.threeti.Fragment.approval;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.RCImageView;
import elredor.yingdongkeji.com.threeti.approval.ClickableEditTextView;

/**
 * Binds CreatFragmentFirm's views and click handlers.
 */
public class CreatFragmentFirm_ViewBinding implements Unbinder {
	/**
	 * Fragment being bound; set in the constructor and cleared first thing in unbind, which is
	 * what makes a second unbind detectable.
	 */
	private CreatFragmentFirm target;

	/**
	 * Each view_ field holds a view that received a click listener, kept even when no fragment
	 * field refers to it (the three type images, the copy-person and approver controls, the four
	 * arrow images) so unbind can remove its listener.
	 */
	private View view_tv_submit;
	private View view_creatfirm_addfile;
	private View view_img_choose_type1;
	private View view_img_choose_type2;
	private View view_img_choose_type3;
	private View view_tv_approval_address_start;
	private View view_tv_approval_address_end;
	private View view_iv_chose_copyperson;
	private View view_img_add_shenpiren;
	private View view_tv_edit_shenpiren;
	private View view_img_event_start_time_left;
	private View view_tv_event_start_time;
	private View view_img_event_start_time_right;
	private View view_img_event_end_time_left;
	private View view_tv_event_end_time;
	private View view_img_event_end_time_right;

	/**
	 * Takes the fragment and the root view of its inflated layout; there is no one-argument form,
	 * so the fragment must pass its own root. Every lookup here is required: if an id is missing
	 * from source, or the found view is not of the stated class, the Utils call throws
	 * IllegalStateException, with the quoted description naming the field or method in the
	 * message.
	 */
	@UiThread
	public CreatFragmentFirm_ViewBinding(final CreatFragmentFirm target, View source) {
		this.target = target;

		View view;
		// The three numbered inputs are requested as ClickableEditTextView, not plain EditText, so
		// changing their type in the layout breaks the cast at runtime.
		target.creatfirmEtone = Utils.findRequiredViewAsType(source, R.id.creatfirm_etone, "field 'creatfirmEtone'", ClickableEditTextView.class);
		target.creatfirmEttwo = Utils.findRequiredViewAsType(source, R.id.creatfirm_ettwo, "field 'creatfirmEttwo'", ClickableEditTextView.class);
		target.creatfirmEtthree = Utils.findRequiredViewAsType(source, R.id.creatfirm_etthree, "field 'creatfirmEtthree'", ClickableEditTextView.class);
		target.creatfirmEttitle = Utils.findRequiredViewAsType(source, R.id.creatfirm_ettitle, "field 'creatfirmEttitle'", EditText.class);
		target.creatfirmEtcontent = Utils.findRequiredViewAsType(source, R.id.creatfirm_etcontent, "field 'creatfirmEtcontent'", EditText.class);
		// For a view that is both a field and a click target, the plain lookup happens once, then
		// castView checks its type, and the same instance is kept in view_creatfirm_addfile for
		// unbinding.
		view = Utils.findRequiredView(source, R.id.creatfirm_addfile, "field 'creatfirmAddfile' and method 'onViewClicked'");
		target.creatfirmAddfile = Utils.castView(view, R.id.creatfirm_addfile, "field 'creatfirmAddfile'", TextView.class);
		view_creatfirm_addfile = view;
		// DebouncingOnClickListener drops a repeat click that arrives before the previous one has
		// been re-enabled on the main thread, so a quick double tap runs onViewClicked once; the
		// anonymous class captures target, which is why unbind removes it.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Submit shares onViewClicked with the other form controls, so that method has to tell
		// them apart by the id of the view passed in.
		view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
		target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
		view_tv_submit = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// These views are bound to fields only; this binding attaches no listener to them.
		target.creatfirmCopypersonrcv = Utils.findRequiredViewAsType(source, R.id.creatfirm_copypersonrcv, "field 'creatfirmCopypersonrcv'", RecyclerView.class);
		target.ll_fujian_view = Utils.findRequiredViewAsType(source, R.id.ll_fujian_view, "field 'll_fujian_view'", LinearLayout.class);
		target.tv_people_name = Utils.findRequiredViewAsType(source, R.id.tv_people_name, "field 'tv_people_name'", TextView.class);
		target.rciv_people_head = Utils.findRequiredViewAsType(source, R.id.rciv_people_head, "field 'rciv_people_head'", RCImageView.class);
		target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'gridLayout'", GridLayout.class);
		target.recyclerView_approval_list = Utils.findRequiredViewAsType(source, R.id.recyclerView_approval_list, "field 'recyclerView_approval_list'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.tv_approval_address_start, "field 'tv_approval_address_start' and method 'onViewClicked'");
		target.tv_approval_address_start = Utils.castView(view, R.id.tv_approval_address_start, "field 'tv_approval_address_start'", TextView.class);
		view_tv_approval_address_start = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_approval_address_end, "field 'tv_approval_address_end' and method 'onViewClicked'");
		target.tv_approval_address_end = Utils.castView(view, R.id.tv_approval_address_end, "field 'tv_approval_address_end'", TextView.class);
		view_tv_approval_address_end = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tv_approval_start_time = Utils.findRequiredViewAsType(source, R.id.tv_approval_start_time, "field 'tv_approval_start_time'", TextView.class);
		// The start and end time texts route to onTimeClick instead of onViewClicked; together
		// with the four arrow images bound below, six views share that handler.
		view = Utils.findRequiredView(source, R.id.tv_event_start_time, "field 'tv_event_start_time' and method 'onTimeClick'");
		target.tv_event_start_time = Utils.castView(view, R.id.tv_event_start_time, "field 'tv_event_start_time'", TextView.class);
		view_tv_event_start_time = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTimeClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_event_end_time, "field 'tv_event_end_time' and method 'onTimeClick'");
		target.tv_event_end_time = Utils.castView(view, R.id.tv_event_end_time, "field 'tv_event_end_time'", TextView.class);
		view_tv_event_end_time = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTimeClick(p0);
			}
		});
		// From here on the views are bound only for clicks: no fragment field receives them, so
		// the description names just the method.
		view = Utils.findRequiredView(source, R.id.img_choose_type1, "method 'onViewClicked'");
		view_img_choose_type1 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_choose_type2, "method 'onViewClicked'");
		view_img_choose_type2 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_choose_type3, "method 'onViewClicked'");
		view_img_choose_type3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_chose_copyperson, "method 'onViewClicked'");
		view_iv_chose_copyperson = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_add_shenpiren, "method 'onViewClicked'");
		view_img_add_shenpiren = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_edit_shenpiren, "method 'onViewClicked'");
		view_tv_edit_shenpiren = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// The left and right images beside each time text also call onTimeClick, which must branch
		// on the passed view's id to tell the arrows from the time texts.
		view = Utils.findRequiredView(source, R.id.img_event_start_time_left, "method 'onTimeClick'");
		view_img_event_start_time_left = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTimeClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_event_start_time_right, "method 'onTimeClick'");
		view_img_event_start_time_right = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTimeClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_event_end_time_left, "method 'onTimeClick'");
		view_img_event_end_time_left = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTimeClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_event_end_time_right, "method 'onTimeClick'");
		view_img_event_end_time_right = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onTimeClick(p0);
			}
		});
	}

	/**
	 * Releases the fragment's view references and detaches listeners; target is nulled before
	 * anything else, so a second call stops at the check with IllegalStateException rather than
	 * reaching the already-nulled view_ fields.
	 */
	@Override
	@CallSuper
	public void unbind() {
		CreatFragmentFirm target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fragment's fields drops its references to the bound views; after this the
		// fragment must not touch them until bound again.
		target.creatfirmEtone = null;
		target.creatfirmEttwo = null;
		target.creatfirmEtthree = null;
		target.creatfirmEttitle = null;
		target.creatfirmEtcontent = null;
		target.creatfirmAddfile = null;
		target.tvSubmit = null;
		target.creatfirmCopypersonrcv = null;
		target.ll_fujian_view = null;
		target.tv_people_name = null;
		target.rciv_people_head = null;
		target.gridLayout = null;
		target.recyclerView_approval_list = null;
		target.tv_approval_address_start = null;
		target.tv_approval_address_end = null;
		target.tv_approval_start_time = null;
		target.tv_event_start_time = null;
		target.tv_event_end_time = null;

		// Each listener captures the fragment, so removing it breaks the link from the view back
		// to the fragment; the view_ field is then nulled so this binding holds no views either.
		view_tv_submit.setOnClickListener(null);
		view_tv_submit = null;
		view_creatfirm_addfile.setOnClickListener(null);
		view_creatfirm_addfile = null;
		view_img_choose_type1.setOnClickListener(null);
		view_img_choose_type1 = null;
		view_img_choose_type2.setOnClickListener(null);
		view_img_choose_type2 = null;
		view_img_choose_type3.setOnClickListener(null);
		view_img_choose_type3 = null;
		view_tv_approval_address_start.setOnClickListener(null);
		view_tv_approval_address_start = null;
		view_tv_approval_address_end.setOnClickListener(null);
		view_tv_approval_address_end = null;
		view_iv_chose_copyperson.setOnClickListener(null);
		view_iv_chose_copyperson = null;
		view_img_add_shenpiren.setOnClickListener(null);
		view_img_add_shenpiren = null;
		view_tv_edit_shenpiren.setOnClickListener(null);
		view_tv_edit_shenpiren = null;
		view_img_event_start_time_left.setOnClickListener(null);
		view_img_event_start_time_left = null;
		view_tv_event_start_time.setOnClickListener(null);
		view_tv_event_start_time = null;
		view_img_event_start_time_right.setOnClickListener(null);
		view_img_event_start_time_right = null;
		view_img_event_end_time_left.setOnClickListener(null);
		view_img_event_end_time_left = null;
		view_tv_event_end_time.setOnClickListener(null);
		view_tv_event_end_time = null;
		view_img_event_end_time_right.setOnClickListener(null);
		view_img_event_end_time_right = null;
	}
}

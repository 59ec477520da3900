/*
 * Binds HomeFragment's two RecyclerViews, three icons and one title to its fields. It gives ten
 * other views click listeners that all call the same onViewClicked. Those ten views get no field
 * on the fragment, so the binding keeps them itself for unbind to take the listeners off again.
 * The constructor needs the fragment's view to exist, and unbind runs at most once after it.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds HomeFragment's views and click handlers.
 */
public class HomeFragment_ViewBinding implements Unbinder {
	private HomeFragment target;

	/**
	 * One holder per clickable view; unbind needs them because the fragment keeps no reference to
	 * these views.
	 */
	private View view_helpFile;
	private View view_helpExclusive;
	private View view_createProjectMsg;
	private View view_myProjectMsg;
	private View view_myUnitSet;
	private View view_personalSet;
	private View view_helpChange;
	private View view_mergeProject;
	private View view_archiveProject;
	private View view_deleteExit;

	@UiThread
	public HomeFragment_ViewBinding(final HomeFragment target, View source) {
		this.target = target;

		View view;
		// Field lookups come first and throw if any id is missing from source, before any listener
		// is attached.
		target.projectFolderRecycler = Utils.findRequiredViewAsType(source, R.id.projectFolderRecycler, "field 'projectFolderRecycler'", RecyclerView.class);
		target.taskProgressRecycler = Utils.findRequiredViewAsType(source, R.id.taskProgressRecycler, "field 'taskProgressRecycler'", RecyclerView.class);
		target.dwIcon = Utils.findRequiredViewAsType(source, R.id.dwIcon, "field 'dwIcon'", ImageView.class);
		target.yqIcon = Utils.findRequiredViewAsType(source, R.id.yqIcon, "field 'yqIcon'", ImageView.class);
		target.myMsgIcon = Utils.findRequiredViewAsType(source, R.id.myMsgIcon, "field 'myMsgIcon'", ImageView.class);
		target.myMsgTitle = Utils.findRequiredViewAsType(source, R.id.myMsgTitle, "field 'myMsgTitle'", TextView.class);
		// From here on each view is used only for clicks, so findRequiredView is enough and no
		// cast is made.
		view = Utils.findRequiredView(source, R.id.helpFile, "method 'onViewClicked'");
		view_helpFile = view;
		// The listener is debounced, so a burst of taps reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// All ten listeners pass the tapped view itself, so onViewClicked has to branch on
				// its id.
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.helpExclusive, "method 'onViewClicked'");
		view_helpExclusive = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.createProjectMsg, "method 'onViewClicked'");
		view_createProjectMsg = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.myProjectMsg, "method 'onViewClicked'");
		view_myProjectMsg = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.myUnitSet, "method 'onViewClicked'");
		view_myUnitSet = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.personalSet, "method 'onViewClicked'");
		view_personalSet = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.helpChange, "method 'onViewClicked'");
		view_helpChange = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.mergeProject, "method 'onViewClicked'");
		view_mergeProject = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.archiveProject, "method 'onViewClicked'");
		view_archiveProject = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Last clickable view; adding another means a new holder field, a lookup here and a
		// matching reset in unbind.
		view = Utils.findRequiredView(source, R.id.deleteExit, "method 'onViewClicked'");
		view_deleteExit = view;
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
		HomeFragment target = this.target;
		// Guards against a repeated unbind; clearing target right after makes a second call throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fragment's view fields lets the view tree be collected while the fragment
		// lives on.
		target.projectFolderRecycler = null;
		target.taskProgressRecycler = null;
		target.dwIcon = null;
		target.yqIcon = null;
		target.myMsgIcon = null;
		target.myMsgTitle = null;

		// Each listener is removed before its holder is nulled; swapping the two lines would
		// dereference null.
		view_helpFile.setOnClickListener(null);
		view_helpFile = null;
		view_helpExclusive.setOnClickListener(null);
		view_helpExclusive = null;
		view_createProjectMsg.setOnClickListener(null);
		view_createProjectMsg = null;
		view_myProjectMsg.setOnClickListener(null);
		view_myProjectMsg = null;
		view_myUnitSet.setOnClickListener(null);
		view_myUnitSet = null;
		view_personalSet.setOnClickListener(null);
		view_personalSet = null;
		view_helpChange.setOnClickListener(null);
		view_helpChange = null;
		view_mergeProject.setOnClickListener(null);
		view_mergeProject = null;
		view_archiveProject.setOnClickListener(null);
		view_archiveProject = null;
		view_deleteExit.setOnClickListener(null);
		view_deleteExit = null;
	}
}

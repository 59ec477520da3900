/*
 * Connects FolderFragment to its inflated layout for ButterKnife. The constructor finds each
 * required view in source, stores it in the matching fragment field, and gives the title, add and
 * back views debounced click listeners that forward to onViewClicked. unbind reverses this by
 * clearing the five fields and the three listeners, and it can run only once per binding.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class FolderFragment_ViewBinding implements Unbinder {
    private FolderFragment target;

    /**
     * The three clickable views are kept here so unbind can remove their listeners after the
     * fragment's fields are cleared.
     */
    private View folderTvAddView;
    private View folderTvTitleView;
    private View folderFanhuiView;

    @UiThread
    public FolderFragment_ViewBinding(final FolderFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted field and method description when the id is
        // missing from source, and castView does the same when the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.folder_tv_title, "field 'mFolderTvTitle' and method 'onViewClicked'");
        target.mFolderTvTitle = Utils.castView(view, R.id.folder_tv_title, "field 'mFolderTvTitle'", TextView.class);
        folderTvTitleView = view;
        // The debouncing listener drops a click that arrives right after one it has just
        // delivered, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.folder_tv_add, "field 'mFolderTvAdd' and method 'onViewClicked'");
        target.mFolderTvAdd = Utils.castView(view, R.id.folder_tv_add, "field 'mFolderTvAdd'", TextView.class);
        folderTvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mFolderListview = Utils.findRequiredViewAsType(source, R.id.folder_listview, "field 'mFolderListview'", ListView.class);
        view = Utils.findRequiredView(source, R.id.folder_fanhui, "field 'mFolderFanhui' and method 'onViewClicked'");
        target.mFolderFanhui = Utils.castView(view, R.id.folder_fanhui, "field 'mFolderFanhui'", ImageView.class);
        folderFanhuiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.folderPathshow = Utils.findRequiredViewAsType(source, R.id.folder_pathshow, "field 'folderPathshow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FolderFragment target = this.target;
        // A second call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFolderTvTitle = null;
        target.mFolderTvAdd = null;
        target.mFolderListview = null;
        target.mFolderFanhui = null;
        target.folderPathshow = null;

        folderTvTitleView.setOnClickListener(null);
        folderTvTitleView = null;
        folderTvAddView.setOnClickListener(null);
        folderTvAddView = null;
        folderFanhuiView.setOnClickListener(null);
        folderFanhuiView = null;
    }
}

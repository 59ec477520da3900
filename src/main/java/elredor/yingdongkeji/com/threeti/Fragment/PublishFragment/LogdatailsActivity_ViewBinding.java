/*
 * Binds the log detail screen's views onto fields of LogdatailsActivity and sends clicks on the
 * R.id.fanhui view to the activity's onViewClicked. A constructor finds each required view under a
 * root view and assigns it to the activity. unbind then clears those fields and detaches the
 * listener. unbind may run only once, because a second call throws.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

/**
 * Describe:日志文件详情;
 */

public class LogdatailsActivity_ViewBinding implements Unbinder {
    private LogdatailsActivity target;
    /**
     * Holds the one clickable view so that unbind can remove its listener later.
     */
    private View view2131690061;

    @UiThread
    public LogdatailsActivity_ViewBinding(LogdatailsActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogdatailsActivity_ViewBinding(final LogdatailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not under source, and the quoted text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.fanhui, "field 'mFanhui' and method 'onViewClicked'");
        target.mFanhui = Utils.castView(view, R.id.fanhui, "field 'mFanhui'", LinearLayout.class);
        view2131690061 = view;
        // The debounced listener passes each accepted click to onViewClicked with the clicked
        // view, so the activity tells views apart by that argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSecondNavigationTypeOneCenter = Utils.findRequiredViewAsType(source, R.id.second_navigation_type_one_center, "field 'mSecondNavigationTypeOneCenter'", TextView.class);
        target.mRight = Utils.findRequiredViewAsType(source, R.id.right, "field 'mRight'", TextView.class);
        target.mDizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'mDizhi'", TextView.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
        target.mTapeListView = Utils.findRequiredViewAsType(source, R.id.tape_listView, "field 'mTapeListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogdatailsActivity target = this.target;
        // The first unbind sets target to null, so any later call fails here instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFanhui = null;
        target.mSecondNavigationTypeOneCenter = null;
        target.mRight = null;
        target.mDizhi = null;
        target.mTextView = null;
        target.mTapeListView = null;

        // Detaching the listener drops the anonymous listener's hold on the activity before the
        // view reference is released.
        view2131690061.setOnClickListener(null);
        view2131690061 = null;
    }
}

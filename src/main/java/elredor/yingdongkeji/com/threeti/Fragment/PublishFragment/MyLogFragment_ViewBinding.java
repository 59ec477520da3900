/*
 * Binds MyLogFragment's list and refresh layout from a given root view, and unbind releases them.
 * Both lookups are required and throw if the layout lacks either id. unbind may run only once.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elredor.yingdongkeji.com.threeti.R;

/**
 * Describe: 日志首页---我的日志
 */

public class MyLogFragment_ViewBinding implements Unbinder {
    private MyLogFragment target;

    @UiThread
    public MyLogFragment_ViewBinding(MyLogFragment target, View source) {
        this.target = target;

        target.recycler = Utils.findRequiredViewAsType(source, R.id.log_my_log_recycle, "field 'recycler'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.log_my_log_refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLogFragment target = this.target;
        // The first unbind sets target to null, so a second call throws rather than clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.refresh = null;
    }
}

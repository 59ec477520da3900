/*
 * Binds the fragment's RecyclerView and refresh layout fields to views found in the inflated
 * layout, and clears them again on unbind.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elredor.yingdongkeji.com.threeti.R;

public class UpdataLogFragment_ViewBinding implements Unbinder {
    private UpdataLogFragment target;

    @UiThread
    public UpdataLogFragment_ViewBinding(UpdataLogFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted string names the field in that error.
        target.mListRv = Utils.findRequiredViewAsType(source, R.id.updataLogList_recycle, "field 'mListRv'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.updataLog_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdataLogFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListRv = null;
        target.mRefresh = null;

    }
}

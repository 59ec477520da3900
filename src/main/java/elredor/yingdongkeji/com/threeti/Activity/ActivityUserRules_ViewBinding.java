/*
 * Connects the two view fields of ActivityUserRules to views in a layout and later clears them.
 * The one-argument constructor searches the activity's whole decor view; the two-argument
 * constructor searches any given root and throws an exception naming the field if a view is
 * missing or of the wrong type. unbind may succeed only once per binding.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.Custon.CustomTitle;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.ProgressWebView;

public class ActivityUserRules_ViewBinding implements Unbinder {
    private ActivityUserRules target;

    @UiThread
    public ActivityUserRules_ViewBinding(ActivityUserRules target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityUserRules_ViewBinding(ActivityUserRules target, View source) {
        this.target = target;

        target.custom_title = Utils.findRequiredViewAsType(source, R.id.custom_title, "field 'custom_title'", CustomTitle.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityUserRules target = this.target;
        // target is cleared before the fields are nulled, so a second unbind call is caught here
        // and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.custom_title = null;
        target.webView = null;
    }
}

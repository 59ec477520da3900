/*
 * Binds the saveas_ll container of a FileSaveAsActivity to its saveasLl field on construction and
 * clears that field on unbind. The one-argument constructor searches the window's decor view.
 * unbind may be called only once, because the cleared target makes a second call throw
 * IllegalStateException.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class FileSaveAsActivity_ViewBinding implements Unbinder {
    private FileSaveAsActivity target;

    @UiThread
    public FileSaveAsActivity_ViewBinding(FileSaveAsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FileSaveAsActivity_ViewBinding(FileSaveAsActivity target, View source) {
        this.target = target;

        target.saveasLl = Utils.findRequiredViewAsType(source, R.id.saveas_ll, "field 'saveasLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FileSaveAsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.saveasLl = null;
    }
}

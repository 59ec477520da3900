/*
 * Binds the folder_fragmentshow container of a FolderActivity to its folderFragmentshow field when
 * constructed, and nulls that field on unbind. The one-argument constructor searches the window's
 * decor view for the id. unbind is allowed once; after the target is cleared, a second call throws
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

public class FolderActivity_ViewBinding implements Unbinder {
    private FolderActivity target;

    @UiThread
    public FolderActivity_ViewBinding(FolderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FolderActivity_ViewBinding(FolderActivity target, View source) {
        this.target = target;

        target.folderFragmentshow = Utils.findRequiredViewAsType(source, R.id.folder_fragmentshow, "field 'folderFragmentshow'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FolderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.folderFragmentshow = null;
    }
}

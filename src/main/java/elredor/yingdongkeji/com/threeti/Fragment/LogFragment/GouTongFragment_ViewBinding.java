/*
 * Binds the fragment's conversation list from a given root view and releases it again; unbind
 * nulls the target first, so a second call throws IllegalStateException.
 */
package elredor.yingdongkeji.com.threeti.Fragment.LogFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseConversationList;

import elredor.yingdongkeji.com.threeti.R;

public class GouTongFragment_ViewBinding implements Unbinder {
  private GouTongFragment target;

  @UiThread
  public GouTongFragment_ViewBinding(GouTongFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, so the
    // layout must hold an EaseConversationList under this id.
    target.easeconverList = Utils.findRequiredViewAsType(source, R.id.easeconver_list, "field 'easeconverList'", EaseConversationList.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GouTongFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easeconverList = null;
  }
}

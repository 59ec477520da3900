/*
 * Connects NewMsgCheckFragment to its RecyclerView: the constructor finds the required view by id
 * and stores it in the fragment field, and unbind clears both that field and the stored target.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class NewMsgCheckFragment_ViewBinding implements Unbinder {
  private NewMsgCheckFragment target;

  @UiThread
  public NewMsgCheckFragment_ViewBinding(NewMsgCheckFragment target, View source) {
    this.target = target;

    target.recyclerViewMessageList = Utils.findRequiredViewAsType(source, R.id.recyclerView_message_list, "field 'recyclerViewMessageList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMsgCheckFragment target = this.target;
    // A second call to unbind fails here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewMessageList = null;
  }
}

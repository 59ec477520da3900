/*
 * Binds five view fields of ProjectChatAvtivity to views found under a source view, and routes
 * clicks on the toggle image to onViewClicked. unbind clears the target and its fields, detaches
 * the listener, and may run only once.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class ProjectChatAvtivity_ViewBinding implements Unbinder {
  private ProjectChatAvtivity target;

  private View view2131690111;

  @UiThread
  public ProjectChatAvtivity_ViewBinding(ProjectChatAvtivity target) {
    // Uses the window's decor view as the source, so the whole screen is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectChatAvtivity_ViewBinding(final ProjectChatAvtivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the requested class, so
    // a layout missing any of these views fails at bind time.
    target.chatMy = Utils.findRequiredViewAsType(source, R.id.chat_list_three, "field 'chatMy'", RelativeLayout.class);
    target.chatOne = Utils.findRequiredViewAsType(source, R.id.chat_list_one, "field 'chatOne'", RelativeLayout.class);
    target.chatTwo = Utils.findRequiredViewAsType(source, R.id.chat_list_two, "field 'chatTwo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_shousuo, "field 'shenSuo' and method 'onViewClicked'");
    target.shenSuo = Utils.castView(view, R.id.img_shousuo, "field 'shenSuo'", ImageView.class);
    // Kept so that unbind can detach the click listener.
    view2131690111 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.chatView = Utils.findRequiredViewAsType(source, R.id.relative_chat_list, "field 'chatView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectChatAvtivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatMy = null;
    target.chatOne = null;
    target.chatTwo = null;
    target.shenSuo = null;
    target.chatView = null;

    // Clearing the listener stops the image view from keeping a reference to the activity through
    // the anonymous listener.
    view2131690111.setOnClickListener(null);
    view2131690111 = null;
  }
}

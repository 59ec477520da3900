/*
 * Connects ActivityProjectChat's view fields to the views with matching ids. Four of those views
 * (back, change, more and add-attention-person) get click listeners that all call the activity's
 * onViewClicked(View). The constructor fills the fields and sets the listeners. unbind nulls every
 * field, removes the four listeners and clears the target. A second call to unbind throws
 * IllegalStateException.
 */
package elredor.yingdongkeji.com.threeti.ProjectChat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;

import elredor.yingdongkeji.com.threeti.R;

public class ActivityProjectChat_ViewBinding implements Unbinder {
  private ActivityProjectChat target;

  /**
   * The four clickable views are kept here so unbind can detach their listeners after the
   * activity's own fields are nulled.
   */
  private View imgBackView;

  private View imgChangeView;

  private View imgMoreView;

  private View addatentionpersonView;

  @UiThread
  public ActivityProjectChat_ViewBinding(ActivityProjectChat target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityProjectChat_ViewBinding(final ActivityProjectChat target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The text passed in names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so onViewClicked is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views go to the same handler, which must tell them apart by the
        // clicked view.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_change, "field 'imgChange' and method 'onViewClicked'");
    target.imgChange = Utils.castView(view, R.id.img_change, "field 'imgChange'", ImageView.class);
    imgChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onViewClicked'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType both requires the view and checks that it is of the given class
    // before assigning it.
    target.rightEaselist = Utils.findRequiredViewAsType(source, R.id.right_easelist, "field 'rightEaselist'", EaseChatMessageList.class);
    target.bottom_Easelist = Utils.findRequiredViewAsType(source, R.id.bottom_easelist, "field 'bottom_Easelist'", EaseChatMessageList.class);
    target.chatFrl = Utils.findRequiredViewAsType(source, R.id.chat_frl, "field 'chatFrl'", FrameLayout.class);
    target.leftFll = Utils.findRequiredViewAsType(source, R.id.left_fll, "field 'leftFll'", FrameLayout.class);
    target.inputMenu = Utils.findRequiredViewAsType(source, R.id.input_menu, "field 'inputMenu'", EaseChatInputMenu.class);
    target.leftMessagelist = Utils.findRequiredViewAsType(source, R.id.left_messagelist, "field 'leftMessagelist'", EaseChatMessageList.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", LinearLayout.class);
    target.leftHeadersrcv = Utils.findRequiredViewAsType(source, R.id.left_headersrcv, "field 'leftHeadersrcv'", RecyclerView.class);
    target.leftHeadertv = Utils.findRequiredViewAsType(source, R.id.left_headertv, "field 'leftHeadertv'", TextView.class);
    target.rightHeadersrcv = Utils.findRequiredViewAsType(source, R.id.right_headersrcv, "field 'rightHeadersrcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addatentionperson, "field 'addatentionperson' and method 'onViewClicked'");
    target.addatentionperson = Utils.castView(view, R.id.addatentionperson, "field 'addatentionperson'", ImageView.class);
    addatentionpersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightHeadertv = Utils.findRequiredViewAsType(source, R.id.right_headertv, "field 'rightHeadertv'", TextView.class);
    target.voiceRecorderView = Utils.findRequiredViewAsType(source, R.id.voice_recorder, "field 'voiceRecorderView'", EaseVoiceRecorderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityProjectChat target = this.target;
    // A binding can be cleared only once, and a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind fails at the check above instead of
    // reaching the nulled views.
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.imgChange = null;
    target.imgMore = null;
    target.rightEaselist = null;
    target.bottom_Easelist = null;
    target.chatFrl = null;
    target.leftFll = null;
    target.inputMenu = null;
    target.leftMessagelist = null;
    target.headerLayout = null;
    target.leftHeadersrcv = null;
    target.leftHeadertv = null;
    target.rightHeadersrcv = null;
    target.addatentionperson = null;
    target.rightHeadertv = null;
    target.voiceRecorderView = null;

    // Removing the listeners stops these views from keeping a reference to the activity through
    // the click callbacks after unbind.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgChangeView.setOnClickListener(null);
    imgChangeView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    addatentionpersonView.setOnClickListener(null);
    addatentionpersonView = null;
  }
}

/*
 * Binds NetReEditActivity's layout views to the activity's fields and routes their clicks to the
 * activity's handlers, using ButterKnife's runtime helpers. The constructor looks up each view by
 * id under a root view and stores it in the matching activity field. Nine clickable views get a
 * debounced click listener that calls OnViewClicked, and the voice view also calls onViewLongClick
 * on a long press. The clickable views are kept in this object so that unbind, which must come
 * after construction and only once, can detach the listeners and null every field it set.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

/**
 * Holds the bound activity until unbind clears it; a null target marks the binding as already
 * released.
 */
public class NetReEditActivity_ViewBinding implements Unbinder {
  private NetReEditActivity target;

  /**
   * Each clickable view is kept here because unbind must remove its listener, and two of them
   * (img_back, tv_upload_log) have no activity field to reach them through.
   */
  private View tvChooseSeePeopleView;
  private View imgEditTxtView;
  private View imgEditPhotoView;
  private View imgEditVideoView;
  private View imgEditVoiceView;
  private View imgEditPositioningView;
  private View imgCharufujianView;
  private View imgBackView;
  private View tvUploadLogView;

  @UiThread
  public NetReEditActivity_ViewBinding(NetReEditActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetReEditActivity_ViewBinding(final NetReEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.tv_choose_see_people, "field 'tvChooseSeePeople' and method 'OnViewClicked'");
    target.tvChooseSeePeople = Utils.castView(view, R.id.tv_choose_see_people, "field 'tvChooseSeePeople'", TextView.class);
    tvChooseSeePeopleView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not run OnViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click in this binding goes to the same OnViewClicked, which has to tell the views
        // apart by the id of p0.
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_txt, "field 'imgEditTxt' and method 'OnViewClicked'");
    target.imgEditTxt = Utils.castView(view, R.id.img_edit_txt, "field 'imgEditTxt'", TextView.class);
    imgEditTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_photo, "field 'imgEditPhoto' and method 'OnViewClicked'");
    target.imgEditPhoto = Utils.castView(view, R.id.img_edit_photo, "field 'imgEditPhoto'", TextView.class);
    imgEditPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_video, "field 'imgEditVideo' and method 'OnViewClicked'");
    target.imgEditVideo = Utils.castView(view, R.id.img_edit_video, "field 'imgEditVideo'", TextView.class);
    imgEditVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_voice, "field 'imgEditVoice', method 'OnViewClicked', and method 'onViewLongClick'");
    target.imgEditVoice = Utils.castView(view, R.id.img_edit_voice, "field 'imgEditVoice'", TextView.class);
    imgEditVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // Only the voice view also gets a long-press listener; whatever onViewLongClick returns
    // decides whether the long press is consumed or also treated as a click.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onViewLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_positioning, "field 'imgEditPositioning' and method 'OnViewClicked'");
    target.imgEditPositioning = Utils.castView(view, R.id.img_edit_positioning, "field 'imgEditPositioning'", TextView.class);
    imgEditPositioningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_charufujian, "field 'imgCharufujian' and method 'OnViewClicked'");
    target.imgCharufujian = Utils.castView(view, R.id.img_charufujian, "field 'imgCharufujian'", TextView.class);
    imgCharufujianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    // These three views are fields only and have no listener, so unbind just nulls them and keeps
    // no extra reference.
    target.edt_log_txt_content = Utils.findRequiredViewAsType(source, R.id.edt_log_txt_content, "field 'edt_log_txt_content'", EditText.class);
    target.tv_txt_hint = Utils.findRequiredViewAsType(source, R.id.tv_txt_hint, "field 'tv_txt_hint'", TextView.class);
    target.ll_something = Utils.findRequiredViewAsType(source, R.id.ll_something, "field 'll_something'", LinearLayout.class);
    // These two views have no field in the activity; they are looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_log, "method 'OnViewClicked'");
    tvUploadLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetReEditActivity target = this.target;
    // Checking and then clearing target makes a second unbind call fail fast instead of
    // dereferencing already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseSeePeople = null;
    target.imgEditTxt = null;
    target.imgEditPhoto = null;
    target.imgEditVideo = null;
    target.imgEditVoice = null;
    target.imgEditPositioning = null;
    target.imgCharufujian = null;
    target.edt_log_txt_content = null;
    target.tv_txt_hint = null;
    target.ll_something = null;

    // Removing the listeners matters because each anonymous listener captured the activity, and a
    // view that outlives it would otherwise keep it reachable.
    tvChooseSeePeopleView.setOnClickListener(null);
    tvChooseSeePeopleView = null;
    imgEditTxtView.setOnClickListener(null);
    imgEditTxtView = null;
    imgEditPhotoView.setOnClickListener(null);
    imgEditPhotoView = null;
    imgEditVideoView.setOnClickListener(null);
    imgEditVideoView = null;
    imgEditVoiceView.setOnClickListener(null);
    // The voice view is the only one with two listeners, so both are cleared here.
    imgEditVoiceView.setOnLongClickListener(null);
    imgEditVoiceView = null;
    imgEditPositioningView.setOnClickListener(null);
    imgEditPositioningView = null;
    imgCharufujianView.setOnClickListener(null);
    imgCharufujianView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvUploadLogView.setOnClickListener(null);
    tvUploadLogView = null;
  }
}

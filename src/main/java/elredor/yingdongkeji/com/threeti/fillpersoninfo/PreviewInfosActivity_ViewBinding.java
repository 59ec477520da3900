/*
 * Looks up the preview screen's views in a given root view, stores them in the activity's fields,
 * and sends clicks on the OK button to the activity's onViewClicked. The single-argument
 * constructor uses the window's decor view as that root, so it only works once the activity's
 * content view has been set. unbind undoes the work: it nulls every bound field and removes the
 * click listener, and calling it a second time throws.
 */
package elredor.yingdongkeji.com.threeti.fillpersoninfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.Custon.CustomTitle;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.tagView.SingleTagView;

public class PreviewInfosActivity_ViewBinding implements Unbinder {
  private PreviewInfosActivity target;

  /**
   * Holds the OK button separately so that unbind can still detach its listener after the
   * activity's mOkBtn field has been nulled.
   */
  private View okBtnView;

  @UiThread
  public PreviewInfosActivity_ViewBinding(PreviewInfosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewInfosActivity_ViewBinding(final PreviewInfosActivity target, View source) {
    this.target = target;

    // Each findRequired lookup throws if the id is absent from source or the view has a different
    // type, and the quoted text names the field in that error.
    target.customtitile = Utils.findRequiredViewAsType(source, R.id.customtitile, "field 'customtitile'", CustomTitle.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.preViewInfo_avatar_iv, "field 'mAvatarIv'", ImageView.class);
    target.mUsernameTv = Utils.findRequiredViewAsType(source, R.id.preview_username_tv, "field 'mUsernameTv'", TextView.class);
    target.mNikeNameTv = Utils.findRequiredViewAsType(source, R.id.preview_nikeName_tv, "field 'mNikeNameTv'", TextView.class);
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.preview_location_tv, "field 'mLocationTv'", TextView.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.preview_sex_tv, "field 'mSexTv'", TextView.class);
    View view;
    // The button is found once and then cast, because the same view object serves both the mOkBtn
    // field and the click binding.
    view = Utils.findRequiredView(source, R.id.preview_ok_btn, "field 'mOkBtn' and method 'onViewClicked'");
    target.mOkBtn = Utils.castView(view, R.id.preview_ok_btn, "field 'mOkBtn'", Button.class);
    okBtnView = view;
    // The debouncing listener drops clicks that arrive before the next frame, so a rapid double
    // tap on OK reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.preview_tabs, "field 'mTabs'", SingleTagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewInfosActivity target = this.target;
    // A null target marks the bindings as already cleared, which lets this check catch a second
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customtitile = null;
    target.mAvatarIv = null;
    target.mUsernameTv = null;
    target.mNikeNameTv = null;
    target.mLocationTv = null;
    target.mSexTv = null;
    target.mOkBtn = null;
    target.mTabs = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}

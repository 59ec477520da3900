/*
 * Fills the activity's view fields by looking up each id under a root view, and clears them again
 * on unbind. Built from the activity alone, it uses the window's decor view as the root. Each
 * lookup throws with the field's name if the view is missing or has another type. unbind may run
 * only once; a second call throws.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.EaseImageView;

public class NewMsgCheckDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. null afterwards marks the binding as cleared.
   */
  private NewMsgCheckDetailsActivity target;

  @UiThread
  public NewMsgCheckDetailsActivity_ViewBinding(NewMsgCheckDetailsActivity target) {
    // The decor view is the window's top view, so every id in the content layout is found beneath
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMsgCheckDetailsActivity_ViewBinding(NewMsgCheckDetailsActivity target, View source) {
    this.target = target;

    // Each id must exist in the inflated layout with the stated type, or findRequiredViewAsType
    // throws. Renaming an id in the layout therefore needs matching changes here and in the
    // activity's @BindView annotations.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_avatar, "field 'mAvatar'", EaseImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.msgCheckDetails_title_tv, "field 'mTitleTv'", TextView.class);
    target.mSubtitleTv = Utils.findRequiredViewAsType(source, R.id.msgCheckDetails_subtitle_tv, "field 'mSubtitleTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.msgCheckDetails_time_tv, "field 'mTimeTv'", TextView.class);
    target.mContentLl = Utils.findRequiredViewAsType(source, R.id.msgCheckDetails_content_ll, "field 'mContentLl'", LinearLayout.class);
    target.mTopLl = Utils.findRequiredViewAsType(source, R.id.msgCheckDetails_top_ll, "field 'mTopLl'", LinearLayout.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.msgCheckDetails_textContent_tv, "field 'mContentTv'", TextView.class);
    target.mImgsRv = Utils.findRequiredViewAsType(source, R.id.msgCheckDetails_imgs_rv, "field 'mImgsRv'", RecyclerView.class);
    target.mFilesRv = Utils.findRequiredViewAsType(source, R.id.msgCheckDetails_files_rv, "field 'mFilesRv'", RecyclerView.class);
    target.mRefusedBtn = Utils.findRequiredViewAsType(source, R.id.newMsg_checkDetails_refused, "field 'mRefusedBtn'", Button.class);
    target.mAgreeBtn = Utils.findRequiredViewAsType(source, R.id.newMsg_checkDetails_agree, "field 'mAgreeBtn'", Button.class);
    target.mFilesHint = Utils.findRequiredViewAsType(source, R.id.newMsgdetails_files_hint_fl, "field 'mFilesHint'", FrameLayout.class);
    target.mBottom_ll = Utils.findRequiredViewAsType(source, R.id.newMsg_checkDetails_bottom_ll, "field 'mBottom_ll'", LinearLayout.class);
    target.mIschecked_fl = Utils.findRequiredViewAsType(source, R.id.newMsg_checkDetails_isChecked, "field 'mIschecked_fl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMsgCheckDetailsActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views. After this, the activity's
    // view fields are null and must not be used.
    target.titleBar = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.imgMore = null;
    target.tvMore = null;
    target.mAvatar = null;
    target.mTitleTv = null;
    target.mSubtitleTv = null;
    target.mTimeTv = null;
    target.mContentLl = null;
    target.mTopLl = null;
    target.mContentTv = null;
    target.mImgsRv = null;
    target.mFilesRv = null;
    target.mRefusedBtn = null;
    target.mAgreeBtn = null;
    target.mFilesHint = null;
    target.mBottom_ll = null;
    target.mIschecked_fl = null;
  }
}

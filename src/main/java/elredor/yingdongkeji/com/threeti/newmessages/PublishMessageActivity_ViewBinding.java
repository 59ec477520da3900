/*
 * Connects PublishMessageActivity's view fields to views looked up by id, and clears them again.
 * The one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root. Each lookup is required and typed, so a missing id or a view of another
 * class fails with an exception at bind time rather than later as a null. unbind sets every field
 * back to null and can run only once.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.NoScrollGridView;

public class PublishMessageActivity_ViewBinding implements Unbinder {
  private PublishMessageActivity target;

  @UiThread
  public PublishMessageActivity_ViewBinding(PublishMessageActivity target) {
    // The decor view reaches everything in the window, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishMessageActivity_ViewBinding(PublishMessageActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error message if the id is missing or has the wrong
    // type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.publish_content_et, "field 'mContentEt'", EditText.class);
    target.mContentRl = Utils.findRequiredViewAsType(source, R.id.publish_content_rl, "field 'mContentRl'", RelativeLayout.class);
    // The image grid is the NoScrollGridView class, so the layout must declare that view class
    // under this id.
    target.mImageGv = Utils.findRequiredViewAsType(source, R.id.publish_image_gv, "field 'mImageGv'", NoScrollGridView.class);
    target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.publish_title_et, "field 'mTitleEt'", EditText.class);
    target.mBtnOk = Utils.findRequiredViewAsType(source, R.id.publish_newMsg_ok, "field 'mBtnOk'", Button.class);
    target.mAddFilesTv = Utils.findRequiredViewAsType(source, R.id.publish_filesHint_tv, "field 'mAddFilesTv'", TextView.class);
    target.mFilesRv = Utils.findRequiredViewAsType(source, R.id.publish_files_rv, "field 'mFilesRv'", RecyclerView.class);
    target.ll_shangji_people = Utils.findRequiredViewAsType(source, R.id.ll_shangji_people, "field 'll_shangji_people'", LinearLayout.class);
    target.tv_shangji_people_name = Utils.findRequiredViewAsType(source, R.id.tv_shangji_people_name, "field 'tv_shangji_people_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishMessageActivity target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means this binding no longer holds the activity.
    this.target = null;

    // Every field set in the constructor is cleared here; a new bound field must be added in both
    // places.
    target.imgBack = null;
    target.tvTitle = null;
    target.mContentEt = null;
    target.mContentRl = null;
    target.mImageGv = null;
    target.mTitleEt = null;
    target.mBtnOk = null;
    target.mAddFilesTv = null;
    target.mFilesRv = null;
    target.ll_shangji_people = null;
    target.tv_shangji_people_name = null;
  }
}

/*
 * Binds the views of the log detail layout into MylogDetailActivity's fields by id and wires the
 * add-viewer view to onViewClicked. unbind releases the fields and the listener. Construction must
 * happen after the layout is set, because every lookup is required.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

/**
 * Holds the target and the clicked view so unbind can clear both.
 */
public class MylogDetailActivity_ViewBinding implements Unbinder {
  private MylogDetailActivity target;

  private View viewAddPeople;

  @UiThread
  public MylogDetailActivity_ViewBinding(MylogDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MylogDetailActivity_ViewBinding(final MylogDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has the wrong type, naming the field in the message.
    target.tv_mLogType = Utils.findRequiredViewAsType(source, R.id.tv_log_type, "field 'tv_mLogType'", TextView.class);
    target.mLogCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_log_create_time, "field 'mLogCreateTime'", TextView.class);
    target.mLogUploadTime = Utils.findRequiredViewAsType(source, R.id.tv_log_upload_time, "field 'mLogUploadTime'", TextView.class);
    target.mLookUserGrideView = Utils.findRequiredViewAsType(source, R.id.girdview_log_detail, "field 'mLookUserGrideView'", GridView.class);
    target.mIsPublic = Utils.findRequiredViewAsType(source, R.id.tv_is_public, "field 'mIsPublic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_look_user_log_detail, "field 'mAddPeople' and method 'onViewClicked'");
    target.mAddPeople = Utils.castView(view, R.id.tv_add_look_user_log_detail, "field 'mAddPeople'", TextView.class);
    viewAddPeople = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so the contact picker is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_custom_title, "field 'mTitle'", TextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.tv_log_text, "field 'mText'", TextView.class);
    target.mRecycleViewLogDeatil = Utils.findRequiredViewAsType(source, R.id.recycle_log_deatil, "field 'mRecycleViewLogDeatil'", RecyclerView.class);
    target.tvShareLogUserName = Utils.findRequiredViewAsType(source, R.id.tv_share_log_user_name, "field 'tvShareLogUserName'", TextView.class);
    target.mHistoryListView = Utils.findRequiredViewAsType(source, R.id.listview_history_text, "field 'mHistoryListView'", ListView.class);
    target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.text_history, "field 'mTvHistory'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.img_my_log_head, "field 'mIvAvatar'", ImageView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MylogDetailActivity target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_mLogType = null;
    target.mLogCreateTime = null;
    target.mLogUploadTime = null;
    target.mLookUserGrideView = null;
    target.mIsPublic = null;
    target.mAddPeople = null;
    target.mTitle = null;
    target.mText = null;
    target.mRecycleViewLogDeatil = null;
    target.tvShareLogUserName = null;
    target.mHistoryListView = null;
    target.mTvHistory = null;
    target.mIvAvatar = null;
    target.tv_point = null;

    // Removing the listener drops the view's reference to the Activity through the anonymous
    // class.
    viewAddPeople.setOnClickListener(null);
    viewAddPeople = null;
  }
}

/*
 * Connects NewOthersLogFragment's view fields to the views of an inflated layout and later
 * releases them. The constructor looks up each required view by id, casts it to the field's type
 * and assigns it. It also attaches a debounced click listener to the filter text that calls
 * onViewClicked. unbind sets every field to null and removes that listener; view2131690995 holds
 * the filter text so that unbind can reach it.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import elredor.yingdongkeji.com.threeti.R;

public class NewOthersLogFragment_ViewBinding implements Unbinder {
  private NewOthersLogFragment target;

  private View view2131690995;

  @UiThread
  public NewOthersLogFragment_ViewBinding(final NewOthersLogFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws at once if the id is missing from the layout or has the wrong
    // type, and names the field in its message, rather than leaving the field null.
    target.logMyLogRecycle = Utils.findRequiredViewAsType(source, R.id.log_my_log_recycle, "field 'logMyLogRecycle'", RecyclerView.class);
    target.logMyLogRefresh = Utils.findRequiredViewAsType(source, R.id.log_my_log_refresh, "field 'logMyLogRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shaixuan, "field 'tv_shaixuan' and method 'onViewClicked'");
    target.tv_shaixuan = Utils.castView(view, R.id.tv_shaixuan, "field 'tv_shaixuan'", TextView.class);
    view2131690995 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap opens the filter popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.contentFilterLayout = Utils.findRequiredViewAsType(source, R.id.contentFilterLayout, "field 'contentFilterLayout'", LinearLayout.class);
    target.tv_filter_number = Utils.findRequiredViewAsType(source, R.id.tv_filter_number, "field 'tv_filter_number'", TextView.class);
    target.img_type_txt = Utils.findRequiredViewAsType(source, R.id.img_type_txt, "field 'img_type_txt'", ImageView.class);
    target.img_type_pic = Utils.findRequiredViewAsType(source, R.id.img_type_pic, "field 'img_type_pic'", ImageView.class);
    target.img_type_video = Utils.findRequiredViewAsType(source, R.id.img_type_video, "field 'img_type_video'", ImageView.class);
    target.img_type_audio = Utils.findRequiredViewAsType(source, R.id.img_type_audio, "field 'img_type_audio'", ImageView.class);
    target.img_type_location = Utils.findRequiredViewAsType(source, R.id.img_type_location, "field 'img_type_location'", ImageView.class);
    target.img_type_attachment = Utils.findRequiredViewAsType(source, R.id.img_type_attachment, "field 'img_type_attachment'", ImageView.class);
    target.logNumber = Utils.findRequiredViewAsType(source, R.id.tv_log_number, "field 'logNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOthersLogFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields twice. The
    // fragment calls unbind once, in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logMyLogRecycle = null;
    target.logMyLogRefresh = null;
    target.tv_shaixuan = null;
    target.contentFilterLayout = null;
    target.tv_filter_number = null;
    target.img_type_txt = null;
    target.img_type_pic = null;
    target.img_type_video = null;
    target.img_type_audio = null;
    target.img_type_location = null;
    target.img_type_attachment = null;
    target.logNumber = null;

    view2131690995.setOnClickListener(null);
    view2131690995 = null;
  }
}

/*
 * Generated ButterKnife binding for LogFileActivity. It fills five view fields from the window's
 * decor view and wires the tupian image to the activity's onViewClicked through a debounced
 * listener. unbind clears those fields and the listener, and it throws if called twice.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class LogFileActivity_ViewBinding implements Unbinder {
  private LogFileActivity target;

  /**
   * Kept so unbind can remove the click listener after mTupian on the activity has been nulled.
   */
  private View tupianView;

  @UiThread
  public LogFileActivity_ViewBinding(LogFileActivity target) {
    // Searching from the decor view requires the activity's layout to be set already, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogFileActivity_ViewBinding(final LogFileActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate so the raw View can be saved in tupianView. Either step throws
    // IllegalStateException, naming the field, if tupian is missing or not an ImageView.
    view = Utils.findRequiredView(source, R.id.tupian, "field 'mTupian' and method 'onViewClicked'");
    target.mTupian = Utils.castView(view, R.id.tupian, "field 'mTupian'", ImageView.class);
    tupianView = view;
    // Clicks are debounced by ButterKnife, so a quick double tap starts one onViewClicked, and
    // hence one download, rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'mDizhi'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mTapeListView = Utils.findRequiredViewAsType(source, R.id.tape_listView, "field 'mTapeListView'", ListView.class);
    target.mFileFormat = Utils.findRequiredViewAsType(source, R.id.tv_file_format, "field 'mFileFormat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogFileActivity target = this.target;
    // A second unbind fails loudly because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTupian = null;
    target.mDizhi = null;
    target.mTextView = null;
    target.mTapeListView = null;
    target.mFileFormat = null;

    // Uses the saved View since the activity's mTupian was just set to null; this removes the
    // listener's reference back to the activity.
    tupianView.setOnClickListener(null);
    tupianView = null;
  }
}

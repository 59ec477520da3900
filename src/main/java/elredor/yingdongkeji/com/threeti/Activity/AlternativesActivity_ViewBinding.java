/*
 * Connects an AlternativesActivity to its layout: it finds the right-hand title text and the list
 * view, stores them in the activity's fields, routes debounced clicks on the title text to
 * onViewClicked, and undoes all of this in unbind.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class AlternativesActivity_ViewBinding implements Unbinder {
  private AlternativesActivity target;

  /**
   * Keeps the clickable view so unbind can detach its listener.
   */
  private View view2131690182;

  @UiThread
  public AlternativesActivity_ViewBinding(AlternativesActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlternativesActivity_ViewBinding(final AlternativesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mOk' and method 'onViewClicked'");
    target.mOk = Utils.castView(view, R.id.tv_title_right, "field 'mOk'", TextView.class);
    view2131690182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.listview_alternatives, "field 'mlistView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlternativesActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOk = null;
    target.mlistView = null;

    view2131690182.setOnClickListener(null);
    view2131690182 = null;
  }
}

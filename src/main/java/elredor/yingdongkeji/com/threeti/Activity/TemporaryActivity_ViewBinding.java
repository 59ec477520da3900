/*
 * Connects TemporaryActivity's title, folder label, list, empty-state container and add button to
 * their layout views by id. Clicks on temAdd and temBack both go to the activity's
 * onViewClicked(View), which must branch on the view's id. unbind clears the fields and detaches
 * both listeners, and it is allowed only once.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class TemporaryActivity_ViewBinding implements Unbinder {
  private TemporaryActivity target;

  private View temAddView;
  private View temBackView;

  @UiThread
  public TemporaryActivity_ViewBinding(TemporaryActivity target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemporaryActivity_ViewBinding(final TemporaryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.temTitle = Utils.findRequiredViewAsType(source, R.id.temTitle, "field 'temTitle'", TextView.class);
    target.temFileDir = Utils.findRequiredViewAsType(source, R.id.temFileDir, "field 'temFileDir'", TextView.class);
    target.temRecycler = Utils.findRequiredViewAsType(source, R.id.temRecycler, "field 'temRecycler'", RecyclerView.class);
    target.temEmpty = Utils.findRequiredViewAsType(source, R.id.temEmpty, "field 'temEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.temAdd, "field 'temAdd' and method 'onViewClicked'");
    target.temAdd = Utils.castView(view, R.id.temAdd, "field 'temAdd'", TextView.class);
    temAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // temBack is bound only for its click and has no field on the activity. That is why unbind
    // below resets only the saved view for it.
    view = Utils.findRequiredView(source, R.id.temBack, "method 'onViewClicked'");
    temBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TemporaryActivity target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.temTitle = null;
    target.temFileDir = null;
    target.temRecycler = null;
    target.temEmpty = null;
    target.temAdd = null;

    // Detaching both listeners drops the references from these views back to the activity.
    temAddView.setOnClickListener(null);
    temAddView = null;
    temBackView.setOnClickListener(null);
    temBackView = null;
  }
}

/*
 * Looks up the views of an IdshiftActivity by resource id, stores them in the activity's fields,
 * and sends clicks from five of those views to the activity's single onViewClicked method. The
 * constructor does all the binding in one pass. Later, unbind clears the activity fields, detaches
 * the click listeners and drops both the activity and view references. The view fields exist only
 * so that unbind can reach the views whose listeners it must remove, and unbind succeeds once per
 * instance.
 */
package elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class IdshiftActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private IdshiftActivity target;

  /**
   * Clickable views kept so unbind can remove their listeners; nothing else reads them.
   */
  private View fasongyanzhengma1View;
  private View shufuyanzhengma1View;
  private View newCodeView;
  private View fasongyanzhengma2View;
  private View quedingView;

  @UiThread
  public IdshiftActivity_ViewBinding(IdshiftActivity target) {
    // Uses the window's decor view as the root to search, so every id must be somewhere in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdshiftActivity_ViewBinding(final IdshiftActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has the wrong type;
    // the quoted text only names the field in that error.
    target.mYaunid = Utils.findRequiredViewAsType(source, R.id.yaunid, "field 'mYaunid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fasongyanzhengma1, "field 'mFasongyanzhengma1' and method 'onViewClicked'");
    target.mFasongyanzhengma1 = Utils.castView(view, R.id.fasongyanzhengma1, "field 'mFasongyanzhengma1'", TextView.class);
    fasongyanzhengma1View = view;
    // All five click listeners forward to the same onViewClicked, which must tell the views apart
    // by id; the library listener debounces rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mXinzhanghao = Utils.findRequiredViewAsType(source, R.id.xinzhanghao, "field 'mXinzhanghao'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shufuyanzhengma1, "field 'mShufuyanzhengma1' and method 'onViewClicked'");
    target.mShufuyanzhengma1 = Utils.castView(view, R.id.shufuyanzhengma1, "field 'mShufuyanzhengma1'", EditText.class);
    shufuyanzhengma1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id shuruyanzhengma2 fills mNewCode, so the field name and the id differ here.
    view = Utils.findRequiredView(source, R.id.shuruyanzhengma2, "field 'mNewCode' and method 'onViewClicked'");
    target.mNewCode = Utils.castView(view, R.id.shuruyanzhengma2, "field 'mNewCode'", EditText.class);
    newCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCodeErrorOldPhone = Utils.findRequiredViewAsType(source, R.id.tv_code_error, "field 'mCodeErrorOldPhone'", TextView.class);
    target.mCodeErrorNewPhone = Utils.findRequiredViewAsType(source, R.id.tv_new_code_error, "field 'mCodeErrorNewPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fasongyanzhengma2, "field 'mFasongyanzhengma2' and method 'onViewClicked'");
    target.mFasongyanzhengma2 = Utils.castView(view, R.id.fasongyanzhengma2, "field 'mFasongyanzhengma2'", TextView.class);
    fasongyanzhengma2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.queding, "field 'mQueding' and method 'onViewClicked'");
    target.mQueding = Utils.castView(view, R.id.queding, "field 'mQueding'", ImageView.class);
    quedingView = view;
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
    IdshiftActivity target = this.target;
    // A second unbind on the same instance fails here rather than touching fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYaunid = null;
    target.mFasongyanzhengma1 = null;
    target.mXinzhanghao = null;
    target.mShufuyanzhengma1 = null;
    target.mNewCode = null;
    target.mCodeErrorOldPhone = null;
    target.mCodeErrorNewPhone = null;
    target.mFasongyanzhengma2 = null;
    target.mQueding = null;

    // Listeners are removed so the views no longer hold references back to the activity through
    // the anonymous listeners.
    fasongyanzhengma1View.setOnClickListener(null);
    fasongyanzhengma1View = null;
    shufuyanzhengma1View.setOnClickListener(null);
    shufuyanzhengma1View = null;
    newCodeView.setOnClickListener(null);
    newCodeView = null;
    fasongyanzhengma2View.setOnClickListener(null);
    fasongyanzhengma2View = null;
    quedingView.setOnClickListener(null);
    quedingView = null;
  }
}

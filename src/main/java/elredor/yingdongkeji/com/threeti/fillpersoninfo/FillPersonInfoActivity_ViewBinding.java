/*
 * View binding for FillPersonInfoActivity. The constructor finds each required view in the source,
 * casts it into the activity's field, and routes address, tabs, avatar and OK clicks through
 * debounced listeners to onViewClicked. unbind nulls those fields and detaches the listeners. The
 * one-argument form searches the window's decor view, so the layout must already be set, or the
 * lookups throw.
 */
package elredor.yingdongkeji.com.threeti.fillpersoninfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.Custon.CustomTitle;
import elredor.yingdongkeji.com.threeti.R;

public class FillPersonInfoActivity_ViewBinding implements Unbinder {
  private FillPersonInfoActivity target;

  /**
   * The clickable views are kept so that unbind can still remove their listeners after the
   * target's fields are cleared.
   */
  private View viewAddressTv;
  private View viewTabsTv;
  private View viewAvatatIv;
  private View viewOkBtn;

  @UiThread
  public FillPersonInfoActivity_ViewBinding(FillPersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillPersonInfoActivity_ViewBinding(final FillPersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout, and
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.fillinfo_address_tv, "field 'mAddressTv' and method 'onViewClicked'");
    target.mAddressTv = Utils.castView(view, R.id.fillinfo_address_tv, "field 'mAddressTv'", TextView.class);
    viewAddressTv = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // finished dispatching, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fillinfo_tabs_tv, "field 'mTabsTv' and method 'onViewClicked'");
    target.mTabsTv = Utils.castView(view, R.id.fillinfo_tabs_tv, "field 'mTabsTv'", TextView.class);
    viewTabsTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fillinfo_avatat_iv, "field 'mAvatatIv' and method 'onViewClicked'");
    target.mAvatatIv = Utils.castView(view, R.id.fillinfo_avatat_iv, "field 'mAvatatIv'", ImageView.class);
    viewAvatatIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handling, so lookup and cast happen in one call.
    target.fmSexMan = Utils.findRequiredViewAsType(source, R.id.fillinfo_sex_man, "field 'fmSexMan'", RadioButton.class);
    target.fmSexWoman = Utils.findRequiredViewAsType(source, R.id.fillinfo_sex_woman, "field 'fmSexWoman'", RadioButton.class);
    target.mSexRg = Utils.findRequiredViewAsType(source, R.id.fillinfo_sex_rg, "field 'mSexRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.fillinfo_ok_btn, "field 'mOkBtn' and method 'onViewClicked'");
    target.mOkBtn = Utils.castView(view, R.id.fillinfo_ok_btn, "field 'mOkBtn'", Button.class);
    viewOkBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.fillinfo_nickName_et, "field 'mNickName'", EditText.class);
    target.customTitle = Utils.findRequiredViewAsType(source, R.id.customtitile, "field 'customTitle'", CustomTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillPersonInfoActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressTv = null;
    target.mTabsTv = null;
    target.mAvatatIv = null;
    target.fmSexMan = null;
    target.fmSexWoman = null;
    target.mSexRg = null;
    target.mOkBtn = null;
    target.mNickName = null;
    target.customTitle = null;

    // The anonymous listeners capture target, so they are removed so that the views no longer
    // reference the activity.
    viewAddressTv.setOnClickListener(null);
    viewAddressTv = null;
    viewTabsTv.setOnClickListener(null);
    viewTabsTv = null;
    viewAvatatIv.setOnClickListener(null);
    viewAvatatIv = null;
    viewOkBtn.setOnClickListener(null);
    viewOkBtn = null;
  }
}

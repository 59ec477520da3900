/*
 * Looks up the views of the activity's layout, stores each one in a field of the given
 * CreateActivity, and routes their clicks to the activity's single onViewClicked handler. The
 * constructor does all the lookups and wiring in one pass, and unbind undoes it. The instance
 * holds the target activity plus its own reference to every view that got a click listener. Those
 * stored views are what let unbind detach the listeners later, so unbind must run only after
 * construction and only once.
 */
package elredor.yingdongkeji.com.threeti.Fragment.HomePageActivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import elredor.yingdongkeji.com.threeti.R;

/**
 * Pairs one binding instance with one activity instance, so a new instance is needed each time the
 * activity's views are bound.
 */
public class CreateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is how unbind detects that it has
   * already run.
   */
  private CreateActivity target;

  /**
   * Each of these fields keeps one view that received a click listener, including the
   * modify-remark view, which has no field on the activity. unbind needs them to remove exactly
   * those listeners, because the activity's own fields are nulled first.
   */
  private View view2131690589;

  private View view2131690587;

  private View view2131690594;

  private View view2131690592;

  private View view2131689963;

  private View view2131689966;

  private View view2131689987;

  private View view2131689957;

  private View view2131690588;

  private View view2131690590;

  private View view2131690593;

  private View view2131690595;

  private View view2131689976;

  private View view2131689980;

  private View view2131689984;

  private View view2131689969;

  private View view2131689970;

  @UiThread
  public CreateActivity_ViewBinding(CreateActivity target) {
    // Uses the window's decor view as the search root, so lookups span the whole window. The
    // activity's content view must already be set, or each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateActivity_ViewBinding(final CreateActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, so the same object is cast,
    // stored and wired without a second lookup.
    View view;
    // Finds the view by id and casts it to the given class. The quoted description is only used in
    // the exception message when the id is absent or the type does not match.
    target.mCreateProjectAdd = Utils.findRequiredViewAsType(source, R.id.create_project_add, "field 'mCreateProjectAdd'", ImageView.class);
    target.mCreateProjectTxt1 = Utils.findRequiredViewAsType(source, R.id.create_project_txt1, "field 'mCreateProjectTxt1'", TextView.class);
    target.mQuancheng = Utils.findRequiredViewAsType(source, R.id.quancheng, "field 'mQuancheng'", EditText.class);
    target.mJiancheng = Utils.findRequiredViewAsType(source, R.id.jiancheng, "field 'mJiancheng'", EditText.class);
    target.mQishiriqi = Utils.findRequiredViewAsType(source, R.id.qishiriqi, "field 'mQishiriqi'", TextView.class);
    // Split into a plain find and a separate cast because the untyped view is also needed for the
    // stored reference and the listener. The description names both the field and the method for
    // error reporting.
    view = Utils.findRequiredView(source, R.id.project_start_tie, "field 'mQishishijian' and method 'onViewClicked'");
    target.mQishishijian = Utils.castView(view, R.id.project_start_tie, "field 'mQishishijian'", TextView.class);
    // Kept here so unbind can later clear this listener even after mQishishijian has been set to
    // null.
    view2131690589 = view;
    // Debounced listener: after one click is dispatched, further clicks on any debounced view are
    // dropped until the main thread runs its next posted task, so a fast double tap calls the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same method with the clicked view. The
        // activity must tell the sources apart, for example by p0's id.
        target.onViewClicked(p0);
      }
    });
    // The start-date group and its inner text view both get a listener. A tap on the text may be
    // consumed by the text view, so the handler can be reached from either id.
    view = Utils.findRequiredView(source, R.id.qishiriqi_group, "field 'mQishiriqiGroup' and method 'onViewClicked'");
    target.mQishiriqiGroup = Utils.castView(view, R.id.qishiriqi_group, "field 'mQishiriqiGroup'", LinearLayout.class);
    view2131690587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mZhongzhiriqi = Utils.findRequiredViewAsType(source, R.id.zhongzhiriqi, "field 'mZhongzhiriqi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.projrct_end_time, "field 'mZhongzhishijian' and method 'onViewClicked'");
    target.mZhongzhishijian = Utils.castView(view, R.id.projrct_end_time, "field 'mZhongzhishijian'", TextView.class);
    view2131690594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhongzhiriqi_group, "field 'mZhongzhiriqiGroup' and method 'onViewClicked'");
    target.mZhongzhiriqiGroup = Utils.castView(view, R.id.zhongzhiriqi_group, "field 'mZhongzhiriqiGroup'", LinearLayout.class);
    view2131690592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookups follow the binding order rather than the layout order. The first missing or
    // mistyped id stops construction with an exception, leaving the fields after it unset.
    target.mProjectOne = Utils.findRequiredViewAsType(source, R.id.create_project_one, "field 'mProjectOne'", EditText.class);
    target.mProjecTwo = Utils.findRequiredViewAsType(source, R.id.project_two, "field 'mProjecTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_project_type, "field 'mProjectType' and method 'onViewClicked'");
    target.mProjectType = Utils.castView(view, R.id.tv_project_type, "field 'mProjectType'", TextView.class);
    view2131689963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProjectTitleName = Utils.findRequiredViewAsType(source, R.id.et_project_title_name, "field 'mProjectTitleName'", EditText.class);
    target.mGuimo = Utils.findRequiredViewAsType(source, R.id.guimo, "field 'mGuimo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_project_hint, "field 'mPeijectHint' and method 'onViewClicked'");
    target.mPeijectHint = Utils.castView(view, R.id.tv_project_hint, "field 'mPeijectHint'", TextView.class);
    view2131689966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProjectNodeType = Utils.findRequiredViewAsType(source, R.id.et_node_type, "field 'mProjectNodeType'", EditText.class);
    // The Banner type comes from the com.youth.banner library. The cast fails unless the layout
    // declares that exact class or a subclass.
    target.creatBanner = Utils.findRequiredViewAsType(source, R.id.creat_banner, "field 'creatBanner'", Banner.class);
    target.mZaojia = Utils.findRequiredViewAsType(source, R.id.zaojia, "field 'mZaojia'", EditText.class);
    target.mPeopleNum = Utils.findRequiredViewAsType(source, R.id.edit_people_num, "field 'mPeopleNum'", EditText.class);
    target.mCreateProjectThree = Utils.findRequiredViewAsType(source, R.id.create_project_three, "field 'mCreateProjectThree'", EditText.class);
    target.mDizhi = Utils.findRequiredViewAsType(source, R.id.dizhi, "field 'mDizhi'", EditText.class);
    target.mMiaoshuneirong = Utils.findRequiredViewAsType(source, R.id.miaoshuneirong, "field 'mMiaoshuneirong'", EditText.class);
    view = Utils.findRequiredView(source, R.id.wancheng, "field 'mWancheng' and method 'onViewClicked'");
    target.mWancheng = Utils.castView(view, R.id.wancheng, "field 'mWancheng'", TextView.class);
    view2131689987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // add_photo is bound as a RelativeLayout. Changing its tag in the layout to another container
    // type breaks this cast at runtime.
    view = Utils.findRequiredView(source, R.id.add_photo, "field 'mAddPhoto' and method 'onViewClicked'");
    target.mAddPhoto = Utils.castView(view, R.id.add_photo, "field 'mAddPhoto'", RelativeLayout.class);
    view2131689957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Four RelativeLayouts, the left and right views for start and end time, are bound with the
    // same find, cast, store and listen sequence.
    view = Utils.findRequiredView(source, R.id.img_start_time_left, "field 'mStartTimeLeft' and method 'onViewClicked'");
    target.mStartTimeLeft = Utils.castView(view, R.id.img_start_time_left, "field 'mStartTimeLeft'", RelativeLayout.class);
    view2131690588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_start_time_right, "field 'mStartTimeRight' and method 'onViewClicked'");
    target.mStartTimeRight = Utils.castView(view, R.id.img_start_time_right, "field 'mStartTimeRight'", RelativeLayout.class);
    view2131690590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_end_time_left, "field 'mEndTimeLeft' and method 'onViewClicked'");
    target.mEndTimeLeft = Utils.castView(view, R.id.img_end_time_left, "field 'mEndTimeLeft'", RelativeLayout.class);
    view2131690593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_end_time_right, "field 'mEndTimeRight' and method 'onViewClicked'");
    target.mEndTimeRight = Utils.castView(view, R.id.img_end_time_right, "field 'mEndTimeRight'", RelativeLayout.class);
    view2131690595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These containers and the title views only get fields, with no listeners, so taps on them
    // never reach onViewClicked.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_custom_title, "field 'mTitle'", TextView.class);
    target.mCreateProject = Utils.findRequiredViewAsType(source, R.id.ll_create_project, "field 'mCreateProject'", LinearLayout.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_lnclue_time, "field 'mTime'", LinearLayout.class);
    target.mLlProectTitle = Utils.findRequiredViewAsType(source, R.id.ll_project_title, "field 'mLlProectTitle'", LinearLayout.class);
    target.mLlNodeName = Utils.findRequiredViewAsType(source, R.id.ll_node_name, "field 'mLlNodeName'", LinearLayout.class);
    target.ll_project_three = Utils.findRequiredViewAsType(source, R.id.ll_project_three, "field 'll_project_three'", LinearLayout.class);
    target.ll_project_two = Utils.findRequiredViewAsType(source, R.id.ll_project_two, "field 'll_project_two'", LinearLayout.class);
    target.ll_project_one = Utils.findRequiredViewAsType(source, R.id.ll_project_one, "field 'll_project_one'", LinearLayout.class);
    target.titleRightImg = Utils.findRequiredViewAsType(source, R.id.img_title_right, "field 'titleRightImg'", ImageView.class);
    // The three delete views and the remark name view below share the one click handler with the
    // fields above.
    view = Utils.findRequiredView(source, R.id.tv_del_one, "field 'tv_del_one' and method 'onViewClicked'");
    target.tv_del_one = Utils.castView(view, R.id.tv_del_one, "field 'tv_del_one'", TextView.class);
    view2131689976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_two, "field 'tv_del_two' and method 'onViewClicked'");
    target.tv_del_two = Utils.castView(view, R.id.tv_del_two, "field 'tv_del_two'", TextView.class);
    view2131689980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_three, "field 'tv_del_three' and method 'onViewClicked'");
    target.tv_del_three = Utils.castView(view, R.id.tv_del_three, "field 'tv_del_three'", TextView.class);
    view2131689984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remarks_name, "field 'tv_remarks_name' and method 'onViewClicked'");
    target.tv_remarks_name = Utils.castView(view, R.id.tv_remarks_name, "field 'tv_remarks_name'", TextView.class);
    view2131689969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_remarks = Utils.findRequiredViewAsType(source, R.id.ll_remarks, "field 'll_remarks'", LinearLayout.class);
    // This view has a listener but no activity field. The stored reference taken next is the only
    // way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_modify_remark, "method 'onViewClicked'");
    view2131689970 = view;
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
    // Copied into a local before the field is cleared, so the remaining steps still reach the
    // activity after this.target becomes null.
    CreateActivity target = this.target;
    // A second call to unbind throws here instead of dereferencing stored views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view fields. After this, activity code that reads one of them without a
    // null check throws a NullPointerException.
    target.mCreateProjectAdd = null;
    target.mCreateProjectTxt1 = null;
    target.mQuancheng = null;
    target.mJiancheng = null;
    target.mQishiriqi = null;
    target.mQishishijian = null;
    target.mQishiriqiGroup = null;
    target.mZhongzhiriqi = null;
    target.mZhongzhishijian = null;
    target.mZhongzhiriqiGroup = null;
    target.mProjectOne = null;
    target.mProjecTwo = null;
    target.mProjectType = null;
    target.mProjectTitleName = null;
    target.mGuimo = null;
    target.mPeijectHint = null;
    target.mProjectNodeType = null;
    target.creatBanner = null;
    target.mZaojia = null;
    target.mPeopleNum = null;
    target.mCreateProjectThree = null;
    target.mDizhi = null;
    target.mMiaoshuneirong = null;
    target.mWancheng = null;
    target.mAddPhoto = null;
    target.mStartTimeLeft = null;
    target.mStartTimeRight = null;
    target.mEndTimeLeft = null;
    target.mEndTimeRight = null;
    target.mTitle = null;
    target.mCreateProject = null;
    target.mTime = null;
    target.mLlProectTitle = null;
    target.mLlNodeName = null;
    target.ll_project_three = null;
    target.ll_project_two = null;
    target.ll_project_one = null;
    target.titleRightImg = null;
    target.tv_del_one = null;
    target.tv_del_two = null;
    target.tv_del_three = null;
    target.tv_remarks_name = null;
    target.ll_remarks = null;

    // Each listener holds the activity through the captured target. Clearing the listener, then
    // the stored reference, stops the views from keeping the activity reachable after unbind.
    view2131690589.setOnClickListener(null);
    view2131690589 = null;
    view2131690587.setOnClickListener(null);
    view2131690587 = null;
    view2131690594.setOnClickListener(null);
    view2131690594 = null;
    view2131690592.setOnClickListener(null);
    view2131690592 = null;
    view2131689963.setOnClickListener(null);
    view2131689963 = null;
    view2131689966.setOnClickListener(null);
    view2131689966 = null;
    view2131689987.setOnClickListener(null);
    view2131689987 = null;
    view2131689957.setOnClickListener(null);
    view2131689957 = null;
    view2131690588.setOnClickListener(null);
    view2131690588 = null;
    view2131690590.setOnClickListener(null);
    view2131690590 = null;
    view2131690593.setOnClickListener(null);
    view2131690593 = null;
    view2131690595.setOnClickListener(null);
    view2131690595 = null;
    view2131689976.setOnClickListener(null);
    view2131689976 = null;
    view2131689980.setOnClickListener(null);
    view2131689980 = null;
    view2131689984.setOnClickListener(null);
    view2131689984 = null;
    view2131689969.setOnClickListener(null);
    view2131689969 = null;
    // The modify-remark view is cleared in this block, since no activity field above refers to it.
    view2131689970.setOnClickListener(null);
    view2131689970 = null;
  }
}

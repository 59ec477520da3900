/*
 * Connects TaskPlanActivity's view fields to layout views by id and routes clicks on eight of them
 * to the activity's single onViewClicked(View), which must tell them apart by the view it
 * receives. The constructor looks up each view under the source root and casts it to the field's
 * type. For each clickable view it also keeps the view in a private field, so unbind can detach
 * the listener later. unbind clears the activity's fields and those listeners, and it may run only
 * once per binding.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class TaskPlanActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private TaskPlanActivity target;

  /**
   * These keep the eight click-bound views so unbind can remove their listeners after the
   * activity's own fields are nulled. Views with no listener are not kept here.
   */
  private View startTimeLeftView;
  private View startTimeRightView;
  private View endTimeLeftView;
  private View endTimeRightView;
  private View commitView;
  private View startTimeView;
  private View endTimeView;
  private View addModelView;

  /**
   * Uses the window's decor view as the search root, so every id may sit anywhere in the
   * activity's window. The content view must already be set, or the lookups find nothing.
   */
  @UiThread
  public TaskPlanActivity_ViewBinding(TaskPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so lookups search only under source.
   */
  @UiThread
  public TaskPlanActivity_ViewBinding(final TaskPlanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. A missing id or a wrong type throws, and
    // the quoted description names the field in the error message.
    target.mStartTimeGroup = Utils.findRequiredViewAsType(source, R.id.qishiriqi_group, "field 'mStartTimeGroup'", LinearLayout.class);
    target.mEndTimeGroup = Utils.findRequiredViewAsType(source, R.id.zhongzhiriqi_group, "field 'mEndTimeGroup'", LinearLayout.class);
    // Finding and casting are separate steps here because the untyped view is also needed to
    // attach the listener and to store it for unbind.
    view = Utils.findRequiredView(source, R.id.img_start_time_left, "field 'mStartTimeLeft' and method 'onViewClicked'");
    target.mStartTimeLeft = Utils.castView(view, R.id.img_start_time_left, "field 'mStartTimeLeft'", RelativeLayout.class);
    startTimeLeftView = view;
    // DebouncingOnClickListener ignores a click that comes before a posted reset re-enables
    // clicks, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_start_time_right, "field 'mStartTimeRight' and method 'onViewClicked'");
    target.mStartTimeRight = Utils.castView(view, R.id.img_start_time_right, "field 'mStartTimeRight'", RelativeLayout.class);
    startTimeRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_end_time_left, "field 'mEndTimeLeft' and method 'onViewClicked'");
    target.mEndTimeLeft = Utils.castView(view, R.id.img_end_time_left, "field 'mEndTimeLeft'", RelativeLayout.class);
    endTimeLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_end_time_right, "field 'mEndTimeRight' and method 'onViewClicked'");
    target.mEndTimeRight = Utils.castView(view, R.id.img_end_time_right, "field 'mEndTimeRight'", RelativeLayout.class);
    endTimeRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit button shares the same handler; onViewClicked has to branch on ids such as
    // R.id.wancheng to act on it.
    view = Utils.findRequiredView(source, R.id.wancheng, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.wancheng, "field 'btnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_start_tie, "field 'mStartTime' and method 'onViewClicked'");
    target.mStartTime = Utils.castView(view, R.id.project_start_tie, "field 'mStartTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // duty, mCurrentTime, daysPercentShow, mTitle and mRvRoot get no listener, so no private View
    // field is kept for them.
    target.duty = Utils.findRequiredViewAsType(source, R.id.progress_allocation_progress, "field 'duty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.projrct_end_time, "field 'mEndTime' and method 'onViewClicked'");
    target.mEndTime = Utils.castView(view, R.id.projrct_end_time, "field 'mEndTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mCurrentTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_task, "field 'mAddModel' and method 'onViewClicked'");
    target.mAddModel = Utils.castView(view, R.id.tv_add_task, "field 'mAddModel'", TextView.class);
    addModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with this id must be an EditText or a subclass; a plain TextView in the layout
    // fails the cast and throws.
    target.daysPercentShow = Utils.findRequiredViewAsType(source, R.id.progress_time_progress, "field 'daysPercentShow'", EditText.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_custom_title, "field 'mTitle'", TextView.class);
    target.mRvRoot = Utils.findRequiredViewAsType(source, R.id.task_root_rv, "field 'mRvRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskPlanActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, while the local copy keeps the remaining steps
    // working.
    this.target = null;

    // Nulling the fields leaves the activity holding no bound views; any later use of these fields
    // in the activity sees null.
    target.mStartTimeGroup = null;
    target.mEndTimeGroup = null;
    target.mStartTimeLeft = null;
    target.mStartTimeRight = null;
    target.mEndTimeLeft = null;
    target.mEndTimeRight = null;
    target.btnCommit = null;
    target.mStartTime = null;
    target.duty = null;
    target.mEndTime = null;
    target.mCurrentTime = null;
    target.mAddModel = null;
    target.daysPercentShow = null;
    target.mTitle = null;
    target.mRvRoot = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer reach the activity through them.
    startTimeLeftView.setOnClickListener(null);
    startTimeLeftView = null;
    startTimeRightView.setOnClickListener(null);
    startTimeRightView = null;
    endTimeLeftView.setOnClickListener(null);
    endTimeLeftView = null;
    endTimeRightView.setOnClickListener(null);
    endTimeRightView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    addModelView.setOnClickListener(null);
    addModelView = null;
  }
}

/*
 * Connects HomePageFragment's fields to views found by id in a root view, and routes ten clickable
 * views to the fragment's onViewClicked. The constructor runs once with the fragment and its root.
 * Each required lookup throws if its id is missing or the view has the wrong type, so the layout
 * must contain every listed id. The clickable views are also kept in this object's own fields, so
 * that unbind can detach their listeners after clearing the fragment's fields. unbind may be
 * called only once.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.RoundProgressBar;
import elredor.yingdongkeji.com.threeti.View.newproject.AdvertSwitcher;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private HomePageFragment target;

  /**
   * One field for each clickable view, kept only so unbind can remove the click listener set on
   * it.
   */
  private View viewEntiretyScheduleBigRound;
  private View viewEntiretyScheduleSmallRound;
  private View viewPersonageScheduleBigRound;
  private View viewPersonageScheduleSmallRound;
  private View viewRlApproval;
  private View viewTvProjectSetting;
  private View viewOneAdvert;
  private View viewMsgCheck;
  private View viewMsgPulish;
  private View viewOneNodata;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step. The quoted text appears
    // only in the exception message when the view is absent or has the wrong type.
    target.mOveriew = Utils.findRequiredViewAsType(source, R.id.tv_overview, "field 'mOveriew'", TextView.class);
    View view;
    // For clickable views, the lookup and the cast are separate steps so that one View can be
    // stored, cast into the field and given a listener. The description also names the method, for
    // the error message.
    view = Utils.findRequiredView(source, R.id.entirety_schedule_big_round, "field 'mEntiretyScheduleBigRound' and method 'onViewClicked'");
    target.mEntiretyScheduleBigRound = Utils.castView(view, R.id.entirety_schedule_big_round, "field 'mEntiretyScheduleBigRound'", RoundProgressBar.class);
    viewEntiretyScheduleBigRound = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself after the
    // previous click. Otherwise it passes the clicked view on to the fragment's single
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.entirety_schedule_small_round, "field 'mEntiretyScheduleSmallRound' and method 'onViewClicked'");
    target.mEntiretyScheduleSmallRound = Utils.castView(view, R.id.entirety_schedule_small_round, "field 'mEntiretyScheduleSmallRound'", RoundProgressBar.class);
    viewEntiretyScheduleSmallRound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.personage_schedule_big_round, "field 'mPersonageScheduleBigRound' and method 'onViewClicked'");
    target.mPersonageScheduleBigRound = Utils.castView(view, R.id.personage_schedule_big_round, "field 'mPersonageScheduleBigRound'", RoundProgressBar.class);
    viewPersonageScheduleBigRound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.personage_schedule_small_round, "field 'mPersonageScheduleSmallRound' and method 'onViewClicked'");
    target.mPersonageScheduleSmallRound = Utils.castView(view, R.id.personage_schedule_small_round, "field 'mPersonageScheduleSmallRound'", RoundProgressBar.class);
    viewPersonageScheduleSmallRound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that are not clickable are only assigned to the fragment; this object keeps no
    // reference to them.
    target.mOperationGridView = Utils.findRequiredViewAsType(source, R.id.operation_grid_view, "field 'mOperationGridView'", GridView.class);
    target.mApproval = Utils.findRequiredViewAsType(source, R.id.btn_approval, "field 'mApproval'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_approval, "field 'rlApproval' and method 'onViewClicked'");
    target.rlApproval = Utils.castView(view, R.id.rl_approval, "field 'rlApproval'", RelativeLayout.class);
    viewRlApproval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLeftOne = Utils.findRequiredViewAsType(source, R.id.tv_left_one, "field 'tvLeftOne'", TextView.class);
    target.tvLeftTwo = Utils.findRequiredViewAsType(source, R.id.tv_left_two, "field 'tvLeftTwo'", TextView.class);
    target.tvRightOne = Utils.findRequiredViewAsType(source, R.id.tv_right_one, "field 'tvRightOne'", TextView.class);
    target.tvRightTwo = Utils.findRequiredViewAsType(source, R.id.tv_right_two, "field 'tvRightTwo'", TextView.class);
    target.tvChildtitleShow = Utils.findRequiredViewAsType(source, R.id.tv_childtitle_show, "field 'tvChildtitleShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_projectSetting, "field 'tvProjectSetting' and method 'onViewClicked'");
    target.tvProjectSetting = Utils.castView(view, R.id.tv_projectSetting, "field 'tvProjectSetting'", TextView.class);
    viewTvProjectSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These two switchers are bound without listeners, unlike mOneAdvert below, which forwards
    // clicks.
    target.mSysMsgAdvert = Utils.findRequiredViewAsType(source, R.id.switcher_system_tb, "field 'mSysMsgAdvert'", AdvertSwitcher.class);
    target.mChaneEventAdvert = Utils.findRequiredViewAsType(source, R.id.switcher_change_tb, "field 'mChaneEventAdvert'", AdvertSwitcher.class);
    view = Utils.findRequiredView(source, R.id.switcher_noticOne_tb, "field 'mOneAdvert' and method 'onViewClicked'");
    target.mOneAdvert = Utils.castView(view, R.id.switcher_noticOne_tb, "field 'mOneAdvert'", AdvertSwitcher.class);
    viewOneAdvert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.newIndex_check, "field 'mMsgCheck' and method 'onViewClicked'");
    target.mMsgCheck = Utils.castView(view, R.id.newIndex_check, "field 'mMsgCheck'", ImageView.class);
    viewMsgCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound without a listener, although it sits between the two clickable message views.
    target.mMsgCheckUnread = Utils.findRequiredViewAsType(source, R.id.mewIndex_unread_iv, "field 'mMsgCheckUnread'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.newIndex_publish, "field 'mMsgPulish' and method 'onViewClicked'");
    target.mMsgPulish = Utils.castView(view, R.id.newIndex_publish, "field 'mMsgPulish'", ImageView.class);
    viewMsgPulish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switcher_noticOne_noData_ll, "field 'mOneNodata' and method 'onViewClicked'");
    target.mOneNodata = Utils.castView(view, R.id.switcher_noticOne_noData_ll, "field 'mOneNodata'", LinearLayout.class);
    viewOneNodata = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This is the last lookup. If any earlier lookup threw, the constructor stopped there and
    // every later field was left unset.
    target.mIndexmsg_top_ll = Utils.findRequiredViewAsType(source, R.id.indexmsg_top_ll, "field 'mIndexmsg_top_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local and the field is nulled first, so a second unbind throws
    // IllegalStateException instead of clearing views twice.
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field on the fragment is set to null, so the fragment holds no views after
    // unbind.
    target.mOveriew = null;
    target.mEntiretyScheduleBigRound = null;
    target.mEntiretyScheduleSmallRound = null;
    target.mPersonageScheduleBigRound = null;
    target.mPersonageScheduleSmallRound = null;
    target.mOperationGridView = null;
    target.mApproval = null;
    target.rlApproval = null;
    target.tvLeftOne = null;
    target.tvLeftTwo = null;
    target.tvRightOne = null;
    target.tvRightTwo = null;
    target.tvChildtitleShow = null;
    target.tvProjectSetting = null;
    target.mSysMsgAdvert = null;
    target.mChaneEventAdvert = null;
    target.mOneAdvert = null;
    target.mMsgCheck = null;
    target.mMsgCheckUnread = null;
    target.mMsgPulish = null;
    target.mOneNodata = null;
    target.mIndexmsg_top_ll = null;

    // A completed constructor set every one of these fields. Each view loses its listener before
    // its reference is dropped, so no listener still points at the fragment.
    viewEntiretyScheduleBigRound.setOnClickListener(null);
    viewEntiretyScheduleBigRound = null;
    viewEntiretyScheduleSmallRound.setOnClickListener(null);
    viewEntiretyScheduleSmallRound = null;
    viewPersonageScheduleBigRound.setOnClickListener(null);
    viewPersonageScheduleBigRound = null;
    viewPersonageScheduleSmallRound.setOnClickListener(null);
    viewPersonageScheduleSmallRound = null;
    viewRlApproval.setOnClickListener(null);
    viewRlApproval = null;
    viewTvProjectSetting.setOnClickListener(null);
    viewTvProjectSetting = null;
    viewOneAdvert.setOnClickListener(null);
    viewOneAdvert = null;
    viewMsgCheck.setOnClickListener(null);
    viewMsgCheck = null;
    viewMsgPulish.setOnClickListener(null);
    viewMsgPulish = null;
    viewOneNodata.setOnClickListener(null);
    viewOneNodata = null;
  }
}

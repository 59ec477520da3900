/*
 * Looks up thirteen views of a NewScheduleFragment's layout and stores each in the matching
 * fragment field; unbind nulls them all again. No listeners are attached here, so the fragment
 * must wire any button or list behaviour itself after binding. Binding fails with an exception if
 * any id is missing or its view has an unexpected type.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.ScrollerScrollView;
import elredor.yingdongkeji.com.threeti.calendar.CalendarLayout;
import elredor.yingdongkeji.com.threeti.calendar.MCalenderDataView;
import elredor.yingdongkeji.com.threeti.utils.CircleImageView;

public class NewScheduleFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a second call.
     */
    private NewScheduleFragment target;

    /**
     * Runs on the UI thread; source must be the inflated layout root containing every id below.
     */
    @UiThread
    public NewScheduleFragment_ViewBinding(NewScheduleFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType combines the lookup and the cast, throwing IllegalStateException
        // that names the field when the id is absent or the view is the wrong class.
        target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.calendarDateView, "field 'mCalendarDateView'", MCalenderDataView.class);
        target.btnPreMonth = Utils.findRequiredViewAsType(source, R.id.btnPreMonth, "field 'btnPreMonth'", ImageButton.class);
        target.btnNextMonth = Utils.findRequiredViewAsType(source, R.id.btnNextMonth, "field 'btnNextMonth'", ImageButton.class);
        target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tvCurrentMonth, "field 'tvCurrentMonth'", TextView.class);
        target.logPlanAddCiv = Utils.findRequiredViewAsType(source, R.id.log_plan_add_civ, "field 'logPlanAddCiv'", CircleImageView.class);
        target.scheduleCalendarLayout = Utils.findRequiredViewAsType(source, R.id.schedule_CalendarLayout, "field 'scheduleCalendarLayout'", CalendarLayout.class);
        target.myScheduleHeadIv = Utils.findRequiredViewAsType(source, R.id.mySchedule_head_iv, "field 'myScheduleHeadIv'", ImageView.class);
        target.myScheduleLl = Utils.findRequiredViewAsType(source, R.id.mySchedule_ll, "field 'myScheduleLl'", LinearLayout.class);
        target.myScheduleListRv = Utils.findRequiredViewAsType(source, R.id.mySchedule_list_rv, "field 'myScheduleListRv'", RecyclerView.class);
        target.otherScheduleListRv = Utils.findRequiredViewAsType(source, R.id.otherSchedule_list_rv, "field 'otherScheduleListRv'", RecyclerView.class);
        // The field is scrollView but the layout id is newSchedule_scrollView; renaming either
        // side must keep this pairing.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.newSchedule_scrollView, "field 'scrollView'", ScrollerScrollView.class);
        target.otherShedule_tv = Utils.findRequiredViewAsType(source, R.id.otherShedule_tv, "field 'otherShedule_tv'", TextView.class);
        // Likewise the field other_noData_ll maps to the id otherSchedule_noData_ll.
        target.other_noData_ll = Utils.findRequiredViewAsType(source, R.id.otherSchedule_noData_ll, "field 'other_noData_ll'", LinearLayout.class);
    }

    /**
     * Callable once; a second call throws because target was already set to null.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewScheduleFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field bound above is cleared here, so a field added to the constructor needs a
        // matching line in this list.
        target.mCalendarDateView = null;
        target.btnPreMonth = null;
        target.btnNextMonth = null;
        target.tvCurrentMonth = null;
        target.logPlanAddCiv = null;
        target.scheduleCalendarLayout = null;
        target.myScheduleHeadIv = null;
        target.myScheduleLl = null;
        target.myScheduleListRv = null;
        target.otherScheduleListRv = null;
        target.scrollView = null;
        target.otherShedule_tv = null;
        target.other_noData_ll = null;
    }
}

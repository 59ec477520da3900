package elredor.yingdongkeji.com.threeti.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds the day cells of one month page: six full weeks (42 cells), Sunday first. The days
 * before the 1st come from the month before (mothFlag -1), the days after the last from the month
 * after (mothFlag 1); the month's own days have mothFlag 0.
 */
public class CalendarFactory {

    /**
     * month may lie outside 1..12 (the month pager counts on from today's month): 13 is January
     * of the next year, 0 December of the year before.
     */
    public static List<CalendarBean> getMonthOfDayList(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar rolls an out-of-range month over into the year.
        calendar.set(year, month - 1, 1);
        int firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        calendar.add(Calendar.DAY_OF_MONTH, -firstWeekday);

        int shownMonth = Math.floorMod(month - 1, 12) + 1;
        List<CalendarBean> list = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            CalendarBean bean = new CalendarBean(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            if (bean.moth == shownMonth) {
                bean.mothFlag = 0;
            } else {
                bean.mothFlag = i < 7 ? -1 : 1;
            }
            list.add(bean);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}

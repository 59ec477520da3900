/*
 * Callback that receives the CalendarTopView whose layout changed.
 */
package elredor.yingdongkeji.com.threeti.calendar;

public interface CaledarTopViewChangeListener {
	void onLayoutChange(CalendarTopView topView);
}

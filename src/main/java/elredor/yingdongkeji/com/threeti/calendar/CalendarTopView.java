/*
 * Contract for a top calendar view that exposes a layout-change listener, the selected cell's
 * coordinates and the row height.
 */
package elredor.yingdongkeji.com.threeti.calendar;

/**
 * 用于取得顶部日历视图
 */

public interface CalendarTopView {
	public void setCaledarTopViewChangeListener(
			CaledarTopViewChangeListener listener);

	public int[] getCurrentSelectPositon();

	int getItemHeight();

}

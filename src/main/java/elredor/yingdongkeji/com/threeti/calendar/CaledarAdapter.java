/*
 * Contract for producing the view of one calendar cell from its CalendarBean, given the parent and
 * an optional convertView.
 */
package elredor.yingdongkeji.com.threeti.calendar;

import android.view.View;
import android.view.ViewGroup;

public interface CaledarAdapter{
	View getView(View convertView, final ViewGroup parent, final CalendarBean bean);
}

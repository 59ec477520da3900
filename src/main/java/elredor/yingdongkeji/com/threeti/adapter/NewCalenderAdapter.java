/*
 * Supplies the day cells for a calendar widget through the CaledarAdapter interface. Each cell is
 * inflated once at a fixed ScreenUtils.px(30) width and height. It then shows the day number for
 * days of the shown month and is hidden for all other days.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;

import elredor.yingdongkeji.com.threeti.Bean.ScheduleCalenderBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.calendar.CaledarAdapter;
import elredor.yingdongkeji.com.threeti.calendar.CalendarBean;
import elredor.yingdongkeji.com.threeti.utils.ScreenUtils;

public class NewCalenderAdapter implements CaledarAdapter{

    private ArrayList<ScheduleCalenderBean> list;

    /**
     * Stores the schedule list by reference.
     */
    public void setData(ArrayList<ScheduleCalenderBean> data) {
        this.list = data;
    }


    @Override
    public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
        // The size is set only when a cell is first inflated; reused cells keep the params they
        // already have.
        if (convertView == null){
            convertView =  LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_calendar_view,null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScreenUtils.px(30),ScreenUtils.px(30));
            convertView.setLayoutParams(params);
        }

        TextView nongliTV = (TextView) convertView.findViewById(R.id.text);

        ImageView markImg = (ImageView) convertView.findViewById(R.id.logplan_unread_iv);
        LogUtils.i("\u65e5\u5386item:" + bean.day + "---");

        // A nonzero mothFlag marks a day outside the shown month. The cell becomes INVISIBLE
        // rather than GONE, so it still takes its place in the grid.
        if (bean.mothFlag != 0) {
            nongliTV.setTextColor(0xff9299a1);
            nongliTV.setText("");

            convertView.setVisibility(View.INVISIBLE);
        } else {
            // Visibility and colour are set in both branches because a cell can be reused for an
            // in-month day after an out-of-month day, and the reverse.
            convertView.setVisibility(View.VISIBLE);
            nongliTV.setTextColor(0xff444444);
            nongliTV.setText(""+bean.day);
        }
        return convertView;
    }
}

/*
 * Renders one month as a seven-column grid of day cells and tracks a single selected cell. setData
 * replaces the day list and resets the selection; on the today page it also reports today's cell
 * to the click listener. setItemData merges schedule entries into the same list through
 * ListDataUtils. Each bind draws a cell from its bean's viewStatus, today status, read flag and
 * log flag. A tap clears every bean's viewStatus, marks the tapped bean selected and read,
 * notifies the listener and redraws. selectPostion is shared by binding, clicks, setSelectedDay
 * and the getters the pager uses to read the selection.
 */
package elredor.yingdongkeji.com.threeti.calendar;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;

import java.util.Date;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.ScheduleCalenderBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ListDataUtils;
import elredor.yingdongkeji.com.threeti.utils.ScreenUtils;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;

public class MCalenderView extends RecyclerView {
	private Context context;
	private MyCalenderAdapter adapter;
	/**
	 * Day beans for the grid; the adapter, the click handler and setSelectedDay all change this
	 * same list.
	 */
	private List<CalendarBean> data;
	private int raw;
	private OnItemClickListener onItemClickListener;
	private boolean isToday;
	/**
	 * 默认50px
	 */
	private int itemHeight = 50;

	private List<ScheduleCalenderBean> calenderBeanList;
	/**
	 * Adapter position of the selected cell, or -1 when none is selected. It is set by binding a
	 * bean with viewStatus 1, by clicks and by setSelectedDay.
	 */
	private int selectPostion = -1;
	/**
	 * Today's year, month and day at construction, compared against the beans in setData.
	 */
	private final int[] currentMonth;


	public MCalenderView(Context context,int raw) {
		super(context);
		this.context=context;
		this.raw=raw;
		// Seven columns, so each row of the grid holds one week.
		setLayoutManager(new GridLayoutManager(context,7));
		adapter=new MyCalenderAdapter();
		setAdapter(adapter);
		currentMonth= TimeUtils.getYMD(new Date());
	}

	/**
	 * 设置item数据
	 * @param calenderBeanList
	 */
	public void setItemData(List<ScheduleCalenderBean> calenderBeanList){
		this.calenderBeanList=calenderBeanList;
		// makeDateToUser receives the current day list, and its result replaces that list before
		// the grid redraws.
		data=ListDataUtils.makeDateToUser(calenderBeanList,data);
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}
	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}


	public void setData(List<CalendarBean> data,boolean isToday) {
		// The previous day list is emptied before the new one is installed. The selection is reset
		// so that no earlier cell stays selected.
		if(this.data!=null){
			this.data.clear();
		}
		this.isToday=isToday;

		selectPostion = -1;

		this.data = ListDataUtils.setDayData(data,isToday,selectPostion);
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}

		if(onItemClickListener!=null){
			boolean needRequest=false;
			CalendarBean todaybean=null;
			int pos=0;
			// Scans the supplied list for today's date; if several beans match, the last one wins.
			// The callback fires, with a null view, only on the page flagged isToday, which
			// selects today automatically.
			for(int i=0;i<data.size();i++){
				CalendarBean bean=data.get(i);

				if(bean.year==currentMonth[0]&&bean.moth==currentMonth[1]&&bean.day==currentMonth[2]){
					needRequest=true;
					todaybean=bean;
					pos=i;
				}
			}

			if(isToday&&needRequest&&todaybean!=null){
				onItemClickListener.onItemClick(null, pos, todaybean);
			}
		}
	}

	public int getItemHeight() {
		// With a context, reads dimension x50 and also stores it in itemHeight; otherwise returns
		// ScreenUtils.px(30).
		return context==null? ScreenUtils.px(30.0F):(itemHeight= (int) context.getResources().getDimension(R.dimen.x50));
	}

	class MyCalenderHolder extends RecyclerView.ViewHolder {
		private TextView text;
		private ImageView image;
		public MyCalenderHolder(View itemView) {
			super(itemView);
			text= (TextView) itemView.findViewById(R.id.text);
			image= (ImageView) itemView.findViewById(R.id.logplan_unread_iv);
		}
	}

	private class MyCalenderAdapter extends RecyclerView.Adapter<MyCalenderHolder>{
		@Override
		public MyCalenderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view=View.inflate(parent.getContext(),R.layout.item_calendar_view,null);
			return new MyCalenderHolder(view);
		}

		@Override
		public void onBindViewHolder(MyCalenderHolder holder, final int position) {
			if(data!=null){
				final CalendarBean calendarBean = data.get(position);
				if(calendarBean!=null){

					// Cells with a nonzero mothFlag are hidden with INVISIBLE, so they keep their
					// grid slot and the weekday columns stay aligned.
					if(calendarBean.mothFlag!=0){
						holder.itemView.setVisibility(View.INVISIBLE);
					}else{
						holder.itemView.setVisibility(View.VISIBLE);

						if (calendarBean.isRead()){
							holder.image.setVisibility(View.INVISIBLE);
						}else{
							holder.image.setVisibility(View.VISIBLE);
						}

						// viewStatus 1 draws the selected style and records this position, so
						// selectPostion follows whichever selected bean was bound last.
						if(calendarBean.getViewStatus()==1){
							holder.text.setBackgroundResource(R.drawable.shape_schedule_true);
							holder.text.setTextColor(getResources().getColor(R.color.white));
							selectPostion = position;
							if(calendarBean.getStatusOfToday()==1){
								holder.text.setTextSize(getResources().getDimension(R.dimen.x7));
								holder.text.setText("今天");
							}else{
								holder.text.setTextSize(getResources().getDimension(R.dimen.x8));
								holder.text.setText("" + calendarBean.day);
							}
						}else{
							holder.text.setBackgroundResource(R.color.transparent);

							// For unselected cells, statusOfToday 1 shows 今天 in blue, 0 uses gray
							// and any other value uses black; hasLog adds a background marker.
							if(calendarBean.getStatusOfToday()==1){
								holder.text.setTextColor(getResources().getColor(R.color.textcolor_blue));
								holder.text.setTextSize(getResources().getDimension(R.dimen.x7));
								holder.text.setText("今天");
								if(calendarBean.isHasLog()){
									holder.text.setBackgroundResource(R.drawable.shape_schedule_haslog_after);
								}
							}else if(calendarBean.getStatusOfToday()==0){
								if(calendarBean.isHasLog()){
									holder.text.setBackgroundResource(R.drawable.shape_schedule_haslog_pre);
								}
								holder.text.setTextColor(getResources().getColor(R.color.new_text_gray));
								holder.text.setTextSize(getResources().getDimension(R.dimen.x8));
								holder.text.setText("" + calendarBean.day);
							}else{
								if(calendarBean.isHasLog()){
									holder.text.setBackgroundResource(R.drawable.shape_schedule_haslog_after);
								}
								holder.text.setTextSize(getResources().getDimension(R.dimen.x8));
								holder.text.setTextColor(getResources().getColor(R.color.black));
								holder.text.setText("" + calendarBean.day);
							}

						}
					}
					holder.itemView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// All beans are reset before the tapped one is marked, which keeps at
							// most one bean selected. The statuses change before
							// notifyDataSetChanged, so the redraw shows them.
							for (CalendarBean bean:data){
								bean.setViewStatus(-1);
							}

							selectPostion=position;
							if(data.get(position).getViewStatus()!=1){
								data.get(position).setViewStatus(1);
							}

							if (!data.get(position).isRead()){
								//当前位置没读过
								data.get(position).setRead(true);
							}

							if(onItemClickListener!=null){
								// calendarBean was captured when the cell was bound, so it is the
								// bean that held this position at bind time.
								onItemClickListener.onItemClick(v,position,calendarBean);
							}
							notifyDataSetChanged();
						}
					});
				}
			}
		}

		@Override
		public int getItemCount() {
			return data==null?0:data.size();
		}
	}




	/**
	 * onItemClick may receive a null view when setData reports today. onPageChange gets the year
	 * and moth of the selected bean on the newly shown page.
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, int postion, CalendarBean bean);
		void onPageChange(int currentYear,int month);
	}


	public Object[] getSelect() {
		// Returns the view, position and bean when the selection lies within both the child count
		// and the list; otherwise returns three nulls, which the pager's null checks rely on.
		if (selectPostion >= 0 && getChildCount() > selectPostion && data.size() > selectPostion)
			return new Object[]{getChildAt(selectPostion), selectPostion, data.get(selectPostion)};
		return new Object[3];
	}

	public int[] getSelectPostion() {
		Rect rect = new Rect();
		try {
			// With no selection, getChildAt returns null and the resulting exception is caught,
			// leaving rect all zeros.
			getChildAt(selectPostion).getHitRect(rect);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Values are returned as left, top, right, top; the fourth value repeats top.
		return new int[]{rect.left, rect.top, rect.right, rect.top};
	}


	public void setSelectedDay(int day){
		if(day<1){
			day=1;
		}
		LogUtils.e(day);
		// That day of the current month is highlighted and its grid position stored. Values below
		// 1 become 1.
		selectPostion=-1;
		for(int i=0;data!=null&&i<data.size();i++){
			CalendarBean bean=data.get(i);
			bean.setViewStatus(-1);
			// Only beans with mothFlag 0 can match, so hidden cells with the same day number are
			// skipped. If none matches, selectPostion stays -1 and no cell is highlighted.
			if(bean.mothFlag==0&&bean.day==day){
				bean.setViewStatus(1);
				selectPostion=i;
			}
		}
		adapter.notifyDataSetChanged();
	}
}

/*
 * Shows a month calendar that pages sideways: a ViewPager of 480 pages where the middle page, 240,
 * is the month current at construction, and each step left or right moves one month. The inner
 * adapter builds MCalenderView grids on demand, reuses pages from a cache of removed ones, and
 * indexes live pages by position in views so that selection, user data and jumps can reach the
 * page on screen. When a page is selected, its stored selection is forwarded to the item-click
 * listener. The pager's height follows the first child's measured height.
 */
package elredor.yingdongkeji.com.threeti.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.ScheduleCalenderBean;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;

public class MCalenderDataView extends ViewPager implements CalendarTopView {
	/**
	 * Attached pages keyed by pager position. Entries are added in instantiateItem and removed in
	 * destroyItem, so a lookup for a page that is not built returns null.
	 */
	HashMap<Integer, MCalenderView> views = new HashMap<>();
	/**
	 * The page instantiated most recently, which need not be the one on screen; used only as a
	 * fallback.
	 */
	private MCalenderView view;
	private MCalenderView.OnItemClickListener onItemClickListener;
	private PagerAdapter pagerAdapter;
	private int calendarItemHeight = 0;
	private CaledarTopViewChangeListener mCaledarLayoutChangeListener;
	private int pageCount = 480;
	/**
	 * Pages removed by destroyItem, reused first-in-first-out by instantiateItem so that scrolling
	 * does not build a new grid for every month.
	 */
	private LinkedList<MCalenderView> cache = new LinkedList<>();

	public MCalenderDataView(Context context) {
		this(context, null);
	}
	/**
	 * Today's year, month and day at index 0, 1 and 2; the month of every page is computed
	 * relative to dateArr[1].
	 */
	private final int[] dateArr;
	public MCalenderDataView(Context context, AttributeSet attrs) {
		super(context, attrs);

		dateArr= TimeUtils.getYMD(new Date());
		init();
		// init must run before initData, because setCurrentItem needs the adapter to be set.
		initData();
	}
	public void setUserData(List<ScheduleCalenderBean>calenderBeanList){
		// Schedule data goes only to the page at the current position; with no attached pages the
		// call does nothing.
		if(views==null||views.size()<1){
			return;
		}
		int currentItem = getCurrentItem();
		if(currentItem >= 0){
			MCalenderView mCalenderView = views.get(currentItem);
			if(mCalenderView!=null){
				mCalenderView.setItemData(calenderBeanList);
			}
		}else {
			if (view != null) {
				view.setItemData(calenderBeanList);
			}
		}
	}

	public void setOnItemClickListener(MCalenderView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int calendarHeight = 0;
		if (getAdapter() != null) {
			// The pager takes its exact height from the first child page, or 0 before any page
			// exists, and caches that page's row height for getItemHeight.
			MCalenderView view = (MCalenderView) getChildAt(0);
			if (view != null) {
				calendarHeight = view.getMeasuredHeight();
				calendarItemHeight = view.getItemHeight();
			}
		}
		setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(calendarHeight, MeasureSpec.EXACTLY));
	}

	private void init() {
		setOffscreenPageLimit(0);
		pagerAdapter = new MPagerAfdapter();
		setAdapter(pagerAdapter);
	}

	private void initData() {
		// Starts on page 240 of 480, the month of dateArr, leaving 240 months, or 20 years, on
		// either side.
		setCurrentItem(pageCount / 2, false);
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				if (onItemClickListener != null) {
					MCalenderView view = views.get(position);
					if (view != null) {
						// The new page's current selection is reported as if it had been clicked,
						// then its year and month go to onPageChange. getSelect returns nulls when
						// nothing is selected, so the null checks decide which calls happen.
						Object[] obs = view.getSelect();
						if (obs != null) {
							if (obs[0] != null && obs[1] != null && obs[2] != null)
								onItemClickListener.onItemClick((View) obs[0], (int) obs[1], (CalendarBean) obs[2]);
							if (obs[2] != null)
								onItemClickListener.onPageChange(((CalendarBean) obs[2]).year, ((CalendarBean) obs[2]).moth);
						}
					}
				}
			}
		});
	}


	private class MPagerAfdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageCount;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public Object instantiateItem(ViewGroup container, int position) {
			if (!cache.isEmpty())
				view = cache.removeFirst();
			else
				view = new MCalenderView(container.getContext(), 6);
			view.setOnItemClickListener(onItemClickListener);
			// The page's month is dateArr[1] + position - 240. With today in month 5, position 241
			// asks for month 6 and position 228 asks for month -7, both with dateArr[0] as the
			// year. Only the centre page is flagged as today.
			view.setData(CalendarFactory.getMonthOfDayList(dateArr[0], dateArr[1] + position - (pageCount / 2)), position== pageCount / 2);
			container.addView(view);
			views.put(position, view);
			return view;
		}

		/**
		 * Detached pages go to the cache and leave views, so views holds only live positions.
		 */
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
			cache.addLast((MCalenderView) object);
			views.remove(position);
		}
	}

	@Override
	public int[] getCurrentSelectPositon() {
		MCalenderView view = views.get(getCurrentItem());
		if (view == null) {
			view = (MCalenderView) getChildAt(0);
		}
		// Falls back to the first child when the current position is not in views, and to four
		// zeros when there is no page at all.
		return view != null ? view.getSelectPostion() : new int[4];
	}

	@Override
	public int getItemHeight() {
		return calendarItemHeight;
	}

	public void setCaledarTopViewChangeListener(CaledarTopViewChangeListener listener) {
		this.mCaledarLayoutChangeListener = listener;

	}

	public MCalenderView getView() {
		return view;
	}

	public void jumpToMonth(int years, int month,int currentYear,int currentMonth,int ... day) {
		if(years>0&&month>0&&currentYear>0&&currentMonth>0) {
			int mNums=getCurrentItem();
			// The month shown by the current page, counted from dateArr's year, so it runs past 12
			// or below 1 away from the centre page.
			int mcurrent=dateArr[1] + mNums - (pageCount / 2);
			if(years!=currentYear||month!=mcurrent){
				int yNums=years-currentYear;
				int mNo=month-mcurrent;
				// The target position moves by whole years plus the month gap. If page 240 shows
				// month 5, jumping to month 2 of the next year gives 240 + 12 - 3 = 249.
				mNums+=yNums*12+mNo;

				LogUtils.e("跳转日期："+years+"-"+month+"|||"+currentYear+"--"+currentMonth+"==="+getCurrentItem());
				LogUtils.e("跳转日期："+"计算结果："+yNums+"-"+mNo+"|||跳转的postion："+mNums);

				// Targets outside 0..479 are ignored.
				if (mNums >= 0&&mNums<pageCount){
					if(day!=null&&day.length>0){
						// Only the first day argument is used, and it takes effect only if the
						// target page already exists in views.
						setCurrentItem(mNums);
						// Applies to the target page, if it has been built.
						MCalenderView target = views.get(mNums);
						if (target != null) {
							target.setSelectedDay(day[0]);
						}
					}else{
						setCurrentItem(mNums);
					}
				}
			}
		}
	}

}

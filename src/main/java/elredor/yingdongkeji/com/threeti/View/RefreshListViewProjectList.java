/*
 * Pull-to-refresh and load-more ListView. A header and a footer are inflated, measured and hidden
 * by giving each a negative top padding equal to its own height, and they are revealed by moving
 * that padding toward zero. onTouchEvent moves the header through the PULL_REFRESH,
 * RELEASE_REFRESH and REFRESHING states and calls onPullDownRefresh on release.
 * onScrollStateChanged reveals the footer and calls onLoadMore when scrolling stops at the end.
 * The owner must call completeRefresh when its work finishes, and item clicks reach
 * OnRefreshListener.itemClick only after a touch that ended exactly where it began.
 */
package elredor.yingdongkeji.com.threeti.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import elredor.yingdongkeji.com.threeti.R;

/*
* 项目管理里面的下拉加载刷新，上拉加载样式
* */
public class RefreshListViewProjectList extends ListView implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    private View headerView;/*下拉刷新视图*/
    private View footerView;/*上拉加载视图*/
    private View loadMore;/*上拉加载视图*/
    private ImageView iv_arrow;
    private ProgressBar progressBarFoot;
    private ProgressBar pb_rotate;
    private TextView tv_refresh_state;
    private TextView tv_refresh_time;
    private RotateAnimation upAnim;
    private RotateAnimation downAnim;
    /**
     * Natural height measured in initHeaderView; the header is hidden at padding -headerHeight and
     * fully shown at 0.
     */
    private int headerHeight;//头布局的高度
    /**
     * Natural height of the footer, used for hiding and showing it in the same way as
     * headerHeight.
     */
    int footerHeight;
    /**
     * Y of the last ACTION_DOWN; the pull distance in ACTION_MOVE is measured from here.
     */
    private float downY;
    private OnRefreshListener listener;/*上拉加载，下拉刷新接口*/

    private final int PULL_REFRESH = 1;    // 下拉刷新
    private final int RELEASE_REFRESH = 2; // 松开刷新
    private final int REFRESHING = 3;      // 刷新中
    /**
     * Only onTouchEvent and completeRefresh change this value; refreshHeareView draws it into the
     * header.
     */
    private int mState = PULL_REFRESH;      // 当前状态

    /**
     * Set when onLoadMore fires and cleared by completeRefresh. While it is true no second load
     * starts, and completeRefresh resets the footer instead of the header.
     */
    private boolean isLoadingMore = false;/*是否正在加载更多*/
    private GestureDetector mGestureDetector;
    /**
     * firstX/lastX and downY/lasrY are compared on ACTION_UP to tell a tap from a drag.
     */
    private float firstX;
    private float lastX;
    private float lasrY;

    private int scroState = 0; // 为 0 时才响应条目点击

    private boolean IS_MOVE = false; // 抬起时位置未变则为 true，允许响应条目点击

    /**
     * When false, onScrollStateChanged never starts a load, so onLoadMore stops firing.
     */
    public void setisCanLoadMore(boolean isCanLoadMore) {
        this.isCanLoadMore = isCanLoadMore;
    }

    private boolean isCanLoadMore = true;

    public RefreshListViewProjectList(Context context) {
        super(context);
        init();
    }

    public RefreshListViewProjectList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshListViewProjectList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The list listens to its own scroll state so it can detect when scrolling stops at the
        // end.
        setOnScrollListener(this);

        initAnim();
        initHeaderView();
        initFooterView();
    }

    private void initFooterView() {
        footerView = View.inflate(getContext(), R.layout.refreshlist_footer_project, null);

        // A zero MeasureSpec is UNSPECIFIED, so the footer reports the height its content wants
        // with no limit from a parent.
        footerView.measure(0, 0);

        footerHeight = footerView.getMeasuredHeight();

        // A negative top padding of its full height pulls the footer out of sight while it stays
        // in the list as a row.
        footerView.setPadding(footerView.getPaddingLeft(), -footerHeight, footerView.getPaddingRight(), footerView.getPaddingBottom());

        progressBarFoot = (ProgressBar) footerView.findViewById(R.id.pb_rotate_foot);

        addFooterView(footerView);

    }

    private void initHeaderView() {
        headerView = View.inflate(getContext(), R.layout.refreshlist_header_project, null);

        iv_arrow = (ImageView) headerView.findViewById(R.id.iv_arrow);
        pb_rotate = (ProgressBar) headerView.findViewById(R.id.pb_rotate);
        tv_refresh_state = (TextView) headerView.findViewById(R.id.tv_refresh_state);
        tv_refresh_time = (TextView) headerView.findViewById(R.id.tv_refresh_time);
        headerView.measure(0, 0);/*通知系统去测量headerview*/

        headerHeight = headerView.getMeasuredHeight();

        headerView.setPadding(headerView.getPaddingLeft(), -headerHeight, headerView.getPaddingRight(), headerView.getPaddingBottom());/*设置 -headerHeight 已经隐藏不见*/

        addHeaderView(headerView);
    }

    /**
     * upAnim rotates the arrow from 0 to -180 degrees and downAnim from -180 to -360, both about
     * the arrow's centre. fillAfter keeps the end angle, so alternating the two flips the arrow
     * back and forth without a jump.
     */
    private void initAnim() {
        upAnim = new RotateAnimation(0f, -180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        upAnim.setDuration(350);
        upAnim.setFillAfter(true);

        downAnim = new RotateAnimation(-180f, -360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        downAnim.setDuration(350);
        downAnim.setFillAfter(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lasrY = ev.getY();
                firstX = lastX;
                downY = lasrY;
                break;
            case MotionEvent.ACTION_UP:
                lastX = ev.getX();
                lasrY = ev.getY();
                // Only a touch with no movement at all counts as a tap. It sets IS_MOVE and
                // registers this view as its own item-click listener so onItemClick can pass the
                // click on; any movement, even one pixel, clears IS_MOVE and blocks the click.
                if (lastX - firstX == 0 && lasrY - downY == 0) {
                    IS_MOVE = true;
                    setOnItemClickListener(this);
                } else {
                    IS_MOVE = false;
                    // Releasing past the threshold locks the header fully open at padding 0 and
                    // fires onPullDownRefresh; releasing short of it hides the header again.
                    if (mState == RELEASE_REFRESH) {
                        mState = REFRESHING;

                        refreshHeareView();
                        headerView.setPadding(headerView.getPaddingLeft(), 0, headerView.getPaddingRight(), headerView.getPaddingBottom());
                        if (listener != null) {
                            listener.onPullDownRefresh();
                        }
                    } else {
                        headerView.setPadding(headerView.getPaddingLeft(), -headerHeight, headerView.getPaddingRight(), headerView.getPaddingBottom());
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = ev.getY();

                float detaY = moveY - downY;
                // The padding follows the finger. With headerHeight 120, a 50 px drag gives -70
                // and the state stays PULL_REFRESH; a 150 px drag gives 30, which crosses 0 and
                // switches to RELEASE_REFRESH.
                int newPanddingTop = (int) (-headerHeight + detaY);

                // Pulling applies only when the list is at its top and the finger has moved down;
                // otherwise the event falls through to normal ListView scrolling.
                if (newPanddingTop >= -headerHeight && getFirstVisiblePosition() == 0) {
                    headerView.setPadding(headerView.getPaddingLeft(), newPanddingTop, headerView.getPaddingRight(), headerView.getPaddingBottom());
                    if (newPanddingTop >= 0 && mState == PULL_REFRESH) {
                        mState = RELEASE_REFRESH;

                        refreshHeareView();

                        return true;// 不要让ListView系统生成的事件了
                    } else if (newPanddingTop < 0 && mState == RELEASE_REFRESH) {
                        mState = PULL_REFRESH;

                        refreshHeareView();
                    }
                    return true;// 不要让ListView系统生成的事件了
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Draws mState into the header text, arrow and spinner. It is called only on a state change,
     * so each arrow animation starts once per transition.
     */
    private void refreshHeareView() {
        switch (mState) {
            case PULL_REFRESH:
                tv_refresh_state.setText("下拉刷新");
                iv_arrow.startAnimation(downAnim);
                break;

            case RELEASE_REFRESH:
                tv_refresh_state.setText("松开刷新");
                iv_arrow.startAnimation(upAnim);
                break;

            // The spinner replaces the arrow; completeRefresh later restores the arrow and hides
            // the spinner.
            case REFRESHING:
                pb_rotate.setVisibility(VISIBLE);
                iv_arrow.clearAnimation();
                iv_arrow.setVisibility(INVISIBLE);
                tv_refresh_state.setText("刷新中");
                break;

            default:
                break;
        }
    }

    /**
     * Hides the footer but leaves isLoadingMore as it is, unlike completeRefresh.
     */
    public void completeRefresh1() {
        footerView.setPadding(footerView.getPaddingLeft(), -footerHeight, footerView.getPaddingRight(), footerView.getPaddingBottom());
    }

    /**
     * Puts the footer back into its loading look (spinner plus "-加载中-" text) after showFootView
     * has changed it; the footer padding is left unchanged.
     */
    public void reSetShow() {
        /*显示加载中状态*/
        TextView loadMore = (TextView) footerView.findViewById(R.id.tv_load_more_project);
        loadMore.setTextColor(getResources().getColor(R.color.light_black));
        footerView.findViewById(R.id.pb_rotate_foot).setVisibility(VISIBLE);
        loadMore.setVisibility(VISIBLE);
        loadMore.setText("-加载中-");
    }

    /**
     * Call this once the work started by onLoadMore or onPullDownRefresh has finished.
     * isLoadingMore decides which one is ended, so a pending load-more footer is reset before the
     * header is.
     */
    public void completeRefresh() {
        if (isLoadingMore) {/*重置上拉刷新*/
            footerView.setPadding(footerView.getPaddingLeft(), -footerHeight, footerView.getPaddingRight(), footerView.getPaddingBottom());
            isLoadingMore = false;
        } else {/*重置下拉刷新*/

            headerView.setPadding(headerView.getPaddingLeft(), -headerHeight, headerView.getPaddingRight(), headerView.getPaddingBottom());
            mState = PULL_REFRESH;

            tv_refresh_state.setText("下拉刷新");
            pb_rotate.setVisibility(INVISIBLE);
            iv_arrow.setVisibility(VISIBLE);
        }
    }

    private String formatCurrentTime() {
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }

    public interface OnRefreshListener {
        void onLoadMore();

        void onPullDownRefresh();

        void itemClick(AdapterView<?> adapterView, View view, int i, long l);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position i comes from ListView and counts the header row, so the first adapter row
        // arrives as 1.
        if (scroState == 0 && IS_MOVE && listener != null) {
            listener.itemClick(adapterView, view, i, l);
        }
    }

    /**
     * Both branches keep the footer visible at padding 0 and hide its spinner. true shows the
     * "-没有更多内容了-" end text, while false hides the text too and leaves an empty footer.
     */
    public void showFootView(boolean flag) {
        if (flag) {
            footerView.setPadding(footerView.getPaddingLeft(), 0, footerView.getPaddingRight(), footerView.getPaddingBottom());
            TextView loadMore = (TextView) footerView.findViewById(R.id.tv_load_more_project);
            loadMore.setTextColor(getResources().getColor(R.color.light_black));
            footerView.findViewById(R.id.pb_rotate_foot).setVisibility(GONE);
            loadMore.setVisibility(VISIBLE);
            loadMore.setText("-没有更多内容了-");
        } else {
            footerView.setPadding(footerView.getPaddingLeft(), 0, footerView.getPaddingRight(), footerView.getPaddingBottom());
            TextView loadMore = (TextView) footerView.findViewById(R.id.tv_load_more_project);
            loadMore.setTextColor(getResources().getColor(R.color.light_black));
            footerView.findViewById(R.id.pb_rotate_foot).setVisibility(GONE);
            loadMore.setVisibility(GONE);
        }
    }

    /*
    * 处理滚动事件
    * */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (isCanLoadMore) {
            // getCount includes the header and footer, so the last visible position equals
            // getCount()-1 only when the footer row is on screen. setSelection then scrolls the
            // footer fully into view before onLoadMore is called.
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1 && !isLoadingMore) {/*处理上拉刷新*/
                scroState = 0;
                isLoadingMore = true;

                footerView.setPadding(footerView.getPaddingLeft(), 0, footerView.getPaddingRight(), footerView.getPaddingBottom());
                setSelection(getCount() - 1);

                if (listener != null) {/*响应上拉刷新事件*/
                    listener.onLoadMore();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}

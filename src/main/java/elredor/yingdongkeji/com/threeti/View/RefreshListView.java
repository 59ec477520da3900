/*
 * A ListView with a pull-down refresh header and a load-more footer. Both are hidden by a negative
 * top padding equal to their measured height. onTouchEvent maps a downward drag onto the header's
 * padding and moves mState from pull to release to refreshing. Lifting the finger in the release
 * state pins the header open and calls onPullDownRefresh. When scrolling stops with the last row
 * visible, onScrollStateChanged reveals the footer and calls onLoadMore. The caller then calls
 * completeRefresh to hide whichever view was shown. A touch whose up and down positions are the
 * same is passed on as itemClick.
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

public class RefreshListView extends ListView implements AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener {
    private View headerView;
    private RotateAnimation upAnim;
    private RotateAnimation downAnim;
    private ImageView iv_arrow;
    private ProgressBar pb_rotate;
    private TextView tv_refresh_state;
    private TextView tv_refresh_time;
    private float firstX;
    private float lastX;
    /**
     * Y position at ACTION_DOWN; every move is measured from it, so the pull distance is total,
     * not incremental.
     */
    private float downY;
    private float lasrY;
    private int headerHeight;
    private OnRefreshListener listener;
    /**
     * Set true only when the last ACTION_UP was at exactly the ACTION_DOWN position; onItemClick
     * forwards clicks only while it is true.
     */
    private boolean IS_MOVE = false;
    private final int PULL_REFRESH = 1;
    private final int RELEASE_REFRESH = 2;
    private final int REFRESHING = 3;
    /**
     * Starts at 1, the PULL_REFRESH state.
     */
    private int mState = 1;
    private View footerView;
    int footerHeight;
    /**
     * Blocks repeated onLoadMore calls while loading, and tells completeRefresh whether to hide
     * the footer or reset the header.
     */
    private boolean isLoadingMore = false;
    private View loadMore;
    /**
     * Starts at 0, the value of SCROLL_STATE_IDLE, and is only ever set to that value.
     */
    private int scroState=0;
    private GestureDetector mGestureDetector;
    private ProgressBar progressBarFoot;

    //下拉刷新事件监听器接口
    public interface OnRefreshListener {
        public void onPullDownRefresh();

        public void onLoadMore();
        public void itemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public RefreshListView(Context context) {
        super(context);
        init();
    }

    public RefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        // Registers itself so that scroll stops reach onScrollStateChanged and can trigger
        // load-more.
        setOnScrollListener(this);
        initAnim();
        initHeaderView();
        initFooterView();
    }

    public void initFooterView() {
        //获取脚部布局
        footerView = View.inflate(getContext(), R.layout.refreshlist_footer, null);

        //让footerview进行重新测量才会生效，通过这个方法，通知系统重新测量
        footerView.measure(0, 0);

        //获取测量之后的高度
        footerHeight = footerView.getMeasuredHeight();

        //设置内边距，此时应该设置为需要自身view高度的负数（该内边距是相对父容器而言），以便于脚部控件完全隐藏,
        footerView.setPadding(footerView.getPaddingLeft(), -footerHeight,
                footerView.getPaddingRight(), footerView.getPaddingBottom());
        //找到旋转进度条对象
        progressBarFoot = (ProgressBar) footerView.findViewById(R.id.pb_rotate_foot);
        // The footer's padding starts at −footerHeight, so it takes no visible space until a load
        // or showFootView(true) sets it to 0.
        addFooterView(footerView);

    }
    /**
     * 初始化头部控件
     */
    private void initHeaderView() {
        //获取头部布局文件
        headerView = View.inflate(getContext(), R.layout.refreshlist_header, null);

        // These views are switched between the pull, release and refreshing looks by
        // refreshHeareView and completeRefresh.
        iv_arrow = (ImageView) headerView.findViewById(R.id.iv_arrow);
        pb_rotate = (ProgressBar) headerView.findViewById(R.id.pb_rotate);
        tv_refresh_state = (TextView) headerView.findViewById(R.id.tv_refresh_state);
        tv_refresh_time = (TextView) headerView.findViewById(R.id.tv_refresh_time);

        //让headerview进行重新测量才会生效，通过这个方法，通知系统重新测量
        headerView.measure(0, 0);

        //获取测量之后的高度
        headerHeight = headerView.getMeasuredHeight();

        //设置内边距，此时应该设置为需要自身view高度的负数（该内边距是相对父容器而言），以便于头部控件完全隐藏,
        headerView.setPadding(headerView.getPaddingLeft(), -headerHeight,
                headerView.getPaddingRight(), headerView.getPaddingBottom());
        // headerHeight is captured before the padding goes negative, and onTouchEvent and
        // completeRefresh rely on it as the fully hidden offset.
        addHeaderView(headerView);
    }

    /**
     * 初始化下拉刷新动画，使用Android提供的补间动画
     */
    private void initAnim() {
        // upAnim flips the arrow to −180 and keeps that pose via fillAfter; downAnim continues
        // from −180 to −360, so flipping back does not snap.
        upAnim = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        upAnim.setDuration(350);
        upAnim.setFillAfter(true);
        downAnim = new RotateAnimation(-180f, -360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        downAnim.setDuration(350);
        downAnim.setFillAfter(true);
    }

    /**
     * 重写onTouchEvent方法,处理滑动事件
     *
     * @param ev 滑动事件参数
     * @return  boolean值
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
//            当按下的时候处理
            case MotionEvent.ACTION_DOWN://按下
//            记录按下的位置
                firstX = ev.getX();
                lastX = ev.getX();
                downY = ev.getY();
                lasrY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE://移动
//            下拉时headerView发生的变动
                float moveY = ev.getY();
                // Dividing by 3 damps the pull: a 300px finger drag moves the header 100px.
                float offset = (moveY - downY) / 3;
//            计算出顶部边距
                int paddingTop = (int) (-headerHeight + offset);
//            判断顶部边距是否大于headerview高度的负数
                if (paddingTop >= -headerHeight && getFirstVisiblePosition() == 0) {
//                通过控件的padding改变headerview的paddingTop值
                    headerView.setPadding(headerView.getPaddingLeft(), paddingTop,
                            headerView.getPaddingRight(), headerView.getPaddingBottom());
//                判断内边距大于等于0并且状态是下拉刷新
                    if (paddingTop >= 0 && mState == PULL_REFRESH) {
//                    设置状态为释放刷新
                        mState = RELEASE_REFRESH;
                        refreshHeareView();
                    } else if (paddingTop < 0 && mState == RELEASE_REFRESH) {
                        mState = PULL_REFRESH;
                        refreshHeareView();
                    }
//                如果出现滑动事件的Action_Move则不交给父类处理，子类写什么是什么效果。
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP://抬起
                lastX = ev.getX();
                lasrY = ev.getY();
                // Only an exact match of down and up coordinates counts as a tap; any movement at
                // all makes it a release of a pull.
                if(lastX - firstX == 0 && lasrY - downY == 0){
                    IS_MOVE = true;
                    this.setOnItemClickListener(this);
                }else {
//            当手指抬起的时候根据当前状态来动态显示顶部控件
                    IS_MOVE = false;
                    // A release past the threshold pins the header at padding 0 while the listener
                    // refreshes; any other release snaps it back to hidden.
                    if (mState == RELEASE_REFRESH) {
                        mState = REFRESHING;
                        refreshHeareView();
                        headerView.setPadding(headerView.getPaddingLeft(), 0,
                                headerView.getPaddingRight(), headerView.getPaddingBottom());
                        if (listener != null) {
                            listener.onPullDownRefresh();
                        }
                    } else {
                        headerView.setPadding(headerView.getPaddingLeft(), -headerHeight,
                                headerView.getPaddingRight(), headerView.getPaddingBottom());

                    }
                }
                break;
        }

        // ACTION_DOWN and ACTION_UP always reach ListView, so its own item-click handling still
        // fires after a tap.
        return super.onTouchEvent(ev);
    }

    /**
     * 根据当前下拉刷新的状态来设置不同的视图
     */
    private void refreshHeareView() {
        switch (mState) {
//            当前状态为下拉刷新时要显示的视图
            case PULL_REFRESH:
                tv_refresh_state.setText("下拉可以刷新");
                iv_arrow.startAnimation(downAnim);
                break;

//            当前状态为释放更新时候要显示的视图
            case RELEASE_REFRESH:
                tv_refresh_state.setText("松开立即刷新");
                iv_arrow.startAnimation(upAnim);
                break;

//            当前状态为正在刷新时候要显示的视图
            case REFRESHING:
                pb_rotate.setVisibility(View.VISIBLE);
                // The arrow's rotation is cleared before it is hidden; completeRefresh shows it
                // again upright.
                iv_arrow.clearAnimation();
                iv_arrow.setVisibility(INVISIBLE);
                tv_refresh_state.setText("正在刷新数据中..");
                break;

            default:
                break;
        }
    }

    /**
     * 设置完成刷新，处理视图的状态
     */
    public void completeRefresh1(){
        // Hides the footer only; isLoadingMore is left as it is.
        footerView.setPadding(footerView.getPaddingLeft(), -footerHeight,
                footerView.getPaddingRight(), footerView.getPaddingBottom());
    }
    public void completeRefresh() {
        // Uses isLoadingMore to tell which action finished. The footer branch clears the flag so a
        // later stop at the bottom can load again. The header branch restores the pull state, the
        // arrow and the spinner, and stamps the update time.
        if( isLoadingMore){
            footerView.setPadding(footerView.getPaddingLeft(), -footerHeight,
                    footerView.getPaddingRight(), footerView.getPaddingBottom());
            isLoadingMore = false;
        }else {
            headerView.setPadding(headerView.getPaddingLeft(), -headerHeight,
                    headerView.getPaddingRight(), headerView.getPaddingBottom());
            mState = PULL_REFRESH;
            tv_refresh_state.setText("下拉刷新");
            pb_rotate.setVisibility(View.INVISIBLE);
            iv_arrow.setVisibility(View.VISIBLE);
            tv_refresh_time.setText("最后更新： 今天" + formatCurrentTime());
        }

    }

    /**
     * 格式化当前时间
     * @return  String时间
     */
    private String formatCurrentTime() {
        // Produces the hour and minute with a leading space, which is appended after the label
        // text.
        SimpleDateFormat sdf = new SimpleDateFormat(" HH:mm");
        String dateTime = sdf.format(new Date());
        return dateTime;
    }

    /**
     * 设置下拉刷新监听器
     * @param listener 下拉参数
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Forwards only after a stationary tap, so a pull that ends on an item does not count as a
        // click.
        if (scroState == OnScrollListener.SCROLL_STATE_IDLE &&IS_MOVE && listener != null) {
            listener.itemClick(parent, view, position, id);
        }

    }

    /**
     * 是否显示脚部视图
     */
    public void showFootView(boolean show){
        // Turns the footer into a permanent end-of-list notice: the spinner is hidden and the text
        // replaced. false hides the footer again.
        if(show){
            footerView.setPadding(footerView.getPaddingLeft(), 0,
                    footerView.getPaddingRight(), footerView.getPaddingBottom());
            TextView tvFoot = (TextView) footerView.findViewById(R.id.tv_load_more);
            tvFoot.setTextSize(15);
            tvFoot.setTextColor(getResources().getColor(R.color.textcolo_black));
            footerView.findViewById(R.id.pb_rotate_foot).setVisibility(GONE);
            tvFoot.setText("-没有更多内容了-");
        }else{
            footerView.setPadding(footerView.getPaddingLeft(), -footerHeight,
                    footerView.getPaddingRight(), footerView.getPaddingBottom());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //需要ListView滚动到最后一个条目，并且滚到静止状态的时候加载
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && getLastVisiblePosition() == getCount() - 1&&!isLoadingMore) {
            isLoadingMore = true;
            scroState = OnScrollListener.SCROLL_STATE_IDLE;
            //显示视图
            footerView.setPadding(footerView.getPaddingLeft(), 0,
                    footerView.getPaddingRight(), footerView.getPaddingBottom());
            //跳转到最后一个条目
            setSelection(getCount() - 1);
            //回调监听事件
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    /**
     * Required by OnScrollListener; only scroll-state changes are used.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}

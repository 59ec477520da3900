// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), written from the app's call sites.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A ViewGroup around one content view (its first child that is no header or footer). Pulling the
 * content down at its top past the header's height starts a refresh; pulling it up at its end
 * past the footer's height, or scrolling a RecyclerView content to its end, starts a load-more.
 * The header or footer stays in sight until finishRefresh() / finishLoadMore().
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float density;

    private View contentView;
    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private int headerHeight;
    private int footerHeight;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean loadMoreSetByCall = false;
    private boolean enableOverScrollDrag = false;
    private boolean enableLoadMoreWhenContentNotFull = true;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private RefreshState state = RefreshState.None;
    /** Offset of the content: positive shows the header, negative the footer. */
    private int spinner;
    private float downY;
    private boolean dragging;
    private RecyclerView watchedRecyclerView;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        footerHeight = (int) (60 * density);
        setClipToPadding(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && refreshHeader == null) {
                refreshHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && refreshFooter == null) {
                refreshFooter = (RefreshFooter) child;
            } else if (contentView == null) {
                contentView = child;
            }
        }
    }

    private View getContentView() {
        if (contentView == null || contentView.getParent() != this) {
            contentView = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!isHeaderOrFooter(child)) {
                    contentView = child;
                    break;
                }
            }
        }
        return contentView;
    }

    private boolean isHeaderOrFooter(View child) {
        return (refreshHeader != null && child == refreshHeader.getView())
                || (refreshFooter != null && child == refreshFooter.getView());
    }

    private void ensureHeaderAndFooter() {
        if (refreshHeader == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        if (refreshFooter == null) {
            refreshFooter = new ClassicsFooter(getContext());
            addView(refreshFooter.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, footerHeight));
        }
    }

    // ---- settings ----

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        addView(header.getView(), 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float heightDp) {
        headerHeight = (int) (heightDp * density + 0.5f);
        if (refreshHeader != null) {
            refreshHeader.getView().getLayoutParams().height = headerHeight;
        }
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetByCall = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        enableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        // a load-more listener turns load-more on, unless the code has set it itself
        if (!loadMoreSetByCall) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    // ---- refresh and load-more ----

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.None);
            // The header is hidden at once. SmartRefreshLayout first lets the header show its
            // finished state for a moment and then animates it back.
            moveSpinner(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // Like finishRefresh, this jumps back with no finished state and no animation, unlike
        // SmartRefreshLayout.
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
            moveSpinner(0);
        }
        return this;
    }

    private void startRefresh() {
        ensureHeaderAndFooter();
        setState(RefreshState.Refreshing);
        moveSpinner(headerHeight);
        // the listener hears of it from the main loop, as after the header's slide-in
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing && refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void startLoadMore() {
        ensureHeaderAndFooter();
        setState(RefreshState.Loading);
        moveSpinner(-footerHeight);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Loading && loadMoreListener != null) {
                    loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }

    private boolean canLoadMore() {
        if (!enableLoadMore) {
            return false;
        }
        View content = getContentView();
        if (!enableLoadMoreWhenContentNotFull && content != null
                && !content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            return false;
        }
        return true;
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (refreshHeader != null) {
            refreshHeader.onStateChanged(this, oldState, newState);
        }
        if (refreshFooter != null) {
            refreshFooter.onStateChanged(this, oldState, newState);
        }
    }

    /**
     * Every move is applied in one jump, including the move to the header's height when a refresh
     * starts and the move back to 0 after a release or a finish. SmartRefreshLayout animates each
     * of these moves.
     */
    private void moveSpinner(int offset) {
        spinner = offset;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (refreshHeader != null) {
            refreshHeader.getView().setTranslationY(Math.max(offset, 0));
        }
        if (refreshFooter != null) {
            refreshFooter.getView().setTranslationY(Math.min(offset, 0));
        }
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == RefreshState.None && startsDrag(ev.getY() - downY)) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private boolean startsDrag(float dy) {
        View content = getContentView();
        if (dy > touchSlop) {
            boolean atTop = content == null || !content.canScrollVertically(-1);
            return atTop && (enableRefresh || enableOverScrollDrag);
        }
        if (dy < -touchSlop) {
            boolean atEnd = content == null || !content.canScrollVertically(1);
            return atEnd && (canLoadMore() || enableOverScrollDrag);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (state == RefreshState.None && startsDrag(ev.getY() - downY)) {
                        dragging = true;
                    } else {
                        return true;
                    }
                }
                onDrag(ev.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void onDrag(float dy) {
        ensureHeaderAndFooter();
        // The content follows the finger at a fixed half rate, with no damping and no upper bound.
        // SmartRefreshLayout damps the pull more and more past the header's height and caps it at
        // a multiple of that height.
        int offset = (int) (dy * DRAG_RATE);
        if (offset > 0) {
            setState(!enableRefresh ? RefreshState.None
                    : offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (offset < 0) {
            setState(!canLoadMore() ? RefreshState.None
                    : -offset >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        } else {
            setState(RefreshState.None);
        }
        moveSpinner(offset);
    }

    private void onRelease(boolean up) {
        RefreshState released = state;
        setState(RefreshState.None);
        moveSpinner(0);
        if (up && released == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (up && released == RefreshState.ReleaseToLoad) {
            startLoadMore();
        }
    }

    /** A RecyclerView content that scrolls to its end starts a load-more. */
    private void watchContent() {
        View content = getContentView();
        if (content == watchedRecyclerView || !(content instanceof RecyclerView)) {
            return;
        }
        watchedRecyclerView = (RecyclerView) content;
        watchedRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && recyclerView == getContentView() && state == RefreshState.None
                        && !recyclerView.canScrollVertically(1) && canLoadMore()) {
                    startLoadMore();
                }
            }
        });
    }

    // ---- measure and layout ----

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderAndFooter();
        watchContent();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = getContentView();
        int contentWidth = 0;
        int contentHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            contentWidth = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            width = contentWidth + getPaddingLeft() + getPaddingRight();
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = contentHeight + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        int innerWidth = Math.max(width - getPaddingLeft() - getPaddingRight(), 0);
        if (refreshHeader != null) {
            refreshHeader.getView().measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        }
        if (refreshFooter != null) {
            refreshFooter.getView().measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int contentLeft = left + lp.leftMargin;
            int contentTop = top + lp.topMargin;
            content.layout(contentLeft, contentTop,
                    contentLeft + content.getMeasuredWidth(), contentTop + content.getMeasuredHeight());
        }
        if (refreshHeader != null) {
            View header = refreshHeader.getView();
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
        if (refreshFooter != null) {
            View footer = refreshFooter.getView();
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
        moveSpinner(spinner);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}

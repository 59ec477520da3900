// Stand-in for SuperRecyclerView (com.superrecycleview.superlibrary.recycleview), written from the app's call sites.
package com.superrecycleview.superlibrary.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView with pull-to-refresh and load-more. Pulling the list down at its top past the
 * band's height calls LoadingListener.onRefresh(); scrolling to its end calls onLoadMore(). The
 * band ("正在刷新..." on top, "正在加载..." at the bottom) stays until loadComplete().
 */
public class SuperRecyclerView extends RecyclerView {

    private static final float DRAG_RATE = 0.5f;

    private final int bandHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bandPaint = new Paint();

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private LoadingListener loadingListener;

    private boolean refreshing;
    private boolean loading;
    private float pullOffset;
    private float lastY;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        bandHeight = (int) (50 * density);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(0xff666666);
        textPaint.setTextAlign(Paint.Align.CENTER);
        bandPaint.setColor(0xfff5f5f5);
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** Ends a refresh or a load-more: its band goes away. */
    public void loadComplete() {
        refreshing = false;
        loading = false;
        pullOffset = 0;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                if (refreshEnabled && !refreshing && !loading
                        && (pullOffset > 0 || (dy > 0 && !canScrollVertically(-1)))) {
                    pullOffset = Math.max(0, pullOffset + dy * DRAG_RATE);
                    invalidate();
                    if (pullOffset > 0) {
                        // the list does not scroll while it is pulled down
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullOffset > 0 && !refreshing) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pullOffset >= bandHeight) {
                        startRefresh();
                    } else {
                        pullOffset = 0;
                        invalidate();
                    }
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startRefresh() {
        refreshing = true;
        pullOffset = bandHeight;
        invalidate();
        post(new Runnable() {
            @Override
            public void run() {
                if (refreshing && loadingListener != null) {
                    loadingListener.onRefresh();
                }
            }
        });
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && loadMoreEnabled && !loading && !refreshing && loadingListener != null
                && !canScrollVertically(1)) {
            loading = true;
            invalidate();
            post(new Runnable() {
                @Override
                public void run() {
                    if (loading && loadingListener != null) {
                        loadingListener.onLoadMore();
                    }
                }
            });
        }
    }

    /**
     * The pulled list is shifted down, and a flat band with fixed text is painted in the gap. The
     * library shows its refresh header and load-more footer as views with an arrow or a spinner
     * instead.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (pullOffset > 0) {
            int save = canvas.save();
            canvas.translate(0, pullOffset);
            super.dispatchDraw(canvas);
            canvas.restoreToCount(save);
            String text = refreshing ? "正在刷新..." : pullOffset >= bandHeight ? "释放立即刷新" : "下拉刷新";
            drawBand(canvas, 0, pullOffset, text);
        } else {
            super.dispatchDraw(canvas);
        }
        if (loading) {
            drawBand(canvas, getHeight() - bandHeight, getHeight(), "正在加载...");
        }
    }

    private void drawBand(Canvas canvas, float top, float bottom, String text) {
        canvas.drawRect(0, top, getWidth(), bottom, bandPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = (top + bottom) / 2 - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}

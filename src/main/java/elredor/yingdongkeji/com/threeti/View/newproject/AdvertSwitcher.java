package elredor.yingdongkeji.com.threeti.View.newproject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows one item of an IAdvertAdapter at a time and, once started, scrolls vertically to the next
 * item every three seconds (the last one is followed by the first). The two item views come from
 * the adapter's makeView and are reused: the incoming one is bound to the next item and slides up
 * from below while the current one slides out at the top.
 * <ul>
 * <li>nowRefresh: shows the adapter's first item at once, without scrolling.</li>
 * <li>start: shows the first item and starts scrolling; refresh does the same for a running
 * switcher after its adapter changed.</li>
 * <li>stopAndScroll / startAndScroll: pause and resume the scrolling (e.g. in onPause and
 * onResume) on the item shown.</li>
 * </ul>
 * With fewer than two items nothing scrolls.
 */
public class AdvertSwitcher extends FrameLayout {
    private static final long INTERVAL = 3000;
    private static final long ANIM_DURATION = 500;

    private IAdvertAdapter mAdapter;
    /**
     * The adapter whose makeView built the two item views.
     */
    private IAdvertAdapter mViewsAdapter;
    private OnmItemClickCallback mCallback;
    private View mCurrentView;
    private View mNextView;
    private int mPosition;
    private boolean mStarted;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            showNext();
            postDelayed(this, INTERVAL);
        }
    };

    public AdvertSwitcher(Context context) {
        super(context);
    }

    public AdvertSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(IAdvertAdapter adapter) {
        this.mAdapter = adapter;
    }

    public IAdvertAdapter getmAdapter() {
        return mAdapter;
    }

    public void setOnmItemClickCallback(OnmItemClickCallback callback) {
        this.mCallback = callback;
    }

    public OnmItemClickCallback getMCallback() {
        return mCallback;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void start() {
        showFirst();
        startAndScroll();
    }

    public void refresh() {
        removeCallbacks(mScrollTask);
        showFirst();
        if (mStarted) {
            postDelayed(mScrollTask, INTERVAL);
        }
    }

    public void nowRefresh() {
        stopAndScroll();
        showFirst();
    }

    public void startAndScroll() {
        removeCallbacks(mScrollTask);
        mStarted = true;
        postDelayed(mScrollTask, INTERVAL);
    }

    public void stopAndScroll() {
        mStarted = false;
        removeCallbacks(mScrollTask);
    }

    @SuppressWarnings("unchecked")
    private void showFirst() {
        mPosition = 0;
        if (mAdapter == null) {
            return;
        }
        ensureViews();
        mCurrentView.animate().cancel();
        mNextView.animate().cancel();
        mCurrentView.setTranslationY(0);
        mCurrentView.setVisibility(View.VISIBLE);
        mNextView.setVisibility(View.GONE);
        if (mAdapter.getCount() > 0) {
            mAdapter.bindView(mCurrentView, mAdapter.getItem(0));
        }
    }

    /**
     * The item views are made once per adapter (a new adapter's makeView may build another
     * layout).
     */
    private void ensureViews() {
        if (mCurrentView != null && mViewsAdapter == mAdapter) {
            return;
        }
        removeAllViews();
        mCurrentView = mAdapter.makeView();
        mNextView = mAdapter.makeView();
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(mCurrentView, lp);
        addView(mNextView, new LayoutParams(lp));
        mViewsAdapter = mAdapter;
    }

    @SuppressWarnings("unchecked")
    private void showNext() {
        if (mAdapter == null || mAdapter.getCount() < 2 || mCurrentView == null) {
            return;
        }
        mPosition = (mPosition + 1) % mAdapter.getCount();
        final View out = mCurrentView;
        final View in = mNextView;
        mAdapter.bindView(in, mAdapter.getItem(mPosition));
        int height = getHeight() > 0 ? getHeight() : out.getHeight();
        in.setVisibility(View.VISIBLE);
        in.setTranslationY(height);
        in.animate().translationY(0).setDuration(ANIM_DURATION).start();
        out.animate().translationY(-height).setDuration(ANIM_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                out.setVisibility(View.GONE);
                out.setTranslationY(0);
            }
        }).start();
        mCurrentView = in;
        mNextView = out;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted) {
            removeCallbacks(mScrollTask);
            postDelayed(mScrollTask, INTERVAL);
        }
    }

    public interface OnmItemClickCallback {
        void onmItemClick();
    }
}

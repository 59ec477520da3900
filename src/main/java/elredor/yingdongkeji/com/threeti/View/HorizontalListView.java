/*
 * Keeps a scroll offset and lays out, in one row, only the adapter items that fall within the
 * view. Touches go through normal dispatch and then to a GestureDetector, whose drag and fling
 * handlers move the target offset mNextX and request a layout. onLayout clamps that offset,
 * recycles children that left the view, fetches new ones at either end and shifts all children by
 * the change since the last layout. A data change rebuilds the row at the current offset; an
 * invalidation rebuilds it at the start.
 */
package elredor.yingdongkeji.com.threeti.View;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * A list that lays its adapter's items out in one row and scrolls sideways with a drag or a fling.
 * Only the visible items are attached; items leaving the screen are handed back to the adapter as
 * convert views. A tap on an item goes to the OnItemClickListener, a long press to the
 * OnItemLongClickListener. Without a fixed height, the first item decides it.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter mAdapter;
    /**
     * Adapter position just left of the first child, so child i shows position mLeftViewIndex + 1
     * + i; -1 means the first child is item 0.
     */
    private int mLeftViewIndex = -1;
    /**
     * Adapter position of the next item to add on the right.
     */
    private int mRightViewIndex = 0;
    /**
     * mCurrentX is the offset last laid out; mNextX is the one the next layout moves to.
     */
    private int mCurrentX;
    private int mNextX;
    /**
     * Largest scroll offset; unbounded until the last item has been added and its right edge is
     * known.
     */
    private int mMaxX = Integer.MAX_VALUE;
    /**
     * Left of the first child relative to the left padding; negative when that child is partly
     * scrolled out.
     */
    private int mDisplayOffset = 0;
    private final Scroller mScroller;
    private final GestureDetector mGesture;
    private final LinkedList<View> mRemovedViewQueue = new LinkedList<>();
    private boolean mDataChanged = false;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The flag is set under the same lock as onLayout, which reads and clears it.
            synchronized (HorizontalListView.this) {
                mDataChanged = true;
            }
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // An invalidated data set starts over at offset 0 instead of keeping the scroll
            // position.
            reset();
            invalidate();
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a finger moving left scrolls toward higher
                // offsets; the fling is bounded to 0..mMaxX.
                mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Stops an enclosing scroll container from taking over the gesture once a drag is
                // under way.
                getParent().requestDisallowInterceptTouchEvent(true);
                // distanceX is the previous x minus the current one, positive when the finger
                // moves left, which raises the offset.
                mNextX += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                int index = childIndexAt(e);
                if (index >= 0 && getOnItemClickListener() != null) {
                    // Example: with mLeftViewIndex 4, a tap on child 2 is adapter position 7.
                    int position = mLeftViewIndex + 1 + index;
                    getOnItemClickListener().onItemClick(HorizontalListView.this, getChildAt(index),
                            position, mAdapter.getItemId(position));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                int index = childIndexAt(e);
                if (index >= 0 && getOnItemLongClickListener() != null) {
                    int position = mLeftViewIndex + 1 + index;
                    getOnItemLongClickListener().onItemLongClick(HorizontalListView.this, getChildAt(index),
                            position, mAdapter.getItemId(position));
                }
            }
        });
    }

    private int childIndexAt(MotionEvent e) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                    && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter's observer is removed so its changes no longer relayout this list.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        reset();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    private synchronized void reset() {
        mLeftViewIndex = -1;
        mRightViewIndex = 0;
        mDisplayOffset = 0;
        mCurrentX = 0;
        mNextX = 0;
        mMaxX = Integer.MAX_VALUE;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mAdapter != null && mAdapter.getCount() > 0) {
            // Without a fixed height, the first item decides it.
            View first = getChildCount() > 0 ? getChildAt(0) : mAdapter.getView(0, null, this);
            measureItem(first);
            int height = first.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    private void measureItem(View child) {
        LayoutParams params = child.getLayoutParams();
        int heightSpec;
        // Only positive sizes are exact; MATCH_PARENT and WRAP_CONTENT are negative and measure
        // unbounded, giving the item its content size.
        if (params != null && params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        int widthSpec;
        if (params != null && params.width > 0) {
            widthSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
        } else {
            widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(widthSpec, heightSpec);
    }

    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        // viewPos -1 appends on the right and 0 prepends on the left; passing true adds the view
        // without requesting another layout during this one.
        addViewInLayout(child, viewPos, params, true);
        measureItem(child);
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        if (mDataChanged) {
            // The current offset survives the reset, so a data change keeps the user's place.
            int oldCurrentX = mCurrentX;
            reset();
            mNextX = oldCurrentX;
            mDataChanged = false;
        }
        if (mScroller.computeScrollOffset()) {
            mNextX = mScroller.getCurrX();
        }
        if (mNextX <= 0) {
            mNextX = 0;
            mScroller.forceFinished(true);
        }
        if (mNextX >= mMaxX) {
            mNextX = mMaxX;
            mScroller.forceFinished(true);
        }

        // Positive dx moves children right: going from offset 100 to 130 gives dx -30, shifting
        // every child 30 px left.
        int dx = mCurrentX - mNextX;
        // Removing first puts off-screen views in the queue so the fill can reuse them.
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        mCurrentX = mNextX;

        if (!mScroller.isFinished()) {
            // While the fling runs, each layout posts the next one, animating it frame by frame.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    private void fillList(int dx) {
        int edge = 0;
        // Edges are read before the shift; adding dx in the checks tests where they will be after
        // it.
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);
        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, int dx) {
        int width = getWidth() - getPaddingRight();
        while (rightEdge + dx < width && mRightViewIndex < mAdapter.getCount()) {
            View child = mAdapter.getView(mRightViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            if (mRightViewIndex == mAdapter.getCount() - 1) {
                // The last item is in: the scroll range ends where it meets the right edge.
                mMaxX = Math.max(0, mCurrentX + rightEdge - width + getPaddingLeft());
            }
            mRightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, int dx) {
        while (leftEdge + dx > getPaddingLeft() && mLeftViewIndex >= 0) {
            View child = mAdapter.getView(mLeftViewIndex, mRemovedViewQueue.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            mLeftViewIndex--;
            // Lowering the offset by the new child's width keeps the existing children where they
            // were.
            mDisplayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= getPaddingLeft()) {
            // Raising the offset by the removed width keeps the remaining children in place.
            mDisplayOffset += child.getMeasuredWidth();
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mLeftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth() - getPaddingRight()) {
            mRemovedViewQueue.offer(child);
            removeViewInLayout(child);
            mRightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            // dx is applied once, to the first child's offset; the rest follow side by side.
            mDisplayOffset += dx;
            int left = getPaddingLeft() + mDisplayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, getPaddingTop(), left + childWidth, getPaddingTop() + child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // The detector sees every event after normal dispatch, so children still get touches;
        // since onDown returns true, OR-ing keeps the list receiving the rest of the gesture.
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }
}

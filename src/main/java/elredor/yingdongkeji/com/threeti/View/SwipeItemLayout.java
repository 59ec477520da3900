/*
 * Moves the content by scrolling the whole layout sideways: scrollX is 0 when closed and the total
 * menu width when fully open. A finger drag, the settle on release and the list listener's close
 * all end in scrollTo or a Scroller animation between those bounds. onInterceptTouchEvent only
 * decides when a sideways drag begins, while onTouchEvent moves the content and settles it on
 * release. Once a drag starts, it asks the parent not to intercept, so the list does not scroll
 * for the rest of that gesture. The nested listener scans the visible rows for an open item on
 * each new touch.
 */
package elredor.yingdongkeji.com.threeti.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

/**
 * List item that slides sideways to show menu buttons. The first child is the item's content and
 * fills the width; the other children are the menu, laid out in a row to the right of it, as tall
 * as the content. Dragging left opens the menu, dragging right closes it; on release it settles
 * open or closed. Add an OnSwipeItemTouchListener to the RecyclerView so that a touch elsewhere in
 * the list closes an open item first.
 */
public class SwipeItemLayout extends ViewGroup {
    /**
     * Drives the open and close animation, and computeScroll reads it on each frame.
     */
    private final Scroller scroller;
    /**
     * The distance in pixels the finger must travel before a drag starts, so that small wobbles
     * during a tap do not move the content.
     */
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float lastX;
    /**
     * True from the moment a sideways drag is recognised until the finger lifts or the gesture is
     * cancelled. While it is true, this view consumes the move events.
     */
    private boolean dragging;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * Width of the menu children together, the farthest the content slides.
     */
    private int getMenuWidth() {
        int width = 0;
        // Starts at index 1 because child 0 is the content. Children that are GONE add nothing, so
        // with no visible menu the width is 0 and no drag ever starts.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    private boolean isOpen() {
        // Any offset above zero counts as open, including an item stopped part-way.
        return getScrollX() > 0;
    }

    private void open() {
        smoothScrollTo(getMenuWidth());
    }

    private void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // Stopping the running animation first makes the new one start from the current offset.
        // For example, from 60 towards a menu width of 200 it scrolls by +140 over 250 ms.
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        // Requests a redraw, which calls computeScroll to step the animation.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation ends, which stops the chain of
        // redraw requests.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View content = getChildAt(0);
        // The content is measured first with the parent's specs, then again at exactly the
        // resolved size, so it fills the whole width and height of this layout.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            LayoutParams lp = menu.getLayoutParams();
            // A menu child with a fixed positive width keeps that width. MATCH_PARENT and
            // WRAP_CONTENT are not positive, so those children take their natural width instead.
            int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // Every menu child gets exactly the content's height, so the buttons are as tall as
            // the row.
            menu.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children sit side by side from x = 0, so the menu starts just past the right edge
            // and only comes into view when the layout is scrolled.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // If the menu has become narrower since the last layout, this pulls the offset back so the
        // content never slides past the menu's width.
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture resets the drag state and stops any settle animation, so a
                // touch catches a moving item where it is.
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // A drag starts only when the move is mostly horizontal, in either direction, and
                // beyond the touch slop, and only when there is a menu. Vertical moves are left to
                // the list.
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && getMenuWidth() > 0) {
                    startDrag(ev);
                }
                break;
            default:
                break;
        }
        // Once this returns true, the rest of the gesture is taken from the children, which
        // receive a cancel.
        return dragging;
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        lastX = ev.getX();
        ViewParent parent = getParent();
        if (parent != null) {
            // Keeps the RecyclerView from taking the gesture for a vertical scroll while the item
            // is dragged.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The tracker lives from the first event of a gesture until UP or CANCEL, where it is
        // recycled.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // A tap without a drag still clicks the item.
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                // This branch is reached when the drag was not recognised by interception, for
                // example when no child took the down event. This check looks only at the
                // horizontal distance.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop && getMenuWidth() > 0) {
                    startDrag(ev);
                    // A cancel is sent to the view's own click handling, so the press begun on
                    // ACTION_DOWN does not turn into a click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    // A positive dx means the finger moved left, which opens the menu, and the
                    // result is clamped to 0..menu width. For example, lastX 300, x 290, scrollX
                    // 50 and menu width 200 give scrollX 60.
                    int dx = (int) (lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx)), 0);
                    // Moving lastX by the same whole-pixel step keeps the fractional part for the
                    // next event. For example, x 289.6 gives dx 10 and lastX 290, so the 0.4 is
                    // not lost.
                    lastX -= dx;
                } else {
                    super.onTouchEvent(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Velocity is in pixels per second. A fling faster than four times the system
                    // minimum decides by direction, with negative (leftward) opening. Otherwise
                    // the item settles on the nearer side of half the menu width, so past 100 of
                    // 200 it opens.
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    if (velocity < -minFlingVelocity * 4) {
                        open();
                    } else if (velocity > minFlingVelocity * 4) {
                        close();
                    } else if (getScrollX() > getMenuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                } else {
                    super.onTouchEvent(ev);
                }
                // Cleared on both UP and CANCEL, so the next gesture starts fresh.
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Closes an open item when a touch goes down anywhere in the list except on that item's menu,
     * and swallows that touch so it does not also click.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * True from a down that closed an item until that gesture ends. While it is true, the list
         * takes the gesture's events, so no row gets a click.
         */
        private boolean swallowing;

        public OnSwipeItemTouchListener(Context context) {
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                swallowing = false;
                SwipeItemLayout open = findOpen(rv);
                if (open != null) {
                    // Finds the row the touch landed in. A touch on the open item's own menu is
                    // let through so its buttons can be pressed.
                    View touched = rv.findChildViewUnder(e.getX(), e.getY());
                    boolean onMenu = false;
                    if (touched != null && find(touched) == open) {
                        int[] location = new int[2];
                        open.getLocationOnScreen(location);
                        // Compares screen coordinates, where the menu covers the rightmost
                        // menu-width pixels of the item. With the item at screen x 0, width 1080
                        // and menu 200, a touch at raw x 880 or more counts as on the menu.
                        onMenu = e.getRawX() >= location[0] + open.getWidth() - open.getMenuWidth();
                    }
                    // A touch on another row, on the open row's content, or on empty space closes
                    // the open item.
                    if (!onMenu) {
                        open.close();
                        swallowing = true;
                    }
                }
            }
            // Only a down can change this value, so for later events of a gesture the result
            // decided on its down is returned.
            return swallowing;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                // The end of the gesture releases the list's hold, so the next touch is judged
                // afresh.
                swallowing = false;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private static SwipeItemLayout findOpen(RecyclerView rv) {
            // Only attached row views are scanned, and the first open one in child order is
            // returned, so with several open only that one closes per touch.
            for (int i = 0; i < rv.getChildCount(); i++) {
                SwipeItemLayout item = find(rv.getChildAt(i));
                if (item != null && item.isOpen()) {
                    return item;
                }
            }
            return null;
        }

        /**
         * The item view itself or the first SwipeItemLayout inside it.
         */
        private static SwipeItemLayout find(View view) {
            // Searches depth-first, so a row that wraps the swipe layout in other views still
            // counts.
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout found = find(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }
    }
}

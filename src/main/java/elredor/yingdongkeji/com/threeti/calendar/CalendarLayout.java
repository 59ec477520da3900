/*
 * Shares one fold offset between touch handling, layout and a settle animation; applyOffset alone
 * turns it into the translations of both children. findChildren runs at inflate, measure and
 * layout, and it falls back to FrameLayout behaviour when the two-child shape is missing.
 * onInterceptTouchEvent claims a vertical drag that starts on the content. onTouchEvent then moves
 * the offset with the finger, and on release it picks a target from fling speed or from the
 * halfway mark. settle then animates the offset to that target. Children are laid out unfolded and
 * are folded only by translation.
 */
package elredor.yingdongkeji.com.threeti.calendar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the month calendar (first child, a CalendarTopView) above the day's content (second child).
 * Dragging the content up folds the calendar away until only the row of the selected day is left,
 * as a one-week strip; dragging down (with the content scrolled to its top) unfolds the month
 * again. On release it settles folded or unfolded. With fewer than two children, or a first child
 * that is no CalendarTopView, it is a plain FrameLayout.
 */
public class CalendarLayout extends FrameLayout implements CaledarTopViewChangeListener {
    /**
     * The same view as topChild, cast to its calendar type.
     */
    private CalendarTopView topView;
    private View topChild;
    private View contentChild;
    /**
     * 0 when unfolded, maxOffset() when folded.
     */
    private int offset;
    private final int touchSlop;
    private final int minFlingVelocity;
    private float downX;
    private float downY;
    /**
     * Last y used to turn each move into a pixel delta.
     */
    private float lastY;
    /**
     * True once a vertical drag has been claimed; it is cleared on down and on release.
     */
    private boolean dragging;
    private VelocityTracker velocityTracker;
    /**
     * Cancelled on a new down and before each new settle, so only one animation drives the offset
     * at a time.
     */
    private ValueAnimator settleAnimator;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    /**
     * Registers the listener only when the first child changes, so repeated calls from measure and
     * layout do not register it again. Otherwise it clears all three references, and the touch and
     * layout methods then fall back to FrameLayout.
     */
    private boolean findChildren() {
        if (getChildCount() >= 2 && getChildAt(0) instanceof CalendarTopView) {
            if (topChild != getChildAt(0)) {
                topChild = getChildAt(0);
                topView = (CalendarTopView) topChild;
                topView.setCaledarTopViewChangeListener(this);
            }
            contentChild = getChildAt(1);
            return true;
        }
        topChild = null;
        topView = null;
        contentChild = null;
        return false;
    }

    @Override
    public void onLayoutChange(CalendarTopView topView) {
        // A change reported by the calendar re-runs measure and layout, where the offset is
        // clamped to the new maxOffset.
        requestLayout();
    }

    /**
     * A calendar 600 px tall with 100 px rows gives 500, so the offset ranges over 0..500; the
     * result is 0 when there is no calendar or it is no taller than one row.
     */
    private int maxOffset() {
        if (topChild == null) {
            return 0;
        }
        return Math.max(0, topChild.getMeasuredHeight() - topView.getItemHeight());
    }

    /**
     * Top of the selected day's row inside the calendar.
     */
    private int selectedRowTop() {
        int[] position = topView.getCurrentSelectPositon();
        // Only the second entry is used; a null or short array gives 0, and a negative value is
        // raised to 0.
        return position != null && position.length > 1 ? Math.max(0, position[1]) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!findChildren()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The calendar is measured with an unspecified height, so it takes its full natural height
        // whatever the parent allows.
        measureChild(topChild, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int topHeight = topChild.getMeasuredHeight();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height;
        int contentHeight;
        // For an unconstrained parent the height is simply the calendar plus the content.
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            measureChild(contentChild, widthMeasureSpec, heightMeasureSpec);
            contentHeight = contentChild.getMeasuredHeight();
            height = topHeight + contentHeight;
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
            // Tall enough to fill the space below the one-row strip when folded.
            contentHeight = Math.max(0, height - topView.getItemHeight());
            // With a height of 1000 and 100 px rows, the content is measured at exactly 900 px.
            contentChild.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            if (heightMode == MeasureSpec.AT_MOST) {
                // Under AT_MOST the layout shrinks to the calendar plus the content when that is
                // smaller.
                height = Math.min(height, topHeight + contentHeight);
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!findChildren()) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        int topHeight = topChild.getMeasuredHeight();
        topChild.layout(0, 0, topChild.getMeasuredWidth(), topHeight);
        // The content is placed right below the full calendar; folding moves it by translation
        // only.
        contentChild.layout(0, topHeight, contentChild.getMeasuredWidth(), topHeight + contentChild.getMeasuredHeight());
        // Re-applies the current offset clamped to a maxOffset that may have shrunk, and
        // recomputes the calendar's shift.
        applyOffset(Math.min(offset, maxOffset()));
    }

    /**
     * The content follows the finger; the calendar moves up more slowly, so that the selected row
     * reaches the top just as the content reaches the bottom of that row.
     */
    private void applyOffset(int newOffset) {
        int max = maxOffset();
        offset = Math.max(0, Math.min(max, newOffset));
        contentChild.setTranslationY(-offset);
        // With max 500 and a selected row top of 300, an offset of 250 moves the calendar by -150.
        // At offset 500 the calendar moves by -300 and the content by -500, so the content's top
        // at 600 lands at 100, just under the row.
        topChild.setTranslationY(max == 0 ? 0 : -(float) offset * selectedRowTop() / max);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (topChild == null || contentChild == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                // A touch during settling stops the animation, so the finger takes over from the
                // current offset.
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                // The start point is compared with the content's on-screen top, including its
                // translation; drags that begin on the calendar are left to the calendar.
                boolean inContent = downY >= contentChild.getTop() + contentChild.getTranslationY();
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx) && inContent) {
                    // An upward drag is claimed only while not fully folded. A downward one is
                    // claimed only while not fully unfolded and when the content cannot scroll
                    // further up, so a scrolled list scrolls back first.
                    if ((dy < 0 && offset < maxOffset())
                            || (dy > 0 && offset > 0 && !contentChild.canScrollVertically(-1))) {
                        dragging = true;
                        // Restarting from here keeps the slop distance from being applied as a
                        // jump on the first move.
                        lastY = ev.getY();
                    }
                }
                break;
            default:
                break;
        }
        // Returning true sends this event and the rest of the gesture to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (topChild == null || contentChild == null) {
            return super.onTouchEvent(ev);
        }
        // Created lazily and recycled on release, so each gesture gets a fresh tracker.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                // Claiming the down keeps the gesture coming here when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The delta is positive when the finger moves up, which folds: with lastY 400 and
                // y 390 the delta is 10, so the offset grows by 10.
                int delta = (int) (lastY - ev.getY());
                applyOffset(offset + delta);
                // lastY moves only by the whole delta, so a fraction lost to the int cast counts
                // on the next move: with y 389.6 the delta is 10, lastY becomes 390 and the 0.4
                // carries over.
                lastY -= delta;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Measured in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                boolean fold;
                // A fling faster than four times the minimum decides by direction, and upward
                // (negative) folds. Otherwise halfway decides: with max 500, an offset of 260
                // folds and 250 unfolds.
                if (Math.abs(velocity) > minFlingVelocity * 4) {
                    fold = velocity < 0;
                } else {
                    fold = offset > maxOffset() / 2;
                }
                settle(fold ? maxOffset() : 0);
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    private void settle(int target) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
        }
        // Runs from the current offset to the target in 200 ms; each frame goes through
        // applyOffset, so the clamping and the calendar's shift still apply.
        settleAnimator = ValueAnimator.ofInt(offset, target);
        settleAnimator.setDuration(200);
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Integer) animation.getAnimatedValue());
            }
        });
        settleAnimator.start();
    }
}

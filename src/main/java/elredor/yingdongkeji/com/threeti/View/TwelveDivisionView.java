/*
 * Holds the range as two doubles, and every change, whether from code or a drag, goes through
 * setProgressLow or setProgressHigh, which clamp the value, redraw and notify. On a down, a touch
 * picks a thumb. Each x is then turned into a stop value by snap and handed to moveTo. Drawing
 * maps values back to positions with xOf over the same track, so a value and its thumb position
 * agree. The track is inset from both sides by the thumb radius plus 2 pixels, so thumbs at 0 and
 * 100 are drawn whole.
 */
package elredor.yingdongkeji.com.threeti.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import elredor.yingdongkeji.com.threeti.R;

/**
 * Range bar over the twelve months: a track with twelve stops and two thumbs, low and high. The
 * progress of each thumb runs from 0 to 100; the stops are the whole numbers k * 100 / 11 rounded
 * up (0, 10, 19, ..., 91, 100 for k = 0..11), so that (int) progress * 11 / 100 + 1 gives month
 * k + 1. A thumb dragged by the user snaps to the nearest stop, and
 * the low thumb never passes the high one. The listener hears onProgressBefore when a drag starts,
 * onProgressChanged whenever a value changes (also when set in code) and onProgressAfter when the
 * finger lifts.
 */
public class TwelveDivisionView extends View {
    private static final int DIVISIONS = 12;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private double progressLow = 0;
    /**
     * Starts at the full range, 0 to 100. The setters keep 0 <= low <= high <= 100.
     */
    private double progressHigh = 100;
    /**
     * 1 while the low thumb is dragged, 2 for the high thumb, 0 otherwise.
     */
    private int dragging;
    private OnSeekBarChangeListener onSeekBarChangeListener;

    public TwelveDivisionView(Context context) {
        this(context, null);
    }

    public TwelveDivisionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwelveDivisionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackPaint.setColor(0xFFE5E5E5);
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setColor(getResources().getColor(R.color.project_blue));
        rangePaint.setStrokeWidth(3 * density);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(0xFFFFFFFF);
        thumbRingPaint.setStyle(Paint.Style.STROKE);
        thumbRingPaint.setStrokeWidth(2 * density);
        thumbRingPaint.setColor(getResources().getColor(R.color.project_blue));
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener onSeekBarChangeListener) {
        this.onSeekBarChangeListener = onSeekBarChangeListener;
    }

    public void setProgressLow(double progressLow) {
        // Clamped to at least 0 and at most the current high, so a low of 120 with a high of 50
        // becomes 50.
        this.progressLow = Math.max(0, Math.min(progressLow, progressHigh));
        notifyChanged();
    }

    public void setProgressHigh(double progressHigh) {
        // Clamped the other way: not below the current low and not above 100.
        this.progressHigh = Math.min(100, Math.max(progressHigh, progressLow));
        notifyChanged();
    }

    /**
     * Runs even when the value did not change, so a setter called in code always reaches the
     * listener.
     */
    private void notifyChanged() {
        invalidate();
        if (onSeekBarChangeListener != null) {
            onSeekBarChangeListener.onProgressChanged(this, progressLow, progressHigh);
        }
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius + 2;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius - 2;
    }

    private float xOf(double progress) {
        // A linear map from 0..100 onto the track. With the track running from 20 to 320, progress
        // 50 lands at 170.
        return (float) (trackLeft() + (trackRight() - trackLeft()) * progress / 100);
    }

    /**
     * The stop nearest to x, as a progress value.
     */
    private double snap(float x) {
        // raw may fall below 0 or above 100 when the finger leaves the track, so the stop index is
        // clamped afterwards. Example: on a track from 20 to 320, x = 170 gives raw 50, and 50 *
        // 11 / 100 = 5.5 rounds to stop 6, whose value is ceil(600 / 11) = 55.
        double raw = (x - trackLeft()) / (trackRight() - trackLeft()) * 100;
        long stop = Math.round(raw * (DIVISIONS - 1) / 100);
        stop = Math.max(0, Math.min(DIVISIONS - 1, stop));
        return stopValue((int) stop);
    }

    private static double stopValue(int k) {
        // Rounding up makes each stop's value times 11 / 100 truncate to exactly k. For k = 1, 100
        // / 11 is about 9.09; 10 gives 1.1, which is 1, where 9 would give 0.
        return Math.ceil(k * 100.0 / (DIVISIONS - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for a thumb's diameter plus 8dp, plus the vertical padding. The width is
        // left to the parent.
        int height = (int) (thumbRadius * 2 + 8 * getResources().getDisplayMetrics().density)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = trackLeft();
        float right = trackRight();
        canvas.drawLine(left, cy, right, cy, trackPaint);
        // Each stop is drawn as a tick reaching half a thumb radius above and below the track.
        float tick = thumbRadius / 2;
        for (int i = 0; i < DIVISIONS; i++) {
            float x = xOf(stopValue(i));
            canvas.drawLine(x, cy - tick, x, cy + tick, trackPaint);
        }
        float lowX = xOf(progressLow);
        float highX = xOf(progressHigh);
        // The range is drawn after the grey track so it covers it, and the thumbs after the range.
        // Each thumb is a white disc with a ring in the range colour.
        canvas.drawLine(lowX, cy, highX, cy, rangePaint);
        canvas.drawCircle(lowX, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(lowX, cy, thumbRadius, thumbRingPaint);
        canvas.drawCircle(highX, cy, thumbRadius, thumbPaint);
        canvas.drawCircle(highX, cy, thumbRadius, thumbRingPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each touch down grabs the nearer thumb and moves it at once to the stop under
                // the finger, so tapping the track also moves a thumb.
                float dLow = Math.abs(x - xOf(progressLow));
                float dHigh = Math.abs(x - xOf(progressHigh));
                // With both thumbs on one stop, the side of the touch picks the thumb.
                if (dLow < dHigh || (dLow == dHigh && x < xOf(progressLow))) {
                    dragging = 1;
                } else {
                    dragging = 2;
                }
                // Stops a scrolling parent from taking over while a thumb is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onProgressBefore();
                }
                moveTo(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The final position is applied before the drag ends, and onProgressAfter is
                // called on a cancel too.
                moveTo(x);
                dragging = 0;
                if (onSeekBarChangeListener != null) {
                    onSeekBarChangeListener.onProgressAfter();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        double value = snap(x);
        // Only a value that differs from the current one is applied, so moving within one stop
        // does not notify again. The min and max stop a thumb dragged past the other at the
        // other's value, for example a low thumb at a high of 55.
        if (dragging == 1 && value != progressLow) {
            setProgressLow(Math.min(value, progressHigh));
        } else if (dragging == 2 && value != progressHigh) {
            setProgressHigh(Math.max(value, progressLow));
        }
    }

    public interface OnSeekBarChangeListener {
        void onProgressBefore();

        void onProgressChanged(TwelveDivisionView seekBar, double progressLow, double progressHigh);

        void onProgressAfter();
    }
}

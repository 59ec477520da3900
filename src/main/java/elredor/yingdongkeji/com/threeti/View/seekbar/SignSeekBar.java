/*
 * Keeps one value, progressFloat, which is always a whole number from 10 to 60 held in a float,
 * and maps it linearly onto a horizontal track whose ends are inset from the padding. onDraw reads
 * that value to place the thumb, the filled part of the track and the sign. onTouchEvent turns the
 * finger's x back into a value through the inverse mapping. Every change goes through change,
 * which clamps, rounds, drops repeats, then redraws and notifies; setProgress and the end of a
 * gesture each add a final getProgressOnFinally call.
 */
package elredor.yingdongkeji.com.threeti.View.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import elredor.yingdongkeji.com.threeti.R;

/**
 * Seek bar for the recording length, 10 to 60 minutes in whole minutes. Above the thumb a sign
 * (a rounded label with a point) shows the value as "N分钟"; under the track the tens are marked.
 * The listener hears onProgressChanged on every change (fromUser true while dragging),
 * getProgressOnActionUp when the finger lifts and getProgressOnFinally after each change is
 * complete. Both progress arguments carry the same whole number.
 */
public class SignSeekBar extends View {
    private static final int MIN = 10;
    private static final int MAX = 60;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint signTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path signPath = new Path();
    private final RectF signRect = new RectF();
    private final float density;
    private final float thumbRadius;
    private final float signHeight;
    /**
     * Starts at 30, so the bar draws at 30 until setProgress or a touch moves it.
     */
    private float progressFloat = 30;
    private OnProgressChangedListener onProgressChangedListener;

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        // With density 2 the thumb radius is 18px and the sign is 52px tall.
        thumbRadius = 9 * density;
        signHeight = 26 * density;
        int blue = getResources().getColor(R.color.project_blue);
        trackPaint.setColor(0xFFE5E5E5);
        trackPaint.setStrokeWidth(3 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(blue);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(blue);
        signTextPaint.setColor(0xFFFFFFFF);
        signTextPaint.setTextSize(12 * scaled);
        signTextPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setColor(0xFF999999);
        markPaint.setTextSize(11 * scaled);
        markPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        this.onProgressChangedListener = onProgressChangedListener;
    }

    /**
     * Exact rather than approximate, because change only ever stores rounded values.
     */
    private int getProgress() {
        return Math.round(progressFloat);
    }

    /**
     * Values outside 10..60 are clamped.
     */
    public void setProgress(float progress) {
        change(progress, false);
        // Runs even when change returned early on an equal value, so callers always get one
        // getProgressOnFinally with fromUser false.
        if (onProgressChangedListener != null) {
            onProgressChangedListener.getProgressOnFinally(this, getProgress(), progressFloat, false);
        }
    }

    private void change(float progress, boolean fromUser) {
        // Whole minutes only.
        float value = Math.round(Math.max(MIN, Math.min(MAX, progress)));
        if (value == progressFloat) {
            return;
        }
        progressFloat = value;
        invalidate();
        if (onProgressChangedListener != null) {
            onProgressChangedListener.onProgressChanged(this, getProgress(), progressFloat, fromUser);
        }
    }

    private float trackLeft() {
        // Each end is inset by the larger of the thumb radius and 24dp, which is 24dp here since
        // the thumb is 9dp, so the end thumb and the end marks stay inside the view.
        return getPaddingLeft() + Math.max(thumbRadius, 24 * density);
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - Math.max(thumbRadius, 24 * density);
    }

    private float trackY() {
        // Below the top padding come the sign, a 6dp gap, then half the thumb, so the thumb's top
        // edge meets the gap.
        return getPaddingTop() + signHeight + 6 * density + thumbRadius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sign, gap, thumb diameter, 20dp for the marks and both paddings; at density 2 with no
        // padding that is 52+12+36+40 = 140px. Width simply takes the spec's size.
        int height = (int) (getPaddingTop() + signHeight + 6 * density + thumbRadius * 2 + 20 * density + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = trackLeft();
        float right = trackRight();
        float y = trackY();
        // With left 48, right 648 and progress 35: 48 + 600 × 25 / 50 = 348.
        float x = left + (right - left) * (progressFloat - MIN) / (MAX - MIN);
        canvas.drawLine(left, y, right, y, trackPaint);
        canvas.drawLine(left, y, x, y, progressPaint);
        Paint.FontMetrics fm = markPaint.getFontMetrics();
        // Six labels, 10 to 60; each baseline is 4dp below the thumb's bottom minus the (negative)
        // ascent, so the text's top sits there.
        for (int value = MIN; value <= MAX; value += 10) {
            float mx = left + (right - left) * (value - MIN) / (MAX - MIN);
            canvas.drawText(String.valueOf(value), mx, y + thumbRadius + 4 * density - fm.ascent, markPaint);
        }
        canvas.drawCircle(x, y, thumbRadius, thumbPaint);

        // The sign above the thumb.
        String text = getProgress() + "分钟";
        float textWidth = signTextPaint.measureText(text);
        float halfWidth = textWidth / 2 + 8 * density;
        float pointHeight = 5 * density;
        float top = getPaddingTop();
        // The box is the text width plus 8dp on each side, centred on the thumb, and ends
        // pointHeight above the bottom of the sign area.
        signRect.set(x - halfWidth, top, x + halfWidth, top + signHeight - pointHeight);
        signPath.reset();
        signPath.addRoundRect(signRect, 4 * density, 4 * density, Path.Direction.CW);
        // The point starts 1px above the box's bottom, so it overlaps the box rather than only
        // touching it.
        signPath.moveTo(x - pointHeight, signRect.bottom - 1);
        signPath.lineTo(x, signRect.bottom + pointHeight);
        signPath.lineTo(x + pointHeight, signRect.bottom - 1);
        signPath.close();
        canvas.drawPath(signPath, thumbPaint);
        Paint.FontMetrics tm = signTextPaint.getFontMetrics();
        // Subtracting half of ascent plus descent from the centre line centres the text vertically
        // in the box.
        canvas.drawText(text, x, signRect.centerY() - (tm.ascent + tm.descent) / 2, signTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float left = trackLeft();
        float right = trackRight();
        // Inverse of the drawing map: with left 48 and right 648, x 348 gives 35. Touches past
        // either end give values outside the range, which change clamps.
        float value = MIN + (event.getX() - left) / (right - left) * (MAX - MIN);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the drag once it starts on the bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                change(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                change(value, true);
                return true;
            case MotionEvent.ACTION_UP:
                // The lift point is applied first, so getProgressOnActionUp and
                // getProgressOnFinally both report the final value.
                change(value, true);
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.getProgressOnActionUp(this, getProgress(), progressFloat);
                    onProgressChangedListener.getProgressOnFinally(this, getProgress(), progressFloat, true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel does not move the value; it only reports the current one as final.
                if (onProgressChangedListener != null) {
                    onProgressChangedListener.getProgressOnFinally(this, getProgress(), progressFloat, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}

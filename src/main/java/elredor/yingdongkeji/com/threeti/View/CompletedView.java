/*
 * Draws a progress ring of fixed size. onMeasure asks for 64dp unless the parent fixes the size.
 * onDraw fits the ring to the smaller side, sweeps the arc from the top by the stored progress and
 * centres the percentage; setProgress is the only input and schedules the redraw.
 */
package elredor.yingdongkeji.com.threeti.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import elredor.yingdongkeji.com.threeti.R;

/**
 * Round progress indicator: a grey ring, a blue arc clockwise from the top for the progress
 * (0 to 100) and the percentage in the middle.
 */
public class CompletedView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    /**
     * The scale the sweep is measured against; nothing here changes it from 100.
     */
    private int totalProgress = 100;

    public CompletedView(Context context) {
        this(context, null);
    }

    public CompletedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompletedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(0xFFE5E5E5);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(getResources().getColor(R.color.project_blue));
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is in sp, so it follows the user's font scale and not the ring's size.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(totalProgress, progress));
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        // resolveSize keeps 64dp when the parent allows it, shrinks it to an AT_MOST limit and
        // gives way to an exact size.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        // The stroke is centred on the circle, so subtracting the full stroke width leaves half a
        // stroke of margin: a 128 px view with an 8 px stroke gives radius 56 and an outer edge at
        // 60.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, ringPaint);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 degrees is twelve o'clock; progress 25 sweeps 360 * 25 / 100 = 90 degrees, to three
        // o'clock.
        canvas.drawArc(oval, -90, 360f * progress / totalProgress, false, arcPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // until the glyphs sit centred on cy.
        canvas.drawText(progress + "%", cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }
}

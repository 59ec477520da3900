package elredor.yingdongkeji.com.threeti;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing a percentage (0 to 100): a grey ring with a blue arc, clockwise from the top. The
 * arc runs from the start value (setStart, 0 by default) to the progress, so a ring can show the
 * part of a plan between two points. The middle shows a text chosen by the text type:
 * 1 shows the progress as "N%", 0 shows nothing; without a text type the user type text
 * (setUserType, e.g. the server's duty value) is shown as "N%", or the progress when it is empty.
 * The ring is as large as the smaller side of the view.
 */
public class RoundProgressBar extends View {
    private static final int MAX = 100;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int start;
    private int textType = -1;
    private String userType;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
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
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        this.progress = clamp(progress);
        postInvalidate();
    }

    public void setStart(int start) {
        this.start = clamp(start);
        postInvalidate();
    }

    public void setTextType(int textType) {
        this.textType = textType;
        postInvalidate();
    }

    public void setUserType(String userType) {
        this.userType = userType;
        postInvalidate();
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(MAX, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - stroke;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawCircle(cx, cy, radius, ringPaint);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        int from = Math.min(start, progress);
        int to = Math.max(start, progress);
        if (to > from) {
            canvas.drawArc(oval, -90 + 360f * from / MAX, 360f * (to - from) / MAX, false, arcPaint);
        }

        String text;
        if (textType == 0) {
            text = null;
        } else if (textType == 1 || TextUtils.isEmpty(userType)) {
            text = progress + "%";
        } else {
            text = userType + "%";
        }
        if (text != null) {
            textPaint.setTextSize(radius * 0.55f);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}

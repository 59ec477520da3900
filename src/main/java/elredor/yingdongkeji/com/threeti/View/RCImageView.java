package elredor.yingdongkeji.com.threeti.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.support.v7.widget.AppCompatImageView;

/**
 * ImageView clipped to a circle, with a ring around it in the stroke colour (an approver's
 * colour in the approval screens). The ring is 2dp wide and transparent until a colour is set;
 * setStrokeWidth(0) removes it. The image is drawn inside the ring.
 */
public class RCImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int strokeWidth;
    private int strokeColor = Color.TRANSPARENT;

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = (int) (2 * getResources().getDisplayMetrics().density);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
    }

    /**
     * Width in pixels.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = Math.max(0, strokeWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        int save = canvas.save();
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius - strokeWidth, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (strokeWidth > 0 && strokeColor != Color.TRANSPARENT) {
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setColor(strokeColor);
            canvas.drawCircle(cx, cy, radius - strokeWidth / 2f, strokePaint);
        }
    }
}

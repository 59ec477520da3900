/*
 * Draws a dashed vertical line through the horizontal middle of the view, split around a center
 * dot. onSizeChanged builds the upper and lower path segments, leaving an 8 ui-px gap above and
 * below the center, and onDraw paints them. The top flag hides the upper segment together with the
 * dot, and the bottom flag hides the lower segment.
 */
package elredor.yingdongkeji.com.threeti.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.hyphenate.easeui.utils.UiUtils;

import elredor.yingdongkeji.com.threeti.R;

public class ImaginaryView extends View {
    private Context context;
    private Paint pointPaint;
    private Paint linePaint;
    private Path topPath;
    private Path bottomPath;
    private boolean top;
    private boolean bottom;
    private int lineColor;

    public ImaginaryView(Context context) {
        super(context);
    }

    /**
     * Only this constructor sets the context and both paints that onSizeChanged and onDraw use, so
     * the view needs to be created through it, as layout inflation does.
     */
    public ImaginaryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        lineColor = getResources().getColor(R.color.bookLine);
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(lineColor);
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2.0f);
        // Dashes of 8 px separated by gaps of 2 px.
        linePaint.setPathEffect(new DashPathEffect(new float[]{8, 2}, 0));
        top = false;
        bottom = false;
    }

    public ImaginaryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        topPath = new Path();
        // Example: a 40x100 view gives a top segment from (20,0) down to 50 minus the 8 ui-px gap,
        // and a bottom segment from 50 plus the gap down to 100.
        topPath.moveTo(getWidth() / 2, 0);
        topPath.lineTo(getWidth() / 2, getHeight() / 2 - UiUtils.uiPx2px(context, 8));
        bottomPath = new Path();
        bottomPath.moveTo(getWidth() / 2, getHeight() / 2 + UiUtils.uiPx2px(context, 8));
        bottomPath.lineTo(getWidth() / 2, getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(!top) {
            canvas.drawPath(topPath, linePaint);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, UiUtils.uiPx2px(context, 5), pointPaint);
        }
        if(!bottom) {
            canvas.drawPath(bottomPath, linePaint);
        }
    }

    /**
     * Clears both flags without invalidating, so the change shows only on the next redraw.
     */
    public void setInit(){
        top = false;
        bottom = false;
    }

    public void setTop(boolean top) {
        this.top = top;
        postInvalidate();
    }

    public void setBottom(boolean bottom) {
        this.bottom = bottom;
        postInvalidate();
    }
}

/*
 * TextView that, while showLine is on, paints a horizontal band through the vertical middle of the
 * view across the span of its text, like a strike-through mark. The band's color comes from
 * setLineColor and is red until then; its thickness comes from lineWidth.
 */
package elredor.yingdongkeji.com.threeti.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class LineaTextView extends TextView {
    private Paint linePaint;
    private int lineColor;
    private int lineWidth = 2;
    private boolean showLine;
    private Layout layout;

    public LineaTextView(Context context) {
        super(context);
        initPaint();
    }

    public LineaTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LineaTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.RED);
        // Stroke width has no effect on drawRect with the default fill style; the band's thickness
        // comes from lineWidth.
        linePaint.setStrokeWidth(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showLine) {
            layout = getLayout();
            // The band starts where the text starts: the left drawable's width plus its padding,
            // plus the text's start offset in the layout, plus the left padding. Example: a 24 px
            // drawable, 8 px drawable padding, text starting at 0 and 10 px left padding give 42;
            // with text 100 px wide, the right end is 142.
            Drawable drawable[] = getCompoundDrawables();
            Drawable leftDb = drawable[0];
            int xLeftOffset = 0;
            if (leftDb != null) {
                xLeftOffset = leftDb.getIntrinsicWidth();
                xLeftOffset += getCompoundDrawablePadding();
            }
            xLeftOffset = (int) (xLeftOffset + layout.getPrimaryHorizontal(0));
            xLeftOffset += getPaddingLeft();
            int xRightOffset = (int) layout.getSecondaryHorizontal(this.getText().length());
            xRightOffset += xLeftOffset;
            // Integer halves place the band in the middle: height 40 with lineWidth 2 gives 19 to
            // 21, and lineWidth 3 gives 18 to 21.
            int top = (getHeight() - lineWidth) / 2;
            int bottom = (getHeight() + lineWidth) / 2;

            canvas.drawRect(xLeftOffset
                    , top
                    , xRightOffset
                    , bottom, linePaint);
        }
    }


    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        linePaint.setColor(lineColor);
    }

    public int getLineWidth() {
        return lineWidth;
    }

    /**
     * Doesn't invalidate, so the new thickness appears only on the next draw.
     */
    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
        postInvalidate();
    }
}

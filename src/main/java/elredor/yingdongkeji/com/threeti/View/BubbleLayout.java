package elredor.yingdongkeji.com.threeti.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * White rounded box with an arrow on its top edge pointing up at the view it belongs to. The
 * children sit inside the box, below the arrow. setArrowPosition moves the arrow's left edge, in
 * pixels from this layout's left edge; it is kept inside the box's straight edge.
 */
public class BubbleLayout extends FrameLayout {
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path bubblePath = new Path();
    private final RectF box = new RectF();
    private int arrowWidth;
    private int arrowHeight;
    private int cornerRadius;
    private int arrowPosition;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        arrowWidth = (int) (16 * density);
        arrowHeight = (int) (8 * density);
        cornerRadius = (int) (6 * density);
        arrowPosition = (int) (24 * density);
        bubblePaint.setColor(Color.WHITE);
        bubblePaint.setStyle(Paint.Style.FILL);
        // A soft shadow around the box, drawn in software.
        bubblePaint.setShadowLayer(3 * density, 0, density, 0x33000000);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        // Room for the arrow above the children.
        setPadding(getPaddingLeft(), getPaddingTop() + arrowHeight, getPaddingRight(), getPaddingBottom());
    }

    public int getArrowWidth() {
        return arrowWidth;
    }

    public void setArrowPosition(int arrowPosition) {
        this.arrowPosition = arrowPosition;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = 2 * getResources().getDisplayMetrics().density;
        box.set(inset, arrowHeight, getWidth() - inset, getHeight() - inset);
        if (box.width() <= 0 || box.height() <= 0) {
            return;
        }
        float left = Math.max(box.left + cornerRadius, Math.min(arrowPosition, box.right - cornerRadius - arrowWidth));
        bubblePath.reset();
        bubblePath.addRoundRect(box, cornerRadius, cornerRadius, Path.Direction.CW);
        Path arrow = new Path();
        arrow.moveTo(left, box.top + 1);
        arrow.lineTo(left + arrowWidth / 2f, 0);
        arrow.lineTo(left + arrowWidth, box.top + 1);
        arrow.close();
        bubblePath.op(arrow, Path.Op.UNION);
        canvas.drawPath(bubblePath, bubblePaint);
    }
}

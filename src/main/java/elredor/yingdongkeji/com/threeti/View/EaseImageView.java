package elredor.yingdongkeji.com.threeti.View;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The chat kit's com.hyphenate.easeui.widget.EaseImageView (shape, radius, border) under the
 * app's own package, where the message, contact and notice screens use it for avatars. It starts
 * as a circle (shape type 1); setShapeType changes that.
 */
public class EaseImageView extends com.hyphenate.easeui.widget.EaseImageView {

    public EaseImageView(Context context) {
        super(context);
        setShapeType(1);
    }

    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShapeType(1);
    }

    public EaseImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setShapeType(1);
    }
}

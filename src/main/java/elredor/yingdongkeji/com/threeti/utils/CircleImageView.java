package elredor.yingdongkeji.com.threeti.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.hyphenate.easeui.widget.EaseImageView;

/**
 * Round avatar: the chat kit's EaseImageView fixed to its circle shape (shape type 1).
 */
public class CircleImageView extends EaseImageView {

    public CircleImageView(Context context) {
        super(context);
        setShapeType(1);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShapeType(1);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setShapeType(1);
    }
}

package elredor.yingdongkeji.com.threeti.View;

import android.content.Context;
import android.util.AttributeSet;

import elredor.yingdongkeji.com.threeti.Custon.CustomGridView;

/**
 * The same full-height grid as Custon.CustomGridView (it never scrolls itself), under the name the
 * message screens use.
 */
public class NoScrollGridView extends CustomGridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

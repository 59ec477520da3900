/*
 * Toggles the strike-through paint flag of a text view and redraws it.
 */
package elredor.yingdongkeji.com.threeti.View;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView that can strike its text through (setShowDeleteLine(true)), e.g. for a finished or
 * archived project.
 */
public class DeleteLineTextView extends AppCompatTextView {

    public DeleteLineTextView(Context context) {
        super(context);
    }

    public DeleteLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeleteLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowDeleteLine(boolean show) {
        if (show) {
            // OR-ing adds the flags without dropping others the view already uses; anti-aliasing
            // is turned on along with the line.
            setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            // Only the strike flag is masked out, so anti-aliasing set when showing stays on.
            setPaintFlags(getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
        invalidate();
    }
}

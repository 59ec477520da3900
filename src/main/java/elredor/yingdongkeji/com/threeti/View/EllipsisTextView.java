/*
 * After each layout, adds up the characters each line has cut off. It calls the listener with that
 * total and whether it is above zero, but only when the total differs from the last one reported.
 */
package elredor.yingdongkeji.com.threeti.View;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;

/**
 * TextView that tells its listener, after each layout, whether the text was cut off with an
 * ellipsis and how many characters were left out. Nothing is reported when that has not changed.
 */
public class EllipsisTextView extends AppCompatTextView {
    private OnEllipsisListener onEllipsisListener;
    /**
     * -1 can never equal a real total, which is at least 0, so the next layout after a reset
     * always reports.
     */
    private int lastEllipsisCount = -1;

    public EllipsisTextView(Context context) {
        super(context);
    }

    public EllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsisTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnEllipsisListener(OnEllipsisListener onEllipsisListener) {
        this.onEllipsisListener = onEllipsisListener;
        // The reset and the new layout pass let a new listener hear the current state straight
        // away.
        lastEllipsisCount = -1;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        if (layout == null || onEllipsisListener == null) {
            return;
        }
        int count = 0;
        // Example: three lines with 12 characters hidden on the last give count 12 and a call with
        // true, 12.
        for (int i = 0; i < layout.getLineCount(); i++) {
            count += layout.getEllipsisCount(i);
        }
        if (count != lastEllipsisCount) {
            lastEllipsisCount = count;
            onEllipsisListener.onEllipsis(count > 0, count);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // New text is reported again on its next layout, even if the hidden count happens to
        // match.
        lastEllipsisCount = -1;
    }

    public interface OnEllipsisListener {
        void onEllipsis(boolean isEllipsis, int ellipsisCount);
    }
}

/*
 * Passes each change of scroll position to at most one listener, after the ScrollView has done its
 * own handling. Setting a new listener replaces the old one, and null stops the reports.
 */
package elredor.yingdongkeji.com.threeti.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every change of its scroll position to an OnScrollListener.
 */
public class ScrollerScrollView extends ScrollView {
    private OnScrollListener onScrollListener;

    public ScrollerScrollView(Context context) {
        super(context);
    }

    public ScrollerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the listener sees the view already at its new offsets.
        // Only the new x and y are passed on; the old ones are dropped.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onSroller(l, t);
        }
    }

    public interface OnScrollListener {
        void onSroller(int scrollX, int scrollY);
    }
}

/*
 * Gives any view a press effect. A touch listener shrinks the view to 95% on press and animates it
 * back to full size on release or cancel, each over 100 ms.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 按下时缩小、抬起时还原的点击效果
 */
public class AnimationUtils {

    @SuppressLint("ClickableViewAccessibility")
    public static void viewSetClickAnimation(View view) {
        // Setting this listener replaces any touch listener the view already had.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own click and
                // long-click handling still run after the scale animation starts.
                return false;
            }
        });
    }
}

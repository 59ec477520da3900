/*
 * Converts dp to px with rounding, and gates clicks so that at most one passes per second across
 * the whole app.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.content.Context;

/**
 * 尺寸换算与防连点
 */
public class UiUtils {
    /**
     * Shared by every caller, so a passed click on one view blocks clicks on any other view for a
     * second.
     */
    private static long lastClickTime;

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 距上次放行的点击已过 1 秒时放行（返回 true），否则为 false */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}

/*
 * Reads the screen size in pixels from a given context, and converts dp to px with the application
 * context's density, rounded to the nearest pixel.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.content.Context;

import elredor.yingdongkeji.com.threeti.Base.LocationApplication;

/**
 * 屏幕尺寸与 dp 换算
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** dp 转 px */
    public static int px(float dp) {
        // For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, which truncates to 28.
        return (int) (dp * LocationApplication.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}

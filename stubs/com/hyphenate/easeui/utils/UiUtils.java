package com.hyphenate.easeui.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for the app's modified chat UI kit: size conversions. uiPx2px scales a size given in
 * pixels of the 750-pixel-wide design to this screen's width.
 */
public class UiUtils {
    public static final int DESIGN_WIDTH = 750;

    public static int uiPx2px(Context context, int uiPx) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        return Math.round(uiPx * (float) width / DESIGN_WIDTH);
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

package com.blankj.utilcode.util;

/**
 * Stand-in for utilcode's ScreenUtils: the screen width in pixels, from the application's display
 * metrics.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }
}

/*
 * Color ints parsed once from hex strings when the class loads.
 */
package com.hyphenate.easeui.utils;

import android.graphics.Color;

public class UiColor {
    public static int strokeBlue = Color.parseColor("#009cff");
    public static int backdropGray = Color.parseColor("#efeeee");
}

/*
 * Builds a GradientDrawable rectangle filled with one color, with all four corners rounded by the
 * same pixel radius, for use as a view background.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * 代码生成的背景
 */
public class DrawableUtil {

    /**
     * 纯色圆角矩形
     *
     * @param color  填充色
     * @param radius 圆角半径(px)
     */
    public static Drawable generateDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}

// Stand-in for RollViewPager's ColorPointHintView (com.jude.rollviewpager.hintview), written from the app's call sites.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;

/** A row of round points, one per page: the current page's point in focusColor, the others in normalColor. */
public class ColorPointHintView extends LinearLayout implements HintView {

    private final int focusColor;
    private final int normalColor;
    private final int pointSize;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        this.pointSize = (int) (8 * context.getResources().getDisplayMetrics().density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initView(int length) {
        removeAllViews();
        for (int i = 0; i < length; i++) {
            View point = new View(getContext());
            LayoutParams params = new LayoutParams(pointSize, pointSize);
            params.leftMargin = pointSize / 2;
            params.rightMargin = pointSize / 2;
            addView(point, params);
        }
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == current ? focusColor : normalColor);
            getChildAt(i).setBackground(dot);
        }
    }
}

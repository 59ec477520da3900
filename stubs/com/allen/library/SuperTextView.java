// Stand-in for SuperTextView (com.allen.library), written from the app's call sites.
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A box with a centred text; useShape() gives it a rounded background in the shape colours set
 * before it.
 */
public class SuperTextView extends RelativeLayout {

    private final TextView centerTextView;
    private int shapeSolidColor = 0x00000000;
    private int shapeStrokeColor = 0x00000000;

    public SuperTextView(Context context) {
        this(context, null);
    }

    /**
     * The real SuperTextView reads its own XML attributes, such as its texts and shape settings.
     * This stub reads none of them; only what RelativeLayout itself takes from attrs is applied.
     */
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerTextView = new TextView(context);
        centerTextView.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(centerTextView, params);
    }

    public SuperTextView setCenterString(CharSequence text) {
        centerTextView.setText(text);
        return this;
    }

    public SuperTextView setCenterTextColor(int color) {
        centerTextView.setTextColor(color);
        return this;
    }

    public SuperTextView setShapeSolidColor(int color) {
        shapeSolidColor = color;
        return this;
    }

    public SuperTextView setShapeStrokeColor(int color) {
        shapeStrokeColor = color;
        return this;
    }

    /** Applies the shape colours as the background. */
    public SuperTextView useShape() {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(4 * density);
        shape.setColor(shapeSolidColor);
        shape.setStroke((int) Math.max(1, density), shapeStrokeColor);
        setBackground(shape);
        return this;
    }
}

/*
 * Builds one TextView per tag, outlined and coloured in project_blue, and places the labels in
 * rows. onMeasure and onLayout walk the children in the same order and use the same wrap rule: a
 * label moves to a new row when it would pass the right edge and the row already holds something.
 * spacing serves both as the gap between labels and the gap between rows. GONE children take no
 * room in either pass.
 */
package elredor.yingdongkeji.com.threeti.View.tagView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.fillpersoninfo.Tag;

/**
 * Shows tags as rounded labels that flow left to right and wrap onto new lines. Each label shows
 * the tag's title (its name when the title is empty).
 */
public class SingleTagView extends ViewGroup {
    /**
     * 8dp, so 16px at density 2.
     */
    private final int spacing;

    public SingleTagView(Context context) {
        this(context, null);
    }

    public SingleTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = (int) (8 * getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces the labels shown. A null list clears them.
     */
    public void setTags(List<Tag> tags) {
        // Runs before the null check, so passing null leaves the view empty.
        removeAllViews();
        if (tags == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int blue = getResources().getColor(R.color.project_blue);
        for (Tag tag : tags) {
            TextView label = new TextView(getContext());
            label.setText(TextUtils.isEmpty(tag.getTitle()) ? tag.getName() : tag.getTitle());
            label.setTextSize(13);
            label.setTextColor(blue);
            label.setGravity(Gravity.CENTER);
            label.setSingleLine(true);
            label.setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(12 * density);
            // Keeps the outline at least 1px wide; at density 0.75 the cast alone would give 0.
            bg.setStroke(Math.max(1, (int) density), blue);
            label.setBackground(bg);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every label fits on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // A label wider than the row is measured to at most the row width.
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth == Integer.MAX_VALUE ? 0 : maxWidth,
                    maxWidth == Integer.MAX_VALUE ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // lineWidth > 0 keeps a row's first label from wrapping. With maxWidth 300 and spacing
            // 16, a row 200 wide plus a 100-wide label gives 316 > 300, so the label starts a new
            // row.
            if (lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                height += lineHeight + spacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? spacing : 0) + w;
            lineHeight = Math.max(lineHeight, h);
        }
        // The last row is never closed inside the loop, so it is added here.
        usedWidth = Math.max(usedWidth, lineWidth);
        height += lineHeight;
        // The width asked for is the widest row plus padding; resolveSize keeps both dimensions
        // within the specs.
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the view's own coordinates, so the right limit is its width minus the right
        // padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the spacing after the previous label, so this matches onMeasure's
            // lineWidth + spacing + w test; x above the left padding means the row is not empty.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}

package elredor.yingdongkeji.com.threeti.Custon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Small red label with white text for an unread count. It can stand in a layout by itself, or be
 * pinned onto another view with setTargetView: the target is then wrapped in a FrameLayout (unless
 * its parent already is one) and the badge sits over the target's corner given by the badge
 * gravity (top|end by default). Showing and hiding it is left to the caller.
 */
public class BadgeView extends AppCompatTextView {
    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Used when the badge is pinned onto a view; a layout that inflates it replaces them.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setPadding(dip2Px(5), dip2Px(1), dip2Px(5), dip2Px(1));
        setMinWidth(dip2Px(16));
        setMinHeight(dip2Px(16));
        setBackground(9, Color.parseColor("#FF3B30"));
    }

    /**
     * Rounded background with the corner radius in dp.
     */
    private void setBackground(int dipRadius, int badgeColor) {
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dip2Px(dipRadius));
        bg.setColor(badgeColor);
        setBackground(bg);
    }

    /**
     * Shows the text as given (e.g. "99+"); an empty text leaves a plain red dot.
     */
    public void setBadgeCount(String count) {
        setText(count);
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams params = frameParams();
        params.gravity = gravity;
        setLayoutParams(params);
    }

    private FrameLayout.LayoutParams frameParams() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            return (FrameLayout.LayoutParams) params;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP);
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) params;
            lp.setMargins(mp.leftMargin, mp.topMargin, mp.rightMargin, mp.bottomMargin);
        }
        return lp;
    }

    /**
     * Pins the badge onto target. A null target or one without a parent only detaches the badge.
     */
    public void setTargetView(View target) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        }
        ViewParent parent = target.getParent();
        FrameLayout.LayoutParams params = frameParams();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).addView(this, params);
        } else if (parent instanceof ViewGroup) {
            ViewGroup parentContainer = (ViewGroup) parent;
            int index = parentContainer.indexOfChild(target);
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            parentContainer.removeView(target);
            FrameLayout badgeContainer = new FrameLayout(getContext());
            // The wrapper takes the target's place and size; the target fills the wrapper.
            badgeContainer.setClipChildren(false);
            parentContainer.addView(badgeContainer, index, targetParams);
            badgeContainer.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            badgeContainer.addView(this, params);
        }
    }

    private int dip2Px(float dip) {
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }
}

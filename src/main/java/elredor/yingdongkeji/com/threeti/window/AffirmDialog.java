/*
 * Builds a confirm dialog entirely in code, with every size scaled from the screen density so it
 * looks the same across screens. The constructor assembles the view tree and routes both buttons
 * to this dialog's onClick. The setters only change texts afterwards, so subclasses such as
 * DeleteDraftDialog preset them in their own constructors. onClick always dismisses first, then
 * decides from the clicked view and the listener's type which callback to run.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.R;

/**
 * Dialog asking the user to confirm: a title (hidden when empty), a message and two buttons,
 * "取消" and "确定" unless set otherwise. Either button closes the dialog; the affirm button then
 * calls onAffirm of the listener, the cancel button onCancel of an OnMultipleClickListener. The
 * listener may be set after show(). The views are built in code.
 */
public class AffirmDialog extends Dialog implements View.OnClickListener {
    private final TextView titleTxt;
    private final TextView messageTxt;
    private final TextView cancelTxt;
    private final TextView affirmTxt;
    /**
     * Holds either interface. One field serves both setters, so whichever setter ran last wins.
     */
    private OnClickListener listener;

    public AffirmDialog(Context context) {
        super(context, R.style.dialog);
        // Density converts dp to pixels. At density 2 the padding is 36 px, the minimum width 560
        // px and each button 96 px tall.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (18 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);
        // The minimum width keeps the dialog at 280 dp even for a short message.
        root.setMinimumWidth((int) (280 * density));

        titleTxt = new TextView(context);
        titleTxt.setTextSize(17);
        titleTxt.setTextColor(0xFF333333);
        titleTxt.setTypeface(Typeface.DEFAULT_BOLD);
        titleTxt.setPadding(pad, pad, pad, 0);
        // Stays hidden until setTitle receives non-empty text.
        titleTxt.setVisibility(View.GONE);
        root.addView(titleTxt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageTxt = new TextView(context);
        messageTxt.setTextSize(15);
        messageTxt.setTextColor(0xFF666666);
        messageTxt.setLineSpacing(4 * density, 1);
        messageTxt.setPadding(pad, pad, pad, pad);
        root.addView(messageTxt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        // Half a dp rounded down, but never below one pixel. At density 1.5, (int) 0.75 gives 0,
        // which becomes 1 px; at density 3 it is 1 px.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelTxt = button(context, "取消", 0xFF666666);
        affirmTxt = button(context, "确定", context.getResources().getColor(R.color.project_blue));
        // A width of 0 with weight 1 on both buttons splits the row evenly between them, around
        // the one-pixel divider.
        buttons.addView(cancelTxt, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        View divider = new View(context);
        divider.setBackgroundColor(0xFFE5E5E5);
        buttons.addView(divider, new LinearLayout.LayoutParams(Math.max(1, (int) (0.5f * density)), ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(affirmTxt, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Both buttons share this dialog's onClick, which tells them apart by view identity.
        cancelTxt.setOnClickListener(this);
        affirmTxt.setOnClickListener(this);
        setContentView(root);
    }

    private TextView button(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTxt.setText(title);
        // TextUtils.isEmpty is true for both null and "", and either one hides the title row.
        titleTxt.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        messageTxt.setText(message);
    }

    public void setCancel(CharSequence text) {
        cancelTxt.setText(text);
    }

    public void setAffirm(CharSequence text) {
        affirmTxt.setText(text);
    }

    /**
     * Replaces any OnMultipleClickListener set earlier, so afterwards the cancel button only
     * closes the dialog.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setOnMultipleClickListener(OnMultipleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before any callback means the dialog closes even with no listener, and a
        // callback may open another dialog.
        dismiss();
        if (listener == null) {
            return;
        }
        // Any view other than affirmTxt counts as cancel. Cancel reaches only a listener that
        // implements OnMultipleClickListener.
        if (v == affirmTxt) {
            listener.onAffirm();
        } else if (listener instanceof OnMultipleClickListener) {
            ((OnMultipleClickListener) listener).onCancel();
        }
    }

    /**
     * Declared here, this name hides the OnClickListener that Dialog brings in from
     * DialogInterface. Within this class and its subclasses, OnClickListener means this interface.
     */
    public interface OnClickListener {
        void onAffirm();
    }

    /**
     * Also hears the cancel button.
     */
    public interface OnMultipleClickListener extends OnClickListener {
        void onCancel();
    }
}

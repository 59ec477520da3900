/*
 * Builds a confirmation dialog in code when it is first created: a bold title, the content text, a
 * thin rule and a row of two equal-width buttons. The builder-style setters only store values that
 * buildView reads in onCreate, so they take effect only if called before the first show. A click
 * on either button goes to the OnCloseListener with a flag saying which one, and the listener must
 * dismiss the dialog itself. Without a listener, the dialog dismisses on its own.
 */
package elredor.yingdongkeji.com.threeti.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.R;

/**
 * Confirmation dialog: a title, the content text and a cancel and a confirm button. Either button
 * calls the listener, with confirm true for the confirm button; the listener closes the dialog.
 * The views are built in code.
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String content;
    private boolean cancelVisible = true;
    private boolean contentMiddleShow = true;
    private OnCloseListener listener;
    private TextView titleTxt;
    private TextView contentTxt;
    private TextView cancelTxt;
    private TextView submitTxt;

    /**
     * Uses the app's dialog style. The content and listener are fixed here; the title stays empty
     * and both buttons stay shown until the setters change that.
     */
    public CommomDialog(Context context, String content, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.content = content;
        this.listener = listener;
    }

    /**
     * Title, visibility and alignment are applied in onCreate, on the first show, so set them
     * before showing. A null or empty title hides the title line.
     */
    public CommomDialog setTitle(String title) {
        // This overload takes a String and returns the dialog for chaining, so it does not set the
        // platform Dialog's own title.
        this.title = title;
        return this;
    }

    /**
     * false hides the cancel button and its divider, leaving confirm as the only button.
     */
    public CommomDialog setCancleVisible(boolean visible) {
        this.cancelVisible = visible;
        return this;
    }

    /**
     * true centres the content text, false aligns it to the start.
     */
    public CommomDialog setContentMiddleShow(boolean middle) {
        this.contentMiddleShow = middle;
        return this;
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildView());
        // A tap outside does not close the dialog; the back key still cancels it, which dismisses
        // without calling the listener.
        setCanceledOnTouchOutside(false);
    }

    private View buildView() {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);
        root.setMinimumWidth((int) (280 * density));

        titleTxt = new TextView(context);
        titleTxt.setTextSize(17);
        titleTxt.setTextColor(0xFF333333);
        titleTxt.setTypeface(Typeface.DEFAULT_BOLD);
        titleTxt.setGravity(Gravity.CENTER);
        titleTxt.setPadding(pad, pad, pad, 0);
        if (TextUtils.isEmpty(title)) {
            titleTxt.setVisibility(View.GONE);
        } else {
            titleTxt.setText(title);
        }
        root.addView(titleTxt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentTxt = new TextView(context);
        contentTxt.setTextSize(15);
        contentTxt.setTextColor(0xFF666666);
        contentTxt.setText(content);
        contentTxt.setGravity(contentMiddleShow ? Gravity.CENTER : Gravity.START);
        contentTxt.setPadding(pad, pad, pad, pad);
        root.addView(contentTxt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        // Half a density-independent pixel thick but at least one pixel: at density 1.5, 0.75
        // truncates to 0 and becomes 1; at density 4 it is 2.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelTxt = button(context, "取消", 0xFF666666);
        submitTxt = button(context, "确定", context.getResources().getColor(R.color.project_blue));
        // Zero width with weight 1 splits the row evenly between the buttons; a GONE cancel button
        // takes no share, so confirm then fills the row.
        buttons.addView(cancelTxt, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        if (cancelVisible) {
            View divider = new View(context);
            divider.setBackgroundColor(0xFFE5E5E5);
            buttons.addView(divider, new LinearLayout.LayoutParams(Math.max(1, (int) (0.5f * density)), ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            cancelTxt.setVisibility(View.GONE);
        }
        buttons.addView(submitTxt, new LinearLayout.LayoutParams(0, (int) (48 * density), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancelTxt.setOnClickListener(this);
        submitTxt.setOnClickListener(this);
        return root;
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
    public void onClick(View v) {
        // Any view other than the confirm button counts as cancel.
        boolean confirm = v == submitTxt;
        if (listener != null) {
            listener.onClick(this, confirm);
        } else {
            dismiss();
        }
    }
}

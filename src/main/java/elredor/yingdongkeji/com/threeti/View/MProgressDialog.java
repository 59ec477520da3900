/*
 * Builds the whole loading box in the constructor, so showing it needs only a Context and a dialog
 * theme. Nothing is inflated from XML, and the class adds no methods beyond its constructor.
 */
package elredor.yingdongkeji.com.threeti.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner over the text "加载中..." on a dark rounded box. Back closes it, a
 * touch outside does not. The views are built in code.
 */
public class MProgressDialog extends Dialog {
    public MProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Sizes are given in dp and multiplied by the screen density. At a density of 2, for
        // example, the 20dp padding becomes 40 pixels and the spinner 80 pixels square.
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        root.setMinimumWidth((int) (110 * density));
        GradientDrawable bg = new GradientDrawable();
        // Alpha 0xCC over black makes the box about 80 percent opaque, so the screen behind stays
        // faintly visible.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(context);
        root.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        TextView messageTxt = new TextView(context);
        messageTxt.setText("加载中...");
        messageTxt.setTextColor(0xFFFFFFFF);
        messageTxt.setTextSize(14);
        messageTxt.setPadding(0, (int) (10 * density), 0, 0);
        root.addView(messageTxt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setCanceledOnTouchOutside(false);
    }
}

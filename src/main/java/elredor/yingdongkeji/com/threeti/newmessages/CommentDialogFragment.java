/*
 * Builds a bottom-anchored comment dialog in code and keeps the host activity's draft text in step
 * with it. onAttach checks and stores the callback. onCreateDialog makes a full-width, transparent
 * window that opens the keyboard and resizes for it. buildView creates the field and send button,
 * fills in the draft and ties the button's state to the text. A click sends and marks the dialog
 * as sent, so onDismiss, which runs on every close, writes the remaining text back only when
 * nothing was sent.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.R;

/**
 * Comment input at the bottom of the screen, over the keyboard: a text field and a "发送" button.
 * The hosting activity must implement DialogFragmentDataCallback: the field starts with its
 * getCommentText, "发送" hands the trimmed text to sendComment and closes, and closing without
 * sending hands the text back through setCommentText. Arguments: "type" 2 is a reply and shows
 * "回复 peopleName" as the hint ("peopleName" argument); otherwise the hint asks for a comment.
 * The views are built in code.
 */
public class CommentDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Set in onAttach and null before it, which is why the later uses check it.
     */
    private DialogFragmentDataCallback dataCallback;
    private EditText commentEt;
    private TextView sendTv;
    /**
     * Set in onClick just before dismiss; false means the dialog closed some other way.
     */
    private boolean sent;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Failing at attach time exposes a wrong host at once, instead of a ClassCastException
        // later.
        if (!(activity instanceof DialogFragmentDataCallback)) {
            throw new IllegalStateException("The activity must implement DialogFragmentDataCallback");
        }
        dataCallback = (DialogFragmentDataCallback) activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildView());
        dialog.setCanceledOnTouchOutside(true);
        // getWindow can return null; without a window none of the sizing below is applied.
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the white root visible, with no default
            // frame around it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // A MATCH_PARENT width with BOTTOM gravity pins the bar to the lower edge across the
            // full width.
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            // ALWAYS_VISIBLE opens the keyboard when the dialog shows, and ADJUST_RESIZE shrinks
            // the window so the bar stays above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return dialog;
    }

    private View buildView() {
        float density = getResources().getDisplayMetrics().density;
        // This is 10dp in pixels, truncated: 30 at density 3 and 15 at density 1.5.
        int pad = (int) (10 * density);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        commentEt = new EditText(getActivity());
        // With one argument, setTextSize takes scaled pixels (sp).
        commentEt.setTextSize(15);
        // The field grows to at most four lines and scrolls past that.
        commentEt.setMaxLines(4);
        commentEt.setPadding(pad, pad, pad, pad);
        GradientDrawable fieldBg = new GradientDrawable();
        fieldBg.setColor(0xFFF2F2F2);
        fieldBg.setCornerRadius(4 * density);
        commentEt.setBackground(fieldBg);
        Bundle args = getArguments();
        // The reply hint needs both type 2 and a non-empty peopleName; missing arguments or a
        // blank name fall back to the plain hint.
        if (args != null && args.getInt("type") == 2 && !TextUtils.isEmpty(args.getString("peopleName"))) {
            commentEt.setHint("回复 " + args.getString("peopleName"));
        } else {
            commentEt.setHint("说点什么吧...");
        }
        // getCommentText is asked once per build, so a draft the host kept reappears when the
        // dialog opens again.
        String draft = dataCallback == null ? null : dataCallback.getCommentText();
        if (!TextUtils.isEmpty(draft)) {
            commentEt.setText(draft);
            // Puts the cursor after the draft's last character, so typing continues the draft.
            commentEt.setSelection(draft.length());
        }
        // A width of 0 with weight 1 gives the field all the width the send button leaves.
        root.addView(commentEt, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        sendTv = new TextView(getActivity());
        sendTv.setText("发送");
        sendTv.setTextSize(15);
        sendTv.setTextColor(Color.WHITE);
        sendTv.setGravity(Gravity.CENTER);
        sendTv.setPadding(2 * pad, pad, 2 * pad, pad);
        LinearLayout.LayoutParams sendLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sendLp.leftMargin = pad;
        root.addView(sendTv, sendLp);
        // The fragment is the listener, and onClick serves only this view.
        sendTv.setOnClickListener(this);
        // Called once before the watcher is added, so a loaded draft enables the button straight
        // away.
        updateSend();
        commentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including a paste or a deletion, so the button always
                // follows the current text.
                updateSend();
            }
        });
        // Focus together with the ALWAYS_VISIBLE input mode makes the keyboard type into this
        // field.
        commentEt.requestFocus();
        return root;
    }

    /**
     * The send button is blue and enabled only while there is text.
     */
    private void updateSend() {
        // Whitespace alone counts as empty: three spaces give a grey, disabled button.
        boolean hasText = !TextUtils.isEmpty(commentEt.getText().toString().trim());
        // A new drawable on each call sets colour and corner radius together; 4dp is 12px at
        // density 3.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(hasText ? getResources().getColor(R.color.project_blue) : 0xFFC7C7CC);
        bg.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        sendTv.setBackground(bg);
        sendTv.setEnabled(hasText);
    }

    @Override
    public void onClick(View v) {
        // The text is checked again here even though the button is disabled when there is none.
        String text = commentEt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Set before dismiss, because onDismiss reads this flag when the dialog closes.
        sent = true;
        if (dataCallback != null) {
            // The host's draft is cleared before sendComment, so a sent text does not come back as
            // a draft.
            dataCallback.setCommentText("");
            dataCallback.sendComment(text);
        }
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // commentEt is null if the view was never built; the text is handed back untrimmed, unlike
        // in onClick.
        if (!sent && dataCallback != null && commentEt != null) {
            dataCallback.setCommentText(commentEt.getText().toString());
        }
        // super.onDismiss comes last, so the callback gets the text before the fragment's own
        // dismiss handling runs.
        super.onDismiss(dialog);
    }
}

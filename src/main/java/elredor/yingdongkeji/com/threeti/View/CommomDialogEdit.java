/*
 * A single-field editing dialog. The caller supplies starting text, an optional title, colors and
 * an OnCloseListener, and onCreate inflates commondialog_edit and applies them through initView.
 * The setters only store values that initView reads, so they take effect only if called before the
 * dialog is first shown. While the user types, the submit button's background switches between a
 * gray and a blue drawable depending on whether the field is empty. Submit hands the text to the
 * listener and dismisses; the close image dismisses without calling it.
 */
package elredor.yingdongkeji.com.threeti.View;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.R;

public class CommomDialogEdit extends Dialog implements View.OnClickListener {

    private String title;
    private String content;
    private TextView submitTxt;
    private ImageView closeimg;
    private EditText contentTxt;
    private TextView titleTxt;
    private OnCloseListener listener;
    private Context mContext;
    /**
     * Zero means "keep the layout's own color", so initView skips it, and a color value of 0 can't
     * be applied through these setters.
     */
    private int submitColor = 0;
    private int contentColor = 0;

    public CommomDialogEdit(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Without a listener, a submit click does nothing and the dialog stays open, because onClick
     * requires a non-null listener.
     */
    public CommomDialogEdit(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    public CommomDialogEdit(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public CommomDialogEdit(Context context, String content, OnCloseListener listener) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected CommomDialogEdit(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public CommomDialogEdit setSubmitTextColor(int color) {
        this.submitColor = color;
        return this;
    }

    public CommomDialogEdit setContentTextColor(int color) {
        this.contentColor = color;
        return this;
    }

    /**
     * Overloads Dialog.setTitle for a String and only stores the text for the title view; a null
     * or empty title leaves the layout's own title.
     */
    public CommomDialogEdit setTitle(String title) {
        this.title = title;
        return this;
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, Object content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commondialog_edit);
        // Touches outside are ignored, so from inside the dialog only the close image or a
        // successful submit dismisses it.
        setCanceledOnTouchOutside(false);

        initView();
    }

    private void initView() {
        contentTxt = (EditText) findViewById(R.id.et_content);
        titleTxt = (TextView) findViewById(R.id.title);
        submitTxt = (TextView) findViewById(R.id.submit);
        closeimg = (ImageView) findViewById(R.id.closeimg);
        submitTxt.setOnClickListener(this);
        closeimg.setOnClickListener(this);

        // The text is set before the watcher is added, so the starting content doesn't trigger the
        // gray/blue switch; the submit background stays as the layout defines it until the first
        // edit.
        contentTxt.setText(content);
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        if (submitColor != 0) {
            submitTxt.setTextColor(submitColor);
        }
        if (contentColor != 0) {
            contentTxt.setTextColor(contentColor);
        }

        contentTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(contentTxt.getText().toString().isEmpty()){
                    submitTxt.setBackgroundResource(R.drawable.bg_gray_gray);
                }else{
                    submitTxt.setBackgroundResource(R.drawable.bg_blue_blue);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeimg:
                dismiss();
                break;
            case R.id.submit:
                // An empty field makes submit a no-op: the listener isn't told and the dialog
                // stays open. The text reaches the listener as a String typed as Object.
                if (listener != null && !contentTxt.getText().toString().isEmpty()) {
                    listener.onClick(this, contentTxt.getText().toString());
                    dismiss();
                }
                break;
        }
    }
}

/*
 * Shows a contact-service dialog that displays the given text and, on confirm, dials a phone
 * number taken from that text. Each show() builds a fresh Dialog, puts the text into it and
 * extracts the number. The confirm button dismisses the dialog and then hands the number to
 * ToolUtils.callPhone. Every other registered button only dismisses.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ToolUtils;

/**
 * 联系客服
 */
public class ContactServiceDialog implements View.OnClickListener {
    private TextView editText;

    private Activity context;

    private String defaultContent = "";
    /**
     * Stays empty when the content has no colon, so the dialer helper then receives an empty
     * string.
     */
    String phone = "";

    private Dialog dialog;

    public ContactServiceDialog(Activity context, String content) {
        this.context = context;
        defaultContent = content;
    }


    public void show() {
        initDialog();
        dialog.show();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_contact_service);
        editText = (TextView) dialog.findViewById(R.id.folderadd_editname);

        dialog.findViewById(R.id.folderadd_yes).setOnClickListener(this);
        dialog.findViewById(R.id.folderadd_no).setOnClickListener(this);
        dialog.findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        editText.setText(defaultContent);
        if (defaultContent.contains(":")) {
            // Takes the part between the first and second colon: "Tel:12345" gives "12345". "Tel:"
            // gives an empty string, because the limit -1 keeps trailing empty parts.
            phone = defaultContent.split(":", -1)[1];
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.folderadd_yes:
                callPhone();
                break;
            // Covers both the cancel button and the close icon.
            default:
                dismiss();
                break;
        }
    }

    private void callPhone() {
        dismiss();
        ToolUtils.callPhone(context, phone);
    }

    private void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

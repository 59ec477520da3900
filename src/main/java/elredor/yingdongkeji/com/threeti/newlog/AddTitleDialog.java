/*
 * Shows a text-entry dialog prefilled with defaultContent and passes confirmed, non-empty input to
 * an OnInputListener. show() builds a fresh Dialog and wires its three buttons to onClick, which
 * sends the confirm button to callback() and the other two to dismiss(). The type chosen at
 * construction sets the hint and title text (type 1) and which error toast an empty entry
 * produces. setOnInputListener must be called before the user confirms, since callback() does
 * nothing without a listener.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.KeyboardUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

public class AddTitleDialog implements View.OnClickListener {

    private Dialog dialog = null;
    private Activity context = null;
    private EditText editText = null;
    private String defaultContent = "";
    /**
     * 0 from the two-argument constructor. 1 switches to the alternate hint, title and empty-input
     * message. Any other value keeps the layout's own text and shows no toast on empty input.
     */
    private int type;

    public AddTitleDialog(Activity activity, String defaultContent) {
        this.context = activity;
        this.defaultContent = defaultContent;
        this.type = 0;
    }

    public AddTitleDialog(Activity activity, String defaultContent, int type) {
        this.context = activity;
        this.defaultContent = defaultContent;
        this.type = type;
    }

    /**
     * Null until setOnInputListener is called; while null, pressing confirm neither shows a toast
     * nor closes the dialog.
     */
    OnInputListener onInputListener;

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    /**
     * Each call builds a new Dialog, so the field is reset to defaultContent and the previous
     * dialog object is replaced.
     */
    public void show() {
        initDialog();
        dialog.show();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_add_title);
        editText = (EditText) dialog.findViewById(R.id.folderadd_editname);
        dialog.findViewById(R.id.folderadd_yes).setOnClickListener(this);
        dialog.findViewById(R.id.folderadd_no).setOnClickListener(this);
        dialog.findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        editText.setText(defaultContent);
        TextView tv_title_name = (TextView) dialog.findViewById(R.id.tv_title_name);
        switch (type) {
            case 1:
                editText.setHint("请输入备注名");
                tv_title_name.setText("输入备注名");
                break;
            default:
                break;
        }
    }

    /**
     * TextUtils.isEmpty only rejects null or zero-length text, so a string of spaces still goes to
     * the listener. After the listener runs, the keyboard is hidden and the dialog closed; on
     * empty input the dialog stays open.
     */
    private void callback() {
        if (onInputListener != null) {
            String folderName = editText.getText().toString();
            if (TextUtils.isEmpty(folderName)) {
                switch (type) {
                    case 0:
                        ToastUitl.showToastWithImg("标题不能为空", ToastUitl.ImgType.ERROR);
                        break;
                    case 1:
                        ToastUitl.showToastWithImg("备注不能为空", ToastUitl.ImgType.ERROR);
                        break;
                    default:
                        break;
                }
            } else {
                onInputListener.onInputTitleOk(folderName);
                KeyboardUtils.hideSoftInput(context);
                dismiss();
            }
        }

    }

    /**
     * The isShowing guard skips the call when the dialog is already closed, such as after a
     * repeated click.
     */
    private void dismiss() {
        if (dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Every other id, meaning the cancel button and the close icon, closes the dialog without
        // calling the listener.
        switch (v.getId()) {
            case R.id.folderadd_yes:
                callback();
                break;
            default:
                dismiss();
                break;

        }
    }

    /**
     * 确认后回调输入的内容
     *
     */
    public interface OnInputListener {
        void onInputTitleOk(String title);
    }
}

/*
 * Asks the user for a new folder name in an input dialog and passes a non-empty name to a
 * listener. setDefaultContent and setOnCreateFolderListener should be called before show(),
 * because show() builds a fresh Dialog each time and copies the default text into the field at
 * that moment. Confirm checks the entered text before passing it on, while the cancel button and
 * close icon only dismiss.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * 新建文件夹
 */
public class CreateFolderDialog implements View.OnClickListener {
    private EditText editText;

    private Context context;

    /**
     * Prefills the input field when show() runs; a change made after show() does not reach a
     * dialog that is already open.
     */
    private String defaultContent = "";

    private OnCreateFolderListener onCreateFolderListener;

    private Dialog dialog;

    public CreateFolderDialog(Context context) {
        this.context = context;
        defaultContent = "";
    }


    public void show() {
        initDialog();
        dialog.show();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(R.layout.popwindow_folderadd);
        editText = (EditText) dialog.findViewById(R.id.folderadd_editname);
        dialog.findViewById(R.id.folderadd_yes).setOnClickListener(this);
        dialog.findViewById(R.id.folderadd_no).setOnClickListener(this);
        dialog.findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        editText.setText(defaultContent);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.folderadd_yes:
                callback();
                break;
            default:
                dismiss();
                break;
        }
    }

    private void callback() {
        // With no listener set, confirm does nothing at all: no check, no toast, and the dialog
        // stays open.
        if (onCreateFolderListener != null) {
            String folderName = editText.getText().toString();
            // An empty entry shows an error toast and keeps the dialog open so the user can type a
            // name. A whitespace-only name such as " " has a length above zero, so it passes this
            // check.
            if (TextUtils.isEmpty(folderName)) {
                ToastUitl.showToastWithImg("文件名不能为空", ToastUitl.ImgType.ERROR);
            } else {
                onCreateFolderListener.onFolderName(folderName);
                // The dialog is dismissed only after the listener has received the name.
                dismiss();
            }
        }
    }

    /**
     * The isShowing check makes a second dismiss on an already closed dialog do nothing.
     */
    private void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void setOnCreateFolderListener(OnCreateFolderListener onCreateFolderListener) {
        this.onCreateFolderListener = onCreateFolderListener;
    }

    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }

    public interface OnCreateFolderListener {
        /**
         * 获取到用户指定的新的文件名
         *
         * @param folderName 文件名
         */
        void onFolderName(String folderName);
    }
}

/*
 * Builds a small text-entry dialog for editing a skill tag and reports the outcome through
 * DialogClickCallBack. The dialog comes from DialogUtils with a fixed layout; the cancel button
 * and close icon report a cancel, and the OK button reports the trimmed text once it is non-empty.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import elredor.yingdongkeji.com.threeti.R;

/**
 * 项目弹出框工具类
 */

public class ProjectDialogUtils {
    /**
     * The callback may be null, in which case the buttons still close the dialog. The already
     * shown dialog is returned so the caller can keep a handle.
     */
    public static AlertDialog editTagDialog(Activity context, String name, final DialogClickCallBack callBack) {
        final AlertDialog alertDialog = DialogUtils.getInstance().showDialog(context, R.layout.dialog_input_phonenum);
        TextView viewById = alertDialog.findViewById(R.id.tv_dialog_title);
        TextView inputCancle = alertDialog.findViewById(R.id.tv_input_cancle);
        TextView submitSkill = alertDialog.findViewById(R.id.tv_input_ok);
        viewById.setText("编辑技能标签");
        final EditText mSkillName = alertDialog.findViewById(R.id.edit_addfriend_phonenum);

        if (TextUtils.isEmpty(mSkillName.getText().toString()))
            mSkillName.setHint("请输入名称");

        // A given name is prefilled with the cursor after its last character; this happens before
        // the six-character filter is set, so a longer name is not cut by it.
        if (!TextUtils.isEmpty(name)) {
            mSkillName.setText(name);
            mSkillName.setSelection(name.length());
        }

        //设置最大输入字符
        mSkillName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        mSkillName.setInputType(InputType.TYPE_CLASS_TEXT);
        inputCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null)
                    callBack.onCancalClick();
                alertDialog.dismiss();
            }
        });
        alertDialog.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null)
                    callBack.onCancalClick();
                alertDialog.dismiss();

            }
        });
        submitSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty: a toast is shown and the dialog stays
                // open; otherwise the trimmed text goes to onOkClick before the dialog closes.
                if (TextUtils.isEmpty(mSkillName.getText().toString().trim())) {
                    ToastUtils.showShort("请填写标签内容");
                } else {
                    if (callBack != null)
                        callBack.onOkClick(mSkillName.getText().toString().trim());
                    alertDialog.dismiss();
                }
            }
        });
        return alertDialog;
    }

    /**
     * Receives the OK result or a cancel from the dialog; onCancalClick is called both for the
     * cancel button and for the close icon.
     */
    public interface DialogClickCallBack {
        void onOkClick(String skillName);

        void onCancalClick();
    }

}

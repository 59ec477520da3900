/*
 * Shows a dialog telling the user their current project role and asking them to transfer it before
 * archiving or leaving the project. The role label comes from the project bean's level and creator
 * flag and is shown with a coloured span. The confirm button opens ChooseContactActivity with a
 * request tag chosen by the exit type passed to show. Every button closes the dialog through
 * DialogUtils before it does anything else.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Bean.HomeDetailBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;

/**
 *项目角色转让
 */
public class RoleTransformDialog {

    private Activity activity;
    private Context context;
    /**
     * Project bean read on each show call for its level and its creator flag.
     */
    private HomeDetailBean mProjectInfo;

    public RoleTransformDialog(Activity activity, HomeDetailBean projectInfo) {
        this.activity = activity;
        this.context = activity;
        this.mProjectInfo = projectInfo;
    }

    /**
     * exitType selects what confirming leads to: 1 opens contact selection for archiving, 2 opens
     * it for exiting and deleting the project, and any other value only closes the dialog.
     */
    public void show(final int exitType) {
        AlertDialog alertDialog = DialogUtils.getInstance().showDialog(activity, R.layout.dialog_roletrans_project);
        TextView titleTv = (TextView) alertDialog.findViewById(R.id.project_roleTrans_title_tv);
        ImageView closeIv = (ImageView) alertDialog.findViewById(R.id.project_roleTrans_close_iv);
        TextView myJueSetv = (TextView) alertDialog.findViewById(R.id.project_roleTrans_name_tv);
        TextView changeRoleTv = (TextView) alertDialog.findViewById(R.id.project_roleTrans_trans_tv);
        // The role label defaults to member, and levels 1 and 3 replace it. The creator check
        // below overrides both, so level 3 with isMyProject "Y" shows the creator label.
        String role = "成员";
        int level = mProjectInfo.getLevel();
        if (level == 1) {
            role = "单位代表";
        } else if (level == 3) {
            role = "部门负责人";
        }
        if (TextUtils.equals("Y", mProjectInfo.getIsMyProject())) {//是项目创建人
            role = "项目创建人";
        }
        String myRole = "您当前的角色是—" + role;
        SpannableString spanStr2 = new SpannableString(myRole);
        // The role follows an eight-character prefix, so it starts at index 8 and the span runs
        // from there to the end of the text. If no match were found, the start would fall back to
        // 0 and colour the whole line.
        int roleStart = myRole.indexOf(role) <= 0 ? 0 : myRole.indexOf(role);
        spanStr2.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_colo_red_light2)), roleStart, myRole.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        myJueSetv.setText(spanStr2);
        String myRole2 = "如需归档该项目，请先将您的角色转换给—单位一级成员或部门成员";
        SpannableString spanStr3 = new SpannableString(myRole2);
        // Each highlighted phrase gets its own span, running from its found index to that index
        // plus the phrase length.
        int roleStart2 = myRole2.indexOf("单位一级成员") <= 0 ? 0 : myRole2.indexOf("单位一级成员");
        int roleStart3 = myRole2.indexOf("部门成员") <= 0 ? 0 : myRole2.indexOf("部门成员");

        spanStr3.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_colo_red_light2)), roleStart2, roleStart2 + "单位一级成员".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr3.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_colo_red_light2)), roleStart3, roleStart3 + "部门成员".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        changeRoleTv.setText(spanStr3);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().closeDialog();
            }
        });
        alertDialog.findViewById(R.id.project_roleTrans_transOk_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing comes first, so the dialog is already dismissed when contact selection
                // is started.
                DialogUtils.getInstance().closeDialog();
                if (exitType == 1) {//归档
                    ChooseContactActivity.startAction(activity, "project_finish",
                            1, "project_finish");
                } else if (exitType == 2) {//退出 删除项目
                    ChooseContactActivity.startAction(activity, "project_exitdelete",
                            1, "project_exitdelete");
                }
            }
        });
        alertDialog.findViewById(R.id.project_roleTrans_transCanacl_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().closeDialog();
            }
        });
    }
}

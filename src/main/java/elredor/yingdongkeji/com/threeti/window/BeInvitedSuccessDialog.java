/*
 * Shows a centered notice that the user was invited into a project, built from a two-line text,
 * and can open the home screen on request. setContent() parses the inviter and project names into
 * colored HTML and stores a JSON push payload. The go-to-project button later reads that payload
 * to decide which extras the home intent carries. init() runs from the constructor, so the text
 * view exists before setContent() is called.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.R;

public class BeInvitedSuccessDialog extends Dialog implements View.OnClickListener {
    private TextView tv_invite_info;
    private String pushStr = "";


    public BeInvitedSuccessDialog(@NonNull Context context) {
        super(context);
        init();
    }


    /**
     * contents must be non-null. Each name is the text between the first and second colon of its
     * line, e.g. "P:Alpha\nI:Bob" gives project Alpha and inviter Bob. A line without a colon
     * yields 未知, and text without a newline leaves both names empty.
     */
    public void setContent(String contents, String constPush) {
        pushStr = constPush;
        String projectName = "";
        String inviterName = "";
        if (contents.contains("\n")) {
            // The -1 limit keeps trailing empty strings, so "P:Alpha\n" still has a second
            // element; it holds no colon and becomes 未知.
            String[] split = contents.split("\n", -1);
            if (split[0].contains(":")) {
                projectName = split[0].split(":")[1];
            } else {
                projectName = "未知";
            }
            if (split[1].contains(":")) {
                inviterName = split[1].split(":")[1];
            } else {
                inviterName = "未知";
            }
        }
        contents = "<font color='#323232'>您被</font>" +
                "<font color='#009cff'>" + inviterName + "</font>" +
                "<font color='#323232'>成功邀请到</font>" +
                "<font color='#009cff'>" + projectName + "</font>" +
                "<font color='#323232'>项目</font>";
        Spanned content = Html.fromHtml(contents);
        if (tv_invite_info != null) {
            tv_invite_info.setText(content);
        }
    }

    private void init() {
        setContentView(R.layout.dialog_be_invited_success);
        findViewById(R.id.tv_i_know).setOnClickListener(this);
        findViewById(R.id.tv_go_the_project).setOnClickListener(this);


        tv_invite_info = findViewById(R.id.tv_invite_info);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // A null window background removes the default dialog window background, so only the
        // layout's own drawing shows.
        window.setBackgroundDrawable(null);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_i_know:
                dismiss();
                break;
            case R.id.tv_go_the_project:
                dismiss();
                goActivityData();
                break;
        }
    }
    private void goActivityData() {
        String push = pushStr;
        if (TextUtils.isEmpty(push)) {
            goHome(getContext());
        } else {
            // The payload must be a JSON object carrying projectId. pushType is passed on only
            // when it is present and non-empty.
            JSONObject jsonObject = JSON.parseObject(push);
            String projectId = jsonObject.getString("projectId");
            String pushType = "";
            if (jsonObject.containsKey("pushType")) {
                pushType = jsonObject.getString("pushType");
            }
            Intent intent = new Intent(getContext(), HomeActivity.class);
            // NEW_TASK is needed because the dialog's context need not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            if (!TextUtils.isEmpty(pushType)) {
               intent.putExtra("pushType",pushType);
            }
            String localProjectId = LocalDataPackage.getInstance().getProjectId();
            // Both branches set home_intent_key to 9. The projectId extra is added only when the
            // pushed project differs, ignoring case, from the locally stored one.
            if (projectId.equalsIgnoreCase(localProjectId)) {
                intent.putExtra("home_intent_key", 9);
            } else {
                intent.putExtra("home_intent_key", 9);
                intent.putExtra("projectId", projectId);
            }
            getContext().startActivity(intent);
        }
    }

    private void goHome(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

}

/*
 * Shows a confirmation dialog through DialogUtils, either for leaving a project (type 1) or for
 * deleting one (type 2), with the project's short name highlighted in the message. show picks the
 * layout by type and wires its three buttons to this object's onClick. The close and cancel
 * buttons only close the dialog, while the confirm buttons close it and call
 * OnFinishListener.onFinishProject. Colors are read from resources once in the constructor and
 * applied as ForegroundColorSpans over parts of the message text.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.Bean.HomeDetailBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;

public class QuitProjectDialog implements View.OnClickListener {

    private Activity activity;
    private HomeDetailBean mProjectInfo;
    private OnFinishListener onFinishListener;
    /**
     * Colors resolved once in the constructor: the short-name highlight, the gray suffix used for
     * type 1 and the light color used for type 2.
     */
    private int shortNameColor;
    private int gray;
    private int light;
    /**
     * 1 selects the leave-project layout and 2 the delete layout; any other value makes show
     * display nothing.
     */
    private int type;

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public QuitProjectDialog(Activity activity, HomeDetailBean projectInfo, int type) {
        this.activity = activity;
        this.mProjectInfo = projectInfo;
        this.type=type;
        Resources resources = activity.getResources();
        shortNameColor = resources.getColor(R.color.text_colo_red_light2);
        gray = resources.getColor(R.color.project_gray);
        light = resources.getColor(R.color.textcolo_light);
    }

    public void show() {
        // These are two separate ifs rather than an else-if, but type is fixed at construction, so
        // only one branch runs.
        if (type ==1) {
            //退出项目
            AlertDialog dialog = DialogUtils.getInstance().showDialog(this.activity, R.layout.dialog_out_project);
            dialog.findViewById(R.id.tv_out_project_cancle).setOnClickListener(this);
            dialog.findViewById(R.id.tv_out_project).setOnClickListener(this);
            dialog.findViewById(R.id.dialog_outproject_close).setOnClickListener(this);
            TextView tv_dialog_detail_1 = (TextView) dialog.findViewById(R.id.tv_dialog_detail_1);
            // Without a short name, tv_dialog_detail_1 keeps the text from the layout.
            if (mProjectInfo != null && !TextUtils.isEmpty(mProjectInfo.getShortName())) {
                SpannableString buildMessage = buildMessage();
                tv_dialog_detail_1.setText(buildMessage);
            }
        }
        if(type==2){
            //删除项目
            AlertDialog dialog2 = DialogUtils.getInstance().showDialog(this.activity, R.layout.dialog_delete_project);
            dialog2.findViewById(R.id.tv_del_project_cancle).setOnClickListener(this);
            dialog2.findViewById(R.id.tv_del_project).setOnClickListener(this);
            dialog2.findViewById(R.id.dialog_delproject_close).setOnClickListener(this);
            TextView tv_dialog_detail_1 = (TextView) dialog2.findViewById(R.id.tv_dialog_detail_1);
            if (mProjectInfo != null && !TextUtils.isEmpty(mProjectInfo.getShortName())) {
                // The delete message is built inline rather than through buildMessage, and its
                // fixed trailing phrase gets a color of its own.
                String message="但该项目—"+mProjectInfo.getShortName()+"依然存在于您的项目列表中。字体颜色 — 灰色加红色删除线";
                SpannableString ss = new SpannableString(message);
                int indexOf=message.indexOf(mProjectInfo.getShortName());
                // A result of -1 or 0 is clamped to 0, so the span then starts at the beginning of
                // the message.
                if (indexOf<=0){
                    indexOf=0;
                }
                // The span covers the short name: the prefix before it is five characters, so a
                // four-character name is colored from 5 to 9.
                ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_colo_red_light2)), indexOf, mProjectInfo.getShortName().length()+indexOf,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The second span runs from the start of the fixed phrase to the end of the
                // message, which is the whole phrase because the message ends with it.
                ss.setSpan(new ForegroundColorSpan(light), message.indexOf("灰色加红色删除线"), message.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_dialog_detail_1.setText(ss);
            }
        }
    }

    private SpannableString buildMessage() {
        // The trailing color word is two characters for either type, which is what the span at
        // ss.length() - 2 relies on. show calls this only for type 1.
        String message = "该项目— " + mProjectInfo.getShortName() + " 依然存在于您的项目列表中，字体颜色 — " + (type == 1 ? "灰色" : "浅灰");
        SpannableString ss = new SpannableString(message);
        int indexOf = message.indexOf(mProjectInfo.getShortName());
        if (indexOf <= 0) {
            indexOf = 0;
        }
        ss.setSpan(new ForegroundColorSpan(shortNameColor), indexOf, mProjectInfo.getShortName().length() + indexOf,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // For type 1 the color stays gray; light is chosen only when type is 2.
        int color=gray;
        if (type==1){
            color=gray;
        }
        if (type==2){
            color=light;
        }
        // Colors the final two characters, that is, the color word at the end of the message.
        ss.setSpan(new ForegroundColorSpan(color), ss.length() - 2, ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    public void onClick(View v) {
        // Close and cancel ids only close the dialog; the two confirm ids also notify
        // onFinishListener after closing, so it must be set before a confirm tap.
        switch (v.getId()) {
            case R.id.dialog_delproject_close://关闭项目弹窗
                DialogUtils.getInstance().closeDialog();
                break;
            case R.id.tv_del_project_cancle://取消
                DialogUtils.getInstance().closeDialog();
                break;
            case R.id.tv_del_project://删除项目
                DialogUtils.getInstance().closeDialog();
                // The dialog is closed first, so the listener runs with it already gone.
                onFinishListener.onFinishProject();
                break;

            case R.id.dialog_outproject_close://关闭退出项目弹窗
                DialogUtils.getInstance().closeDialog();
                break;
            case R.id.tv_out_project_cancle://退出项目取消
                DialogUtils.getInstance().closeDialog();
                break;
            case R.id.tv_out_project://退出项目
                DialogUtils.getInstance().closeDialog();
                onFinishListener.onFinishProject();
                break;
        }
    }

    public interface OnFinishListener {
        void onFinishProject();
    }
}

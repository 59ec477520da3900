/*
 * Bubble popup that shows one approver's details under an anchor view. It shows the avatar, a
 * shortened organization-department-user label, the received date, the duration in days, the
 * decision time, and a colored status with its remark. The constructor stores the approver, the
 * anchor and the current approver, then init inflates and fills every view at once. show() only
 * posts this Runnable to a shared static Handler with a 200 ms delay. run() then displays the
 * window under the anchor and moves the bubble's arrow to the anchor's horizontal center, and
 * onDismiss removes a run still waiting in the Handler.
 */
package elredor.yingdongkeji.com.threeti.approval;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.BubbleLayout;
import elredor.yingdongkeji.com.threeti.View.RCImageView;
import elredor.yingdongkeji.com.threeti.utils.ScreenUtils;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.imageloader.ImageLoaderUtil;

//审批人信息弹窗
public class ApprovalInfoPop extends PopupWindow implements Runnable, PopupWindow.OnDismissListener {
    //根布局
    private BubbleLayout bubble_view;
    private Context context;
    //popwindow要绑定到的view
    private View targetView;
    //审批人
    private ApprovalBean.DataBean.ApprovePeopleListBean approvePeople;
    //当前正在审批的人(审批状态是未审批时有用)
    ApprovalBean.DataBean.ApprovePeoplePOEntity currentApprovalPeople;
    private static Handler handler = new Handler();
    /**
     * Index order matters. init picks 0 for passed, 1 for the current approver's pending step, 2
     * for not yet reached and 3 for rejected.
     */
    private int[] colors = new int[]{
            //审批通过 绿色
            Color.parseColor("#027535"),
            //待审批 橙色
            Color.parseColor("#fc3901"),
            //未审批 黑色
            Color.parseColor("#181818"),
            //驳回 红色
            Color.parseColor("#ff0000")
    };

    /**
     * Starts as green. An agree value that matches no case keeps this color while the status text
     * becomes empty.
     */
    int thisColor = colors[0];

    public ApprovalInfoPop(Context context, ApprovalBean.DataBean.ApprovePeopleListBean approvePeople, View view, ApprovalBean.DataBean.ApprovePeoplePOEntity currentApprovalPeople) {
        super(context);
        this.context = context;
        this.approvePeople = approvePeople;
        this.targetView = view;
        this.currentApprovalPeople = currentApprovalPeople;

        init();
    }

    private void init() {
        // Inflated with no parent, so the layout root's own size is replaced by the width and
        // height set just below.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_approval_info, null);
        setContentView(contentView);
        //设置宽高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置背景
        setBackgroundDrawable(new ColorDrawable());
        //可触摸，用来响应dismiss事件
        setOutsideTouchable(true);
        bubble_view = (BubbleLayout) getContentView().findViewById(R.id.bubble_view);

        RCImageView rciv_people_head = (RCImageView) contentView.findViewById(R.id.pop_rciv_people_head);
        TextView tv_people_name = (TextView) contentView.findViewById(R.id.tv_people_name);
        TextView tv_approval_status = (TextView) contentView.findViewById(R.id.tv_approval_status);
        TextView tv_receive_time = (TextView) contentView.findViewById(R.id.tv_receive_time);
        TextView tv_approval_time = (TextView) contentView.findViewById(R.id.tv_approval_time);
        TextView tv_approval_duration = (TextView) contentView.findViewById(R.id.tv_approval_duration);
        TextView tv_shenpi_content = (TextView) contentView.findViewById(R.id.tv_pop_shenpi_content);
        //审批时间信息父布局(没有审批时间就隐藏)
        LinearLayout ll_approval_time_info = (LinearLayout) contentView.findViewById(R.id.ll_approval_time_info);
        //视图赋值
        ImageLoaderUtil.getInstance().loadImage(approvePeople.getMainPic(), rciv_people_head);
        tv_people_name.setText(saveToNumber(approvePeople.getOrgName(),
                approvePeople.getDepartmentName(),
                approvePeople.getUserName()));
        // createTime must be a decimal millisecond string. Anything else makes Long.valueOf throw
        // NumberFormatException, and the popup is never built.
        tv_receive_time.setText(TimeUtils.transferLongToYearMonthDay(Long.valueOf(approvePeople.getCreateTime())));
        tv_approval_duration.setText(approvePeople.getDuration() + "天");
        //时间处理
        if (TextUtils.isEmpty(approvePeople.getOperateTime())) {
            ll_approval_time_info.setVisibility(View.GONE);
        } else {
            tv_approval_time.setText(TimeUtils.transferLongToYearMonthDay(Long.valueOf(Long.parseLong(approvePeople.getOperateTime()))));
        }

        //审批状态
        if (!TextUtils.isEmpty(approvePeople.getAgree())) {
            String approvalResult = "";
            switch (approvePeople.getAgree()) {
                case "y":
                case "Y":
                    approvalResult = "通过";
                    thisColor = colors[0];
                    break;
                case "o":
                case "O":
                    // Every approver who has not acted is marked O. Only the one whose userId
                    // equals the current approver's is shown as pending in orange. Example:
                    // current user u2 with list u1 Y, u2 O, u3 O gives passed, pending, not yet.
                    if (currentApprovalPeople != null) {
                        if (currentApprovalPeople.getUserId().equals(approvePeople.getUserId())) {
                            approvalResult = "待审批";
                            thisColor = colors[1];
                        } else {
                            approvalResult = "未审批";
                            thisColor = colors[2];
                        }
                    } else {
                        approvalResult = "未审批";
                        thisColor = colors[2];
                    }
                    break;
                case "n":
                case "N":
                    approvalResult = "驳回";
                    thisColor = colors[3];
                    break;
            }
            tv_approval_status.setText(approvalResult);
            tv_approval_status.setTextColor(thisColor);
            // Without a remark, the status word itself is shown in the remark field.
            if (TextUtils.isEmpty(approvePeople.getContent())) {
                tv_shenpi_content.setText(approvalResult);
            } else {
                tv_shenpi_content.setText(approvePeople.getContent());
            }
        }
    }

    @SuppressLint("NewApi")
    public void show() {
        // Only schedules run() 200 ms later, so calling it twice before then schedules two runs.
        handler.postDelayed(this, 200);
    }

    /**
     * Builds the label from organization, department and user name, and needs at least three
     * arguments. Organization keeps up to 5 chars and department up to 3; each gets .. when cut
     * and is followed by -. The user name keeps up to 3 chars with no marker, and empty parts add
     * nothing. Example: ABCDEFG, Sales, Tom gives ABCDE..-Sal..-Tom.
     */
    private String saveToNumber(String... text) {
        StringBuilder builder = new StringBuilder();
        //组织名称
        if (TextUtils.isEmpty(text[0])) {
            builder.append("");
        } else if (text[0].length() <= 5) {
            builder.append(text[0]).append("-");
        } else {
            builder.append(text[0].substring(0, 5)).append("..-");
        }
        //部门名称
        if (TextUtils.isEmpty(text[1])) {
            builder.append("");
        } else if (text[1].length() <= 3) {
            builder.append(text[1]).append("-");
        } else {
            builder.append(text[1].substring(0, 3)).append("..-");
        }
        //用户名称
        if (TextUtils.isEmpty(text[2])) {
            builder.append("");
        } else if (text[2].length() <= 3) {
            builder.append(text[2]);
        } else {
            builder.append(text[2].substring(0, 3)).append("");
        }
        return builder.toString();
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        //显示在底部
        showAsDropDown(targetView, 0, 0, Gravity.CENTER);
        showAsDropDown(targetView);
        //设置箭头位置(横向位置)
        int[] location = new int[2];
        targetView.getLocationOnScreen(location);//获得view在屏幕中的位置
        // The arrow's x is the anchor's screen left plus half its width, minus half the arrow
        // width and minus ScreenUtils.px(12). Example: left 100, width 201 and arrow 20 give 100 +
        // 100 - 10 - px(12). width/2 is integer division and the final cast truncates.
        int calculatePosition = (int) ((location[0] + (targetView.getWidth() / 2)) - (bubble_view.getArrowWidth() / 2.0F) - ScreenUtils.px(12.0F));
        bubble_view.setArrowPosition(calculatePosition);
    }

    @Override
    public void onDismiss() {
        // Cancels a run() still waiting from show(), so the popup does not appear after it was
        // dismissed.
        handler.removeCallbacks(this);
    }
}

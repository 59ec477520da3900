package elredor.yingdongkeji.com.threeti.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.NewUnReadBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;

/**
 * One message card per ProjectInviteBean. Only the types "invite" and "apply" fill the card, and
 * every other type only wires the close button. messageOperation must be set before any button can
 * be tapped.
 */
public class HomeMessageAdapter extends BaseQuickAdapter<NewUnReadBean.ProjectInviteBean, BaseViewHolder> {

    private MessageOperation messageOperation;

    public void setMessageOperation(MessageOperation messageOperation) {
        this.messageOperation = messageOperation;
    }

    public HomeMessageAdapter(@Nullable List<NewUnReadBean.ProjectInviteBean> data) {
        super(R.layout.dialog_unread_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewUnReadBean.ProjectInviteBean item) {

        // Computed once and shared by both branches. When all three parts are empty, the account
        // is shown instead.
        String applyPeopleStr = getName(item.getPurTarget().getOrgName(),                                   //单位
                item.getPurTarget().getDepartmentName(),                                                    //部门
                item.getPurTarget().getUserName());                                          //用户

        switch (item.getType()) {
            case "invite": //邀请消息

                // Mail types other than these two clear the event, type and button labels here.
                switch (item.getMailType()) {
                    case "createorg": //邀请人创建新单位

                        helper.setText(R.id.tv_message_event, Html.fromHtml("<font color='#009cff'>事件：</font><font color='#333333'>邀请您创建新单位</font>"));
                        helper.setText(R.id.tv_message_type, "邀请创建新单位");
                        helper.setText(R.id.dialog_msg_cancel, "拒绝");
                        helper.setText(R.id.dialog_msg_agree, "去创建");

                        break;

                    case "createdepartment": //邀请人创建新部门

                        helper.setText(R.id.tv_message_event, Html.fromHtml("<font color='#009cff'>事件：</font><font color='#333333'>邀请您创建新部门</font>"));
                        helper.setText(R.id.tv_message_type, "邀请创建新部门");
                        helper.setText(R.id.dialog_msg_cancel, "拒绝");
                        helper.setText(R.id.dialog_msg_agree, "去创建");

                        break;

                    default:

                        helper.setText(R.id.tv_message_event, "");
                        helper.setText(R.id.tv_message_type, "");
                        helper.setText(R.id.dialog_msg_cancel, "");
                        helper.setText(R.id.dialog_msg_agree, "");

                        break;
                }

                helper.setText(R.id.tv_apply_people, Html.fromHtml("<font color='#009cff'>申请加入人：</font><font color='#333333'>"
                        + (TextUtils.isEmpty(applyPeopleStr) ? item.getPurTarget().getAccount() : applyPeopleStr)
                        + "</font>"));

                // The approver comes from purSend when present, otherwise from pur.
                if (item.getPurSend() != null) {
                    helper.setText(R.id.tv_approval_people, Html.fromHtml("<font color='#009cff'>审批人：</font><font color='#333333'>"
                            + getName(item.getPurSend().getOrgName(), item.getPurSend().getDepartmentName(), item.getPurSend().getUserName())
                            + "(" + getUserLevel(item.getPurSend().getLevel(), item.getPurSend().getCreator()) + ")</font>"));
                } else {
                    helper.setText(R.id.tv_approval_people, Html.fromHtml("<font color='#009cff'>审批人：</font><font color='#333333'>"
                            + getName(item.getPur().getOrgName(), item.getPur().getDepartmentName(), item.getPur().getUserName())
                            + "(" + getUserLevel(item.getPur().getLevel(), item.getPur().getCreator()) + ")</font>"));
                }

                helper.setText(R.id.tv_apply_project, Html.fromHtml("<font color='#009cff'>申请加入的项目：</font><font color='#333333'>"
                        + item.getShortName() + "</font>"));
                helper.setText(R.id.tv_invite_people, Html.fromHtml("<font color='#009cff'>邀请人：</font><font color='#333333'>"
                        + getName(item.getPur().getOrgName(), item.getPur().getDepartmentName(), item.getPur().getUserName())
                        + "</font>"));
                // createTime must be a numeric string, because Long.valueOf throws on anything
                // else.
                helper.setText(R.id.tv_time, Html.fromHtml("<font color='#009cff'>时间：</font><font color='#333333'>"
                        + TimeUtils.transferLongToYearMonthDay(Long.valueOf(item.getPur().getCreateTime())) + "</font>"));
                //邀请逻辑 end
                helper.getView(R.id.dialog_msg_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 2 marks a rejected invite (1 = apply, 2 = invite, per MessageOperation).
                        messageOperation.onDisAgree(item, 2);
                    }
                });
                helper.getView(R.id.dialog_msg_agree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageOperation.go2Build(item.getProjectId(), item.getMailType(), item);
                    }
                });

                break;
            case "apply": //申请加入消息

                //申请加入逻辑 begin
                helper.setText(R.id.tv_message_type, "申请加入项目审批");
                helper.setText(R.id.dialog_msg_cancel, "驳回");
                helper.setText(R.id.dialog_msg_agree, "同意");

                helper.setText(R.id.tv_apply_people, Html.fromHtml("<font color='#009cff'>申请加入人：</font><font color='#333333'>"
                        + (TextUtils.isEmpty(applyPeopleStr) ? item.getPurTarget().getAccount() : applyPeopleStr)
                        + "</font>"));
                helper.setText(R.id.tv_apply_project, Html.fromHtml("<font color='#009cff'>申请加入的项目：</font><font color='#333333'>"
                        + item.getPurOriginator().getShortName() + "</font>"));
                helper.setText(R.id.tv_invite_people, Html.fromHtml("<font color='#009cff'>邀请人：</font><font color='#333333'>"
                        + getName(item.getPurOriginator().getOrgName(), item.getPurOriginator().getDepartmentName(), item.getPurOriginator().getUserName())
                        + "</font>"));
                helper.setText(R.id.tv_approval_people, Html.fromHtml("<font color='#009cff'>审批人：</font><font color='#333333'>"
                        + getName(item.getPurSend().getOrgName(), item.getPurSend().getDepartmentName(), item.getPurSend().getUserName())
                        + "(" + getUserLevel(item.getPurSend().getLevel(), item.getPurSend().getCreator()) + ")</font>"));
                helper.setText(R.id.tv_time, Html.fromHtml("<font color='#009cff'>时间：</font><font color='#333333'>"
                        + TimeUtils.transferLongToYearMonthDay(Long.valueOf(item.getPurOriginator().getCreateTime())) + "</font>"));

                // For an unrecognised operationType, eventInfo stays empty and the event line
                // shows only its label.
                String eventInfo = "";

                String operationType = item.getOperationType();

                int value = -1;

                // operationType must be non-null, because switching on a null String throws.
                switch (operationType) {
                    case "joinorg":
                        value = 0;
                        break;
                    case "member":
                        value = 1;
                        break;
                    case "createorg":
                        value = 2;
                        break;
                    case "joindepartment":
                        value = 3;
                        break;
                    case "createdepartment":
                        value = 4;
                        break;
                    default:
                        value = -1;
                        break;
                }

                // Operation types 0 and 3 use the department name and 1 uses only the
                // organisation. 2 uses only the account.
                switch (value) {
                    case 0:
                        eventInfo = item.getPurTarget().getAccount()
                                + "成为" + item.getPurSend().getOrgName()
                                + "-" + item.getPurSend().getDepartmentName() + "-部门负责人";
                        break;
                    case 1:
                        eventInfo = item.getPurTarget().getAccount()
                                + "成为" + item.getPurSend().getOrgName()
                                + "-单位成员";
                        break;
                    case 2:
                        eventInfo = item.getPurTarget().getAccount() + "创建新单位";
                        break;
                    case 3:
                        eventInfo = item.getPurTarget().getAccount()
                                + "成为" + item.getPurSend().getOrgName()
                                + "-" + item.getPurSend().getDepartmentName() + "-部门成员";
                        break;
                    case 4:
                        eventInfo = item.getPurTarget().getAccount()
                                + "在" + item.getPurSend().getOrgName() + "创建新部门";
                        break;
                }
                helper.setText(R.id.tv_message_event, Html.fromHtml("<font color='#009cff'>事件：</font><font color='#333333'>" + eventInfo + "</font>"));
                //申请加入逻辑 end

                helper.getView(R.id.dialog_msg_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 1 marks a rejected join application.
                        messageOperation.onDisAgree(item, 1);
                    }
                });
                helper.getView(R.id.dialog_msg_agree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageOperation.onAgree(item);
                    }
                });
                break;
        }

        //关闭
        helper.getView(R.id.dialog_msg_closeiv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageOperation.onClickClose();
            }
        });
    }

    /**
     * '-'号连接的字符串,各段最多取 5、3、3 个字符
     *
     * @param text
     * @return
     */
    private String getName(String... text) {

        // Expects at least three arguments: organisation, department, user. These are cut to 5, 3
        // and 3 characters, and empty parts are skipped. Example: ("ABCDEFG", "XY", "LongName")
        // gives "ABCDE..-XY-Lon". ("Org", "", "") gives "Org-", keeping the trailing dash.
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(text[0])) {
            sb.append("");
        } else {
            if (text[0].length() <= 5) {
                sb.append(text[0]).append("-");
            } else {
                sb.append(text[0].substring(0, 5)).append("..-");
            }
        }

        if (TextUtils.isEmpty(text[1])) {
            sb.append("");
        } else {
            if (text[1].length() <= 3) {
                sb.append(text[1]).append("-");
            } else {
                sb.append(text[1].substring(0, 3)).append("..-");
            }
        }

        if (TextUtils.isEmpty(text[2])) {
            sb.append("");
        } else {
            if (text[2].length() <= 3) {
                sb.append(text[2]);
            } else {
                // The user part gets no ".." marker when it is cut, unlike the first two parts.
                sb.append(text[2].substring(0, 3)).append("");
            }
        }

        return sb.toString();
    }

    /**
     * 用户级别描述
     *
     * @return String
     */
    private String getUserLevel(int level, String creator) {

        String levelResult = "";
        // creator must be non-null. "Y" in either case overrides the level. Levels outside 1-4
        // give an empty string, which shows as "()" after the name.
        if (creator.equalsIgnoreCase("Y")) {
            levelResult = "项目创建人";
        } else {
            switch (level) {
                case 1:
                    levelResult = "单位负责人";
                    break;
                case 2:
                    levelResult = "观察员";
                    break;
                case 3:
                    levelResult = "部门负责人";
                    break;
                case 4:
                    levelResult = "部门成员";
                    break;
            }
        }

        return levelResult;
    }

    /**
     * 消息相关操作
     */
    public interface MessageOperation {
        // 接受
        void onAgree(NewUnReadBean.ProjectInviteBean inviteBean);

        // type  mailType 邮件相关操作,前往新建单位or部门
        void go2Build(String projectId, String type, NewUnReadBean.ProjectInviteBean inviteBean);

        // 拒绝:type：1.申请加入，2：邀请
        void onDisAgree(NewUnReadBean.ProjectInviteBean inviteBean, int type);

        // 关闭
        void onCloseOne(NewUnReadBean.ProjectInviteBean inviteBean);

        /**
         * Fired by the close icon on every card.
         */
        void onClickClose();
    }
}

package elredor.yingdongkeji.com.threeti.newmessages;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Activity.AcceptApproverActivity;
import elredor.yingdongkeji.com.threeti.Activity.InviteMesageActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.RoleMessageBean;
import elredor.yingdongkeji.com.threeti.Bean.UserInProjectBean;
import elredor.yingdongkeji.com.threeti.Bean.response.ApprovalResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.IsAgreenIntiteRequest;
import elredor.yingdongkeji.com.threeti.Bean.response.JoinProjetResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.EaseImageView;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.presenter.BaseActivityPresenter;
import elredor.yingdongkeji.com.threeti.utils.AppManager;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.MailCountRequest;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * Shows an invite or join-request mail as a dialog over the foreground activity. The type
 * "agreeJoinProject" is fetched into mJoinprojectInfo and answered through isAgreenOrNot; every
 * other type is fetched into dataBean and answered through result.
 */
public class NewMsgDialog {
    private JoinProjetResponse.DataBean dataBean;
    private String mailId;
    private String mobile;
    private TextView mTitle;
    private TextView mName;
    private TextView mRole;
    private TextView mTime;
    private TextView mContent;
    private ImageView mClose;
    private EaseImageView mAvatar;
    private TextView mRefused;
    private TextView mAgreee;
    private String type;
    private RoleMessageBean mJoinprojectInfo;

    public void showMsgDialog(String mailId, String mobile, String type) {
        this.mailId = mailId;
        this.mobile = mobile;
        this.type = type;
        // With no current activity there is nothing to attach the dialog to, so no request is
        // made.
        Activity ac = AppManager.getAppManager().currentActivity();
        if (ac != null) {
            if (TextUtils.equals(type, "agreeJoinProject")) {
                getInfoDatacheck(ac, mailId, mobile);
            } else {
                getInfoData(ac, mailId, mobile);
            }
        }
    }

    private void getInfoData(Activity activity, String mailId, String mobile) {
        // Both ids are required. If either is empty, nothing is requested or shown.
        if (TextUtils.isEmpty(mailId) || TextUtils.isEmpty(mobile)) {
            return;
        }
        RequestMethods.getInstance().inviteJoinProject(activity, mailId, mobile, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response == null || response.body() == null
                        || response.body().getCode() != 200) {
                    return;
                }
                if (response.body().getData() == null) {
                    return;
                }

                // The data arrives as a map, so it goes through JSON to be bound to the bean.
                dataBean = JsonUtil.parseJsonToBean(JsonUtil.parseMapToJson(response.body().getData()), JoinProjetResponse.DataBean.class);

                // showDialog must run before any field below is set, because it is what binds
                // mName, mRole and the other views from the newly shown layout.
                if (dataBean != null) {
                    //显示dialog
                    showDialog(activity);
                    // The avatar load is tied to the activity, so it is skipped once the activity
                    // is destroyed.
                    if (activity != null && !activity.isDestroyed()) {
                        GlideImgManager.glideLoaderCrop(activity, dataBean.getPur().getMainPic(), R.mipmap.man_head, R.mipmap.man_head, mAvatar);
                    }

                    // Example: userName "A" and orgName "B" give "A-B". Only orgName gives "-B",
                    // and neither gives "".
                    String name = "";
                    if (!TextUtils.isEmpty(dataBean.getPur().getUserName())) {
                        name = dataBean.getPur().getUserName();
                    }
                    if (!TextUtils.isEmpty(dataBean.getPur().getOrgName())) {
                        name = name + "-" + dataBean.getPur().getOrgName();
                    }
                    mName.setText(name);
                    mTime.setText(TimeUtils.getDateToString(dataBean.getPur().getCreateTime(), null));
                    if (!TextUtils.isEmpty(dataBean.getPur().getShortName())) {
                        mContent.setText(dataBean.getShortName());
                    }
                    setRole(dataBean.getPur().getLevel());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Maps the level code to a role label. Levels outside 1 to 6 leave the text as the layout has
     * it. For levels 3 and 4 the department comes from dataBean's pur. A name over 3 characters is
     * cut to its first 3, so "ABCDE" becomes "ABC..-负责人".
     */
    private void setRole(int lebel) {
        switch (lebel) {
            case 1:
                mRole.setText("单位代表");
                break;
            case 2:
                mRole.setText("观察员");
                break;
            case 3:
                if (dataBean.getPur() != null) {
                    if (!TextUtils.isEmpty(dataBean.getPur().getDepartmentName())) {
                        if (dataBean.getPur().getDepartmentName().length() > 3) {
                            mRole.setText(dataBean.getPur().getDepartmentName().substring(0, 3) + "..-负责人");
                        } else {
                            mRole.setText(dataBean.getPur().getDepartmentName() + "-负责人");
                        }
                    } else {
                        mRole.setText("负责人");
                    }
                } else {
                    mRole.setText("负责人");
                }
                break;
            case 4:
                // With no pur, level 4 sets no text at all, unlike level 3.
                if (dataBean.getPur() != null) {
                    if (!TextUtils.isEmpty(dataBean.getPur().getDepartmentName())) {
                        if (dataBean.getPur().getDepartmentName().length() > 3) {
                            mRole.setText(dataBean.getPur().getDepartmentName().substring(0, 3) + "...--员工");
                        } else {
                            mRole.setText(dataBean.getPur().getDepartmentName() + "-员工");
                        }

                    } else {
                        mRole.setText("-员工");
                    }
                }
                break;
            case 5:
                mRole.setText("退出项目联系人列表");
                break;
            case 6:
                mRole.setText("单位成员");
                break;
        }
    }

    private void showDialog(Activity ac) {
        final AlertDialog dialog = showDialog(ac, R.layout.dialog_msg_anywhere);
        mTitle = (TextView) dialog.findViewById(R.id.dialog_msg_titletv);
        mName = (TextView) dialog.findViewById(R.id.msgDialog_name);
        mRole = (TextView) dialog.findViewById(R.id.msgDialog_role);
        mTime = (TextView) dialog.findViewById(R.id.msgDialog_time);
        mContent = (TextView) dialog.findViewById(R.id.msgDialog_joinContent);
        mClose = (ImageView) dialog.findViewById(R.id.dialog_msg_closeiv);
        mAvatar = (EaseImageView) dialog.findViewById(R.id.msgDialog_avatar);
        mRefused = (TextView) dialog.findViewById(R.id.dialog_msg_cancle);
        mAgreee = (TextView) dialog.findViewById(R.id.dialog_msg_agree);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mAgreee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer codes are 1 = agree and 2 = refuse. The dialog closes right away,
                // whatever the request later returns.
                if (TextUtils.equals(type, "agreeJoinProject")) {
                    isAgreenOrNot(ac, "1");
                } else {
                    result(ac, "1");
                }
                dialog.dismiss();
            }
        });
        mRefused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(type, "agreeJoinProject")) {
                    isAgreenOrNot(ac, "2");
                } else {
                    result(ac, "2");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * A refusal always sends an empty departmentName, whatever the mail type. Agreeing to
     * "createorg" sends nothing here and opens AcceptApproverActivity instead. Any other agreement
     * depends on the mail type, and an unlisted type does nothing.
     */
    private void result(Activity activity, String agree) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.equals("2", agree)) {
            map.put("agree", "2");//'同意=1;拒绝=2
            map.put("mailId", dataBean.getMailId());
            map.put("userId", LocalDataPackage.getInstance().getUserId());
            map.put("departmentName", "");
            agreeOrRefused(activity, map, "2");
        } else if (TextUtils.equals("createorg", type)) {//创建联合体
            AcceptApproverActivity.startActionPush(activity, mailId, mobile, true);
        } else {
            switch (dataBean.getMailType()) {
                case "joinorg"://加入单位
                    map.put("agree", "1");//'同意=1;拒绝=2
                    map.put("mailId", dataBean.getMailId());
                    map.put("userId", LocalDataPackage.getInstance().getUserId());
                    map.put("departmentName", dataBean.getDepartmentName().toString());
                    agreeOrRefused(activity, map, "1");
                    break;
                case "joindepartment"://加入部门
                    // A null department is sent as an empty string.
                    String s = dataBean.getDepartmentName() == null ? "" : dataBean.getDepartmentName().toString();
                    map.put("agree", "1");//'同意=1;拒绝=2
                    map.put("mailId", dataBean.getMailId());
                    map.put("userId", LocalDataPackage.getInstance().getUserId());
                    map.put("departmentName", s);
                    agreeOrRefused(activity, map, "1");
                    break;
                case "createdepartment"://被邀请新建部门
                    if(activity!=null){
                        // Sends no answer here; the answer is made in InviteMesageActivity, opened
                        // in its "dialog" mode.
                        InviteMesageActivity.startActionPushDialog(activity,mailId,mobile,"dialog");
                    }
                    break;
                // No departmentName key is sent for this type.
                case "member"://邀请加入单位
                    map.put("agree", "1");//'同意=1;拒绝=2
                    map.put("mailId", dataBean.getMailId());
                    map.put("userId", LocalDataPackage.getInstance().getUserId());
                    agreeOrRefused(activity, map, "1");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * On code 200, an agreement goes on to check the user's place in the project, and a refusal
     * only shows a toast. The unread mail counts are refreshed after every response. A network
     * failure is silent.
     */
    private void agreeOrRefused(final Activity activity, Map<String, String> map, final String agree) {
        RequestMethods.getInstance().rejectedJoin(activity, map, new Callback<IsAgreenIntiteRequest>() {
            @Override
            public void onResponse(Call<IsAgreenIntiteRequest> call, Response<IsAgreenIntiteRequest> response) {
                if (response.body().getCode() == 200) {
                    if (TextUtils.equals("1", agree)) {
                        getUserInProjectInfo(activity, dataBean.getProjectId(), LocalDataPackage.getInstance().getUserId());
                    } else {
                        ToastUitl.showToastWithImg("已驳回申请", ToastUitl.ImgType.SUCCESS);
                    }
                } else {
                    ToastUitl.showToastWithImg("操作失败,请重试", ToastUitl.ImgType.ERROR);
                }
                MailCountRequest.getInstance().refreshAllMainCoun_Unlook();
            }

            @Override
            public void onFailure(Call<IsAgreenIntiteRequest> call, Throwable t) {}
        });
    }

    /**
     * show() has to come before setContentView: AlertDialog installs its own content on first
     * show, which would replace a layout set earlier. Clearing the two focus flags lets the soft
     * keyboard open for inputs in the layout. The transparent decor leaves only the layout's own
     * background visible.
     */
    public AlertDialog showDialog(Activity ac, int layout) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ac);
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * 获取用户在项目中的信息/三角色或者具体单位
     */
    private void getUserInProjectInfo(final Activity activity, final String projectId, String mUserId) {
        // Status "0" means the user joined: the app returns home and loads that project. Status
        // "4" means the join waits for a superior's approval, so only the project list is
        // reloaded. Any other status shows nothing.
        RequestMethods.getInstance().findByProjectIdAndUseId(activity, projectId, mUserId, new Callback<UserInProjectBean>() {
            @Override
            public void onResponse(Call<UserInProjectBean> call, Response<UserInProjectBean> response) {
                UserInProjectBean userInProjectBean = response.body();
                if (userInProjectBean != null) {
                    if ("0".equals(userInProjectBean.getData().getStatus())) {
                        AppManager.getAppManager().backHome();
                        BaseActivityPresenter.getProjectInfo(null, projectId);
                        ToastUitl.showToastWithImg("加入项目成功", ToastUitl.ImgType.SUCCESS);
                    } else if ("4".equals(userInProjectBean.getData().getStatus())) {
                        ToastUitl.showToastWithImg("加入项目成功，等待上级同意", ToastUitl.ImgType.SUCCESS);
                        BaseActivityPresenter.getProjectList();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInProjectBean> call, Throwable t) {

            }
        });
    }

    private void getInfoDatacheck(Activity activity, String mailId, String mobile) {
        if (TextUtils.isEmpty(mailId) || TextUtils.isEmpty(mobile)) {
            return;
        }
        RequestMethods.getInstance().inviteJoinProject(null, mailId, mobile, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response == null || response.body() == null
                        || response.body().getCode() != 200) {
                    return;
                }
                if (response.body().getData() == null) {
                    return;
                }

                LogUtils.i("被邀请加入项目：" + JsonUtil.parseMapToJson(response.body().getData()));
                mJoinprojectInfo = JsonUtil.parseJsonToBean(JsonUtil.parseMapToJson(response.body().getData()), RoleMessageBean.class);
                if (mJoinprojectInfo == null) {
                    return;
                }
                // The mail id from the response replaces the one passed in, and isAgreenOrNot
                // sends this one.
                NewMsgDialog.this.mailId = mJoinprojectInfo.getMailId();
                RoleMessageBean.PurSendBean purOriginator = mJoinprojectInfo.getPurSend();
                // The dialog opens before the purSend check, so a missing sender still shows the
                // dialog, just with unfilled fields.
                showDialog(activity);
                if (purOriginator == null) {
                    return;
                }

                if (activity != null && !activity.isDestroyed()) {
                    GlideImgManager.glideLoaderCrop(activity, purOriginator.getMainPic(), R.mipmap.man_head, R.mipmap.man_head, mAvatar);
                }

                String name = "";
                if (!TextUtils.isEmpty(purOriginator.getUserName())) {
                    name = purOriginator.getUserName();
                }
                if (!TextUtils.isEmpty(purOriginator.getOrgName())) {
                    name = name + "-" + purOriginator.getOrgName();
                }
                mName.setText(name);
                mTime.setText(TimeUtils.getDateToString(purOriginator.getCreateTime(), null));
                if (!TextUtils.isEmpty(purOriginator.getShortName())) {
                    mContent.setText(purOriginator.getShortName());
                }
                setRole(purOriginator.getLevel());
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
    }

    /**
     * 被邀请人是否同意加入
     */
    private void isAgreenOrNot(final Activity activity, final String isAgreen) {
        // Needs the info loaded by getInfoDatacheck. Without it, no answer is sent.
        if (mJoinprojectInfo == null) {
            return;
        }
        RequestMethods.getInstance().friendApproval(activity, isAgreen, mJoinprojectInfo.getProjectId(),
                mailId, new Callback<ApprovalResponse>() {
                    @Override
                    public void onResponse(Call<ApprovalResponse> call, Response<ApprovalResponse> response) {
                        if (response.body().getCode() == 200) {
                            if (TextUtils.equals("1", isAgreen)) {
                                getUserInProjectInfo(activity, mJoinprojectInfo.getProjectId(), LocalDataPackage.getInstance().getUserId());
                            } else {
                                ToastUitl.showToastWithImg("已驳回申请", ToastUitl.ImgType.SUCCESS);
                            }
                        } else {
                            ToastUitl.showToastWithImg("操作失败,请重试", ToastUitl.ImgType.ERROR);
                        }
                        MailCountRequest.getInstance().refreshAllMainCoun_Unlook();
                    }

                    @Override
                    public void onFailure(Call<ApprovalResponse> call, Throwable t) {

                    }
                });
    }

}

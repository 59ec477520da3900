/*
 * Shows an invitation to join a project and lets the user approve it, reject it or leave it
 * pending. The invitation arrives either as a serialized RoleMessageBean extra or, when that extra
 * is absent, is fetched by mail id and mobile number. Either way, the same three renderers fill
 * the sender, invited-party and applicant rows, and each one calls setRole to add a role label
 * after the person's name. Approve and reject both go through isAgreen, which posts the decision.
 * On success it reloads project info, posts an RxBus refresh event and closes this screen together
 * with ApproverAvtivity. isAgreen needs mJoinprojectInfo to be set, so a tap before the payload
 * exists sends nothing.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.yanzhenjie.nohttp.rest.Response;

import retrofit2.Call;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.RoleMessageBean;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.http.HttpResultCodeCallback;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.presenter.BaseActivityPresenter;
import elredor.yingdongkeji.com.threeti.utils.AppManager;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * Also acts as the click listener for the rule image inside the dialog, separate from the
 * annotated onViewClicked handler that serves the layout buttons.
 */
public class ApproverDeatilActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_my_companyname)
    //my_companyname
            TextView myComapnyName;
    @BindView(R.id.tv_my_role)
    //根据传过来的数据显示role
    TextView mMyRole;
    @BindView(R.id.tv_invitor_company_name)
    //被邀请单位名称
    TextView mInvterCompanyName;
    @BindView(R.id.tv_inviter_depaerment_name)
    //被邀请部门
    TextView mInvterDepartment;
    @BindView(R.id.tv_current_role)
    //被邀请单位成员名字
    TextView mCurrentRole;
    @BindView(R.id.tv_applicat_company_name)
    //申请加入项目公司
    TextView mApplicatCompanyName;
    @BindView(R.id.tv_applicat_user_name)
    //申请加入项目人
    TextView mApplicatUserName;
    @BindView(R.id.tv_join_depaerment)
    //申请加入项目部门
    TextView mJoinDepartment;
    @BindView(R.id.tv_approver_rule)
        //审批规则
    TextView mRule;
    @BindView(R.id.btn_agreen_approve)
    Button mAgreenApproval;
    @BindView(R.id.btn_waiting_approva)
    Button mWaiting;
    /**
     * Invitation payload. It stays null until the intent extra or getInfoData supplies it, and
     * isAgreen refuses to submit while it is null.
     */
    private RoleMessageBean mJoinprojectInfo;
    /**
     * Filled only when the screen is opened through startActionPush. Whether it is empty also
     * decides which id isAgreen submits.
     */
    private String mailId;
    private String mobile;

    /**
     * 推送链接跳转
     */
    public static void startActionPush(Context activity, String id, String mobile) {
        // Puts only the mail id and mobile, never the "joinproject" bean, so initData always takes
        // the fetch path for this entry point. The keys must match the ones read in initData.
        Intent intent = new Intent(activity, ApproverDeatilActivity.class);
        intent.putExtra("oin_project_mailid", id);
        intent.putExtra("join_project_mobile", mobile);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approver_deatil;
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields and wires onViewClicked. The bound views are null until this
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The serialized bean takes priority. The two strings are still read because isAgreen
        // checks mailId even when the bean came in directly.
        mJoinprojectInfo = (RoleMessageBean) getIntent().getSerializableExtra("joinproject");
        mailId = getIntent().getStringExtra("oin_project_mailid");
        mobile = getIntent().getStringExtra("join_project_mobile");
        if (mJoinprojectInfo != null) {
            RoleMessageBean.PurSendBean purSend = mJoinprojectInfo.getPurSend();
            setMyInfo(purSend);
            RoleMessageBean.PurOriginatorBean purOriginator = mJoinprojectInfo.getPurOriginator();
            setBeInvitorInfo(purOriginator);
            RoleMessageBean.PurTargetBean purTarget = mJoinprojectInfo.getPurTarget();
            setInviterInfo(purTarget);
        }else{
            // Fills the views asynchronously. If either the mail id or the mobile is empty, no
            // request is made and the views keep their layout defaults.
            getInfoData();
        }
    }

    /**
     * Renders the applicant rows from the target section. A null section leaves all three rows
     * untouched.
     */
    private void setInviterInfo(RoleMessageBean.PurTargetBean purTargetBean) {
        if (purTargetBean != null) {
            String orgName = purTargetBean.getOrgName();
            // The company name is written only when it is non-empty.
            if (!TextUtils.isEmpty(orgName)) {
                mApplicatCompanyName.setText(orgName + "单位");
            }
            String departmentName = purTargetBean.getDepartmentName();
            // The department row is made visible for any non-null name, including an empty string,
            // in which case only the suffix shows.
            if (departmentName != null) {
                mJoinDepartment.setVisibility(View.VISIBLE);
                mJoinDepartment.setText(departmentName.toString() + "(部门)");
            }
            String userName = purTargetBean.getUserName();
            int level = purTargetBean.getLevel();
            setRole(level, userName,mApplicatUserName);
        }
    }

    /**
     * Renders the invited-party rows from the originator section, and that person's role goes into
     * mCurrentRole.
     */
    private void setBeInvitorInfo(RoleMessageBean.PurOriginatorBean purOriginatorBean) {
        if (purOriginatorBean != null) {
            String orgName = purOriginatorBean.getOrgName();
            if (!TextUtils.isEmpty(orgName)) {
                mInvterCompanyName.setText(orgName + "单位");
            }
            String departmentName = purOriginatorBean.getDepartmentName();
            if (departmentName != null) {
                mInvterDepartment.setVisibility(View.VISIBLE);
                mInvterDepartment.setText(departmentName.toString() + "(部门)");
            }
            String userName = purOriginatorBean.getUserName();
            int level = purOriginatorBean.getLevel();
            LogUtils.i("角色审批："+level);
            setRole(level, userName,mCurrentRole);
        }
    }

    /**
     * Renders the sender's own rows. This party has no department row, only company and role.
     */
    private void setMyInfo(RoleMessageBean.PurSendBean purSendBean) {
        if (purSendBean != null) {
            String orgName = purSendBean.getOrgName();
            if (!TextUtils.isEmpty(orgName)) {
                myComapnyName.setText(orgName + "(单位)");
            }
            String userName = purSendBean.getUserName();
            int level = purSendBean.getLevel();
            setRole(level, userName,mMyRole);
        }
    }

    /**
     * Appends a role suffix to the given name according to level. For example, level 3 with name
     * "A" shows "A" plus the department-head suffix. Level 5, 0 or any other value not listed
     * leaves the view's text unchanged.
     */
    private void setRole(int level, String purTarget, TextView currentRole) {
        switch (level) {
            case 1:
                currentRole.setText(purTarget + "(代表人)");
                break;
            case 2:
                currentRole.setText(purTarget + "(观察员)");
                break;
            case 3:
                currentRole.setText(purTarget + "(部门负责人)");
                break;
            case 4:
                currentRole.setText(purTarget + "(成员)");
                break;
            case 6:
                currentRole.setText(purTarget + "(单位成员)");
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_approver_rule, R.id.btn_agreen_approve, R.id.btn_waiting_approva, R.id.btn_no_approva})
    public void onViewClicked(View view) {
        // Dispatches by view id for the four views registered in the @OnClick annotation.
        switch (view.getId()) {
            case R.id.tv_approver_rule:
                // showDialog returns the dialog's inflated view. The rule image gets this activity
                // as its listener, so tapping the image reaches onClick and closes the dialog.
                ImageView rule= (ImageView) DialogUtils.getInstance().showDialog(this, R.layout.dialog_approver_rule).findViewById(R.id.img_approver_rule);
                rule.setBackgroundResource(R.drawable.inviter_rule);
                rule.setOnClickListener(this);
                break;
            case R.id.btn_no_approva:
                //不同意加入项目
                isAgreen("1");
                break;
            case R.id.btn_waiting_approva:
                // Leaves the invitation undecided and sends no request, but still closes both this
                // screen and ApproverAvtivity.
                finish();
                AppManager.getAppManager().finishActivity(ApproverAvtivity.class);
                break;
            case R.id.btn_agreen_approve:
                //同意加入项目
                isAgreen("0");
                break;
        }
    }

    /**
     * 同意或拒绝加入项目
     */
    private void isAgreen(String isAgreen) {
        // Nothing is sent while the payload is missing, for example while the fetch from
        // getInfoData is pending or after it failed.
        if (mJoinprojectInfo != null) {
            String submitMailid;
            // When the screen came from startActionPush (mailId non-empty), the bean's own mailId
            // is submitted; otherwise its id is.
            if (!TextUtils.isEmpty(mailId)){
                submitMailid = mJoinprojectInfo.getMailId();
            }else{
                submitMailid = mJoinprojectInfo.getId();
            }
            HttpRequest request = HttpRequest.createdPost("authority/authorityJoinProjectForAugust");
            request.put("userId", LocalDataPackage.getInstance().getUserId());
            request.put("projectId", mJoinprojectInfo.getProjectId());
            request.put("mailId", submitMailid);
            request.put("isAuthorized", isAgreen);//0同意，1不同意
            request.request(5002, 1002, new HttpResultCodeCallback() {
                @Override
                public void onStart(int what) {

                }

                @Override
                public void onSucceed(int what, int resultCode, Response<String> response) {
                    // Parsed before the code check so the server message is available for both the
                    // success toast and the error toast.
                    BaseResponse result = JSON.parseObject(response.get(), new TypeReference<BaseResponse>() {
                    });
                    // Result 200 is success. 1002 shows the message as an error, and any other
                    // code produces no feedback.
                    if (resultCode == 200) {
                        ToastUitl.showToastWithImg(result.getMsg().toString(), ToastUitl.ImgType.SUCCESS);
                        if (mJoinprojectInfo != null) {
                            // Reloads the project data, presumably so the project shows as joined
                            // elsewhere.
                            BaseActivityPresenter.getProjectInfo(ApproverDeatilActivity.this, mJoinprojectInfo.getProjectId());
                        }
                        // Posts the refresh event before finishing, so subscribers update while
                        // this screen closes.
                        RxBus.getInstance().post("refresh_unlook_logorschudel", "");
                        finish();
                        AppManager.getAppManager().finishActivity(ApproverAvtivity.class);
                    } else if (resultCode == 1002) {
                        ToastUitl.showToastWithImg(result.getMsg().toString(), ToastUitl.ImgType.ERROR);
                    }
                }

                @Override
                public void onFailed(int what, String response) {

                }

                @Override
                public void onFinish(int what) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the rule image in the dialog is routed here. Any other id is ignored.
        switch (v.getId()){
            case R.id.img_approver_rule:
                DialogUtils.getInstance().closeDialog();
                break;
        }
    }

    /**
     * 根据邮件id和手机号请求邀请信息
     */
    private void getInfoData() {
        // Both identifiers are needed for the lookup. If either is empty, the method returns
        // without a request.
        if (!TextUtils.isEmpty(mailId) && !TextUtils.isEmpty(mobile)){
            RequestMethods.getInstance().inviteJoinProject(this,mailId,mobile, new retrofit2.Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                    // Each step of the response chain is checked before use, so a missing body, a
                    // non-200 code or null data all leave the screen unchanged.
                    if (response != null && response.body() != null && response.body().getCode() == 200 && response.body().getData() != null){
                        LogUtils.i("被邀请加入项目："+JsonUtil.parseMapToJson(response.body().getData()));
                        // The data map is turned back into JSON and then into RoleMessageBean,
                        // replacing the field so that a later isAgreen call has a payload to
                        // submit.
                        mJoinprojectInfo = JsonUtil.parseJsonToBean(JsonUtil.parseMapToJson(response.body().getData()), RoleMessageBean.class);
                        // Repeats the same three-renderer sequence as initData, now on the fetched
                        // bean.
                        if (mJoinprojectInfo != null) {
                            RoleMessageBean.PurSendBean purSend = mJoinprojectInfo.getPurSend();
                            ApproverDeatilActivity.this.setMyInfo(purSend);
                            RoleMessageBean.PurOriginatorBean purOriginator = mJoinprojectInfo.getPurOriginator();
                            ApproverDeatilActivity.this.setBeInvitorInfo(purOriginator);
                            RoleMessageBean.PurTargetBean purTarget = mJoinprojectInfo.getPurTarget();
                            ApproverDeatilActivity.this.setInviterInfo(purTarget);
                        }
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {

                }
            });
        }
    }
}

/*
 * Runs the screen for inviting people into the current project by phone number, in one of three
 * modes: create a new unit, join the user's unit, or join a department with a chosen role.
 * loadData asks for the user's role in the project with this class as the Retrofit callback, and
 * onResponse then stores the level and orgId, fills the header, loads the failed-invite history
 * and fetches the unit's department list. People reach the pending list beanData by typed phone,
 * contact picker or QR scan, deduplicated by mobile and never including the user's own phone. The
 * send button validates the mode, resolves NEWINVITATION_TYPE and departmentId, and
 * newInviteFriend posts the batch and writes per-person results back into the pending list and the
 * failed-invite list. orgId stays empty until the role reply arrives, so invites and department
 * creation depend on that call having finished.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.ContactBean;
import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationListBean;
import elredor.yingdongkeji.com.threeti.Bean.InvitePeopleBean;
import elredor.yingdongkeji.com.threeti.Bean.InvitePhoneName;
import elredor.yingdongkeji.com.threeti.Bean.InviterBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.response.CreateCompantResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.QueryOrgDepartmentInfoResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.loading.VaryViewHelper;
import elredor.yingdongkeji.com.threeti.adapter.DePartMentAdapter;
import elredor.yingdongkeji.com.threeti.adapter.NewInviteAdapter;
import elredor.yingdongkeji.com.threeti.adapter.NewInviteFailedAdapter;
import elredor.yingdongkeji.com.threeti.adapter.NewInvitePeopleAdapter;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.RvLineUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.window.AddDepartmentDialog;

/**
 * The Retrofit callback methods receive the project-role reply started in loadData; onDeleteClick
 * comes from NewInviteAdapter.OnBtnClickCallBack and onItemChildClick handles taps inside rows of
 * the pending-invitee list.
 */
public class NewInviteJoinProjectActivity extends BaseActivity implements Callback<GetPersonalInformationListBean>, NewInviteAdapter.OnBtnClickCallBack, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.img_create_company)
    CheckBox imgCreateCompany;
    @BindView(R.id.ll_create_company)
    LinearLayout ll_createCompany;
    @BindView(R.id.img_join_company)
    CheckBox imgJoinCompany;
    @BindView(R.id.img_join_friend)
    TextView imgJoinFriend;
    @BindView(R.id.img_member)
    CheckBox imgMember;
    @BindView(R.id.rl_fujin)
    RelativeLayout rlFujin;
    @BindView(R.id.rl_xgdir)
    RelativeLayout rlXgdir;
    @BindView(R.id.rl_sousuo_base)
    RelativeLayout rlSousuoBase;
    @BindView(R.id.tv_project_list)
    RelativeLayout tvProjectList;
    @BindView(R.id.rl_join_department)
    RelativeLayout rlMenber;
    @BindView(R.id.tv_project_name_menu)
    TextView tvProjectNameMenu;
    @BindView(R.id.tv_representative)
    TextView tvRepresentative;
    @BindView(R.id.ll_invite_createCompany)
    LinearLayout llCreateCompany;
    @BindView(R.id.line_invite_createCompany)
    View lineCreateCompany;
    @BindView(R.id.tv_department_name)
    TextView tvDepartmentName;
    @BindView(R.id.img_search_button)
    ImageView imgSearchButton;
    @BindView(R.id.img_head_view)
    ImageView imgHeadView;
    @BindView(R.id.tv_create_company)
    TextView tvCreateCompany;
    @BindView(R.id.tv_join_company)
    TextView tvJoinCompany;
    @BindView(R.id.tv_invite_joinDepartment)
    TextView mJoinDepartment;
    @BindView(R.id.tv_choose_departmnt_member)
    TextView tvChooseDepartmntMember;
    @BindView(R.id.rv_invite_list)
    RecyclerView mInviteList;
    @BindView(R.id.recyclerView_not_success)
    RecyclerView recyclerView_not_success;
    @BindView(R.id.titleBar)
    LinearLayout titleBar;
    @BindView(R.id.tv_all_invite_number)
    TextView tv_all_invite_number;
    @BindView(R.id.ll_invite_history)
    LinearLayout ll_invite_history;
    @BindView(R.id.ll_join_company)
    LinearLayout ll_joinCompany;
    /**
     * Adapter for the pending-invitee list; every add or remove passes beanData to it again
     * through replaceData.
     */
    private NewInvitePeopleAdapter newInviteAdapter;
    /**
     * Only one popup is open at a time; dismissPopupWindow sets this back to null, which is how it
     * knows whether the dim and arrow still need restoring.
     */
    private PopupWindow popupWindow;
    /**
     * Holds the last person built from a request-code-1 result before it is added to beanData.
     */
    private InviterBean bean;

    /**
     * Empty until the role reply supplies the user's unit id; it is sent with every invite and
     * with department creation.
     */
    private String orgId = "";
    /**
     * Edit box of the phone-entry dialog, reassigned each time that dialog opens and read when its
     * OK button is tapped.
     */
    private EditText mPhoneNum;
    /**
     * Which of the three mode checkboxes is on: "createorg", "member", "newjoindepartment", or
     * empty when none; setTypeShow reads it to set the checkboxes and picker visibility.
     */
    private String INVITATION_TYPE = "";
    /**
     * Value sent to the server as operationType. The two top options set it directly; in
     * department mode it becomes "joinorg", "joindepartment" or "createdepartment" from the role
     * and department chosen.
     */
    private String NEWINVITATION_TYPE = "";
    private String userId;
    private String projectId;
    /**
     * Backing list of the department popup; setShowDataList refills it in place from
     * mDdepartmentList.
     */
    List<QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean> showList = new ArrayList<>();
    /**
     * Unit details from the department query; addDepartment refuses to run while this is null.
     */
    private QueryOrgDepartmentInfoResponse.DataBean orgInfo;

    /**
     * Departments from the server, plus, for levels 0 and 1, an extra entry with id "-1" named
     * 创建新部门 that opens the create-department dialog when picked.
     */
    private List<QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean> mDdepartmentList;
    /**
     * The user's role data from the project-role reply; setShowDataList and fromLevelSetView read
     * it.
     */
    private GetPersonalInformationListBean.DataBean mJoinData;
    /**
     * Request code 100 used to start the QR scanner and to recognise its result.
     */
    private final int SACN_QR = 100;
    /**
     * People waiting to be invited, in the order added; after a send, the i-th server result
     * replaces the i-th entry here.
     */
    private List<InviterBean> beanData = new ArrayList<>();
    private DePartMentAdapter dePartMentAdapter;
    /**
     * Choices shown in the role popup; initData seeds both roles and each department choice
     * narrows it to one.
     */
    List<QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean> memberShowList = new ArrayList<>();
    /**
     * Department sent with an invite; cleared for unit-level modes and for create-department so no
     * old choice is sent.
     */
    private String departmentId;
    /**
     * User's role level from the server; only 0 and 1 may create departments, and fromLevelSetView
     * decides the visible rows from it.
     */
    private int myLevel;
    private String departmentName;
    private String memberType;
    /**
     * The send button sends invites while this is 0 and closes the screen when it is 1.
     */
    int buttnType = 0;
    /**
     * Failed-invite history rows; each server reply that carries a list replaces it wholesale, and
     * its size is shown as the count.
     */
    List<InvitePhoneName> failPhone = new ArrayList<>();
    private NewInviteFailedAdapter newInviteFailedAdapter;
    /**
     * One-element list reused to resend a single failed row, so the person JSON carries only that
     * row.
     */
    private List<InvitePhoneName> reInvite = new ArrayList<>();
    /**
     * Switches the history area between its empty view and the data view; see checkEmpty.
     */
    private VaryViewHelper helper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newnvite_joinproject;
    }

    /**
     * Builds three labels whose tail, from the found substring to the end, is coloured red. For
     * 邀请在本项目中创建新单位 the index of 创建新单位 is 7 and the length is 12, so characters 7 to 11 are red;
     * the other two labels give spans 6 to 9 and 4 to 6.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        String cString = "邀请在本项目中创建新单位";
        SpannableString cspannableString = new SpannableString(cString);
        int cindex = cString.indexOf("创建新单位");
        cspannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_colo_red_light2)), cindex,
                cspannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCreateCompany.setText(cspannableString);
        String jString = "邀请直接加入本单位";
        SpannableString jspannableString = new SpannableString(jString);
        int jindex = jString.indexOf("本单位");
        jspannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_colo_red_light2)), jindex,
                jspannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvJoinCompany.setText(jspannableString);

        String deString = "邀请加入部门";
        int deIndex = deString.indexOf("部门");
        SpannableString despannableString = new SpannableString(deString);
        despannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_colo_red_light2)), deIndex,
                despannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mJoinDepartment.setText(despannableString);

        // Pending list: rows use onItemChildClick below for remove and dial.
        mInviteList.setLayoutManager(new LinearLayoutManager(this));
        mInviteList.addItemDecoration(RvLineUtils.get1pxLine(this));
        newInviteAdapter = new NewInvitePeopleAdapter(beanData);
        newInviteAdapter.setOnItemChildClickListener(this);
        mInviteList.setAdapter(newInviteAdapter);

        // Failed-invite list with three row actions: dial the number, resend the invite, or delete
        // the history record.
        recyclerView_not_success.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_not_success.addItemDecoration(RvLineUtils.get1pxLine(this));
        newInviteFailedAdapter = new NewInviteFailedAdapter(failPhone);
        newInviteFailedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.img_call_phone:
                        PhoneUtils.dial(failPhone.get(position).getUserd_phone());
                        break;
                    case R.id.tv_invite_state:
                        // Clearing first makes the resend carry only the tapped person, not rows
                        // from an earlier resend.
                        if (reInvite != null) {
                            reInvite.clear();
                        }
                        InvitePhoneName invitePhoneName = failPhone.get(position);
                        reInvite.add(invitePhoneName);
                        // Resends with the mode, unit and department stored on the row rather than
                        // the current screen choices; type 2 keeps newInviteFriend from rewriting
                        // the pending list with the result.
                        newInviteFriend(invitePhoneName.getUserd_phone(), invitePhoneName.getInvite_type(), invitePhoneName.getOrgId(), invitePhoneName.getDepartmentId(), reInvite, 2);

                        break;
                    case R.id.img_delete_invite_record:
                        // deleteInviteHistory finds the row again by phone on success, so the
                        // position passed here only identifies the tap.
                        deleteInviteHistory(failPhone.get(position).getUserd_phone(), position);
                        break;
                }
            }
        });
        recyclerView_not_success.setAdapter(newInviteFailedAdapter);
        // The helper wraps the history container so checkEmpty can swap in an empty message.
        helper = new VaryViewHelper(ll_invite_history);

    }

    /**
     * Reads the user and project ids used by every request, and seeds the role choices in the
     * order 负责人, 成员 until a department is picked.
     */
    @Override
    protected void initData() {
        userId = LocalDataPackage.getInstance().getUserId();
        projectId = LocalDataPackage.getInstance().getProjectId();
        beanData = new ArrayList<>();

        QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean bean1 = new QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean();
        bean1.setDepartmentName("负责人");
        memberShowList.add(bean1);
        QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean bean2 = new QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean();
        bean2.setDepartmentName("成员");
        memberShowList.add(bean2);
    }

    @Override
    protected void initListener() {


    }

    /**
     * Asks the server to delete the history record for one phone in this project for this user;
     * the local rows change only in the success callback.
     */
    private void deleteInviteHistory(String userdPhone, int position) {
        HttpRequest request = HttpRequest.createdPost("authority/deleteInviteHistory");
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("userdPhone", userdPhone);
        request.request(200, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> strData) {
                // The row is looked up again by phone, since the list may have changed since the
                // delete was tapped. The row is dropped only after the server replies with success.
                int index = indexOfPhone(failPhone, userdPhone);
                if (index >= 0) {
                    failPhone.remove(index);
                }
                // The adapter's data is searched on its own rather than assuming it holds rows at
                // the same positions as failPhone.
                int adapterIndex = indexOfPhone(newInviteFailedAdapter.getData(), userdPhone);
                if (adapterIndex >= 0) {
                    newInviteFailedAdapter.remove(adapterIndex);
                }
                if (tv_all_invite_number != null) {
                    // The count label shows the remaining number of failed rows, e.g. 3 rows minus
                    // one deleted shows 2人.
                    tv_all_invite_number.setText(failPhone.size() + "人");
                }
            }

        });

    }

    /**
     * Linear scan comparing phones with TextUtils.equals, which treats two nulls as equal; returns
     * the first match, e.g. phones [a, b, b] and b give 1, and -1 when absent.
     */
    private int indexOfPhone(List<InvitePhoneName> list, String phone) {
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getUserd_phone(), phone)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The role request answers in this class's onResponse. The simulated tap runs the
     * ll_join_company case of onViewClicked, which with its box unchecked turns on the "member"
     * mode as the starting choice.
     */
    @Override
    protected void loadData() {
        RequestMethods.getInstance().getProjectListRole(projectId, userId, userId, this);
        ll_joinCompany.performClick();
    }

    /**
     * Dispatches taps on the mode rows, the two pickers, the add-person button, the rule icon and
     * the send button; dialog buttons opened here are routed to onClick instead.
     */
    @OnClick({R.id.img_join_friend, R.id.tv_department_name, R.id.tv_choose_departmnt_member, R.id.tv_add_be_invited, R.id.img_title_right, R.id.ll_create_company, R.id.ll_join_company, R.id.rl_join_department})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_department_name:
                showDeaprtment(tvDepartmentName, tvDepartmentName);
                break;
            case R.id.tv_choose_departmnt_member:
                showDeaprtmentMember(tvChooseDepartmntMember, tvChooseDepartmntMember);
                break;
            case R.id.tv_add_be_invited:
                // The add-person dialog offers contacts, typed phone number or QR scan, each
                // handled in onClick.
                AlertDialog alertDialog = DialogUtils.getInstance().showDialog(this, R.layout.dialog_add_friend);
                alertDialog.findViewById(R.id.tv_add_contact).setOnClickListener(this);
                alertDialog.findViewById(R.id.tv_add_phonenum).setOnClickListener(this);
                alertDialog.findViewById(R.id.tv_add_qr).setOnClickListener(this);
                break;
            case R.id.img_join_friend:
                // Send path: builds the comma-joined mobile string and a parallel person list,
                // validates the mode, then calls newInviteFriend.
                List<InvitePhoneName> invitePhoneNameList = new ArrayList<>();
                switch (buttnType) {
                    case 0:


                        if (beanData == null || beanData.size() == 0) {
                            ToastUitl.showShort("请填写被邀请人信息");
                            return;
                        } else {
                            // Each mobile is trimmed and joined with commas and no trailing comma,
                            // e.g. mobiles a and b give "a,b"; names are trimmed into the matching
                            // person entry.
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < beanData.size(); i++) {
                                if (i == beanData.size() - 1) {
                                    sb.append(beanData.get(i).getMobile().trim());
                                } else {
                                    sb.append(beanData.get(i).getMobile().trim() + ",");
                                }
                                InvitePhoneName invitePhoneName = new InvitePhoneName();
                                invitePhoneName.setUserd_phone(beanData.get(i).getMobile().trim());
                                invitePhoneName.setUserdName(beanData.get(i).getName().trim());
                                invitePhoneNameList.add(invitePhoneName);
                            }
                            // Department mode needs both a department and a role; each check stops
                            // the send with a toast when its label is empty.
                            if (imgMember.isChecked()) {
                                if (TextUtils.isEmpty(tvDepartmentName.getText().toString().trim())) {
                                    ToastUitl.showShort("请选择部门信息");
                                    return;
                                } else {
                                    // Picking the extra 创建新部门 entry sends a create-department
                                    // invite with no department id.
                                    if (TextUtils.equals("创建新部门", tvDepartmentName.getText().toString().trim())) {
                                        NEWINVITATION_TYPE = "createdepartment";
                                        departmentId = "";
                                    }
                                }

                                if (TextUtils.isEmpty(tvChooseDepartmntMember.getText().toString().trim())) {
                                    ToastUitl.showShort("请选择在部门中的角色信息");
                                    return;
                                } else {
                                    if (TextUtils.equals("创建新新新的部门", tvChooseDepartmntMember.getText().toString().trim())) {
                                        NEWINVITATION_TYPE = "createdepartment";
                                        departmentId = "";
                                    } else if (TextUtils.equals("成员", tvChooseDepartmntMember.getText().toString().trim())) {
                                        NEWINVITATION_TYPE = "joindepartment";
                                    } else if (!TextUtils.equals("创建新部门", tvDepartmentName.getText().toString().trim()) && TextUtils.equals("负责人", tvChooseDepartmntMember.getText().toString().trim())) {
                                        NEWINVITATION_TYPE = "joinorg";
                                        if (beanData.size() > 1) {
                                            ToastUitl.showShort("部门负责人只能有一个");
                                            return;
                                        }
                                    }
                                }
                            }
                            // Checked after the department checks: when no mode box is on, nothing
                            // is sent.
                            if (!imgCreateCompany.isChecked() && !imgJoinCompany.isChecked() && !imgMember.isChecked()) {

                                ToastUitl.showShort("请选择邀请人加入项目的类型");
                                return;
                            }

                            // Stops when every mobile trims to empty, since the string would then
                            // hold only commas or nothing after trimming.
                            if (TextUtils.isEmpty(sb.toString().trim())) {
                                ToastUitl.showShort("请填写邀请人信息");
                                return;
                            }

                            // Clears departmentId for the two unit-level modes before sending;
                            // type 1 makes the reply update the pending list.
                            setDepartmentIdFromType();
                            newInviteFriend(sb.toString().trim(), NEWINVITATION_TYPE, orgId, departmentId, invitePhoneNameList, 1);
                        }
                        break;
                    case 1:
                        finish();
                        break;
                }


                break;
            case R.id.img_title_right:
                alertDialog = DialogUtils.getInstance().showDialog(this, R.layout.dialog_approver_rule);
                ImageView rule = alertDialog.findViewById(R.id.img_approver_rule);
                rule.setBackgroundResource(R.drawable.inviter_rule);
                rule.setOnClickListener(this);
                break;
            // Tapping a mode row toggles it; turning one on also sets the sent type, and
            // setTypeShow unchecks the other two. E.g. with "member" on, tapping this row switches
            // to "createorg" and clears the join box.
            case R.id.ll_create_company:
                if (!imgCreateCompany.isChecked()) {
                    imgCreateCompany.setChecked(true);
                    INVITATION_TYPE = "createorg";
                    NEWINVITATION_TYPE = "createorg";
                } else {
                    INVITATION_TYPE = "";
                    NEWINVITATION_TYPE = "";
                    imgCreateCompany.setChecked(false);
                }
                setTypeShow();
                break;
            case R.id.ll_join_company:
                if (!imgJoinCompany.isChecked()) {
                    imgJoinCompany.setChecked(true);
                    INVITATION_TYPE = "member";
                    NEWINVITATION_TYPE = "member";
                } else {
                    INVITATION_TYPE = "";
                    NEWINVITATION_TYPE = "";
                    imgJoinCompany.setChecked(false);
                }
                setTypeShow();
                break;
            // Department mode sets only INVITATION_TYPE; the sent type is fixed later by the role
            // popup or by the send-time checks.
            case R.id.rl_join_department:
                if (!imgMember.isChecked()) {
                    imgMember.setChecked(true);
                    INVITATION_TYPE = "newjoindepartment";
                } else {
                    INVITATION_TYPE = "";
                    imgMember.setChecked(false);
                }
                setTypeShow();


                break;
        }
    }

    private String dropSame() {
        Map<Integer, String> ids = new HashMap<>();
        for (int i = 0; i < beanData.size(); i++) {
            InviterBean infoEntity = beanData.get(i);
            ids.put(i, infoEntity.getMobile());
        }
        Set<String> set = new HashSet<String>(ids.values());
        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            String phone = iterator.next();
            builder.append(phone).append(",");
        }
        String result = builder.toString();
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /**
     * Refuses while either the department list or the role data is missing; otherwise copies the
     * departments into showList in place, so an adapter already holding showList sees the new
     * entries.
     */
    private void setShowDataList() {
        if (mDdepartmentList == null || mJoinData == null) {
            ToastUitl.showShort("数据有误，请重新打开此页面后重试");
            return;
        }
        if (showList == null) {
            showList = new ArrayList<>();
        }
        showList.clear();
        showList.addAll(mDdepartmentList);
    }

    /**
     * Opens a popup under the department label listing showList; picking an entry sets the
     * department and narrows the role choices.
     */
    private void showDeaprtment(TextView bellowView, View mMenber) {
        View view = showPop(bellowView, mMenber, R.layout.pop_department);
        final ListView listView = (ListView) view.findViewById(R.id.lv_pop_deaprtment);
        dePartMentAdapter = new DePartMentAdapter(NewInviteJoinProjectActivity.this, showList, 2);
        listView.setAdapter(dePartMentAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DePartMentAdapter.ViewHolder tag = (DePartMentAdapter.ViewHolder) view.getTag();
                dismissPopupWindow(tvDepartmentName);
                // The entry with id "-1" is the create-department choice: levels 0 and 1 get a
                // name dialog that calls addDepartment, others get an error toast.
                if (TextUtils.equals("-1", showList.get(position).getId())) {
                    if (myLevel == 0 || myLevel == 1) {
                        AddDepartmentDialog addDepartmentDialog = new AddDepartmentDialog(NewInviteJoinProjectActivity.this, "");
                        addDepartmentDialog.setOnInputListener(new AddDepartmentDialog.OnInputListener() {
                            @Override
                            public void onInputTitleOk(String titleName) {
                                addDepartment(titleName);
                            }
                        });
                        addDepartmentDialog.show();
                    } else {
                        ToastUitl.showToastWithImg("您的角色无法创建部门", ToastUitl.ImgType.ERROR);
                        return;
                    }
                } else {
                    // The picked department is read from the list held by the row's view holder,
                    // using the clicked position.
                    departmentName = tag.mDepartmentInfo.get(position).getDepartmentName();
                    departmentId = tag.mDepartmentInfo.get(position).getId();
                    tvDepartmentName.setText(departmentName);
                    if (imgMember.isChecked()) {
                        tvChooseDepartmntMember.setVisibility(View.VISIBLE);
                    }
                    tvChooseDepartmntMember.setEnabled(true);
                    tvChooseDepartmntMember.setBackgroundResource(R.drawable.shape_edittext_line);
                    // When the department's purList has entries only 成员 is offered and
                    // preselected; otherwise only 负责人 is offered, marked with department id "-1".
                    List<QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean.PurListBean> purList = tag.mDepartmentInfo.get(position).getPurList();
                    if (purList != null && purList.size() > 0) {
                        if (memberShowList != null) {
                            memberShowList.clear();
                            QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean bean1 = new QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean();
                            bean1.setDepartmentName("成员");
                            memberShowList.add(bean1);
                        }
                        tvChooseDepartmntMember.setText("成员");
                    } else {

                        if (memberShowList != null) {
                            memberShowList.clear();
                            QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean bean1 = new QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean();
                            bean1.setDepartmentId("-1");
                            bean1.setDepartmentName("负责人");
                            memberShowList.add(bean1);
                        }
                        tvChooseDepartmntMember.setText("负责人");
                    }
                }


            }
        });
    }

    /**
     * Opens a popup under the role label listing memberShowList; picking 负责人 sets the sent type to
     * "joinorg" and 成员 to "joindepartment".
     */
    private void showDeaprtmentMember(TextView bellowView, View mMenber) {
        View view = showPop(bellowView, mMenber, R.layout.pop_department);
        final ListView listView = (ListView) view.findViewById(R.id.lv_pop_deaprtment);
        DePartMentAdapter memberAdapter = new DePartMentAdapter(NewInviteJoinProjectActivity.this, memberShowList, 1);
        listView.setAdapter(memberAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (memberShowList != null) {
                    memberType = memberShowList.get(position).getDepartmentName();
                    tvChooseDepartmntMember.setText(memberType);
                    dismissPopupWindow(tvChooseDepartmntMember);
                    if (TextUtils.equals("负责人", memberType)) {
                        NEWINVITATION_TYPE = "joinorg";
                    } else if (TextUtils.equals("成员", memberType)) {
                        NEWINVITATION_TYPE = "joindepartment";
                    }
                }


            }
        });
    }

    /**
     * Loads the failed-invite history by calling the invite endpoint with a fixed mobile, a
     * one-person list built from it, operation "member" and the current orgId. Only the reply's
     * failPhone list is used; codes 200, 1002, 1003, 1008 and 1009 are accepted, and checkEmpty
     * runs after any reply.
     */
    private void getInvitedFailedPeople() {
        List<InvitePhoneName> invitePhoneNameList = new ArrayList<>();

        InvitePhoneName demoPerson = new InvitePhoneName();
        demoPerson.setUserdName("");
        demoPerson.setUserd_phone("13000000000");
        invitePhoneNameList.add(demoPerson);
        Map<String, String> request = new HashMap<>();
        request.put("mobile", "13000000000");
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("operationType", "member");
        request.put("orgId", orgId);
        request.put("person", JSON.toJSONString(invitePhoneNameList));

        RequestMethods.getInstance().newInviteFriend(this, request, new Callback<InvitePeopleBean>() {
            @Override
            public void onResponse(Call<InvitePeopleBean> call, retrofit2.Response<InvitePeopleBean> response) {
                switch (response.body().getCode()) {
                    case 200:
                    case 1002:
                    case 1003:
                    case 1008:
                    case 1009:
                        if (response.body().getFailPhone() != null) {
                            failPhone = response.body().getFailPhone();
                            newInviteFailedAdapter.replaceData(failPhone);
                            if (tv_all_invite_number != null) {
                                tv_all_invite_number.setText(failPhone.size() + "人");
                            }
                        }
                        break;
                }
                checkEmpty();
            }

            @Override
            public void onFailure(Call<InvitePeopleBean> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the empty message when there are no failed rows (null or size 0), otherwise the list.
     */
    private void checkEmpty() {
        if (failPhone == null || failPhone.size() == 0) {
            if (helper != null) {
                helper.showEmptyView("暂未邀请好友");
            }

        } else {
            if (helper != null) {
                helper.showDataView();
            }
        }
    }

    /**
     * Posts an invite batch: mobiles as one comma-joined string plus the person list as JSON. Type
     * 1 comes from the send button and writes results back into the pending list; type 2 comes
     * from a failed-row resend and updates only the history.
     */
    private void newInviteFriend(String phones, String operationType, String orgId, String departmentId, List<InvitePhoneName> invitePhoneNames, int type) {

        Map<String, String> request = new HashMap<>();
        request.put("mobile", phones);
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("operationType", operationType);
        request.put("departmentId", departmentId);
        request.put("orgId", orgId);
        request.put("person", JSON.toJSONString(invitePhoneNames));
        RequestMethods.getInstance().newInviteFriend(this, request, new Callback<InvitePeopleBean>() {
            @Override
            public void onResponse(Call<InvitePeopleBean> call, retrofit2.Response<InvitePeopleBean> response) {
                // Codes 200 and 1002, 1003, 1008, 1009 both refresh contacts elsewhere through
                // RxBus and replace the history; other codes change nothing but still get the
                // toast below.
                if (response.body() != null) {
                    InvitePeopleBean invitePeopleBean = response.body();
                    switch (invitePeopleBean.getCode()) {
                        case 200:
                            RxBus.getInstance().post("contact", "refresh");

                            if (type == 1) {
                                // The i-th result takes the i-th pending person's name, so results
                                // must come back in the order sent and no more than were sent.
                                // Result code 200 or 1002 sets state 1, 1008 sets 3, 1009 sets 2;
                                // any other code keeps the state the result arrived with.
                                if (invitePeopleBean.getBizList() != null && invitePeopleBean.getBizList().size() > 0) {
                                    for (int i = 0; i < invitePeopleBean.getBizList().size(); i++) {

                                        InviterBean inviterBean = invitePeopleBean.getBizList().get(i);
                                        inviterBean.setMobile(inviterBean.getPhone());
                                        inviterBean.setErrorMessage(inviterBean.getMsg());
                                        inviterBean.setName(beanData.get(i).getName());
                                        switch (inviterBean.getCode()) {
                                            case 200:
                                            case 1002:

                                                inviterBean.setState(1);
                                                break;
                                            case 1008:

                                                inviterBean.setState(3);
                                                break;
                                            case 1009:
                                                inviterBean.setState(2);
                                                break;

                                        }
                                        beanData.set(i, inviterBean);
                                    }

                                    newInviteAdapter.replaceData(beanData);
                                } else {
                                    // A 200 reply with no per-person results marks every pending
                                    // person with state 1; the 1002–1009 branch has no such
                                    // fallback.
                                    for (int i = 0; i < beanData.size(); i++) {
                                        beanData.get(i).setState(1);
                                    }
                                    newInviteAdapter.replaceData(beanData);
                                }


                            }

                            // The server's list replaces the history entirely, and the count label
                            // follows its size.
                            if (invitePeopleBean.getFailPhone() != null) {
                                failPhone = invitePeopleBean.getFailPhone();
                                newInviteFailedAdapter.replaceData(failPhone);
                                if (tv_all_invite_number != null) {
                                    tv_all_invite_number.setText(failPhone.size() + "人");
                                }
                            }
                            break;

                        case 1002:
                        case 1003:
                        case 1008:
                        case 1009:
                            RxBus.getInstance().post("contact", "refresh");
                            if (type == 1) {
                                if (invitePeopleBean.getBizList() != null && invitePeopleBean.getBizList().size() > 0) {
                                    for (int i = 0; i < invitePeopleBean.getBizList().size(); i++) {

                                        InviterBean inviterBean = invitePeopleBean.getBizList().get(i);
                                        inviterBean.setMobile(inviterBean.getPhone());
                                        inviterBean.setErrorMessage(inviterBean.getMsg());
                                        inviterBean.setName(beanData.get(i).getName());
                                        switch (inviterBean.getCode()) {
                                            case 200:
                                            case 1002:

                                                inviterBean.setState(1);
                                                break;
                                            case 1008:

                                                inviterBean.setState(3);
                                                break;
                                            case 1009:
                                                inviterBean.setState(2);
                                                break;

                                        }
                                        beanData.set(i, inviterBean);
                                    }

                                    newInviteAdapter.replaceData(beanData);
                                }

                            }

                            if (invitePeopleBean.getFailPhone() != null) {
                                failPhone = invitePeopleBean.getFailPhone();
                                newInviteFailedAdapter.replaceData(failPhone);
                                if (tv_all_invite_number != null) {
                                    tv_all_invite_number.setText(failPhone.size() + "人");
                                }
                            }

                            break;
                    }

                }
                // Shown whenever a reply arrives, whatever its code and even with no body;
                // checkEmpty then updates the history area.
                ToastUtils.showShort("邀请已发出");

                checkEmpty();
            }

            @Override
            public void onFailure(Call<InvitePeopleBean> call, Throwable t) {
                // Network failure only shows a toast; the pending list and history stay as they
                // were.
                ToastUtils.showShort("操作失败");
            }
        });
    }

    /**
     * Turns the label's arrow to point down, shows a focusable wrap-content popup 10 px below the
     * anchor, and dims the window to alpha 0.9. The dismiss listener restores the arrow and dim,
     * and the inflated content view is returned so the caller can find its list.
     */
    private View showPop(TextView textView, View mMenber, int layout) {
        Drawable drawable = getResources().getDrawable(R.drawable.blue_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        View mPopView = LayoutInflater.from(this).inflate(layout, null);
        popupWindow = new PopupWindow(mPopView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_border));
        popupWindow.setContentView(mPopView);
        popupWindow.showAsDropDown(mMenber, 0, 10);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.9f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissPopupWindow(textView);
            }
        });
        return mPopView;
    }

    /**
     * Does nothing when no popup is tracked; otherwise dismisses it, points the arrow right again,
     * restores alpha 1.0 and clears the dim flag.
     */
    private void dismissPopupWindow(TextView textView) {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            Drawable drawable = getResources().getDrawable(R.drawable.blue_right);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1.0f;
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * Handles buttons of the dialogs opened from onViewClicked; each first closes the current
     * dialog, since DialogUtils tracks one dialog at a time.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_contact:
                DialogUtils.getInstance().closeDialog();
                Intent intent = new Intent(this, ContactPersonActivity.class);
                // Request code 9527 marks the contact-picker result handled in onActivityResult.
                startActivityForResult(intent, 9527);
                break;
            case R.id.tv_add_phonenum:

                DialogUtils.getInstance().closeDialog();

                // The phone-entry dialog's cancel, close and OK buttons all come back to this
                // method; mPhoneNum is kept so the OK case can read the input.
                AlertDialog alertDialog = DialogUtils.getInstance().showDialog(this, R.layout.dialog_input_phonenum);
                alertDialog.findViewById(R.id.tv_input_cancle).setOnClickListener(this);
                alertDialog.findViewById(R.id.iv_close_dialog).setOnClickListener(this);
                alertDialog.findViewById(R.id.tv_input_ok).setOnClickListener(this);
                mPhoneNum = alertDialog.findViewById(R.id.edit_addfriend_phonenum);


                break;
            case R.id.tv_add_qr:
                DialogUtils.getInstance().closeDialog();
                Intent intentQr = new Intent(this, CaptureActivity.class);
                startActivityForResult(intentQr, SACN_QR);
                break;
            case R.id.iv_close_dialog:
            case R.id.img_approver_rule:
                DialogUtils.getInstance().closeDialog();
                break;
            case R.id.tv_input_cancle:
                DialogUtils.getInstance().closeDialog();
                break;
            case R.id.tv_input_ok:
                DialogUtils.getInstance().closeDialog();


                // The number must pass RegexUtils.isMobileExact and differ from the user's own
                // phone; a valid number is added with an empty name.
                String phoneNum = mPhoneNum.getText().toString();
                if (RegexUtils.isMobileExact(phoneNum)) {

                    if (TextUtils.equals(phoneNum, LocalDataPackage.getInstance().getPhoneNum())) {
                        ToastUitl.showShort("您自己无法邀请自己");
                        return;
                    }

                    InviterBean inviterBean = new InviterBean();
                    inviterBean.setMobile(phoneNum);
                    inviterBean.setName("");
                    clearData(inviterBean);

                    // Recreates the adapter if it is missing; either way the list is refreshed and
                    // made visible once it holds anyone.
                    if (newInviteAdapter == null) {
                        newInviteAdapter = new NewInvitePeopleAdapter(beanData);
                        newInviteAdapter.setOnItemChildClickListener(this);
                        mInviteList.setAdapter(newInviteAdapter);
                        newInviteAdapter.replaceData(beanData);
                    } else {
                        newInviteAdapter.replaceData(beanData);
                    }
                    if (beanData != null && beanData.size() > 0) {
                        mInviteList.setVisibility(View.VISIBLE);
                    }

                } else {
                    ToastUitl.showShort("请输入正确格式手机号码");
                }

                break;


        }
    }

    /**
     * Turns results from other screens into pending invitees through clearData: request 1 brings
     * one name and number, the scanner brings JSON for one person, and 9527 brings a list of
     * contacts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent Data) {


        switch (requestCode) {
            case 1:
                if (Data != null && Data.getExtras() != null) {
                    String phone = Data.getStringExtra("num");
                    String name = Data.getStringExtra("nAmE");
                    bean = new InviterBean();
                    bean.setName(name);
                    bean.setMobile(phone);
                    clearData(bean);

                    if (newInviteAdapter == null) {
                        newInviteAdapter = new NewInvitePeopleAdapter(beanData);
                        newInviteAdapter.setOnItemChildClickListener(this);
                        mInviteList.setAdapter(newInviteAdapter);
                        newInviteAdapter.replaceData(beanData);
                    } else {
                        newInviteAdapter.replaceData(beanData);
                    }
                    if (beanData != null && beanData.size() > 0) {
                        mInviteList.setVisibility(View.VISIBLE);
                    } else {
                        mInviteList.setVisibility(View.GONE);
                    }

                }
                break;
            case SACN_QR:
                //处理扫描结果（在界面上显示）
                if (Data != null) {
                    Bundle bundle = Data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    // Scanner result_type 1 carries the scanned text, parsed as JSON into an
                    // InviterBean; result_type 2 means the scan failed and only a toast is shown.
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        InviterBean inviterBean = JsonUtil.parseJsonToBean(result, InviterBean.class);
                        inviterBean.setMobile(inviterBean.getMobile());
                        clearData(inviterBean);
                        if (newInviteAdapter == null) {
                            newInviteAdapter = new NewInvitePeopleAdapter(beanData);
                            newInviteAdapter.setOnItemChildClickListener(this);
                            mInviteList.setAdapter(newInviteAdapter);
                            newInviteAdapter.replaceData(beanData);
                        } else {
                            newInviteAdapter.replaceData(beanData);
                        }
                        if (beanData != null && beanData.size() > 0) {
                            mInviteList.setVisibility(View.VISIBLE);
                        } else {
                            mInviteList.setVisibility(View.GONE);
                        }
                    } else if (bundle.getInt("result_type") == 2) {
                        ToastUitl.showShort("解析二维码失败");
                    }
                }


                break;
            case 9527:
                // With no extras the empty list is kept, so nothing is added and the list
                // visibility is recomputed from the current entries.
                List<ContactBean> list = new ArrayList<>();
                if (Data != null && Data.getExtras() != null) {
                    list = (List<ContactBean>) Data.getSerializableExtra("contactList");

                }
                for (ContactBean contactBean : list) {
                    InviterBean inviterBean1 = new InviterBean();
                    inviterBean1.setName(contactBean.getName());
                    inviterBean1.setMobile(contactBean.getPhone());
                    clearData(inviterBean1);
                }
                if (newInviteAdapter == null) {

                    newInviteAdapter = new NewInvitePeopleAdapter(beanData);
                    newInviteAdapter.setOnItemChildClickListener(this);
                    mInviteList.setAdapter(newInviteAdapter);
                    newInviteAdapter.replaceData(beanData);
                } else {
                    newInviteAdapter.replaceData(beanData);
                }
                if (beanData != null && beanData.size() > 0) {
                    mInviteList.setVisibility(View.VISIBLE);
                } else {
                    mInviteList.setVisibility(View.GONE);
                }

                break;
        }
    }

    /**
     * Adds a person unless the mobile is the user's own, which shows a toast, or is already
     * pending. E.g. the same mobile from contacts and then from a QR scan keeps only the first row
     * and its name.
     */
    private void clearData(InviterBean inviterBean) {
        if (TextUtils.equals(inviterBean.getMobile(), LocalDataPackage.getInstance().getPhoneNum())) {
            ToastUitl.showShort("您自己无法邀请自己");
        } else {
            if (!isHave(inviterBean))
                beanData.add(inviterBean);
        }


    }

    /**
     * Linear scan for an entry with the same mobile, comparing with TextUtils.equals.
     */
    private boolean isHave(InviterBean inviterBean) {
        boolean flag = false;

        for (Iterator<InviterBean> it = beanData.iterator(); it.hasNext(); ) {
            InviterBean be = it.next();
            if (TextUtils.equals(be.getMobile(), inviterBean.getMobile())) {
                flag = true;
                break;
            }
        }

        return flag;
    }


    /**
     * Role reply: needs both HTTP 200 and body code 200. It stores the role data, level and orgId,
     * sets the visible rows, then loads the history (which needs orgId) and the avatar, and
     * requests the department list.
     */
    @Override
    public void onResponse(Call<GetPersonalInformationListBean> call, retrofit2.Response<GetPersonalInformationListBean> response) {
        if (response.code() == 200 && response.body().getCode() == 200) {
            mJoinData = response.body().getData();
            if (mJoinData == null) {
                return;
            }
            myLevel = mJoinData.getLevel();
            fromLevelSetView(mJoinData.getLevel());
            // A missing picture becomes an empty path so the loader falls back to its default
            // images.
            String s = mJoinData.getMainPic() == null ? "" : mJoinData.getMainPic().toString();
            orgId = mJoinData.getOrgId();
            getInvitedFailedPeople();
            GlideImgManager.glideLoader(NewInviteJoinProjectActivity.this, s,
                    R.drawable.pic_nantx_normal, R.mipmap.man_head, imgHeadView, 0);
            RequestMethods.getInstance().getOrgDepaermentInfo(this, response.body().getData().getOrgId(),
                    response.body().getData().getProjectId(), LocalDataPackage.getInstance().getUserId(),
                    new Callback<QueryOrgDepartmentInfoResponse>() {
                        @Override
                        public void onResponse(Call<QueryOrgDepartmentInfoResponse> call, retrofit2.Response<QueryOrgDepartmentInfoResponse> response) {
                            if (response.body().getCode() == 200) {
                                orgInfo = response.body().getData();
                                // For a non-empty department list, levels 0 and 1 get the extra
                                // create entry at the end, and the first server department is
                                // preselected with its role choices narrowed as in showDeaprtment.
                                if (response.body().getData() != null && response.body().getData().getDepartmentList().size() > 0) {
                                    mDdepartmentList = response.body().getData().getDepartmentList();
                                    if (mDdepartmentList == null) {
                                        mDdepartmentList = new ArrayList<>();
                                    }
                                    if (myLevel == 0 || myLevel == 1) {
                                        QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean bean1 = new QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean();
                                        bean1.setDepartmentName("创建新部门");
                                        bean1.setId("-1");
                                        mDdepartmentList.add(bean1);
                                    }

                                    if (mDdepartmentList != null && mDdepartmentList.size() > 0) {
                                        String departmentName = mDdepartmentList.get(0).getDepartmentName();
                                        if (!TextUtils.isEmpty(departmentName)) {
                                            tvDepartmentName.setText(departmentName);
                                            departmentId = mDdepartmentList.get(0).getId();
                                            if (TextUtils.equals("-1", departmentId)) {
                                                if (myLevel == 0 || myLevel == 1) {
                                                    AddDepartmentDialog addDepartmentDialog = new AddDepartmentDialog(NewInviteJoinProjectActivity.this, "");
                                                    addDepartmentDialog.setOnInputListener(new AddDepartmentDialog.OnInputListener() {
                                                        @Override
                                                        public void onInputTitleOk(String titleName) {
                                                            addDepartment(titleName);
                                                        }
                                                    });
                                                    addDepartmentDialog.show();
                                                } else {
                                                    ToastUitl.showToastWithImg("您的角色无法创建部门", ToastUitl.ImgType.ERROR);
                                                    return;
                                                }
                                            } else {
                                                if (imgMember.isChecked()) {
                                                    tvChooseDepartmntMember.setVisibility(View.VISIBLE);
                                                }
                                                tvChooseDepartmntMember.setEnabled(true);
                                                tvChooseDepartmntMember.setBackgroundResource(R.drawable.shape_edittext_line);
                                                List<QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean.PurListBean> purList = mDdepartmentList.get(0).getPurList();
                                                if (purList != null && purList.size() > 0) {
                                                    if (memberShowList != null) {
                                                        memberShowList.clear();
                                                        QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean bean1 = new QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean();
                                                        bean1.setDepartmentName("成员");
                                                        memberShowList.add(bean1);
                                                    }
                                                    tvChooseDepartmntMember.setText("成员");
                                                } else {

                                                    if (memberShowList != null) {
                                                        memberShowList.clear();
                                                        QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean bean1 = new QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean();
                                                        bean1.setDepartmentId("-1");
                                                        bean1.setDepartmentName("负责人");
                                                        memberShowList.add(bean1);
                                                        tvChooseDepartmntMember.setText("负责人");
                                                    }

                                                }
                                            }
                                        }
                                    }

                                } else if (response.body().getData() != null && response.body().getData().getDepartmentList().size() == 0) {

                                    mDdepartmentList = response.body().getData().getDepartmentList();
                                    if (mDdepartmentList == null) {
                                        mDdepartmentList = new ArrayList<>();
                                    }
                                    if (myLevel == 0 || myLevel == 1) {
                                        QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean bean1 = new QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean();
                                        bean1.setDepartmentName("创建新部门");
                                        bean1.setId("-1");
                                        mDdepartmentList.add(bean1);
                                    }

                                }

                            } else if (response.body().getMsg() != null) {
                                ToastUtils.showShort(response.body().getMsg().toString());
                            }
                        }

                        @Override
                        public void onFailure(Call<QueryOrgDepartmentInfoResponse> call, Throwable t) {

                        }
                    });


        }
    }


    @Override
    public void onFailure(Call<GetPersonalInformationListBean> call, Throwable t) {

    }

    /**
     * Applies INVITATION_TYPE: exactly one mode box is on, or none for an empty value. Only
     * department mode shows the two pickers and refreshes the popup list; the other modes clear
     * departmentName.
     */
    private void setTypeShow() {
        switch (INVITATION_TYPE) {
            case "createorg":
                imgCreateCompany.setChecked(true);
                imgJoinCompany.setChecked(false);
                imgMember.setChecked(false);
                tvDepartmentName.setVisibility(View.INVISIBLE);
                tvChooseDepartmntMember.setVisibility(View.INVISIBLE);
                departmentName = "";
                break;
            case "member":
                imgCreateCompany.setChecked(false);
                imgJoinCompany.setChecked(true);
                imgMember.setChecked(false);
                tvDepartmentName.setVisibility(View.INVISIBLE);
                tvChooseDepartmntMember.setVisibility(View.INVISIBLE);
                departmentName = "";
                break;
            case "newjoindepartment":
                imgCreateCompany.setChecked(false);
                imgJoinCompany.setChecked(false);
                imgMember.setChecked(true);
                tvDepartmentName.setVisibility(View.VISIBLE);
                tvChooseDepartmntMember.setVisibility(View.VISIBLE);
                setShowDataList();
                break;
            default:
                imgCreateCompany.setChecked(false);
                imgJoinCompany.setChecked(false);
                imgMember.setChecked(false);
                departmentName = "";
                break;

        }
    }

    /**
     * Clears departmentId for the two unit-level modes so a department picked earlier is not sent
     * with them.
     */
    private void setDepartmentIdFromType() {
        switch (NEWINVITATION_TYPE) {
            case "createorg":
                departmentId = "";
                break;
            case "member":
                departmentId = "";
                break;
            case "newjoindepartment":
                break;

        }
    }


    /**
     * Removes the pending person at the given position and hides the list once it is empty; does
     * nothing when the adapter or list is missing or empty.
     */
    @Override
    public void onDeleteClick(int position) {
        if (newInviteAdapter == null)
            return;
        if (beanData == null || beanData.size() < 1) {
            return;
        }
        beanData.remove(position);
        newInviteAdapter.replaceData(beanData);
        if (beanData.size() > 0) {

        } else {
            mInviteList.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the create-unit row and header text from the role level, reading mJoinData, which
     * onResponse sets first. E.g. level 3 with unit A, type X and department D shows A(X)—D—负责人;
     * levels 0 and 1 show A(X)—单位代表; level 6 shows A(X)—成员. Levels 2 and 5 leave the header text
     * unchanged.
     */
    private void fromLevelSetView(int level) {
        switch (level) {
            case 0:
            case 1:
                llCreateCompany.setVisibility(View.VISIBLE);
                lineCreateCompany.setVisibility(View.VISIBLE);
                String name = "";
                if (!TextUtils.isEmpty(mJoinData.getOrgName())) {
                    name = mJoinData.getOrgName();
                }
                if (mJoinData.getOrgType() != null) {
                    name = name + "(" + mJoinData.getOrgType() + ")";
                }
                name = name + "—单位代表";
                tvRepresentative.setText(name);
                break;
            case 2:
                llCreateCompany.setVisibility(View.VISIBLE);
                lineCreateCompany.setVisibility(View.VISIBLE);
                break;
            case 3:
                llCreateCompany.setVisibility(View.GONE);
                lineCreateCompany.setVisibility(View.GONE);
                String dename = "";
                if (!TextUtils.isEmpty(mJoinData.getOrgName())) {
                    dename = mJoinData.getOrgName();
                }
                if (mJoinData.getOrgType() != null) {
                    dename = dename + "(" + mJoinData.getOrgType() + ")";
                }
                if (!TextUtils.isEmpty(mJoinData.getDepartmentName())) {
                    dename = dename + "—" + mJoinData.getDepartmentName();
                }
                dename = dename + "—负责人";
                tvRepresentative.setText(dename);
                break;
            case 4:
                llCreateCompany.setVisibility(View.GONE);
                lineCreateCompany.setVisibility(View.GONE);
                String mename = "";
                if (!TextUtils.isEmpty(mJoinData.getOrgName())) {
                    mename = mJoinData.getOrgName();
                }
                if (mJoinData.getOrgType() != null) {
                    mename = mename + "(" + mJoinData.getOrgType() + ")";
                }
                if (!TextUtils.isEmpty(mJoinData.getDepartmentName())) {
                    mename = mename + "—" + mJoinData.getDepartmentName();
                }
                mename = mename + "—成员";
                tvRepresentative.setText(mename);
                break;
            case 5:
                llCreateCompany.setVisibility(View.GONE);
                lineCreateCompany.setVisibility(View.GONE);
                break;
            case 6:
                llCreateCompany.setVisibility(View.GONE);
                lineCreateCompany.setVisibility(View.GONE);
                String cename = "";
                if (!TextUtils.isEmpty(mJoinData.getOrgName())) {
                    cename = mJoinData.getOrgName();
                }
                if (mJoinData.getOrgType() != null) {
                    cename = cename + "(" + mJoinData.getOrgType() + ")";
                }

                cename = cename + "—成员";
                tvRepresentative.setText(cename);
                break;
            default:
                llCreateCompany.setVisibility(View.GONE);
                lineCreateCompany.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Refetches departments after one is created. addDepartment runs only for levels 0 and 1, so
     * the create entry is last and size minus 2 picks the last server department; e.g. 3
     * departments plus the create entry give size 4 and index 2.
     */
    private void getDepartmentInfo() {
        RequestMethods.getInstance().getOrgDepaermentInfo(this, orgId, projectId, userId,
                new Callback<QueryOrgDepartmentInfoResponse>() {
                    @Override
                    public void onResponse(Call<QueryOrgDepartmentInfoResponse> call,
                                           retrofit2.Response<QueryOrgDepartmentInfoResponse> response) {
                        if (response.body().getCode() == 200) {
                            orgInfo = response.body().getData();
                            if (response.body().getData() != null && response.body().getData().getDepartmentList().size() > 0) {
                                mDdepartmentList = response.body().getData().getDepartmentList();
                                if (mDdepartmentList == null) {
                                    mDdepartmentList = new ArrayList<>();
                                }
                                if (myLevel == 0 || myLevel == 1) {
                                    QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean bean1 = new QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean();
                                    bean1.setDepartmentName("创建新部门");
                                    bean1.setId("-1");
                                    mDdepartmentList.add(bean1);

                                }
                                if (mDdepartmentList != null && mDdepartmentList.size() > 0) {
                                    String departmentName = mDdepartmentList.get(mDdepartmentList.size() - 2).getDepartmentName();
                                    if (!TextUtils.isEmpty(departmentName)) {
                                        tvDepartmentName.setText(departmentName);
                                        departmentId = mDdepartmentList.get(mDdepartmentList.size() - 2).getId();
                                        if (!TextUtils.equals("-1", departmentId)) {
                                            if (imgMember.isChecked()) {
                                                tvChooseDepartmntMember.setVisibility(View.VISIBLE);
                                            }

                                            tvChooseDepartmntMember.setEnabled(true);
                                            tvChooseDepartmntMember.setBackgroundResource(R.drawable.shape_edittext_line);
                                            List<QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean.PurListBean> purList = mDdepartmentList.get(mDdepartmentList.size() - 2).getPurList();
                                            if (purList != null && purList.size() > 0) {
                                                if (memberShowList != null) {
                                                    memberShowList.clear();
                                                    QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean bean1 = new QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean();
                                                    bean1.setDepartmentName("成员");
                                                    memberShowList.add(bean1);
                                                }
                                                tvChooseDepartmntMember.setText("成员");
                                            } else {
                                                if (memberShowList != null) {
                                                    memberShowList.clear();
                                                    QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean bean1 = new QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean();
                                                    bean1.setDepartmentId("-1");
                                                    bean1.setDepartmentName("负责人");
                                                    memberShowList.add(bean1);
                                                    tvChooseDepartmntMember.setText("负责人");
                                                }
                                            }
                                        }
                                    }
                                }
                                // Refreshes the popup's list so the new department is offered
                                // without reopening the screen.
                                setShowDataList();

                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<QueryOrgDepartmentInfoResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Creates a department by sending the unit's edit form with one "add" department entry. The
     * unit's title and name fall back to 单位 and 单位A when empty, and optional fields are added only
     * when present. On code 200 the sent type becomes "joinorg" and the departments are reloaded.
     */
    private void addDepartment(String departmentName) {
        if (orgInfo == null) {
            ToastUitl.showToastWithImg("获取单位信息失败，请重试", ToastUitl.ImgType.ERROR);
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(projectId)) {
            map.put("projectId", projectId);
        }
        if (!TextUtils.isEmpty(orgInfo.getTitle())) {
            map.put("title", orgInfo.getTitle());
        } else {
            map.put("title", "单位");
        }
        map.put("shortName", orgInfo.getShortName());
        if (!TextUtils.isEmpty(orgInfo.getOrgName())) {
            map.put("orgName", orgInfo.getOrgName());
        } else {
            map.put("orgName", "单位A");
        }
        map.put("classifyName", orgInfo.getTypeName());
        if (!TextUtils.isEmpty(orgInfo.getCreatePersonName())) {
            map.put("nickName", orgInfo.getCreatePersonName());
        }
        if (!TextUtils.isEmpty(orgId)) {
            map.put("orgId", orgId);
        }
        map.put("secrecy", "N");
        map.put("departmentList[0].departmentName", departmentName);
        map.put("departmentList[0].orgId", orgId);
        map.put("departmentList[0].operation", "add");
        map.put("departmentList[0].title", "部门");
        map.put("departmentList[0].createPerson", LocalDataPackage.getInstance().getUserId());
        RequestMethods.getInstance().editCompanyInfo(null, map, new Callback<CreateCompantResponse>() {
            @Override
            public void onResponse(Call<CreateCompantResponse> call, retrofit2.Response<CreateCompantResponse> response) {

                if (response != null && response.body().getCode() == 200) {
                    NEWINVITATION_TYPE = "joinorg";
                    getDepartmentInfo();
                }
            }

            @Override
            public void onFailure(Call<CreateCompantResponse> call, Throwable t) {
            }
        });

    }


    /**
     * Rows of the pending list: the state icon removes that person, hiding the list when none
     * remain, and the phone icon dials the person's mobile.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.img_invite_state:
                beanData.remove(position);
                newInviteAdapter.replaceData(beanData);
                if (beanData.size() > 0) {

                } else {
                    mInviteList.setVisibility(View.GONE);
                }
                break;
            case R.id.img_call_phone:
                PhoneUtils.dial(beanData.get(position).getMobile());
                break;
        }
    }
}

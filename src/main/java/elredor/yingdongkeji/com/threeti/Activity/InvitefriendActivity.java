/*
 * Screen for inviting people into the current project under one of four invitation types: create
 * organisation, join organisation, create department or join department. loadData asks the server
 * for the current user's role; onResponse fills the header, enables or disables the type rows by
 * level, then fetches the organisation's departments into mDdepartmentList. Tapping a type row
 * sets INVITATION_TYPE, and setTypeShow keeps a single checkbox ticked and picks a default
 * department from showList. Invitees come from the contact picker, manual phone entry or a QR scan
 * and collect in beanData, kept unique by mobile. The submit button joins their mobiles with
 * commas and posts them with the chosen type and department.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.ContactBean;
import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationListBean;
import elredor.yingdongkeji.com.threeti.Bean.InviterBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.QueryOrgDepartmentInfoResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.DePartMentAdapter;
import elredor.yingdongkeji.com.threeti.adapter.InviterAdapter;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.DrawableUtil;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.imageloader.ImageLoaderUtil;

/**
 * 邀请联系人
 */

public class InvitefriendActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener, retrofit2.Callback<GetPersonalInformationListBean> {
    @BindView(R.id.img_create_deaprtment)
    CheckBox mImgCreateDeaprtment;
    @BindView(R.id.tv_department_name)
    TextView mDeaprtmentName;
    @BindView(R.id.rl_menber)
    RelativeLayout mMenber;
    @BindView(R.id.tv_choose_departmnt_member)
    TextView mMenmerDeaperment;
    @BindView(R.id.img_member)
    CheckBox mImgMenmer;
    @BindView(R.id.rl_crete_department)
    RelativeLayout mCeateDepartment;
    @BindView(R.id.tv_department_name_one)
    TextView mDeaprtmentNameOne;
    @BindView(R.id.rl_create_company)
    RelativeLayout mRlCreateCompany;
    @BindView(R.id.tv_add_be_invited)
    TextView mAddFriend;
    @BindView(R.id.img_create_company)
    CheckBox mCreateCompany;
    @BindView(R.id.rl_department_head)
    RelativeLayout mRlDepartment;
    @BindView(R.id.tv_choose_departmnt)
    TextView mDepartment;
    @BindView(R.id.img_department_head)
    CheckBox mImgDepartment;
    @BindView(R.id.listview_invite)
    GridView mListView;
    @BindView(R.id.img_title_right)
    ImageView mImgRule;
    @BindView(R.id.img_join_friend)
    TextView mJoinFrienf;
    @BindView(R.id.img_head_view)
    ImageView mHeadView;
    @BindView(R.id.tv_project_name_invite)
    TextView mInviteProjectName;
    @BindView(R.id.tv_my_conmpany_name)
    TextView mProjectName;
    @BindView(R.id.tv_representative)
    TextView mRepresentative;
    /**
     * Created lazily by the first invitee-adding path and reused afterwards, so later additions
     * only call notifyDataSetChanged on the same beanData list.
     */
    private InviterAdapter inviterAdapter;
    private String userId;
    private String projectId;
    private List<String> mData;
    /**
     * Invitees gathered so far; entries are appended only through clearData, which rejects a
     * mobile string already present, and this list is the source of the comma-joined mobiles sent
     * on submit.
     */
    private List<InviterBean> beanData;
    /**
     * Refers to the input field of the most recently opened phone-entry dialog; it is assigned
     * when tv_add_phonenum is tapped and read when tv_input_ok is tapped.
     */
    private EditText mPhoneNum;
    /**
     * The current user's role record from the first request; it supplies the level, header texts,
     * organisation and project ids, and the own-department id that setShowDataList filters out.
     */
    private GetPersonalInformationListBean.DataBean mJoinData;
    private int LEVEL = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitefriend;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Both ids are read once here and reused by loadData and inviteFriend, so they reflect the
        // session values at the time the screen opens.
        userId = LocalDataPackage.getInstance().getUserId();
        projectId = LocalDataPackage.getInstance().getProjectId();
        mData = new ArrayList<>();
        mData.add("部门A");
        mData.add("部门B");
        beanData = new ArrayList<>();
        // Builds the submit button's background from the blue text colour and 25f through
        // DrawableUtil instead of a static resource.
        Drawable drawable = DrawableUtil.generateDrawable(
                getResources().getColor(R.color.textcolor_blue), 25f);
        mJoinFrienf.setBackground(drawable);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData() {
        // The activity itself is the callback, so the reply arrives in onResponse or onFailure
        // below; userId is passed for two parameters.
        RequestMethods.getInstance().getProjectListRole(
                projectId, userId, userId, this);
    }

    //    ///////==========处理选择邀请角色界面业务==
    private DePartMentAdapter dePartMentAdapter;
    /**
     * Holds the department dropdown while it is open; dismissPopupWindow sets it back to null, and
     * that null check decides whether the arrow and window dimming get restored.
     */
    private PopupWindow popupWindow;

    @OnClick({R.id.rl_create_company,
            R.id.rl_department_head,
            R.id.tv_choose_departmnt,
            R.id.rl_crete_department,
            R.id.rl_menber, R.id.tv_choose_departmnt_member,
            R.id.tv_add_be_invited, R.id.img_join_friend,
            R.id.img_title_right})
    public void onViewClicked(View view) {
        // Each of the four type rows toggles its own checkbox and sets INVITATION_TYPE to its
        // type, or to "" when already ticked, then calls setTypeShow to untick the other three.
        // Example: with join-org ticked, tapping the create-company row sets "createorg", and
        // setTypeShow clears the join-org tick and the chosen department.
        switch (view.getId()) {
            case R.id.rl_create_company:
                if (!mCreateCompany.isChecked()) {
                    mCreateCompany.setChecked(true);
                    INVITATION_TYPE = "createorg";
                } else {
                    INVITATION_TYPE = "";
                    mCreateCompany.setChecked(false);
                }
                setTypeShow();
                break;
            case R.id.rl_department_head:
                if (!mImgDepartment.isChecked()) {
                    INVITATION_TYPE = "joinorg";
                    mImgDepartment.setChecked(true);
                } else {
                    INVITATION_TYPE = "";
                    mImgDepartment.setChecked(false);
                }
                setTypeShow();
                break;
            case R.id.tv_choose_departmnt:
                // Opens the department dropdown below the join-organisation row; its list is
                // whatever showList holds, which setTypeShow fills only for the two join types.
                showDeaprtment(mDepartment, mRlDepartment);
                break;
            case R.id.rl_crete_department:
                if (!mImgCreateDeaprtment.isChecked()) {
                    INVITATION_TYPE = "createdepartment";
                    mImgCreateDeaprtment.setChecked(true);
                } else {
                    INVITATION_TYPE = "";
                    mImgCreateDeaprtment.setChecked(false);
                }
                setTypeShow();
                break;
            case R.id.rl_menber:
                if (!mImgMenmer.isChecked()) {
                    INVITATION_TYPE = "joindepartment";
                    mImgMenmer.setChecked(true);
                } else {
                    INVITATION_TYPE = "";
                    mImgMenmer.setChecked(false);
                }
                setTypeShow();
                break;
            case R.id.tv_choose_departmnt_member:
                showDeaprtment(mMenmerDeaperment, mMenber);
                break;
            case R.id.tv_add_be_invited:
                // Opens the add-invitee chooser; its three buttons are routed to this activity's
                // onClick, which picks the contact, manual phone or QR path.
                AlertDialog alertDialog = DialogUtils.getInstance().
                        showDialog(this, R.layout.dialog_add_friend);
                alertDialog.findViewById(R.id.tv_add_contact).setOnClickListener(this);
                alertDialog.findViewById(R.id.tv_add_phonenum).setOnClickListener(this);
                alertDialog.findViewById(R.id.tv_add_qr).setOnClickListener(this);
                break;
            case R.id.img_join_friend:
                // Submit needs at least one invitee and a chosen type; the type check comes after
                // the join because INVITATION_TYPE is "" when no row is ticked.
                if (beanData == null || beanData.size() == 0) {
                    ToastUitl.showShort("请填写正确的邀请信息");
                    return;
                }
                // Joins every mobile followed by a comma, drops the final comma, then removes all
                // spaces. Example: " 111 " and "2 22" give "111,2 22," then "111,2 22", and
                // finally "111,222".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < beanData.size(); i++) {
                    sb.append(beanData.get(i).getMobile().trim() + ",");
                }
                String finalStr = sb.substring(0, sb.length() - 1).replaceAll(" ", "");
                if (INVITATION_TYPE.isEmpty() || sb.toString().isEmpty()) {
                    ToastUitl.showShort("请填写正确的邀请信息");
                    return;
                }

                // departmentId is the value last set by setTypeShow or onItemClick; it is "" for
                // the create-organisation and create-department types.
                inviteFriend(finalStr, departmentId);
                break;
            case R.id.img_title_right:
//                审核规则
                AlertDialog dialog = DialogUtils.getInstance().
                        showDialog(this, R.layout.dialog_approver_rule);
                // Shows the approval-rule image in a dialog; tapping the image is handled in
                // onClick (img_approver_rule) and closes the dialog.
                ImageView rule = (ImageView) dialog.findViewById(R.id.img_approver_rule);
                rule.setBackgroundResource(R.drawable.inviter_rule);
                rule.setOnClickListener(this);
        }
    }

    /**
     * Invitation type sent to the server: "createorg", "joinorg", "createdepartment",
     * "joindepartment", or "" for none. It is set in onViewClicked, applied to the UI by
     * setTypeShow and checked before submitting.
     */
    private String INVITATION_TYPE = "";

    /**
     * Brings the four checkboxes, both department pickers and the department id and name in line
     * with INVITATION_TYPE, so exactly one box is ticked, or none for "". The two create types and
     * "" clear the department. The two join types preselect the first entry of showList, or ""
     * when it is empty.
     */
    private void setTypeShow() {
        switch (INVITATION_TYPE) {
            case "createorg":
                mCreateCompany.setChecked(true);
                mImgMenmer.setChecked(false);
                mImgCreateDeaprtment.setChecked(false);
                mImgDepartment.setChecked(false);
                mDepartment.setVisibility(View.INVISIBLE);
                mMenmerDeaperment.setVisibility(View.INVISIBLE);
                departmentId="";
                departmentName="";
                mMenmerDeaperment.setText(departmentName);
                mDepartment.setText(departmentName);
                break;
            case "joinorg":
                mImgDepartment.setChecked(true);
                mImgMenmer.setChecked(false);
                mImgCreateDeaprtment.setChecked(false);
                mCreateCompany.setChecked(false);
                mDepartment.setVisibility(View.VISIBLE);
                mMenmerDeaperment.setVisibility(View.INVISIBLE);
                // Join-organisation lists every department except the user's own. Example:
                // departments d1, d2, d3 with the user in d2 leave showList as d1, d3, so d1
                // becomes the default department id.
                setShowDataList();
                if (!showList.isEmpty()) {
                    departmentId=showList.get(0).getId();
                    departmentName=showList.get(0).getDepartmentName();
                } else {
                    departmentId="";
                    departmentName="";
                }
                mDepartment.setText(departmentName);
                break;
            case "createdepartment":
                mImgCreateDeaprtment.setChecked(true);
                mImgDepartment.setChecked(false);
                mImgMenmer.setChecked(false);
                mCreateCompany.setChecked(false);
                mDepartment.setVisibility(View.INVISIBLE);
                mMenmerDeaperment.setVisibility(View.INVISIBLE);
                departmentId="";
                departmentName="";
                mMenmerDeaperment.setText(departmentName);
                mDepartment.setText(departmentName);
                break;
            case "joindepartment":
                mImgMenmer.setChecked(true);
                mImgCreateDeaprtment.setChecked(false);
                mImgDepartment.setChecked(false);
                mCreateCompany.setChecked(false);
                mDepartment.setVisibility(View.INVISIBLE);
                mMenmerDeaperment.setVisibility(View.VISIBLE);
                // Join-department offers the full department list, including the user's own. If
                // the department request has not filled mDdepartmentList yet, showList stays empty
                // and the department id becomes "".
                showList.clear();
                if (mDdepartmentList != null) {
                    showList.addAll(mDdepartmentList);
                }
                if (!showList.isEmpty()) {
                    departmentId=showList.get(0).getId();
                    departmentName=showList.get(0).getDepartmentName();
                } else {
                    departmentId="";
                    departmentName="";
                }
                mMenmerDeaperment.setText(departmentName);
                break;
            default:
                mCreateCompany.setChecked(false);
                mImgMenmer.setChecked(false);
                mImgCreateDeaprtment.setChecked(false);
                mImgDepartment.setChecked(false);
                mDepartment.setVisibility(View.INVISIBLE);
                mMenmerDeaperment.setVisibility(View.INVISIBLE);
                departmentId="";
                departmentName="";
                mMenmerDeaperment.setText(departmentName);
                mDepartment.setText(departmentName);
                break;
        }
    }

    /**
     * Departments offered in the dropdown; it is rebuilt by setTypeShow or setShowDataList and is
     * also the list handed to the DePartMentAdapter.
     */
    List<QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean> showList =
            new ArrayList<>();

    /**
     * Copies mDdepartmentList into showList and removes the entries whose id equals the user's own
     * department id. If either the department list or the role record is still null, showList is
     * left unchanged and an error toast appears instead.
     */
    private void setShowDataList() {
        if (mDdepartmentList != null && mJoinData != null) {
            showList.clear();
            showList.addAll(mDdepartmentList);
            Iterator<QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean> it =
                    showList.iterator();
            while (it.hasNext()) {
                QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean entity = it.next();
                if (entity.getId().equals(mJoinData.getDepartmentId())) {
                    it.remove();
                }
            }
        }else {
            ToastUitl.showShort("数据有误");
        }
    }

    /**
     * Stays null until the department request returns a non-empty list; the inner onResponse does
     * not assign it for an empty list.
     */
    List<QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean> mDdepartmentList;

    /**
     * Inflates the dropdown under anchorView and binds a fresh adapter over showList, so picks
     * arrive in onItemClick with positions into that list.
     */
    private void showDeaprtment(TextView bellowView, RelativeLayout anchorView) {
        View showView = showPop(bellowView, anchorView, R.layout.pop_department);
        ListView listView = (ListView) showView.findViewById(R.id.lv_pop_deaprtment);
        dePartMentAdapter = new DePartMentAdapter(this, showList, 1);
        listView.setAdapter(dePartMentAdapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Sends the comma-joined mobiles with the current type and department. On server code 200 it
     * shows the message, or a default success toast, and closes the screen. Any other code shows
     * the message in an error dialog, or a failure toast if there is no message.
     */
    private void inviteFriend(String mobiles, String departmentId) {
        RequestMethods.getInstance().addFriend(this, userId, projectId, mobiles,
                INVITATION_TYPE, departmentId, new retrofit2.Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        if (response.body().getCode() == 200) {
                            if (response.body().getMsg() != null) {
                                ToastUitl.showToastWithImg(response.body().getMsg().toString(),
                                        ToastUitl.ImgType.SUCCESS);
                            } else {
                                ToastUtils.showShort("操作成功");
                            }
                            finish();
                        } else {
                            if (response.body().getMsg() != null) {
                                DialogUtils.getInstance().bingoShow(InvitefriendActivity.this,
                                        R.drawable.error_show,
                                        response.body().getMsg().toString());
                            } else {
                                ToastUtils.showShort("操作失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        ToastUtils.showShort("操作失败");

                    }
                });
    }

    /**
     * Turns the picker's arrow to point down and shows a focusable popup 10 px below the anchor.
     * It dims the window to alpha 0.9 with FLAG_DIM_BEHIND. The dismiss listener hands cleanup to
     * dismissPopupWindow, so a tap outside also restores the arrow and opacity.
     */
    private View showPop(final TextView textView,
                         RelativeLayout anchorView, int layout) {

        Drawable drawable = getResources().getDrawable(R.drawable.blue_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
        View mPopView = LayoutInflater.from(this).inflate(layout, null);
        popupWindow = new PopupWindow(mPopView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_border));
        popupWindow.setContentView(mPopView);
        popupWindow.showAsDropDown(anchorView, 0, 10);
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

    //    ////////////选择部门的监听
    private String departmentId;
    /**
     * Name shown in whichever picker is active; it is set together with departmentId except in
     * onItemClick, where the name is set even if neither join box is ticked.
     */
    private String departmentName;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Reads the picked department from the list held by the row's view holder at the clicked
        // position. The member checkbox is tested first, so it decides which picker and id are
        // updated.
        DePartMentAdapter.ViewHolder tag = (DePartMentAdapter.ViewHolder) view.getTag();
        departmentName = tag.mDepartmentInfo.get(position).getDepartmentName();
        if (mImgMenmer.isChecked()) {
            departmentId = tag.mDepartmentInfo.get(position).getId();
            mMenmerDeaperment.setText(departmentName);
            dismissPopupWindow(mMenmerDeaperment);
        } else if (mImgDepartment.isChecked()) {
            departmentId = tag.mDepartmentInfo.get(position).getId();
            mDepartment.setText(departmentName);
            dismissPopupWindow(mDepartment);
        }
    }

    ////////////////关闭部门选择弹窗
    private void dismissPopupWindow(TextView textView) {
        // Nulling the field means a second call, such as from the dismiss listener after an
        // explicit dismiss, skips the reset. The reset turns the arrow back to point right and
        // returns the window to full opacity with no dimming.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            Drawable right = getResources().getDrawable(R.drawable.blue_right);
            right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            textView.setCompoundDrawables(null, null, right, null);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    //    ////////////添加被邀请人
    @Override
    public void onClick(View view) {
        // Handles the buttons of the dialogs opened by this screen; each path first closes the
        // current dialog through DialogUtils before acting.
        switch (view.getId()) {
            case R.id.iv_close_dialog:
            case R.id.tv_input_cancle:
                DialogUtils.getInstance().closeDialog();
                break;
            case R.id.tv_add_contact:
                DialogUtils.getInstance().closeDialog();
                Intent intent = new Intent(this, ContactPersonActivity.class);
                // Request code 9527 ties the contact picker's result to the contact branch of
                // onActivityResult.
                startActivityForResult(intent, 9527);
                break;
            case R.id.tv_add_phonenum:
                DialogUtils.getInstance().closeDialog();
                AlertDialog alertDialog = DialogUtils.getInstance().
                        showDialog(this, R.layout.dialog_input_phonenum);
                alertDialog.findViewById(R.id.tv_input_cancle).setOnClickListener(this);
                alertDialog.findViewById(R.id.tv_input_ok).setOnClickListener(this);
                alertDialog.findViewById(R.id.iv_close_dialog).setOnClickListener(this);
                // Kept so tv_input_ok can read the typed number after this dialog is closed.
                mPhoneNum = (EditText) alertDialog.findViewById(R.id.edit_addfriend_phonenum);
                break;
            case R.id.tv_add_qr:
                DialogUtils.getInstance().closeDialog();
                Intent intentQr = new Intent(this,
                        CaptureActivity.class);
                startActivityForResult(intentQr, SACN_QR);
                break;
            case R.id.img_approver_rule:
                DialogUtils.getInstance().closeDialog();
                break;
            case R.id.tv_input_ok:
//                添加输入的手机号
                DialogUtils.getInstance().closeDialog();
                String phoneNum = mPhoneNum.getText().toString();
                // Only a number that passes RegexUtils.isMobileExact is added; anything else gets
                // a format toast and is dropped, and the dialog is already closed.
                if (RegexUtils.isMobileExact(phoneNum)) {
                    InviterBean inviterBean = new InviterBean();
                    inviterBean.setMobile(phoneNum);
                    clearData(inviterBean);
                    if (inviterAdapter == null) {
                        inviterAdapter = new InviterAdapter(this, beanData);
                        mListView.setAdapter(inviterAdapter);
                    } else {
                        inviterAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUitl.showShort("请输入正确格式手机号码");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Request code for the QR scanner; onActivityResult matches it in its SACN_QR case.
     */
    private final int SACN_QR = 100;
    /**
     * Invitee built from the last request-code-1 result; only that branch writes it.
     */
    private InviterBean bean;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are told apart by request code alone; resultCode is not checked, so a cancelled
        // picker returning no data adds nothing.
        switch (requestCode) {
            case 9527:
                // Starts as an empty list, so when no extras come back the loop adds nothing and
                // the adapter is still created or refreshed.
                List<ContactBean> contactBeen = new ArrayList<>();
                if (data != null && data.getExtras() != null) {
                    contactBeen = (List<ContactBean>) data.getSerializableExtra("contactList");
                }
                for (ContactBean contactBean : contactBeen) {
                    InviterBean inviterBean = new InviterBean(); //添加联系人
                    inviterBean.setName(contactBean.getName());
                    inviterBean.setMobile(contactBean.getPhone());
                    clearData(inviterBean);
                }
                if (inviterAdapter == null) {
                    inviterAdapter = new InviterAdapter(this, beanData);
                    mListView.setAdapter(inviterAdapter);
                } else {
                    inviterAdapter.notifyDataSetChanged();
                }
                break;
            // Builds one invitee from the "num" and "nAmE" string extras when the result carries
            // extras.
            case 1:
                if (data != null && data.getExtras() != null) {
                    String phone = data.getStringExtra("num");
                    String name = data.getStringExtra("nAmE");
                    bean = new InviterBean();
                    bean.setName(name);
                    bean.setMobile(phone);
                    clearData(bean);
                    if (inviterAdapter == null) {
                        inviterAdapter = new InviterAdapter(this, beanData);
                        mListView.setAdapter(inviterAdapter);
                    } else {
                        inviterAdapter.notifyDataSetChanged();
                    }

                }
                break;
            case SACN_QR:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    // result_type 1 carries JSON text in result_string, which is parsed into an
                    // InviterBean and added. result_type 2 shows a parse-failure toast, and any
                    // other value is ignored.
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        InviterBean inviterBean =
                                JsonUtil.parseJsonToBean(result,
                                        InviterBean.class);
                        inviterBean.setMobile(inviterBean.getMobile());
                        clearData(inviterBean);
                        if (inviterAdapter == null) {
                            inviterAdapter = new InviterAdapter(this, beanData);
                            mListView.setAdapter(inviterAdapter);
                        } else {
                            inviterAdapter.notifyDataSetChanged();
                        }
                    } else if (bundle.getInt("result_type") == 2) {
                        Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds the invitee only when isHave finds no existing mobile with exactly the same string.
     * Example: "111" and " 111" are counted as different.
     */
    private void clearData(InviterBean inviterBean) {
        if (!isHave(inviterBean)) {
            beanData.add(inviterBean);
        }
    }

    /**
     * Scans beanData linearly with String.equals on the mobile and stops at the first match.
     */
    private boolean isHave(InviterBean inviterBean) {
        boolean flag = false;
        Iterator<InviterBean> it =
                beanData.iterator();
        while (it.hasNext()) {
            InviterBean entity =
                    it.next();
            if (entity.getMobile().
                    equals(inviterBean.getMobile())) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    @Override
    public void onResponse(Call<GetPersonalInformationListBean> call,
                           Response<GetPersonalInformationListBean> response) {
        // The screen is filled only when both the HTTP status and the body code are 200; otherwise
        // nothing changes and no toast is shown.
        if (response.code() == 200 && response.body().getCode() == 200) {
//            处理展示界面
            mJoinData = response.body().getData();
            if (mJoinData != null) {
                // A null picture is replaced by "" so the loader gets a string and can use the
                // default avatar resource.
                String mainPicUrl = mJoinData.getMainPic() == null ? "" :
                        mJoinData.getMainPic().toString();
                ImageLoaderUtil.getInstance().loadCircleImage(
                        mainPicUrl, R.drawable.pic_nantx_normal, mHeadView);
                mProjectName.setText(mJoinData.getOrgName() + " (单位)");
                mInviteProjectName.setText(mJoinData.getShortName());
//                根据请求的level显示界面
                fromLevelSetView(mJoinData.getLevel());
//                准备部门表
//                网络请求数据
                RequestMethods.getInstance().getOrgDepaermentInfo(this,
                        response.body().getData().getOrgId(),
                        response.body().getData().getProjectId(),
                        LocalDataPackage.getInstance().getUserId(),
                        new retrofit2.Callback<QueryOrgDepartmentInfoResponse>() {
                            @Override
                            public void onResponse(Call<QueryOrgDepartmentInfoResponse> call, Response<QueryOrgDepartmentInfoResponse> response) {
                                if (response.body().getCode() == 200) {
                                    if (response.body().getData() != null &&
                                            response.body().getData().getDepartmentList().size() > 0) {
                                        mDdepartmentList = response.body().getData().
                                                getDepartmentList();
                                    }
                                } else {
                                    if (response.body().getMsg() != null) {
                                        ToastUtils.showShort(response.body().getMsg().toString());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<QueryOrgDepartmentInfoResponse> call, Throwable t) {
                                ToastUitl.showShort("数据有误");

                            }
                        });
            }

        }
    }

    @Override
    public void onFailure(Call<GetPersonalInformationListBean> call, Throwable t) {
        ToastUitl.showShort("数据有误");

    }

    /**
     * Level 0 to 2 enables all four type rows. Levels 3 and 4 disable create-organisation and show
     * the user's department name. Level 5 only sets the representative label, and any other level
     * leaves the view unchanged.
     */
    private void fromLevelSetView(int level) {
        switch (level) {
            case 0:
            case 1:
//                单位
                setClickAndLog(mRlCreateCompany, mCreateCompany, true);
                setClickAndLog(mRlDepartment, mImgDepartment, true);
                setClickAndLog(mCeateDepartment, mImgCreateDeaprtment, true);
                setClickAndLog(mMenber, mImgMenmer, true);
                mRepresentative.setText(mJoinData.getUserName() + " (单位代表)");
                break;
            case 2:
//                观察员
                setClickAndLog(mRlCreateCompany, mCreateCompany, true);
                setClickAndLog(mRlDepartment, mImgDepartment, true);
                setClickAndLog(mCeateDepartment, mImgCreateDeaprtment, true);
                setClickAndLog(mMenber, mImgMenmer, true);
                mRepresentative.setText(mJoinData.getUserName() + " (观察员)");
                break;
            case 3:
//                部门负责人
                setClickAndLog(mRlCreateCompany, mCreateCompany, false);
                setClickAndLog(mRlDepartment, mImgDepartment, true);
                setClickAndLog(mCeateDepartment, mImgCreateDeaprtment, true);
                setClickAndLog(mMenber, mImgMenmer, true);
                mDeaprtmentNameOne.setVisibility(View.VISIBLE);
                mDeaprtmentNameOne.setText(mJoinData.getDepartmentName() + " (部门)");
                mDeaprtmentName.setText(mJoinData.getDepartmentName());
                mRepresentative.setText(mJoinData.getUserName() + " (部门负责人)");
                break;
            case 4:
//                普通成员
                setClickAndLog(mRlCreateCompany, mCreateCompany, false);
                setClickAndLog(mRlDepartment, mImgDepartment, true);
                setClickAndLog(mCeateDepartment, mImgCreateDeaprtment, true);
                setClickAndLog(mMenber, mImgMenmer, true);
                mRepresentative.setText(mJoinData.getUserName() + " (员工)");
                mDeaprtmentName.setText(mJoinData.getDepartmentName());
                mDeaprtmentNameOne.setVisibility(View.VISIBLE);
                mDeaprtmentNameOne.setText(mJoinData.getDepartmentName() + " (部门)");
                break;
            case 5:
                mRepresentative.setText(mJoinData.getUserName() + " (退出项目联系人)");

                break;
            default:
                break;
        }
    }

    /**
     * Enables or disables a type row's clicks and swaps its checkbox background between the blue
     * and grey drawables; the checked state is left as it is.
     */
    public void setClickAndLog(RelativeLayout relativeLayout, CheckBox checkBox, boolean hasClick) {
        if (hasClick) {
            relativeLayout.setClickable(true);
            checkBox.setBackgroundResource(R.drawable.deepblue_checkbox);
        } else {
            relativeLayout.setClickable(false);
            checkBox.setBackgroundResource(R.drawable.cb_gray_null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

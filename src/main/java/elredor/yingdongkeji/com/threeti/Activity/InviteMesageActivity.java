package elredor.yingdongkeji.com.threeti.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.UserInProjectBean;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.IsAgreenIntiteRequest;
import elredor.yingdongkeji.com.threeti.Bean.response.JoinProjetResponse;
import elredor.yingdongkeji.com.threeti.Custon.CustomTitle;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.presenter.BaseActivityPresenter;
import elredor.yingdongkeji.com.threeti.utils.AppManager;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.MailCountRequest;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.imageloader.ImageLoaderUtil;

/**
 * 项目邀请：显示邀请人、单位、部门和我将担任的角色，可以同意、稍后处理或拒绝。
 * 邀请来自 extra "joinproject"（JoinProjetResponse.DataBean 的 json），或按 "mailId" + "mobile" 向服务器取。
 * 邮件类型 "createdepartment"（被邀请新建部门）同意后填写部门再提交；"mergeProject" 同意后去选择要合并的项目；
 * 其余类型同意即加入。type 为 "dialog" 时已在弹框里同意过，直接进入填写部门。
 */
public class InviteMesageActivity extends BaseActivity {

    RelativeLayout tvProjectList;
    ImageView imgSearchButton;
    RelativeLayout rlSousuoBase;
    RelativeLayout rlFujin;
    LinearLayout titleBar;
    TextView tvProjectname;
    ImageView imgHeadView;
    TextView tvInviterCompanyName;
    TextView tvInviteDepartmentName;
    TextView tvInviterRole;
    EditText tvYourRoel;
    LinearLayout llRole;
    TextView tvHineChooseProject;
    Button noAgreen;
    Button btnWaite;
    Button btnAgreen;
    TextView mTitle;
    LinearLayout llChoose;
    TextView tvBiaotimingcheng;
    TextView tvOrgname;
    TextView gongsijiancheng;
    TextView tvOrgshortname;
    TextView companyProjectLocationKey;
    TextView tvOrgdingwei;
    TextView companyCreateNameKey;
    TextView tvCreatpersonName;
    TextView tvCreatpersonPhone;
    TextView tvTianjiabumen;
    SuperRecyclerView rcvAddddepartment;
    TextView wancheng;
    LinearLayout llCreatDepartment;
    TextView tvTextshow;

    private CustomTitle customTitle;
    private JoinProjetResponse.DataBean dataBean;
    private String mailId;
    private String mobile;
    /**
     * "dialog"：在弹框里已经同意过
     */
    private String type;
    private String departNormalTitle = "部门";
    private String[] indexShow = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private List<String> departList = new ArrayList<>();
    private SuperBaseAdapter<String> departAdapter;

    public static void startActionPush(Context context, String mailId, String mobile, String type) {
        Intent intent = new Intent(context, InviteMesageActivity.class);
        intent.putExtra("mailId", mailId);
        intent.putExtra("mobile", mobile);
        intent.putExtra("type", type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActionPushDialog(Context context, String mailId, String mobile, String type) {
        startActionPush(context, mailId, mobile, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_message_answer;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        customTitle = (CustomTitle) findViewById(R.id.invite_message_title);
        titleBar.setVisibility(View.GONE);
        mTitle.setText("项目邀请");
        tvYourRoel.setFocusable(false);
        llChoose.setVisibility(View.VISIBLE);
        llCreatDepartment.setVisibility(View.GONE);
        initDepartAdapter();
    }

    @Override
    protected void initData() {
        String jsonInfo = getIntent().getStringExtra("joinproject");
        mailId = getIntent().getStringExtra("mailId");
        mobile = getIntent().getStringExtra("mobile");
        type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(jsonInfo)) {
            initDataToView(jsonInfo);
        } else {
            getInfoData();
        }
    }

    @Override
    protected void initListener() {
        customTitle.setmLeftImgOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * 按邮件 id 和手机号取邀请信息
     */
    private void getInfoData() {
        if (TextUtils.isEmpty(mailId) || TextUtils.isEmpty(mobile)) {
            return;
        }
        RequestMethods.getInstance().inviteJoinProject(this, mailId, mobile, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null || response.body().getCode() != 200 || response.body().getData() == null) {
                    return;
                }
                initDataToView(JsonUtil.parseMapToJson(response.body().getData()));
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));
            }
        });
    }

    private void initDataToView(String jsonInfo) {
        dataBean = JsonUtil.parseJsonToBean(jsonInfo, JoinProjetResponse.DataBean.class);
        if (dataBean == null) {
            return;
        }
        JoinProjetResponse.DataBean.PurBean pur = dataBean.getPur();
        String departmentName = dataBean.getDepartmentName() == null ? "" : dataBean.getDepartmentName().toString();
        if (pur != null) {
            tvProjectname.setText(TextUtils.isEmpty(pur.getShortName()) ? dataBean.getShortName() : pur.getShortName());
            ImageLoaderUtil.getInstance().loadCircleImage(pur.getMainPic() == null ? "" : pur.getMainPic(),
                    R.drawable.pic_nantx_normal, imgHeadView);
            tvInviterCompanyName.setText(pur.getOrgName() == null ? "" : pur.getOrgName());
            tvInviteDepartmentName.setText(pur.getDepartmentName() == null ? "" : pur.getDepartmentName());
            String name = pur.getUserName() == null ? "" : pur.getUserName();
            if (TextUtils.equals("Y", pur.getCreator())) {
                tvInviterRole.setText(name + "(项目创建人)");
            } else {
                tvInviterRole.setText(name + "(" + getLevelName(String.valueOf(pur.getLevel())) + ")");
            }
        } else {
            tvProjectname.setText(dataBean.getShortName());
        }
        tvYourRoel.setText(getYourRole(dataBean.getMailType(), departmentName));
        tvHineChooseProject.setText("邀请您加入项目" + (dataBean.getShortName() == null ? "" : "“" + dataBean.getShortName() + "”"));

        // 新建部门：所在单位与创建人
        tvOrgname.setText(dataBean.getOrgName() == null ? "" : dataBean.getOrgName());
        tvOrgshortname.setText(pur != null && pur.getOrgName() != null ? pur.getOrgName() : "");
        tvCreatpersonName.setText(LocalDataPackage.getInstance().getUserName());
        tvCreatpersonPhone.setText(LocalDataPackage.getInstance().getLoginPhone());
        if (TextUtils.equals("dialog", type) && TextUtils.equals("createdepartment", dataBean.getMailType())) {
            showCreateDepartment();
        }
    }

    private String getLevelName(String level) {
        switch (level) {
            case "1":
                return "单位代表";
            case "3":
                return "部门负责人";
            case "4":
                return "部门成员";
            case "6":
                return "单位成员";
            default:
                return "代表人";
        }
    }

    private String getYourRole(String mailType, String departmentName) {
        if (mailType == null) {
            return "";
        }
        switch (mailType) {
            case "createdepartment":
                return "部门负责人";
            case "joindepartment":
                return departmentName + "-员工";
            case "joinorg":
            case "member":
                return "单位成员";
            case "mergeProject":
                return "项目合并";
            default:
                return "";
        }
    }

    private void showCreateDepartment() {
        llChoose.setVisibility(View.GONE);
        llCreatDepartment.setVisibility(View.VISIBLE);
        if (departList.size() == 0) {
            departList.add(departNormalTitle + indexShow[0]);
            departAdapter.notifyDataSetChanged();
        }
    }

    public void onViewClicked(View view) {
        if (dataBean == null) {
            if (view.getId() == R.id.btn_waite) {
                finish();
            }
            return;
        }
        switch (view.getId()) {
            case R.id.no_agreen:
                Map<String, String> refuse = new HashMap<>();
                refuse.put("agree", "2");//同意=1;拒绝=2
                refuse.put("mailId", dataBean.getMailId());
                refuse.put("userId", LocalDataPackage.getInstance().getUserId());
                refuse.put("departmentName", "");
                agreeOrRefused(refuse, "2");
                break;
            case R.id.btn_waite:
                finish();
                break;
            case R.id.btn_agreen:
                agree();
                break;
            case R.id.tv_tianjiabumen://添加部门
                if (departList.size() < indexShow.length) {
                    departList.add(departNormalTitle + indexShow[departList.size()]);
                    departAdapter.notifyDataSetChanged();
                    rcvAddddepartment.scrollToPosition(departList.size());
                }
                break;
            case R.id.wancheng:
                submitDepartment();
                break;
        }
    }

    private void agree() {
        String mailType = dataBean.getMailType() == null ? "" : dataBean.getMailType();
        Map<String, String> map = new HashMap<>();
        switch (mailType) {
            case "createdepartment"://被邀请新建部门
                showCreateDepartment();
                break;
            case "mergeProject"://合并项目：选择自己的项目
                Bundle bundle = new Bundle();
                bundle.putSerializable("projectInfo", dataBean);
                Intent intent = new Intent(this, ChoosMergeProjectActvity.class);
                intent.putExtra("projectInfo", bundle);
                startActivity(intent);
                break;
            case "member"://邀请加入单位
                map.put("agree", "1");
                map.put("mailId", dataBean.getMailId());
                map.put("userId", LocalDataPackage.getInstance().getUserId());
                agreeOrRefused(map, "1");
                break;
            default://加入单位、加入部门
                map.put("agree", "1");
                map.put("mailId", dataBean.getMailId());
                map.put("userId", LocalDataPackage.getInstance().getUserId());
                map.put("departmentName", dataBean.getDepartmentName() == null ? "" : dataBean.getDepartmentName().toString());
                agreeOrRefused(map, "1");
                break;
        }
    }

    /**
     * 同意新建部门：提交部门名称
     */
    private void submitDepartment() {
        List<String> names = new ArrayList<>();
        for (String name : departList) {
            if (!TextUtils.isEmpty(name.trim())) {
                names.add(name.trim());
            }
        }
        if (names.size() == 0) {
            ToastUitl.showShort("请添加部门");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("agree", "1");
        map.put("joinType", "createdepartment");
        map.put("mailId", dataBean.getMailId());
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("createPerson", LocalDataPackage.getInstance().getUserId());
        map.put("projectId", dataBean.getProjectId());
        for (int i = 0; i < names.size(); i++) {
            map.put("departmentList[" + i + "].departmentName", names.get(i));
            map.put("departmentList[" + i + "].operation", "add");
            map.put("departmentList[" + i + "].createPerson", LocalDataPackage.getInstance().getUserId());
        }
        wancheng.setText("请求中..");
        wancheng.setClickable(false);
        RequestMethods.getInstance().newJoinProject(this, map, new Callback<IsAgreenIntiteRequest>() {
            @Override
            public void onResponse(Call<IsAgreenIntiteRequest> call, Response<IsAgreenIntiteRequest> response) {
                wancheng.setText("完成");
                wancheng.setClickable(true);
                BaseActivityPresenter.getProjectList();
                if (response.body() != null && response.body().getCode() == 200) {
                    getUserInProjectInfo(dataBean.getProjectId(), LocalDataPackage.getInstance().getUserId());
                } else {
                    ToastUitl.showToastWithImg("操作失败,请重试", ToastUitl.ImgType.ERROR);
                }
                MailCountRequest.getInstance().refreshAllMainCoun_Unlook();
            }

            @Override
            public void onFailure(Call<IsAgreenIntiteRequest> call, Throwable t) {
                wancheng.setText("完成");
                wancheng.setClickable(true);
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));
            }
        });
    }

    private void agreeOrRefused(Map<String, String> map, final String agree) {
        RequestMethods.getInstance().rejectedJoin(this, map, new Callback<IsAgreenIntiteRequest>() {
            @Override
            public void onResponse(Call<IsAgreenIntiteRequest> call, Response<IsAgreenIntiteRequest> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (TextUtils.equals("1", agree)) {
                        getUserInProjectInfo(dataBean.getProjectId(), LocalDataPackage.getInstance().getUserId());
                    } else {
                        ToastUitl.showToastWithImg("已驳回申请", ToastUitl.ImgType.SUCCESS);
                        finish();
                    }
                } else {
                    ToastUitl.showToastWithImg("操作失败,请重试", ToastUitl.ImgType.ERROR);
                }
                MailCountRequest.getInstance().refreshAllMainCoun_Unlook();
            }

            @Override
            public void onFailure(Call<IsAgreenIntiteRequest> call, Throwable t) {
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));
            }
        });
    }

    /**
     * 状态 "0" 已加入：回首页并切到该项目；"4" 等待上级同意
     */
    private void getUserInProjectInfo(final String projectId, String userId) {
        RequestMethods.getInstance().findByProjectIdAndUseId(this, projectId, userId, new Callback<UserInProjectBean>() {
            @Override
            public void onResponse(Call<UserInProjectBean> call, Response<UserInProjectBean> response) {
                UserInProjectBean userInProjectBean = response.body();
                if (userInProjectBean == null || userInProjectBean.getData() == null) {
                    return;
                }
                if ("0".equals(userInProjectBean.getData().getStatus())) {
                    AppManager.getAppManager().backHome();
                    BaseActivityPresenter.getProjectInfo(null, projectId);
                    ToastUitl.showToastWithImg("加入项目成功", ToastUitl.ImgType.SUCCESS);
                } else if ("4".equals(userInProjectBean.getData().getStatus())) {
                    ToastUitl.showToastWithImg("加入项目成功，等待上级同意", ToastUitl.ImgType.SUCCESS);
                    BaseActivityPresenter.getProjectList();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<UserInProjectBean> call, Throwable t) {

            }
        });
    }

    private void initDepartAdapter() {
        rcvAddddepartment.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvAddddepartment.setRefreshEnabled(false);
        rcvAddddepartment.setLoadMoreEnabled(false);
        departAdapter = new SuperBaseAdapter<String>(this, departList) {
            @Override
            protected void convert(BaseViewHolder holder, String item, final int position) {
                EditText editText = (EditText) holder.getView(R.id.depart_et);
                // 复用的输入框先去掉上一次的监听，再按本行位置写回 departList
                if (editText.getTag() instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) editText.getTag());
                }
                editText.setText(item);
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (position < departList.size()) {
                            departList.set(position, s.toString());
                        }
                    }
                };
                editText.setTag(watcher);
                editText.addTextChangedListener(watcher);
            }

            @Override
            protected int getItemViewLayoutId(int position, String item) {
                return R.layout.depart_item;
            }
        };
        rcvAddddepartment.setAdapter(departAdapter);
    }
}

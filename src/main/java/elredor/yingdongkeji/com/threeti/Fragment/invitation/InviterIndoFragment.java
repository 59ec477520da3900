/*
 * Shows an invitation for the current user to join a project by creating a new organization, and
 * lets the user reject it, postpone it, or accept and fill in the organization's details. The
 * invitation comes either as JSON in the hosting activity's intent extras or from a request by
 * mail id and mobile. Both sources end in initDataToView, which sets dataBean; the submit and
 * reject paths do nothing until dataBean is set. Accepting swaps the choice panel for a detail
 * form, where a positioning tag is picked from a server-loaded grid and department rows are added
 * and edited. Submitting posts the form in the shared map, then reads the user's membership status
 * to decide whether to go home or just close.
 */
package elredor.yingdongkeji.com.threeti.Fragment.invitation;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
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

import elredor.yingdongkeji.com.threeti.Bean.CreateCompanyTagBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.UserInProjectBean;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.IsAgreenIntiteRequest;
import elredor.yingdongkeji.com.threeti.Bean.response.JoinProjetResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.presenter.BaseActivityPresenter;
import elredor.yingdongkeji.com.threeti.utils.AppManager;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.imageloader.ImageLoaderUtil;

public class InviterIndoFragment extends Fragment {


    @BindView(R.id.img_head_view)
    ImageView imgHeadView;
    @BindView(R.id.tv_create_company_invitor_rolename)
    TextView tvCreateCompanyInvitorRolename;
    @BindView(R.id.tv_create_company_peoject_name)
    TextView tvCreateCompanyPeojectName;
    @BindView(R.id.tv_tv_create_company_name)
    TextView tvTvCreateCompanyName;
    @BindView(R.id.btn_agreen)
    Button btnAgreen;
    @BindView(R.id.no_agreen)
    Button noAgreen;
    @BindView(R.id.btn_create_company_waite)
    Button btnCreateCompanyWaite;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroy, after which the bound
     * view fields can no longer be relied on.
     */
    Unbinder unbinder;
    @BindView(R.id.create_company_tag_group)
    RelativeLayout createCompanyTagGroup;
    @BindView(R.id.quancheng_edit)
    EditText quanchengEdit;
    @BindView(R.id.gongsiquancheng)
    TextView gongsiquancheng;
    @BindView(R.id.gongsijiancheng_edit)
    EditText gongsijianchengEdit;
    @BindView(R.id.gongsijiancheng)
    TextView gongsijiancheng;
    @BindView(R.id.dingwei_edit)
    EditText dingweiEdit;
    @BindView(R.id.dingwei_img)
    ImageView dingweiImg;
    @BindView(R.id.company_project_location_key)
    TextView companyProjectLocationKey;
    @BindView(R.id.create_company_tag)
    RecyclerView createCompanyTag;
    @BindView(R.id.rcv_dingwei)
    SuperRecyclerView rcvDingwei;
    @BindView(R.id.rl_dingwei)
    RelativeLayout rlDingwei;
    @BindView(R.id.et_biaotimingcheng)
    EditText etBiaotimingcheng;
    @BindView(R.id.tv_biaotimingcheng)
    TextView tvBiaotimingcheng;
    @BindView(R.id.wancheng)
    TextView wancheng;
    @BindView(R.id.ll_create_org_choose)
    LinearLayout llCreateOrgChoose;
    @BindView(R.id.nickname_edit)
    EditText nicknameEdit;
    @BindView(R.id.company_create_name_key)
    TextView companyCreateNameKey;
    @BindView(R.id.tv_department_name)
    TextView tvDepartmentName;
    @BindView(R.id.rcv_addddepartment)
    SuperRecyclerView rcvAddddepartment;
    @BindView(R.id.tv_tianjiabumen)
    TextView tvTianjiabumen;
    @BindView(R.id.ll_create_orgdetail)
    LinearLayout llCreateOrgdetail;
    @BindView(R.id.chuangjian_phonenum)
    TextView chuangjianPhonenum;
    /**
     * True means the positioning grid is hidden, so the next tap on rl_dingwei expands it; picking
     * a grid item sets it back to true.
     */
    private boolean dingweiImgFlag = true;
    /**
     * Prefix for default department names, joined with a letter from indexShow; for example, the
     * third added row starts as 部门C.
     */
    private String departNormalTitle = "部门";
    /**
     * Its 26 letters cap the department count: the add-department click does nothing once
     * departList reaches this length.
     */
    private String[] indexShow = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Backing list of the department adapter; on submit, each entry i is sent as
     * departmentList[i].departmentName.
     */
    private List<String> departList = new ArrayList<>();
    /**
     * Every EditText bound by the department adapter, tagged with its position, used to copy typed
     * text back into departList; an entry is appended on each bind.
     */
    private List<EditText> editTextList = new ArrayList<>();

    /**
     * Filled by getOrgType; also searched on submit to turn the chosen positioning name into its
     * id.
     */
    List<CreateCompanyTagBean.DataBean> dingweiList = new ArrayList<>();
    private SuperBaseAdapter departAdapter;
    SuperBaseAdapter dingweiAdapter;
    /**
     * Null until an invitation is parsed.
     */
    private JoinProjetResponse.DataBean dataBean;
    /**
     * Read from the intent extras; when true, initDataToView clicks the accept button itself so
     * the choice panel is skipped.
     */
    private boolean isDirect = false;
    /**
     * Request parameters shared by the submit and reject paths; it is a field and is never
     * cleared, so keys put by an earlier click are still present on later requests.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Used only when no JSON extra is given; getInfoData returns early if this or mobile is empty.
     */
    private String mailId;
    private String mobile;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_inviter_info, null);
        unbinder = ButterKnife.bind(this, inflate);

        // Extras come from the host activity's intent, not from fragment arguments.
        Bundle extras = getActivity().getIntent().getExtras();
        llCreateOrgChoose.setVisibility(View.VISIBLE);
        llCreateOrgdetail.setVisibility(View.GONE);
        if (extras != null) {
            String jsonInfo = extras.getString("joinproject");
            isDirect = extras.getBoolean("isDirect", false);
            if (!TextUtils.isEmpty(jsonInfo)) {
                initDataToView(jsonInfo);
            } else {
                mailId = extras.getString("oin_project_mailid");
                mobile = extras.getString("join_project_mobile");
                getInfoData();
            }
        }


        // Each edit of the short name overwrites the full-name field, so a full name typed before
        // the short name is replaced.
        gongsijianchengEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                quanchengEdit.setText(s.toString());
            }
        });

        // initDingweiAdapter must run before getOrgType, because getOrgType's callback calls
        // notifyDataSetChanged on dingweiAdapter.
        initDingweiAdapter();
        getOrgType();//初始化数据gong司类型
        initDepartAdapter();
        viewData();
        return inflate;
    }

    /**
     * Parses the JSON into dataBean and fills the header. A null main picture becomes an empty
     * string, so the placeholder drawable is shown. The inviter is labelled project creator only
     * when creator is "Y"; any other value, empty included, gives the representative label.
     */
    private void initDataToView(String jsonInfo) {
        dataBean = JsonUtil.parseJsonToBean(jsonInfo, JoinProjetResponse.DataBean.class);
        tvCreateCompanyPeojectName.setText(dataBean.getPur().getShortName());
        String info = "";
        if (dataBean.getPur().getMainPic() == null)
            info = "";
        else
            info = dataBean.getPur().getMainPic();
        ImageLoaderUtil.getInstance().loadCircleImage(info, R.drawable.pic_nantx_normal, imgHeadView);
        tvTvCreateCompanyName.setText(dataBean.getOrgName() + "(单位)");
        if (!TextUtils.isEmpty(dataBean.getPur().getCreator())) {
            if ("Y".equals(dataBean.getPur().getCreator())) {
                tvCreateCompanyInvitorRolename.setText(dataBean.getPur().getUserName() + "(项目创建人)");
            } else {
                tvCreateCompanyInvitorRolename.setText(dataBean.getPur().getUserName() + "(代表人)");
            }
        } else {
            tvCreateCompanyInvitorRolename.setText(dataBean.getPur().getUserName() + "(代表人)");
        }
        // performClick runs the btn_agreen branch of onViewClicked, showing the detail form. On
        // the getInfoData path, isDirect was already read in onCreateView.
        if (isDirect) {
            btnAgreen.performClick();
        }
    }

    private void viewData() {
    }

    /**
     * Dispatches every bound click by view id.
     */
    @OnClick({2131690974, 2131690975, 2131690976, 2131689996, 2131689987, 2131690985, 2131690980})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wancheng:
                if (dataBean == null) {
                    break;
                }
                // Only the short name, positioning and nickname are checked below; the full name
                // is sent even when empty.
                String orgName = quanchengEdit.getText().toString();
                String shortName = gongsijianchengEdit.getText().toString();
                String dingweiStr = dingweiEdit.getText().toString();
                String nickName = nicknameEdit.getText().toString();

                if (shortName.isEmpty()) {
                    ToastUitl.showShort("请填写单位简称");
                    return;
                }
                if (dingweiStr.isEmpty()) {
                    ToastUitl.showShort("请填写单位在本项目中的定位");
                    return;
                }
                if (nickName.isEmpty()) {
                    ToastUitl.showShort("请填写昵称");
                    return;
                }
                // Maps the positioning text to a tag id by exact name match, and the last match
                // wins. Text typed freely that matches no tag leaves dingweiId empty, so only
                // classifyName is sent and classifyId is left out.
                String dingweiId = "";
                for (CreateCompanyTagBean.DataBean bean : dingweiList) {
                    if (bean.getName().equals(dingweiStr)) {
                        dingweiId = bean.getId();
                    }
                }

                //需要参数
                map.put("agree", "1");
                map.put("joinType", "createorg");
                map.put("mailId", dataBean.getMailId());
                map.put("userId", LocalDataPackage.getInstance().getUserId());
                map.put("createPerson", LocalDataPackage.getInstance().getUserId());
                map.put("projectId", dataBean.getProjectId());
                map.put("orgName", orgName);//单位全称
                map.put("shortName", shortName);//单位简称
                if (!dingweiId.isEmpty())
                    map.put("classifyId", dingweiId);
                map.put("classifyName", dingweiStr);
                map.put("nickName", nickName);//昵称
                map.put("secrecy", "N");//是否秘密参与

                // Flattens departments into indexed keys; two rows give departmentList[0].* and
                // departmentList[1].*, each with operation "add" and the current user as
                // createPerson.
                for (int i = 0; i < departList.size(); i++) {
                    map.put("departmentList[" + i + "].departmentName", departList.get(i));
                    map.put("departmentList[" + i + "].operation", "add");
                    map.put("departmentList[" + i + "].createPerson", LocalDataPackage.getInstance().getUserId());
                }

                // The button is disabled with in-progress text until a callback restores it; the
                // callbacks check for null because the view may be unbound by then.
                wancheng.setText("请求中..");
                wancheng.setClickable(false);
                RequestMethods.getInstance().newJoinProject(getActivity(), map, new Callback<IsAgreenIntiteRequest>() {
                    @Override
                    public void onResponse(Call<IsAgreenIntiteRequest> call, Response<IsAgreenIntiteRequest> response) {
                        // The project list is refreshed whatever the result code.
                        BaseActivityPresenter.getProjectList();
                        // On code 200, the membership lookup decides which screen follows.
                        if (response.body().getCode() == 200) {//如果创建单位成功->找到项目的信息根据项目id和人员的id
                            getUserInProjectInfo(dataBean.getProjectId(), LocalDataPackage.getInstance().getUserId());
                        } else
                            ToastUtils.showShort("操作失败");
                        if (wancheng != null) {
                            wancheng.setText("完成");
                            wancheng.setClickable(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<IsAgreenIntiteRequest> call, Throwable t) {
                        ToastUtils.showShort(t.toString() + "");
                        if (wancheng != null) {
                            wancheng.setText("完成");
                            wancheng.setClickable(true);
                        }
                    }
                });

                break;
            // Reject sends agree "2" with an empty departmentName; the activity closes only on
            // code 200, and other codes show nothing.
            case R.id.no_agreen:
                if (dataBean == null) {
                    break;
                }
                //需要参数
                map.put("agree", "2");
                map.put("joinType", "createorg");
                map.put("mailId", dataBean.getMailId());
                map.put("userId", LocalDataPackage.getInstance().getUserId());
                map.put("createPerson", LocalDataPackage.getInstance().getUserId());
                map.put("departmentName", "");
                RequestMethods.getInstance().newJoinProject(getActivity(), map, new Callback<IsAgreenIntiteRequest>() {
                    @Override
                    public void onResponse(Call<IsAgreenIntiteRequest> call, Response<IsAgreenIntiteRequest> response) {
                        BaseActivityPresenter.getProjectList();
                        if (response.body().getCode() == 200) {
                            ToastUtils.showShort("驳回成功");
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<IsAgreenIntiteRequest> call, Throwable t) {
                        ToastUtils.showShort(t.toString() + "");
                    }
                });
                break;
            // Postponing just closes the activity, with no request.
            case R.id.btn_create_company_waite:
                getActivity().finish();
                break;
            // Switches to the detail form and shows the login phone of the local user.
            case R.id.btn_agreen:
                llCreateOrgChoose.setVisibility(View.GONE);
                llCreateOrgdetail.setVisibility(View.VISIBLE);
                chuangjianPhonenum.setText(LocalDataPackage.getInstance().getLoginPhone());
                break;
            // Toggles the grid and its arrow icon based on the flag, then inverts the flag.
            case R.id.rl_dingwei:
                if (dingweiImgFlag) {
                    dingweiImg.setBackgroundResource(R.drawable.blue_down);
                    rcvDingwei.setVisibility(View.VISIBLE);
                } else {
                    dingweiImg.setBackgroundResource(R.drawable.blue_right);
                    rcvDingwei.setVisibility(View.GONE);
                }
                dingweiImgFlag = dingweiImgFlag ? false : true;
                break;
            case R.id.tv_tianjiabumen://添加部门
                // Appends the next lettered default name; with two rows, index 2 gives "C".
                if (departList.size() != indexShow.length) {
                    String indexString = indexShow[departList.size()];
                    departList.add(departNormalTitle + indexString);
                    // Copies typed text back into departList before the refresh, so rebinding does
                    // not reset rows to their stored values.
                    setDepartListNewString();
                    departAdapter.notifyDataSetChanged();
                    rcvAddddepartment.scrollToPosition(departList.size());
                }
                break;
        }
    }

    /**
     * 将所有的edittext里的数据进行保存起来
     */
    private void setDepartListNewString() {
        // Each tag is the adapter position the EditText was last bound to, stored as an Integer by
        // setTag; that row's text overwrites the matching departList slot.
        for (int i = 0; i < editTextList.size(); i++) {
            int tag = (int) editTextList.get(i).getTag();
            departList.set(tag, editTextList.get(i).getText().toString());
        }
    }

    /**
     * Three-column grid with refresh and load-more turned off. Tapping a tag writes its name into
     * dingweiEdit, collapses the grid and resets the flag, so the next header tap expands it
     * again.
     */
    private void initDingweiAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rcvDingwei.setLayoutManager(gridLayoutManager);
        rcvDingwei.setRefreshEnabled(false);//不允许刷新
        rcvDingwei.setLoadMoreEnabled(false);//不允许加载更多
        dingweiAdapter = new SuperBaseAdapter<CreateCompanyTagBean.DataBean>(getActivity(), dingweiList) {
            @Override
            protected void convert(BaseViewHolder holder, final CreateCompanyTagBean.DataBean item, int position) {
                holder.setText(R.id.tv_item, item.getName());
                holder.setOnClickListener(R.id.tv_item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guards against the view having been unbound after onDestroy.
                        if (dingweiEdit != null) {
                            dingweiEdit.setText(item.getName());
                            dingweiImgFlag = true;
                            dingweiImg.setBackgroundResource(R.drawable.blue_right);
                            rcvDingwei.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            protected int getItemViewLayoutId(int position, CreateCompanyTagBean.DataBean item) {
                return R.layout.only_textview_layout;
            }
        };
        rcvDingwei.setAdapter(dingweiAdapter);
    }

    /**
     * Vertical list of editable department rows. Each bind tags the EditText with its position,
     * records it in editTextList, sets its text and adds a watcher that resyncs every recorded row
     * after any edit; a watcher is added on every bind.
     */
    private void initDepartAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcvAddddepartment.setLayoutManager(linearLayoutManager);
        rcvAddddepartment.setRefreshEnabled(false);//不允许刷新
        rcvAddddepartment.setLoadMoreEnabled(false);//不允许加载更多
        departAdapter = new SuperBaseAdapter<String>(getActivity(), departList) {
            @Override
            protected void convert(BaseViewHolder holder, String item, int position) {
                EditText editText = (EditText) holder.getView(R.id.depart_et);
                editText.setTag(position);
                editTextList.add(editText);
                holder.setText(R.id.depart_et, item);
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        setDepartListNewString();
                    }
                });
            }

            @Override
            protected int getItemViewLayoutId(int position, String item) {
                return R.layout.depart_item;
            }
        };
        rcvAddddepartment.setAdapter(departAdapter);
    }


    /**
     * 获取组织类型
     */
    private void getOrgType() {
        // Appends server tags to dingweiList only when the data is non-empty. Failures are
        // ignored, which leaves the grid empty, so classifyId is never sent.
        RequestMethods.getInstance().getCopanyType(getActivity(), new Callback<CreateCompanyTagBean>() {
                    @Override
                    public void onResponse(Call<CreateCompanyTagBean> call, Response<CreateCompanyTagBean> response) {
                        if (response.body() != null) {
                            List<CreateCompanyTagBean.DataBean> data = response.body().getData();
                            if(data != null && !data.isEmpty()){
                                dingweiList.addAll(data);
                                dingweiAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<CreateCompanyTagBean> call, Throwable t) {
                    }
                });
    }

    /**
     * 根据项目id和人员的id去获取我的项目信息
     *
     * @param projectId
     */
    private void getUserInProjectInfo(String projectId, String userId) {
        RequestMethods.getInstance().findByProjectIdAndUseId(getActivity(), projectId, userId, new Callback<UserInProjectBean>() {
            @Override
            public void onResponse(Call<UserInProjectBean> call, Response<UserInProjectBean> response) {
                UserInProjectBean userInProjectBean = response.body();
                if (userInProjectBean == null) {
                    return;
                }
                if ("0".equals(userInProjectBean.getData().getStatus())) {
                    LocalDataPackage.getInstance().setProjectShortName(userInProjectBean.getData().getShortName());
                    LocalDataPackage.getInstance().setProjectRemark("");
                    if (!TextUtils.isEmpty(userInProjectBean.getData().getBeizhu())) {
                        LocalDataPackage.getInstance().setProjectRemark(userInProjectBean.getData().getBeizhu());
                    }
                    //直接返回
                    AppManager.getAppManager().backHome();
                    //跳转到本地项目信息
                    BaseActivityPresenter.getProjectInfo(null, projectId);
                    ToastUitl.showToastWithImg("操作成功", ToastUitl.ImgType.SUCCESS);
                } else if ("4".equals(userInProjectBean.getData().getStatus())) {
                    ToastUitl.showToastWithImg("加入项目成功，等待上级同意", ToastUitl.ImgType.SUCCESS);
                    BaseActivityPresenter.getProjectList();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInProjectBean> call, Throwable t) {

            }
        });
    }

    /**
     * 根据邮件id和手机号获取邀请信息
     */
    private void getInfoData() {
        // Both mail id and mobile are required. Response data is turned back into a JSON string so
        // initDataToView parses it the same way as the intent extra.
        if (TextUtils.isEmpty(mailId) || TextUtils.isEmpty(mobile)) {
            return;
        }

        RequestMethods.getInstance().inviteJoinProject(getActivity(), mailId, mobile, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response == null || response.body() == null)
                    return;
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        LogUtils.i("被邀请加入项目：创建单位：" + JsonUtil.parseMapToJson(response.body().getData()));
                        initDataToView(JsonUtil.parseMapToJson(response.body().getData()));
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    /**
     * 新建组织加入项目
     *
     * @param projectId
     * @param isAuthorized
     */
    private void joinProjectForAugust(String projectId, String isAuthorized) {
        HttpRequest request = HttpRequest.createdPost("authority/joinProjectForAugust");
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("projectId", projectId);
        request.put("joinType", "createorg");
        request.put("agree", "1");
        request.put("org", "");
        request.put("department", "");
        request.put("project", "");
        request.request(5002, new HttpListener() {
            @Override
            public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> strData) {
                super.onSucceed(what, strData);
                BaseResponse response = JSON.parseObject(strData.get(), new TypeReference<BaseResponse>() {
                });
                if (response.getCode() != 200) {
                    ToastUitl.showToastWithImg(response.getMsg().toString(), ToastUitl.ImgType.ERROR);
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}

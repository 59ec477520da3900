/*
 * Lists candidate members at a level derived from the caller's level, lets the user pick exactly
 * one, and submits a role conversion for that person. initView reads a serializable from the
 * "projectInfo" bundle whose type depends on "fromWhere", pulls out the level and the department,
 * org and project ids, remaps the level, then requests the member list with this activity as the
 * callback. onResponse clears every member's selection flag and hands the list to the adapter.
 * Item clicks toggle one member, clear all the others and store the member's ids in fields. The
 * title-right button then calls subTransRole if a member is still selected.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationListBean;
import elredor.yingdongkeji.com.threeti.Bean.RoleMessageBean;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.FindPeoplelistResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.ProjectDeatilResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.AlternativsAdapter;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.utils.AppManager;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * 按级别列出可选成员，选中一人后提交角色转换
 */

public class AlternativesActivity extends BaseActivity implements retrofit2.Callback<FindPeoplelistResponse> {


    @BindView(R.id.listview_alternatives)
    ListView mlistView;
    @BindView(R.id.tv_title_right)
    TextView mOk;
    private List<String> mData;
    private AlternativsAdapter adapter;
    private List<FindPeoplelistResponse.DataBean> mMemberList;
    private String userId;//用户id ,传id
    private String departmentId;//部门id
    /**
     * Keeps the caller's original level; level below is the remapped value that is sent with the
     * request.
     */
    private int mUserLevel;
    private int level;
    private String fromWhere;
    private String projectId;
    private RoleMessageBean roleMesaage;
    private String orgId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_alternatives;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        Bundle bundleExtra = getIntent().getBundleExtra("projectInfo");
        if(bundleExtra!=null){
        fromWhere = bundleExtra.getString("fromWhere");
        LogUtils.e(fromWhere);
        // fromWhere must be present, since switching on a null string throws NullPointerException.
        // A value matching no case leaves the ids null and level at 0.
        switch (fromWhere) {
            case "rolemessage":

                roleMesaage = (RoleMessageBean)bundleExtra.getSerializable("projectInfo");
                mUserLevel = roleMesaage.getPurSend().getLevel();
                level = roleMesaage.getPurSend().getLevel();
                // The department id is optional and stays null otherwise; orgId and projectId are
                // dereferenced without a check, so they must be non-null.
                if(roleMesaage.getPurSend().getDepartmentId()!=null){
                    departmentId =           roleMesaage.getPurSend().getDepartmentId().toString();
                }
                orgId = roleMesaage.getPurSend().getOrgId().toString();
                projectId = roleMesaage.getPurSend().getProjectId().toString();
                break;
            case "personageInfo":
                GetPersonalInformationListBean.DataBean tranferPeopleInfo =
                        (GetPersonalInformationListBean.DataBean) bundleExtra.getSerializable("projectInfo");
                mUserLevel = tranferPeopleInfo.getLevel();
                level = tranferPeopleInfo.getLevel();
                if(tranferPeopleInfo.getDepartmentId()!=null){
                    departmentId =           tranferPeopleInfo.getDepartmentId().toString();
                }
                orgId = tranferPeopleInfo.getOrgId().toString();
                projectId = tranferPeopleInfo.getProjectId().toString();
                break;

            case "projectInfo":

                ProjectDeatilResponse.DataBean.DetailBean tranferInfo =
                        (ProjectDeatilResponse.DataBean.DetailBean) bundleExtra.getSerializable("projectInfo");
                mUserLevel = tranferInfo.getLevel();
                level = tranferInfo.getLevel();
                if(tranferInfo.getDepartmentId()!=null){
                    departmentId =           tranferInfo.getDepartmentId().toString();
                }
                orgId = tranferInfo.getOrgId().toString();
                projectId = tranferInfo.getProjectId().toString();
                break;
            case "toCreateProectPage":
                ProjectDeatilResponse.DataBean.DetailBean createProjectInofInfo =
                        (ProjectDeatilResponse.DataBean.DetailBean) bundleExtra.getSerializable("projectInfo");
                mUserLevel = createProjectInofInfo.getLevel();
                level = createProjectInofInfo.getLevel();
                if(createProjectInofInfo.getDepartmentId()!=null){
                    departmentId =           createProjectInofInfo.getDepartmentId().toString();
                }
                orgId = createProjectInofInfo.getOrgId().toString();
                projectId = createProjectInofInfo.getProjectId().toString();
                break;
        }
            // Level mapping: 1 becomes 3 and 3 becomes 4, while any other level is sent unchanged;
            // for example, a caller at level 1 is offered level-3 members.
            if(level == 1){
            level = 3;
        }else if(level == 3){
            level = 4;

        }
        adapter = new AlternativsAdapter(this);
        mlistView.setAdapter(adapter);
        // The activity itself is the Retrofit callback, so the list arrives in onResponse below.
        RequestMethods.getInstance()
                .findPeopleListByLevel(this,departmentId,level,orgId,projectId,this);
    }
        mData = new ArrayList<>();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks that arrive before the list has loaded are ignored.
                if (mMemberList != null && mMemberList.size()> 0){
                    // The ids are overwritten on every click, including one that deselects; the
                    // project id keeps its previous value when the member has none.
                    userId = mMemberList.get(position).getUserId();
                    if(mMemberList.get(position).getProjectId()!=null){
                    projectId = mMemberList.get(position).getProjectId();
                }
                    departmentId = mMemberList.get(position).getDepartmentId();
                    //多选一，故要进行多选一的操作
                    for (int i = 0 ; i <mMemberList.size(); i ++){
                        // Example with three members, where the first is selected and the second
                        // is clicked: the second becomes "1" and the first and third become "0".
                        // Clicking the second again sets it back to "0", leaving no one selected.
                        if (i == position){
                            if(TextUtils.equals("1",mMemberList.get(position).getIsSelected())){
                            mMemberList.get(position).setIsSelected("0");
                            }else{
                                mMemberList.get(position).setIsSelected("1");
                            }
                        }else {
                            mMemberList.get(i).setIsSelected("0");
                        }
                    }
                    LogUtils.e(userId);
                    LogUtils.e(departmentId);
                    LogUtils.e(projectId);
                    if (adapter != null){
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });


    }

    @Override
    protected void loadData() {

    }
    @OnClick({R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // Submitting needs both a userId and at least one flag set to "1"; after a
                // deselect, userId is still set but no flag is set, so the toast below is shown.
                boolean isHasSelected = false;
                if(mMemberList!=null){
                for (FindPeoplelistResponse.DataBean dataBean : mMemberList) {
                    if(TextUtils.equals("1",dataBean.getIsSelected())){
                    isHasSelected = true;
                    }
                }
                }
                if(!TextUtils.isEmpty(userId)&&isHasSelected){
                    // Both branches end in the same subTransRole call with the current projectId.
                    if(fromWhere.equals("rolemessage")){
                            Object departmentId = roleMesaage.getPurSend().getDepartmentId();

                            if(departmentId!=null){
                                departmentId.toString();
                            }
                            roleMesaage.getPurSend().getDepartmentId();
                            RoleMessageBean.PurOriginatorBean purOriginator = roleMesaage.getPurOriginator();
                            purOriginator.getUserId();
                            subTransRole(projectId);
                        }else{
                        subTransRole(projectId);
                    }

                }else{
                    ToastUtils.showShort("请选择要指定的成员");
                }
                break;
        }
    }

    /**
     * 角色转换
     * @param projectId
     */
    private void subTransRole(String projectId) {
        // Sends the chosen userId and the project id. Code 200 shows success and returns home
        // through AppManager. Code 2002 means the request awaits approval, so it shows a notice
        // and closes this screen. Any other code, or a network failure, gives no feedback.
        RequestMethods.getInstance().roleConversion(this, null, userId, projectId, new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Assumes a non-null body; an error response without a body would throw here.
                if (response.body().getCode() == 200) {
                    ToastUitl.showToastWithImg("角色转换成功", ToastUitl.ImgType.SUCCESS);
                    AppManager.getAppManager().backHome();

                } else if (response.body().getCode() == 2002) { // 转换申请已发送，请等待相关人员处理

                    ToastUitl.showToastWithImg("角色转换申请已发送，请等待相关人员处理", ToastUitl.ImgType.SUCCESS);
                    finish();

                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    @Override
    public void onResponse(Call<FindPeoplelistResponse> call, Response<FindPeoplelistResponse> response) {
        // Only code 200 with non-null data replaces the list. Each flag is reset to "0" so no
        // stale selection carries over. The adapter gets this same list, so flag changes made in
        // onItemClick appear after notifyDataSetChanged.
        if (response.body().getCode() == 200) {
            if(response.body().getData()!=null){
            mMemberList = response.body().getData();
            if (adapter != null&&mMemberList!=null) {
                for (FindPeoplelistResponse.DataBean dataBean : mMemberList) {
                    dataBean.setIsSelected("0");
                }
                adapter.setmData(mMemberList);
              }
            }
        }
    }

    /**
     * On failure the list stays as it was and the user sees nothing.
     */
    @Override
    public void onFailure(Call<FindPeoplelistResponse> call, Throwable t) {


    }

}

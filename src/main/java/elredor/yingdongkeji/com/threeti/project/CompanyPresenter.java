/*
 * Connects a CompanyContract.View to a CompanyModel that it creates itself, and acts as the
 * model's callback. Each request method checks its input and returns silently when the check
 * fails; otherwise it calls the model with this presenter as the listener. Each result method
 * passes type, payload and message unchanged to the matching View method. The one transformation
 * is in subMitOrgData, which turns a positional string array into a named parameter map with
 * processParams.
 */
package elredor.yingdongkeji.com.threeti.project;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import elredor.yingdongkeji.com.threeti.Bean.CreateCompanyTagBean;
import elredor.yingdongkeji.com.threeti.Bean.response.QueryOrgDepartmentInfoResponse;

public class CompanyPresenter implements CompanyContract.Presenter,CompanyModel.OnCompanyRequestResult {
    private CompanyContract.View view;
    private CompanyModel model1;
    public CompanyPresenter(CompanyContract.View view){
        this.view=view;
        model1=new CompanyModel();
    }
    @Override
    public void loadData(String projectId) {
        // A null or empty projectId skips the request.
        if(!TextUtils.isEmpty(projectId)){
            model1.loadData(projectId,this);
        }
    }

    @Override
    public void loadCompanyRolesData() {
        model1.loadCompanyRoleData(this);
    }

    @Override
    public void subMitOrgData(int type,String[] params) {
        if(params!=null){
            model1.subMitOrgData(type,processParams(params),this);
        }

    }

    @Override
    public void subMitOrgDepartmentData(int type,Map<String,String> params) {
        if(params!=null){
            model1.subMitOrgDepartMentData(type,params,this);
        }
    }

    @Override
    public void subMitPeopleData(int type, String projectId, String userName, String oredId) {
        // Only projectId is checked; userName and oredId may be null and are passed on as they
        // are.
        if(projectId!=null){
            model1.subMitPeopleData(type,projectId,userName,oredId,this);
        }
    }

    @Override
    public void subMitDepartMentData(int type, Map<String, String> params) {
        if(params!=null){
            model1.subMitDepartMentData(type,params,this);
        }
    }

    @Override
    public void editCompanyData(int type, Map<String, String> params) {
        if(params!=null){
            model1.editCompanyData(type,params,this);
        }
    }

    @Override
    public void getCompanyDetails(int type, String departementID, String orgId) {
        // Both ids must be non-empty, or no request is made and the View gets no result.
        if(!TextUtils.isEmpty(departementID)&&!TextUtils.isEmpty(orgId)){
            model1.getCompanyDetails(type,departementID,orgId,this);
        }
    }

    @Override
    public void loadDataResult(int type, Object object, String errMsg) {
            view.getDataResult(type,object,errMsg);
    }

    @Override
    public void loadCompanyRoleDataResult(int type, List<CreateCompanyTagBean.DataBean> rsult,String errMsg) {
        view.getCompanyRolesResult(type,rsult,errMsg);
    }

    @Override
    public void subMitOrgDataResult(int type, Object object, String errMsg) {
        view.subMitOrgDataResult(type,object,errMsg);
    }

    /**
     * The name differs between layers: the model's subMitOrgDepartResult lands on the View's
     * subMitOrgDepartMentResult.
     */
    @Override
    public void subMitOrgDepartResult(int type, Object object, String errMsg) {
            view.subMitOrgDepartMentResult(type,object,errMsg);
    }

    @Override
    public void subMitPeopleDataResult(int type, Object object, String errMsg) {
            view.subMitPeopleDataResult(type,object,errMsg);
    }

    @Override
    public void subMitDepartMentDataResult(int type, Object object, String errMsg) {
        view.subMitDepartMentDataResult(type,object,errMsg);
    }

    @Override
    public void editCompanyDataResult(int type, Object object, String errMsg) {
        view.editCompanyDataResult(type,object,errMsg);

    }

    @Override
    public void getCompanyDetailsResult(int type, QueryOrgDepartmentInfoResponse.DataBean object, String errMsg) {
        view.getCompanyDetailsResult(type,object,errMsg);
    }


    /**
     * Maps array slots to request fields by index: 0 projectId, 1 shortName, 2 orgName, 3
     * classifyId, 4 classifyName, 5 nickName, 6 secrecy. The array needs at least seven entries,
     * or the indexing throws ArrayIndexOutOfBoundsException. Empty slots are left out, except
     * shortName, which is always put, even as null or empty. For example,
     * {"p1","Ab","","","","","1"} gives projectId=p1, shortName=Ab, secrecy=1.
     */
    private Map<String,String>  processParams(String[] strings){
        Map<String,String> maps=new HashMap<>();
        if(strings!=null){
            if(!TextUtils.isEmpty(strings[0])){
                maps.put("projectId",strings[0]);
            }
            maps.put("shortName",strings[1]);
            if(!TextUtils.isEmpty(strings[2])){
                maps.put("orgName",strings[2]);
            }
            if(!TextUtils.isEmpty(strings[3])){
                maps.put("classifyId",strings[3]);
            }
            if(!TextUtils.isEmpty(strings[4])){
                maps.put("classifyName",strings[4]);
            }

            if(!TextUtils.isEmpty(strings[5])){
                maps.put("nickName",strings[5]);
            }

            if(!TextUtils.isEmpty(strings[6])){
                maps.put("secrecy",strings[6]);//是否保密
            }

        }
        return maps;
    }
}

/*
 * Groups the three roles of the company screens: the View receives results, the Presenter takes
 * requests from the screen, and Model1 carries them out and reports back through
 * CompanyModel.OnCompanyRequestResult, with one result method per request. In CompanyModel the int
 * type passed back is 1 on success and -1 on failure. Payloads travel as Object, except role lists
 * and department details, which are typed.
 */
package elredor.yingdongkeji.com.threeti.project;

import java.util.List;
import java.util.Map;

import elredor.yingdongkeji.com.threeti.Bean.CreateCompanyTagBean;
import elredor.yingdongkeji.com.threeti.Bean.response.QueryOrgDepartmentInfoResponse;

public class CompanyContract {
    /**
     * Result sink for the screen; each method mirrors one Presenter request, with errMsg carrying
     * the failure text and the payload null when type is -1.
     */
    public interface View {
        void getDataResult(int type,Object object,String errMsg);
        void getCompanyRolesResult(int type,List<CreateCompanyTagBean.DataBean> rsult,String errMsg);
        void subMitOrgDataResult(int type,Object object,String errMsg);
        void subMitOrgDepartMentResult(int type,Object object,String errMsg);
        void subMitPeopleDataResult(int type,Object object,String errMsg);
        void subMitDepartMentDataResult(int type,Object object,String errMsg);
        void editCompanyDataResult(int type,Object object,String errMsg);
        void getCompanyDetailsResult(int type,QueryOrgDepartmentInfoResponse.DataBean object,String errMsg);
    }
    interface Presenter{
        void loadData(String projectId);
        void loadCompanyRolesData();
        /**
         * params is a positional array that CompanyPresenter maps to named fields; it must hold at
         * least seven entries.
         */
        void subMitOrgData(int type,String[] params);
        void subMitOrgDepartmentData(int type,Map<String,String> params);
        void subMitPeopleData(int type,String projectId,String userName,String oredId);
        void subMitDepartMentData(int type,Map<String,String> params);
        void editCompanyData(int type,Map<String,String> params);
        void getCompanyDetails(int type,String departementID,String orgId);
    }
    /**
     * Takes named parameters rather than arrays; the request's int type is passed through, and
     * CompanyModel sends some submissions only when it is 0.
     */
    interface  Model1{
        void loadData(String projectId,CompanyModel.OnCompanyRequestResult callBack);
        void loadCompanyRoleData(CompanyModel.OnCompanyRequestResult callBack);
        void subMitOrgData(int type,Map<String,String> params,CompanyModel.OnCompanyRequestResult callBack);
        void subMitOrgDepartMentData(int type,Map<String,String> params,CompanyModel.OnCompanyRequestResult callBack);
        void subMitPeopleData(int type,String projectId,String userName,String orgId,CompanyModel.OnCompanyRequestResult callBack);
        void subMitDepartMentData(int type,Map<String,String> params,CompanyModel.OnCompanyRequestResult callBack);
        void editCompanyData(int type,Map<String,String> params,CompanyModel.OnCompanyRequestResult callBack);
        void getCompanyDetails(int type,String departmentId,String orgId,CompanyModel.OnCompanyRequestResult callBack);

    }
}

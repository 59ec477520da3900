/*
 * Carries out company requests over the network through the RequestMethods singleton, each one
 * asynchronous with a Retrofit Callback whose outcome is handed to an OnCompanyRequestResult. On a
 * response, the body's code decides the outcome: 200 forwards the body's data with type 1. Any
 * other code is passed on only by editCompanyData, as type -1 with a fixed message; the other
 * handlers send nothing. On a transport failure every handler passes type -1, a null payload and
 * t.toString(). subMitOrgData, subMitPeopleData and subMitDepartMentData send only when type is 0,
 * while subMitOrgDepartMentData, editCompanyData and getCompanyDetails ignore type.
 */
package elredor.yingdongkeji.com.threeti.project;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Bean.CreateCompanyTagBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.response.CreateCompantResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.QueryOrgDepartmentInfoResponse;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;

public class CompanyModel implements   CompanyContract.Model1{
    private Activity activity;

    @Override
    public void loadData(String projectId, final OnCompanyRequestResult callBack) {

    }

    @Override
    public void loadCompanyRoleData(final OnCompanyRequestResult callBack) {
        // Fetches the company role list; on code 200 the list from the body goes to
        // loadCompanyRoleDataResult, the only result method here whose payload is typed as a list.
        RequestMethods.getInstance().getCopanyType(null, new Callback<CreateCompanyTagBean>() {
            @Override
            public void onResponse(Call<CreateCompanyTagBean> call, Response<CreateCompanyTagBean> response) {
                if(response.body().getCode()==200){
                    if(callBack!=null){
                        callBack.loadCompanyRoleDataResult(1,response.body().getData(),null);
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateCompanyTagBean> call, Throwable t) {
                if(callBack!=null){
                    callBack.loadCompanyRoleDataResult(-1,null,t.toString());
                }
            }
        });
    }

    @Override
    public void subMitOrgData(int type, Map<String, String> params, final OnCompanyRequestResult callBack) {
        // Only type 0 builds a request; any other value returns at once and no result method is
        // called.
        if(type==0) {
            LogUtils.i("提交单位信息", "参数;" + params.toString());
            // Uses the same createCompanyInfo request as subMitOrgDepartMentData; the two differ
            // only in the type gate and in which result method they report to.
            RequestMethods.getInstance().createCompanyInfo(null, params, new Callback<CreateCompantResponse>() {
                @Override
                public void onResponse(Call<CreateCompantResponse> call, Response<CreateCompantResponse> response) {
                    if (response != null) {
                        if (response.body().getCode() == 200) {
                            if (callBack != null) {
                                // Success here passes an empty string as errMsg, while the role,
                                // people, department, edit and details successes pass null, so a
                                // receiver should treat both null and empty as no error.
                                callBack.subMitOrgDataResult(1, response.body().getData(), "");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CreateCompantResponse> call, Throwable t) {
                    if (callBack != null) {
                        callBack.subMitOrgDataResult(-1, null, t.toString());
                    }
                }
            });
        }
    }

    @Override
    public void subMitOrgDepartMentData(int type, Map<String, String> params, final OnCompanyRequestResult callBack) {
        LogUtils.i("提交单位信息","参数;"+params.toString());
        RequestMethods.getInstance().createCompanyInfo(null, params, new Callback<CreateCompantResponse>() {
            @Override
            public void onResponse(Call<CreateCompantResponse> call, Response<CreateCompantResponse> response) {
                LogUtils.i("提交单位信息","结果;"+response.body().getCode()+":::"+response.toString());
                if (response != null) {
                    if (response.body().getCode() == 200) {
                        if (callBack != null) {
                            // Reported through subMitOrgDepartResult, which the presenter routes
                            // to the View's subMitOrgDepartMentResult.
                            callBack.subMitOrgDepartResult(1, response.body().getData(), "");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateCompantResponse> call, Throwable t) {
                if (callBack != null) {
                    callBack.subMitOrgDepartResult(-1, null, t.toString());
                }
            }
        });
    }

    @Override
    public void subMitPeopleData(int type, String projectId, String userName, String orgId, final OnCompanyRequestResult callBack) {
        if(type==0) {
            // The log line includes the current user id from LocalDataPackage, though that id is
            // not among the values sent.
            LogUtils.i("提交people信息","参数;"+projectId+",,"+userName+",,"+orgId+"=="+LocalDataPackage.getInstance().getUserId());
            // addprojectPeople takes userName, orgId, projectId in that order, which differs from
            // this method's parameter order; keep the order when editing the call.
            RequestMethods.getInstance().addprojectPeople(null, userName, orgId, projectId, new Callback<CreateCompantResponse>() {
                @Override
                public void onResponse(Call<CreateCompantResponse> call, Response<CreateCompantResponse> response) {
                    if (response != null) {
                        if (response.body().getCode() == 200) {
                            LogUtils.i("提交people信息","结果;"+response.body().getData());
                            if (callBack != null) {
                                callBack.subMitPeopleDataResult(1, response.body().getData(), null);
                            }
                        }
                    }
                }
                @Override
                public void onFailure(Call<CreateCompantResponse> call, Throwable t) {
                    if (callBack != null) {
                        callBack.subMitPeopleDataResult(-1, null, t.toString());
                    }
                }
            });
        }
    }
    @Override
    public void subMitDepartMentData(int type, Map<String, String> params, final OnCompanyRequestResult callBack) {
        // As in subMitOrgData, a type other than 0 sends nothing and calls no result method.
        if(type==0){
            LogUtils.i("提交depart信息","参数;"+params.toString());
            RequestMethods.getInstance().submitDepartment(null, params, new Callback<CreateCompantResponse>() {
                @Override
                public void onResponse(Call<CreateCompantResponse> call, Response<CreateCompantResponse> response) {
                    LogUtils.i("提交depart信息","结果;"+response.body().getCode()+"==="+response.body().getData());
                    if(response!=null){
                        if(response.body().getCode()==200){
                            if(callBack!=null){
                                callBack.subMitDepartMentDataResult(1,response.body().getData(),null);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CreateCompantResponse> call, Throwable t) {
                    if(callBack!=null){
                        callBack.subMitDepartMentDataResult(-1,null,t.toString());
                    }
                }
            });
        }
    }

    @Override
    public void editCompanyData(int type, Map<String, String> params, final OnCompanyRequestResult callBack) {
        LogUtils.i("提交编辑信息","编辑单位参数;"+params.toString());
        RequestMethods.getInstance().editCompanyInfo(null, params, new Callback<CreateCompantResponse>() {
            @Override
            public void onResponse(Call<CreateCompantResponse> call, Response<CreateCompantResponse> response) {
                LogUtils.i("提交people信息","编辑单位结果;"+response.body().getCode());
                if(response!=null){
                    if(response.body().getCode()==200){
                        LogUtils.i("提交people信息","编辑单位结果;"+response.body().getData());
                        if(callBack!=null){
                            callBack.editCompanyDataResult(1,response.body().getData(),null);
                        }
                    }else{
                        if(callBack!=null){
                            callBack.editCompanyDataResult(-1,null,"提交失败");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateCompantResponse> call, Throwable t) {
                if(callBack!=null){
                    callBack.editCompanyDataResult(-1,null,t.toString());
                }
            }
        });
    }

    @Override
    public void getCompanyDetails(int type, String departementID, String orgId, final OnCompanyRequestResult callBack) {
        // Sends orgId before the department id, plus the current user id read from
        // LocalDataPackage at call time; the int type is not used.
        RequestMethods.getInstance().getOrgDepaermentInfo(null, orgId, departementID, LocalDataPackage.getInstance().getUserId(), new Callback<QueryOrgDepartmentInfoResponse>() {
            @Override
            public void onResponse(Call<QueryOrgDepartmentInfoResponse> call, Response<QueryOrgDepartmentInfoResponse> response) {
                if(response!=null){
                    if(response.body().getCode()==200){
                        if(callBack!=null){
                            callBack.getCompanyDetailsResult(1,response.body().getData(),null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<QueryOrgDepartmentInfoResponse> call, Throwable t) {
                if(callBack!=null){
                    callBack.getCompanyDetailsResult(-1,null,t.toString());
                }
            }
        });
    }

    /**
     * Package-private callback that CompanyPresenter implements; each method matches one request,
     * and the calls in this class pass 1 with the payload or -1 with null and a message.
     */
    interface OnCompanyRequestResult{
        void loadDataResult(int type,Object object,String errMsg);
        void loadCompanyRoleDataResult(int type,List<CreateCompanyTagBean.DataBean> result,String errMsg);
        void subMitOrgDataResult(int type,Object object,String errMsg);
        void subMitOrgDepartResult(int type,Object object,String errMsg);
        void subMitPeopleDataResult(int type,Object object,String errMsg);
        void subMitDepartMentDataResult(int type,Object object,String errMsg);
        void editCompanyDataResult(int type,Object object,String errMsg);
        void getCompanyDetailsResult(int type,QueryOrgDepartmentInfoResponse.DataBean object,String errMsg);
    }
}

/*
 * Sends profile, member-search, edit and role-switch requests through the shared RequestMethods
 * instance as asynchronous Retrofit calls, and reports each outcome to the OnReqestCallBack passed
 * with that call. A reply with code 200 is reported as type 1 with its payload; in the request
 * methods that handle other codes, the reply is reported as -1 with an error text. A transport
 * failure first shows a short network-error toast and then reports -1 with the Throwable's text.
 * The callback is null-checked at every use, so a null callback only drops the results.
 */
package elredor.yingdongkeji.com.threeti.project;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationListBean;
import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationSkillTagBean;
import elredor.yingdongkeji.com.threeti.Bean.PersonalEditorInformationBean;
import elredor.yingdongkeji.com.threeti.Bean.PersonalInformationBean;
import elredor.yingdongkeji.com.threeti.Bean.UpLoadingPersonalInformationBean;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;

/**
 * 人员基础信息编辑
 *
 */
public class NewPersonModel implements  NewPersonInfoContract.Model1{
    @Override
    public void loadPersonInfo(OnReqestCallBack callBack) {
        RequestMethods.getInstance().getPersonalInfo(null, new Callback<PersonalInformationBean>() {
            @Override
            public void onResponse(Call<PersonalInformationBean> call, Response<PersonalInformationBean> response) {
                // Code 200 is reported as type 1; any other code as -1 with "解析失败".
                if (response!=null&&response.body().getCode()==200){
                    if (callBack!=null){
                        callBack.onLoadPersonInfoResult(1,response.body(),null);
                    }
                }else {
                    if (callBack!=null){
                        callBack.onLoadPersonInfoResult(-1,null,"解析失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<PersonalInformationBean> call, Throwable t) {
                ToastUtils.showShort("无法连接到服务器，请检查手机网络设置");
            if (callBack!=null){
                // The errMsg here is t.toString(), which is the exception class name plus its
                // message, not the fixed 解析失败 text used for bad replies.
                callBack.onLoadPersonInfoResult(-1,null,t.toString());
            }
            }
        });
    }

    @Override
    public void searchProjectUser(String lookUserId, String projectId,OnReqestCallBack callBack) {
        // projectId goes first and lookUserId fills two of the request's arguments; unlike
        // loadPersonInfo, a null body is checked before its code is read.
        RequestMethods.getInstance().getProjectListRole(projectId,lookUserId, lookUserId, new Callback<GetPersonalInformationListBean>() {
            @Override
            public void onResponse(Call<GetPersonalInformationListBean> call, Response<GetPersonalInformationListBean> response) {
                if (response!=null&&response.body()!=null&&response.body().getCode()==200){
                    if (callBack!=null){
                        // Only the data part of the body is handed on, matching the DataBean
                        // parameter of onsearchProjectUserResult.
                        callBack.onsearchProjectUserResult(1,response.body().getData(),null);
                    }

                }else {
                    if (callBack!=null){
                        callBack.onsearchProjectUserResult(-1,null,"解析失败");
                    }
                }

            }

            @Override
            public void onFailure(Call<GetPersonalInformationListBean> call, Throwable t) {
                ToastUtils.showShort("无法连接到服务器，请检查手机网络设置");
                if (callBack!=null){
                    callBack.onsearchProjectUserResult(-1,null,t.toString());
                }
            }
        });
    }

    @Override
    public void transRole(String projectId, String forUser,OnReqestCallBack callBack) {

    }

    @Override
    public void loadTagList(String userId,OnReqestCallBack callBack) {

    }

    @Override
    public void editeProjectPeople(Map<String, String> params,OnReqestCallBack callBack) {
        // Logs the whole form map before sending, so the flattened keys built by the presenter can
        // be checked in the log.
        LogUtils.i("编辑参数","参数："+params.toString());
        RequestMethods.getInstance().editeProjectPeople(null,params,new Callback<UpLoadingPersonalInformationBean>(){

            @Override
            public void onResponse(Call<UpLoadingPersonalInformationBean> call, Response<UpLoadingPersonalInformationBean> response) {
                if (response.body()!=null&&response.body().getCode()==200){
                    LogUtils.i("编辑参数指数","结果："+response.body().toString());
                    if (callBack!=null){
                        // The whole Retrofit Response, not its body, is passed as the result
                        // object, so a receiver has to cast the Object to Response to read the
                        // reply.
                        callBack.editeProjectResult(1,response,null);
                    }
                }else {
                    if (callBack!=null){
                        // A missing body or a non-200 code is reported as -1 with "解析失败", as
                        // in loadPersonInfo and searchProjectUser.
                        callBack.editeProjectResult(-1,null,"解析失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<UpLoadingPersonalInformationBean> call, Throwable t) {
                ToastUtils.showShort("无法连接到服务器，请检查手机网络设置");
                if (callBack!=null){
                    callBack.editeProjectResult(-1,null,t.toString());
                }
            }
        });
    }

    @Override
    public void editeUserPeople(Map<String, String> params,OnReqestCallBack callBack) {
        RequestMethods.getInstance().submitPersonalInfo(null,params,new Callback<PersonalEditorInformationBean>(){

            @Override
            public void onResponse(Call<PersonalEditorInformationBean> call, Response<PersonalEditorInformationBean> response) {
                if (response.body()!=null&&response.body().getCode()==200){
                    if (callBack!=null){
                        // As in editeProjectPeople, the Response itself is the result object on
                        // success.
                        callBack.editeUserResult(1,response,null);
                    }
                }else {
                    if (callBack!=null){
                        callBack.editeUserResult(-1,null,"解析失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<PersonalEditorInformationBean> call, Throwable t) {
                ToastUtils.showShort("无法连接到服务器，请检查手机网络设置");
                if (callBack!=null){
                    callBack.editeUserResult(-1,null,t.toString());
                }
            }
        });

    }

    @Override
    public void subTransRole(String projectId, String userId,OnReqestCallBack callBack) {
        // The two leading arguments are null, and userId and projectId are passed in that order,
        // which is the reverse of this method's own parameter order.
        RequestMethods.getInstance().roleConversion(null,null,userId,projectId,new Callback<BaseResponse>(){

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Code 200 gives type 1 and code 2002 gives type 2, each carrying the body's data
                // with a null errMsg.
                if(response.body().getCode()==200){
                    //切换成功
                    if (callBack!=null){
                        callBack.subTransRoleResult(1,response.body().getData(),null);
                    }
                }else if(response.body().getCode()==2002){
                    //不可切换
                    if (callBack!=null){
                        callBack.subTransRoleResult(2,response.body().getData(),null);
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastUtils.showShort("无法连接到服务器，请检查手机网络设置");
                if (callBack!=null){
                    callBack.subTransRoleResult(-1,null,t.toString());
                }
            }
        });


    }

    /**
     * Implemented by NewPersonInfoPresenter. For the results this model sends, type is 1 on
     * success, -1 on failure and 2 for code 2002 in subTransRoleResult; the payload is null on
     * failure and errMsg is null on success.
     */
    interface  OnReqestCallBack{
        void onLoadPersonInfoResult(int type, PersonalInformationBean object, String errMsg);
        void onsearchProjectUserResult(int type, GetPersonalInformationListBean.DataBean object, String errMsg);
        void ontransRoleResult(int type, Object object, String errMsg);
        void loadTagListResult(int type, List<GetPersonalInformationSkillTagBean.DataBean> object, String errMsg);
        void editeProjectResult(int type,Object object, String errMsg);
        void editeUserResult(int type,Object object, String errMsg);
        void subTransRoleResult(int type,Object object, String errMsg);
    }


}

/*
 * Wraps five network requests made through the RequestMethods singleton, always passing null as
 * the first argument. Each asynchronous Retrofit callback is turned into a call on the supplied
 * listener. Most handlers count a missing body or a body code other than 200 as a failure, and
 * report a transport error with the throwable's text. Every listener call is guarded by a null
 * check, so with a null listener the request still runs but its result is dropped. Three of the
 * requests also show a short toast when the connection fails.
 */
package elredor.yingdongkeji.com.threeti.project;

import com.blankj.utilcode.util.LogUtils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Bean.CreateProjectMessageBean;
import elredor.yingdongkeji.com.threeti.Bean.SelfMotionCarouselPicture;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.ProjectDeatilResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.UnfinsgedProjectResponse;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * 功能描述:   编辑项目的模型，
 */

public class EditProjectModel implements EditProjectContract.Model {
  @Override
  public void getProjectInfo(String projectId,OnGetProjectInfoListener listener) {//加载数据
    // Success needs a non-null response, a non-null body and code 200. Only then is the body's
    // data passed on; otherwise a fixed message goes to onGetProjectInfoFail.
    RequestMethods.getInstance().unfinshedPprojectDetail(null, projectId, new Callback<UnfinsgedProjectResponse>() {
      @Override
      public void onResponse(Call<UnfinsgedProjectResponse> call, Response<UnfinsgedProjectResponse> response) {
        if (response==null|| response.body()==null|| response.body().getCode()!=200){
          if (listener!=null){
            listener.onGetProjectInfoFail("解析失败");
          }
        }else {
          if (listener!=null){
            listener.onGetProjectInfoSuc(response.body().getData());
          }
        }
      }

      @Override
      public void onFailure(Call<UnfinsgedProjectResponse> call, Throwable t) {
        if (listener!=null){
          // Transport failures pass the throwable's toString, which is usually its class name plus
          // message, rather than a fixed text.
          listener.onGetProjectInfoFail(t.toString());
        }
      }
    });
  }

  @Override
  public void submitData(Map<String, String> dataMap, OnGetProjectInfoListener listener) {
    RequestMethods.getInstance().editProject(null, dataMap, new Callback<BaseResponse>() {
      @Override
      public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (response==null||response.body()==null||response.body().getCode()!=200){
          if (listener!=null){
            listener.onSubmitDataErr("解析失败");
          }
        }else if (listener!=null){
          // The whole Retrofit Response is forwarded, not just its body, so the view gets the raw
          // response object.
          listener.onSubmitdataOk(response);
        }

      }

      @Override
      public void onFailure(Call<BaseResponse> call, Throwable t) {
        if (listener!=null){
          listener.onSubmitDataErr(t.toString());
        }
      }
    });
  }

  @Override
  public void getImageListData(String projectId, String user_id, OnGetProjectInfoListener listener) {
    RequestMethods.getInstance().projectImg(null, projectId, user_id, new Callback<SelfMotionCarouselPicture>() {
      @Override
      public void onResponse(Call<SelfMotionCarouselPicture> call, Response<SelfMotionCarouselPicture> response) {
        // No code check is made here. Any non-null response is forwarded with status -1, and the
        // data is null when the body is missing.
        if (response != null) {
          if (listener != null) {
            listener.onGetImageListResult(-1, response.body() == null ? null : response.body().getData(), null);
          }
        }
      }

      @Override
      public void onFailure(Call<SelfMotionCarouselPicture> call, Throwable t) {
        ToastUitl.showShort("无法连接到服务器，请检查手机网络设置");
        if (listener != null) {
          // Connection failures for the image list are reported through the submit error callback,
          // not through onGetImageListResult.
          listener.onSubmitDataErr(t.toString());
        }
      }
    });
  }

  @Override
  public void getProjectInfoFinish(String projectId, String userId, OnGetProjectInfoListener listener) {
    RequestMethods.getInstance().projectDetail(null, projectId,userId, new Callback<ProjectDeatilResponse>() {
      @Override
      public void onResponse(Call<ProjectDeatilResponse> call, Response<ProjectDeatilResponse> response) {
        // Same success test as getProjectInfo, but the outcome is coded as 1 or -1 in a single
        // callback, with a fixed retry message when the check fails.
        if (response == null||response.body()==null|| response.body().getCode() != 200) {
          if (listener != null) {
            listener.onGetProjectFinishResult(-1, null, "加载失败，请重试");
          }
        } else {
          if (listener != null) {
            listener.onGetProjectFinishResult(1, response.body().getData(), null);
          }
        }
      }

      @Override
      public void onFailure(Call<ProjectDeatilResponse> call, Throwable t) {
        ToastUitl.showShort("无法连接到服务器，请检查手机网络设置");
        if (listener != null) {
          listener.onGetProjectFinishResult(-1,null,t.toString());
        }
      }
    });
  }

  @Override
  public void submitProjectFinish(Map<String, String> dataMap, OnGetProjectInfoListener listener) {
    // Logs the full parameter map before sending. dataMap must be non-null, since toString is
    // called on it directly.
    LogUtils.i("请求成功：提交参数："+ dataMap.toString());
    RequestMethods.getInstance().editprojectInfo(null, dataMap, new Callback<CreateProjectMessageBean>() {

      @Override
      public void onResponse(Call<CreateProjectMessageBean> call, Response<CreateProjectMessageBean> response) {
        if (response == null || response.body() == null || response.body().getCode() != 200) {
          if (listener != null) {
            listener.onSubmitInfoFinishResult(-1, null, "加载失败，请重试");
          }
        } else {
          if (listener != null) {
            // On success the whole body object is passed on, not a nested data field as in the
            // detail requests.
            listener.onSubmitInfoFinishResult(1, response.body(), null);
          }
        }
      }

      @Override
      public void onFailure(Call<CreateProjectMessageBean> call, Throwable t) {
        ToastUitl.showShort("无法连接到服务器，请检查手机网络设置");
        if (listener != null) {
          listener.onSubmitInfoFinishResult(-1,null,t.toString());
        }
      }
    });
  }



  /**
   * One callback contract shared by all five requests, so a single implementer must provide all
   * seven methods even if it uses only one flow.
   */
  public interface OnGetProjectInfoListener {//解析接口

    void onGetProjectInfoSuc(UnfinsgedProjectResponse.DataBean data);//加载数据成功，

    void onGetProjectInfoFail(String error);//加载数据失败
    void onSubmitdataOk(Response data);
    void onSubmitDataErr(String err);
    void onGetImageListResult(int success, SelfMotionCarouselPicture.DataBean datalist, String errMsg);
    void onGetProjectFinishResult(int success, ProjectDeatilResponse.DataBean dataBean,String errmsg);
    void onSubmitInfoFinishResult(int success, CreateProjectMessageBean dataBean,String errormsg);
  }
}

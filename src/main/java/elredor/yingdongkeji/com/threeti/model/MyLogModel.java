/*
 * Fetches one page of log entries for the stored user and current project, and reports the outcome
 * through OnGetMyLogInfoListener. getMyLogInfo reads the user id from shared preferences and the
 * project id from LocalDataPackage, builds an ApiService and enqueues the request asynchronously.
 * The callback turns every outcome into exactly one listener call: either success with a has-more
 * flag, or failure with a fixed network message.
 */
package elredor.yingdongkeji.com.threeti.model;

import com.blankj.utilcode.util.LogUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MyLogBean;
import elredor.yingdongkeji.com.threeti.contract.MyLogContract;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;

public class MyLogModel implements MyLogContract.Model {

    @Override
    public void getMyLogInfo(int current,OnGetMyLogInfoListener listener) {
        // Falls back to an empty user id when none is stored; the request is still sent.
        String userId=SharedPrefUtil.getString(LocationApplication.mContext,"userId","");
        String projectId=LocalDataPackage.getInstance().getProjectId();
        // A new Retrofit-backed service is created on every call; this class caches nothing.
        ApiService api= RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // The page number is sent as a string, with a fixed page size of 20.
        Call<MyLogBean> call=api.getMylogInfo(String.valueOf(current),"20",userId,projectId);
        call.enqueue(new Callback<MyLogBean>() {
            @Override
            public void onResponse(Call<MyLogBean> call, Response<MyLogBean> response) {
                // With no body, the failure listener method is called.
                if (response == null || response.body()==null) {
                    listener.onGetMyLogInfoFailure("无法连接到服务器，请检查手机网络设置");
                    return;
                } else {
                    // Logs the raw response and the data list serialised as JSON before the code
                    // is checked.
                    LogUtils.i("我的之日:" + response.toString()+"::"+ JsonUtil.parseMapToJson(response.body().getData()));
                    if (response.body().getCode() == 200) {
                        // hasNext is true whenever the page holds any entries, whether or not it
                        // filled all 20, and only an empty or absent list gives false with null
                        // data. So a page of 5 still reports true, and the following empty request
                        // reports false.
                        if (response.body().getData() != null && response.body().getData().size() > 0) {
                            listener.onGetMyLogInfoSuccess(true,response.body().getData());
                        }else {
                            listener.onGetMyLogInfoSuccess(false,null);
                        }
                    } else {
                       // A non-200 code reports the same network message as a transport error, so
                       // callers cannot tell the two apart.
                       listener.onGetMyLogInfoFailure("无法连接到服务器，请检查手机网络设置");
                    }
                }
            }

            @Override
            public void onFailure(Call<MyLogBean> call, Throwable t) {

                listener.onGetMyLogInfoFailure("无法连接到服务器，请检查手机网络设置");
            }
        });
    }

    /**
     * Callback contract for getMyLogInfo; data is null whenever hasNext is false.
     */
    public interface OnGetMyLogInfoListener{
        void onGetMyLogInfoSuccess(boolean hasNext, List<MyLogBean.DataBean> data);
        void onGetMyLogInfoFailure(String string);
    }
}

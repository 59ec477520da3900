/*
 * Fetches one page of another user's log list and reports it through OnLoadOtherLogListListener.
 * The caller supplies the page, the page size, the user whose logs are shown and an optional
 * project id, while the current user's id comes from LocalDataPackage. A successful response is
 * passed on together with its total count and its conditions value.
 */
package elredor.yingdongkeji.com.threeti.model;

import android.text.TextUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.newlog.NewLogItemBean;
import elredor.yingdongkeji.com.threeti.newlog.NewLogListBean;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.OtherLogListContract;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;

public class OtherLogListModel implements OtherLogListContract.Model {


    @Override
    public void getMyLogInfo(int page, int pagesize, String lookUserId,String projectId,OnLoadOtherLogListListener listener) {
        ApiService api= RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // lookUserId is sent together with the stored current user id, and a null or empty
        // projectId is replaced by the stored project id.
        Call<NewLogListBean> call=api.getFriendlogList(String.valueOf(page),String.valueOf(pagesize),lookUserId, LocalDataPackage.getInstance().getUserId(),TextUtils.isEmpty(projectId)?LocalDataPackage.getInstance().getProjectId():projectId);
        call.enqueue(new Callback<NewLogListBean>() {
            @Override
            public void onResponse(Call<NewLogListBean> call, Response<NewLogListBean> response) {
                // A missing body and a non-200 code both take the failure branch with the retry
                // message; only transport errors in onFailure get the network message.
                if (response.body() != null && response.body().getCode() == 200) {
                    // conditions and totalCount are forwarded unchanged, even when the page is
                    // empty.
                    int conditions=response.body().getConditions();
                    int allCount=response.body().getTotalCount();
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        // hasNext only means this page was non-empty; with an empty or absent
                        // list, data is passed as null.
                        listener.onGetOtherLogInfoSuccess(true,response.body().getData(),allCount,conditions);
                    }else {
                        listener.onGetOtherLogInfoSuccess(false,null,allCount,conditions);
                    }
                }else {
                    listener.onGetOtherLogInfoFailure("加载失败,请重试");
                }
            }

            @Override
            public void onFailure(Call<NewLogListBean> call, Throwable t) {

                listener.onGetOtherLogInfoFailure("无法连接到服务器，请检查手机网络设置");
            }
        });
    }


    /**
     * Callback contract for the list request; allCount and conditions are supplied on both success
     * paths.
     */
    public interface OnLoadOtherLogListListener{
        void onGetOtherLogInfoSuccess(boolean hasNext, List<NewLogItemBean> data,int allCount,int conditions);
        void onGetOtherLogInfoFailure(String string);
    }
}

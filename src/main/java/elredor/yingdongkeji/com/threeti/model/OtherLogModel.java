/*
 * Fetches a page of log entries for a given user, or for the current user when none is given, and
 * reports them through OnGetOtherLogInfoListener. getMyLogInfo only picks the user id and
 * delegates to getOthersLogInfo. That method builds the service, enqueues the request and maps
 * each response to exactly one listener call.
 */
package elredor.yingdongkeji.com.threeti.model;

import android.text.TextUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MyLogBean;
import elredor.yingdongkeji.com.threeti.contract.OtherLogContract;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;

public class OtherLogModel implements OtherLogContract.Model {


    @Override
    public void getMyLogInfo(int page,String userId,OnGetOtherLogInfoListener listener) {
        // TextUtils.isEmpty treats null and "" alike, so both fall back to the stored current user
        // id.
        if (!TextUtils.isEmpty(userId)) {
            getOthersLogInfo(page,userId, listener);
        } else {
            getOthersLogInfo(page, LocalDataPackage.getInstance().getUserId(), listener);

        }

    }


    /**
     * 微贸请求他人之日
     *
     * @param current
     */
    public void getOthersLogInfo(int current, String userId, OnGetOtherLogInfoListener listener) {
        // The project id is read from LocalDataPackage; this method takes no project parameter.
        String projectId = LocalDataPackage.getInstance().getProjectId();
        ApiService api = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // Fixed page size of 20, with the page number sent as a string.
        Call<MyLogBean> call = api.getFriendlogInfo(String.valueOf(current), "20", userId, projectId);
        call.enqueue(new Callback<MyLogBean>() {
            @Override
            public void onResponse(Call<MyLogBean> call, Response<MyLogBean> response) {
                // A null body and a non-200 code are folded into one check, and both report the
                // network message.
                if (response.body() == null || response.body().getCode()!=200) {
                    listener.onGetOtherLogInfoFailure("无法连接到服务器，请检查手机网络设置");
                    return;
                } else {
                    // conditions and totalCount are read before the data check, so an empty page
                    // still reports them.
                    int conditions = response.body().getConditions();
                    int totalCount = response.body().getTotalCount();
                    // hasNext follows non-emptiness only: a page of 20 and a page of 3 both give
                    // true, while an empty list gives false with null data.
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        listener.onGetOtherLogInfoSuccess(true, response.body().getData(), totalCount, conditions);
                    } else {
                        listener.onGetOtherLogInfoSuccess(false, null, totalCount, conditions);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyLogBean> call, Throwable t) {
                listener.onGetOtherLogInfoFailure("无法连接到服务器，请检查手机网络设置");
            }
        });
    }


    /**
     * Same shape as the list model's listener, but it carries MyLogBean.DataBean entries.
     */
    public interface OnGetOtherLogInfoListener{
        void onGetOtherLogInfoSuccess(boolean hasNext, List<MyLogBean.DataBean> data,int allCount,int conditions);
        void onGetOtherLogInfoFailure(String string);
    }
}

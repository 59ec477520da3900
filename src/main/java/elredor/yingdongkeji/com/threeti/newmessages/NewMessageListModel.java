/*
 * Fetches message notices through RequestMethods and reports the outcome to the caller's callback
 * as a result code. Only the id argument reaches getIndexNotice; the other three request arguments
 * are sent as null, and projectId, type and msgType are not used. The callback receives 1 with the
 * response data when the body's code is 200. Any other response gives 0 with an error message, and
 * a failed call gives -1 with the throwable's text.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Bean.response.NewIndexMessagesResponse;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;

public class NewMessageListModel implements NewMessageListContract.Model1 {
    @Override
    public void loadAllData(String projectId, String id, String type, String msgType, final OnMessageListCallBack callBack) {
        RequestMethods.getInstance().getIndexNotice(null, id, null, null, new Callback<NewIndexMessagesResponse>() {
            @Override
            public void onResponse(Call<NewIndexMessagesResponse> call, Response<NewIndexMessagesResponse> response) {
                if (response == null || response.body() == null || response.body().getCode() != 200) {
                    if (callBack != null) {
                        // body may be missing on HTTP errors
                        String errMsg = response != null && response.body() != null
                                ? "" + response.body().getMsg()
                                : response != null ? "" + response.message() : "";
                        callBack.loadDataResult(0, null, errMsg);
                    }
                    return;
                }
                if (callBack != null) {
                    callBack.loadDataResult(1, response.body().getData(), null);
                }
            }

            @Override
            public void onFailure(Call<NewIndexMessagesResponse> call, Throwable t) {
                if (callBack != null) {
                    callBack.loadDataResult(-1, null, t.toString());
                }
            }
        });
    }

    /**
     * NewMessageListPresenter implements this callback and passes each result unchanged to the
     * view.
     */
    public interface OnMessageListCallBack {
        void loadDataResult(int type, NewIndexMessagesResponse.DataBean data, String errMsg);
    }
}

/*
 * Starts a load through NewMessageListModel and registers itself as the model's callback, passing
 * each result unchanged to the view.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import com.blankj.utilcode.util.LogUtils;

import elredor.yingdongkeji.com.threeti.Bean.response.NewIndexMessagesResponse;

public class NewMessageListPresenter implements NewMessageListContract.Presenter, NewMessageListModel.OnMessageListCallBack {

    private NewMessageListContract.View view;
    private NewMessageListModel model;
    private int page = 1;

    public NewMessageListPresenter(NewMessageListContract.View view) {
        this.view = view;
        model = new NewMessageListModel();
    }

    @Override
    public void loadAllData(String projectId, String id, String type, String msgType) {
        LogUtils.i("加载数据：类型：" + type);
        // The type argument is only logged. The page counter, which stays 1 in this code, is sent
        // in its place as the string "1".
        model.loadAllData(projectId, id, "" + page, msgType, NewMessageListPresenter.this);
    }

    @Override
    public void loadDataResult(int type, NewIndexMessagesResponse.DataBean data, String errMsg) {
        view.loadDataResult(type, data, errMsg);
    }
}

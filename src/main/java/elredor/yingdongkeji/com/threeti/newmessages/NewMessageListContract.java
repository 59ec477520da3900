/*
 * Declares the three roles of the message-list screen: a model that fetches data, a view that
 * receives a result code, the data and error text, and a presenter that starts the load.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import elredor.yingdongkeji.com.threeti.Bean.response.NewIndexMessagesResponse;

public class NewMessageListContract {
    interface Model1 {
        void loadAllData(String projectId, String id, String type, String msgType, NewMessageListModel.OnMessageListCallBack callBack);
    }

    public interface View {
        void loadDataResult(int type, NewIndexMessagesResponse.DataBean data, String errMsg);
    }

    interface Presenter {
        void loadAllData(String projectId, String id, String type, String msgType);
    }
}

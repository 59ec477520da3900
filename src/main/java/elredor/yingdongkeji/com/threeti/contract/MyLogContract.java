/*
 * Contract for a paged log list: the presenter's refresh and load-more drive the model's page
 * fetch, and its listener results reach the view as success with a refresh flag or as a failure
 * message.
 */
package elredor.yingdongkeji.com.threeti.contract;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.MyLogBean;
import elredor.yingdongkeji.com.threeti.model.MyLogModel;

public interface MyLogContract {
    interface Model {
        void getMyLogInfo(int page, MyLogModel.OnGetMyLogInfoListener listener);
    }

    interface View {
        void onGetMyLogInfoSuccess(boolean isRefresh, List<MyLogBean.DataBean> dataBeanList);

        void onGetMyLogInfoFailure(String msg);
    }

    interface Presenter {
        void onLoadMore();

        void onRefresh();
    }
}

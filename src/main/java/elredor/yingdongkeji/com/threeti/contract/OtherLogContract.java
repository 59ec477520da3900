/*
 * Paged log contract keyed by a user id: the presenter's refresh and load-more take the id, the
 * model fetches that user's page, and view success also receives the two ints data and pages.
 */
package elredor.yingdongkeji.com.threeti.contract;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.MyLogBean;
import elredor.yingdongkeji.com.threeti.model.OtherLogModel;

public interface OtherLogContract {
    interface Model {
        void getMyLogInfo(int page, String userId, OtherLogModel.OnGetOtherLogInfoListener listener);
    }

    interface View {
        void onGetOtherLogInfoSuccess(boolean isRefresh, List<MyLogBean.DataBean> dataBeanList, int data, int pages);

        void onGetOtherLogInfoFailure(String msg);
    }

    interface Presenter {
        void onLoadMore(String userId);

        void onRefresh(String userId);
    }
}

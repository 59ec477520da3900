/*
 * Groups the Model, View and Presenter contracts for a paged log list. The Presenter's onRefresh
 * and onLoadMore take a page number, a type and an id, and the Model fetches that page through a
 * listener. The View then gets either the items with total count and page count, or a failure
 * message.
 */
package elredor.yingdongkeji.com.threeti.utils;

import java.util.List;

import elredor.yingdongkeji.com.threeti.model.OtherLogListModel;
import elredor.yingdongkeji.com.threeti.newlog.NewLogItemBean;

public interface OtherLogListContract {
    interface Model{
        void getMyLogInfo(int pageNumber, int pageSize, String selType, String id, OtherLogListModel.OnLoadOtherLogListListener listener);
    }
    interface View{
        void onGetOtherLogInfoSuccess(boolean isRefresh, List<NewLogItemBean> dataList, int totalNumber, int totalPage);
        void onGetOtherLogInfoFailure(String msg);
    }
    interface Presenter{
        void onRefresh(int pageNumber, String selType, String id);
        void onLoadMore(int pageNumber, String selType, String id);
    }
}

/*
 * Pages another user's log list within a project. It passes pageSize, lookUserId and projectId
 * through to OtherLogListModel, and returns the list together with totalPage and last to the view.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.model.OtherLogListModel;
import elredor.yingdongkeji.com.threeti.newlog.NewLogItemBean;
import elredor.yingdongkeji.com.threeti.utils.OtherLogListContract;

public class OtherLoglistPresenter implements OtherLogListContract.Presenter, OtherLogListModel.OnLoadOtherLogListListener {

    private OtherLogListContract.View view;
    private OtherLogListModel model;
    private int page;
    private int pageSize;


    private List<NewLogItemBean> beanList;

    public OtherLoglistPresenter(OtherLogListContract.View view) {
        this.view = view;
        this.model = new OtherLogListModel();
    }


    @Override
    public void onRefresh(int pageSize, String lookUserId, String projectId) {
        // Resets the paging state; pageSize is passed to the model on each call rather than being
        // kept.
        page = 1;
        beanList = new ArrayList<>();
        model.getMyLogInfo(page, pageSize, lookUserId, projectId, this);
    }

    @Override
    public void onLoadMore(int pageSize, String lookUserId, String projectId) {
        page++;
        model.getMyLogInfo(page, pageSize, lookUserId, projectId, this);
    }


    @Override
    public void onGetOtherLogInfoSuccess(boolean isRefresh, List<NewLogItemBean> beans, int totalPage, int last) {
        if (isRefresh) {
            // beanList only exists after onRefresh, and only refresh results are stored in it.
            beanList.addAll(beans);
        }

        //日志已经刷完 日志列表对象为空
        if (page > 1 && (beans == null || beans.size() <= 0)) {
            ToastUtils.showShort("没有更多日志了");
            page -= 1;
        }
        view.onGetOtherLogInfoSuccess(isRefresh, beanList, totalPage, last);
    }

    @Override
    public void onGetOtherLogInfoFailure(String message) {
        // A failed load-more undoes its increment: if page 4 fails, page goes back to 3, so the
        // next onLoadMore tries 4 again. Page 1 is left unchanged.
        if (page > 1) {
            page -= 1;
        }
        view.onGetOtherLogInfoFailure(message);
    }
}

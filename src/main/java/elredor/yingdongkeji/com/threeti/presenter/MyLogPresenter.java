/*
 * Pages the user's own log entries. onRefresh restarts at page 1 with a fresh list, onLoadMore
 * asks the model for the next page, and the results come back through the listener methods, which
 * pass them on to the view.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.MyLogBean;
import elredor.yingdongkeji.com.threeti.contract.MyLogContract;
import elredor.yingdongkeji.com.threeti.model.MyLogModel;

public class MyLogPresenter implements MyLogContract.Presenter, MyLogModel.OnGetMyLogInfoListener {

    private MyLogContract.Model model;
    private MyLogContract.View view;
    private int page;

    private List<MyLogBean.DataBean> beanList;

    public MyLogPresenter(MyLogContract.View view) {
        this.view = view;
        this.model = new MyLogModel();
    }

    @Override
    public void onGetMyLogInfoSuccess(boolean isRefresh, List<MyLogBean.DataBean> beans) {
        // beanList is created by onRefresh, so onRefresh must have run before a refresh result
        // arrives. Only refresh results are added. A non-refresh result above page 1 shows a toast
        // and steps page back by one.
        if (isRefresh) {
            beanList.addAll(beans);
        }
        if (page > 1 && !isRefresh) {
            ToastUtils.showShort("没有更多日志了");
            page -= 1;
        }
        view.onGetMyLogInfoSuccess(isRefresh, beanList);
    }

    @Override
    public void onGetMyLogInfoFailure(String message) {
        view.onGetMyLogInfoFailure(message);
    }

    @Override
    public void onRefresh() {
        page = 1;
        beanList = new ArrayList<>();
        model.getMyLogInfo(page, this);
    }

    @Override
    public void onLoadMore() {
        page++;
        model.getMyLogInfo(page, this);
    }
}

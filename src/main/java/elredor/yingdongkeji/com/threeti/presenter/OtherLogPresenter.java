/*
 * Pages the log entries of a given user for the view, keeping the page counter and the list of
 * refreshed entries. Each success also passes totalNums and today to the view unchanged.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.MyLogBean;
import elredor.yingdongkeji.com.threeti.contract.OtherLogContract;
import elredor.yingdongkeji.com.threeti.model.OtherLogModel;

public class OtherLogPresenter implements OtherLogContract.Presenter, OtherLogModel.OnGetOtherLogInfoListener {

    private OtherLogContract.Model model;
    private OtherLogContract.View  view;
    private int page;


    private List<MyLogBean.DataBean> beanList;

    public OtherLogPresenter(OtherLogContract.View view) {
        this.view = view;
        this.model = new OtherLogModel();
    }


    @Override
    public void onRefresh(String userId) {
        page = 1;
        beanList = new ArrayList<>();
        // An empty userId is passed on as null, so the model never receives an empty string.
        if (!TextUtils.isEmpty(userId)) {
            model.getMyLogInfo(page, userId, this);
        } else {
            model.getMyLogInfo(page, null, this);
        }
    }

    @Override
    public void onLoadMore(String userId) {
        page++;
        if (!TextUtils.isEmpty(userId)) {
            model.getMyLogInfo(page, userId, this);
        } else {
            model.getMyLogInfo(page, null, this);
        }
    }

    @Override
    public void onGetOtherLogInfoSuccess(boolean isRefresh, List<MyLogBean.DataBean> beans, int totalNums, int today) {
        // Only refresh results go into beanList, which onRefresh must already have created. An
        // empty or null page above 1 steps page back, so if page 3 comes back empty, the next
        // onLoadMore asks for page 3 again.
        if (isRefresh) {
            beanList.addAll(beans);
        }
        if (page > 1 && (beans == null || beans.size() <= 0)) {
            //没有更多日志了
            ToastUtils.showShort("没有更多日志了");
            page -= 1;
        }
        view.onGetOtherLogInfoSuccess(isRefresh, beanList, totalNums, today);
    }

    @Override
    public void onGetOtherLogInfoFailure(String message) {
        view.onGetOtherLogInfoFailure(message);
    }
}

package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.List;

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Activity.MylogDetailActivity;
import elredor.yingdongkeji.com.threeti.Activity.OtherPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.Activity.OthersLogListActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MyLogBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.loading.VaryViewHelper;
import elredor.yingdongkeji.com.threeti.adapter.MyLogHorizontalRecycleAdapter;
import elredor.yingdongkeji.com.threeti.adapter.MyLogRecycleAdapter;
import elredor.yingdongkeji.com.threeti.contract.OtherLogContract;
import elredor.yingdongkeji.com.threeti.presenter.OtherLogPresenter;
import elredor.yingdongkeji.com.threeti.project.NewPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;

/**
 * 其它日志
 */

public class OthersLogFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener,
        MyLogHorizontalRecycleAdapter.OnHorizontalItemClickListener, OtherLogContract.View, MyLogRecycleAdapter.OnViewCLickCallBack {
    /**
     * Set in onCreateView and released in onDestroyView. Unbinding nulls recycler and refresh, so
     * callbacks that arrive later check refresh for null.
     */
    Unbinder unbinder;
    @BindView(R.id.log_my_log_recycle)
    RecyclerView recycler;
    @BindView(R.id.log_my_log_refresh)
    SmartRefreshLayout refresh;
    private OtherLogContract.Presenter presenter;
    private MyLogRecycleAdapter adapter;

    private VaryViewHelper helper;
    /**
     * Holds the list from the last successful load. Each success replaces it rather than
     * appending, and every click handler indexes into it by adapter position.
     */
    private List<MyLogBean.DataBean> beanList;
    private UserUtils userUtils;
    private String mUserId;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Index of the first log marked "unlook", written by getUnreadLogPosition.
     */
    private int unReadPosition;
    /**
     * True from onResume until onDestroyView; refreshList scrolls only while it is set.
     */
    private boolean isShow = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_log_my_log, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        helper = new VaryViewHelper(refresh);
        adapter = new MyLogRecycleAdapter(getActivity(), 1, this, this);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(adapter);
        presenter = new OtherLogPresenter(this);
        // This triggers onRefresh, which calls the presenter, so the presenter must be created
        // before this line.
        refresh.autoRefresh();
        userUtils = new UserUtils();
        mUserId = LocalDataPackage.getInstance().getUserId();
        // Events on this tag carry the Integer position of a log. If the cast or lookup throws,
        // the whole list is reloaded instead.
        RxBus.getInstance().register("logrefresh_refreshlookuser").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                try {
                    refreshUnreadFromDetails(o);
                } catch (Exception e) {
                    if (refresh != null) {
                        refresh.autoRefresh();
                    }
                    LogUtils.e(e.toString());
                }
            }
        });
        // Any event on this tag reloads the list; the payload is ignored.
        RxBus.getInstance().register("projectFile").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (refresh != null) {
                    refresh.autoRefresh();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
    }

    /**
     * Scrolls to the first unread log only while the view is shown and the list is non-empty.
     * Errors are logged, not thrown.
     */
    public void refreshList() {
        if (isShow && adapter != null && beanList != null && beanList.size() > 0) {
            try {
                getUnreadLogPosition();
            } catch (Exception E) {
                LogUtils.e(E.toString());
            }
        }
    }

    public void refreshData() {
        if (refresh != null) {
            refresh.autoRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        isShow = false;
        // Drops both tags subscribed in onActivityCreated.
        RxBus.getInstance().unregister("logrefresh_refreshlookuser");
        RxBus.getInstance().unregister("projectFile");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.onRefresh(null);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.onLoadMore(null);
    }

    /**
     * groupId indexes beanList, and childId indexes that log's resource list.
     */
    @Override
    public void onHorizontalItemClick(int groupId, int childId) {
        String mCreatorNmae = userUtils.setUserName(beanList.get(groupId).getOrgName(),
                beanList.get(groupId).getDepartmentName(),
                beanList.get(groupId).getUserName());
        Bundle bundle = new Bundle();
        bundle.putSerializable("logInfo", (Serializable) beanList.get(groupId).getResourceList().get(childId));
        bundle.putString("creeator", mCreatorNmae);
        bundle.putString("projectId", beanList.get(groupId).getProjectId());
        bundle.putString("myorother", "otherlog");
        bundle.putString("resourcedetail_fromwhere", "diary");
        Intent intent = new Intent(getActivity(), LogdatailsImagesActivity.class);
        intent.putExtra("logfileinfo", bundle);
        startActivity(intent);
    }

    @Override
    public void onGetOtherLogInfoSuccess(boolean hasNewData, List<MyLogBean.DataBean> data, int totalNums, int unreadNum) {
        if (refresh != null) {
            refresh.finishLoadMore();
            refresh.finishRefresh();
        }
        this.beanList = data;
        if (beanList != null && beanList.size() > 0) {
            if (helper != null) {
                helper.showDataView();
            }
            adapter.upData(data);
        } else {
            if (helper != null) {
                helper.showEmptyView("暂无他人分享给您日志", R.drawable.ic_log_empty, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (refresh != null) {
                            refresh.autoRefresh();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onGetOtherLogInfoFailure(String error) {
        ToastUtils.showShort(error);
        refresh.finishLoadMore();
        refresh.finishRefresh();
        if (helper != null) {
            // Tapping the empty view switches back to the data view before reloading.
            helper.showEmptyView("暂无他人分享给您日志", R.drawable.ic_log_empty, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helper.showDataView();
                    if (refresh != null) {
                        refresh.autoRefresh();
                    }
                }
            });
        }
    }

    @Override
    public void onAvatorClick(int position) {
        if (beanList != null && beanList.size() > 0) {
            if (getActivity() != null && beanList != null && beanList.get(position) != null && !TextUtils.isEmpty(beanList.get(position).getUserId())) {
                if (TextUtils.equals(beanList.get(position).getUserId().toUpperCase(), LocalDataPackage.getInstance().getUserId())) {
                    Intent mIntent = new Intent(getActivity(), NewPersonInfoActivity.class);
                    mIntent.putExtra("projectId", beanList.get(position).getProjectId());
                    mIntent.putExtra("fromWhere", "projectSetting");
                    startActivity(mIntent);
                } else {
                    OtherPersonInfoActivity.startAction(getActivity(), "", beanList.get(position).getUserId().toLowerCase());
                }
            }
        }
    }

    @Override
    public void onmTopViewClick(int position) {
        // createPerson is passed as the person whose logs are listed.
        if (beanList != null && beanList.size() > 0) {
            OthersLogListActivity.startAction(getActivity(), beanList.get(position).getCreatePerson(),
                    userUtils.setUserName(beanList.get(position).getOrgName(),
                            beanList.get(position).getDepartmentName(),
                            beanList.get(position).getUserName()), null);
        }
    }

    @Override
    public void onmItemClick(int position) {
        if (beanList != null && beanList.size() > 0) {
            String mCreatorNmae = userUtils.setUserName(beanList.get(position).getOrgName(),
                    beanList.get(position).getDepartmentName(),
                    beanList.get(position).getUserName());
            // The list position is passed to the detail screen. refreshUnreadFromDetails expects a
            // position in the range of beanList.
            MylogDetailActivity.startAction(getActivity(), mCreatorNmae, beanList.get(position).getDiaryId(),
                    "otherlog", beanList.get(position).getProjectId(), position);
        }
    }


    //滚到到第一个未读
    private void getUnreadLogPosition() {
        // Stops at the first match. If no log is "unlook", unReadPosition keeps its old value and
        // nothing scrolls.
        for (int i = 0; i < beanList.size(); i++) {
            MyLogBean.DataBean bean = beanList.get(i);
            if (bean != null) {
                if (TextUtils.equals("unlook", bean.getLookORunlook())) {
                    unReadPosition = i;
                    if (recycler != null && linearLayoutManager != null) {
                        // Offset 0 puts the unread item at the top edge of the list.
                        linearLayoutManager.scrollToPositionWithOffset(i, 0);
                    }
                    break;
                }
            }
        }
    }

    /**
     * o must be an Integer. A failed cast or a null unboxing propagates to the RxBus subscriber,
     * which then reloads the list. Out-of-range positions are ignored.
     */
    private void refreshUnreadFromDetails(Object o) {
        if (adapter != null && beanList != null && beanList.size() > 0) {
            Integer position = (Integer) o;
            if (position >= 0 && position < beanList.size()) {
                MyLogBean.DataBean bean = beanList.get(position);
                bean.setLookORunlook("look");
                List<LogLookUserListBean> lookUserList = bean.getLookUserList();
                if (lookUserList != null) {
                    for (LogLookUserListBean lookbean : lookUserList) {
                        // Only the current user's entry in the viewer list is marked "look".
                        if (TextUtils.equals(mUserId, lookbean.getUserId())) {
                            lookbean.setOperationStatus("look");
                        }
                    }
                    bean.setLookUserList(lookUserList);
                }
                // Rebinds just this row, so the scroll position is kept.
                adapter.notifyItemChanged(position);
            }
        }
    }
}

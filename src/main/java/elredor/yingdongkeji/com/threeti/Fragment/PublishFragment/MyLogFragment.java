/*
 * Shows the current user's own logs in a list that supports pull-to-refresh and load-more. Loading
 * is delegated to MyLogPresenter, which reports back through onGetMyLogInfoSuccess or
 * onGetMyLogInfoFailure. onActivityCreated builds the helper, adapter and presenter, starts an
 * automatic refresh and subscribes to three RxBus tags that each trigger another refresh.
 * onDestroyView unregisters those tags. beanList holds the last result and is shared by the click
 * handlers, which open either a single resource's detail screen or the whole log's detail screen.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Activity.MylogDetailActivity;
import elredor.yingdongkeji.com.threeti.Bean.MyLogBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.loading.VaryViewHelper;
import elredor.yingdongkeji.com.threeti.adapter.MyLogHorizontalRecycleAdapter;
import elredor.yingdongkeji.com.threeti.adapter.MyLogRecycleAdapter;
import elredor.yingdongkeji.com.threeti.contract.MyLogContract;
import elredor.yingdongkeji.com.threeti.presenter.MyLogPresenter;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;

/**
 * Describe: 日志首页---我的日志
 */
public class MyLogFragment extends Fragment implements MyLogContract.View, OnRefreshListener,
        OnLoadMoreListener, MyLogHorizontalRecycleAdapter.OnHorizontalItemClickListener,
        MyLogRecycleAdapter.OnViewCLickCallBack {

    @BindView(R.id.log_my_log_recycle)
    RecyclerView recycler;
    @BindView(R.id.log_my_log_refresh)
    SmartRefreshLayout refresh;

    private MyLogRecycleAdapter adapter;
    Unbinder unbinder;
    public MyLogContract.Presenter presenter;
    private List<MyLogBean.DataBean> beanList;
    private String mproectId;
    private String mUserId;
    private List<LogResourceBean> resourceList;
    private UserUtils userUtils;
    private VaryViewHelper helper;

    private int PAGE = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_log_my_log, container, false);
        // The returned Unbinder is kept so onDestroyView can release these view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userUtils = new UserUtils();
        // The helper swaps the refresh layout's content between the data view and an empty-state
        // view.
        helper = new VaryViewHelper(refresh);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // This fragment is passed as both listener arguments, so item and horizontal-image clicks
        // both come back here.
        adapter = new MyLogRecycleAdapter(getContext(), 0, this, this);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
        presenter = new MyLogPresenter(this);
        // The presenter must exist before this line, since the refresh callback calls
        // presenter.onRefresh.
        refresh.autoRefresh();//自动刷新
        //注册rxbus
        RxBus.getInstance().register("logrefreshfromdetails_addlookuser")
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        refreshData();
                    }
                });
        RxBus.getInstance().register("logrefresh_refreshRename")
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        refreshData();
                    }
                });
        RxBus.getInstance().register("projectFile")
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        refreshData();
                    }
                });
    }

    @Override
    public void onHorizontalItemClick(int groupId, int childId) {
        // Loads every resource of the tapped log into the shared image list before opening one of
        // them, so the next screen can reach its neighbours.
        ImageResourceList.getInstance().addUrl(beanList.get(groupId).getResourceList());//把当前一条所有的图片资源都放进来
        StringBuffer buffer = new StringBuffer();
        buffer.append(userUtils.setUserName(beanList.get(groupId).getOrgName(),
                beanList.get(groupId).getDepartmentName(), beanList.get(groupId).getUserName()));
        String mCreatorNmae = buffer.toString();
        Bundle bundle = new Bundle();
        // The chosen resource is cast to Serializable, so its class must implement it or this line
        // throws ClassCastException.
        bundle.putSerializable("logInfo", (Serializable) beanList.get(groupId).getResourceList().get(childId));
        bundle.putString("creeator", mCreatorNmae);//创建者名字(图片)
        bundle.putString("projectId", beanList.get(groupId).getProjectId());//项目ID
        bundle.putString("myorother", "mylog");//判断是我的日志还是他人的日志
        bundle.putString("resourcedetail_fromwhere", "diary");//判断是从日志模块还是项目模块进来的
        Intent intent = new Intent(getContext(), LogdatailsImagesActivity.class);
        // The bundle is nested under a single extra, so the receiving activity must read
        // "logfileinfo" first and then these keys.
        intent.putExtra("logfileinfo", bundle);
        startActivity(intent);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.onRefresh();
    }

    /**
     * refresh is null after unbind, so bus events that arrive once the view is gone are ignored
     * here.
     */
    public void refreshData() {
        if (refresh != null) {
            refresh.autoRefresh();//自动刷新
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.onLoadMore();
    }

    @Override
    public void onGetMyLogInfoSuccess(boolean hasNewData, List<MyLogBean.DataBean> data) {
        // Returns early if the view has already been torn down, because a late presenter reply
        // would otherwise touch null views.
        if (refresh == null) {
            return;
        }
        // Both the load-more and refresh animations are stopped, because either one may have
        // started this load.
        refresh.finishLoadMore();
        refresh.finishRefresh();

        // The whole result replaces beanList, so the click handlers index into the list that was
        // shown last; data must be non-null for the size check.
        beanList = data;
        // An empty result shows the placeholder, whose tap starts a new refresh; the adapter keeps
        // its previous rows in this case.
        if (beanList.size() <= 0) {
            if (helper != null) {
                helper.showEmptyView("暂无我的日志", "可以编辑日志分享给项目好友喽！", R.drawable.ic_log_empty,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                refreshData();
                            }
                        });
            }
        } else {
            if (helper != null) {
                helper.showDataView();
            }
            adapter.upData(data);
        }

    }

    @Override
    public void onGetMyLogInfoFailure(String error) {
        // On failure beanList and the adapter are left unchanged, so the old list stays on screen.
        ToastUtils.showShort(error);
        if (refresh != null) {
            refresh.finishLoadMore();
            refresh.finishRefresh();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets refresh and recycler to null, which the null checks in refreshData and
        // the presenter callbacks depend on.
        unbinder.unbind();

        RxBus.getInstance().unregister("logrefreshfromdetails_addlookuser");
        RxBus.getInstance().unregister("logrefresh_refreshRename");
        RxBus.getInstance().unregister("projectFile");
    }

    @Override
    public void onAvatorClick(int position) {

    }

    @Override
    public void onmItemClick(int position) {
        // Ignores taps before any data has loaded; the position is assumed to lie within beanList.
        if (beanList!=null&&beanList.size()>0){
            String mCreatorNmae = userUtils.setUserName(beanList.get(position).getOrgName(),
                    beanList.get(position).getDepartmentName(), beanList.get(position).getUserName());
            MylogDetailActivity.
                    startAction(getActivity(),mCreatorNmae,beanList.get(position).getDiaryId(),"mylog",beanList.get(position).getProjectId());
        }

    }

    @Override
    public void onmTopViewClick(int position) {

    }

    List<MyLogBean.DataBean> mData = new ArrayList<>();


}

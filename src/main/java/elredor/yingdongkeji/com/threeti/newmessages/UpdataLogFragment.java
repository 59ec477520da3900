/*
 * Shows the project update log messages in a pull-to-refresh list. Each load first renders the
 * JSON cached under a fixed key, then asks NewMessageListPresenter for fresh data. The presenter
 * reports back through loadDataResult, which caches the result and renders it. Unread and read
 * lists are merged by NewMsgUtils before they reach NewMessageListAdapter. Tapping an item opens
 * NewMsgDetailsActivity for a result, and the list reloads when that screen returns result code
 * 10101. ButterKnife binds the views in onCreateView and unbinds them in onDestroyView, and the
 * cache helper is also created in onCreateView, so onActivityCreated and every later load rely on
 * that order.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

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

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.response.NewIndexMessagesResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.loading.VaryViewHelper;
import elredor.yingdongkeji.com.threeti.utils.DividerListItemDecoration;
import elredor.yingdongkeji.com.threeti.utils.SQLiteCacheHelp;

public class UpdataLogFragment extends Fragment implements NewMessageListAdapter.OnBtnClickCallBack, OnRefreshListener, NewMessageListContract.View{
    @BindView(R.id.updataLogList_recycle)
    RecyclerView mListRv;

    @BindView(R.id.updataLog_refresh)
    SmartRefreshLayout mRefresh;

    /**
     * Public, and only ever set to true in this class, after a detail screen reports a change; it
     * is never reset here.
     */
    public boolean isNeedFresh=false;
    private NewMessageListAdapter mChangeEventListAdapter;
    private NewMsgUtils newMsgUtils;
    private NewMessageListPresenter presenter;
    Unbinder unbinder;
    /**
     * Passed on to the detail screen. It comes from the "level" argument and defaults to 6 when
     * that key is absent; it stays 0 when the fragment has no arguments at all.
     */
    private int level;
    private VaryViewHelper helper;
    private SQLiteCacheHelp cacheHelp;
    /**
     * Becomes true only after onActivityCreated has wired the list and started its first load.
     */
    public boolean hasCreated = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_updatalog_list, null, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Created here, before onActivityCreated runs, because loadMsgList reads the cache through
        // it.
        cacheHelp=new SQLiteCacheHelp(getContext());
        return rootView;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null){
            level = bundle.getInt("level",6);
        }


        // Wraps the refresh layout so it can switch between the data view and the empty view.
        helper=new VaryViewHelper(mRefresh);
        mListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mChangeEventListAdapter=new NewMessageListAdapter(getContext(),this);
        mListRv.addItemDecoration(new DividerListItemDecoration(getContext(), LinearLayoutManager.VERTICAL, R.drawable.rv_divider_line));
        mListRv.setAdapter(mChangeEventListAdapter);
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(this);
        newMsgUtils=new NewMsgUtils();
        presenter=new NewMessageListPresenter(this);
        // The presenter must exist before this call; otherwise only the cache would be read and no
        // request sent.
        loadMsgList();
        hasCreated = true;

    }

    public boolean isHasCreated() {
        return hasCreated;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onChildBtnClick(View view, int position,TBAdvert tbAdvert) {

    }

    @Override
    public void onmItemClick(int position,TBAdvert tbAdvert) {
        if (tbAdvert != null) {
            Intent intent = new Intent(getActivity(),NewMsgDetailsActivity.class);
            intent.putExtra("noticeId",tbAdvert.getId());
            intent.putExtra("type",tbAdvert.getStyle());
            intent.putExtra("level",level);
            // Request code 1000 is what onActivityResult checks for.
            startActivityForResult(intent,1000);

        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadMsgList();
    }

    @Override
    public void loadDataResult(int type, NewIndexMessagesResponse.DataBean dataBean, String errorMsg) {
        // The null check covers results that arrive after onDestroyView has unbound the views and
        // set this field to null.
        if (mRefresh != null)
        mRefresh.finishRefresh();
        // Only type 1 is handled. Any other type just stops the refresh indicator and leaves the
        // list as it was; errorMsg is never shown.
        if (type==1) {
            if (dataBean!=null) {
                // Overwrites the cached copy so the next loadMsgList can show this data at once. A
                // load from the cache also passes through here and rewrites the same JSON.
                cacheHelp.writable().insert("事件变更列表的存储url", JSON.toJSONString(dataBean)).commit();
                helper.showDataView();
                // Unread entries go first and read entries second; a null merged list leaves the
                // adapter's current items unchanged.
                List<TBAdvert> list = newMsgUtils.getMoreListFrom2List(dataBean.getProjectUpdateLogUnReadList(), dataBean.getProjectUpdateLogReadList());
                if (list!=null) {
                    mChangeEventListAdapter.setmList(list);
                }
            }else {
                // A null bean shows the empty view, and tapping it runs the full
                // cache-then-network load again.
                helper.showEmptyView("暂无事件变更消息", R.drawable.ic_log_empty, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadMsgList();
                    }
                });
            }
        }
    }

    public void loadMsgList() {
        // Cached data is rendered synchronously before the network request, so the list is not
        // blank while it waits.
        String data = cacheHelp.readable().query("事件变更列表的存储url");
        if (!TextUtils.isEmpty(data)) {
            NewIndexMessagesResponse.DataBean dataBean = JSON.parseObject(data, NewIndexMessagesResponse.DataBean.class);
            loadDataResult(1,dataBean,"");
        }
        // Project and user ids are read from the LocalDataPackage singleton at call time, so a
        // project switch changes what the next load fetches.
        if (presenter != null)
            presenter.loadAllData(LocalDataPackage.getInstance().getProjectId(), LocalDataPackage.getInstance().getUserId(), "1",null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this pair, request 1000 from an item tap and result 10101 from the detail screen,
        // triggers a reload.
        if (requestCode==1000&&resultCode==10101){
            LogUtils.i("回调刷洗："+requestCode);
            loadMsgList();
            isNeedFresh=true;
        }
    }
}

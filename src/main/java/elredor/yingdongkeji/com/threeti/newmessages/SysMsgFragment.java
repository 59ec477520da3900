/*
 * Lists the system "version" messages for the current project. onActivityCreated reads level, sets
 * up the list and the pull-to-refresh, creates the presenter and starts the first load. Results
 * come back to loadDataResult, where type 1 combines the unread and read lists through
 * NewMsgUtils, or shows an empty view with a retry tap when no data arrives. Tapping a row opens
 * NewMsgDetailsActivity with request code 1000. A 10101 result reloads the list and sets the
 * public isNeedFresh flag for the host to read.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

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

/**
 * 系统消息Fragment
 */
public class SysMsgFragment extends Fragment implements NewMessageListAdapter.OnBtnClickCallBack,
        OnRefreshListener, NewMessageListContract.View {

    @BindView(R.id.sysMsgList_recycle)
    RecyclerView mListRv;
    @BindView(R.id.sysMsgList_refresh)
    SmartRefreshLayout mRefresh;
    /**
     * Kept so onDestroyView can release the bound views.
     */
    Unbinder unbinder;

    /**
     * 加载汇总数据相关
     */
    private NewMessageListAdapter mSysMsgListAdapter;
    private NewMessageListPresenter presenter;
    /**
     * 加载汇总数据相关结束
     */

    /**
     * 登录用户在该项目中的权限
     */
    private int level;

    private VaryViewHelper helper;

    private NewMsgUtils newMsgUtils;

    /**
     * 用于判断详情页是否点击进行过确认操作，若进行过更改执行刷洗
     */
    public boolean isNeedFresh = false;
    /**
     * 用于判断该fragment是否加载完成
     */
    public boolean hasCreated = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sysmsg_list, null, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Defaults to 6 when the key is missing; with no arguments at all, level stays 0.
            level = arguments.getInt("level", 6);
        }
        // Wraps the refresh layout so it can swap between the list and an empty view.
        helper = new VaryViewHelper(mRefresh);
        mListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mSysMsgListAdapter = new NewMessageListAdapter(getContext(), this);
        mListRv.addItemDecoration(new DividerListItemDecoration(getContext(), 1, R.drawable.rv_divider_line));
        mListRv.setAdapter(mSysMsgListAdapter);
        // The whole list comes in one load, so only pull-to-refresh is offered.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(this);

        newMsgUtils = new NewMsgUtils();

        // Must exist before loadMsgList, which does nothing while presenter is null.
        presenter = new NewMessageListPresenter(this);

        loadMsgList();
        hasCreated = true;
    }

    public boolean isHasCreated() {
        return hasCreated;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null, which is why loadDataResult checks mRefresh for null.
        unbinder.unbind();
    }

    /**
     * 未读消息按钮点击
     * @param view
     * @param position
     * @param data
     */
    @Override
    public void onChildBtnClick(View view, int position, TBAdvert data) {

    }

    /**
     * 已读未读item点击跳转
     * @param position
     * @param data
     */
    @Override
    public void onmItemClick(int position, TBAdvert data) {
        if (data != null) {
            Intent intent = new Intent(getActivity(), NewMsgDetailsActivity.class);
            intent.putExtra("noticeId", data.getId());
            intent.putExtra("type", data.getStyle());
            intent.putExtra("level", level);
            // The fragment's own startActivityForResult sends the result to this fragment's
            // onActivityResult.
            startActivityForResult(intent,1000);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadMsgList();
    }

    @Override
    public void loadDataResult(int type, NewIndexMessagesResponse.DataBean data, String errMsg) {
        // Stops the refresh animation for every result type before checking the data.
        if(mRefresh != null){
            mRefresh.finishRefresh();
        }
        // Only type 1 results change the list; any other type only stops the refresh.
        if (type == 1) {
            if (data != null) {
                if(helper != null ){
                    helper.showDataView();
                }
                // Combines the unread and read version lists into one; a null result leaves the
                // current rows unchanged.
                List<TBAdvert> versionList = newMsgUtils.getMoreListFrom2List(data.getVersionUnRead(), data.getVersionRead());
                if (versionList != null) {
                    mSysMsgListAdapter.setmList(versionList);
                }

            } else {
                if(helper != null ){
                    // The retry tap on the empty view runs the same load as a pull-to-refresh.
                    helper.showEmptyView("暂无智能推荐消息", R.drawable.ic_log_empty, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadMsgList();
                        }
                    });
                }
            }

        }
    }

    /**
     * 加载所有数据
     */
    public void loadMsgList() {
        if (presenter != null) {
            // Always requests for the project and user currently held in LocalDataPackage.
            presenter.loadAllData(LocalDataPackage.getInstance().getProjectId(), LocalDataPackage.getInstance().getUserId(), "1", null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理回调是否需要刷洗新消息列表
        if(requestCode ==  1000 &&resultCode == 10101){
            LogUtils.i("回调刷洗：" + requestCode);
            loadMsgList();
            //需要刷新，存储状态
            isNeedFresh = true;
        }
    }
}

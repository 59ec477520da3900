/*
 * Shows the project's notice list, refreshed by pull-down and drawn first from a local cache.
 * onActivityCreated wires the list, adapter and presenter and then calls loadMsgList. loadMsgList
 * renders any cached JSON at once and asks the presenter for fresh data. Both paths end in
 * loadDataResult, which writes successful results back to the cache and fills the adapter, or else
 * shows an empty view whose click retries. Screens opened from a row use request code 1000, and a
 * 10101 result reloads the list.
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

/**
 * 公告列表
 */
public class NoticeListFragment extends Fragment
    implements OnRefreshListener, NewMessageListAdapter.OnBtnClickCallBack, NewMessageListContract.View {

  /**
   * Public and never cleared here; set once a child screen returned a change.
   */
  public boolean isNeedFresh;
  @BindView(R.id.noticeList_recycle) RecyclerView mListRv;
  @BindView(R.id.noticeList_refresh) SmartRefreshLayout mRefresh;
  Unbinder unbinder;
  private VaryViewHelper helper;
  private NewMsgUtils newMsgUtils;
  private NewMessageListAdapter newMessageListAdapter;
  private NewMessageListPresenter presenter;
  private SQLiteCacheHelp cacheHelp;
  /**
   * Level passed to every screen this fragment opens; 6 when the arguments lack the key, 0 when
   * there are no arguments.
   */
  private int level;
  public boolean hasCreated = false;

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    View inflate = inflater.inflate(R.layout.fragment_notice_list, container, false);
    unbinder = ButterKnife.bind(this, inflate);
    cacheHelp = new SQLiteCacheHelp(getContext());
    return inflate;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Bundle arguments = getArguments();
    if (arguments != null) {
      level = arguments.getInt("level", 6);
    }

    helper = new VaryViewHelper(mRefresh);

    mRefresh.setOnRefreshListener(this);
    mRefresh.setEnableLoadMore(false);
    mListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
    newMessageListAdapter = new NewMessageListAdapter(getActivity(), this);

    mListRv.addItemDecoration(
        new DividerListItemDecoration(getActivity(), 1,
            R.drawable.rv_divider_line));

    mListRv.setAdapter(newMessageListAdapter);

    newMsgUtils = new NewMsgUtils();

    presenter = new NewMessageListPresenter(this);

    loadMsgList();

    // Set only after setup completes, so a true isHasCreated means the adapter and presenter
    // exist.
    hasCreated = true;
  }

  public boolean isHasCreated() {
    return hasCreated;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    loadMsgList();
  }

  /**
   * Only the avatar inside a row is handled: it opens the creator's message list for that notice's
   * style.
   */
  @Override public void onChildBtnClick(View view, int position, TBAdvert data) {
    switch (view.getId()) {
      case R.id.item_newMsg_avatar:
        if (data != null) {
          Intent intent = new Intent(getContext(), OtherMessageListActivity.class);
          intent.putExtra("type", data.getStyle());
          intent.putExtra("createPersonId", data.getCreatePerson());
          intent.putExtra("level", level);
          startActivityForResult(intent, 1000);
        }
        break;
    }
  }

  @Override public void onmItemClick(int position, TBAdvert data) {
    if (data != null) {
      Intent intent = new Intent(getContext(), NewMsgDetailsActivity.class);
      intent.putExtra("noticeId", data.getId());
      intent.putExtra("type", data.getStyle());
      intent.putExtra("level", level);
      startActivityForResult(intent, 1000);
    }
  }

  public void loadMsgList() {
    // The cache key is a fixed string, so a single cached notice list is kept whatever the project
    // or user.
    String data = cacheHelp.readable().query("通知列表的存储Url");
    if (!TextUtils.isEmpty(data)) {
      NewIndexMessagesResponse.DataBean dataBean =
          JSON.parseObject(data, NewIndexMessagesResponse.DataBean.class);
      // Cached data goes through the same path as a successful result, so the list is shown
      // without waiting for the presenter.
      loadDataResult(1, dataBean, "");
    }
    // presenter is null before onActivityCreated has run, and then only the cache is shown.
    if (presenter != null) {
      presenter.loadAllData(LocalDataPackage.getInstance().getProjectId(),
          LocalDataPackage.getInstance().getUserId(), "1", null);
    }
  }

  @Override
  public void loadDataResult(int type, NewIndexMessagesResponse.DataBean data, String errMsg) {
    // mRefresh is null after unbind clears the bindings, so a result arriving after the view is
    // destroyed skips the refresh indicator.
    if (mRefresh != null) {
      mRefresh.finishRefresh();
    }
    if (type == 1) {
      if (data != null) {
        // Every successful result overwrites the cache, including the data just read from it.
        cacheHelp.writable().insert("通知列表的存储Url", JSON.toJSONString(data)).commit();
        if (helper != null)
          helper.showDataView();
        //为recycleview添加数据
        List<TBAdvert> tbAdverts = newMsgUtils.getMoreListFrom2List(data.getProjectNoticeUnRead(), data.getProjectNoticeRead());
        if (tbAdverts != null) {
          newMessageListAdapter.setmList(tbAdverts);
        }
      } else {
        // A success without data and an error both show the same empty view; errMsg is not
        // displayed, and tapping calls loadMsgList again.
        if (helper != null)
          helper.showEmptyView("暂无公告消息", R.drawable.ic_log_empty, new View.OnClickListener() {
            @Override public void onClick(View v) {
              loadMsgList();
            }
          });
      }
    } else {
      if (helper != null)
        helper.showEmptyView("暂无公告消息", R.drawable.ic_log_empty, new View.OnClickListener() {
          @Override public void onClick(View v) {
            loadMsgList();
          }
        });
    }
  }


  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both child screens start with request code 1000; only result 10101 reloads and sets
    // isNeedFresh.
    if (requestCode == 1000 && resultCode == 10101) {
      LogUtils.i("回调刷洗：" + requestCode);
      if (newMessageListAdapter != null) {
        loadMsgList();
      }
      isNeedFresh = true;
    }
  }
}

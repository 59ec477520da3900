/*
 * Shows one page of secondary notices for the current project, chosen by the "type" intent extra.
 * initData turns that extra into a numeric type code, a poster id and a title. loadData and
 * pull-to-refresh both call getMsgList, which posts those values together with the project and
 * user ids from LocalDataPackage and hands the whole returned list to the adapter. Tapping a row
 * opens NewMsgDetailsActivity with request code 1000. A 10101 result reloads the list and sets
 * isNeedFresh, which setResult passes back to the caller as result 10101 when the page is left by
 * the back icon or the back key.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.response.NewIndexMessagesResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.OtherMsgLsitResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.loading.VaryViewHelper;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.utils.DividerListItemDecoration;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * 他的公告和项目事件变更和链工作智能推荐跳转至该页面
 */
public class OtherMessageListActivity extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener, NewMessageListAdapter.OnBtnClickCallBack, NewMessageListContract.View {

    /**
     * Views filled in by ButterKnife.bind at the start of initView; they stay null before that
     * call.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.indexMessages_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.indexMessages_recycle)
    RecyclerView mRecycle;

    private NewMessageListAdapter newMessageListAdapter;
    private NewMessageListPresenter presenter;
    private VaryViewHelper helper;
    private int page = 1;

    /**
     * type 1是他的公告  2是项目事件变动  3是链工作智能推荐
     */
    private String type, createPersonId;
    /**
     * 登录用户在该项目中的权限
     */
    private int level;
    /**
     * Turns true once a detail page returns 10101 and is never cleared here, so the caller is told
     * to refresh even if several details were changed.
     */
    private boolean isNeedFresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_othermsg_list;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Title bar shows the project remark when it is non-empty, otherwise the short name; for
        // example, remark "" with short name "A" shows "A".
        super.setMenuTitleStatus(TextUtils.isEmpty(LocalDataPackage.getInstance().getProjectRemark()) ?
                LocalDataPackage.getInstance().getProjectShortName() : LocalDataPackage.getInstance().getProjectRemark(), false);
        mRecycle.setLayoutManager(new LinearLayoutManager(this));
        newMessageListAdapter = new NewMessageListAdapter(this, this);
        mRecycle.addItemDecoration(new DividerListItemDecoration(this, 1, R.drawable.rv_divider_line));
        mRecycle.setAdapter(newMessageListAdapter);
        // Both gestures report to this activity; onLoadMore only stops its animation, while
        // onRefresh reloads the whole list.
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        String msgType = getIntent().getStringExtra("type");
        createPersonId = getIntent().getStringExtra("createPersonId");
        // Defaults to 6 when the caller sends no level; it is only forwarded to the detail page.
        level = getIntent().getIntExtra("level", 6);
        // INVISIBLE rather than GONE keeps the icon's space in the title bar while hiding it.
        imgMore.setVisibility(View.INVISIBLE);
        // "notice" keeps the poster id sent by the caller, while "updateLogs" and "systemNotice"
        // replace it with the logged-in user's id. Any other value leaves type null and the title
        // unchanged.
        if (TextUtils.equals("notice", msgType)) {
            type = "1";
            tvTitle.setText("他的公告");
        } else if (TextUtils.equals("updateLogs", msgType)) {
            type = "2";
            createPersonId = LocalDataPackage.getInstance().getUserId();
            tvTitle.setText("项目事件变更");
        } else if (TextUtils.equals("systemNotice", msgType)) {
            type = "3";
            createPersonId = LocalDataPackage.getInstance().getUserId();
            tvTitle.setText("链工作智能推荐");
        }
    }

    @Override
    protected void initListener() {
        // Both clicks go to onClick, where only the back icon has a case.
        imgMore.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View view) {
        // Lets BaseActivity handle the click before the back icon is checked.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_back:
                // Goes through setResult so the refresh flag reaches the caller before the
                // activity finishes.
                setResult();
                break;
            default:
                break;
        }
    }

    /**
     * 请求网络数据
     */
    @Override
    protected void loadData() {
        getMsgList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getMsgList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The whole list comes with each load, so there is no further page to fetch.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onChildBtnClick(View view, int position, TBAdvert data) {

    }

    @Override
    public void onmItemClick(int position, TBAdvert data) {
        if (data != null) {
            Intent intent = new Intent(this, NewMsgDetailsActivity.class);
            intent.putExtra("noticeId", data.getId());
            intent.putExtra("type", data.getStyle());
            intent.putExtra("level", level);
            // Request code 1000 is the value onActivityResult checks for before reloading.
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    public void loadDataResult(int type, NewIndexMessagesResponse.DataBean data, String errMsg) {

    }

    /**
     * 消息列表
     */
    private void getMsgList() {
        // Request body; userId is the poster id chosen in initData, not necessarily the logged-in
        // user.
        Map<String, String> params = new HashMap<>();
        //发布人
        params.put("userId", createPersonId);
        //项目id
        params.put("projectId", LocalDataPackage.getInstance().getProjectId());
        //公告类型
        params.put("type", type);
        //消息接收人
        params.put("forUserId", LocalDataPackage.getInstance().getUserId());
        params.put("version", "android");

        LogUtils.i("获取数据：" + "参数：" + params.toString());
        // Asynchronous; the list changes only when the callback runs.
        RequestMethods.getInstance().indexNoticeSecondaryList(this, params, new Callback<OtherMsgLsitResponse>() {
            @Override
            public void onResponse(Call<OtherMsgLsitResponse> call, Response<OtherMsgLsitResponse> response) {
                // Stops both refresh animations whatever the outcome, after checking that the view
                // is still bound.
                if (mRefresh != null) {
                    mRefresh.finishRefresh();
                    mRefresh.finishLoadMore();
                }
                // Success needs a body with code 200; a non-empty list is given to the adapter.
                if (response != null && response.body() != null && response.body().getCode() == 200) {
                    if (response.body().getData() != null && response.body().getData().size() > 0) {
                        newMessageListAdapter.setmList(response.body().getData());
                    } else {
                        // An empty or null list only shows a toast, so rows from an earlier load
                        // stay on screen.
                        ToastUitl.showToastWithImg("暂无相关数据", ToastUitl.ImgType.SUCCESS);
                    }
                } else {
                    // A missing body or any code other than 200 ends here.
                    ToastUitl.showToastWithImg("数据获取失败，请尝试返回上一页重试", ToastUitl.ImgType.ERROR);
                }
            }

            @Override
            public void onFailure(Call<OtherMsgLsitResponse> call, Throwable t) {
                // Transport failure, such as no network: shows the shared network error text, then
                // stops the animations as onResponse does.
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));
                if (mRefresh != null) {
                    mRefresh.finishRefresh();
                    mRefresh.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理回调是否需要刷洗新消息列表
        if (requestCode == 1000 && resultCode == 10101) {
            getMsgList();
            //需要刷新，存储状态
            isNeedFresh = true;
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set and finish is called before the default back handling runs.
        setResult();
        super.onBackPressed();
    }

    /**
     * 回传需要刷新数据的标志
     */
    private void setResult() {
        // Without a change nothing is set, so the caller receives the platform default result.
        if (isNeedFresh) {
            Intent intent = new Intent();
            setResult(10101, intent);
        }
        finish();
    }
}

package elredor.yingdongkeji.com.threeti.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Custon.CustomTitle;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.loading.VaryViewHelper;
import elredor.yingdongkeji.com.threeti.newlog.NewLogAdapter;
import elredor.yingdongkeji.com.threeti.newlog.NewLogDetailActivity;
import elredor.yingdongkeji.com.threeti.newlog.NewLogItemBean;
import elredor.yingdongkeji.com.threeti.presenter.OtherLoglistPresenter;
import elredor.yingdongkeji.com.threeti.utils.DividerListItemDecoration;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.OtherLogListContract;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;

/**
 * Shows the logs another user has shared, within one project. Pages are 20 items, and the first
 * page reloads on every resume.
 */
public class OthersLogListActivity extends BaseActivity implements
        OnRefreshListener,
        OnLoadMoreListener,
        OtherLogListContract.View {
    @BindView(R.id.othersList_titleBar)
    CustomTitle mTitleBar;


    @BindView(R.id.otherList_unread_tv)
    TextView tvUnreadNums;
    @BindView(R.id.otherList_recycle)
    RecyclerView recycler;
    @BindView(R.id.otherList_refresh)
    SmartRefreshLayout refresh;


    private VaryViewHelper helper;
    private UserUtils userUtils;
    private String mUserId;
    private String othersUserId;
    private String projectId;
    private String name;

    private OtherLoglistPresenter presenter;
    NewLogAdapter adapter;
    private List<NewLogItemBean> beanList = new ArrayList<>();

    /**
     * The extra keys here must match those read in initView. The name may be null or empty, in
     * which case the title falls back to a default or to the first log's name.
     */
    public static void startAction(Activity activity, String userId,String name, String projectId){
        Intent intent = new Intent(activity,OthersLogListActivity.class);
        intent.putExtra("othersUserId",userId);
        intent.putExtra("projectId",projectId);
        intent.putExtra("othersName",name);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otherslog_list;
    }

    @Override
    protected void initView() {
        // Must run before any use of refresh, recycler or mTitleBar, which are null until bound.
        ButterKnife.bind(this);

        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        userUtils = new UserUtils();
        mUserId = LocalDataPackage.getInstance().getUserId();
        helper = new VaryViewHelper(refresh);
        // The adapter starts on beanList. Later results replace beanList and are passed to
        // setNewData together, so the click handler's beanList.get(position) reads the same list
        // the adapter shows.
        adapter = new NewLogAdapter(beanList);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerListItemDecoration(this, 1));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.setAdapter(adapter);
        presenter = new OtherLoglistPresenter(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(OthersLogListActivity.this,NewLogDetailActivity.class);
                intent.putExtra("diaryId", beanList.get(position).getDiaryId());
                startActivity(intent);
            }
        });

        othersUserId = getIntent().getStringExtra("othersUserId");
        projectId = getIntent().getStringExtra("projectId");
        name = getIntent().getStringExtra("othersName");
        mTitleBar.setTitleName(TextUtils.isEmpty(name)?"日志列表":(name + "的日志"));

        RxBus.getInstance().register("logrefresh_refreshlookuser").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Triggers onRefresh on every return to the screen, for example after viewing a log's
        // detail, so read counts and the list are reloaded.
        refresh.autoRefresh();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // 20 is the page size for both refresh and load more.
        presenter.onRefresh(20,othersUserId,projectId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.onLoadMore(20,othersUserId,projectId);
    }


    @Override
    public void onGetOtherLogInfoSuccess(boolean hasNewData, List<NewLogItemBean> data, int totalNums,int unreadNum) {
        // The same callback answers refresh and load more, so both indicators are stopped
        // whichever one started the request.
        refresh.finishLoadMore();
        refresh.finishRefresh();
        LogUtils.i("他人日志：" + JsonUtil.parseMapToJson(data));

        // For example, totalNums 12 with unreadNum 3 shows "TA总共有12条日志，未读3条", and with unreadNum 0
        // the unread part is left out. A total of 0 or less hides the label.
        if(totalNums>0){
            tvUnreadNums.setVisibility(View.VISIBLE);
            if(unreadNum>0){
                tvUnreadNums.setText("TA总共有"+totalNums+"条日志，未读" +unreadNum+ "条");
            }else{
                tvUnreadNums.setText("TA总共有"+totalNums+"条日志");
            }
        }else{
            tvUnreadNums.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(name)) {
            //没有传入名字时，用第一条日志的名字设置页面title
            if (data != null && data.size() > 0) {
                mTitleBar.setTitleName(TextUtils.isEmpty(data.get(0).getName()+"") ? "日志列表" : (data.get(0).getName() + "的日志"));
            }
        }

        if (data != null && data.size() > 0) {
            if(helper != null)
                helper.showDataView();
            // When hasNewData is false, the shown list is kept as it is, even though data is
            // non-empty.
            if (hasNewData) {
                beanList = data;
                adapter.setNewData(beanList);
            }
        }else{
            // Null or empty data shows the empty view. Tapping it starts another refresh.
            if(helper != null){
                helper.showEmptyView("暂无他人分享给您日志", R.drawable.ic_log_empty, new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if(refresh != null)
                            refresh.autoRefresh();
                    }
                });
            }
        }

    }

    /**
     * Shows the error, stops both indicators, and shows the empty view with a retry tap.
     */
    @Override
    public void onGetOtherLogInfoFailure(String error) {
        ToastUtils.showShort(error);

        refresh.finishLoadMore();
        refresh.finishRefresh();

        if(helper != null){
            helper.showEmptyView("暂无他人分享给您日志", R.drawable.add_project, new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(refresh != null)
                        refresh.autoRefresh();
                }
            });
        }
    }
}

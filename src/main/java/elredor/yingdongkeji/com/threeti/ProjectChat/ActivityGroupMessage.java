/*
 * Shows a paged list of a chat group's notices and notifications, loaded from the server 10 at a
 * time. The shared page field starts at 1. A refresh resets it to 1 and replaces the list, while
 * load-more raises it by one and appends. When a load-more fails, page is stepped back so the same
 * page is asked for again. A page shorter than 10 items, or a missing data list, ends loading
 * through loadComplete.
 */
package elredor.yingdongkeji.com.threeti.ProjectChat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;

/**
 * @desc 公告群消息
 */
public class ActivityGroupMessage extends BaseActivity
{
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.groupmessage_srcv)
    SuperRecyclerView groupmessageSrcv;
    private String groupId;
    SuperBaseAdapter superBaseAdapter;
    /**
     * One-based page number shared by refresh, load-more and the failure rollback in onLoadFailed.
     */
    private int page = 1;
    private String gid="";

    /**
     * The second id is stored under the key "gId", which initView reads back with the same
     * spelling.
     */
    public static void startAction(Activity activity, String groupId,String gid)
    {
        Intent intent = new Intent(activity, ActivityGroupMessage.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("gId",gid);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_groupmessage;
    }

    @Override
    protected void initView()
    {
        ButterKnife.bind(this);
        tvTitle.setText("单(群)聊公告");
        imgMore.setVisibility(View.GONE);
        groupId = getIntent().getStringExtra("groupId");
        gid=getIntent().getStringExtra("gId");
        List<ChatNoticeBean.DataEntity> data = new ArrayList<>();
        superBaseAdapter = new SuperBaseAdapter<ChatNoticeBean.DataEntity>(this, data)
        {
            @Override
            protected void convert(BaseViewHolder holder, ChatNoticeBean.DataEntity item, int position)
            {
                TextView title = holder.getView(R.id.groupmessage_title);
                TextView content = holder.getView(R.id.groupmessage_content);
                TextView time = holder.getView(R.id.groupmessage_time);
                // The type must be non-null. "notice" shows an orange 公告 title, and any other
                // value shows a blue 通知 title.
                if (item.getType().equals("notice"))
                {
                    title.setText("单(群)聊公告");
                    title.setTextColor(Color.parseColor("#f17200"));
                } else
                {
                    title.setText("单(群)聊通知");
                    title.setTextColor(Color.parseColor("#1e90ff"));
                }
                content.setText(item.getNotice());
                // createTime is parsed as a long with Long.valueOf, so a non-numeric value throws
                // NumberFormatException while the row is bound.
                time.setText(TimeUtils.transferLongToDate(Long.valueOf(item.getCreateTime())));
            }

            @Override
            protected int getItemViewLayoutId(int position, ChatNoticeBean.DataEntity item)
            {
                return R.layout.item_groupmessage;
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        groupmessageSrcv.setLayoutManager(linearLayoutManager);
        groupmessageSrcv.setRefreshEnabled(true);
        groupmessageSrcv.setLoadMoreEnabled(true);
        groupmessageSrcv.setAdapter(superBaseAdapter);
        groupmessageSrcv.setLoadingListener(new SuperRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                page = 1;
                findGroupNotice(page, true);
            }

            @Override
            public void onLoadMore()
            {
                // The page is raised before the request. If the request fails, onLoadFailed lowers
                // it again: page 2 becomes 3, the load fails, it goes back to 2, and the next
                // load-more asks for 3 again.
                page++;
                findGroupNotice(page, false);
            }
        });
        // The first load runs as a refresh of page 1, so it replaces the empty list.
        findGroupNotice(page, true);
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initListener()
    {

    }

    @Override
    protected void loadData()
    {

    }

    @OnClick(R.id.img_back)
    public void onViewClicked()
    {
        finish();
    }

    /**
     * The page parameter shadows the field. The callback uses only isRefresh, and rollback changes
     * the field, not this copy.
     */
    private void findGroupNotice(int page, final boolean isRefresh)
    {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("groupId", groupId);
        // Appending "" turns a null gid into the text "null".
        map.put("gid", gid+"");
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        map.put("page", page + "");
        // The page size must match the value 10 in the onResponse size checks. If they differ, a
        // full page would be read as the last page, or the last page would be missed.
        map.put("size", "10");

        Call<ChatNoticeBean> call = apiService.findGroupNotice(map);

        call.enqueue(new retrofit2.Callback<ChatNoticeBean>()
        {
            @Override
            public void onResponse(Call<ChatNoticeBean> call, retrofit2.Response<ChatNoticeBean> response)
            {
                if (response.code() == 200)
                {
                    // The body is assumed non-null for any HTTP 200 reply.
                    List<ChatNoticeBean.DataEntity> data = response.body().getData();
                    if (isRefresh)
                    {
                        // The old rows are cleared before the new data is applied, so a refresh
                        // never keeps rows from before it.
                        superBaseAdapter.clearData();
                        if (null != data)
                        {
                            superBaseAdapter.setData(data);
                            // A short page, for example 7 items against a size of 10, is taken as
                            // the last page and ends loading.
                            if (data.size() < 10)
                            {
                                //数据不足
                                groupmessageSrcv.loadComplete();
                            }
                        } else
                        {
                            //没有数据
                            groupmessageSrcv.loadComplete();
                        }
                    } else
                    {
                        if (null != data)
                        {
                            superBaseAdapter.addAll(data);
                            if (data.size() < 10)
                            {
                                //数据不足
                                groupmessageSrcv.loadComplete();
                            }
                        } else
                        {
                            //没有数据
                            groupmessageSrcv.loadComplete();
                        }

                    }
                } else
                {
                    // A non-200 reply is handled like a transport failure: the page is rolled back
                    // for load-more and loading ends.
                    onLoadFailed(isRefresh);
                }
            }

            @Override
            public void onFailure(Call<ChatNoticeBean> call, Throwable t)
            {
                onLoadFailed(isRefresh);
            }
        });
    }

    /**
     * On a failed refresh, page stays at 1. On a failed load-more, page is lowered by one so the
     * page that failed is asked for again. In both cases the loading state ends.
     */
    private void onLoadFailed(boolean isRefresh)
    {
        if (!isRefresh)
        {
            page--;
        }
        groupmessageSrcv.loadComplete();
    }
}

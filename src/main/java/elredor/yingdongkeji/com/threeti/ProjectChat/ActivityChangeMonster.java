/*
 * Lets the user pick one group member and makes that member the new group owner. The member list
 * and group id arrive through startAction's intent. initView drops the entries named 添加 or 删除 and
 * shows the rest with single-choice checkboxes. The chosen user id is kept in selectId, and every
 * bound checkbox is kept in checkBoxList so the others can be cleared. Tapping tv_more first
 * changes the owner through the Hyphenate EMClient group manager. Only if that succeeds does
 * masterRoleConvert report the change to the app server, and the screen closes after an HTTP 200
 * reply.
 */
package elredor.yingdongkeji.com.threeti.ProjectChat;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.imageloader.ImageLoaderUtil;

/**
 * @desc 群主转换
 */
public class ActivityChangeMonster extends BaseActivity
{
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rcv_changemonster)
    SuperRecyclerView rcvChangemonster;
    /**
     * This list is replaced by the list from the intent in initView. Entries are removed from it
     * before the adapter is built.
     */
    private List<GroupDataBean.DataEntity> groupDataList = new ArrayList<>();
    private SuperBaseAdapter superBaseAdapter;
    /**
     * RecyclerView reuses item views, so this list grows only up to the number of view holders
     * ever created, not the number of members.
     */
    private List<CheckBox> checkBoxList=new ArrayList<>();
    private String groupId;
    /**
     * User id of the chosen member. It stays null until a checkbox is tapped, and nothing is sent
     * while it is null or empty.
     */
    private String selectId;

    /**
     * The member list is cast to Serializable for the intent, so at runtime it must be a
     * serializable List with serializable elements, or this cast or putExtra fails.
     */
    public static void startAction(Activity activity, List<GroupDataBean.DataEntity> groupDataList, String groupId)
    {
        Intent intent = new Intent(activity, ActivityChangeMonster.class);
        intent.putExtra("groupDataList", (Serializable) groupDataList);
        intent.putExtra("groupId", groupId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_changemonster;
    }

    @Override
    protected void initView()
    {
        ButterKnife.bind(this);
        groupDataList = (List<GroupDataBean.DataEntity>) getIntent().getSerializableExtra("groupDataList");
        groupId = getIntent().getStringExtra("groupId");
        imgMore.setVisibility(View.GONE);
        tvMore.setVisibility(View.VISIBLE);
        tvTitle.setText("选择新群主");
        // Entries are removed through the iterator because removing them from the list inside this
        // loop would throw ConcurrentModificationException. Each user name must be non-null for
        // the equals calls.
        Iterator<GroupDataBean.DataEntity> iterator = groupDataList.iterator();
        while (iterator.hasNext())
        {
            GroupDataBean.DataEntity next = iterator.next();
            if (next.getUserName().equals("添加") || next.getUserName().equals("删除"))
            {
                iterator.remove();
            }
        }
        superBaseAdapter = new SuperBaseAdapter<GroupDataBean.DataEntity>(this, groupDataList)
        {
            @Override
            protected void convert(BaseViewHolder holder, final GroupDataBean.DataEntity item, final int position)
            {
                ImageView imageView = holder.getView(R.id.userimg);
                TextView name = holder.getView(R.id.usernametv);
                final CheckBox checkBox = holder.getView(R.id.cb);
                // Each distinct checkbox view is kept once so all can be cleared, and its checked
                // state is restored from selectId on every bind.
                if (!checkBoxList.contains(checkBox))
                {
                    checkBoxList.add(checkBox);
                }
                checkBox.setChecked(selectId != null && selectId.equals(item.getUserId()));
                // A missing picture becomes an empty path, and pic_nantx_normal is passed as the
                // fallback image.
                String urlpath = item.getMainPic() == null ? "" : item.getMainPic().toString();
                ImageLoaderUtil.getInstance().loadCircleImage(urlpath, R.drawable.pic_nantx_normal, imageView);
                // Label is organisation-department-user. For example "A", "B" and "C" give
                // "A-B-C". A null part prints as "null" through string concatenation.
                name.setText(item.getOrgName() + "-" + item.getDepartmentName() + "-" + item.getUserName());
                // A tap clears every tracked checkbox, then checks this one and records its user
                // id. This keeps at most one box checked on screen, and rebinding restores that
                // box from selectId.
                checkBox.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        setCheckBoxNull();
                        checkBox.setChecked(true);
                        selectId = item.getUserId();
                    }
                });
            }

            @Override
            protected int getItemViewLayoutId(int position, GroupDataBean.DataEntity item)
            {
                return R.layout.changemonster_item;
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcvChangemonster.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh and load-more are both off because the whole list comes from the intent.
        rcvChangemonster.setRefreshEnabled(false);
        rcvChangemonster.setLoadMoreEnabled(false);
        rcvChangemonster.setAdapter(superBaseAdapter);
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

    @OnClick({R.id.img_back, R.id.tv_more})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_more:
                // With no member chosen, the tap does nothing and shows no message.
                if (selectId != null && !selectId.isEmpty())
                {
                    // The server call runs only from onSuccess, so the server is told only after
                    // the chat SDK has accepted the owner change.
                    EMClient.getInstance().groupManager().asyncChangeOwner(groupId, selectId, new EMValueCallBack<EMGroup>()
                    {
                        @Override
                        public void onSuccess(EMGroup emGroup)
                        {
                            //调用接口同步新群主
                           masterRoleConvert(selectId);
                        }

                        @Override
                        public void onError(int i, final String s)
                        {
                         // The error text from the SDK is shown through onUiToastShow, which posts
                         // it to the UI thread whichever thread calls back.
                         onUiToastShow(s);

                        }
                    });

                }
                break;
        }
    }

    /**
     * Posts the toast through runOnUiThread, so it can be called from SDK or network callback
     * threads.
     */
    private void onUiToastShow(final String s)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                ToastUtils.showShort(s);

            }
        });
    }

    private void setCheckBoxNull()
    {
        for (CheckBox checkBox : checkBoxList)
        {
          checkBox.setChecked(false);
        }
    }

    /**
     * Sends the current user, project, this group and the new owner (forUser) to the server.
     */
    private void masterRoleConvert(String forUser)
    {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("groupId", groupId);
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        map.put("forUser", forUser);

        Call<MessageInfoBean> call = apiService.masterRoleConvert(map);
        call.enqueue(new retrofit2.Callback<MessageInfoBean>()
        {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response)
            {
                // Only HTTP 200 counts as success and the body is not inspected. Any other code
                // leaves the screen open with a failure message.
                if (response.code() == 200)
                {
                    onUiToastShow("操作成功");
                    finish();
                }
                else
                {
                    onUiToastShow("操作失败");
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t)
            {
                // Transport failures (no response at all) show the app's network error string, and
                // the screen stays open.
                onUiToastShow(getResources().getString(R.string.error_net_string));
            }
        });
    }
}

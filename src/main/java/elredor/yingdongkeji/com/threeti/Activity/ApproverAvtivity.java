/*
 * Lists approval messages in a pull-to-refresh list. initView attaches the refresh callbacks and a
 * VaryViewHelper that switches the list between its data and empty states. initData creates the
 * ApproverAdapter and makes the first request through getMessageList. A successful response feeds
 * its unread list to the adapter, while an empty or missing list shows an empty view whose click
 * repeats the request. Tapping a row opens ApproverDeatilActivity with the tapped message.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.RoleMessageBean;
import elredor.yingdongkeji.com.threeti.Bean.response.NewRoleMessageListResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.RefreshListView;
import elredor.yingdongkeji.com.threeti.View.loading.VaryViewHelper;
import elredor.yingdongkeji.com.threeti.adapter.ApproverAdapter;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;

/**
 * 审批消息提醒
 */

public class ApproverAvtivity extends BaseActivity implements RefreshListView.OnRefreshListener {
    private ApproverAdapter approverAdapter;
    private List<RoleMessageBean> mMsgList;
    private RefreshListView mListView;
    private List<String> mData;

    // 当前页面和最大页面
    private int PAGE = 1;
    private int MAX_PAGE = 0;
    /**
     * Created in initView around the list view; the response callbacks check it for null before
     * switching views.
     */
    private VaryViewHelper helper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approver_avtivity;
    }

    @Override
    protected void initView() {
        mListView = (RefreshListView) findViewById(R.id.livew_approve_message);
        mListView.setOnRefreshListener(this);  //设置刷新的回调
        helper = new VaryViewHelper(mListView);
    }

    @Override
    protected void initData() {
        mData = new ArrayList<>();
        mData.add("互联网科技-技术部-成员xxx");
        mData.add("互联网科技-技术部-负责人xxx");
        mData.add("互联网科技-技术部-成员xxx");
        approverAdapter = new ApproverAdapter(this);
        mListView.setAdapter(approverAdapter);
        getMessageList();

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onPullDownRefresh() {
        // The request is asynchronous, so completeRefresh below closes the refresh indicator right
        // away, not when the new data arrives.
        PAGE = 1;
        getMessageList();
        mListView.completeRefresh();
    }

    @Override
    public void onLoadMore() {
        // Only closes the loading indicator; no further page is requested.
        mListView.completeRefresh();
    }

    @Override
    public void itemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's ViewHoldrer is read from its tag, and its mJoinInfo list is indexed
        // with position minus one, e.g. position 1 reads element 0.
        ApproverAdapter.ViewHoldrer holder = (ApproverAdapter.ViewHoldrer) view.getTag();
        Intent intent = new Intent(ApproverAvtivity.this, ApproverDeatilActivity.class);
        RoleMessageBean data_b = holder.mJoinInfo.get(position - 1);
        // The detail screen receives the message under the key joinproject.
        intent.putExtra("joinproject", data_b);
        startActivity(intent);
    }

    /**
     * 查询角色权限列表接口
     */
    private void getMessageList() {
        RequestMethods.getInstance().queryNewRolePermissionList(ApproverAvtivity.this,
                null,
                "0,1",
                "createdepartment,joindepartment,inviteproject,joinorg,joinorglooker,createorg,member",
                "0,1",
                new Callback<NewRoleMessageListResponse>() {
                    @Override
                    public void onResponse(Call<NewRoleMessageListResponse> call, Response<NewRoleMessageListResponse> response) {
                        // Only a non-null body with code 200 is handled; any other response leaves
                        // the list and the current view state unchanged.
                        if (response.body() != null && response.body().getCode() == 200) {
                            if (response.body().getData() != null) {
                                LogUtils.i("邀请审核列表：" + JsonUtil.parseMapToJson(response.body().getData()));

                                mMsgList = response.body().getData().getUnReadList();
                                // A non-empty unread list switches to the data view and replaces
                                // the adapter's contents; a null or empty list falls through to
                                // the empty view.
                                if (mMsgList != null && mMsgList.size() > 0) {
                                    if (helper != null) {
                                        helper.showDataView();
                                    }
                                    if (mMsgList != null && approverAdapter != null) {
                                        approverAdapter.setmData(mMsgList);
                                    }
                                } else {
                                    if (helper != null) {
                                        // Clicking the empty view calls getMessageList again, so
                                        // the user can retry without a pull-down.
                                        helper.showEmptyView("暂无需要您审批\"加入项目\"的消息",
                                                R.drawable.ic_shenpi_joinproject_nodata, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        getMessageList();
                                                    }
                                                });
                                    }
                                }

                            } else {
                                // A body with no data shows the same empty view and retry as an
                                // empty unread list.
                                if (helper != null) {
                                    helper.showEmptyView("暂无需要您审批\"加入项目\"的消息",
                                            R.drawable.ic_shenpi_joinproject_nodata, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    getMessageList();
                                                }
                                            });
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<NewRoleMessageListResponse> call, Throwable t) {
                        // On failure the error is only logged and the refresh indicator closed;
                        // the view state is not switched.
                        LogUtils.i("角色转换通知列表：" + t.toString());
                        mListView.completeRefresh();
                    }
                });
    }
}

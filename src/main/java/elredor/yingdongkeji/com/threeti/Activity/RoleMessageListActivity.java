/*
 * Shows a project's role-conversion notices in two lists, pending messages and handled ones, and
 * lets the user act on them. loadData calls getMessageData, which fills both adapters from a
 * single query and keeps the two lists in fields. Button taps in either adapter come back through
 * onBtnClick. Approve and refuse post a decision through agreeOrRefused, which on success
 * refreshes the project list, posts a bus event and queries again. The handover button opens a
 * contact chooser tagged "project_personal", and the chosen person arrives on the RxBus
 * subscription made in initListener, which sends the role-conversion request; onDestroy removes
 * that subscription.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.ChosedPeople;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.RoleMessageBean;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.NewRoleMessageListResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.RefreshListView;
import elredor.yingdongkeji.com.threeti.adapter.NewRoleMsgAdapter;
import elredor.yingdongkeji.com.threeti.adapter.RoleMessageAdapter;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.presenter.BaseActivityPresenter;
import elredor.yingdongkeji.com.threeti.utils.AppManager;
import elredor.yingdongkeji.com.threeti.utils.DividerListItemDecoration;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.ProJectUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * Both adapters register this activity as their button callback, so every approve, refuse or
 * handover tap lands in onBtnClick.
 */
public class RoleMessageListActivity extends BaseActivity implements NewRoleMsgAdapter.OnBtnClickCallBack {
    private RefreshListView mListView;
    private RoleMessageAdapter roleMessageAdapter;
    private int PAGE = 1;
    private String projectId;
    /**
     * Latest pending list from the server; onBtnClick looks up the adapter position here, so it is
     * replaced together with the unread adapter's data on each successful query.
     */
    private List<RoleMessageBean> mMsgList;
    private RelativeLayout mUnreadHeardRl;
    private ImageView mUnreadImg;
    private RecyclerView mUnradListRv;
    private RecyclerView mIsReadListRv;
    private RelativeLayout mIsReadHeadRl;
    private ImageView mIsreadImg;
    private NewRoleMsgAdapter newUnreadListAdapter;//未读消息adpter
    private NewRoleMsgAdapter newIsreadListAdapter;//已读消息adapter
    /**
     * Latest handled list from getConsentList; it is only used to bounds-check the handover
     * button's position.
     */
    private List<RoleMessageBean> mIsMsgList;

    /**
     * The projectId extra is read in initView; if it is missing or empty, the stored current
     * project's id is used instead.
     */
    public static void startActionPush(Context activity, String projectId) {
        Intent intent = new Intent(activity, RoleMessageListActivity.class);
        intent.putExtra("projectId", projectId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_role_message_list;
    }

    @Override
    protected void initView() {
        mListView = (RefreshListView) findViewById(R.id.listview_role_message);
        mUnradListRv = (RecyclerView) findViewById(R.id.role_msg_unread_rv);
        mUnreadHeardRl = (RelativeLayout) findViewById(R.id.role_msg_unread_head_rl);
        mUnreadImg = (ImageView) findViewById(R.id.role_msg_unread_head_iv);
        mIsReadHeadRl = (RelativeLayout) findViewById(R.id.role_msg_isread_head_rl);
        mIsreadImg = (ImageView) findViewById(R.id.role_msg_isread_head_iv);
        mIsReadListRv = (RecyclerView) findViewById(R.id.role_msg_isread_rv);
        projectId = getIntent().getStringExtra("projectId");
        // A project id that is given but is not the current project triggers a project-info
        // request for it; with no id, the stored current project is used.
        if (!TextUtils.isEmpty(projectId)) {
            if (!ProJectUtils.isCurrentProject(projectId)) {
                BaseActivityPresenter.getProjectInfo(RoleMessageListActivity.this, projectId);
            }
        } else {
            projectId = LocalDataPackage.getInstance().getProjectId();
        }
        // The unread adapter is built with 0 and the read adapter with 1; both get the same list
        // layout, divider and callback.
        newUnreadListAdapter = new NewRoleMsgAdapter(this, 0);
        mUnradListRv.setLayoutManager(new LinearLayoutManager(this));
        mUnradListRv.setAdapter(newUnreadListAdapter);
        mUnradListRv.addItemDecoration(new DividerListItemDecoration(RoleMessageListActivity.this, 1, R.drawable.vw_divider_rv_file));
        mUnreadHeardRl.setOnClickListener(this);
        newUnreadListAdapter.setOnBtnClickCallBack(this);
        newIsreadListAdapter = new NewRoleMsgAdapter(this, 1);
        mIsReadListRv.setLayoutManager(new LinearLayoutManager(this));
        mIsReadListRv.setAdapter(newIsreadListAdapter);
        mIsReadListRv.addItemDecoration(new DividerListItemDecoration(RoleMessageListActivity.this, 1, R.drawable.vw_divider_rv_file));
        mIsReadHeadRl.setOnClickListener(this);
        newIsreadListAdapter.setOnBtnClickCallBack(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Fires when the contact chooser opened from onBtnClick posts under "project_personal";
        // the cast assumes a ChosedPeople payload, and a selection with an empty user id sends
        // nothing.
        RxBus.getInstance().register("project_personal").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                ChosedPeople selectUser = (ChosedPeople) o;
                if (!TextUtils.isEmpty(selectUser.getUserId())) {
                    RequestMethods.getInstance().roleConversion(null, null, selectUser.getUserId(), projectId, new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            // Code 200 shows the sent toast and returns to the home screen, 2002
                            // shows the same toast but stays here, and any other code shows a
                            // failure toast; the body is read without a null check.
                            if (response.body().getCode() == 200) {
                                ToastUitl.showToastWithImg("角色转换申请已发送，请等待相关人员处理", ToastUitl.ImgType.SUCCESS);
                                AppManager.getAppManager().backHome();
                            } else if (response.body().getCode() == 2002) {
                                ToastUitl.showToastWithImg("角色转换申请已发送，请等待相关人员处理", ToastUitl.ImgType.SUCCESS);
                            } else {
                                ToastUitl.showToastWithImg("角色转换失败，请稍后重试", ToastUitl.ImgType.ERROR);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            ToastUitl.showShort(getResources().getString(R.string.error_net_string));
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tag must match the one registered in initListener, so that no chooser result reaches
        // this activity after it is destroyed.
        RxBus.getInstance().unregister("project_personal");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.role_msg_unread_head_rl://未读消息标题
                break;
            case R.id.role_msg_isread_head_rl://已读消息
                break;
        }
    }

    @Override
    protected void loadData() {
        getMessageData();
    }

    private void getMessageData() {
        // Fixed filter strings are sent with the project id. On code 200 with data, each list
        // replaces its adapter's contents only when it is non-null, so a null list keeps what was
        // shown before.
        RequestMethods.getInstance().queryNewRolePermissionList(RoleMessageListActivity.this, projectId, "0,1", "roleconvert", "0,1", new Callback<NewRoleMessageListResponse>() {
            @Override
            public void onResponse(Call<NewRoleMessageListResponse> call, Response<NewRoleMessageListResponse> response) {
                LogUtils.i("角色转换通知列表：dd:" + response.body().getCode() + "--" + response.body().getMsg());
                if (response.body().getCode() == 200 && response.body().getData() != null) {
                    LogUtils.i("角色转换通知列表：" + JsonUtil.parseMapToJson(response.body().getData()));
                    mMsgList = response.body().getData().getUnReadList();//未读消息
                    if (mMsgList != null && newUnreadListAdapter != null) {
                        newUnreadListAdapter.setmList(mMsgList);
                    }
                    mIsMsgList = response.body().getData().getConsentList();//已读消息列表
                    if (mIsMsgList != null && newIsreadListAdapter != null) {
                        newIsreadListAdapter.setmList(mIsMsgList);
                    }
                }
            }

            @Override
            public void onFailure(Call<NewRoleMessageListResponse> call, Throwable t) {
                // Only the network-error path completes the refresh on mListView.
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));
                mListView.completeRefresh();
            }
        });
    }

    //角色转换的同意与取消监听
    @Override
    public void onBtnClick(View view, int position) {
        // Position is the adapter row. A position at or past the end of the list is ignored; for
        // example, position 3 with three items sends nothing.
        switch (view.getId()) {
            // This button sends decision 1, and btn_role_refused below sends 2; both take the
            // message id from the pending list.
            case R.id.btn_role_cancle://同意
                if (mMsgList != null && mMsgList.size() > 0) {
                    if (mMsgList.size() > position) {
                        LogUtils.i("转换：同意：" + position);
                        agreeOrRefused(mMsgList.get(position).getId(), 1, position);
                    }
                }
                break;
            case R.id.btn_next_person://选择交付人
                if (mIsMsgList != null && mIsMsgList.size() > 0) {
                    if (mIsMsgList.size() > position) {
                        // The position is only checked, not passed on; the chooser's result
                        // returns through the "project_personal" bus subscription.
                        ChooseContactActivity.startAction(this, "project_personal", 1, "project_personal");
                    }
                }
                break;
            case R.id.btn_role_refused://拒绝申请
                if (mMsgList != null && mMsgList.size() > 0) {
                    if (mMsgList.size() > position) {
                        LogUtils.i("转换:---拒绝：" + position);
                        agreeOrRefused(mMsgList.get(position).getId(), 2, position);
                    }
                }
                break;
        }
    }

    /**
     * The decision goes out as a string, "1" or "2", with the message id and project id.
     */
    private void agreeOrRefused(String mailId, int agree, int pos) {
        RequestMethods.getInstance().agreeOrRefuseRoleConversion(this, null, projectId, mailId, agree + "", new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                // On code 200 the toast depends on the decision: "2" gets the refused toast,
                // anything else the agreed one. Then the project list is reloaded, the empty
                // "refresh_unlook_logorschudel" event is posted, and both lists are queried again.
                if (response != null && response.body() != null && response.body().getCode() == 200) {
                    if (android.text.TextUtils.equals("2", agree + "")) {//拒绝
                        ToastUitl.showToastWithImg("已驳回", ToastUitl.ImgType.SUCCESS);
                    } else {
                        ToastUitl.showToastWithImg("已同意", ToastUitl.ImgType.SUCCESS);
                    }
                    BaseActivityPresenter.getProjectList();
                    RxBus.getInstance().post("refresh_unlook_logorschudel", "");
                    getMessageData();
                } else if (response != null && response.body() != null && response.body().getCode() == 1004) {

                    // Code 1004 runs the same three refreshes but shows the server's message, when
                    // present, with a success icon.
                    getMessageData();
                    RxBus.getInstance().post("refresh_unlook_logorschudel", "");
                    BaseActivityPresenter.getProjectList();
                    if (response.body().getMsg() != null) {
                        ToastUitl.showToastWithImg(response.body().getMsg() + "", ToastUitl.ImgType.SUCCESS);
                    }
                } else {
                    // Any other outcome shows the server's message as an error, or nothing when
                    // the response, body or message is null.
                    if (response != null && response.body() != null && response.body().getMsg() != null) {
                        ToastUitl.showToastWithImg(response.body().getMsg() + "", ToastUitl.ImgType.ERROR);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));
            }
        });
    }

}

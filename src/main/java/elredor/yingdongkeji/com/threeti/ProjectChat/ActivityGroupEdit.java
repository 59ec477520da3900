/*
 * Shows and edits the settings of one chat conversation: the member grid, the latest notices, the
 * chat name, clearing local history and leaving the group. The intent extras written by
 * startAction decide whether the screen acts as a single chat or a group chat, and initView reads
 * them and hides controls that do not apply. initData then builds the member grid and starts a
 * server lookup whose gid result is sent with the later notice, name and member requests. Member
 * changes go through the EMClient group manager first and, on success, to the project server,
 * after which the grid is reloaded. In a single chat, picked contacts instead create a new group,
 * which is registered on the server and opened.
 */
package elredor.yingdongkeji.com.threeti.ProjectChat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.EaseUser;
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
import retrofit2.Callback;
import retrofit2.Response;

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.ConversationActivity;
import elredor.yingdongkeji.com.threeti.Activity.OtherPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.CommomDialog;
import elredor.yingdongkeji.com.threeti.View.CommomDialogEdit;
import elredor.yingdongkeji.com.threeti.presenter.ConversationPresenter;
import elredor.yingdongkeji.com.threeti.project.NewPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.AppManager;
import elredor.yingdongkeji.com.threeti.utils.ChatFileManager;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * Settings screen for one conversation; its views are bound by ButterKnife in initView, and most
 * actions end in either a grid or notice refresh or in finishing the screen.
 */
public class ActivityGroupEdit extends BaseActivity {

    @BindView(R.id.srcv_all)
    SuperRecyclerView srcvAll;
    @BindView(R.id.tv_changemonster)
    TextView tvChangemonster;
    @BindView(R.id.srcv_groupmessage)
    SuperRecyclerView srcvGroupmessage;
    @BindView(R.id.tv_addgroupmessage)
    TextView tvAddgroupmessage;
    @BindView(R.id.tv_moregroupmessage)
    TextView tvMoregroupmessage;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_changemonster)
    LinearLayout llChangemonster;
    @BindView(R.id.groupname)
    TextView groupname;
    @BindView(R.id.tv_cleargroupmessage)
    TextView tvCleargroupmessage;
    @BindView(R.id.tv_exitgroup)
    TextView tvExitgroup;
    @BindView(R.id.groupEditLayout)
    LinearLayout groupEditLayout;
    /**
     * Backs the five-column member grid: placeholder entries for adding and, for the owner,
     * removing sit at the front, followed by the real members. initView replaces the initial empty
     * list with the list from the intent extra.
     */
    List<GroupDataBean.DataEntity> groupDataList = new ArrayList<>();
    private String groupId;
    private String title;
    private SuperBaseAdapter groupMessageAdapter;
    /**
     * True only when the current EMClient user equals the group owner. For group chats it is
     * recomputed in initView and onResume; in a single chat it keeps its initial true. It gates
     * renaming the group, editing notices and leaving.
     */
    private boolean isGroupManger = true;
    private boolean isSingleChat = false;
    //群聊、单聊的类型
    private int chatType = 0; //0单聊 1群聊
    /**
     * Stays empty until findChatGroupInfo stores the server's "gid", so requests sent before that
     * response carry an empty "gid" value.
     */
    private String gId = "";

    /**
     * Flipped by the remove placeholder; while true every member cell shows its delete badge and
     * tapping an avatar does nothing.
     */
    private boolean isShowDelete = false;
    /**
     * Filled asynchronously from the "name" key of the group announcement JSON, and written back
     * as "oldName" by updateAnnouncement when non-empty.
     */
    private String oldName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groupedit;
    }

    /**
     * The member list travels as a Serializable extra, so the concrete list passed must be
     * serializable. In a single chat groupId is the conversation id, which
     * singleChatChangeGroupChat treats as the other user's id.
     */
    public static void startAction(Activity activity, String title, List<GroupDataBean.DataEntity> groupDataList, String groupId, boolean isSingleChat) {
        Intent intent = new Intent(activity, ActivityGroupEdit.class);
        intent.putExtra("groupDataList", (Serializable) groupDataList);
        intent.putExtra("title", title);
        intent.putExtra("groupId", groupId);
        intent.putExtra("isSingleChat", isSingleChat);
        activity.startActivity(intent);
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        imgMore.setVisibility(View.GONE);
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        groupname.setHint(title);

        // A missing extra becomes an empty list, so initGroupAll can always append its
        // placeholders to a non-null list.
        groupDataList = (List<GroupDataBean.DataEntity>) this.getIntent().getSerializableExtra("groupDataList");
        if (groupDataList == null) {
            groupDataList = new ArrayList<>();
        }
        isSingleChat = getIntent().getBooleanExtra("isSingleChat", false);
        groupId = getIntent().getStringExtra("groupId");

        // initGroup reads groupDataList.size() as it stands here, before initGroupAll appends any
        // placeholder entries.
        initGroup();
        if (isSingleChat) {
            chatType = 0;
            tvChangemonster.setVisibility(View.GONE);
            groupname.setEnabled(false);
            tvExitgroup.setVisibility(View.GONE);
            tvAddgroupmessage.setVisibility(View.GONE);
        } else {
            groupEditLayout.setVisibility(View.VISIBLE);
            chatType = 1;
            // Ownership is decided by an exact, case-sensitive string comparison of the current
            // user against the group's owner.
            if (EMClient.getInstance().getCurrentUser().equals(EMClient.getInstance().groupManager().getGroup(groupId).getOwner())) {
                isGroupManger = true;
            } else {
                isGroupManger = false;
            }

            // Only hides the row, never shows it again, so a screen that started with the row
            // visible loses it once the user is found not to be the owner.
            if (!isGroupManger) {
                llChangemonster.setVisibility(View.GONE);
            }
        }


    }

    //初始化群组信息
    private void initGroup() {
        // Only a group conversation leads to the announcement fetch; a single chat or a missing
        // conversation skips straight to setting the title. The return value of getAllGroups is
        // not used.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId);
        if (conversation != null && conversation.isGroup()) {
            EMClient.getInstance().groupManager().getAllGroups();
            EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
            if (group != null) {
                initOldName(group);
            }
        }
        // Runs in every case, including when conversation is null, so the title is set even
        // without a local conversation.
        ConversationPresenter.setTile(tvTitle, title, conversation, groupDataList.size());
    }

    public void initOldName(EMGroup group) {
        // The announcement text is parsed as a JSON object; only an object that has a "name" key
        // sets oldName, matching the shape written by updateAnnouncement.
        EMClient.getInstance().groupManager().asyncFetchGroupAnnouncement(group.getGroupId(), new EMValueCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                JSONObject object = JSON.parseObject(s);
                if (object != null && object.containsKey("name")) {
                    oldName = object.getString("name");
                }
            }

            @Override
            public void onError(int i, String s) {
                Log.d("获取群公告", "onError: " + i + ":" + s);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ownership is recomputed every time the screen resumes, so a change of owner made on
        // another screen hides the owner-only row when the user returns here.
        if (chatType == 1) {
            if (EMClient.getInstance().getCurrentUser().equals(EMClient.getInstance().groupManager().getGroup(groupId).getOwner())) {
                isGroupManger = true;
            } else {
                isGroupManger = false;
            }

            if (!isGroupManger) {
                llChangemonster.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {
        // The grid is built first, then the server lookup that supplies gId starts, then the
        // subscription for picked contacts is registered.
        initGroupAll();
        findChatGroupInfo();

        // The payload is cast to an ArrayList of ContactInfoEntity. The current user is dropped
        // through the iterator, which is the legal way to remove while iterating. If nothing is
        // left after filtering, no action is taken.
        RxBus.getInstance().register("chataddperson").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                ArrayList<ContactInfoEntity> list = (ArrayList<ContactInfoEntity>) o;
                for (Iterator<ContactInfoEntity> iterator = list.iterator(); iterator.hasNext(); ) {
                    ContactInfoEntity info = iterator.next();
                    if (info.getUeeId().equals(LocalDataPackage.getInstance().getUserId())) {
                        iterator.remove();
                    }
                }

                if (isSingleChat) {
                    if (list != null && list.size() != 0) {
                        singleChatChangeGroupChat(list);
                    }
                } else {
                    if (list != null && list.size() != 0) {
                        // The picked ids are copied into an array in pick order; picking users A
                        // and B gives ["A","B"] for addUserToGroup.
                        String[] members = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            members[i] = list.get(i).getUeeId();
                        }
                        addUserToGroup(members);

                    }
                }
            }
        });

    }

    private void initGroupAll() {
        // The add placeholder is always first. The remove placeholder follows only in a group chat
        // whose owner matches the local user id ignoring case, so single chats and non-owners see
        // only the add cell.
        GroupDataBean.DataEntity addEntity = new GroupDataBean.DataEntity();
        addEntity.setUserName("添加");
        groupDataList.add(addEntity);

        if (!isSingleChat) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
            if (group != null) {
                if (group.getOwner().equalsIgnoreCase(LocalDataPackage.getInstance().getUserId())) {
                    GroupDataBean.DataEntity deleteEntity = new GroupDataBean.DataEntity();
                    deleteEntity.setUserName("删除");
                    groupDataList.add(deleteEntity);
                }
            }
        }


        // Each cell is rendered by its user name: the two placeholder labels get their own icon
        // and action, and every other entry is drawn as a member.
        superBaseAdapterAll = new SuperBaseAdapter<GroupDataBean.DataEntity>(this, groupDataList) {
            @Override
            protected void convert(BaseViewHolder holder, GroupDataBean.DataEntity item, int position) {
                TextView name = (TextView) holder.getView(R.id.item_name);
                ImageView imageView = (ImageView) holder.getView(R.id.item_img);
                ImageView delete = (ImageView) holder.getView(R.id.item_delete);
                View view_head_mask = holder.getView(R.id.view_head_mask); //头像黑色遮罩

                name.setText(item.getUserName());
                if (item.getUserName().equals("添加")) {
                    imageView.setImageResource(R.drawable.addcircle);
                    delete.setVisibility(View.GONE);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The picker is tagged "chataddperson"; its selection comes back
                            // through the RxBus subscription registered in initData.
                            ChooseContactActivity.startAction(ActivityGroupEdit.this, "chataddperson", 2, "chataddperson");
                        }
                    });
                } else if (item.getUserName().equals("删除")) {
                    imageView.setImageResource(R.drawable.jiancircle);
                    delete.setVisibility(View.GONE);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Toggling redraws every cell so all delete badges appear or vanish
                            // together.
                            isShowDelete = !isShowDelete;
                            superBaseAdapterAll.notifyDataSetChanged();
                        }
                    });
                } else {
                    ImageView status_img = (ImageView) holder.getView(R.id.status_img);
                    String imgUrl;
                    // A member with no main picture gets an empty URL passed to loadAvatar.
                    if (item.getMainPic() == null) {
                        imgUrl = "";
                    } else {
                        imgUrl = item.getMainPic().toString();
                    }
                    ImageLoader.loadAvatar(ActivityGroupEdit.this, imgUrl, imageView);

                    // Status "0" shows neither badge nor mask, "1" shows both, and "2" shows only
                    // the mask; any other value leaves both views as they were. removeUser sets
                    // "1", so a removed member stays in the grid with badge and mask.
                    switch (item.getStatus()) {
                        case "0":
                            status_img.setVisibility(View.GONE);
                            view_head_mask.setVisibility(View.INVISIBLE);
                            break;
                        case "1":
                            status_img.setVisibility(View.VISIBLE);
                            view_head_mask.setVisibility(View.VISIBLE);
                            break;
                        case "2":
                            status_img.setVisibility(View.GONE);
                            view_head_mask.setVisibility(View.VISIBLE);
                            break;

                    }

                    if (isShowDelete) {
                        delete.setVisibility(View.VISIBLE);
                    } else {
                        delete.setVisibility(View.GONE);
                    }

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // In delete mode an avatar tap is ignored, so the only action left on
                            // a member is the delete badge.
                            if (!isShowDelete) {
                                //添加个人资料界面查看跳转
                                if (ActivityGroupEdit.this == null || item == null || TextUtils.isEmpty(item.getUserId())) {
                                    return;
                                }
                                // The item id is upper-cased before comparing with the local id:
                                // for item "abc" and local id "ABC" the user's own profile screen
                                // opens, otherwise OtherPersonInfoActivity gets the lower-cased
                                // id.
                                if (TextUtils.equals(item.getUserId().toUpperCase(), LocalDataPackage.getInstance().getUserId())) {
                                    Intent mIntent = new Intent(ActivityGroupEdit.this, NewPersonInfoActivity.class);
                                    mIntent.putExtra("projectId", LocalDataPackage.getInstance().getProjectId());
                                    mIntent.putExtra("fromWhere", "projectSetting");
                                    startActivity(mIntent);
                                } else {
                                    OtherPersonInfoActivity.startAction(ActivityGroupEdit.this, "", item.getUserId().toLowerCase());
                                }
                            }
                        }
                    });
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // removeUser runs only when the dialog is confirmed; either way the
                            // dialog is dismissed first.
                            new CommomDialog(ActivityGroupEdit.this, "群定删除群成员" + item.getUserName() + "?", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    dialog.dismiss();
                                    if (confirm) {
                                        removeUser(item);
                                    }
                                }
                            }).setTitle("删除群组成员").setContentMiddleShow(false).show();

                        }
                    });
                }
            }


            @Override
            protected int getItemViewLayoutId(int position, GroupDataBean.DataEntity item) {
                return R.layout.item_groupeditall;
            }
        };
        // Five cells per row; pull refresh and load more are turned off because the whole list is
        // held in memory.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        srcvAll.setLayoutManager(gridLayoutManager);
        srcvAll.setRefreshEnabled(false);
        srcvAll.setLoadMoreEnabled(false);
        srcvAll.setAdapter(superBaseAdapterAll);
    }

    //刷新成员列表
    private void refreshGroupMembers() {
        // Reloads the member list from the server after members are added. Only a non-null body
        // with code 200 rebuilds the list; both placeholders are added here whatever the user's
        // ownership, then the server's members. Any other answer leaves the grid unchanged.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        map.put("groupId", groupId);
        // If the findChatGroupInfo response has not arrived yet, an empty gid is sent.
        map.put("gid", gId);
        Call<GroupDataBean> addCall = apiService.getGroupUserList(map);
        addCall.enqueue(new Callback<GroupDataBean>() {
            @Override
            public void onResponse(Call<GroupDataBean> call, Response<GroupDataBean> response) {
                LogUtils.e(JsonUtil.parseMapToJson(response.body()));
                if (response.body() != null && response.body().getCode() == 200) {
                    groupDataList.clear();
                    GroupDataBean.DataEntity addEntity = new GroupDataBean.DataEntity();
                    addEntity.setUserName("添加");
                    groupDataList.add(addEntity);

                    GroupDataBean.DataEntity deleteEntity = new GroupDataBean.DataEntity();
                    deleteEntity.setUserName("删除");
                    groupDataList.add(deleteEntity);

                    groupDataList.addAll(response.body().getData());
                    superBaseAdapterAll.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<GroupDataBean> call, Throwable t) {
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));
            }
        });

    }

    /**
     * Assigned in initGroupAll and used by refreshGroupMembers and refreshRCV, so those may only
     * run after initGroupAll has built the grid.
     */
    SuperBaseAdapter superBaseAdapterAll;

    private void addUserToGroup(String[] newmembers) {
        // The SDK add comes first and the server is told only after it succeeds; an SDK error
        // shows a toast through runOnUiThread and the server is never called.
        EMClient.getInstance().groupManager().asyncAddUsersToGroup(groupId, newmembers, new EMCallBack() {
            @Override
            public void onSuccess() {
                addUserToGroupServer(newmembers);
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUitl.showShort("添加失败");
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }


    private void addUserToGroupServer(String[] userIds) {
        // Joins the ids with commas and then cuts the trailing one: ["A","B"] gives "A,B," and
        // then "A,B". The array must be non-empty, which the caller ensures by checking the list
        // size.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < userIds.length; i++) {
            buffer.append(userIds[i]).append(",");
        }
        String userS = buffer.substring(0, buffer.length() - 1);

        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("groupId", groupId);
        map.put("userIds", userS);
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        Call<MessageInfoBean> call = apiService.addChatGroupPeople(map);
        call.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200) {
                        // Only data equal to "SUCCESS" reloads the grid; every other outcome is
                        // just logged.
                        if (response.body().getData().toString().equals("SUCCESS")) {
                            refreshGroupMembers();
                        } else {
                            LogUtils.e("添加失败");
                        }
                    } else {
                        LogUtils.e("添加失败");
                    }
                } else {
                    LogUtils.e("添加失败");
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));
            }
        });
    }

    private void removeUser(GroupDataBean.DataEntity item) {
        // Shows a loading dialog, removes the member through the SDK, and on success marks the
        // entry with status "1", redraws the grid on the UI thread and then removes the member on
        // the server with type "removePeople". The entry stays in the list; only its badge and
        // mask change.
        DialogUtils.getInstance().showloadviewdailog(this);
        EMClient.getInstance().groupManager().asyncRemoveUserFromGroup(groupId, item.getUserId(), new EMCallBack() {
            @Override
            public void onSuccess() {
                DialogUtils.getInstance().closeloadViewDilog();
                item.setStatus("1");
                refreshRCV();
                removeFromGroup(item.getUserId());
            }

            @Override
            public void onError(int i, String s) {
                DialogUtils.getInstance().closeloadViewDilog();
                onUiToastShow("操作失败" + s);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    private void refreshRCV() {
        // notifyDataSetChanged must run on the UI thread, and this is called from an SDK callback,
        // so the refresh is posted with runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                superBaseAdapterAll.notifyDataSetChanged();
            }
        });
    }


    private void initGroupMessageSrcv(List<ChatNoticeBean.DataEntity> list) {
        // Builds a new adapter over the given list on every call, replacing the previous one.
        // findGroupNotice asks the server for page 1 with size 2.
        groupMessageAdapter = new SuperBaseAdapter<ChatNoticeBean.DataEntity>(this, list) {
            @Override
            protected void convert(BaseViewHolder holder, ChatNoticeBean.DataEntity item, int position) {

                TextView title = (TextView) holder.getView(R.id.groupmessage_title);
                TextView content = (TextView) holder.getView(R.id.groupmessage_content);
                TextView time = (TextView) holder.getView(R.id.groupmessage_time);

                // Type "notice" gets the announcement label in orange; any other type gets the
                // notification label in blue.
                if (item.getType().equals("notice")) {
                    title.setText("单(群)聊公告：");
                    title.setTextColor(Color.parseColor("#f17200"));
                } else {
                    title.setText("单(群)聊通知：");
                    title.setTextColor(Color.parseColor("#1e90ff"));
                }
                content.setText(item.getNotice());
                // createTime is parsed as a long before formatting, so it must hold a numeric
                // string.
                time.setText(TimeUtils.transferLongToDate(Long.valueOf(item.getCreateTime())));
            }

            @Override
            protected int getItemViewLayoutId(int position, ChatNoticeBean.DataEntity item) {
                return R.layout.item_groupmessage;
            }
        };
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        srcvGroupmessage.setLayoutManager(linearLayoutManager);
        srcvGroupmessage.setRefreshEnabled(false);
        srcvGroupmessage.setLoadMoreEnabled(false);
        srcvGroupmessage.setAdapter(groupMessageAdapter);

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.img_back, R.id.tv_cleargroupmessage, R.id.tv_changemonster, R.id.groupname, R.id.tv_addgroupmessage, R.id.tv_moregroupmessage, R.id.tv_exitgroup})
    public void onViewClicked(View view) {
        // Each bound view id maps to one action; back simply finishes the screen.
        switch (view.getId()) {
            case R.id.img_back:
                this.finish();
                break;
            case R.id.tv_changemonster:
                // The list passed on still contains the placeholder entries at its front.
                ActivityChangeMonster.startAction(ActivityGroupEdit.this, groupDataList, groupId);
                break;
            case R.id.groupname:
                // In a single chat the dialog opens empty, and its result goes straight to
                // editGroupName, which saves it on the server and as a local remark without
                // renaming anything in the SDK.
                if (chatType == 0) {
                    new CommomDialogEdit(this, "", new CommomDialogEdit.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, Object object) {
                            String beizhuName = (String) object;
                            editGroupName(beizhuName);
                        }
                    }).setTitle("群聊名称").show();

                } else {
                    if (!isGroupManger) {
                        ToastUtils.showShort("只有群主才可修改群名称！");
                    } else {
                        // For the owner the dialog is prefilled with the hint, which initView set
                        // to the title, and the result goes to changeGroupName.
                        editGroupNameDialog(groupname.getHint().toString());
                    }
                }
                break;
            case R.id.tv_addgroupmessage:
                // In a single chat isGroupManger keeps its initial true, so this check always lets
                // single-chat users edit notices.
                if (!isGroupManger) {
                    ToastUtils.showShort("无权限编辑群公告");
                } else {
                    new CommomDialogEdit(ActivityGroupEdit.this, "", new CommomDialogEdit.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, Object object) {
                            String s = object.toString();
                            setGroupMessage(s);
                        }
                    }).show();
                }
                break;
            case R.id.tv_moregroupmessage:
                ActivityGroupMessage.startAction(ActivityGroupEdit.this, groupId, gId);
                break;
            case R.id.tv_cleargroupmessage:
                new CommomDialog(ActivityGroupEdit.this, "确定清空本地单(群)聊天记录吗？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                        if (confirm) {
                            // The second argument true also deletes the stored messages, not only
                            // the conversation entry; the screen then closes.
                            EMClient.getInstance().chatManager().deleteConversation(groupId, true);
                            finish();
                        }
                    }
                }).setTitle("清空群消息").setContentMiddleShow(false).show();
                break;
            case R.id.tv_exitgroup:
                // The owner only gets an information dialog with the cancel button hidden; nothing
                // else happens.
                if (isGroupManger) {
                    new CommomDialog(this, "群主不能直接退群，群转让后方可操作", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            dialog.dismiss();
                        }
                    }).setTitle("提示").setCancleVisible(false).setContentMiddleShow(false).show();
                } else {
                    // A non-owner leaves through the SDK first; on success removeFromGroup tells
                    // the server with "removeMyself", whose success closes the project chat screen
                    // and this one.
                    EMClient.getInstance().groupManager().asyncLeaveGroup(groupId, new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            removeFromGroup(LocalDataPackage.getInstance().getUserId());
                        }

                        @Override
                        public void onError(int i, String s) {
                            onUiToastShow("操作失败！");
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }
                    });
                }
                break;


        }
    }

    private void editGroupNameDialog(String content) {
        // The dialog starts with the given text; its confirmed text is passed on as the new group
        // name.
        new CommomDialogEdit(this, content, new CommomDialogEdit.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, Object object) {
                String groupName = (String) object;
                changeGroupName(groupName);
            }
        }).setTitle("群聊名称").show();
    }

    private void changeGroupName(String groupName) {
        // SDK rename first; only on success is the announcement and local name updated and the
        // server told through editGroupName, which finishes this screen when the server answers
        // SUCCESS.
        EMClient.getInstance().groupManager().asyncChangeGroupName(groupId, groupName, new EMCallBack() {
            @Override
            public void onSuccess() {
                updateAnnouncement(groupName);
                editGroupName(groupName);

            }

            @Override
            public void onError(int i, String s) {
                onUiToastShow("修改群名称失败！" + s);
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * If a chat folder with this name already exists, a numbered suffix is added until a free name
     * is found. Each pass adds a new suffix to the original name: with "A" and "A(1)"
     * taken, the next name tried is "A(2)". Only the announcement and ChatUtils get the
     * suffixed name. The SDK and the server keep the name passed to changeGroupName.
     */
    private void updateAnnouncement(String groupName) {
        if (ChatFileManager.getInstance().groupFolderExists(groupName)) {
            String baseName = groupName;
            for (int i = 1; i < Integer.MAX_VALUE; i++) {
                groupName = baseName + "(" + i + ")";
                if (!ChatFileManager.getInstance().groupFolderExists(groupName)) {
                    break;
                }
            }
        }
        // The announcement body is a JSON object such as {"name":"A(2)","oldName":"A"}; "oldName"
        // is left out while oldName is empty or not yet fetched.
        JSONObject object = new JSONObject();
        object.put("name", groupName);
        if (!TextUtils.isEmpty(oldName)) {
            object.put("oldName", oldName);
        }
        // All three callbacks are empty, so the outcome of the announcement update does not affect
        // the rest of the rename.
        EMClient.getInstance().groupManager().asyncUpdateGroupAnnouncement(groupId, object.toString(), new EMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });

        // Runs right after the update is started, without waiting for its result.
        ChatUtils.getInstance().updateGroupName(groupId, groupName, title);
    }

    private void onUiToastShow(final String message) {
        // Toasts must be shown on the UI thread, and SDK and network callbacks call this from
        // wherever they run.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(message);
            }
        });
    }

    //编辑群公告
    private void setGroupMessage(String groupMessage) {
        setGroupMessageToServer(groupMessage);
    }

    /**
     * Saves a new notice on the server. chatType 0 uses editeGroupNoticeD and any other value
     * editeGroupNotice; both take the same field map.
     */
    private void setGroupMessageToServer(final String noticeStr) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("groupId", groupId);
        map.put("gid", gId + "");
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        map.put("notice", noticeStr);
        Call<MessageInfoBean> call;
        if (chatType == 0) {
            call = apiService.editeGroupNoticeD(map);
        } else {
            call = apiService.editeGroupNotice(map);
        }
        call.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                // Only the HTTP status is checked. When the body data is "SUCCESS", the notice
                // list is reloaded and a "groupSystemNotice" message is sent to the chat. A
                // missing body throws inside the try and is only printed.
                int code = response.code();
                if (code == 200) {
                    try {
                        String data = response.body().getData().toString();
                        if (data != null) {
                            if (data.equals("SUCCESS")) {
                                LogUtils.e("编辑群公告成功");
                                findGroupNotice();
                                ChatUtils.getInstance().sendNoticeMessage(noticeStr, "groupSystemNotice", groupId, title);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));
            }
        });
    }


    //移除群成员
    private void removeFromGroup(final String id) {
        // Self and other removals share one endpoint. The type is chosen by comparing the id with
        // the local user id, and only a self removal sets isFinish, which is copied into a final
        // local so the anonymous callback can read it.
        boolean isFinish = false;
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("groupId", groupId);
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        if (LocalDataPackage.getInstance().getUserId().equals(id)) {
            map.put("type", "removeMyself");
            isFinish = true;
        } else {
            map.put("type", "removePeople");
            map.put("targetId", id);
        }
        Call<MessageInfoBean> call = apiService.remvChatGroupPeople(map);
        boolean finalIsFinish = isFinish;
        call.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                if (response.code() == 200) {
                    LogUtils.e(response.body().getData().toString());
                    if ("SUCCESS".equals(response.body().getData().toString())) {
                        if (finalIsFinish) {
                            // After leaving, the project chat screen is finished through
                            // AppManager before this screen, so the user does not return to the
                            // chat they left.
                            AppManager.getAppManager().finishActivity(ActivityProjectChat.class);
                            ActivityGroupEdit.this.finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                onUiToastShow(getResources().getString(R.string.error_net_string));
            }
        });

    }

    //编辑群名称
    private void editGroupName(final String newGroupName) {
        // Sends the new name to the server. On HTTP 200 with data "SUCCESS", a single chat also
        // stores it as a local remark; then a toast is shown, the name is posted on the
        // "modifyTheGroupName" channel and the screen finishes. A network failure also finishes
        // the screen after its toast.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("groupId", groupId);
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        map.put("name", newGroupName);
        map.put("gid", gId);
        Call<MessageInfoBean> call = apiService.editeGroupUserInfo(map);
        call.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                if (response.code() == 200) {
                    if (((String) response.body().getData()).equals("SUCCESS")) {
                        if (chatType == 0) {
                            setBeiZhuName(groupId, newGroupName);
                        }
                        onUiToastShow("修改成功！");
                        RxBus.getInstance().post("modifyTheGroupName", newGroupName);
                        finish();
                    } else {
                        onUiToastShow("修改名称失败！");
                    }
                } else {
                    onUiToastShow("修改名称失败！");
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                onUiToastShow(getResources().getString(R.string.error_net_string));
                finish();
            }
        });

    }

    //备注名称
    private void setBeiZhuName(String id, String name) {
        // The remark is keyed by the conversation id, the same key findChatGroupInfo writes a
        // server-side name to.
        SharedPrefUtil.putString(ActivityGroupEdit.this, id, name);
    }

    private void findGroupNotice() {
        // Requests the first page of notices with size 2; any non-null data list rebuilds the
        // notice list.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("groupId", groupId);
        map.put("gid", gId);
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        map.put("page", "1");
        map.put("size", "2");
        Call<ChatNoticeBean> call = apiService.findGroupNotice(map);
        call.enqueue(new Callback<ChatNoticeBean>() {
            @Override
            public void onResponse(Call<ChatNoticeBean> call, Response<ChatNoticeBean> response) {
                LogUtils.e(JsonUtil.parseMapToJson(response.body()));
                if (response.body().getData() != null) {
                    initGroupMessageSrcv(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<ChatNoticeBean> call, Throwable t) {
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops picked-contact deliveries from reaching a destroyed screen.
        RxBus.getInstance().unregister("chataddperson");
    }


    /**
     * 单聊改群聊
     */
    private void singleChatChangeGroupChat(ArrayList<ContactInfoEntity> list) {
        // flag records whether the picked contacts already include the other party, compared
        // against groupId upper-cased, so a pick only matches when its id is upper-case. The
        // current user is removed again here, as in the subscriber.
        boolean flag = false;
        for (Iterator<ContactInfoEntity> iterator = list.iterator(); iterator.hasNext(); ) {
            ContactInfoEntity info = iterator.next();
            if (info.getUeeId().equals(LocalDataPackage.getInstance().getUserId())) {
                iterator.remove();
            }
            if (info.getUeeId().equals(groupId.toUpperCase())) {
                flag = true;
            }
        }
        // The current user is placed at index 0, and the other party is appended at the end if it
        // was not picked, using its nickname from ChatUtils.
        ContactInfoEntity entity = new ContactInfoEntity();
        entity.setUeeId(LocalDataPackage.getInstance().getUserId());
        entity.setUserName(LocalDataPackage.getInstance().getUserName());
        list.add(0, entity);

        if (!flag) {
            EaseUser easeUser = ChatUtils.getInstance().getUserInfo(groupId);
            ContactInfoEntity entity1 = new ContactInfoEntity();
            entity1.setUserName(easeUser.getNickname());
            entity1.setUeeId(groupId);
            list.add(entity1);
        }

        String[] members = new String[list.size()];
        StringBuffer buffer = new StringBuffer();
        // Names are taken from every entry except index 0. With self "Me", picked "B", and
        // unpicked other "C", the list is [Me, B, C], the buffer "B、C、" gives finalGroupName
        // "B、C", groupName becomes "Me、B、C", and members holds all three ids.
        for (int i = 0; i < list.size(); i++) {
            if (i != 0) {
                buffer.append(list.get(i).getUserName()).append("、");
            }
            members[i] = list.get(i).getUeeId();
        }
        final String finalGroupName = buffer.substring(0, buffer.length() - 1);
        String groupName = LocalDataPackage.getInstance().getUserName() + "、" + buffer.substring(0, buffer.length() - 1);
        String reason = "邀请你加入了群聊";

        // Once the group exists, its chat files are synced, an invite notice naming the other
        // members is sent, and the server registration runs on the UI thread.
        ChatUtils.getInstance().createdGroupChat(groupName, members, reason, new EMValueCallBack<EMGroup>() {
            @Override
            public void onSuccess(final EMGroup emGroup) {
                ChatFileManager.getInstance().synchronizedChatFile(emGroup);
                String content = LocalDataPackage.getInstance().getpInformationBean().getData().getUserName() + "邀请了" + finalGroupName + "加入了群聊";
                ChatUtils.getInstance().sendNoticeMessage(content, emGroup.getGroupId(), "inviteChatGroup", 1, null, finalGroupName);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addGroupToServer(emGroup.getGroupId(), emGroup.getGroupName(), members, false);
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                onUiToastShow("创建失败");
            }
        });
    }

    private void addGroupToServer(final String groupId, final String groupName,
                                  String[] userIds, final boolean isSingleChat) {
        // groupId here is the new group's id, not the field. The current user is dropped from the
        // id list: ids [me, B, C] give "B,C,", cut to "B,C".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < userIds.length; i++) {
            if (!LocalDataPackage.getInstance().getUserId().equals(userIds[i])) {
                buffer.append(userIds[i]).append(",");
            }
        }
        String userS = buffer.substring(0, buffer.length() - 1);

        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        map.put("groupId", groupId);
        map.put("groupName", groupName);
        map.put("userIds", userS);
        Call<MessageInfoBean> addCall = apiService.addChatGroup(map);
        addCall.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                if (response.code() == 200) {
                    // On HTTP 200 the conversation is linked to the current project locally, the
                    // new conversation opens as type 1, and "finish_chattype_change" is posted
                    // before this screen closes.
                    ChatUtils.getInstance().setChatConversationInfoToDB(groupId, LocalDataPackage.getInstance().getProjectId());
                    ConversationActivity.startAction(ActivityGroupEdit.this, groupId, 1, groupName);
                    RxBus.getInstance().post("finish_chattype_change", "finish");
                    ActivityGroupEdit.this.finish();
                } else {
                    ToastUtils.showShort("创建失败");
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));
            }
        });
    }

    //实时查询群名称，群公告
    private void findChatGroupInfo() {
        // Sends chatType as "type". The response data is turned into a JSON string and parsed
        // again to read "gid" into gId. In a single chat a non-empty "name" is saved as the local
        // remark. The notice load starts only after this, so it carries the fetched gid.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        map.put("groupId", groupId);
        map.put("type", chatType + "");
        Call<MessageInfoBean> call = apiService.findChatGroupInfo(map);
        call.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    String json = JsonUtil.parseMapToJson(response.body().getData());
                    JSONObject jsonObject = JSON.parseObject(json);
                    gId = jsonObject.getString("gid");
                    if (chatType == 0) {
                        String beizhuName = jsonObject.getString("name");
                        if (beizhuName != null && !beizhuName.isEmpty()) {
                            SharedPrefUtil.putString(ActivityGroupEdit.this, groupId, beizhuName);
                        }
                    }
                    findGroupNotice();
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));
            }
        });
    }


}

/*
 * Shows the chat conversations for the current project on top of the EaseUI conversation list, and
 * turns contact picks into new chats. Whenever the list is set up, reset or resumed, its tag is
 * rebuilt from the project id and that project's conversation ids. A header row opens the contact
 * chooser. The picked contacts come back over the RxBus key "chatperson" and become either a
 * one-to-one chat or a new Hyphenate group; addGroupToServer then registers the chat with the
 * backend and opens the chat screen. Item delete callbacks and the context menu both remove
 * conversations, and onDestroy drops the RxBus subscription that setUpView registered.
 */
package elredor.yingdongkeji.com.threeti.ProjectChat;

import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.widget.EaseConversationList;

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
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.chat.db.InviteMessgeDao;
import elredor.yingdongkeji.com.threeti.greendao.dbbean.ChatIntoBean;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.ChatFileManager;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * 项目聊天会话界面
 */
public class ConversationFragment extends EaseConversationListFragment {

    /**
     * Runs the superclass setup first, then hides its title bar so the fragment shows only the
     * list.
     */
    @Override
    protected void initView() {
        super.initView();
        hideTitleBar();
    }


    /**
     * Rebuilds the list tag for the current project and reruns the superclass setup; the item
     * delete callback calls this after a conversation is removed.
     */
    public void resetConversationShow() {
        setListViewTag();
        super.setUpView();//更新本地聊天列表数据
    }


    /**
     * 设置会话列表的tag,包含当前项目ID和该项目下的会话ID列表
     */
    private void setListViewTag(){
        // Only conversations that ChatUtils has stored for the current project id are collected,
        // and their ids fill the "conversationlist" entry.
        List<ChatIntoBean> list = ChatUtils.getInstance().getProjectConversationList(LocalDataPackage.getInstance().getProjectId());
        List<String> converList = new ArrayList<>();
        for (ChatIntoBean chatIntoBean : list){
            converList.add(chatIntoBean.getConversationid());
        }
        Map<String,Object> map = new HashMap<>();
        map.put("projectid",LocalDataPackage.getInstance().getProjectId());
        map.put("conversationlist",converList);

        // The tag is a map with the keys "projectid" (a String) and "conversationlist" (a List of
        // conversation ids), so any code that reads the tag must use exactly these keys.
        conversationListView.setTag(map);
    }

    /**
     * Sets the tag before the first superclass setup, registers the context menu, adds the chooser
     * header, subscribes to contact picks and installs the item callbacks, then runs the
     * superclass setup once more after all listeners are in place.
     */
    @Override
    protected void setUpView() {

        setListViewTag();
        super.setUpView();


        //删除消息得监听
        registerForContextMenu(conversationListView);
        /**
         * 设置标题栏点击事件,进行选人
         */

        View header = View.inflate(getActivity(), R.layout.chat_header, null);
        // The header's select view opens ChooseContactActivity with the key "chatperson", which is
        // the same key this fragment subscribes to on RxBus below.
        View select = header.findViewById(R.id.conversation_selecttype);
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseContactActivity.startAction(getActivity(), "chatperson", 2, "chatperson");
            }
        });
        conversationListView.addHeaderView(header);




        // The subscription stays registered until onDestroy unregisters "chatperson". The payload
        // is cast to ArrayList<ContactInfoEntity> without a check, so anything posted on this key
        // must be of that type.
        RxBus.getInstance().register("chatperson").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                ArrayList<ContactInfoEntity> list = (ArrayList<ContactInfoEntity>) o;
                // There are three cases. Exactly one pick that is the current user shows a toast.
                // More than one pick creates a group. Any other case treats the first pick as a
                // one-to-one chat.
                if (list.size() == 1 && LocalDataPackage.getInstance().getUserId().equals(list.get(0).getUeeId())) {
                    Toast.makeText(getActivity(), "不能和自己聊天", Toast.LENGTH_SHORT).show();
                } else if (list.size() > 1) {

                    // Removes the current user wherever it appears among the picks, using the
                    // iterator so the list can change while it is being walked; the user is added
                    // back once at index 0 below.
                    Iterator<ContactInfoEntity> iterable = list.iterator();
                    while (iterable.hasNext()) {
                        ContactInfoEntity contactInfoEntity = iterable.next();
                        if (contactInfoEntity.getUeeId().equals(LocalDataPackage.getInstance().getUserId())) {
                            iterable.remove();
                        }
                    }
                    ContactInfoEntity myInfo = new ContactInfoEntity();
                    String userName = "";
                    // The own display name is the cached EaseUser nickname when one exists, and
                    // otherwise the locally stored user name.
                    EaseUser easeUser = ChatUtils.getInstance().getUserInfo(LocalDataPackage.getInstance().getUserId());
                    if (easeUser != null) {
                        userName = easeUser.getNickname();
                    } else {
                        userName = LocalDataPackage.getInstance().getUserName();
                    }
                    myInfo.setUeeId(LocalDataPackage.getInstance().getUserId());
                    myInfo.setUserName(userName);
                    list.add(0, myInfo);

                    final String[] members = new String[list.size()];

                    StringBuffer buffer = new StringBuffer();

                    // Index 0 is the current user, so only the other names go into the buffer,
                    // each followed by "、". Every id, the own id included, is lowercased into
                    // members. Example: picks A and B give members [own id, a, b] and the buffer
                    // "A、B、".
                    for (int i = 0; i < list.size(); i++) {
                        if (i != 0) {
                            buffer.append(list.get(i).getUserName()).append("、");
                        }
                        members[i] = list.get(i).getUeeId().toLowerCase();
                    }
                    // Dropping the trailing "、" gives "A、B" for the invite notice. The full group
                    // name adds the own name in front, giving for example "Me、A、B".
                    final String finalGroupName = buffer.substring(0, buffer.length() - 1);

                    //拼在一起的群聊名称
                    String groupName = userName + "、" + (buffer.substring(0, buffer.length() - 1));

                    String reason = "邀请你加入了群聊";
                    // Both the success and error paths post their UI work through runOnUiThread.
                    // onError returns early when the fragment is no longer attached to an
                    // activity.
                    ChatUtils.getInstance().createdGroupChat(groupName, members, reason, new EMValueCallBack<EMGroup>() {
                        @Override
                        public void onSuccess(final EMGroup emGroup) {

                            // Once the group exists, its chat files are synchronised and an invite
                            // notice naming the members is sent into the group. Only then is the
                            // group registered with the backend as a group chat, with isSingleChat
                            // false.
                            ChatFileManager.getInstance().synchronizedChatFile(emGroup);

                            String content = LocalDataPackage.getInstance().getpInformationBean().getData().getUserName() + "邀请了" + finalGroupName + "加入了群聊";
                            /**
                             * 发送邀请加入群聊的通知消息
                             */
                            ChatUtils.getInstance().sendNoticeMessage(content, emGroup.getGroupId(), "inviteChatGroup", 1, null, finalGroupName);

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    addGroupToServer(emGroup.getGroupId(), emGroup.getGroupName(), members, false);
                                }
                            });

                        }

                        @Override
                        public void onError(int i, String s) {
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showShort("创建失败");
                                }
                            });
                        }
                    });
                } else {

                    // In the one-to-one case, the picked user's lowercased id serves as both the
                    // group id and the only member passed to addGroupToServer, with isSingleChat
                    // true.
                    String[] members = new String[list.size()];

                    members[0] = list.get(0).getUeeId().toLowerCase();

                    addGroupToServer(list.get(0).getUeeId().toLowerCase(), list.get(0).getUserName(), members, true);
                }

            }
        });

        /**
         * 设置点击事件
         */
        conversationListView.setOnEaseItemClickLister(new EaseConversationList.EaseItemClickListener() {
            @Override
            public void chatItemClickCallBack(View view, int position) {
                // A conversation whose id equals the logged-in user's id gets a toast instead of
                // opening. Otherwise chatType is passed on as 0 for a single chat, 1 for a group
                // and 2 for a chat room.
                EMConversation conversation = conversationListView.getItem(position);
                String username = conversation.conversationId();
                if (username.equals(EMClient.getInstance().getCurrentUser()))
                    Toast.makeText(getActivity(), "不能和自己聊天", Toast.LENGTH_SHORT).show();
                else {
                    int chatType = 0;
                    if (conversation.isGroup()) {
                        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                            chatType = 2;
                        } else {
                            chatType = 1;
                        }
                    }
                    //设置跳转界面的标题: 群聊取群名称,单聊取用户昵称

                    String titleName = "";
                    // Group chats are titled with the group name, or with the raw conversation id
                    // when the group is not found locally. Other conversations use the contact's
                    // nick, or an empty title when no user info is cached.
                    if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
                        titleName = conversation.conversationId();
                        EMGroup group = EMClient.getInstance().groupManager().getGroup(titleName);
                        if (group != null) {
                            titleName = group.getGroupName();
                        }
                    } else {
                        EaseUser easeUser = ChatUtils.getInstance().getUserInfo(username);
                        if (easeUser != null) {
                            titleName = easeUser.getNick();
                        }
                    }
                    ActivityProjectChat.startAction(getActivity(), username, chatType, titleName);
                }
            }

            @Override
            public void chatItemDeleteCallBack(View view, int position) {


                // A null item shows a delete-failure toast and stops. For group chats the @-me
                // marker is cleared first. Deletion errors are only printed, and the list is
                // rebuilt through resetConversationShow in either case.
                EMConversation tobeDeleteCons = conversationListView.getItem(position);

                if (tobeDeleteCons == null) {
                    ToastUitl.showShort("删除失败");
                    return;
                }

                if (tobeDeleteCons.getType() == EMConversation.EMConversationType.GroupChat) {
                    EaseAtMessageHelper.get().removeAtMeGroup(tobeDeleteCons.conversationId());
                }
                try {
                    ChatUtils.getInstance().deleteConversationAction(tobeDeleteCons.conversationId());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                resetConversationShow();
            }
        });
        super.setUpView();
    }

    /**
     * 添加聊天群组
     *
     * @param groupId
     * @param groupName
     * @param userIds
     */
    private void addGroupToServer(final String groupId, final String groupName, String[] userIds, final boolean isSingleChat) {
        // Builds the comma-separated member list without the current user. The entries arrive
        // lowercased, so the own id is lowercased before comparing. Example: userIds [own id, a,
        // b] gives "a,b", and a one-to-one chat leaves only the other id.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < userIds.length; i++) {
            if (!LocalDataPackage.getInstance().getUserId().toLowerCase().equals(userIds[i])) {
                buffer.append(userIds[i]).append(",");
            }
        }
        String userS = buffer.substring(0, buffer.length() - 1);


        final ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);

        Map<String, String> map = new HashMap<>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        map.put("groupId", groupId);
        map.put("groupName", groupName);
        map.put("userIds", userS);
        // chatType "0" marks a one-to-one chat and "1" a group; on success the same 0 or 1 is
        // passed when opening ActivityProjectChat.
        if (isSingleChat) {
            map.put("chatType", "0");

        } else {
            map.put("chatType", "1");
        }

        Call<MessageInfoBean> addCall = apiService.addChatGroup(map);

        addCall.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                // Success needs a non-null body with code 200. The conversation is then saved with
                // the current project id, and the chat screen opens with the group id and name.
                JsonUtil.parseMapToJson(response.body());
                if (response.body() != null && response.body().getCode() == 200) {
                    //创建成功
                    //存储聊天会话:
                    ChatUtils.getInstance().setChatConversationInfoToDB(groupId, LocalDataPackage.getInstance().getProjectId());
                    if (isSingleChat) {
                        ActivityProjectChat.startAction(getActivity(), groupId, 0, groupName);
                    } else {
                        ActivityProjectChat.startAction(getActivity(), groupId, 1, groupName);
                    }

                } else {
                    //创建失败
                    ToastUtils.showShort("创建失败");
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                // A network failure shows the throwable's text as a toast.
                ToastUtils.showShort(t.toString());
            }
        });
    }

    /**
     * Resolves the conversation from the menu position, clears the group @-me marker, deletes the
     * conversation through the chat manager and its invite messages through InviteMessgeDao,
     * prints any exception and then refreshes. It returns true in every case, a null item
     * included, so the event counts as handled.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        EMConversation tobeDeleteCons = conversationListView.getItem(menuInfo.position);
        if (tobeDeleteCons == null) {
            return true;
        }
        if (tobeDeleteCons.getType() == EMConversation.EMConversationType.GroupChat) {
            EaseAtMessageHelper.get().removeAtMeGroup(tobeDeleteCons.conversationId());
        }
        try {
            // delete conversation
            EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.conversationId(), false);
            InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(getActivity());
            inviteMessgeDao.deleteMessage(tobeDeleteCons.conversationId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        refresh();

        return true;
    }

    @Override
    public void onResume() {
        // Rebuilds the tag from the current project id before the superclass resume runs.
        setListViewTag();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Drops the "chatperson" subscription so contact picks are no longer delivered to this
        // fragment after it is destroyed.
        super.onDestroy();
        RxBus.getInstance().unregister("chatperson");
    }
}

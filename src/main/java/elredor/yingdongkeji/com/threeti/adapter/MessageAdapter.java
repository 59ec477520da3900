/*
 * Builds the chat list of the messages tab from two sources. The project's saved conversation ids
 * come from ChatUtils, and the live conversations come from the chat SDK's conversation map.
 * loadData intersects the two, drops conversations that have no messages, and orders them by the
 * time of the last message. loadData(EMMessage) is called for an incoming message: it only redraws
 * the row when the conversation is already at the top and reloads everything otherwise. convert
 * fills each row with a title, an avatar, a digest, a time and a capped unread count. It also
 * registers the delete child, which the constructor's child-click listener handles.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import elredor.yingdongkeji.com.threeti.Activity.ConversationActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatUtils;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.greendao.dbbean.ChatIntoBean;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;

/**
 * Chat list of the messages tab: the conversations stored for the current project, newest first.
 * A tap opens the conversation; the swipe menu's delete removes it from the project.
 */
public class MessageAdapter extends BaseQuickAdapter<EMConversation, BaseViewHolder> {
    /**
     * The context is cast to Activity when a conversation is opened, so the adapter has to be
     * created with an Activity.
     */
    private Context context;

    public MessageAdapter(Context context) {
        // Starts with an empty list. Nothing is shown until loadData is called.
        super(R.layout.item_message_conversation, new ArrayList<EMConversation>());
        this.context = context;
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EMConversation conversation = getItem(position);
                if (conversation != null) {
                    // 0 is a single chat and 1 a group, as ConversationActivity expects.
                    int chatType = conversation.isGroup() ? 1 : 0;
                    ConversationActivity.startAction((Activity) MessageAdapter.this.context,
                            conversation.conversationId(), chatType, getTitle(conversation));
                }
            }
        });
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete view is registered as a child in convert, so other child ids
                // never reach this listener.
                if (view.getId() == R.id.tv_message_conversation_delete) {
                    EMConversation conversation = getItem(position);
                    if (conversation != null) {
                        // Removes the conversation from the project's stored list first, then
                        // takes the row out of the adapter. The SDK conversation itself is not
                        // touched here.
                        ChatUtils.getInstance().deleteConversationAction(conversation.conversationId());
                        remove(position);
                    }
                }
            }
        });
    }

    /**
     * Reloads every conversation of the current project that has messages, newest last message
     * first.
     */
    public void loadData() {
        String projectId = LocalDataPackage.getInstance().getProjectId();
        List<String> ids = new ArrayList<>();
        for (ChatIntoBean bean : ChatUtils.getInstance().getProjectConversationList(projectId)) {
            // Ids are upper-cased on both sides so that the match ignores case. For example, "abc"
            // stored in the project still matches an SDK conversation "ABC".
            ids.add(bean.getConversationid().toUpperCase());
        }
        List<EMConversation> list = new ArrayList<>();
        Map<String, EMConversation> all = EMClient.getInstance().chatManager().getAllConversations();
        // Holds the map's lock while iterating, so other code that also locks this map cannot
        // change it in the middle of the loop.
        synchronized (all) {
            for (EMConversation conversation : all.values()) {
                if (conversation.getAllMsgCount() > 0 && ids.contains(conversation.conversationId().toUpperCase())) {
                    list.add(conversation);
                }
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                // A conversation with no last message counts as time 0 and sorts to the end. The
                // explicit three-way comparison avoids subtracting longs and casting the result to
                // int. For example, ta 200 and tb 100 give -1, so a comes first.
                long ta = a.getLastMessage() == null ? 0 : a.getLastMessage().getMsgTime();
                long tb = b.getLastMessage() == null ? 0 : b.getLastMessage().getMsgTime();
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        setNewData(list);
    }

    /**
     * Redraws only the row of message's conversation when it is already at the top; otherwise the
     * list is reloaded so the conversation moves up (or appears).
     */
    public void loadData(EMMessage message) {
        int position = -1;
        for (int i = 0; i < getData().size(); i++) {
            // Matches the SDK id against the ids already shown, ignoring case. The result stays -1
            // when the conversation is not listed yet.
            if (getData().get(i).conversationId().equalsIgnoreCase(message.conversationId())) {
                position = i;
                break;
            }
        }
        if (position == 0) {
            // BaseQuickAdapter counts header views in its adapter positions, so the data index is
            // shifted by the header count before notifying.
            notifyItemChanged(position + getHeaderLayoutCount());
        } else {
            // A conversation that was found lower down (for example at index 3), or not found at
            // all (-1), needs a full reload so that the sort brings it to the top.
            loadData();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, EMConversation item) {
        helper.setText(R.id.tv_message_conversation_name, getTitle(item));
        ImageView avatar = helper.getView(R.id.img_message_conversation_avatar);
        if (item.isGroup()) {
            avatar.setImageResource(R.drawable.bg_chat_group);
        } else {
            EaseUser user = ChatUtils.getInstance().getUserInfo(item.conversationId());
            ImageLoader.loadAvatar(context, user == null ? null : user.getAvatar(), avatar);
        }
        EMMessage last = item.getLastMessage();
        if (last != null) {
            helper.setText(R.id.tv_message_conversation_content, getDigest(last));
            helper.setText(R.id.tv_message_conversation_time, TimeUtils.getMsgDate(last.getMsgTime()));
        } else {
            helper.setText(R.id.tv_message_conversation_content, "");
            helper.setText(R.id.tv_message_conversation_time, "");
        }
        // The unread count is looked up per project through ChatUtils, not read from the SDK
        // conversation.
        int unread = ChatUtils.getInstance().getProjectConversationUnreadMsgCount(
                LocalDataPackage.getInstance().getProjectId(), item.conversationId());
        // More than 99 unread shows as "99+".
        helper.setText(R.id.tv_message_conversation_unread, unread > 99 ? "99+" : String.valueOf(unread));
        helper.setVisible(R.id.tv_message_conversation_unread, unread > 0);
        // Registers the delete view so that its clicks reach the constructor's
        // OnItemChildClickListener instead of the row click.
        helper.addOnClickListener(R.id.tv_message_conversation_delete);
    }

    /**
     * Group name for a group (its id when the group is not known), otherwise the other user's
     * nickname (the id when unknown).
     */
    private String getTitle(EMConversation conversation) {
        String id = conversation.conversationId();
        if (conversation.isGroup()) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
            // Falls back to the raw id when the SDK has no record of the group.
            return group != null ? group.getGroupName() : id;
        }
        EaseUser user = ChatUtils.getInstance().getUserInfo(id);
        if (user != null && !TextUtils.isEmpty(user.getNick())) {
            return user.getNick();
        }
        return id;
    }

    /**
     * One-line summary of a message: the text itself, or a bracketed kind for media.
     */
    private String getDigest(EMMessage message) {
        // The app's own "messageType" attribute is checked before the SDK body type. A message
        // tagged with a media kind therefore gets that label even if its body is text. An unknown
        // or missing attribute ("" by default) falls through to the body type.
        String messageType = message.getStringAttribute("messageType", "");
        switch (messageType) {
            case "typeImg":
                return "[图片]";
            case "typeVoice":
                return "[语音]";
            case "typeVideo":
                return "[视频]";
            case "typeFile":
                return "[文件]";
            case "typeLocation":
                return "[位置]";
        }
        switch (message.getType()) {
            case TXT:
                // Only this branch casts the body. It relies on an SDK TXT message always carrying
                // an EMTextMessageBody.
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case FILE:
                return "[文件]";
            // Any other body type, a location body included, gives an empty digest.
            default:
                return "";
        }
    }
}

/*
 * Shows the messages of one chat conversation. Incoming messages pass two filters before display.
 * The first keeps only messages for the current project and this conversation, and records each
 * one in allDataMap. The second depends on switchMode: left mode shows everything, right mode
 * shows messages from followed users or with listed notice tips, and bottom mode shows only the
 * current user's messages. convert picks a presenter from the message type, and the presenter
 * builds the row content inside the row's RelativeLayout. Long-press actions from the presenters
 * come back to this adapter as copy, forward, delete or recall.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Bean.AttentionPersonBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatUtils;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.presenter.MsgFilePresenter;
import elredor.yingdongkeji.com.threeti.presenter.MsgImagePresenter;
import elredor.yingdongkeji.com.threeti.presenter.MsgNotifyPresenter;
import elredor.yingdongkeji.com.threeti.presenter.MsgPresenter;
import elredor.yingdongkeji.com.threeti.presenter.MsgSystemNotifyPresenter;
import elredor.yingdongkeji.com.threeti.presenter.MsgTextPresenter;
import elredor.yingdongkeji.com.threeti.presenter.MsgVideoPresenter;
import elredor.yingdongkeji.com.threeti.presenter.MsgVoicePresenter;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

public class ConversationAdapter extends BaseQuickAdapter<EMMessage, BaseViewHolder> implements MsgPresenter.OnLongClickListener {
    /**
     * Display modes: MODE_LEFT shows all project messages and saves message files, MODE_RIGHT
     * shows followed users and chosen notices, and MODE_BOTTOM shows only the current user's own
     * messages.
     */
    public static final int MODE_LEFT = 1;
    public static final int MODE_RIGHT = 2;
    public static final int MODE_BOTTOM = 3;

    private Context context;
    private EMConversation conversation;

    private int switchMode;
    /**
     * Upper-cased user ids of followed people; a message passes the right-mode filter when its
     * upper-cased sender is in this list.
     */
    private List<String> switchUsers;
    private List<String> switchNotices;
    private RecyclerView recyclerView;
    /**
     * Holds every message that passed the project check, whatever the mode, keyed by message id;
     * the LinkedHashMap keeps first-insertion order, and a repeated id replaces the value in
     * place. It is the source that notifyAttentionData rebuilds the list from.
     */
    private Map<String, EMMessage> allDataMap;
    private String projectId;
    private String conversationTitle = "";
    private OnSynchronousListener onSynchronousListener;

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public void setOnSynchronousListener(OnSynchronousListener onSynchronousListener) {
        this.onSynchronousListener = onSynchronousListener;
    }

    public ConversationAdapter(Context context, EMConversation conversation, int switchMode) {
        super(R.layout.item_message);
        this.context = context;
        this.conversation = conversation;
        this.switchMode = switchMode;
        allDataMap = new LinkedHashMap<>();
        switchUsers = new ArrayList<>();
        switchNotices = new ArrayList<>();
        // The project id is read once here, so a later project change in LocalDataPackage does not
        // affect this adapter.
        projectId = LocalDataPackage.getInstance().getProjectId();
    }

    public ConversationAdapter(Context context, EMConversation conversation) {
        this(context, conversation, MODE_LEFT);
    }

    @Override
    protected void convert(BaseViewHolder helper, EMMessage item) {
        RelativeLayout relativeLayout = helper.getView(R.id.viewGroup);
        // Rows are recycled, so the previous message's views are removed before a presenter adds
        // new ones.
        relativeLayout.removeAllViews();
        // Messages with the app's own body format are dispatched on the messageType attribute. A
        // non-text message with an empty messageBody shows nothing and returns before the unread
        // check. typeLocation and unknown types leave the row empty.
        if (MsgPresenter.isNewMessageBody(item)) {
            String messageType = item.getStringAttribute("messageType", "");
            if (!messageType.equals("typeText")) {
                if (TextUtils.isEmpty(item.getStringAttribute("messageBody", "")))
                    return;
            }
            switch (messageType) {
                case "typeText":
                    createTextMsgContent(relativeLayout, item);
                    break;
                case "typeImg":
                    createImageMsgContent(relativeLayout, item);
                    break;
                case "typeVoice":
                    createVoiceMsgContent(relativeLayout, item);
                    break;
                case "typeLocation":
                    break;
                case "typeVideo":
                    createVideoMsgContent(relativeLayout, item);
                    break;
                case "typeFile":
                    createFileMsgContent(relativeLayout, item);
                    break;
            }
        } else {
            switch (item.getType()) {
                case TXT:
                    createTextMsgContent(relativeLayout, item);
                    break;
                case IMAGE:
                    createImageMsgContent(relativeLayout, item);
                    break;
                case VOICE:
                    createVoiceMsgContent(relativeLayout, item);
                    break;
                case FILE:
                    createFileMsgContent(relativeLayout, item);
                    break;
                case VIDEO:
                    createVideoMsgContent(relativeLayout, item);
                    break;
            }
        }
        Log.d(TAG, "convert: 未读状态：" + item.isUnread());
        // An unread message marks every message in its conversation as read, looked up by
        // conversation id from the chat client, not just this one.
        if (item.isUnread()) {
            Log.d(TAG, "convert: 置为已读：" + item.conversationId());
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(item.conversationId());
            conversation.markAllMessagesAsRead();
        }
    }

    private void createVideoMsgContent(RelativeLayout relativeLayout, EMMessage item) {
        MsgVideoPresenter presenter = new MsgVideoPresenter(context, relativeLayout, conversation, item);
        // Message files are saved only in left mode; the other modes only display them.
        if (switchMode == MODE_LEFT) {
            presenter.saveMessageFile(4);
        }
    }

    private void createFileMsgContent(RelativeLayout relativeLayout, EMMessage item) {
        MsgFilePresenter presenter = new MsgFilePresenter(context, relativeLayout, conversation, item);
        presenter.setOnLongClickListener(ConversationAdapter.this);
        if (switchMode == MODE_LEFT) {
            presenter.saveMessageFile(4);
        }
    }

    private void createTextMsgContent(RelativeLayout relativeLayout, EMMessage item) {
        // Text messages are dispatched on the messageTip attribute; a message without one falls to
        // the default and is shown as plain text with long-press actions.
        String noticeType = item.getStringAttribute("messageTip", "");
        switch (noticeType) {
            case "inviteChatGroup":
            case "ModifyingGroupName":
            case "TransferGroupOwner":
            case "chatnulldata":
                new MsgNotifyPresenter(context, relativeLayout, item);
                break;
            // A recall notice is shown as a notice, and the message it names is removed from the
            // list.
            case "revokeMessage":
                new MsgNotifyPresenter(context, relativeLayout, item);
                deleteRecallMessage(item);
                break;
            // System notices render only in right mode; in the other modes the row stays empty.
            case "groupSystemNotice":
                Log.d(TAG, "系统通知");
                if (switchMode == MODE_RIGHT) {
                    new MsgSystemNotifyPresenter(context, relativeLayout, item);
                }
                break;
            default:
                MsgTextPresenter presenter = new MsgTextPresenter(context, relativeLayout, conversation, item);
                presenter.setOnLongClickListener(ConversationAdapter.this);
                break;
        }
    }

    private void deleteRecallMessage(EMMessage message) {
        // A linear search over the shown list removes only the first message whose id matches
        // revokeMessageId; when none matches, the list is left unchanged.
        String msgId = message.getStringAttribute("revokeMessageId", "");
        for (int i = 0; i < getData().size(); i++) {
            EMMessage msg = getData().get(i);
            if (msg.getMsgId().equals(msgId)) {
                removeItem(msg);
                break;
            }
        }
    }

    private void removeItem(EMMessage message) {
        (new Handler()).post(new Runnable() {
            public void run() {
                // The list may have changed since the bind, so the message is looked up again.
                int position = getData().indexOf(message);
                if (position != -1) {
                    remove(position);
                }
            }
        });
    }

    private void createImageMsgContent(RelativeLayout relativeLayout, EMMessage item) {
        MsgImagePresenter presenter = new MsgImagePresenter(context, relativeLayout, conversation, item);
        presenter.bindingAdapter(this);
        presenter.setOnLongClickListener(ConversationAdapter.this);
        if (switchMode == MODE_LEFT) {
            presenter.saveImageFile();
        }
    }

    private void createVoiceMsgContent(RelativeLayout relativeLayout, EMMessage item) {
        MsgVoicePresenter presenter = new MsgVoicePresenter(context, relativeLayout, conversation, item);
        presenter.setOnLongClickListener(ConversationAdapter.this);
        if (switchMode == MODE_LEFT) {
            presenter.saveMessageFile(4);
        }
    }

    /**
     * Accepts a message only when its projectId attribute equals this adapter's project (a missing
     * attribute reads "-1") and its conversation id equals this conversation's, ignoring case.
     * Each accepted message is stored in allDataMap even when the mode filter later hides it, so
     * right mode can show it after the followed users change.
     */
    private boolean switchCurrentProjectMessage(EMMessage data) {
        String id = data.getStringAttribute("projectId", "-1");
        boolean result = false;
        if (id.equals(projectId) && data.conversationId().equalsIgnoreCase(conversation.conversationId())) {
            result = true;
            allDataMap.put(data.getMsgId(), data);
        }
        return result;
    }

    /**
     * Adds one message after the project check and the mode filter. Once the project check passes,
     * it scrolls to the last row even when the mode filter rejected the message, but only after
     * bindToRecyclerView has set recyclerView.
     */
    @Override
    public void addData(@NonNull EMMessage data) {
        if (switchCurrentProjectMessage(data)) {
            switch (switchMode) {
                case MODE_LEFT:
                    super.addData(data);
                    break;
                case MODE_RIGHT:
                    if (satisfyRightMessage(data)) {
                        super.addData(data);
                    }
                    break;
                case MODE_BOTTOM:
                    // The sender is upper-cased and then compared exactly, so this matches only
                    // when the stored user id is itself upper case.
                    if (data.getFrom().toUpperCase().equals(LocalDataPackage.getInstance().getUserId())) {
                        super.addData(data);
                    }
                    break;
            }
            if (recyclerView != null)
                recyclerView.scrollToPosition(getData().size() - 1);
        }
    }

    private boolean satisfyRightMessage(EMMessage data) {
        // Right-mode rule: the sender is followed, or the message's messageTip is one of the
        // conditions added through addSwitchCondition.
        return switchUsers.contains(data.getFrom().toUpperCase()) ||
                switchNotices.contains(data.getStringAttribute("messageTip", ""));
    }

    /**
     * Same filtering as the single-message addData, but the message goes to the given position and
     * no scrolling follows.
     */
    @Override
    public void addData(int position, @NonNull EMMessage data) {
        if (switchCurrentProjectMessage(data)) {
            switch (switchMode) {
                case MODE_LEFT:
                    super.addData(position, data);
                    break;
                case MODE_RIGHT:
                    if (satisfyRightMessage(data)) {
                        super.addData(position, data);
                    }
                    break;
                case MODE_BOTTOM:
                    if (data.getFrom().toUpperCase().equals(LocalDataPackage.getInstance().getUserId())) {
                        super.addData(position, data);
                    }
                    break;
            }
        }
    }

    @Override
    public void addData(@NonNull Collection<? extends EMMessage> newData) {
        // Works on a copy so the project filter can drop entries without changing the caller's
        // collection.
        List<EMMessage> msgList = new ArrayList<>(newData);
        Iterator<EMMessage> i = msgList.iterator();
        while (i.hasNext()) {
            EMMessage message = i.next();
            if (!switchCurrentProjectMessage(message))
                i.remove();
        }
        switch (switchMode) {
            case MODE_LEFT:
                super.addData(msgList);
                break;
            case MODE_RIGHT:
                // Each message goes through the single-message addData, which runs the project
                // check again (a harmless repeat map put) and scrolls after each add.
                for (EMMessage message : msgList) {
                    addData(message);
                }
                break;
            case MODE_BOTTOM:
                for (EMMessage message : msgList) {
                    if (message.getFrom().toUpperCase().equals(LocalDataPackage.getInstance().getUserId())) {
                        super.addData(message);
                    }
                }
                break;
        }
        if (recyclerView != null)
            recyclerView.scrollToPosition(getData().size() - 1);
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Only type 2 is handled; it adds a messageTip value that right mode will show, and any other
     * type is ignored. The condition affects later adds and the next rebuild from
     * addAllAttentionPerson, not rows already shown.
     */
    public void addSwitchCondition(int type, String condition) {
        switch (type) {
            case 2:
                switchNotices.add(condition);
                break;
        }
    }

    private void notifyAttentionData() {
        // Clears the backing list directly and re-adds through super.addData, because the map
        // holds only messages that already passed the project check. The clearing is notified
        // by itself, as no message may pass the filter, and then super.addData notifies nothing.
        getData().clear();
        notifyDataSetChanged();
        for (EMMessage message : allDataMap.values()) {
            if (satisfyRightMessage(message)) {
                super.addData(message);
            }
        }
        if (recyclerView != null)
            recyclerView.scrollToPosition(getData().size() - 1);
    }

    /**
     * Replaces the followed users with the given list, upper-casing each id, then rebuilds the
     * shown list from allDataMap. An id "ab12" is stored as "AB12", so a message from "ab12"
     * passes because its sender is upper-cased too.
     */
    public void addAllAttentionPerson(List<AttentionPersonBean> data) {
        switchUsers.clear();
        for (int i = 0; i < data.size(); i++) {
            switchUsers.add(data.get(i).getUserId().toUpperCase());
        }
        notifyAttentionData();
    }

    @Override
    public void onCopy(EMMessage message) {
        // Only text messages can be copied; the text goes to the clipboard under the label
        // "WorkChain", and a missing clipboard service is reported to the user as a failed copy.
        if (message.getType() == EMMessage.Type.TXT) {
            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("WorkChain", body.getMessage());
            if (cm != null) {
                cm.setPrimaryClip(mClipData);
                ToastUitl.showShort("复制成功");
            } else {
                ToastUitl.showShort("复制失败");
            }
        }
    }

    @Override
    public void onForwarding(EMMessage message) {
        // The context must be an Activity, or the cast throws ClassCastException; the message
        // itself is not passed to the contact chooser.
        ChooseContactActivity.startAction((Activity) context, "forwarding", 2, "forwarding");
    }

    @Override
    public void onDelete(EMMessage message) {
        // Removes the message from the shown list and informs the listener only when it was
        // actually present.
        int position = getData().indexOf(message);
        if (position != -1) {
            remove(position);
            if (onSynchronousListener != null)
                onSynchronousListener.onDeleteMessage(message);
        }
    }

    @Override
    public void onRecall(EMMessage message) {
        // The recall window is 3 * 60 * 1000 = 180000 ms, so a message sent 100 seconds ago is
        // passed to ChatUtils for recall, while one sent 200 seconds ago only produces a notice to
        // the user.
        if (System.currentTimeMillis() - message.getMsgTime() < 3 * 60 * 1000) {
            ChatUtils.getInstance().onRecallMessage(conversation, message, conversationTitle);
        } else {
            ToastUitl.showShort("只能撤回3分钟之内的消息！");
        }
    }

    /**
     * Lets the screen that owns this adapter act on a message deleted through a long-press, after
     * it has been removed from the list.
     */
    public interface OnSynchronousListener {
        void onDeleteMessage(EMMessage message);
    }

}

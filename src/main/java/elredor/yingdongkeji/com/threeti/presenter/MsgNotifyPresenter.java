/*
 * Turns a notice message, such as a recall notice, into a centred text line that replaces
 * everything in the given row layout. The constructor inflates the view and fills its text at
 * once, so the presenter is ready as soon as it is built. For a recall notice it also removes the
 * recalled message from the local conversation.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import elredor.yingdongkeji.com.threeti.R;

/**
 * 该类封装了消息通知类型
 */
public class MsgNotifyPresenter {

    private Context context;
    private RelativeLayout rootLayout;
    private EMMessage emMessage;

    private TextView contentTv;

    public MsgNotifyPresenter(Context context, RelativeLayout rootLayout, EMMessage emMessage) {
        this.context = context;
        this.rootLayout = rootLayout;
        this.emMessage = emMessage;
        addFillView();
        loadContentData();
    }

    private void addFillView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_notify, null);
        // Clears earlier children so a reused row holds only this notice.
        rootLayout.removeAllViews();
        rootLayout.addView(view);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                , RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(params);
        contentTv = view.findViewById(R.id.msgContent);
    }

    private void loadContentData() {
        EMTextMessageBody body = (EMTextMessageBody) emMessage.getBody();
        // Chooses the display text by the messageTip attribute. Any value other than
        // revokeMessage, including a missing one, shows the body text.
        String msgType = emMessage.getStringAttribute("messageTip", "");
        switch (msgType) {
            case "revokeMessage":
                // A received recall shows the text sent with the notice; the sender's own copy
                // shows a fixed local line instead.
                if (emMessage.direct() == EMMessage.Direct.RECEIVE) {
                    contentTv.setText(body.getMessage());
                } else {
                    contentTv.setText("你 撤回了一条消息");
                }
                deleteLocalMessage();
                break;
            default:
                contentTv.setText(body.getMessage());
                break;
        }
    }

    /**
     * 删除本地消息
     */
    private void deleteLocalMessage() {
        // The recalled message's id comes from the revokeMessageId attribute. Nothing is removed
        // if that id is empty, the conversation is missing, or no such local message exists.
        String msgId = emMessage.getStringAttribute("revokeMessageId", "");
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(emMessage.conversationId());
        if (conversation == null || msgId == null || msgId.isEmpty()) {
            return;
        }
        EMMessage revoked = conversation.getMessage(msgId, false);
        if (revoked == null) {
            return;
        }
        String from = emMessage.getFrom();
        // Removes the message only when the notice and the recalled message share a sender,
        // compared case-insensitively.
        if (from != null && from.equalsIgnoreCase(revoked.getFrom())) {
            conversation.removeMessage(msgId);
        }
    }

}

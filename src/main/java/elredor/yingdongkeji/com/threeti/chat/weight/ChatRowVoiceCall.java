package elredor.yingdongkeji.com.threeti.chat.weight;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 语音通话记录的行：显示消息里的通话文字
 */
public class ChatRowVoiceCall extends EaseChatRow {
    private TextView contentView;

    public ChatRowVoiceCall(Context context, EMMessage message, int position, BaseAdapter adapter, boolean isShowUserNick) {
        super(context, message, position, adapter, isShowUserNick);
    }

    @Override
    protected void onSetUpView() {
        if (contentView == null) {
            contentView = new TextView(context);
            bubbleLayout.addView(contentView);
        }
        contentView.setText(((EMTextMessageBody) message.getBody()).getMessage());
    }
}

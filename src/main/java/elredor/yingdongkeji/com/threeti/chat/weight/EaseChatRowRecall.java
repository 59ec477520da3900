package elredor.yingdongkeji.com.threeti.chat.weight;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 撤回消息的行：只显示“某某撤回了一条消息”
 */
public class EaseChatRowRecall extends EaseChatRow {
    private TextView contentView;

    public EaseChatRowRecall(Context context, EMMessage message, int position, BaseAdapter adapter, boolean isShowUserNick) {
        super(context, message, position, adapter, isShowUserNick);
    }

    @Override
    protected void onSetUpView() {
        if (contentView == null) {
            contentView = new TextView(context);
            bubbleLayout.addView(contentView);
        }
        String who = message.direct() == EMMessage.Direct.SEND ? "你" : senderName();
        contentView.setText(who + "撤回了一条消息");
    }
}

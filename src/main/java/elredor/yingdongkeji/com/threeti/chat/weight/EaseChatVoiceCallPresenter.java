/*
 * Chat row presenter that creates a ChatRowVoiceCall for each row it is asked to build, passing
 * the context, message, position, adapter and nickname flag through unchanged.
 */
package elredor.yingdongkeji.com.threeti.chat.weight;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class EaseChatVoiceCallPresenter extends EaseChatRowPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter,boolean
            isShowUserNick) {
        return new ChatRowVoiceCall(cxt, message, position, adapter,isShowUserNick);
    }
}

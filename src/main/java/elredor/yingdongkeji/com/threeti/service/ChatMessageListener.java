/*
 * Adapts the Hyphenate message listener so that a subclass has to implement only
 * onMessageReceived, while every other callback it inherits does nothing.
 */
package elredor.yingdongkeji.com.threeti.service;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 只关心收到消息的监听（交给 ChatMessageManager 分发），其余回调为空
 */
public abstract class ChatMessageListener implements EMMessageListener {

    /**
     * This is declared abstract again so that each concrete subclass must supply its own handling
     * of incoming messages.
     */
    @Override
    public abstract void onMessageReceived(List<EMMessage> messages);

    /**
     * Command messages are dropped here, and a subclass that needs them overrides this method.
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}

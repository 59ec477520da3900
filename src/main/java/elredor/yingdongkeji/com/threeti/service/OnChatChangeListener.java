/*
 * Callback that ChatChangeManager.groupChange invokes with the changed group.
 */
package elredor.yingdongkeji.com.threeti.service;

import com.hyphenate.chat.EMGroup;

public interface OnChatChangeListener {
    void groupChange(EMGroup group);
}

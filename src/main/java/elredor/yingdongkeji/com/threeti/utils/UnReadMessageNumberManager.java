/*
 * Holds, for the whole process, two in-memory counters: the total unread message count and the
 * unread chat message count. Other code sets and reads them through the singleton; nothing is
 * persisted, so both start at 0 in each new process.
 */
package elredor.yingdongkeji.com.threeti.utils;

/**
 * 设置未读数量
 */
public class UnReadMessageNumberManager {
    private static UnReadMessageNumberManager instance;
    private int allUnreadMessageNumber = 0;
    private int allChatMessageNumber = 0;

    private UnReadMessageNumberManager() {
    }
    /**
     * Creates the instance lazily; the second null check inside the lock keeps two racing threads
     * from both constructing one.
     */
    public static UnReadMessageNumberManager getInstance() {
        if (instance == null) {
            synchronized (UnReadMessageNumberManager.class) {
                if (instance == null) {
                    instance = new UnReadMessageNumberManager();
                }
            }
        }
        return instance;
    }
    /**
     * 获取未读消息数量
     *
     * @return 未读消息数量
     */
    public int getAllUnreadMessageNumber() {
        return allUnreadMessageNumber;
    }

    /**
     * 设置未读消息数量
     *
     * @param allUnreadMessageNumber 未读消息数量
     */
    public void setAllUnreadMessageNumber(int allUnreadMessageNumber) {
        // Negative inputs are clamped, so -3 is stored as 0.
        this.allUnreadMessageNumber = allUnreadMessageNumber < 0 ? 0 : allUnreadMessageNumber;

    }

    /**
     * 获取聊天消息数量
     *
     * @return 未读聊天消息数量
     */
    public int getAllChatMessageNumber() {
        return allChatMessageNumber;
    }

    /**
     * 设置未读聊天消息数量
     *
     * @param allChatMessageNumber 未读聊天消息数量
     */
    public void setAllChatMessageNumber(int allChatMessageNumber) {
        // Unlike the total count, this value is stored as given, with no clamp on negatives.
        this.allChatMessageNumber = allChatMessageNumber;

    }
}

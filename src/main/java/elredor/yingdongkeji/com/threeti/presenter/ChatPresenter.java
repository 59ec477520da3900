/*
 * Keeps group data current after group events from the Hyphenate chat SDK.
 * registeredGroupChangeObserver installs a listener that calls updateGroupFormService when a
 * member joins or leaves, the owner changes or the announcement changes. updateGroupFormService
 * fetches the joined groups from the server and hands the matching EMGroup to
 * ChatChangeManager.groupChange. The only state is the static listener field, shared by every
 * caller.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import android.util.Log;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;

import java.util.List;

import elredor.yingdongkeji.com.threeti.service.ChatChangeManager;

/**
 * 群组变化：从服务器取最新的群信息，交给 ChatChangeManager 分发
 */
public class ChatPresenter {
    private static final String TAG = "ChatPresenter";
    /**
     * Static so that a later registration can find and remove the listener added by an earlier
     * one; it is null until the first registration.
     */
    private static EMGroupChangeListener groupChangeListener;

    /**
     * 监听群组变化（成员进出、群主变更、群公告即群名修改），变化后刷新该群
     */
    public static void registeredGroupChangeObserver() {
        // The listener of an earlier start of the service is removed, so a change is handled once.
        EMClient.getInstance().groupManager().removeGroupChangeListener(groupChangeListener);
        groupChangeListener = new EMGroupChangeListener() {
            @Override
            public void onMemberJoined(String groupId, String member) {
                updateGroupFormService(groupId);
            }

            @Override
            public void onMemberExited(String groupId, String member) {
                updateGroupFormService(groupId);
            }

            @Override
            public void onUserRemoved(String groupId, String groupName) {
                // Being removed from a group only logs; unlike the other handled events it
                // triggers no refresh.
                Log.d(TAG, "onUserRemoved: " + groupId);
            }

            @Override
            public void onOwnerChanged(String groupId, String newOwner, String oldOwner) {
                updateGroupFormService(groupId);
            }

            @Override
            public void onAnnouncementChanged(String groupId, String announcement) {
                updateGroupFormService(groupId);
            }
        };
        EMClient.getInstance().groupManager().addGroupChangeListener(groupChangeListener);
    }

    /**
     * 从服务器获取已加入的群，找到 groupId 的群后通知群变化
     */
    public static void updateGroupFormService(final String groupId) {
        // Fetches every joined group, not just groupId, and returns at once; the result arrives
        // later through onSuccess or onError.
        EMClient.getInstance().groupManager().asyncGetJoinedGroupsFromServer(new EMValueCallBack<List<EMGroup>>() {
            @Override
            public void onSuccess(List<EMGroup> groups) {
                // A null list ends the update with nothing dispatched, as does a list that lacks
                // groupId.
                if (groups == null) {
                    return;
                }
                for (EMGroup group : groups) {
                    // Compares against each group's own id, so a null groupId never matches; only
                    // the first match is dispatched, and then the method returns.
                    if (group.getGroupId().equals(groupId)) {
                        ChatChangeManager.getInstance().groupChange(group);
                        return;
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                // A failure is only logged; there is no retry and ChatChangeManager is not told.
                Log.e(TAG, "updateGroupFormService: " + code + " " + error);
            }
        });
    }
}

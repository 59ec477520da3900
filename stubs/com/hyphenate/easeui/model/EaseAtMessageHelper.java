package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Stand-in for the app's modified chat UI kit: "@" mentions. Users picked for a mention are added
 * with addAtUser; a text mentions them when it holds "@" and the name. Received group messages
 * whose "em_at_list" names the current user (or is "ALL") mark their group as "@ me" until
 * removeAtMeGroup.
 */
public class EaseAtMessageHelper {
    public static final String AT_LIST_KEY = "em_at_list";
    public static final String AT_ALL = "ALL";
    private static EaseAtMessageHelper instance;

    private final List<String> toAtUserList = new ArrayList<>();
    private final Set<String> atMeGroupList = new HashSet<>();

    public static synchronized EaseAtMessageHelper get() {
        if (instance == null) {
            instance = new EaseAtMessageHelper();
        }
        return instance;
    }

    public void addAtUser(String username) {
        synchronized (toAtUserList) {
            if (!toAtUserList.contains(username)) {
                toAtUserList.add(username);
            }
        }
    }

    public boolean containsAtUsername(String content) {
        return !getAtMessageUsernames(content).isEmpty();
    }

    public boolean containsAtAll(String content) {
        if (content == null) {
            return false;
        }
        String lower = content.toLowerCase(Locale.ROOT);
        return lower.contains("@all") || content.contains("@所有人");
    }

    /** The added users that the text mentions. */
    public List<String> getAtMessageUsernames(String content) {
        List<String> result = new ArrayList<>();
        if (content == null) {
            return result;
        }
        synchronized (toAtUserList) {
            for (String username : toAtUserList) {
                if (content.contains("@" + username)) {
                    result.add(username);
                }
            }
        }
        return result;
    }

    public JSONArray atListToJsonArray(List<String> atList) {
        JSONArray array = new JSONArray();
        for (String username : atList) {
            array.put(username);
        }
        return array;
    }

    /** Notes the groups of received messages that mention the current user. */
    public void parseMessages(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (message.getChatType() == EMMessage.ChatType.GroupChat && isAtMeMsg(message)) {
                synchronized (atMeGroupList) {
                    atMeGroupList.add(message.getTo());
                }
            }
        }
    }

    public boolean isAtMeMsg(EMMessage message) {
        String me = EMClient.getInstance().getCurrentUser();
        String value = message.getStringAttribute(AT_LIST_KEY, null);
        if (value == null || me == null) {
            return false;
        }
        if (AT_ALL.equalsIgnoreCase(value)) {
            return true;
        }
        try {
            JSONArray array = message.getJSONArrayAttribute(AT_LIST_KEY);
            for (int i = 0; i < array.length(); i++) {
                if (me.equalsIgnoreCase(array.getString(i))) {
                    return true;
                }
            }
        } catch (HyphenateException | JSONException e) {
            return false;
        }
        return false;
    }

    public boolean hasAtMeMsg(String groupId) {
        synchronized (atMeGroupList) {
            return atMeGroupList.contains(groupId);
        }
    }

    public void removeAtMeGroup(String groupId) {
        synchronized (atMeGroupList) {
            atMeGroupList.remove(groupId);
        }
    }

    public void cleanToAtUserList() {
        synchronized (toAtUserList) {
            toAtUserList.clear();
        }
    }
}

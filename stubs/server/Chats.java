package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in backend (see Server): the chat/* paths. The app keeps the messages with
 * the IM service; this side keeps what the app registers about each chat in a project: its
 * members (a left member keeps status "1"), its name (for a one-to-one chat each side's remark),
 * its notices and whom each member follows specially. A group chat is known by the IM group id;
 * a one-to-one chat by the pair of user ids (the app sends the other user's id as groupId, in
 * either case). Answers: {"code":200,"data":"SUCCESS"} for changes, lists in the beans' shapes.
 */
class Chats {

    /** One chat registered by the app. */
    static final class Chat {
        String gid;
        String groupId;
        String projectId;
        String chatType;
        String groupName = "";
        String owner;
        long createTime;
        /** User id (upper case, as the store keeps it) to status: "0" in the chat, "1" left. */
        final Map<String, String> members = new LinkedHashMap<>();
        /** Each member's name for the chat (the remark of a one-to-one chat). */
        final Map<String, String> names = new LinkedHashMap<>();
        /** Each member's specially followed members. */
        final Map<String, Set<String>> followed = new LinkedHashMap<>();
        final List<Map<String, Object>> notices = new ArrayList<>();
    }

    private final Store store;
    private final Map<String, Chat> chats = new LinkedHashMap<>();

    private Chats(Store store) {
        this.store = store;
    }

    static void register(final Server server) {
        final Chats chats = new Chats(server.store());
        final Store store = server.store();

        // Form fields userId, projectId, groupId, groupName, userIds (the others, comma
        // separated), chatType ("0" one-to-one, "1" group). Registers the chat or adds to it.
        server.api("chat/contact/addChatGroup", req -> {
            String userId = id(req.get("userId"));
            if (store.user(userId) == null || req.get("groupId").isEmpty()) {
                return Server.fail(400, "参数错误");
            }
            Chat chat = chats.find(req, true);
            if (chat.groupName.isEmpty()) {
                chat.groupName = req.get("groupName");
            }
            chat.members.put(userId, "0");
            chats.addMembers(chat, req.get("userIds"));
            return Server.ok("", "SUCCESS");
        });

        // Form fields userId, groupId, userIds: adds members to a group chat.
        server.api("chat/contact/addChatGroupPeople", req -> {
            Chat chat = chats.find(req, false);
            if (chat == null) {
                return Server.fail(400, "群聊不存在");
            }
            chats.addMembers(chat, req.get("userIds"));
            return Server.ok("", "SUCCESS");
        });

        // Form fields userId, groupId, type ("removeMyself", or "removePeople" with targetId).
        server.api("chat/contact/remvChatGroupPeople", req -> {
            Chat chat = chats.find(req, false);
            if (chat == null) {
                return Server.fail(400, "群聊不存在");
            }
            String userId = id(req.get("userId"));
            String target = "removeMyself".equals(req.get("type")) ? userId : id(req.get("targetId"));
            if (!target.equals(userId) && !userId.equals(chat.owner)) {
                return Server.fail(400, "只有群主可以移除成员");
            }
            if (!chat.members.containsKey(target)) {
                return Server.fail(400, "不是群成员");
            }
            chat.members.put(target, "1");
            return Server.ok("", "SUCCESS");
        });

        // Form fields userId, projectId, groupId, type. data: {gid, groupId, name, groupName,
        // chatType, owner}; name is the user's own name for the chat.
        server.api("chat/contact/findChatGroupInfo", req -> {
            Chat chat = chats.find(req, false);
            if (chat == null) {
                return Server.fail(400, "群聊不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("gid", chat.gid);
            data.put("groupId", chat.groupId);
            String name = chat.names.get(id(req.get("userId")));
            data.put("name", name == null ? ("1".equals(chat.chatType) ? chat.groupName : "") : name);
            data.put("groupName", chat.groupName);
            data.put("chatType", chat.chatType);
            data.put("owner", chat.owner);
            return Server.ok("", data);
        });

        // Form fields userId, groupId, gid, name: the group's new name, or for a one-to-one chat
        // the user's remark for it.
        server.api("chat/contact/editeGroupUserInfo", req -> {
            Chat chat = chats.find(req, false);
            if (chat == null) {
                return Server.fail(400, "群聊不存在");
            }
            String userId = id(req.get("userId"));
            if ("1".equals(chat.chatType)) {
                chat.groupName = req.get("name");
            } else {
                chat.names.put(userId, req.get("name"));
            }
            return Server.ok("", "SUCCESS");
        });

        // Form fields userId, groupId, gid, notice: a new notice of the chat (group or one-to-one).
        Server.Handler notice = req -> {
            Chat chat = chats.find(req, false);
            if (chat == null) {
                return Server.fail(400, "群聊不存在");
            }
            String userId = id(req.get("userId"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", store.newId());
            item.put("groupId", chat.groupId);
            item.put("type", "notice");
            item.put("notice", req.get("notice"));
            item.put("userId", userId);
            item.put("createPerson", userId);
            item.put("createTime", System.currentTimeMillis());
            chat.notices.add(0, item);
            return Server.ok("", "SUCCESS");
        };
        server.api("chat/contact/editeGroupNotice", notice);
        server.api("chat/contact/editeGroupNoticeD", notice);

        // Form fields userId, groupId, gid, page, size: the chat's notices, newest first, each
        // with its author as pur.
        server.api("chat/contact/findGroupNotice", req -> {
            Chat chat = chats.find(req, false);
            List<Map<String, Object>> page = new ArrayList<>();
            if (chat != null) {
                int size = number(req.get("size"), 10);
                int from = (number(req.get("page"), 1) - 1) * size;
                for (int i = Math.max(0, from); i < Math.min(chat.notices.size(), from + size); i++) {
                    Map<String, Object> item = new LinkedHashMap<>(chat.notices.get(i));
                    item.put("pur", chats.person(chat, (String) item.get("userId")));
                    page.add(item);
                }
            }
            return Server.ok("", page);
        });

        // Form fields userId, projectId, groupId (type, gid): the chat's members with status,
        // name, picture, unit and department.
        server.api("chat/contactGroup/userList", req -> {
            Chat chat = chats.find(req, false);
            List<Map<String, Object>> list = new ArrayList<>();
            if (chat != null) {
                for (String member : chat.members.keySet()) {
                    list.add(chats.person(chat, member));
                }
            }
            return Server.ok("", list);
        });

        // Form fields userId, projectId, groupId. data: {purList: the other members the user does
        // not follow, specialAngleList: those the user follows}.
        server.api("chat/contactGroup/specialAngleList", req -> {
            Chat chat = chats.find(req, false);
            String userId = id(req.get("userId"));
            List<Map<String, Object>> purList = new ArrayList<>();
            List<Map<String, Object>> specialAngleList = new ArrayList<>();
            if (chat != null) {
                Set<String> followed = chats.followed(chat, userId);
                for (Map.Entry<String, String> member : chat.members.entrySet()) {
                    if (member.getKey().equals(userId) || !"0".equals(member.getValue())) {
                        continue;
                    }
                    (followed.contains(member.getKey()) ? specialAngleList : purList).add(chats.person(chat, member.getKey()));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("purList", purList);
            data.put("specialAngleList", specialAngleList);
            return Server.ok("", data);
        });

        // Form fields userId, projectId, groupId, specialAngle (the followed user ids, comma
        // separated; empty = none). The app takes code 666 as done.
        server.api("chat/contactGroup/editeTospecialAngle", req -> {
            Chat chat = chats.find(req, false);
            if (chat == null) {
                return Server.fail(400, "群聊不存在");
            }
            Set<String> followed = chats.followed(chat, id(req.get("userId")));
            followed.clear();
            for (String user : req.get("specialAngle").split(",")) {
                if (chat.members.containsKey(id(user))) {
                    followed.add(id(user));
                }
            }
            Map<String, Object> answer = Server.ok("操作成功", "SUCCESS");
            answer.put("code", 666);
            return answer;
        });

        // Form fields userId, groupId, projectId, forUser: the owner hands the group to forUser.
        server.api("chat/contactGroup/masterRoleConvert", req -> {
            Chat chat = chats.find(req, false);
            if (chat == null) {
                return Server.fail(400, "群聊不存在");
            }
            String forUser = id(req.get("forUser"));
            if (!id(req.get("userId")).equals(chat.owner) || !"0".equals(chat.members.get(forUser))) {
                return Server.fail(400, "无权转让群主");
            }
            chat.owner = forUser;
            return Server.ok("", "SUCCESS");
        });
    }

    /** The store keeps user ids upper case; the IM service gives them lower case. */
    private static String id(String userId) {
        return userId == null ? "" : userId.trim().toUpperCase(Locale.ROOT);
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The chat a request names: by the group id, or else by the pair of users of a one-to-one chat. */
    Chat find(Server.Req req, boolean create) {
        String groupId = req.get("groupId").toLowerCase(Locale.ROOT);
        String userId = id(req.get("userId"));
        String other = id(groupId);
        boolean single = store.user(other) != null;
        String key = single ? req.get("projectId") + "|" + pair(userId, other) : groupId;
        Chat chat = chats.get(key);
        if (chat == null && single && req.get("projectId").isEmpty()) {
            for (Map.Entry<String, Chat> entry : chats.entrySet()) {
                if (entry.getKey().endsWith("|" + pair(userId, other))) {
                    chat = entry.getValue();
                }
            }
        }
        if (chat == null && create) {
            chat = new Chat();
            chat.gid = store.newId();
            chat.groupId = groupId;
            chat.projectId = req.get("projectId");
            chat.chatType = single ? "0" : "1";
            chat.owner = userId;
            chat.createTime = System.currentTimeMillis();
            if (single) {
                chat.members.put(other, "0");
            }
            chats.put(key, chat);
        }
        return chat;
    }

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "," + b : b + "," + a;
    }

    void addMembers(Chat chat, String userIds) {
        for (String user : userIds.split(",")) {
            if (store.user(id(user)) != null) {
                chat.members.put(id(user), "0");
            }
        }
    }

    Set<String> followed(Chat chat, String userId) {
        Set<String> set = chat.followed.get(userId);
        if (set == null) {
            set = new LinkedHashSet<>();
            chat.followed.put(userId, set);
        }
        return set;
    }

    /** A member as the chat lists show one (GroupDataBean / ChatAttentionBean rows). */
    Map<String, Object> person(Chat chat, String userId) {
        Store.User user = store.user(userId);
        Store.Member member = store.member(chat.projectId, userId);
        Store.Org org = member == null ? null : store.org(member.orgId);
        Store.Department department = member == null ? null : store.department(member.departmentId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", chat.gid + userId);
        item.put("groupId", chat.groupId);
        item.put("userId", userId);
        item.put("userName", user == null ? "" : user.name);
        item.put("mainPic", user == null ? "" : user.mainPic);
        item.put("status", chat.members.containsKey(userId) ? chat.members.get(userId) : "0");
        item.put("role", userId.equals(chat.owner) ? 1 : 0);
        item.put("createTime", chat.createTime);
        item.put("orgName", org == null ? "" : org.orgName);
        item.put("departmentName", department == null ? "" : department.departmentName);
        item.put("specialAngle", "");
        return item;
    }
}

package server;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in backend (see Server): where the backend would push a message to a user
 * through Getui, it hands the payload to the push stand-in in this process, keyed by the user's
 * alias (the user id). The payload is the pass-through JSON that DemoIntentService parses:
 * type and body, with the fields the notification's tap reads (projectId, pushType, mailId, ...).
 */
public class Pushes {

    /**
     * A new mail (invitation, join request, approval step, role conversion, ...) is pushed to its
     * addressee, typed as the mail (an invitation as joinproject, with what it asks: operationType),
     * unless the addressee turned off the switch of its kind. An approval step names the
     * approver's page (pushType).
     */
    static void mail(Store store, Store.Mail mail) {
        Store.User to = store.user(mail.toUserId);
        if (to == null || "N".equals(to.pushSwitches.get(switchOf(mail.type)))) {
            return;
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("projectId", mail.projectId);
        fields.put("mailId", mail.id);
        if (mail.fields.containsKey("operationType")) {
            fields.put("operationType", mail.fields.get("operationType"));
        }
        fields.put("mobile", to.mobile);
        String body;
        String type = mail.type;
        switch (mail.type) {
            case "projectApprove":
                fields.put("pushType", "approvePeople");
                body = "您有新的审批待处理";
                break;
            case "roleconvert":
                body = "您有新的角色转换申请";
                break;
            case "inviteJoinProject":
                // The invitee's app shows an invitation pushed as joinproject in its answer dialog.
                type = "joinproject";
                // fall through
            case "joinproject":
                body = "您收到了加入项目的邀请";
                break;
            default:
                body = "您有新的消息";
                break;
        }
        push(to.id, type, body, fields);
    }

    /** The push switch (MessageinformActivity's) that a mail of this type goes with. */
    private static String switchOf(String type) {
        switch (type) {
            case "projectApprove":
                return "approvePush";
            case "schedule":
                return "schedulePush";
            case "diary":
                return "diaryPush";
            default:
                return "messagePush";
        }
    }

    public static void push(String userId, String type, String body, Map<String, Object> fields) {
        Map<String, Object> payload = new LinkedHashMap<>(fields);
        payload.put("type", type);
        payload.put("body", body);
        byte[] bytes = new Gson().toJson(payload).getBytes(StandardCharsets.UTF_8);
        try {
            PushManager.getInstance().pushToAlias(userId, bytes);
        } catch (LinkageError e) {
            // Running alone, without the app: there is no client to push to.
        }
    }
}

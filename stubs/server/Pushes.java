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

package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend (see Server): the paths of the "Me" pages. The head picture
 * upload (kept and served back), moving an account to another mobile, the push-notification
 * switches, the footprint figures and feedback.
 */
class Settings {

    /** The push switches of user/getSendMessage and user/updateSendMessage ("Y" or "N"). */
    private static final String[] PUSH_FLAGS = {"approvePush", "schedulePush", "diaryPush", "messagePush",
            "videoPush", "sendMessageDetail", "voice"};

    static void register(final Server server) {
        final Store store = server.store();
        // Feedback in the order sent, head pictures uploaded by user id.
        final List<Map<String, Object>> complaints = new ArrayList<>();
        final Map<String, Integer> uploads = new HashMap<>();

        // Query userId (and projectUserRefId for a head picture in one project), multipart file.
        // The picture is kept and served at /files/head/<id>.<ext>; data is its address. Without
        // projectUserRefId it becomes the user's own head picture.
        server.api("headPortrait/upload", req -> {
            Store.User user = store.user(req.get("userId"));
            if (user == null) {
                return Server.fail(400, "用户不存在");
            }
            if (req.files.isEmpty() || req.files.get(0).bytes.length == 0) {
                return Server.fail(400, "请选择图片");
            }
            Server.FilePart file = req.files.get(0);
            String name = file.fileName == null ? "" : file.fileName;
            String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')).toLowerCase() : ".jpg";
            String path = "/files/head/" + store.newId() + ext;
            final String type = file.contentType == null || file.contentType.startsWith("multipart")
                    ? (".png".equals(ext) ? "image/png" : "image/jpeg") : file.contentType;
            final byte[] bytes = file.bytes;
            server.page(path, r -> new Server.Raw(type, bytes));
            String url = server.origin() + path;
            if (req.get("projectUserRefId").isEmpty()) {
                user.mainPic = url;
            }
            uploads.merge(user.id, 1, Integer::sum);
            return Server.ok("上传成功", url);
        });

        // Form fields mobile, newMobile, mobileCode (user/sms type transfer1 to the old mobile),
        // NewMobileCode (user/sms type transfer to the new one): the account moves to newMobile.
        server.api("user/resetMobile", req -> {
            String mobile = req.get("mobile");
            String newMobile = req.get("newMobile");
            Store.User user = store.userByMobile(mobile);
            if (user == null) {
                return Server.fail(400, "该手机号未注册");
            }
            if (newMobile.isEmpty() || store.userByMobile(newMobile) != null) {
                return Server.fail(400, "新手机号已注册");
            }
            if (!store.useSmsCode(mobile, "transfer1", req.get("mobileCode"))
                    || !store.useSmsCode(newMobile, "transfer", req.get("NewMobileCode"))) {
                return Server.fail(400, "验证码错误");
            }
            store.changeMobile(user, newMobile);
            return Server.ok("账号转移成功", null);
        });

        // Form field userId. data holds the push switches, "Y" until turned off.
        server.api("user/getSendMessage", req -> {
            Store.User user = store.user(req.get("userId"));
            if (user == null) {
                return Server.fail(400, "用户不存在");
            }
            Map<String, String> data = new LinkedHashMap<>();
            for (String flag : PUSH_FLAGS) {
                data.put(flag, user.pushSwitches.getOrDefault(flag, "Y"));
            }
            return Server.ok("", data);
        });

        // Form fields userId and the push switches ("Y" or "N"); those sent are kept, and Pushes
        // reads them.
        server.api("user/updateSendMessage", req -> {
            Store.User user = store.user(req.get("userId"));
            if (user == null) {
                return Server.fail(400, "用户不存在");
            }
            for (String flag : PUSH_FLAGS) {
                if (req.params.containsKey(flag)) {
                    user.pushSwitches.put(flag, "Y".equals(req.get(flag)) ? "Y" : "N");
                }
            }
            return Server.ok("修改成功", null);
        });

        // Query userId. softTime: days since registering (the first day counts); fileUploadNum:
        // head pictures uploaded plus files attached to the user's logs; projectNum: projects the
        // user is in; vitality: logs written, schedule items and projects together.
        server.api("userlog/myVitality", req -> {
            Store.User user = store.user(req.get("userId"));
            if (user == null) {
                return Server.fail(400, "用户不存在");
            }
            long days = (System.currentTimeMillis() - user.createTime) / (24L * 3600 * 1000) + 1;
            int files = uploads.getOrDefault(user.id, 0);
            int diaries = 0;
            for (Store.Diary diary : store.diaries) {
                if (user.id.equals(diary.userId)) {
                    diaries++;
                    for (List<Map<String, Object>> kind : diary.resources.values()) {
                        files += kind.size();
                    }
                }
            }
            int schedules = 0;
            for (Store.Schedule schedule : store.schedules) {
                if (user.id.equals(schedule.userId)) {
                    schedules++;
                }
            }
            int projects = 0;
            for (Store.Member member : store.memberships(user.id)) {
                if ("0".equals(member.status)) {
                    projects++;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("softTime", days + "天");
            data.put("fileUploadNum", String.valueOf(files));
            data.put("projectNum", String.valueOf(projects));
            data.put("vitality", String.valueOf(diaries + schedules + projects));
            return Server.ok("", data);
        });

        // Form fields userId, content, url (picture addresses, comma-separated, may be empty).
        server.api("complain/apply", req -> {
            if (store.user(req.get("userId")) == null) {
                return Server.fail(400, "用户不存在");
            }
            if (req.get("content").isEmpty()) {
                return Server.fail(400, "描述内容不能为空");
            }
            Map<String, Object> complaint = new LinkedHashMap<>();
            complaint.put("id", store.newId());
            complaint.put("userId", req.get("userId"));
            complaint.put("content", req.get("content"));
            complaint.put("url", req.get("url"));
            complaint.put("createTime", System.currentTimeMillis());
            complaints.add(complaint);
            return Server.ok("反馈成功", null);
        });
    }
}

package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the stand-in backend (see Server): the work logs (diaries) and the schedule. Uploads
 * (image/upload keeps each file's bytes and serves them back under files/), writing, editing,
 * sharing and deleting a log, its detail (which marks it read and counts the view), comments,
 * likes, scores, titles, a colleague's logs, resource views and renames, and adding, editing,
 * sharing, reading and setting the clock of schedule entries.
 */
class Logs {

    /** The app's resource types (resourceList[i].type) and the Diary.resources kind of each. */
    private static final String[][] KINDS = {
            {"img", "image"}, {"mv", "video"}, {"voice", "voice"}, {"position", "location"}, {"file", "accessory"}};

    static void register(final Server server) {
        final Store store = server.store();
        // Who opened each resource of a log, by diaryResourceId.
        final Map<String, List<Map<String, Object>>> resourceViews = new LinkedHashMap<>();

        // Multipart: userId and the files (uploaded_file). data lists, per file in order, its
        // name, size, url (where the bytes are served back) and content (empty).
        server.api("image/upload", req -> {
            if (req.files.isEmpty()) {
                return Server.fail(400, "没有文件");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Server.FilePart file : req.files) {
                final byte[] bytes = file.bytes;
                final String type = file.contentType == null ? "application/octet-stream" : file.contentType;
                String name = file.fileName == null || file.fileName.isEmpty() ? "file" : file.fileName;
                String path = Server.API + "files/" + store.newId() + "/" + name.replaceAll("[^\\w.-]", "_");
                server.page(path, r -> new Server.Raw(type, bytes));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", name);
                item.put("size", String.valueOf(bytes.length));
                item.put("url", server.origin() + path);
                item.put("content", "");
                list.add(item);
            }
            return Server.ok("上传成功", list);
        });

        // Form fields userId, projectId, diaryType, title and resourceList[i].{type, content,
        // url, name, size, isCurrentMap}. data is the new log's id.
        server.api("projectDiary/add", req -> {
            if (store.user(req.get("userId")) == null || store.member(req.get("projectId"), req.get("userId")) == null) {
                return Server.fail(400, "不是项目成员");
            }
            Store.Diary diary = new Store.Diary();
            diary.id = store.newId();
            diary.projectId = req.get("projectId");
            diary.userId = req.get("userId");
            diary.diaryType = req.get("diaryType");
            diary.title = req.get("title");
            diary.createTime = System.currentTimeMillis();
            diary.updateTime = diary.createTime;
            fill(store, diary, req);
            if (diary.content.isEmpty() && diary.resources.isEmpty()) {
                return Server.fail(400, "日志内容不能为空");
            }
            store.diaries.add(diary);
            return Server.ok("发布成功", diary.id);
        });

        // Form fields userId, diaryId and resourceList[i].*: the author replaces the log's text
        // and resources.
        server.api("projectDiary/updateProjectDiary", req -> {
            Store.Diary diary = diary(store, req.get("diaryId"));
            if (diary == null || !diary.userId.equals(req.get("userId"))) {
                return Server.fail(400, "只能编辑自己的日志");
            }
            diary.content = "";
            diary.resources.clear();
            fill(store, diary, req);
            diary.updateTime = System.currentTimeMillis();
            return Server.ok("编辑成功", diary.id);
        });

        // Form fields userId, projectId, receivePeople (user ids, comma separated), resourceId,
        // resourceType (diary or schedule), and for a schedule time and clock: shows the log or
        // schedule entry to those people too.
        server.api("userResource/shareMyResouce", req -> {
            List<String> lookUsers;
            String owner;
            if ("schedule".equals(req.get("resourceType"))) {
                Store.Schedule schedule = schedule(store, req.get("resourceId"));
                if (schedule == null) {
                    return Server.fail(400, "日程不存在");
                }
                lookUsers = schedule.lookUsers;
                owner = schedule.userId;
            } else {
                Store.Diary diary = diary(store, req.get("resourceId"));
                if (diary == null) {
                    return Server.fail(400, "日志不存在");
                }
                lookUsers = diary.lookUsers;
                owner = diary.userId;
            }
            if (!owner.equals(req.get("userId"))) {
                return Server.fail(400, "只能分享自己的内容");
            }
            for (String userId : Mails.split(req.get("receivePeople"))) {
                if (!userId.equals(owner) && !lookUsers.contains(userId) && store.user(userId) != null) {
                    lookUsers.add(userId);
                }
            }
            return Server.ok("分享成功", null);
        });

        // Form fields diaryId, projectId, userId. data is the log as the detail shows it
        // (NewLogItemBean); a viewer who is not the author has read it, and the view is kept.
        server.api("projectDiary/detail", req -> {
            Store.Diary diary = diary(store, req.get("diaryId"));
            String userId = req.get("userId");
            if (diary == null) {
                return Server.fail(400, "日志已被删除");
            }
            if (!diary.userId.equals(userId) && !diary.lookUsers.contains(userId)) {
                return Server.fail(400, "没有查看权限");
            }
            if (!diary.userId.equals(userId)) {
                diary.readBy.add(userId);
                Map<String, Object> view = Mails.person(store, diary.projectId, userId);
                view.put("operationType", "look");
                view.put("time", System.currentTimeMillis());
                diary.views.add(0, view);
            }
            return Server.ok("", detail(store, userId, diary));
        });

        // Form fields projectId, commentFromUserId, commentToUserId, projectDiaryId, content,
        // commentType (comment or reply).
        server.api("projectDiary/addProjectDiaryComment", req -> {
            Store.Diary diary = diary(store, req.get("projectDiaryId"));
            if (diary == null) {
                return Server.fail(400, "日志已被删除");
            }
            if (req.get("content").isEmpty()) {
                return Server.fail(400, "评论内容不能为空");
            }
            Store.User from = store.user(req.get("commentFromUserId"));
            Store.User to = store.user(req.get("commentToUserId"));
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("commentFromUserId", req.get("commentFromUserId"));
            comment.put("commentFromUserName", from == null ? "" : from.name);
            comment.put("commentFromUserUrl", from == null ? "" : from.mainPic);
            comment.put("commentToUserName", to == null ? "" : to.name);
            comment.put("commentType", req.get("commentType"));
            comment.put("content", req.get("content"));
            comment.put("createTime", System.currentTimeMillis());
            diary.comments.add(comment);
            return Server.ok("评论成功", null);
        });

        // Form fields projectId, userId, projectDiaryId, type. A like can't be undone or repeated.
        server.api("projectDiary/projectDiaryLike", req -> {
            Store.Diary diary = diary(store, req.get("projectDiaryId"));
            if (diary == null) {
                return Server.fail(400, "日志已被删除");
            }
            if (!diary.likes.add(req.get("userId"))) {
                return Server.fail(400, "已经点过赞了");
            }
            return Server.ok("点赞成功", null);
        });

        // Form fields projectId, userId, diaryId, score (1 to 5): only a superior of the author
        // in the project may score (see isScore).
        server.api("projectDiary/projectDiaryScore", req -> {
            Store.Diary diary = diary(store, req.get("diaryId"));
            if (diary == null) {
                return Server.fail(400, "日志已被删除");
            }
            int score = Projects.number(req.get("score"), -1);
            if (score < 0 || score > 5 || "0".equals(isScore(store, diary, req.get("userId")))) {
                return Server.fail(400, "不能评分");
            }
            diary.scores.put(req.get("userId"), String.valueOf(score));
            return Server.ok("评分成功", null);
        });

        // Form fields userId, diaryId, title: the author names the log.
        server.api("projectDiary/addDiaryTitle", req -> {
            Store.Diary diary = diary(store, req.get("diaryId"));
            if (diary == null || !diary.userId.equals(req.get("userId"))) {
                return Server.fail(400, "他人日志标题您不可以修改");
            }
            diary.title = req.get("title");
            return Server.ok("修改成功", null);
        });

        // Form fields diaryId, userId: the author deletes the log.
        server.api("projectDiary/delete", req -> {
            Store.Diary diary = diary(store, req.get("diaryId"));
            if (diary == null || !diary.userId.equals(req.get("userId"))) {
                return Server.fail(400, "只能删除自己的日志");
            }
            store.diaries.remove(diary);
            return Server.ok("删除成功", null);
        });

        // Form fields userId, projectId, resourceId: the comments were seen; nothing to keep.
        server.api("projectDiary/projectDiaryCommentLook", req -> Server.ok("", null));

        // Form fields page, size, lookUserId, userId, projectId. data is the page of
        // lookUserId's logs that userId may see (all of them when they are the same user),
        // newest first; totalCount counts them, conditions the unread ones.
        server.api("projectDiary/searchMyFriendsDariy", req -> {
            String userId = req.get("userId");
            String author = req.get("lookUserId");
            List<Store.Diary> found = new ArrayList<>();
            int unread = 0;
            for (Store.Diary diary : store.diaries) {
                if (diary.projectId.equals(req.get("projectId")) && diary.userId.equals(author)
                        && (author.equals(userId) || diary.lookUsers.contains(userId))) {
                    found.add(0, diary);
                    unread += author.equals(userId) || diary.readBy.contains(userId) ? 0 : 1;
                }
            }
            found.sort((a, b) -> Long.compare(b.createTime, a.createTime));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Diary diary : Projects.page(found, req)) {
                list.add(Mails.diaryItem(store, userId, diary));
            }
            Map<String, Object> answer = Server.ok("", list);
            answer.put("totalCount", found.size());
            answer.put("conditions", unread);
            return answer;
        });

        // Form fields diaryId, diaryResourceId, userId, projectId: a resource of the log was
        // opened; a viewer who is not the author is kept (newest first). data is the resource.
        server.api("projectDiary/detailForResource", req -> {
            Store.Diary diary = diary(store, req.get("diaryId"));
            Map<String, Object> resource = diary == null ? null : resource(diary, req.get("diaryResourceId"));
            if (resource == null) {
                return Server.fail(400, "文件不存在");
            }
            String userId = req.get("userId");
            if (!diary.userId.equals(userId)) {
                diary.readBy.add(userId);
                Map<String, Object> view = Mails.person(store, diary.projectId, userId);
                view.put("operationType", "look");
                view.put("time", System.currentTimeMillis());
                resourceViews.computeIfAbsent(req.get("diaryResourceId"), k -> new ArrayList<>()).add(0, view);
            }
            return Server.ok("", resource);
        });

        // Form fields fileType (3 = a log's resource), id, newName: renames the resource.
        server.api("fileResource/rename", req -> {
            if (req.get("newName").isEmpty()) {
                return Server.fail(400, "文件名不能为空");
            }
            for (Store.Diary diary : store.diaries) {
                Map<String, Object> resource = resource(diary, req.get("id"));
                if (resource != null) {
                    resource.put("name", req.get("newName"));
                    return Server.ok("修改成功", null);
                }
            }
            return Server.fail(400, "文件不存在");
        });

        // Form fields userId, projectId, page, resourceId (a log's resource), resourceType, size.
        // data lists who opened the resource, newest first (LookHistoryBean); size counts them.
        server.api("userlog/list", req -> {
            List<Map<String, Object>> views = resourceViews.getOrDefault(req.get("resourceId"), new ArrayList<>());
            Map<String, Object> answer = Server.ok("", Projects.page(views, req));
            answer.put("size", views.size());
            return answer;
        });

        // ---- the schedule

        // Form fields userId, projectId, time (yyyy-MM-dd), info, sort: a new entry of the day.
        server.api("userSchedule/add", req -> {
            if (store.member(req.get("projectId"), req.get("userId")) == null) {
                return Server.fail(400, "不是项目成员");
            }
            if (req.get("info").isEmpty() || !req.get("time").matches("\\d{4}-\\d{2}-\\d{2}")) {
                return Server.fail(400, "日程内容不能为空");
            }
            Store.Schedule schedule = new Store.Schedule();
            schedule.id = store.newId();
            schedule.projectId = req.get("projectId");
            schedule.userId = req.get("userId");
            schedule.day = req.get("time");
            schedule.info = req.get("info");
            schedule.sort = req.get("sort");
            schedule.createTime = System.currentTimeMillis();
            store.schedules.add(schedule);
            return Server.ok("创建成功", null);
        });

        // Form fields userId, info, id: the owner changes the entry's text.
        server.api("userSchedule/edit", req -> {
            Store.Schedule schedule = schedule(store, req.get("id"));
            if (schedule == null || !schedule.userId.equals(req.get("userId"))) {
                return Server.fail(400, "只能修改自己的日程");
            }
            if (req.get("info").isEmpty()) {
                return Server.fail(400, "日程内容不能为空");
            }
            schedule.info = req.get("info");
            return Server.ok("修改成功", null);
        });

        // Form fields scheduleId, userId, projectId: a shared entry was read.
        server.api("userSchedule/haveRead", req -> {
            Store.Schedule schedule = schedule(store, req.get("scheduleId"));
            if (schedule == null) {
                return Server.fail(400, "日程不存在");
            }
            schedule.readBy.add(req.get("userId"));
            return Server.ok("", null);
        });

        // Form fields userId, projectId, userIds, resourceId, type (schedule), clock: sets the
        // entry's reminder time.
        server.api("userResource/clock", req -> {
            Store.Schedule schedule = schedule(store, req.get("resourceId"));
            if (schedule == null || !schedule.userId.equals(req.get("userId"))) {
                return Server.fail(400, "日程不存在");
            }
            schedule.clock = req.get("clock");
            return Server.ok("设置成功", null);
        });
    }

    /** Reads resourceList[i].* into the log's text and resources, in index order. */
    private static void fill(Store store, Store.Diary diary, Server.Req req) {
        Map<Integer, Map<String, String>> entries = new TreeMap<>();
        for (Map.Entry<String, String> param : req.params.entrySet()) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("resourceList\\[(\\d+)\\]\\.(\\w+)").matcher(param.getKey());
            if (m.matches()) {
                entries.computeIfAbsent(Integer.parseInt(m.group(1)), k -> new LinkedHashMap<>()).put(m.group(2), param.getValue());
            }
        }
        for (Map<String, String> entry : entries.values()) {
            String type = entry.getOrDefault("type", "");
            if ("text".equals(type)) {
                diary.content = entry.getOrDefault("content", "");
                continue;
            }
            for (String[] kind : KINDS) {
                if (!kind[0].equals(type)) {
                    continue;
                }
                Map<String, Object> resource = new LinkedHashMap<>();
                resource.put("diaryResourceId", store.newId());
                resource.put("diaryId", diary.id);
                resource.put("projectId", diary.projectId);
                resource.put("createPerson", diary.userId);
                resource.put("createTime", diary.createTime);
                resource.put("type", type);
                resource.put("name", entry.getOrDefault("name", ""));
                resource.put("url", entry.getOrDefault("url", ""));
                resource.put("size", entry.getOrDefault("size", ""));
                resource.put("content", entry.getOrDefault("content", ""));
                resource.put("isCurrentMap", entry.getOrDefault("isCurrentMap", ""));
                resource.put("status", "0");
                diary.resources.computeIfAbsent(kind[1], k -> new ArrayList<>()).add(resource);
            }
        }
    }

    /** The log as the detail reads it: the list item with the viewer's score rights. */
    private static Map<String, Object> detail(Store store, String userId, Store.Diary diary) {
        Map<String, Object> item = Mails.diaryItem(store, userId, diary);
        String isScore = isScore(store, diary, userId);
        item.put("isScore", isScore);
        String score = diary.scores.get(userId);
        if (score == null && !diary.scores.isEmpty()) {
            score = new ArrayList<>(diary.scores.values()).get(diary.scores.size() - 1);
        }
        item.put("score", score == null ? "" : score);
        return item;
    }

    /**
     * "1" when the viewer holds a higher role than the author in the project (a lower level
     * number: unit representative 1, department head 3) and so may score the log, else "0".
     */
    private static String isScore(Store store, Store.Diary diary, String userId) {
        Store.Member viewer = store.member(diary.projectId, userId);
        Store.Member author = store.member(diary.projectId, diary.userId);
        if (viewer == null || author == null || userId.equals(diary.userId)) {
            return "0";
        }
        return viewer.level < author.level ? "1" : "0";
    }

    private static Store.Diary diary(Store store, String id) {
        for (Store.Diary diary : store.diaries) {
            if (diary.id.equals(id)) {
                return diary;
            }
        }
        return null;
    }

    private static Store.Schedule schedule(Store store, String id) {
        for (Store.Schedule schedule : store.schedules) {
            if (schedule.id.equals(id)) {
                return schedule;
            }
        }
        return null;
    }

    private static Map<String, Object> resource(Store.Diary diary, String resourceId) {
        for (List<Map<String, Object>> resources : diary.resources.values()) {
            for (Map<String, Object> resource : resources) {
                if (resource.get("diaryResourceId").equals(resourceId)) {
                    return resource;
                }
            }
        }
        return null;
    }
}

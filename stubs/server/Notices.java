package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in backend (see Server): a project's announcements (notices) and change
 * records. Publishing (at once, or through review by the unit's representative), a notice's
 * detail with its comments, likes and viewers, reading, commenting, liking, editing and deleting,
 * an author's list, and the review mails with their approval or rejection. The lists on the
 * Messages tab come from Mails (index/newIndexNotice), which builds each row with item().
 */
class Notices {

    /** The mail type of a request to review a notice; fields noticeId and agree ("1" / "2"). */
    static final String REVIEW = "projectNotice";

    static void register(final Server server) {
        final Store store = server.store();

        // Form fields userId (= createPerson), projectId, title, projectNotice (the text), url
        // (image urls, comma separated), type=notice and projectNoticeResource[i].url, .name,
        // .size (attachments). Published at once.
        server.api("project/addProjectNotice", req -> {
            Object refused = refuse(store, req);
            if (refused != null) {
                return refused;
            }
            Store.Notice notice = addNotice(store, req, "1");
            return Server.ok("发布成功", notice.id);
        });

        // As addProjectNotice, but the notice waits for review: each reviewer (the representatives
        // of the author's unit, or else the project's creator) gets a review mail.
        server.api("project/addProjectNoticeForEveryOne", req -> {
            Object refused = refuse(store, req);
            if (refused != null) {
                return refused;
            }
            Store.Notice notice = addNotice(store, req, "0");
            for (String reviewer : reviewers(store, notice)) {
                Store.Mail mail = store.addMail(notice.projectId, REVIEW, notice.userId, reviewer);
                mail.fields.put("noticeId", notice.id);
            }
            return Server.ok("提交成功，等待审核", notice.id);
        });

        // Form fields id, type (notice, updateLogs or systemNotice), userId, projectId. data is
        // {noticeDetails} or {updateLogList}, with ProjectNoticeCommentList and userLogList (the
        // viewers, newest first). Opening it counts as a view by userId. A system message (an
        // app release) is {versionList}.
        server.api("index/noticeDetails", req -> {
            Store.Release release = store.release(req.get("id"));
            if (release != null && "systemNotice".equals(req.get("type"))) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("versionList", Mails.release(release, req.get("userId")));
                data.put("userLogList", new ArrayList<>());
                return Server.ok("", data);
            }
            Store.Notice notice = notice(store, req.get("id"));
            if (notice == null || "systemNotice".equals(req.get("type"))) {
                return Server.fail(400, "该消息不存在");
            }
            String userId = req.get("userId");
            Map<String, Object> look = new LinkedHashMap<>();
            look.put("userId", userId);
            look.put("time", System.currentTimeMillis());
            notice.looks.add(0, look);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("updateLog".equals(notice.kind) ? "updateLogList" : "noticeDetails", item(store, notice, userId));
            data.put("ProjectNoticeCommentList", notice.comments);
            List<Map<String, Object>> looks = new ArrayList<>();
            for (Map<String, Object> each : notice.looks) {
                Map<String, Object> viewer = person(store, notice.projectId, (String) each.get("userId"));
                viewer.put("operationType", "look");
                viewer.put("time", each.get("time"));
                looks.add(viewer);
            }
            data.put("userLogList", looks);
            return Server.ok("", data);
        });

        // Form fields userId, projectId, id (a notice's, a release's or a mail's). Marks it read
        // by the user.
        server.api("project/projectNoticeHaveRead", req -> {
            Store.Notice notice = notice(store, req.get("id"));
            if (notice != null) {
                notice.readBy.add(req.get("userId"));
                return Server.ok("", null);
            }
            Store.Release release = store.release(req.get("id"));
            if (release != null) {
                release.readBy.add(req.get("userId"));
                return Server.ok("", null);
            }
            for (Store.Mail mail : store.mails) {
                if (mail.id.equals(req.get("id")) && mail.toUserId.equals(req.get("userId"))) {
                    mail.look = true;
                    return Server.ok("", null);
                }
            }
            return Server.fail(400, "该消息不存在");
        });

        // Form fields noticeId, commentFromUserId, projectId, content, commentToUserId,
        // commentType (comment or reply), isTop.
        server.api("project/commentProjectNotice", req -> {
            Store.Notice notice = notice(store, req.get("noticeId"));
            if (notice == null) {
                return Server.fail(400, "该消息不存在");
            }
            if (req.get("content").isEmpty()) {
                return Server.fail(400, "评论内容不能为空");
            }
            Store.User from = store.user(req.get("commentFromUserId"));
            if (from == null) {
                return Server.fail(400, "用户不存在");
            }
            Store.User to = store.user(req.get("commentToUserId"));
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("commentFromUserId", from.id);
            comment.put("commentName", from.name);
            comment.put("commentMainPic", from.mainPic);
            comment.put("commentType", "reply".equals(req.get("commentType")) ? "reply" : "comment");
            comment.put("content", req.get("content"));
            comment.put("replyName", to == null ? "" : to.name);
            comment.put("createTime", System.currentTimeMillis());
            notice.comments.add(comment);
            return Server.ok("评论成功", null);
        });

        // Form fields type ("0" like, "1" take the like back), projectNoticeId, userId, projectId,
        // whetherLike (the state before: "0" liked).
        server.api("project/projectNoticeLike", req -> {
            Store.Notice notice = notice(store, req.get("projectNoticeId"));
            if (notice == null) {
                return Server.fail(400, "该消息不存在");
            }
            if ("0".equals(req.get("type"))) {
                notice.likedBy.add(req.get("userId"));
            } else {
                notice.likedBy.remove(req.get("userId"));
            }
            return Server.ok("", String.valueOf(notice.likedBy.size()));
        });

        // Form fields id, projectId, createPerson, status ("1" deletes the notice, "0" keeps it),
        // title, projectNotice, url and projectNoticeResource[i].* (the notice as edited). Only
        // the author's own notice is changed.
        server.api("project/editNotice", req -> {
            Store.Notice notice = notice(store, req.get("id"));
            if (notice == null) {
                return Server.fail(400, "该公告不存在");
            }
            if (!notice.userId.equals(req.get("createPerson"))) {
                return Server.fail(400, "只能编辑自己发布的公告");
            }
            if ("1".equals(req.get("status"))) {
                store.notices.remove(notice);
                for (Store.Mail mail : new ArrayList<>(store.mails)) {
                    if (REVIEW.equals(mail.type) && notice.id.equals(mail.fields.get("noticeId"))) {
                        store.mails.remove(mail);
                    }
                }
                return Server.ok("删除成功", null);
            }
            if (req.get("title").isEmpty() && req.get("projectNotice").isEmpty()) {
                return Server.fail(400, "公告内容不能为空");
            }
            notice.title = req.get("title");
            notice.content = req.get("projectNotice");
            notice.url = req.get("url");
            notice.resources.clear();
            notice.resources.addAll(resources(store, req, notice));
            return Server.ok("修改成功", null);
        });

        // Form fields userId (the author), projectId, type ("1" his published notices, "2" the
        // project's change records, "3" recommendations, of which there are none), forUserId (the
        // reader). data is the list, newest first.
        server.api("index/indexNoticeSecondaryList", req -> {
            String type = req.get("type");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Notice notice : newestFirst(store.notices)) {
                if (!notice.projectId.equals(req.get("projectId")) || !"1".equals(notice.status)) {
                    continue;
                }
                if (("1".equals(type) && "notice".equals(notice.kind) && notice.userId.equals(req.get("userId")))
                        || ("2".equals(type) && "updateLog".equals(notice.kind))) {
                    list.add(item(store, notice, req.get("forUserId")));
                }
            }
            return Server.ok("", list);
        });

        // Form fields userId (the reviewer), projectId. data is {unReadMailList: the review mails
        // still to decide, consentList: those approved}, newest first (MsgCheckBean).
        server.api("mail/findProjectNoticeApprovalMsg", req -> {
            List<Map<String, Object>> pending = new ArrayList<>();
            List<Map<String, Object>> approved = new ArrayList<>();
            List<Store.Mail> mails = new ArrayList<>(store.mails);
            mails.sort((a, b) -> Long.compare(b.createTime, a.createTime));
            for (Store.Mail mail : mails) {
                if (!REVIEW.equals(mail.type) || !mail.toUserId.equals(req.get("userId"))
                        || !mail.projectId.equals(req.get("projectId"))) {
                    continue;
                }
                Store.Notice notice = notice(store, mail.fields.get("noticeId"));
                if (notice == null) {
                    continue;
                }
                if (!mail.handled) {
                    pending.add(reviewItem(store, mail, notice));
                } else if ("1".equals(mail.fields.get("agree"))) {
                    approved.add(reviewItem(store, mail, notice));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("unReadMailList", pending);
            data.put("consentList", approved);
            return Server.ok("", data);
        });

        // Form fields agree ("1" approve, "2" reject), mailId, userId (the reviewer), projectId.
        // The first decision settles the notice and closes every review mail about it.
        server.api("authority/authorityProjectNotice", req -> {
            Store.Mail mail = null;
            for (Store.Mail each : store.mails) {
                if (each.id.equals(req.get("mailId")) && REVIEW.equals(each.type)) {
                    mail = each;
                }
            }
            if (mail == null || !mail.toUserId.equals(req.get("userId"))) {
                return Server.fail(400, "审核消息不存在");
            }
            String agree = req.get("agree");
            if (!"1".equals(agree) && !"2".equals(agree)) {
                return Server.fail(400, "参数错误");
            }
            Store.Notice notice = notice(store, mail.fields.get("noticeId"));
            if (mail.handled || notice == null || !"0".equals(notice.status)) {
                return Server.fail(400, "该公告已审核");
            }
            notice.status = "1".equals(agree) ? "1" : "2";
            for (Store.Mail each : store.mails) {
                if (REVIEW.equals(each.type) && notice.id.equals(each.fields.get("noticeId"))) {
                    each.handled = true;
                    each.look = true;
                    each.fields.put("agree", agree);
                }
            }
            return Server.ok("1".equals(agree) ? "已同意" : "已驳回", null);
        });
    }

    // ---- rows

    /**
     * A notice or change record as the lists and the detail read it (TBAdvert, NoticeDetailsBean,
     * UpdateLogListBean), for the reader userId.
     */
    static Map<String, Object> item(Store store, Store.Notice notice, String userId) {
        Map<String, Object> item = person(store, notice.projectId, notice.userId);
        item.put("id", notice.id);
        item.put("projectId", notice.projectId);
        item.put("createPerson", notice.userId);
        item.put("createTime", notice.createTime);
        item.put("lookORunlook", notice.readBy.contains(userId) ? "look" : "unlook");
        item.put("likeNumber", String.valueOf(notice.likedBy.size()));
        item.put("whetherLike", notice.likedBy.contains(userId) ? "0" : "1");
        item.put("conmmetNumber", String.valueOf(notice.comments.size()));
        item.put("userLogCount", String.valueOf(viewers(notice).size()));
        if ("updateLog".equals(notice.kind)) {
            item.put("style", "updateLogs");
            item.put("updateDesc", notice.title);
            item.put("operationDesc", notice.content);
            item.put("operationDescTwo", item.get("userName"));
            item.put("operationPeople", item.get("userName"));
            item.put("mainPic", "");
        } else {
            item.put("style", "notice");
            item.put("title", notice.title);
            item.put("projectNotice", notice.content);
            item.put("url", notice.url);
            item.put("projectNoticeResource", notice.resources);
        }
        return item;
    }

    /** A review mail with its notice (MsgCheckBean). */
    private static Map<String, Object> reviewItem(Store store, Store.Mail mail, Store.Notice notice) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", mail.id);
        item.put("mailId", mail.id);
        item.put("projectId", mail.projectId);
        item.put("send", mail.fromUserId);
        item.put("received", mail.toUserId);
        item.put("type", REVIEW);
        item.put("operationType", "notice");
        item.put("status", mail.handled ? "1" : "0");
        item.put("createTime", mail.createTime);
        item.put("purOriginator", person(store, notice.projectId, notice.userId));
        item.put("projectNotice", item(store, notice, mail.toUserId));
        item.put("projectNoticeResource", notice.resources);
        return item;
    }

    /** userName, mainPic, orgName and departmentName of a user in a project. */
    private static Map<String, Object> person(Store store, String projectId, String userId) {
        Store.User user = store.user(userId);
        Store.Member member = store.member(projectId, userId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("userName", user == null ? "" : user.name);
        item.put("mainPic", user == null ? "" : user.mainPic);
        item.put("orgName", member == null ? "" : Projects.orgName(store, member));
        item.put("departmentName", member == null ? "" : Projects.departmentName(store, member));
        return item;
    }

    // ---- helpers

    /** Why the request may not publish (no such member, no title or text), or null. */
    private static Object refuse(Store store, Server.Req req) {
        String userId = req.get("userId").isEmpty() ? req.get("createPerson") : req.get("userId");
        Store.Member member = store.member(req.get("projectId"), userId);
        if (member == null || !"0".equals(member.status)) {
            return Server.fail(400, "您不是该项目的成员");
        }
        if (req.get("title").isEmpty() || req.get("projectNotice").isEmpty()) {
            return Server.fail(400, "公告标题和内容不能为空");
        }
        return null;
    }

    private static Store.Notice addNotice(Store store, Server.Req req, String status) {
        Store.Notice notice = new Store.Notice();
        notice.id = store.newId();
        notice.projectId = req.get("projectId");
        notice.userId = req.get("userId").isEmpty() ? req.get("createPerson") : req.get("userId");
        notice.title = req.get("title");
        notice.content = req.get("projectNotice");
        notice.url = req.get("url");
        notice.status = status;
        notice.createTime = System.currentTimeMillis();
        notice.readBy.add(notice.userId);
        notice.resources.addAll(resources(store, req, notice));
        store.notices.add(notice);
        return notice;
    }

    /** The attachments sent as projectNoticeResource[0].url, [0].name, ... (NewMsgFilesBean). */
    private static List<Map<String, Object>> resources(Store store, Server.Req req, Store.Notice notice) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; !req.get("projectNoticeResource[" + i + "].url").isEmpty(); i++) {
            String key = "projectNoticeResource[" + i + "].";
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("id", store.newId());
            file.put("projectNoticeId", notice.id);
            file.put("projectId", notice.projectId);
            file.put("userId", notice.userId);
            file.put("name", req.get(key + "name"));
            file.put("url", req.get(key + "url"));
            file.put("size", req.get(key + "size"));
            file.put("resourceType", req.get(key + "resourceType").isEmpty() ? "file" : req.get(key + "resourceType"));
            file.put("status", "0");
            file.put("createTime", System.currentTimeMillis());
            file.put("updateTime", System.currentTimeMillis());
            list.add(file);
        }
        return list;
    }

    /** Who reviews a notice: the representatives (level 1) of the author's unit, else the project's creator. */
    private static Set<String> reviewers(Store store, Store.Notice notice) {
        Set<String> reviewers = new LinkedHashSet<>();
        Store.Member author = store.member(notice.projectId, notice.userId);
        for (Store.Member member : store.members(notice.projectId)) {
            if (member.level == 1 && "0".equals(member.status) && !member.userId.equals(notice.userId)
                    && author != null && !author.orgId.isEmpty() && author.orgId.equals(member.orgId)) {
                reviewers.add(member.userId);
            }
        }
        if (reviewers.isEmpty()) {
            reviewers.add(store.project(notice.projectId).createPerson);
        }
        return reviewers;
    }

    private static Set<Object> viewers(Store.Notice notice) {
        Set<Object> viewers = new LinkedHashSet<>();
        for (Map<String, Object> look : notice.looks) {
            viewers.add(look.get("userId"));
        }
        return viewers;
    }

    private static Store.Notice notice(Store store, String id) {
        for (Store.Notice notice : store.notices) {
            if (notice.id.equals(id)) {
                return notice;
            }
        }
        return null;
    }

    private static List<Store.Notice> newestFirst(List<Store.Notice> notices) {
        List<Store.Notice> copy = new ArrayList<>(notices);
        copy.sort((a, b) -> Long.compare(b.createTime, a.createTime));
        return copy;
    }
}

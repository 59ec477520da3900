package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Part of the stand-in backend (see Server): the paths the start reads about a project's
 * records, each counted or listed from the store: the unread counts (mails, others' logs, shared
 * schedules, notices), the home notices, the approval counts, the user's own and others' logs,
 * and the schedules of a day and a month.
 */
class Mails {

    /** Mail types counted under each key of the unread counts (MainCountBean). */
    private static final String[][] MAIL_COUNTS = {
            {"agreeJoinProject", "joinproject", "agreeJoinProject"},
            {"agreeRoleConvert", "roleconvert"},
            {"projectApprove", "projectApprove"}};

    static void register(final Server server) {
        final Store store = server.store();

        // Form fields userId, projectId. data holds the user's unread counts in the project by
        // kind (findMsgProjectNotice: notices waiting for the user's review, noticeNum: unread
        // notices), count1 (logs + schedules), count2 (join applications + role changes) and
        // allProjectMailCount (unread in all the user's projects).
        server.api("mail/findProjectUnreadMailCountAZ", req -> {
            String userId = req.get("userId");
            String projectId = req.get("projectId");
            Map<String, Object> data = new LinkedHashMap<>();
            for (String[] count : MAIL_COUNTS) {
                data.put(count[0], countMails(store, userId, projectId, Arrays.asList(count).subList(1, count.length)));
            }
            int diary = unreadDiaries(store, userId, projectId);
            int schedule = unreadSchedules(store, userId, projectId);
            int notices = unreadNotices(store, userId, projectId);
            data.put("diary", diary);
            data.put("schedule", schedule);
            data.put("findMsgProjectNotice", countMails(store, userId, projectId, Arrays.asList(Notices.REVIEW)));
            data.put("noticeNum", notices);
            data.put("count1", diary + schedule);
            data.put("count2", (int) data.get("agreeJoinProject") + (int) data.get("agreeRoleConvert"));
            int all = 0;
            for (Store.Member member : store.memberships(userId)) {
                all += unread(store, userId, member.projectId);
            }
            data.put("allProjectMailCount", all);
            return Server.ok("", data);
        });

        // Form fields userId, projectId, version, status. data holds the project's published
        // notices and change records (rows of Notices.item) and the app's releases for the
        // platform named by version (system messages, rows of release), each split into unread
        // and read by this user, newest first.
        server.api("index/newIndexNotice", req -> {
            String userId = req.get("userId");
            String projectId = req.get("projectId");
            List<Map<String, Object>> noticeUnread = new ArrayList<>();
            List<Map<String, Object>> noticeRead = new ArrayList<>();
            List<Map<String, Object>> logUnread = new ArrayList<>();
            List<Map<String, Object>> logRead = new ArrayList<>();
            for (Store.Notice notice : newestFirst(store.notices)) {
                if (!notice.projectId.equals(projectId) || !"1".equals(notice.status)) {
                    continue;
                }
                boolean read = notice.readBy.contains(userId);
                Map<String, Object> item = Notices.item(store, notice, userId);
                if ("updateLog".equals(notice.kind)) {
                    (read ? logRead : logUnread).add(item);
                } else {
                    (read ? noticeRead : noticeUnread).add(item);
                }
            }
            List<Map<String, Object>> versionUnread = new ArrayList<>();
            List<Map<String, Object>> versionRead = new ArrayList<>();
            for (int i = store.releases.size() - 1; i >= 0; i--) {
                Store.Release release = store.releases.get(i);
                if (release.typeKey.equals(req.get("version"))) {
                    (release.readBy.contains(userId) ? versionRead : versionUnread).add(release(release, userId));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("projectNoticeUnRead", noticeUnread);
            data.put("projectNoticeRead", noticeRead);
            data.put("versionUnRead", versionUnread);
            data.put("versionRead", versionRead);
            data.put("projectUpdateLogUnReadList", logUnread);
            data.put("projectUpdateLogReadList", logRead);
            return Server.ok("", data);
        });

        // Form fields userId, projectId. data counts the project's approvals the user applied
        // for, is to approve, is copied on, and all of those together.
        server.api("approve/getApproveCountByType", req -> {
            String userId = req.get("userId");
            int mine = 0;
            int forMe = 0;
            int look = 0;
            int all = 0;
            for (Store.Approval approval : store.approvals) {
                if (!approval.projectId.equals(req.get("projectId"))) {
                    continue;
                }
                boolean applied = approval.userId.equals(userId);
                boolean approver = approval.approvers.contains(userId);
                boolean copied = approval.lookers.contains(userId);
                mine += applied ? 1 : 0;
                forMe += approver ? 1 : 0;
                look += copied ? 1 : 0;
                all += applied || approver || copied ? 1 : 0;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("listMyApprove", mine);
            data.put("listForMeApprove", forMe);
            data.put("listLookApprove", look);
            data.put("approveList", all);
            return Server.ok("", data);
        });

        // Form fields userId, projectId, page, size and the filters type (content types, comma
        // separated), selTime (one month "Y-M") or createTime and bigTime (a range of months).
        // data is the page of the user's own logs, newest first; totalCount counts all that match.
        server.api("projectDiary/searchMyDariyList", req -> {
            String userId = req.get("userId");
            List<Store.Diary> found = new ArrayList<>();
            for (Store.Diary diary : newestFirst(store.diaries)) {
                if (diary.projectId.equals(req.get("projectId")) && diary.userId.equals(userId) && matches(diary, req)) {
                    found.add(diary);
                }
            }
            return diaryPage(store, userId, found, req);
        });

        // As searchMyDariyList, for the logs others showed to the user; further filters
        // createPerson1 (authors, comma separated) and look=look (only the unread ones).
        server.api("projectDiary/searchMyFriendsDariyList", req -> {
            String userId = req.get("userId");
            Set<String> authors = split(req.get("createPerson1"));
            List<Store.Diary> found = new ArrayList<>();
            for (Store.Diary diary : newestFirst(store.diaries)) {
                if (!diary.projectId.equals(req.get("projectId")) || diary.userId.equals(userId)
                        || !diary.lookUsers.contains(userId) || !matches(diary, req)) {
                    continue;
                }
                if (!authors.isEmpty() && !authors.contains(diary.userId)) {
                    continue;
                }
                if ("look".equals(req.get("look")) && diary.readBy.contains(userId)) {
                    continue;
                }
                found.add(diary);
            }
            return diaryPage(store, userId, found, req);
        });

        // Form fields userId, projectId, time (yyyy-MM-dd). data is {myScheduleList: the user's
        // schedules of the day, userScheduleList: per other user, their schedules of the day
        // shared with this user} (RiCheng).
        server.api("userSchedule/detailForDay", req -> {
            String userId = req.get("userId");
            String projectId = req.get("projectId");
            String day = req.get("time");
            List<Map<String, Object>> mine = new ArrayList<>();
            Map<String, Map<String, Object>> others = new LinkedHashMap<>();
            for (Store.Schedule schedule : store.schedules) {
                if (!schedule.projectId.equals(projectId) || !schedule.day.equals(day)) {
                    continue;
                }
                if (schedule.userId.equals(userId)) {
                    Map<String, Object> item = scheduleItem(store, schedule);
                    item.put("userId", schedule.userId);
                    item.put("status", schedule.status);
                    item.put("sort", schedule.sort);
                    mine.add(item);
                } else if (schedule.lookUsers.contains(userId)) {
                    Map<String, Object> group = others.get(schedule.userId);
                    if (group == null) {
                        group = person(store, projectId, schedule.userId);
                        group.put("id", schedule.userId);
                        group.put("userScheduleList", new ArrayList<Map<String, Object>>());
                        others.put(schedule.userId, group);
                    }
                    Map<String, Object> item = scheduleItem(store, schedule);
                    item.put("lookORunlook", schedule.readBy.contains(userId) ? "look" : "unlook");
                    @SuppressWarnings("unchecked")
                    List<Map<String, Object>> items = (List<Map<String, Object>>) group.get("userScheduleList");
                    items.add(item);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("myScheduleList", mine);
            data.put("userScheduleList", new ArrayList<>(others.values()));
            return Server.ok("", data);
        });

        // Form fields year, month (two digits), projectId, userId. data is {list: the days
        // ("dd") with the user's or shared schedules, urList: the days with shared schedules the
        // user has not read} (ScheduleResponse).
        server.api("userSchedule/findScheduleByMonth", req -> {
            String userId = req.get("userId");
            String prefix = req.get("year") + "-" + req.get("month") + "-";
            Set<String> days = new TreeSet<>();
            Set<String> unread = new TreeSet<>();
            for (Store.Schedule schedule : store.schedules) {
                if (!schedule.projectId.equals(req.get("projectId")) || !schedule.day.startsWith(prefix)) {
                    continue;
                }
                String day = schedule.day.substring(prefix.length());
                if (schedule.userId.equals(userId)) {
                    days.add(day);
                } else if (schedule.lookUsers.contains(userId)) {
                    days.add(day);
                    if (!schedule.readBy.contains(userId)) {
                        unread.add(day);
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", new ArrayList<>(days));
            data.put("urList", new ArrayList<>(unread));
            return Server.ok("", data);
        });
    }

    // ---- counts

    /** All unread of the user in the project: mails, others' logs and shared schedules. */
    static int unread(Store store, String userId, String projectId) {
        int count = 0;
        for (Store.Mail mail : store.mails) {
            if (!mail.look && userId.equals(mail.toUserId) && projectId.equals(mail.projectId)) {
                count++;
            }
        }
        return count + unreadDiaries(store, userId, projectId) + unreadSchedules(store, userId, projectId);
    }

    private static int countMails(Store store, String userId, String projectId, List<String> types) {
        int count = 0;
        for (Store.Mail mail : store.mails) {
            if (!mail.look && userId.equals(mail.toUserId) && projectId.equals(mail.projectId) && types.contains(mail.type)) {
                count++;
            }
        }
        return count;
    }

    private static int unreadDiaries(Store store, String userId, String projectId) {
        int count = 0;
        for (Store.Diary diary : store.diaries) {
            if (diary.projectId.equals(projectId) && !diary.userId.equals(userId)
                    && diary.lookUsers.contains(userId) && !diary.readBy.contains(userId)) {
                count++;
            }
        }
        return count;
    }

    private static int unreadSchedules(Store store, String userId, String projectId) {
        int count = 0;
        for (Store.Schedule schedule : store.schedules) {
            if (schedule.projectId.equals(projectId) && !schedule.userId.equals(userId)
                    && schedule.lookUsers.contains(userId) && !schedule.readBy.contains(userId)) {
                count++;
            }
        }
        return count;
    }

    private static int unreadNotices(Store store, String userId, String projectId) {
        int count = 0;
        for (Store.Notice notice : store.notices) {
            if (notice.projectId.equals(projectId) && "notice".equals(notice.kind) && "1".equals(notice.status) && !notice.readBy.contains(userId)) {
                count++;
            }
        }
        return count;
    }

    // ---- logs

    /**
     * The diary filters type (the log holds one of these: text, img, mv, voice, position, file),
     * selTime, createTime and bigTime.
     */
    private static boolean matches(Store.Diary diary, Server.Req req) {
        Set<String> types = split(req.get("type"));
        boolean hasType = types.isEmpty() || types.contains("text") && !diary.content.isEmpty();
        for (String[] kind : new String[][]{{"img", "image"}, {"mv", "video"}, {"voice", "voice"}, {"position", "location"}, {"file", "accessory"}}) {
            hasType |= types.contains(kind[0]) && diary.resources.containsKey(kind[1]);
        }
        if (!hasType) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(diary.createTime);
        int month = c.get(Calendar.YEAR) * 12 + c.get(Calendar.MONTH) + 1;
        if (!req.get("selTime").isEmpty()) {
            return month == month(req.get("selTime"), month);
        }
        if (!req.get("createTime").isEmpty() && month < month(req.get("createTime"), month)) {
            return false;
        }
        return req.get("bigTime").isEmpty() || month <= month(req.get("bigTime"), month);
    }

    /** "Y-M" as year * 12 + month. */
    private static int month(String yearMonth, int defaultValue) {
        String[] parts = yearMonth.split("-");
        if (parts.length < 2) {
            return defaultValue;
        }
        return Projects.number(parts[0], 0) * 12 + Projects.number(parts[1], 0);
    }

    private static Map<String, Object> diaryPage(Store store, String userId, List<Store.Diary> found, Server.Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Diary diary : Projects.page(found, req)) {
            list.add(diaryItem(store, userId, diary));
        }
        Map<String, Object> answer = Server.ok("", list);
        answer.put("totalCount", found.size());
        return answer;
    }

    /** A log as the lists show it (NewLogItemBean). */
    static Map<String, Object> diaryItem(Store store, String userId, Store.Diary diary) {
        Map<String, Object> item = person(store, diary.projectId, diary.userId);
        Store.Project project = store.project(diary.projectId);
        item.put("diaryId", diary.id);
        item.put("projectId", diary.projectId);
        item.put("shortName", project == null ? "" : project.shortName);
        item.put("diaryType", diary.diaryType);
        item.put("title", diary.title);
        item.put("name", diary.content);
        item.put("status", "0");
        item.put("createPerson", diary.userId);
        item.put("userId", diary.userId);
        item.put("createTime", diary.createTime);
        item.put("updateTime", diary.updateTime);
        item.put("lookORunlook", diary.userId.equals(userId) || diary.readBy.contains(userId) ? "look" : "unlook");
        item.put("lookCount", String.valueOf(diary.readBy.size()));
        item.put("projectDiaryCommentCount", String.valueOf(diary.comments.size()));
        item.put("projectDiaryLikeCount", String.valueOf(diary.likes.size()));
        item.put("isDiaryLike", diary.likes.contains(userId) ? "1" : "0");
        item.put("isScore", "0");
        item.put("projectDiaryCommentList", diary.comments);
        item.put("projectDiaryLikeList", new ArrayList<>());
        List<Map<String, Object>> lookUsers = new ArrayList<>();
        for (String lookUserId : diary.lookUsers) {
            Map<String, Object> look = person(store, diary.projectId, lookUserId);
            look.put("userId", lookUserId);
            look.put("operationStatus", diary.readBy.contains(lookUserId) ? "look" : "unlook");
            lookUsers.add(look);
        }
        item.put("lookUserList", lookUsers);
        for (String kind : new String[]{"image", "video", "voice", "location", "accessory"}) {
            List<Map<String, Object>> resources = diary.resources.get(kind);
            item.put(kind + "List", resources == null ? new ArrayList<>() : resources);
        }
        List<Map<String, Object>> text = new ArrayList<>();
        if (!diary.content.isEmpty()) {
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("content", diary.content);
            text.add(content);
        }
        item.put("resourceList", text);
        item.put("userLogList", diary.views);
        return item;
    }

    // ---- schedules

    static Map<String, Object> scheduleItem(Store store, Store.Schedule schedule) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", schedule.id);
        item.put("projectId", schedule.projectId);
        item.put("time", schedule.day);
        item.put("info", schedule.info);
        item.put("clock", schedule.clock);
        List<Map<String, Object>> lookUser = new ArrayList<>();
        for (String lookUserId : schedule.lookUsers) {
            Map<String, Object> look = person(store, schedule.projectId, lookUserId);
            look.remove("mainPic");
            look.put("userId", lookUserId);
            look.put("operationStatus", schedule.readBy.contains(lookUserId) ? "look" : "unlook");
            lookUser.add(look);
        }
        item.put("lookUser", lookUser);
        return item;
    }

    /** userName, mainPic, orgName and departmentName of a user in a project. */
    static Map<String, Object> person(Store store, String projectId, String userId) {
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

    /** A release as a system message (TBAdvert, NewMsgDetailsResponse's VersionList). */
    static Map<String, Object> release(Store.Release release, String userId) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", release.id);
        item.put("style", "systemNotice");
        item.put("typeKey", release.typeKey);
        item.put("versionCode", String.valueOf(release.versionCode));
        item.put("versionName", release.versionName);
        item.put("desc", release.description);
        item.put("downloadPath", release.downloadPath);
        item.put("status", "0");
        item.put("createTime", release.createTime);
        item.put("lookORunlook", release.readBy.contains(userId) ? "look" : "unlook");
        return item;
    }

    private static <T> List<T> newestFirst(List<T> list) {
        List<T> copy = new ArrayList<>(list);
        copy.sort((a, b) -> Long.compare(time(b), time(a)));
        return copy;
    }

    private static long time(Object record) {
        if (record instanceof Store.Notice) {
            return ((Store.Notice) record).createTime;
        }
        if (record instanceof Store.Diary) {
            return ((Store.Diary) record).createTime;
        }
        return 0;
    }

    static Set<String> split(String value) {
        Set<String> set = new LinkedHashSet<>();
        for (String piece : value.split(",")) {
            if (!piece.trim().isEmpty()) {
                set.add(piece.trim());
            }
        }
        return set;
    }
}

package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in backend (see Server): the paths the start reads about the user and the
 * projects: the user's profile (read and save), the user's project list, default project and
 * pending invitations, a project's detail, image, members and contact book, and its folders.
 */
class Projects {

    /** The four default folders every project shows first (ids and names as the app's FileEnum). */
    private static final String[][] DEFAULT_FOLDERS = {
            {"127", "任务书"}, {"128", "背景材料"}, {"129", "关键节点文件"}, {"130", "消息文件"}};

    private static final Pattern TOPIC_FIELD = Pattern.compile("topics\\[(\\d+)\\]\\.(\\w+)");

    static void register(final Server server) {
        final Store store = server.store();

        // ---- the user's profile

        // Form fields userId, lookUserId, projectId. data is the looked-at user's profile
        // (PersonalInformationBean).
        server.api("user/getUser", req -> {
            Store.User user = store.user(req.get("lookUserId").isEmpty() ? req.get("userId") : req.get("lookUserId"));
            if (user == null) {
                return Server.fail(400, "用户不存在");
            }
            return Server.ok("", profile(user));
        });

        // Form fields userId, name, sex, mainPic, positionDesc, positionBdLatitude,
        // positionBdLongitude and topics[i].name with topics[i].operation (add or delete): the
        // profile filled in after registering.
        server.api("user/addUserInfo", req -> {
            Store.User user = store.user(req.get("userId"));
            if (user == null) {
                return Server.fail(400, "用户不存在");
            }
            saveProfile(store, user, req);
            return Server.ok("保存成功", null);
        });

        // Form fields userId and any of name, sex, mainPic, email, technical, positionDesc,
        // the *Secrecy flags and topics[i].*: edits the profile.
        server.api("user/edit", req -> {
            Store.User user = store.user(req.get("userId"));
            if (user == null) {
                return Server.fail(400, "用户不存在");
            }
            saveProfile(store, user, req);
            return Server.ok("修改成功", null);
        });

        // ---- the user's projects

        // Form fields userId, page, size. data lists the user's projects, newest first
        // (ProjectInfoBean); the app takes the first as its current project.
        server.api("project/defaultCreateTimeProject", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            List<Store.Member> memberships = myMemberships(store, req.get("userId"));
            // the finished projects the user is still active in come first
            memberships.sort(Comparator.comparing(m -> !"0".equals(m.status) || "4".equals(store.project(m.projectId).status)));
            for (Store.Member member : page(memberships, req)) {
                list.add(projectInfo(store, store.project(member.projectId), member));
            }
            return Server.ok("", list);
        });

        // Form fields userId, page, size, type, sorting, keyword. data lists the user's projects
        // (ProjectListMoreBean) with each one's unread mail count; messageCount is their sum,
        // projectCount the number of projects.
        server.api("project/listByCondition", req -> {
            String userId = req.get("userId");
            List<Store.Member> memberships = myMemberships(store, userId);
            // keyword: the projects whose names hold it; type 1 by unread mails, 2 by members, else by
            // creation; sorting 2 ascending, else descending
            String keyword = req.get("keyword");
            memberships.removeIf(m -> !store.project(m.projectId).shortName.contains(keyword)
                    && !store.project(m.projectId).totalName.contains(keyword));
            Comparator<Store.Member> order = "1".equals(req.get("type"))
                    ? Comparator.comparingInt(m -> Mails.unread(store, userId, m.projectId))
                    : "2".equals(req.get("type")) ? Comparator.comparingInt(m -> store.members(m.projectId).size())
                    : Comparator.comparingLong(m -> store.project(m.projectId).createTime);
            memberships.sort("2".equals(req.get("sorting")) ? order : order.reversed());
            int messageCount = 0;
            for (Store.Member member : memberships) {
                messageCount += Mails.unread(store, userId, member.projectId);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Member member : page(memberships, req)) {
                Store.Project project = store.project(member.projectId);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", project.id);
                item.put("projectId", project.id);
                item.put("shortName", project.shortName);
                item.put("isMyProject", userId.equals(project.createPerson) ? "Y" : "N");
                item.put("msgCount", Mails.unread(store, userId, project.id));
                item.put("status", project.status);
                item.put("uStatus", member.status);
                item.put("createTime", project.createTime);
                item.put("joinTime", member.joinTime);
                item.put("peopleNum", String.valueOf(store.members(project.id).size()));
                list.add(item);
            }
            Map<String, Object> answer = Server.ok("", list);
            answer.put("messageCount", messageCount);
            answer.put("projectCount", memberships.size());
            return answer;
        });

        // Form field userId. data lists the invitations to join a project that the user has not
        // answered yet (JoinProjetResponse).
        server.api("project/joinMyProjectList", req -> {
            String userId = req.get("userId");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Mail mail : store.mails) {
                Store.Project project = store.project(mail.projectId);
                if (!"inviteJoinProject".equals(mail.type) || !userId.equals(mail.toUserId) || mail.handled
                        || project == null || store.member(project.id, userId) != null) {
                    continue;
                }
                Store.Org org = store.org(mail.fields.get("orgId"));
                Store.Department department = store.department(mail.fields.get("departmentId"));
                Store.User from = store.user(mail.fromUserId);
                Store.Member fromMember = from == null ? null : store.member(project.id, from.id);
                Map<String, Object> pur = new LinkedHashMap<>();
                pur.put("creator", from == null ? "" : from.name);
                pur.put("userName", from == null ? "" : from.name);
                pur.put("mainPic", from == null ? "" : from.mainPic);
                pur.put("orgName", fromMember == null ? "" : orgName(store, fromMember));
                pur.put("departmentName", fromMember == null ? "" : departmentName(store, fromMember));
                pur.put("shortName", project.shortName);
                pur.put("createTime", mail.createTime);
                pur.put("level", fromMember == null ? 0 : fromMember.level);
                pur.put("beginTime", project.beginTime);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("mailId", mail.id);
                item.put("mailType", mail.fields.containsKey("operationType") ? mail.fields.get("operationType") : mail.type);
                item.put("projectId", project.id);
                item.put("shortName", project.shortName);
                item.put("orgName", org == null ? "" : org.orgName);
                item.put("departmentName", department == null ? "" : department.departmentName);
                item.put("pur", pur);
                list.add(item);
            }
            return Server.ok("", list);
        });

        // ---- one project

        // Form fields projectId, userId. data is {count: number of members, detail: the project
        // as this member sees it} (ProjectDeatilResponse, HomeDetailBean).
        server.api("project/detailForRemark", req -> {
            Store.Project project = store.project(req.get("projectId"));
            if (project == null) {
                return Server.fail(400, "项目不存在");
            }
            String userId = req.get("userId");
            Store.Member member = store.member(project.id, userId);
            Store.User creator = store.user(project.createPerson);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("id", project.id);
            detail.put("projectId", project.id);
            detail.put("shortName", project.shortName);
            detail.put("totalName", project.totalName);
            detail.put("title", project.title);
            detail.put("info", project.info);
            detail.put("beginTime", project.beginTime);
            detail.put("endTime", project.endTime);
            detail.put("nodePromtp", project.nodePromtp);
            detail.put("propertyOne", project.propertyOne);
            detail.put("propertyOneName", project.propertyOneName);
            detail.put("propertyTwo", project.propertyTwo);
            detail.put("propertyTwoName", project.propertyTwoName);
            detail.put("propertyThree", project.propertyThree);
            detail.put("propertyThreeName", project.propertyThreeName);
            detail.put("status", project.status);
            detail.put("createPerson", project.createPerson);
            detail.put("creator", userId.equals(project.createPerson) ? "Y" : "N");
            detail.put("isMyProject", userId.equals(project.createPerson) ? "Y" : "N");
            detail.put("userName", creator == null ? "" : creator.name);
            detail.put("mobile", creator == null ? "" : creator.mobile);
            detail.put("userId", userId);
            detail.put("level", member == null ? 0 : member.level);
            detail.put("beizhu", member == null ? "" : member.remark);
            detail.put("orgId", member == null ? "" : member.orgId);
            detail.put("orgName", member == null ? "" : orgName(store, member));
            detail.put("departmentId", member == null ? "" : member.departmentId);
            detail.put("departmentName", member == null ? "" : departmentName(store, member));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", store.members(project.id).size());
            data.put("detail", detail);
            return Server.ok("", data);
        });

        // Form fields projectId, userId. data is {url} of the project's newest image, or null
        // when it has none (SelfMotionCarouselPicture).
        server.api("projectResource/findImageList", req -> {
            Store.Project project = store.project(req.get("projectId"));
            if (project == null) {
                return Server.fail(400, "项目不存在");
            }
            if (project.images.isEmpty()) {
                return Server.ok("", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", project.images.get(project.images.size() - 1));
            return Server.ok("", data);
        });

        // Query projectId, userId, lookUserId. data is the looked-at member as the project shows
        // them (GetPersonalInformationListBean).
        server.api("projectUserRef/searchProjectUser", req -> {
            Store.Project project = store.project(req.get("projectId"));
            String lookUserId = req.get("lookUserId").isEmpty() ? req.get("userId") : req.get("lookUserId");
            Store.Member member = project == null ? null : store.member(project.id, lookUserId);
            if (member == null) {
                return Server.fail(400, "该用户不在项目中");
            }
            return Server.ok("", memberInfo(store, project, member));
        });

        // Form field projectId. data lists every member with their profile (ProjectUserData).
        server.api("projectUserRef/findAllProjectUserRef", req -> {
            Store.Project project = store.project(req.get("projectId"));
            List<Map<String, Object>> list = new ArrayList<>();
            if (project != null) {
                for (Store.Member member : store.members(project.id)) {
                    Map<String, Object> item = memberInfo(store, project, member);
                    Store.User user = store.user(member.userId);
                    item.put("userId", member.userId);
                    item.put("totalName", project.totalName);
                    item.put("creator", member.userId.equals(project.createPerson) ? "Y" : "N");
                    item.put("status", member.status);
                    item.put("createTime", member.joinTime);
                    item.put("nameSecrecy", secrecy(user, "nameSecrecy"));
                    list.add(item);
                }
            }
            return Server.ok("", list);
        });

        // Form fields projectId, userId. data is the contact book: {projectLeader: [the
        // creator], orgList: [each unit with orgLeader, orgMember and departmentList, each
        // department with purList]}.
        server.api("orgDepartment/searchLinkmanList", req -> {
            Store.Project project = store.project(req.get("projectId"));
            if (project == null) {
                return Server.fail(400, "项目不存在");
            }
            List<Map<String, Object>> leaders = new ArrayList<>();
            Store.Member creator = store.member(project.id, project.createPerson);
            if (creator != null) {
                leaders.add(bookMember(store, project, creator));
            }
            List<Map<String, Object>> orgList = new ArrayList<>();
            for (Store.Org org : store.orgs(project.id)) {
                List<Map<String, Object>> orgLeader = new ArrayList<>();
                List<Map<String, Object>> orgMember = new ArrayList<>();
                int total = 0;
                for (Store.Member member : store.members(project.id)) {
                    if (!org.id.equals(member.orgId)) {
                        continue;
                    }
                    total++;
                    if (member.level == 1) {
                        orgLeader.add(bookMember(store, project, member));
                    } else if (member.departmentId.isEmpty()) {
                        orgMember.add(bookMember(store, project, member));
                    }
                }
                List<Map<String, Object>> departmentList = new ArrayList<>();
                for (Store.Department department : store.departments(org.id)) {
                    List<Map<String, Object>> purList = new ArrayList<>();
                    List<String> people = new ArrayList<>();
                    for (Store.Member member : store.members(project.id)) {
                        if (department.id.equals(member.departmentId) && member.level != 1) {
                            purList.add(bookMember(store, project, member));
                            people.add(member.userId);
                        }
                    }
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", department.id);
                    item.put("departmentId", department.id);
                    item.put("departmentName", department.departmentName);
                    item.put("orgId", org.id);
                    item.put("title", department.title);
                    item.put("createPerson", department.createPerson);
                    item.put("purList", purList);
                    item.put("departmentPeople", people);
                    departmentList.add(item);
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", org.id);
                item.put("orgId", org.id);
                item.put("orgName", org.orgName);
                item.put("shortName", org.shortName);
                item.put("onameInProject", org.shortName);
                item.put("typeName", org.typeName);
                item.put("createPerson", org.createPerson);
                item.put("totalPeople", total);
                item.put("orgLeader", orgLeader);
                item.put("orgMember", orgMember);
                item.put("departmentList", departmentList);
                orgList.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("projectLeader", leaders);
            data.put("orgList", orgList);
            return Server.ok("", data);
        });

        // ---- folders

        // No fields. data lists the four default folders (FileBean).
        server.api("projectFile/searchDefaultList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] folder : DEFAULT_FOLDERS) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", folder[0]);
                item.put("name", folder[1]);
                item.put("parentId", "0");
                item.put("fileType", 0);
                item.put("level", "1");
                list.add(item);
            }
            return Server.ok("", list);
        });

        // Form fields userId, projectId. data lists the project's own top-level folders
        // (FileBean), oldest first.
        server.api("projectFile/searchMyFileList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Folder folder : store.folders) {
                if (folder.projectId.equals(req.get("projectId")) && "0".equals(folder.parentId)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", folder.id);
                    item.put("name", folder.name);
                    item.put("parentId", folder.parentId);
                    item.put("projectId", folder.projectId);
                    item.put("fileType", 0);
                    item.put("level", "1");
                    item.put("createTime", folder.createTime);
                    list.add(item);
                }
            }
            return Server.ok("", list);
        });
    }

    // ---- shapes

    /** The user's profile as PersonalInformationBean's data. */
    private static Map<String, Object> profile(Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.id);
        data.put("mobile", user.mobile);
        data.put("name", user.name);
        data.put("sex", user.sex);
        data.put("mainPic", user.mainPic);
        data.put("email", user.email);
        data.put("technical", user.technical);
        data.put("positionDesc", user.positionDesc);
        data.put("positionBdLatitude", user.positionBdLatitude);
        data.put("positionBdLongitude", user.positionBdLongitude);
        data.put("qrCode", user.id);
        for (String flag : new String[]{"mobileSecrecy", "nameSecrecy", "sexSecrecy", "emailSecrecy",
                "positionSecrecy", "technicalSecrecy", "topicSecrecy"}) {
            data.put(flag, secrecy(user, flag));
        }
        data.put("topics", topics(user));
        return data;
    }

    private static List<Map<String, Object>> topics(Store.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Topic topic : user.topics) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", topic.id);
            item.put("name", topic.name);
            item.put("operation", "");
            list.add(item);
        }
        return list;
    }

    private static String secrecy(Store.User user, String flag) {
        String value = user == null ? null : user.secrecy.get(flag);
        return value == null ? "N" : value;
    }

    /** Writes the fields sent (only those present) onto the user. */
    private static void saveProfile(Store store, Store.User user, Server.Req req) {
        Map<String, String> p = req.params;
        if (p.containsKey("name")) {
            user.name = req.get("name");
        }
        if (p.containsKey("sex")) {
            user.sex = req.get("sex");
        }
        if (p.containsKey("mainPic")) {
            user.mainPic = req.get("mainPic");
        }
        if (p.containsKey("positionDesc")) {
            user.positionDesc = req.get("positionDesc");
        }
        if (p.containsKey("positionBdLatitude")) {
            user.positionBdLatitude = req.get("positionBdLatitude");
        }
        if (p.containsKey("positionBdLongitude")) {
            user.positionBdLongitude = req.get("positionBdLongitude");
        }
        if (p.containsKey("email")) {
            user.email = req.get("email");
        }
        if (p.containsKey("technical")) {
            user.technical = req.get("technical");
        }
        for (String key : p.keySet()) {
            if (key.endsWith("Secrecy")) {
                user.secrecy.put(key, req.get(key));
            }
        }
        // topics[i].name with topics[i].operation (add, delete; none = add)
        Map<String, String[]> topics = new LinkedHashMap<>();
        for (String key : p.keySet()) {
            Matcher m = TOPIC_FIELD.matcher(key);
            if (m.matches()) {
                String[] topic = topics.computeIfAbsent(m.group(1), k -> new String[2]);
                if ("name".equals(m.group(2))) {
                    topic[0] = req.get(key);
                } else if ("operation".equals(m.group(2))) {
                    topic[1] = req.get(key);
                }
            }
        }
        for (String[] topic : topics.values()) {
            if (topic[0] == null || topic[0].isEmpty()) {
                continue;
            }
            user.topics.removeIf(t -> t.name.equals(topic[0]));
            if (!"delete".equals(topic[1])) {
                Store.Topic t = new Store.Topic();
                t.id = store.newId();
                t.name = topic[0];
                user.topics.add(t);
            }
        }
    }

    /** A project in the default-project list (ProjectInfoBean.DataBean). */
    private static Map<String, Object> projectInfo(Store store, Store.Project project, Store.Member member) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", project.id);
        item.put("projectId", project.id);
        item.put("shortName", project.shortName);
        item.put("totalName", project.totalName);
        item.put("propertyOne", project.propertyOne);
        item.put("propertyTwo", project.propertyTwo);
        item.put("propertyThree", project.propertyThree);
        item.put("beginTime", project.beginTime);
        item.put("endTime", project.endTime);
        item.put("status", project.status);
        item.put("uStatus", member.status);
        item.put("createPerson", project.createPerson);
        item.put("createTime", project.createTime);
        item.put("updateTime", project.updateTime);
        item.put("updatePerson", project.createPerson);
        item.put("peopleNum", store.members(project.id).size());
        item.put("msgCount", Mails.unread(store, member.userId, project.id));
        item.put("msgShare", 0);
        item.put("isMyProject", member.userId.equals(project.createPerson) ? "Y" : "N");
        item.put("joinTime", member.joinTime);
        item.put("beizhu", member.remark);
        return item;
    }

    /** A member with their profile (GetPersonalInformationListBean.DataBean, ProjectUserData). */
    private static Map<String, Object> memberInfo(Store store, Store.Project project, Store.Member member) {
        Store.User user = store.user(member.userId);
        Store.Org org = store.org(member.orgId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", member.id);
        data.put("projectId", project.id);
        data.put("shortName", project.shortName);
        data.put("isMyProject", member.userId.equals(project.createPerson) ? "Y" : "N");
        data.put("account", user.mobile);
        data.put("mobile", user.mobile);
        data.put("userName", user.name);
        data.put("unameInProject", member.unameInProject);
        data.put("userRemarks", member.remark);
        data.put("sex", user.sex);
        data.put("email", user.email);
        data.put("mainPic", user.mainPic);
        data.put("positionDesc", user.positionDesc);
        data.put("positionBdLatitude", user.positionBdLatitude);
        data.put("positionBdLongitude", user.positionBdLongitude);
        data.put("content", member.content);
        data.put("level", member.level);
        data.put("levelName", member.title.isEmpty() ? member.levelName() : member.title);
        data.put("orgId", member.orgId);
        data.put("orgName", orgName(store, member));
        data.put("orgType", org == null ? "" : org.orgType);
        data.put("departmentId", member.departmentId);
        data.put("departmentName", departmentName(store, member));
        data.put("accountSecrecy", secrecy(user, "mobileSecrecy"));
        for (String flag : new String[]{"mobileSecrecy", "sexSecrecy", "emailSecrecy", "positionSecrecy", "topicSecrecy"}) {
            data.put(flag, secrecy(user, flag));
        }
        data.put("topicList", topics(user));
        return data;
    }

    /** A person in the contact book (BookMemberBean). */
    private static Map<String, Object> bookMember(Store store, Store.Project project, Store.Member member) {
        Store.User user = store.user(member.userId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("userId", member.userId);
        item.put("userName", user.name);
        item.put("unameInProject", member.unameInProject);
        item.put("mainPic", user.mainPic);
        item.put("mobile", user.mobile);
        item.put("level", member.level);
        item.put("orgId", member.orgId);
        item.put("departmentId", member.departmentId);
        item.put("status", member.status);
        item.put("creator", member.userId.equals(project.createPerson) ? "Y" : "N");
        return item;
    }

    static String orgName(Store store, Store.Member member) {
        Store.Org org = store.org(member.orgId);
        return org == null ? "" : org.orgName;
    }

    static String departmentName(Store store, Store.Member member) {
        Store.Department department = store.department(member.departmentId);
        return department == null ? "" : department.departmentName;
    }

    /** The user's memberships of existing projects, newest project first. */
    private static List<Store.Member> myMemberships(Store store, String userId) {
        List<Store.Member> list = new ArrayList<>();
        for (Store.Member member : store.memberships(userId)) {
            if (store.project(member.projectId) != null) {
                list.add(member);
            }
        }
        list.sort((a, b) -> Long.compare(store.project(b.projectId).createTime, store.project(a.projectId).createTime));
        return list;
    }

    /** The page (fields page from 1, size) of a list; the whole list when they are missing. */
    static <T> List<T> page(List<T> list, Server.Req req) {
        int page = number(req.get("page"), 1);
        int size = number(req.get("size"), 0);
        if (size <= 0) {
            return list;
        }
        int from = Math.max(0, (page - 1) * size);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static int number(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}

package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in backend (see Server): creating and editing projects and their units.
 * Creating a project (it stays unfinished, status "4", until its creator's unit is made),
 * reading and editing it, the member's remark name, archiving or leaving it (a unit
 * representative whose unit still has members must hand the role over first: code 2002), the
 * unit types, creating a unit with its departments and joining it, editing a unit and its
 * departments (Contacts reads them: orgDepartment/detail), the unit's remark name, and editing
 * one's own member profile.
 */
class ProjectSettings {

    /** The unit types offered when a unit is created (CreateCompanyTagBean). */
    private static final String[][] UNIT_TYPES = {
            {"1", "建设单位"}, {"2", "设计单位"}, {"3", "施工单位"}, {"4", "监理单位"}, {"5", "咨询单位"}, {"6", "其他"}};

    private static final String[] PROJECT_FIELDS = {"title", "nodePromtp", "totalName", "shortName", "beginTime",
            "endTime", "propertyOneName", "propertyOne", "propertyTwoName", "propertyTwo", "propertyThreeName",
            "propertyThree", "info"};

    private static final Pattern LIST_FIELD = Pattern.compile("(\\w+)\\[(\\d+)\\]\\.(\\w+)");

    static void register(final Server server) {
        final Store store = server.store();

        // ---- projects

        // Form fields userId, shortName and the project's fields (title, nodePromtp, totalName,
        // beginTime, endTime, property*, info, url). data is the new project's id
        // (CreateProjectMessageBean); the project is unfinished until its unit is made.
        server.api("project/add", req -> {
            Store.User user = store.user(req.get("userId"));
            if (user == null) {
                return Server.fail(400, "用户不存在");
            }
            if (req.get("shortName").isEmpty()) {
                return Server.fail(400, "请填写项目名称");
            }
            Store.Project project = store.addProject(user, req.get("shortName"), req.get("totalName"));
            project.status = "4";
            setProject(project, req);
            return Server.ok("创建成功", project.id);
        });

        // Form fields userId, projectId. data is the project's fields (UnfinsgedProjectResponse).
        server.api("project/detail", req -> {
            Store.Project project = store.project(req.get("projectId"));
            if (project == null) {
                return Server.fail(400, "项目不存在");
            }
            Store.Member member = store.member(project.id, req.get("userId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", project.title);
            data.put("nodePromtp", project.nodePromtp);
            data.put("totalName", project.totalName);
            data.put("shortName", project.shortName);
            data.put("beginTime", project.beginTime);
            data.put("endTime", project.endTime);
            data.put("propertyOneName", project.propertyOneName);
            data.put("propertyOne", project.propertyOne);
            data.put("propertyTwoName", project.propertyTwoName);
            data.put("propertyTwo", project.propertyTwo);
            data.put("propertyThreeName", project.propertyThreeName);
            data.put("propertyThree", project.propertyThree);
            data.put("info", project.info);
            data.put("beizhu", member == null ? "" : member.remark);
            data.put("peopleNum", store.members(project.id).size());
            return Server.ok("", data);
        });

        // Form fields userId, projectId and the project's fields: the creator edits an
        // unfinished project (BaseResponse).
        server.api("project/edite", req -> {
            Store.Project project = store.project(req.get("projectId"));
            if (project == null) {
                return Server.fail(400, "项目不存在");
            }
            if (!req.get("userId").equals(project.createPerson)) {
                return Server.fail(400, "没有操作权限");
            }
            setProject(project, req);
            return Server.ok("编辑成功", null);
        });

        // Form fields userId, projectId, id (the membership) and the project's fields: the creator
        // edits the project; another member's fields are left as they are
        // (CreateProjectMessageBean, data the project id).
        server.api("projectUserRef/editeProjectInfo", req -> {
            Store.Project project = store.project(req.get("projectId"));
            if (project == null || store.member(project.id, req.get("userId")) == null) {
                return Server.fail(400, "项目不存在");
            }
            if (req.get("userId").equals(project.createPerson)) {
                if (req.params.containsKey("shortName") && req.get("shortName").isEmpty()) {
                    return Server.fail(400, "请填写项目名称");
                }
                setProject(project, req);
            }
            return Server.ok("编辑成功", project.id);
        });

        // Form fields projectId, userId, beizhu: the member's own remark name for the project.
        server.api("project/projectBeizhu", req -> {
            Store.Member member = store.member(req.get("projectId"), req.get("userId"));
            if (member == null) {
                return Server.fail(400, "该用户不在项目中");
            }
            member.remark = req.get("beizhu");
            return Server.ok("修改成功", null);
        });

        // Form fields projectId, userId: archive (quite) or delete and leave (delete) the
        // project; the project stays in the member's list with status "1" or "2" (an unfinished
        // project is deleted by its creator). A unit
        // representative whose unit still has active members gets 2002 (hand the role over first).
        server.api("projectUserRef/quite", req -> leave(store, req, "1", "项目归档成功"));
        server.api("projectUserRef/delete", req -> leave(store, req, "2", "项目删除成功"));

        // ---- units and departments

        // Form field type. data lists the unit types (CreateCompanyTagBean).
        server.api("classify/type", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] type : UNIT_TYPES) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", type[0]);
                item.put("name", type[1]);
                list.add(item);
            }
            return Server.ok("", list);
        });

        // Form fields userId, projectId, title, shortName, orgName, classifyId, classifyName,
        // createPeronName, createPeronMobile, departmentList[i].{departmentName, title,
        // createPerson}: makes the user's unit in the project with its departments. data is the
        // unit's id (CreateCompantResponse).
        server.api("orgDepartment/addOrg", req -> {
            Store.Project project = store.project(req.get("projectId"));
            Store.User user = store.user(req.get("userId"));
            if (project == null || user == null) {
                return Server.fail(400, "项目不存在");
            }
            if (req.get("shortName").isEmpty()) {
                return Server.fail(400, "单位简称不能为空");
            }
            Store.Org org = store.addOrg(project, user, req.get("orgName"));
            setOrg(org, req);
            for (Map<String, String> row : rows(req, "departmentList").values()) {
                if (!blank(row.get("departmentName"))) {
                    Store.Department department = store.addDepartment(org, user, row.get("departmentName"));
                    department.title = value(row.get("title"));
                }
            }
            return Server.ok("创建成功", org.id);
        });

        // Form fields userId, projectId, orgId, userName: the user joins the unit as its
        // representative under that name; an unfinished project is then complete. data is the
        // membership id.
        server.api("projectUserRef/addPeople", req -> {
            Store.Project project = store.project(req.get("projectId"));
            Store.User user = store.user(req.get("userId"));
            Store.Org org = store.org(req.get("orgId"));
            if (project == null || user == null || org == null || !org.projectId.equals(project.id)) {
                return Server.fail(400, "单位不存在");
            }
            Store.Member member = store.addMember(project, user, org, null, 1);
            if (!req.get("userName").isEmpty()) {
                member.unameInProject = req.get("userName");
                if (user.name.isEmpty()) {
                    user.name = req.get("userName");
                }
            }
            if ("4".equals(project.status) && user.id.equals(project.createPerson)) {
                project.status = "0";
            }
            return Server.ok("", member.id);
        });

        // Form fields userId, orgId, title, shortName, orgName, classifyId, classifyName and
        // departmentList[i].{departmentName, operation (add, edit, delete), departmentId,
        // title}: edits the unit; only its representatives may. data is the unit's id.
        server.api("orgDepartment/editeOrg", req -> {
            Store.Org org = store.org(req.get("orgId"));
            if (org == null) {
                return Server.fail(400, "单位不存在");
            }
            Store.Member editor = store.member(org.projectId, req.get("userId"));
            if (editor == null || !org.id.equals(editor.orgId) || editor.level != 1) {
                return Server.fail(400, "没有操作权限");
            }
            if (req.params.containsKey("shortName") && req.get("shortName").isEmpty()) {
                return Server.fail(400, "单位简称不能为空");
            }
            setOrg(org, req);
            Store.User user = store.user(req.get("userId"));
            for (Map<String, String> row : rows(req, "departmentList").values()) {
                Store.Department department = store.department(row.get("departmentId"));
                if (department != null && !org.id.equals(department.orgId)) {
                    continue;
                }
                String operation = value(row.get("operation"));
                if ("delete".equals(operation)) {
                    if (department != null) {
                        store.removeDepartment(department);
                    }
                } else if (department != null) {
                    if (!blank(row.get("departmentName"))) {
                        department.departmentName = row.get("departmentName");
                    }
                    if (row.containsKey("title")) {
                        department.title = value(row.get("title"));
                    }
                } else if (!blank(row.get("departmentName"))) {
                    store.addDepartment(org, user, row.get("departmentName")).title = value(row.get("title"));
                }
            }
            return Server.ok("编辑成功", org.id);
        });

        // Form fields projectId, userId, orgId, dnameInProject: the user's remark name for a unit.
        server.api("orgDepartment/dnameInProject", req -> {
            if (store.org(req.get("orgId")) == null) {
                return Server.fail(400, "单位不存在");
            }
            store.unitRemarks.put(req.get("userId") + "|" + req.get("orgId"), req.get("dnameInProject"));
            return Server.ok("修改成功", null);
        });

        // ---- my member profile

        // Form fields projectId, userId, userName, sex, mainPic, email, positionDesc,
        // positionBdLatitude, positionBdLongitude, content, levelName (a title), the *Secrecy
        // flags and topicList[i].{name, id, operation (add, delete)}: the member edits their own
        // profile.
        server.api("projectUserRef/editeProjectPeople", req -> {
            Store.Member member = store.member(req.get("projectId"), req.get("userId"));
            if (member == null) {
                return Server.fail(400, "该用户不在项目中");
            }
            if (req.get("userName").isEmpty()) {
                return Server.fail(400, "请输入姓名");
            }
            Store.User user = store.user(member.userId);
            user.name = req.get("userName");
            member.unameInProject = req.get("userName");
            Map<String, String> p = req.params;
            if (p.containsKey("sex")) {
                user.sex = req.get("sex");
            }
            if (p.containsKey("mainPic")) {
                user.mainPic = req.get("mainPic");
            }
            if (p.containsKey("email")) {
                user.email = req.get("email");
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
            if (p.containsKey("content")) {
                member.content = req.get("content");
            }
            if (p.containsKey("levelName")) {
                member.title = req.get("levelName");
            }
            for (String key : p.keySet()) {
                if (key.endsWith("Secrecy")) {
                    user.secrecy.put(key, req.get(key));
                }
            }
            for (Map<String, String> row : rows(req, "topicList").values()) {
                String name = value(row.get("name"));
                if (name.isEmpty()) {
                    continue;
                }
                user.topics.removeIf(t -> t.name.equals(name));
                if (!"delete".equals(row.get("operation"))) {
                    Store.Topic topic = new Store.Topic();
                    topic.id = store.newId();
                    topic.name = name;
                    user.topics.add(topic);
                }
            }
            return Server.ok("保存成功", null);
        });
    }

    /** Archives (status "1") or leaves (status "2") the project for the member. */
    private static Object leave(Store store, Server.Req req, String status, String msg) {
        Store.Member member = store.member(req.get("projectId"), req.get("userId"));
        if (member == null) {
            return Server.fail(400, "该用户不在项目中");
        }
        Store.Project project = store.project(member.projectId);
        if ("2".equals(status) && "4".equals(project.status) && member.userId.equals(project.createPerson)) {
            // an unfinished project is deleted by its creator
            store.removeProject(project);
            return Server.ok(msg, true);
        }
        if (member.level == 1 && !member.orgId.isEmpty()) {
            for (Store.Member other : store.members(member.projectId)) {
                if (other != member && member.orgId.equals(other.orgId) && "0".equals(other.status)) {
                    Map<String, Object> answer = Server.fail(2002, "请先转让您的角色");
                    answer.put("data", member.levelName());
                    return answer;
                }
            }
        }
        member.status = status;
        return Server.ok(msg, true);
    }

    /** Writes the project's fields that were sent (and the image url) onto the project. */
    private static void setProject(Store.Project project, Server.Req req) {
        for (String field : PROJECT_FIELDS) {
            if (!req.params.containsKey(field)) {
                continue;
            }
            String v = req.get(field);
            switch (field) {
                case "title": project.title = v; break;
                case "nodePromtp": project.nodePromtp = v; break;
                case "totalName": project.totalName = v; break;
                case "shortName": project.shortName = v; break;
                case "beginTime": project.beginTime = v; break;
                case "endTime": project.endTime = v; break;
                case "propertyOneName": project.propertyOneName = v; break;
                case "propertyOne": project.propertyOne = v; break;
                case "propertyTwoName": project.propertyTwoName = v; break;
                case "propertyTwo": project.propertyTwo = v; break;
                case "propertyThreeName": project.propertyThreeName = v; break;
                case "propertyThree": project.propertyThree = v; break;
                default: project.info = v; break;
            }
        }
        if (!req.get("url").isEmpty()) {
            project.images.add(req.get("url"));
        }
        project.updateTime = System.currentTimeMillis();
    }

    /** Writes the unit's fields that were sent onto the unit. */
    private static void setOrg(Store.Org org, Server.Req req) {
        if (req.params.containsKey("shortName")) {
            org.shortName = req.get("shortName");
        }
        if (!req.get("orgName").isEmpty()) {
            org.orgName = req.get("orgName");
        }
        if (req.params.containsKey("title")) {
            org.title = req.get("title");
        }
        if (req.params.containsKey("classifyName")) {
            org.typeName = req.get("classifyName");
            org.orgType = req.get("classifyId");
        }
    }

    /** The rows of an indexed form list, e.g. departmentList[0].departmentName, by index. */
    private static Map<Integer, Map<String, String>> rows(Server.Req req, String list) {
        Map<Integer, Map<String, String>> rows = new TreeMap<>();
        for (String key : req.params.keySet()) {
            Matcher m = LIST_FIELD.matcher(key);
            if (m.matches() && m.group(1).equals(list)) {
                rows.computeIfAbsent(Integer.parseInt(m.group(2)), k -> new LinkedHashMap<>()).put(m.group(3), req.get(key));
            }
        }
        return rows;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String value(String s) {
        return s == null ? "" : s.trim();
    }
}

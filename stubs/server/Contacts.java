package server;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in backend (see Server): the paths of the project's contacts. A member's
 * name in the project (remark), the project's units, invitations (sent at once
 * by a unit representative or the creator, otherwise first approved by the representative), the
 * invite history, answering an invitation, the join approvals, the role hand-over and the
 * members of a level.
 *
 * Invitations are mails of type inviteJoinProject to the invitee with the fields mobile, name,
 * operationType (createorg, member, joinorg, joindepartment, createdepartment), orgId and
 * departmentId; a request waiting for approval is a mail of type joinproject to the
 * representative with the same fields; a hand-over request is a mail of type roleconvert.
 * Answered mails are handled, with the field result (agreed or refused).
 */
class Contacts {

    /** The number NewInviteJoinProjectActivity sends only to read its invite history. */
    private static final String HISTORY_ONLY_MOBILE = "13000000000";

    /** One invitation sent, as the inviter's history lists it. */
    static class Invite {
        String projectId;
        String fromUserId;
        String mobile;
        String name;
        String operationType;
        String orgId;
        String departmentId;
        String msg;
    }

    static void register(final Server server) {
        final Store store = server.store();
        final List<Invite> invites = new ArrayList<>();

        // Form fields projectId, userId, userdId (the member named), unameInProject: the name
        // the member is shown under in the project.
        server.api("projectUserRef/editProjectUser", req -> {
            Store.Member member = store.member(req.get("projectId"), req.get("userdId"));
            if (member == null || store.member(req.get("projectId"), req.get("userId")) == null) {
                return Server.fail(400, "该用户不在项目中");
            }
            member.unameInProject = req.get("unameInProject");
            return Server.ok("修改成功", null);
        });

        // Form fields orgId, projectId, userId. data is the unit with its departments and their
        // members (QueryOrgDepartmentInfoResponse).
        server.api("orgDepartment/detail", req -> {
            Store.Org org = store.org(req.get("orgId"));
            if (org == null || !org.projectId.equals(req.get("projectId"))) {
                return Server.fail(400, "单位不存在");
            }
            Store.User creator = store.user(org.createPerson);
            List<Map<String, Object>> departments = new ArrayList<>();
            for (Store.Department department : store.departments(org.id)) {
                List<Map<String, Object>> people = new ArrayList<>();
                for (Store.Member member : store.members(org.projectId)) {
                    if (department.id.equals(member.departmentId)) {
                        people.add(person(store, member));
                    }
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", department.id);
                item.put("departmentId", department.id);
                item.put("departmentName", department.departmentName);
                item.put("title", department.title);
                item.put("peopleNumber", people.size());
                item.put("purList", people);
                departments.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orgName", org.orgName);
            data.put("shortName", org.shortName);
            String remark = store.unitRemarks.get(req.get("userId") + "|" + org.id);
            data.put("onameInProject", remark == null ? org.shortName : remark);
            data.put("title", org.title.isEmpty() ? "单位" : org.title);
            data.put("type", org.orgType);
            data.put("typeName", org.typeName);
            data.put("createPerson", org.createPerson);
            data.put("createPersonName", creator == null ? "" : creator.name);
            data.put("createPersonMobile", creator == null ? "" : creator.mobile);
            data.put("departmentList", departments);
            return Server.ok("", data);
        });

        // Form field projectId. data lists the project's units with their representative's
        // name, departments and people (OrgListResponse).
        server.api("orgDepartment/orgList", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Org org : store.orgs(req.get("projectId"))) {
                Store.User creator = store.user(org.createPerson);
                int people = 0;
                for (Store.Member member : store.members(org.projectId)) {
                    people += org.id.equals(member.orgId) && "0".equals(member.status) ? 1 : 0;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("orgName", org.orgName);
                item.put("shortName", org.shortName);
                item.put("secrecy", "N");
                item.put("departmentCount", store.departments(org.id).size());
                item.put("createPersonName", creator == null ? "" : creator.name);
                item.put("orgPeopleNum", String.valueOf(people));
                list.add(item);
            }
            return Server.ok("", list);
        });

        // Form fields userId, projectId, mobile (comma separated), person (JSON [{userdName,
        // userd_phone}]), operationType, orgId, departmentId. Invites each mobile: bizList holds
        // one result a mobile (200 sent, 1009 waits for the representative, 1008 already in the
        // project), failPhone the inviter's history of invitations not yet taken up.
        server.api("authority/inviteJoinProjectForAugust", req -> {
            Store.Project project = store.project(req.get("projectId"));
            String userId = req.get("userId");
            Store.Member inviter = project == null ? null : store.member(project.id, userId);
            if (inviter == null) {
                return Server.fail(400, "您不在该项目中");
            }
            Map<String, String> names = new LinkedHashMap<>();
            for (Object p : new Gson().fromJson(req.get("person").isEmpty() ? "[]" : req.get("person"), List.class)) {
                Map<?, ?> person = (Map<?, ?>) p;
                names.put(String.valueOf(person.get("userd_phone")), person.get("userdName") == null ? "" : String.valueOf(person.get("userdName")));
            }
            Store.Member approver = representative(store, project, inviter);
            List<Map<String, Object>> bizList = new ArrayList<>();
            for (String mobile : req.get("mobile").split(",")) {
                mobile = mobile.trim();
                if (mobile.isEmpty() || HISTORY_ONLY_MOBILE.equals(mobile)) {
                    continue;
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("phone", mobile);
                Store.User invitee = store.userByMobile(mobile);
                Store.Member already = invitee == null ? null : store.member(project.id, invitee.id);
                if (already != null && "0".equals(already.status)) {
                    result.put("code", 1008);
                    result.put("msg", "已在项目中");
                    bizList.add(result);
                    continue;
                }
                boolean direct = approver == null || approver == inviter;
                Map<String, String> fields = new LinkedHashMap<>();
                fields.put("mobile", mobile);
                fields.put("name", names.containsKey(mobile) ? names.get(mobile) : "");
                fields.put("operationType", req.get("operationType"));
                fields.put("orgId", req.get("orgId"));
                fields.put("departmentId", req.get("departmentId"));
                Store.Mail mail = store.addMail(project.id, direct ? "inviteJoinProject" : "joinproject", userId,
                        direct ? (invitee == null ? "" : invitee.id) : approver.userId, fields);
                invites.removeIf(i -> i.projectId.equals(project.id) && i.fromUserId.equals(userId) && i.mobile.equals(mail.fields.get("mobile")));
                Invite invite = new Invite();
                invite.projectId = project.id;
                invite.fromUserId = userId;
                invite.mobile = mobile;
                invite.name = mail.fields.get("name");
                invite.operationType = req.get("operationType");
                invite.orgId = req.get("orgId");
                invite.departmentId = req.get("departmentId");
                invite.msg = direct ? "已邀请" : "等待审批";
                invites.add(invite);
                result.put("code", direct ? 200 : 1009);
                result.put("msg", invite.msg);
                bizList.add(result);
            }
            Map<String, Object> answer = Server.ok("邀请已发出", null);
            answer.put("bizList", bizList);
            answer.put("failPhone", history(store, invites, project.id, userId));
            return answer;
        });

        // Form fields projectId, userId, userdPhone: drops that mobile from the user's history.
        server.api("authority/deleteInviteHistory", req -> {
            boolean removed = invites.removeIf(i -> i.projectId.equals(req.get("projectId"))
                    && i.fromUserId.equals(req.get("userId")) && i.mobile.equals(req.get("userdPhone")));
            return removed ? Server.ok("删除成功", null) : Server.fail(400, "没有该邀请记录");
        });

        // Form fields userId, projectId, type (mail types, comma separated; for join requests the
        // invitation kinds), status, isAuthority. data is {unReadList: the mails to the user not
        // answered yet, consentList: the user's own requests that were refused}
        // (NewRoleMessageListResponse), newest first.
        server.api("mail/getMailListForType", req -> {
            String userId = req.get("userId");
            List<String> types = Arrays.asList(req.get("type").split(","));
            List<Map<String, Object>> unread = new ArrayList<>();
            List<Map<String, Object>> consent = new ArrayList<>();
            for (int i = store.mails.size() - 1; i >= 0; i--) {
                Store.Mail mail = store.mails.get(i);
                String kind = "joinproject".equals(mail.type) ? mail.fields.get("operationType") : mail.type;
                if (!mail.projectId.equals(req.get("projectId")) || !types.contains(kind)
                        || !("joinproject".equals(mail.type) || "roleconvert".equals(mail.type))) {
                    continue;
                }
                if (userId.equals(mail.toUserId) && !mail.handled) {
                    unread.add(message(store, mail));
                } else if (userId.equals(mail.fromUserId) && "refused".equals(mail.fields.get("result"))) {
                    consent.add(message(store, mail));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("unReadList", unread);
            data.put("consentList", consent);
            return Server.ok("", data);
        });

        // Form fields userId, projectId, mailId, isAuthorized (0 agree, 1 refuse): the
        // representative answers a join request; agreed, the invitation goes to the invitee.
        server.api("authority/authorityJoinProjectForAugust", req -> {
            Store.Mail mail = mail(store, req.get("mailId"));
            if (mail == null || !"joinproject".equals(mail.type) || !req.get("userId").equals(mail.toUserId)) {
                return Server.fail(400, "申请不存在");
            }
            if (mail.handled) {
                return handled("该申请已处理", mail);
            }
            answer(mail, "0".equals(req.get("isAuthorized")));
            if (!"0".equals(req.get("isAuthorized"))) {
                mark(invites, mail, "已被拒绝");
                return Server.ok("已拒绝", null);
            }
            Store.User invitee = store.userByMobile(mail.fields.get("mobile"));
            Store.Mail invitation = store.addMail(mail.projectId, "inviteJoinProject", mail.fromUserId, invitee == null ? "" : invitee.id);
            invitation.fields.putAll(mail.fields);
            mark(invites, mail, "已邀请");
            return Server.ok("已同意", null);
        });

        // Form fields mailId, mobile. data is the invitation as the invitee sees it
        // (JoinProjetResponse.DataBean).
        server.api("mail/listMailListByMailIdAndMobile", req -> {
            Store.Mail mail = mail(store, req.get("mailId"));
            if (mail == null || !"inviteJoinProject".equals(mail.type) || !req.get("mobile").equals(mail.fields.get("mobile"))) {
                return Server.fail(400, "邀请不存在");
            }
            return Server.ok("", invitation(store, mail));
        });

        // Form fields mailId, userId, agree (1 agree, 2 refuse), departmentName: the invitee
        // answers an invitation into an existing unit or department.
        server.api("authority/authJoinProject", req -> join(store, invites, req));

        // As authJoinProject, for an invitation to bring a new unit (orgName, shortName,
        // classifyId, classifyName, nickName) or new departments (departmentList[i].departmentName).
        server.api("authority/joinProjectForAugust", req -> join(store, invites, req));

        // Form fields projectId, userId. data is the user's membership {status, beizhu,
        // shortName} (UserInProjectBean).
        server.api("projectUserRef/findByProjectIdAndUseId", req -> {
            Store.Project project = store.project(req.get("projectId"));
            Store.Member member = project == null ? null : store.member(project.id, req.get("userId"));
            if (member == null) {
                return Server.fail(400, "该用户不在项目中");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", member.status);
            data.put("beizhu", member.remark);
            data.put("shortName", project.shortName);
            return Server.ok("", data);
        });

        // Form fields userId, forUser, projectId: asks forUser to take over the user's role.
        server.api("authority/roleConversion", req -> {
            String projectId = req.get("projectId");
            if (store.member(projectId, req.get("userId")) == null || store.member(projectId, req.get("forUser")) == null) {
                return Server.fail(400, "该用户不在项目中");
            }
            if (req.get("userId").equals(req.get("forUser"))) {
                return Server.fail(400, "指定人不能是自己");
            }
            store.addMail(projectId, "roleconvert", req.get("userId"), req.get("forUser"));
            return Server.ok("角色转换申请已发送", null);
        });

        // Form fields userId, projectId, mailId, agree (1 agree, 2 refuse): agreed, the two
        // members swap unit, department and level (and the creator's place goes along).
        server.api("authority/agreeOrRefuseRoleConversion", req -> {
            Store.Mail mail = mail(store, req.get("mailId"));
            if (mail == null || !"roleconvert".equals(mail.type) || !req.get("userId").equals(mail.toUserId)) {
                return Server.fail(400, "申请不存在");
            }
            if (mail.handled) {
                return Server.fail(1004, "该申请已处理");
            }
            boolean agree = "1".equals(req.get("agree"));
            answer(mail, agree);
            if (agree) {
                Store.Member from = store.member(mail.projectId, mail.fromUserId);
                Store.Member to = store.member(mail.projectId, mail.toUserId);
                String orgId = from.orgId;
                String departmentId = from.departmentId;
                int level = from.level;
                from.orgId = to.orgId;
                from.departmentId = to.departmentId;
                from.level = to.level;
                to.orgId = orgId;
                to.departmentId = departmentId;
                to.level = level;
                Store.Project project = store.project(mail.projectId);
                if (mail.fromUserId.equals(project.createPerson)) {
                    project.createPerson = mail.toUserId;
                }
            }
            return Server.ok(agree ? "已同意" : "已驳回", null);
        });

        // Form fields projectId, orgId, departmentId, level, userId. data lists the other members
        // of that level in that unit (and department, when given) (FindPeoplelistResponse).
        server.api("projectUserRef/findPeopleListByLevel", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Member member : store.members(req.get("projectId"))) {
                if (member.userId.equals(req.get("userId")) || !"0".equals(member.status)
                        || member.level != Projects.number(req.get("level"), -1)
                        || (!req.get("orgId").isEmpty() && !req.get("orgId").equals(member.orgId))
                        || (!req.get("departmentId").isEmpty() && !req.get("departmentId").equals(member.departmentId))) {
                    continue;
                }
                Map<String, Object> item = person(store, member);
                item.put("isSelected", "N");
                list.add(item);
            }
            return Server.ok("", list);
        });
    }

    /** The invitee's answer to an invitation; agreed, they join with the invited place. */
    private static Object join(Store store, List<Invite> invites, Server.Req req) {
        Store.Mail mail = mail(store, req.get("mailId"));
        Store.User user = store.user(req.get("userId"));
        if (mail == null || user == null || !"inviteJoinProject".equals(mail.type)
                || !(user.id.equals(mail.toUserId) || user.mobile.equals(mail.fields.get("mobile")))) {
            return Server.fail(400, "邀请不存在");
        }
        if (mail.handled) {
            return handled("该邀请已处理", mail);
        }
        boolean agree = !"2".equals(req.get("agree"));
        answer(mail, agree);
        if (!agree) {
            mark(invites, mail, "已被拒绝");
            return Server.ok("已拒绝", null);
        }
        Store.Project project = store.project(mail.projectId);
        Store.User inviter = store.user(mail.fromUserId);
        Store.Org org = store.org(mail.fields.get("orgId"));
        Store.Department department = store.department(mail.fields.get("departmentId"));
        String type = String.valueOf(mail.fields.get("operationType"));
        int level = 6;
        if ("createorg".equals(type)) {
            org = store.addOrg(project, user, req.get("orgName").isEmpty() ? user.name : req.get("orgName"));
            org.shortName = req.get("shortName").isEmpty() ? org.orgName : req.get("shortName");
            org.typeName = req.get("classifyName");
            org.orgType = req.get("classifyId");
            department = null;
            level = 1;
        } else if ("joinorg".equals(type)) {
            level = 3;
        } else if ("joindepartment".equals(type)) {
            level = 4;
        } else if ("member".equals(type)) {
            department = null;
        }
        if ("createdepartment".equals(type) || "createorg".equals(type)) {
            for (int i = 0; !req.get("departmentList[" + i + "].departmentName").isEmpty(); i++) {
                Store.Department added = store.addDepartment(org, user, req.get("departmentList[" + i + "].departmentName"));
                if ("createdepartment".equals(type) && department == null) {
                    department = added;
                    level = 3;
                }
            }
        }
        Store.Member member = store.addMember(project, user, org, department, level);
        if (!req.get("nickName").isEmpty()) {
            member.unameInProject = req.get("nickName");
        }
        Store.Mail notice = store.addMail(project.id, "agreeJoinProject", user.id, inviter == null ? "" : inviter.id);
        notice.fields.putAll(mail.fields);
        return Server.ok("加入项目成功", null);
    }

    /** Code 1002: the mail was answered before; data names it (HttpRequest hands on a 1002 only with data). */
    private static Map<String, Object> handled(String msg, Store.Mail mail) {
        Map<String, Object> answer = Server.fail(1002, msg);
        answer.put("data", mail.id);
        return answer;
    }

    /** The unit representative who approves the inviter's invitations, or null when none is needed. */
    private static Store.Member representative(Store store, Store.Project project, Store.Member inviter) {
        if (inviter.level == 1 || inviter.userId.equals(project.createPerson)) {
            return null;
        }
        for (Store.Member member : store.members(project.id)) {
            if (member.level == 1 && member.orgId.equals(inviter.orgId) && "0".equals(member.status)) {
                return member;
            }
        }
        return store.member(project.id, project.createPerson);
    }

    private static void answer(Store.Mail mail, boolean agree) {
        mail.handled = true;
        mail.look = true;
        mail.fields.put("result", agree ? "agreed" : "refused");
    }

    private static void mark(List<Invite> invites, Store.Mail mail, String msg) {
        for (Invite invite : invites) {
            if (invite.projectId.equals(mail.projectId) && invite.fromUserId.equals(mail.fromUserId)
                    && invite.mobile.equals(mail.fields.get("mobile"))) {
                invite.msg = msg;
            }
        }
    }

    private static Store.Mail mail(Store store, String id) {
        for (Store.Mail mail : store.mails) {
            if (mail.id.equals(id)) {
                return mail;
            }
        }
        return null;
    }

    /** The user's invitations in the project whose invitee is not a member yet (InvitePhoneName). */
    private static List<Map<String, Object>> history(Store store, List<Invite> invites, String projectId, String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Iterator<Invite> it = invites.iterator(); it.hasNext(); ) {
            Invite invite = it.next();
            if (!invite.projectId.equals(projectId) || !invite.fromUserId.equals(userId)) {
                continue;
            }
            Store.User invitee = store.userByMobile(invite.mobile);
            Store.Member member = invitee == null ? null : store.member(projectId, invitee.id);
            if (member != null && "0".equals(member.status)) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("userd_phone", invite.mobile);
            item.put("userdName", invite.name);
            item.put("invite_type", invite.operationType);
            item.put("type", invite.operationType);
            item.put("orgId", invite.orgId);
            item.put("departmentId", invite.departmentId);
            item.put("msg", invite.msg);
            list.add(item);
        }
        return list;
    }

    /** A member as the messages show them (the Pur* beans, FindPeoplelistResponse.DataBean). */
    private static Map<String, Object> person(Store store, Store.Member member) {
        Store.User user = store.user(member.userId);
        Store.Project project = store.project(member.projectId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("userId", member.userId);
        item.put("userName", user == null ? "" : user.name);
        item.put("mainPic", user == null ? "" : user.mainPic);
        item.put("level", member.level);
        item.put("orgId", member.orgId);
        item.put("orgName", Projects.orgName(store, member));
        item.put("departmentId", member.departmentId);
        item.put("departmentName", Projects.departmentName(store, member));
        item.put("projectId", member.projectId);
        item.put("shortName", project == null ? "" : project.shortName);
        item.put("creator", project != null && member.userId.equals(project.createPerson) ? "Y" : "N");
        item.put("isMyProject", project != null && member.userId.equals(project.createPerson) ? "Y" : "N");
        item.put("createTime", member.joinTime);
        return item;
    }

    /** A join request or hand-over request (RoleMessageBean): sender, other party and target. */
    private static Map<String, Object> message(Store store, Store.Mail mail) {
        Map<String, Object> from = person(store, store.member(mail.projectId, mail.fromUserId));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", mail.id);
        item.put("mailId", mail.id);
        item.put("projectId", mail.projectId);
        item.put("createTime", mail.createTime);
        if ("roleconvert".equals(mail.type)) {
            Map<String, Object> to = person(store, store.member(mail.projectId, mail.toUserId));
            item.put("purSend", from);
            item.put("purOriginator", to);
            item.put("purTarget", to);
        } else {
            Store.Org org = store.org(mail.fields.get("orgId"));
            Store.Department department = store.department(mail.fields.get("departmentId"));
            Map<String, Object> target = new LinkedHashMap<>();
            target.put("userName", mail.fields.get("name").isEmpty() ? mail.fields.get("mobile") : mail.fields.get("name"));
            target.put("orgName", org == null ? "" : org.orgName);
            if (department != null) {
                target.put("departmentName", department.departmentName);
            }
            target.put("level", level(mail.fields.get("operationType")));
            item.put("purOriginator", from);
            item.put("purSend", person(store, store.member(mail.projectId, mail.toUserId)));
            item.put("purTarget", target);
        }
        return item;
    }

    private static int level(String operationType) {
        switch (String.valueOf(operationType)) {
            case "createorg":
                return 1;
            case "joinorg":
            case "createdepartment":
                return 3;
            case "joindepartment":
                return 4;
            default:
                return 6;
        }
    }

    /** An invitation as the invitee reads it (JoinProjetResponse.DataBean). */
    static Map<String, Object> invitation(Store store, Store.Mail mail) {
        Store.Project project = store.project(mail.projectId);
        Store.Org org = store.org(mail.fields.get("orgId"));
        Store.Department department = store.department(mail.fields.get("departmentId"));
        Store.Member inviter = store.member(mail.projectId, mail.fromUserId);
        Map<String, Object> pur = inviter == null ? new LinkedHashMap<>() : person(store, inviter);
        pur.put("createTime", mail.createTime);
        pur.put("beginTime", project.beginTime);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("mailId", mail.id);
        item.put("mailType", mail.fields.get("operationType"));
        item.put("projectId", project.id);
        item.put("shortName", project.shortName);
        item.put("orgName", org == null ? "" : org.orgName);
        item.put("departmentName", department == null ? "" : department.departmentName);
        item.put("pur", pur);
        return item;
    }
}

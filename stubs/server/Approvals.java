package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in backend (see Server): approvals. The type catalogue, creating an approval
 * with its approver chain, copies and attachments (uploaded before by image/upload, see Logs),
 * the lists (by kind and all, with status filter, keyword and pages), the detail, deciding a step
 * (approve, which hands the approval on to the next approver in the chain or ends it after the
 * last; reject, which ends it), editing the still-pending part of the chain, and the older
 * schedule paths (written with a trailing space, as the app sends them), where an approver
 * approves and forwards to a person of their choice, approves and ends, or rejects. The
 * applicant, approvers and copies are kept in Store.Approval; the rest of each approval (types,
 * content, dates, places, attachments, the approvers' steps) here.
 */
class Approvals {

    /** The approval types: first level, then its second levels, each with its third levels. */
    private static final String[][][] TYPES = {
            {{"请假"}, {"事假"}, {"病假"}, {"年假"}},
            {{"出差"}, {"国内出差", "短期", "长期"}, {"国外出差"}},
            {{"报销"}, {"差旅费"}, {"办公用品"}},
            {{"用章"}, {"合同用章"}, {"证明用章"}}};

    private static final long DAY = 24L * 60 * 60 * 1000;

    /** One approver's step: agree "O" pending, "Y" approved, "N" rejected. */
    static class Step {
        String id;
        String userId;
        String agree = "O";
        String content = "";
        /** When the approval reached this approver (or when the step was made). */
        long createTime;
        /** When the approver decided; 0 = not yet. */
        long operateTime;
    }

    /** What an approval holds beyond Store.Approval. */
    static class Detail {
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<Map<String, Object>> resources = new ArrayList<>();
        final List<Step> steps = new ArrayList<>();
    }

    private final Store store;
    private final Map<String, Detail> details = new HashMap<>();

    private Approvals(Store store) {
        this.store = store;
    }

    static void register(final Server server) {
        final Approvals approvals = new Approvals(server.store());
        final Store store = server.store();

        // No fields. data is the type tree (ApplyTypeBean): name with approveClassList, twice.
        server.api("approve/getApproveClass", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[][] type : TYPES) {
                List<Map<String, Object>> second = new ArrayList<>();
                for (int i = 1; i < type.length; i++) {
                    List<Map<String, Object>> third = new ArrayList<>();
                    for (int j = 1; j < type[i].length; j++) {
                        third.add(named(type[i][j], null));
                    }
                    second.add(named(type[i][0], third));
                }
                list.add(named(type[0][0], second));
            }
            return Server.ok("", list);
        });

        // Form fields userId, projectId, approvePeople and lookPeople (user ids, comma
        // separated, in the order of the chain), levelTypeOne/Two/Three, title, content,
        // beginTime, endTime, the places (positionDesc, positionBdLatitude, ... End) and
        // resourceList[i].url/name/size/resourceType. The first approver gets a projectApprove
        // mail.
        server.api("approve/addApproveForAndroid", req -> {
            String projectId = req.get("projectId");
            String userId = req.get("userId");
            if (store.project(projectId) == null || store.member(projectId, userId) == null) {
                return Server.fail(400, "不在该项目中");
            }
            if (req.get("levelTypeOne").isEmpty() || req.get("title").isEmpty() || req.get("content").isEmpty()) {
                return Server.fail(400, "类型、标题和内容不能为空");
            }
            List<String> approvers = ids(req.get("approvePeople"));
            if (approvers.isEmpty()) {
                return Server.fail(400, "请添加审批人");
            }
            for (String id : approvers) {
                if (store.member(projectId, id) == null) {
                    return Server.fail(400, "审批人不在该项目中");
                }
            }
            Store.Approval approval = new Store.Approval();
            approval.id = store.newId();
            approval.projectId = projectId;
            approval.userId = userId;
            approval.type = req.get("levelTypeOne");
            approval.title = req.get("title");
            approval.createTime = System.currentTimeMillis();
            approval.approvers.addAll(approvers);
            for (String id : ids(req.get("lookPeople"))) {
                if (store.member(projectId, id) != null && !approval.lookers.contains(id)) {
                    approval.lookers.add(id);
                }
            }
            Detail detail = new Detail();
            for (String key : new String[]{"levelTypeOne", "levelTypeTwo", "levelTypeThree", "content", "beginTime",
                    "endTime", "isInOrg", "positionDesc", "positionBdLatitude", "positionBdLongitude",
                    "positionDescEnd", "positionBdLatitudeEnd", "positionBdLongitudeEnd"}) {
                detail.fields.put(key, req.get(key));
            }
            for (int i = 0; req.params.containsKey("resourceList[" + i + "].url"); i++) {
                Map<String, Object> resource = new LinkedHashMap<>();
                resource.put("id", store.newId());
                resource.put("approveId", approval.id);
                resource.put("name", req.get("resourceList[" + i + "].name"));
                resource.put("url", req.get("resourceList[" + i + "].url"));
                resource.put("size", req.get("resourceList[" + i + "].size"));
                resource.put("type", req.get("resourceList[" + i + "].resourceType"));
                resource.put("createTime", approval.createTime);
                detail.resources.add(resource);
            }
            for (String id : approvers) {
                detail.steps.add(approvals.newStep(id, approval.createTime));
            }
            store.approvals.add(approval);
            approvals.details.put(approval.id, detail);
            store.addMail(projectId, "projectApprove", userId, approvers.get(0));
            return Server.ok("提交成功", approval.id);
        });

        // Form fields userId, projectId, type (myself: applied for, approve: in the chain, look:
        // copied), approveStatus, keyword, page, size. data is the page, newest first.
        server.api("approve/findApproveListByType", req -> approvals.list(req, req.get("type")));

        // As findApproveListByType without type: every approval the user applied for, is in the
        // chain of or is copied on.
        server.api("approve/findApproveList", req -> approvals.list(req, ""));

        // Form fields approveId, projectId. data is the approval (ApprovalBean).
        server.api("approve/getApproveInfoById", req -> {
            Store.Approval approval = approvals.approval(req.get("approveId"));
            if (approval == null) {
                return Server.fail(400, "审批不存在");
            }
            return Server.ok("", approvals.info(approval));
        });

        // Form fields userId, approveId, agree (Y or N), content. Only the current approver
        // decides; approving hands the approval on along the chain, after the last approver it
        // is passed (status 1); rejecting ends it (status 2). isEnd is not read: the chain
        // decides.
        server.api("approve/approvePeopleApprove", req -> {
            Store.Approval approval = approvals.approval(req.get("approveId"));
            if (approval == null) {
                return Server.fail(400, "审批不存在");
            }
            return approvals.decide(approval, req.get("userId"), req.get("agree"), req.get("content"), false, "");
        });

        // Form fields approveId and approvePeopleList[i].userId/agree/... in the new order. The
        // decided steps must stay as they are, in front; the pending ones are replaced by the
        // list's pending people. Answer code and data.code 200 (ApprovalPeopleEditBean).
        server.api("approve/editApprovePeopleListForAndroid", req -> {
            Store.Approval approval = approvals.approval(req.get("approveId"));
            if (approval == null) {
                return Server.fail(400, "审批不存在");
            }
            if (!"0".equals(approval.status)) {
                return Server.fail(400, "审批已结束");
            }
            Detail detail = approvals.details.get(approval.id);
            List<String> sent = new ArrayList<>();
            List<String> agrees = new ArrayList<>();
            for (int i = 0; req.params.containsKey("approvePeopleList[" + i + "].userId"); i++) {
                sent.add(req.get("approvePeopleList[" + i + "].userId"));
                agrees.add(req.get("approvePeopleList[" + i + "].agree"));
            }
            int decided = 0;
            while (decided < detail.steps.size() && !"O".equals(detail.steps.get(decided).agree)) {
                decided++;
            }
            if (sent.size() <= decided) {
                return Server.fail(400, "请至少选择一个审批人");
            }
            for (int i = 0; i < decided; i++) {
                if (!sent.get(i).equals(detail.steps.get(i).userId) || "O".equalsIgnoreCase(agrees.get(i))) {
                    return Server.fail(400, "已经审批过的不可以修改");
                }
            }
            List<Step> pending = new ArrayList<>();
            for (int i = decided; i < sent.size(); i++) {
                String userId = sent.get(i);
                if (!"O".equalsIgnoreCase(agrees.get(i)) || store.member(approval.projectId, userId) == null) {
                    return Server.fail(400, "审批人不在该项目中");
                }
                Step old = null;
                for (Step step : detail.steps.subList(decided, detail.steps.size())) {
                    if (step.userId.equals(userId)) {
                        old = step;
                    }
                }
                pending.add(old != null ? old : approvals.newStep(userId, System.currentTimeMillis()));
            }
            String before = detail.steps.get(decided).userId;
            detail.steps.subList(decided, detail.steps.size()).clear();
            detail.steps.addAll(pending);
            approvals.syncApprovers(approval);
            Step current = detail.steps.get(decided);
            if (!current.userId.equals(before)) {
                current.createTime = System.currentTimeMillis();
                store.addMail(approval.projectId, "projectApprove", approval.userId, current.userId);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("code", 200);
            return Server.ok("审批人更新成功", data);
        });

        // Form field approveId. data holds the steps that were reached, one per key "0", "1",
        // ... (Approvel_processBean): status "0" waiting, "1" approved, "2" rejected.
        server.api("approve/getApproveSchedule ", req -> {
            Store.Approval approval = approvals.approval(req.get("approveId"));
            if (approval == null) {
                return Server.fail(400, "审批不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            int index = 0;
            for (Step step : approvals.details.get(approval.id).steps) {
                List<Map<String, Object>> level = new ArrayList<>();
                Map<String, Object> item = approvals.stepView(approval, step);
                item.put("status", "Y".equals(step.agree) ? "1" : "N".equals(step.agree) ? "2" : "0");
                level.add(item);
                data.put(String.valueOf(index++), level);
                if ("O".equals(step.agree)) {
                    break;
                }
            }
            return Server.ok("", data);
        });

        // Form fields userId, approveId, agree (Y or N), isEnd, nextUserId, content. The current
        // approver approves and forwards (isEnd N: nextUserId, a project member, becomes the next
        // approver), approves and ends (isEnd Y: passed, the rest of the chain is dropped), or
        // rejects.
        server.api("approve/editeForApproveSchedule ", req -> {
            Store.Approval approval = approvals.approval(req.get("approveId"));
            if (approval == null) {
                return Server.fail(400, "审批不存在");
            }
            return approvals.decide(approval, req.get("userId"), req.get("agree"), req.get("content"),
                    "Y".equals(req.get("isEnd")), "N".equals(req.get("isEnd")) ? req.get("nextUserId") : "");
        });
    }

    // ---- work

    private Store.Approval approval(String id) {
        for (Store.Approval approval : store.approvals) {
            if (approval.id.equals(id) && details.containsKey(id)) {
                return approval;
            }
        }
        return null;
    }

    private Step newStep(String userId, long time) {
        Step step = new Step();
        step.id = store.newId();
        step.userId = userId;
        step.createTime = time;
        return step;
    }

    private static Step current(Detail detail) {
        for (Step step : detail.steps) {
            if ("O".equals(step.agree)) {
                return step;
            }
        }
        return null;
    }

    private void syncApprovers(Store.Approval approval) {
        approval.approvers.clear();
        for (Step step : details.get(approval.id).steps) {
            if (!approval.approvers.contains(step.userId)) {
                approval.approvers.add(step.userId);
            }
        }
    }

    /**
     * The current approver decides. end: approving ends the approval; next: approving forwards
     * it to this user, put right after the current step; neither: the chain goes on.
     */
    private Map<String, Object> decide(Store.Approval approval, String userId, String agree, String content,
                                       boolean end, String next) {
        Detail detail = details.get(approval.id);
        Step step = current(detail);
        if (!"0".equals(approval.status) || step == null) {
            return Server.fail(400, "审批已结束");
        }
        if (!step.userId.equals(userId)) {
            return Server.fail(400, "您不是当前审批人");
        }
        if (!"Y".equals(agree) && !"N".equals(agree)) {
            return Server.fail(400, "请选择同意或驳回");
        }
        if ("Y".equals(agree) && !next.isEmpty()) {
            if (store.member(approval.projectId, next) == null) {
                return Server.fail(400, "下一步联系人不在该项目中");
            }
            if (next.equals(userId)) {
                return Server.fail(400, "下一步联系人不能是自己");
            }
        }
        long now = System.currentTimeMillis();
        step.agree = agree;
        step.content = content;
        step.operateTime = now;
        int index = detail.steps.indexOf(step);
        if ("N".equals(agree)) {
            approval.status = "2";
        } else if (end) {
            detail.steps.subList(index + 1, detail.steps.size()).clear();
            approval.status = "1";
        } else {
            if (!next.isEmpty()) {
                detail.steps.add(index + 1, newStep(next, now));
            }
            Step following = current(detail);
            if (following == null) {
                approval.status = "1";
            } else {
                following.createTime = now;
                store.addMail(approval.projectId, "projectApprove", approval.userId, following.userId);
            }
        }
        syncApprovers(approval);
        return Server.ok("审批成功", null);
    }

    private Map<String, Object> list(Server.Req req, String type) {
        String userId = req.get("userId");
        String status = req.get("approveStatus");
        String keyword = req.get("keyword");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Store.Approval approval : store.approvals) {
            if (!approval.projectId.equals(req.get("projectId")) || !details.containsKey(approval.id)) {
                continue;
            }
            boolean mine = approval.userId.equals(userId);
            boolean forMe = approval.approvers.contains(userId);
            boolean look = approval.lookers.contains(userId);
            boolean wanted;
            switch (type) {
                case "myself":
                    wanted = mine;
                    break;
                case "approve":
                    wanted = forMe;
                    break;
                case "look":
                    wanted = look;
                    break;
                default:
                    wanted = mine || forMe || look;
                    break;
            }
            if (!wanted || (!status.isEmpty() && !status.equals(approval.status))) {
                continue;
            }
            Map<String, Object> item = info(approval);
            if (!keyword.isEmpty() && !(approval.title.contains(keyword) || String.valueOf(item.get("content")).contains(keyword)
                    || String.valueOf(item.get("levelTypeOne")).contains(keyword)
                    || String.valueOf(item.get("applyUserName")).contains(keyword))) {
                continue;
            }
            all.add(0, item);
        }
        Map<String, Object> answer = Server.ok("", Projects.page(all, req));
        int size = Projects.number(req.get("size"), 0);
        answer.put("currentPage", Projects.number(req.get("page"), 1));
        answer.put("size", size);
        answer.put("totalCount", all.size());
        answer.put("totalPage", size <= 0 ? 1 : (all.size() + size - 1) / size);
        return answer;
    }

    /** An approval as the detail (ApprovalBean) and the lists (ApprovelDataBean) read it. */
    private Map<String, Object> info(Store.Approval approval) {
        Detail detail = details.get(approval.id);
        Store.User applicant = store.user(approval.userId);
        Store.Member member = store.member(approval.projectId, approval.userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", approval.id);
        data.put("projectId", approval.projectId);
        data.put("applyUser", approval.userId);
        data.put("applyUserName", applicant.name);
        data.put("applyUserUrl", applicant.mainPic);
        data.put("orgId", member == null ? "" : member.orgId);
        data.put("orgShortName", member == null ? "" : Projects.orgName(store, member));
        data.put("departmentId", member == null ? "" : member.departmentId);
        data.put("departmentName", member == null ? "" : Projects.departmentName(store, member));
        data.put("title", approval.title);
        data.putAll(detail.fields);
        data.put("createTime", approval.createTime);
        data.put("approveStatus", approval.status);
        data.put("status", approval.status);
        data.put("duration", String.valueOf(days(detail.fields.get("beginTime"), detail.fields.get("endTime"))));
        data.put("approvePeople", String.join(",", approval.approvers));
        data.put("lookPeople", String.join(",", approval.lookers));
        List<Map<String, Object>> steps = new ArrayList<>();
        for (Step step : detail.steps) {
            steps.add(stepView(approval, step));
        }
        data.put("approvePeopleList", steps);
        Step current = current(detail);
        if (current != null && "0".equals(approval.status)) {
            Map<String, Object> po = stepView(approval, current);
            data.put("approvePeoplePO", po);
            data.put("approvePeopleName", po.get("trueName"));
        }
        List<Map<String, Object>> lookers = new ArrayList<>();
        for (String id : approval.lookers) {
            Store.Member looker = store.member(approval.projectId, id);
            Map<String, Object> item = person(approval.projectId, id);
            item.put("id", looker == null ? "" : looker.id);
            item.put("approveId", approval.id);
            item.put("status", "0");
            item.put("createTime", approval.createTime);
            lookers.add(item);
        }
        data.put("lookPeopleList", lookers);
        data.put("resourceList", detail.resources);
        return data;
    }

    private Map<String, Object> stepView(Store.Approval approval, Step step) {
        Map<String, Object> item = person(approval.projectId, step.userId);
        item.put("id", step.id);
        item.put("approveId", approval.id);
        item.put("agree", step.agree);
        item.put("content", step.content);
        item.put("status", "O".equals(step.agree) ? "0" : "Y".equals(step.agree) ? "1" : "2");
        item.put("isEnd", "O".equals(step.agree) ? "N" : "Y");
        item.put("createTime", step.createTime);
        item.put("operateTime", step.operateTime == 0 ? "" : String.valueOf(step.operateTime));
        long until = step.operateTime == 0 ? System.currentTimeMillis() : step.operateTime;
        item.put("duration", String.valueOf((until - step.createTime) / DAY));
        return item;
    }

    /** A member as an approval shows them: ids, names, unit and department, avatar. */
    private Map<String, Object> person(String projectId, String userId) {
        Store.User user = store.user(userId);
        Store.Member member = store.member(projectId, userId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("userId", userId);
        String name = user == null ? "" : user.name;
        item.put("userName", name);
        item.put("trueName", member == null || member.unameInProject.isEmpty() ? name : member.unameInProject);
        item.put("mainPic", user == null ? "" : user.mainPic);
        item.put("orgId", member == null ? "" : member.orgId);
        item.put("orgName", member == null ? "" : Projects.orgName(store, member));
        item.put("departmentId", member == null ? "" : member.departmentId);
        item.put("departmentName", member == null ? "" : Projects.departmentName(store, member));
        return item;
    }

    private static Map<String, Object> named(String name, List<Map<String, Object>> children) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("name", name);
        if (children != null) {
            item.put("approveClassList", children);
        }
        return item;
    }

    private static List<String> ids(String joined) {
        List<String> list = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty() && !list.contains(id.trim())) {
                list.add(id.trim());
            }
        }
        return list;
    }

    /** Days from begin to end (yyyy-MM-dd), both counted; 0 when either is missing. */
    private static long days(String begin, String end) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            return (format.parse(end).getTime() - format.parse(begin).getTime()) / DAY + 1;
        } catch (Exception e) {
            return 0;
        }
    }
}

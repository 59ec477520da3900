package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in backend (see Server): tasks and progress (projectSchedule/*) of a project,
 * kept per project, level (project or person) and user: the start and end dates, and the modules
 * with their sub-tasks, weights (dutyPlan), progress (duty) and done marks.
 */
class Tasks {

    static void register(final Server server) {
        final Store store = server.store();
        // Both keyed projectId|level|userId.
        final Map<String, Map<String, Object>> times = new HashMap<>();
        final Map<String, Map<String, Object>> schedules = new HashMap<>();

        // Form fields userId, type (project or person), projectId. data: beginTime, endTime,
        // projectUserRefId; null when none has been saved.
        server.api("projectSchedule/findSchedul", req ->
                Server.ok("", times.get(key(req.get("projectId"), req.get("type"), req.get("userId")))));

        // Form fields beginTime, endTime, projectId, projectUserRefId, type, userId.
        server.api("projectSchedule/edite", req -> {
            Map<String, Object> time = new LinkedHashMap<>();
            time.put("beginTime", req.get("beginTime"));
            time.put("endTime", req.get("endTime"));
            time.put("projectUserRefId", req.get("projectUserRefId"));
            times.put(key(req.get("projectId"), req.get("type"), req.get("userId")), time);
            return Server.ok("保存成功", null);
        });

        // Form fields beginTime, endTime (yyyy-MM-dd). data: how much of the period has passed by
        // today, in percent (0 to 100).
        server.api("projectSchedule/getBetweenDays", req -> {
            long begin = day(req.get("beginTime"));
            long end = day(req.get("endTime"));
            long today = day(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new java.util.Date()));
            long percent = end <= begin ? (today >= end ? 100 : 0) : (today - begin) * 100 / (end - begin);
            return Server.ok("", String.valueOf(Math.max(0, Math.min(100, percent))));
        });

        // Form fields level, projectId, userId. data: the saved schedule (ProjectScheduleBean),
        // null when none.
        server.api("projectSchedule/findSchedulMomentList", req ->
                Server.ok("", schedules.get(key(req.get("projectId"), req.get("level"), req.get("userId")))));

        // Form fields projectId, userId, level, duty, scheduleId, projectScheduleMoment[i].info /
        // dutyPlan / id / duty and projectScheduleMoment[i].projectScheduleMoment[k].info /
        // dutyPlan / id / isFinish. The modules replace the saved ones; new ones get ids.
        server.api("projectSchedule/editeMoment", req -> {
            String key = key(req.get("projectId"), req.get("level"), req.get("userId"));
            Map<String, Object> schedule = new LinkedHashMap<>();
            Map<String, Object> old = schedules.get(key);
            schedule.put("scheduleId", old != null ? old.get("scheduleId") : store.newId());
            schedule.put("projectId", req.get("projectId"));
            schedule.put("userId", req.get("userId"));
            schedule.put("level", req.get("level"));
            schedule.put("duty", req.get("duty").isEmpty() ? 0 : Integer.parseInt(req.get("duty")));
            schedule.put("projectScheduleMoment", moments(store, req, "projectScheduleMoment", true));
            schedules.put(key, schedule);
            return Server.ok("保存成功", null);
        });
    }

    private static List<Map<String, Object>> moments(Store store, Server.Req req, String prefix, boolean withChildren) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; hasMoment(req, prefix + "[" + i + "]"); i++) {
            String p = prefix + "[" + i + "]";
            Map<String, Object> moment = new LinkedHashMap<>();
            moment.put("id", req.get(p + ".id").isEmpty() ? store.newId() : req.get(p + ".id"));
            moment.put("info", req.get(p + ".info"));
            moment.put("dutyPlan", req.get(p + ".dutyPlan"));
            if (withChildren) {
                moment.put("duty", req.get(p + ".duty"));
                moment.put("projectScheduleMoment", moments(store, req, p + ".projectScheduleMoment", false));
            } else {
                moment.put("isFinish", req.get(p + ".isFinish"));
            }
            list.add(moment);
        }
        return list;
    }

    private static boolean hasMoment(Server.Req req, String prefix) {
        for (String name : req.params.keySet()) {
            if (name.startsWith(prefix + ".")) {
                return true;
            }
        }
        return false;
    }

    private static String key(String projectId, String level, String userId) {
        return projectId + "|" + level + "|" + userId;
    }

    private static long day(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime() / (24 * 60 * 60 * 1000L);
        } catch (ParseException e) {
            return 0;
        }
    }
}

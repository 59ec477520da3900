/*
 * Holds one user's schedule within a project: ids for the schedule, the project and the user, a
 * level text, an int duty, and a list of ProjectScheduleMoment entries, each of which may nest
 * further moments.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.util.List;

public class ProjectScheduleBean {

    /**
     * Typed int here, while ProjectScheduleMoment keeps duty as a String, so values cannot pass
     * between them without conversion; it reads 0 when unset.
     */
    private int duty;
    private String level;
    private String projectId;
    private List<ProjectScheduleMoment> projectScheduleMoment;
    private String scheduleId;
    private String userId;

    public int getDuty() {
        return duty;
    }

    public void setDuty(int duty) {
        this.duty = duty;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public List<ProjectScheduleMoment> getProjectScheduleMoment() {
        return projectScheduleMoment;
    }

    public void setProjectScheduleMoment(List<ProjectScheduleMoment> projectScheduleMoment) {
        this.projectScheduleMoment = projectScheduleMoment;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

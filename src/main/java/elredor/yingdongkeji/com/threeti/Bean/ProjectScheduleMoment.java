/*
 * Describes one step of a project schedule and, through projectScheduleMoment, its child steps, so
 * a schedule forms a tree built from this one type. Every field that is not the child list is a
 * string, isFinish included, so no value here is parsed or checked.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.util.List;

public class ProjectScheduleMoment {

    private String duty;
    private String dutyPlan;
    private String id;
    private String info;
    private String isFinish;
    private String modelName;
    /**
     * Holds the children of this step, which are of the same type; a walk down the tree has to
     * stop where this is null, which it is until set.
     */
    private List<ProjectScheduleMoment> projectScheduleMoment;

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getDutyPlan() {
        return dutyPlan;
    }

    public void setDutyPlan(String dutyPlan) {
        this.dutyPlan = dutyPlan;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public List<ProjectScheduleMoment> getProjectScheduleMoment() {
        return projectScheduleMoment;
    }

    public void setProjectScheduleMoment(List<ProjectScheduleMoment> projectScheduleMoment) {
        this.projectScheduleMoment = projectScheduleMoment;
    }
}

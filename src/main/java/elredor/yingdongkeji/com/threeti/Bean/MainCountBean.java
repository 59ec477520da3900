/*
 * Holds mail and notice counters as plain ints, each starting at 0 and read or written through
 * matching getters and setters. LocalDataPackage.getInstance hands MailCountRequest a fresh one
 * each time it rebuilds, so the counts reset after logout or a cold start.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.io.Serializable;

public class MainCountBean implements Serializable {

    private int agreeJoinProject = 0;
    private int projectApprove = 0 ;
    private int agreeRoleConvert = 0;
    private int diary = 0;
    private int schedule = 0;
    private int count1 = 0;
    private int count2 = 0;
    /**
     * Set on its own; no method here derives it from the other counters.
     */
    private int allProjectMailCount = 0;
    private int findMsgProjectNotice = 0  ;
    private int noticeNum = 0;

    public int getAllProjectMailCount() {
        return allProjectMailCount;
    }

    public void setAllProjectMailCount(int allProjectMailCount) {
        this.allProjectMailCount = allProjectMailCount;
    }

    public int getAgreeJoinProject() {
        return agreeJoinProject;
    }

    public void setAgreeJoinProject(int agreeJoinProject) {
        this.agreeJoinProject = agreeJoinProject;
    }

    public int getProjectApprove() {
        return projectApprove;
    }

    public void setProjectApprove(int projectApprove) {
        this.projectApprove = projectApprove;
    }

    /**
     * The accessors for agreeRoleConvert are spelled AgreeRoleConver, so search by that name when
     * tracing callers.
     */
    public int getAgreeRoleConver() {
        return agreeRoleConvert;
    }

    public void setAgreeRoleConver(int agreeRoleConver) {
        this.agreeRoleConvert = agreeRoleConver;
    }

    public int getDiary() {
        return diary;
    }

    public void setDiary(int diary) {
        this.diary = diary;
    }

    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public int getCount1() {
        return count1;
    }

    public void setCount1(int count1) {
        this.count1 = count1;
    }

    public int getCount2() {
        return count2;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
    }

    public int getFindMsgProjectNotice() {
        return findMsgProjectNotice;
    }

    public void setFindMsgProjectNotice(int findMsgProjectNotice) {
        this.findMsgProjectNotice = findMsgProjectNotice;
    }

    public int getNoticeNum() {
        return noticeNum;
    }

    public void setNoticeNum(int noticeNum) {
        this.noticeNum = noticeNum;
    }
}

/*
 * Holds the data of one resource as mostly string fields plus two long timestamps, with plain
 * getters and setters. No method validates, converts or derives anything. Serializable lets the
 * whole object be passed as a Serializable extra between screens.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import java.io.Serializable;

public class LogResourceBean implements Serializable {

    /**
     * String fields default to null until set. size and duration are kept as text, so any
     * arithmetic on them needs parsing by the caller.
     */
    private String content;
    private String diaryResourceId;
    private String name;
    private String size;
    private String type;
    private String url;
    private String diaryLookType;
    private String duration;
    private String enteringTime;
    private String orgName;
    private String status;
    /**
     * A primitive long, so an unset update time reads as 0 rather than null. Callers cannot tell
     * "missing" from 0.
     */
    private long updateTime;
    private String createPerson;
    /**
     * Same as updateTime: it defaults to 0 when never set.
     */
    private long createTime;
    private String departmentName;
    private String diaryId;
    private String projectId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDiaryResourceId() {
        return diaryResourceId;
    }

    public void setDiaryResourceId(String diaryResourceId) {
        this.diaryResourceId = diaryResourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * type is a free string; nothing here restricts which values it may take.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDiaryLookType() {
        return diaryLookType;
    }

    public void setDiaryLookType(String diaryLookType) {
        this.diaryLookType = diaryLookType;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEnteringTime() {
        return enteringTime;
    }

    public void setEnteringTime(String enteringTime) {
        this.enteringTime = enteringTime;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the raw long as stored; no unit or time zone is applied here.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
    }

    /**
     * Returns the stored long unchanged. A bean never given a create time returns 0.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDiaryId() {
        return diaryId;
    }

    public void setDiaryId(String diaryId) {
        this.diaryId = diaryId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}

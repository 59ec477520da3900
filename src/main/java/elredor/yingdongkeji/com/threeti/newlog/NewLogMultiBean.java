/*
 * Carries one flat record that mixes file-like fields (content, name, size, url, duration) with
 * ids for project, diary and diary resource, a creator, an organisation and department, a look
 * type, a status, a type and three times. Every field is a plain property with a getter and
 * setter, so a JSON mapper can fill it by name, and no method derives or validates anything.
 */
package elredor.yingdongkeji.com.threeti.newlog;

public class NewLogMultiBean {

    private String content;
    /**
     * This is a string, not a boolean, and none of its values is checked here.
     */
    private String isCurrentMap;
    private String name;
    /**
     * size is text, so any arithmetic on it needs parsing first.
     */
    private String size;
    private String url;
    private String projectId;
    private String createPerson;
    /**
     * createTime and updateTime are longs that read 0 when absent, while enteringTime below is
     * text.
     */
    private long createTime;
    private String departmentName;
    private String diaryId;
    /**
     * diaryLookType is a free string; this class gives its values no meaning.
     */
    private String diaryLookType;
    private String diaryResourceId;
    /**
     * duration is text as well, and its unit and format are whatever the filling code puts in.
     */
    private String duration;
    private String enteringTime;
    private String orgName;
    /**
     * status and type are unchecked strings; an unset one is null, not an empty string.
     */
    private String status;
    private String type;
    private long updateTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsCurrentMap() {
        return isCurrentMap;
    }

    public void setIsCurrentMap(String isCurrentMap) {
        this.isCurrentMap = isCurrentMap;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
    }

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

    public String getDiaryLookType() {
        return diaryLookType;
    }

    public void setDiaryLookType(String diaryLookType) {
        this.diaryLookType = diaryLookType;
    }

    public String getDiaryResourceId() {
        return diaryResourceId;
    }

    public void setDiaryResourceId(String diaryResourceId) {
        this.diaryResourceId = diaryResourceId;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

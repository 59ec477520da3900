/*
 * Mutable record of one folder row with ids, name, owner and status strings and a long updateTime.
 * It carries the same fields as DirectoryBean.DataBean except createTime and parentId, so it
 * cannot place a folder under a parent. Nothing here links it to FileBean, which has no
 * constructor taking this type.
 */
package elredor.yingdongkeji.com.threeti.Bean;

public class FileDirServerBean {

    private String name;
    /**
     * The only numeric field; it starts at 0 until set.
     */
    private long updateTime;
    private String id;
    private String createPerson;
    private String icon;
    /**
     * isdefalt, status and type are strings, so compare them as text, not as numbers.
     */
    private String isdefalt;
    private String projectId;
    private String status;
    private String type;
    /**
     * updatePerson and createPerson are kept separately and nothing here keeps them in step.
     */
    private String updatePerson;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIsdefalt() {
        return isdefalt;
    }

    public void setIsdefalt(String isdefalt) {
        this.isdefalt = isdefalt;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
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

    public String getUpdatePerson() {
        return updatePerson;
    }

    public void setUpdatePerson(String updatePerson) {
        this.updatePerson = updatePerson;
    }
}

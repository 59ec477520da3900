/*
 * Mutable record of one project's summary: a count and level as ints, and creator, owner,
 * organisation, project and contact details as strings. Nothing here derives or checks a value;
 * each getter returns what its setter stored.
 */
package elredor.yingdongkeji.com.threeti.Bean;

public class HomeDetailBean {

    /**
     * An int that stays 0 until set.
     */
    private int count;
    /**
     * creator and createPerson are separate fields, and nothing here keeps them in step.
     */
    private String creator;
    /**
     * A String, not a boolean, so compare it as text.
     */
    private String isMyProject;
    /**
     * An int that stays 0 until set.
     */
    private int level;
    private String shortName;
    private String createPerson;
    private String mobile;
    private String orgId;
    private String projectId;
    private String userName;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getIsMyProject() {
        return isMyProject;
    }

    public void setIsMyProject(String isMyProject) {
        this.isMyProject = isMyProject;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

/*
 * Carries one role message as a Serializable object graph: the message's own ids, project id and
 * creation time, plus three nested party records for the originator, the sender and the target.
 * Every nested class also implements Serializable. Java serialization needs this because they sit
 * in non-transient fields, and writing the outer object writes all three. The three parties share
 * departmentName, orgName, userName and an int level, while the originator and sender add
 * shortName, isMyProject and mainPic.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM derives one from each
 * class's shape. Adding, removing or retyping a field makes earlier serialized copies fail to read
 * back with InvalidClassException.
 */
public class RoleMessageBean implements Serializable {

    private String id;
    private String mailId;
    /**
     * Each of the three party fields is null until set, and serialization writes a null field
     * without error.
     */
    private PurOriginatorBean purOriginator;
    private PurSendBean purSend;
    private PurTargetBean purTarget;
    /**
     * Separate from purSend.createTime; the two longs are not compared or synced here, and both
     * read 0 when unset.
     */
    private long createTime;
    /**
     * Also separate from purSend.projectId, and this bean does not keep the two consistent.
     */
    private String projectId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMailId() {
        return mailId;
    }

    public void setMailId(String mailId) {
        this.mailId = mailId;
    }

    public PurOriginatorBean getPurOriginator() {
        return purOriginator;
    }

    public void setPurOriginator(PurOriginatorBean purOriginator) {
        this.purOriginator = purOriginator;
    }

    public PurSendBean getPurSend() {
        return purSend;
    }

    public void setPurSend(PurSendBean purSend) {
        this.purSend = purSend;
    }

    public PurTargetBean getPurTarget() {
        return purTarget;
    }

    public void setPurTarget(PurTargetBean purTarget) {
        this.purTarget = purTarget;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * The originator party, the only one carrying creator and userId.
     */
    public static class PurOriginatorBean implements Serializable {

        private String departmentName;
        /**
         * A primitive int in all three party classes, so a missing level reads 0.
         */
        private int level;
        private String orgName;
        private String userName;
        private String creator;
        /**
         * shortName and isMyProject repeat on the sender; both copies are plain strings with no
         * link between them.
         */
        private String shortName;
        private String isMyProject;
        /**
         * mainPic exists on the originator and the sender but not on the target.
         */
        private String mainPic;
        private String userId;

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getIsMyProject() {
            return isMyProject;
        }

        public void setIsMyProject(String isMyProject) {
            this.isMyProject = isMyProject;
        }

        public String getMainPic() {
            return mainPic;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * The sender party, which also carries its own organization and project ids and a creation
     * time.
     */
    public static class PurSendBean implements Serializable {

        private int level;
        private String orgName;
        private String shortName;
        private String userName;
        /**
         * Typed Object, so callers must check its runtime type before casting. Serializing the
         * message succeeds only if the stored value is itself Serializable; otherwise writeObject
         * throws NotSerializableException.
         */
        private Object departmentId;
        private long createTime;
        private String departmentName;
        private String isMyProject;
        private String mainPic;
        /**
         * orgId appears only on the sender, so the other parties have no organization id to read.
         */
        private String orgId;
        private String projectId;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public Object getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(Object departmentId) {
            this.departmentId = departmentId;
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

        public String getIsMyProject() {
            return isMyProject;
        }

        public void setIsMyProject(String isMyProject) {
            this.isMyProject = isMyProject;
        }

        public String getMainPic() {
            return mainPic;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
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
    }

    /**
     * The target party, holding only the four fields common to all three parties.
     */
    public static class PurTargetBean implements Serializable {

        private String departmentName;
        private int level;
        private String orgName;
        private String userName;

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}

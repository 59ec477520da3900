/*
 * Holds an int status code and a single DataBean with one person's profile in a project. DataBean
 * holds account, contact, organisation, department and position strings, an int level and a list
 * of TopicsBean entries. The outer class and both nested classes are Serializable, so a whole
 * answer can be written with Java serialization. No method here checks or derives anything; each
 * getter returns the stored value.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of projectUserRef/searchProjectUser, as Retrofit parses it.
 */
public class GetPersonalInformationListBean implements Serializable {

    private int code;
    /**
     * A single DataBean, not a list; null until set.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable like the outer class, which Java serialization of a whole answer needs.
     */
    public static class DataBean implements Serializable {

        private String account;
        /**
         * The fields ending in Secrecy sit beside the values they name (account, mobile, sex,
         * position, topic, email); the class only stores them and applies no rule from them.
         */
        private String accountSecrecy;
        private String content;
        private String departmentId;
        private String departmentName;
        private String email;
        /**
         * A String, not a boolean, so compare it as text.
         */
        private String isMyProject;
        /**
         * An int that stays 0 until set; levelName is a separate String, and nothing here keeps
         * the two in step.
         */
        private int level;
        private String levelName;
        private String mainPic;
        private String mobile;
        private String mobileSecrecy;
        private String orgId;
        private String orgName;
        /**
         * Latitude and longitude are kept as Strings, so parse them before any numeric use.
         */
        private String positionBdLatitude;
        private String positionBdLongitude;
        private String positionSecrecy;
        private String sex;
        private String sexSecrecy;
        private String shortName;
        private String topicSecrecy;
        private String unameInProject;
        private String userName;
        private String userRemarks;
        /**
         * Null until set; each element carries id, name and operation strings.
         */
        private List<TopicsBean> topicList;
        private String emailSecrecy;
        private String id;
        private String orgType;
        private String positionDesc;
        private String projectId;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAccountSecrecy() {
            return accountSecrecy;
        }

        public void setAccountSecrecy(String accountSecrecy) {
            this.accountSecrecy = accountSecrecy;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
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

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getMainPic() {
            return mainPic;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobileSecrecy() {
            return mobileSecrecy;
        }

        public void setMobileSecrecy(String mobileSecrecy) {
            this.mobileSecrecy = mobileSecrecy;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getPositionBdLatitude() {
            return positionBdLatitude;
        }

        public void setPositionBdLatitude(String positionBdLatitude) {
            this.positionBdLatitude = positionBdLatitude;
        }

        public String getPositionBdLongitude() {
            return positionBdLongitude;
        }

        public void setPositionBdLongitude(String positionBdLongitude) {
            this.positionBdLongitude = positionBdLongitude;
        }

        public String getPositionSecrecy() {
            return positionSecrecy;
        }

        public void setPositionSecrecy(String positionSecrecy) {
            this.positionSecrecy = positionSecrecy;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSexSecrecy() {
            return sexSecrecy;
        }

        public void setSexSecrecy(String sexSecrecy) {
            this.sexSecrecy = sexSecrecy;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getTopicSecrecy() {
            return topicSecrecy;
        }

        public void setTopicSecrecy(String topicSecrecy) {
            this.topicSecrecy = topicSecrecy;
        }

        public String getUnameInProject() {
            return unameInProject;
        }

        public void setUnameInProject(String unameInProject) {
            this.unameInProject = unameInProject;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserRemarks() {
            return userRemarks;
        }

        public void setUserRemarks(String userRemarks) {
            this.userRemarks = userRemarks;
        }

        public List<TopicsBean> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<TopicsBean> topicList) {
            this.topicList = topicList;
        }

        public String getEmailSecrecy() {
            return emailSecrecy;
        }

        public void setEmailSecrecy(String emailSecrecy) {
            this.emailSecrecy = emailSecrecy;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrgType() {
            return orgType;
        }

        public void setOrgType(String orgType) {
            this.orgType = orgType;
        }

        public String getPositionDesc() {
            return positionDesc;
        }

        public void setPositionDesc(String positionDesc) {
            this.positionDesc = positionDesc;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        /**
         * Must stay Serializable, since a DataBean with a non-null topicList serializes its
         * elements too.
         */
        public static class TopicsBean implements Serializable {

            private String id;
            private String name;
            /**
             * operation is kept as a plain String, with no check on its value.
             */
            private String operation;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOperation() {
                return operation;
            }

            public void setOperation(String operation) {
                this.operation = operation;
            }
        }
    }
}

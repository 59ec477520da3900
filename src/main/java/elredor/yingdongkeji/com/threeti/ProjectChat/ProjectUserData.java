/*
 * Holds an int code and a list of DataEntity records, each record being a flat set of project and
 * person fields together with string flags named after some of those fields. Everything is plain
 * storage behind getters and setters, with no checks and no logic. The outer bean and the nested
 * record both implement Serializable, so a whole response can be serialized as one object graph.
 */
package elredor.yingdongkeji.com.threeti.ProjectChat;

import java.io.Serializable;
import java.util.List;

/**
 * 项目人员数据
 */
public class ProjectUserData implements Serializable {

    /**
     * An int code; the shown code attaches no meaning to particular values.
     */
    private int code;
    /**
     * The list stays null until setData is called, so readers should check for null before
     * iterating.
     */
    private List<DataEntity> data;

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the given list reference as it is, so later changes to that list show through
     * getData.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this object.
     */
    public List<DataEntity> getData() {
        return data;
    }


    /**
     * A static nested record, so instances exist and serialize without any enclosing
     * ProjectUserData. Every field is private, with one getter and one setter and no validation.
     */
    public static class DataEntity implements Serializable {

        private String id;
        private String account;
        private String projectId;
        private String totalName;
        private String shortName;
        private String propertyOne;
        private String propertyTwo;
        private String propertyThree;
        /**
         * beginTime and endTime are strings, while createTime and updateTime below are doubles;
         * nothing here fixes their format or units.
         */
        private String beginTime;
        private String endTime;
        private String orgId;
        /**
         * level is a double and levelName a separate string, and nothing here keeps the two
         * consistent.
         */
        private double level;
        private String creator;
        private String userId;
        private String userName;
        private String levelName;
        private String status;
        private String content;
        private double createTime;
        private double updateTime;
        private String positionDesc;
        private String mainPic;
        private String email;
        /**
         * Each Secrecy field is a plain string, not a boolean, stored next to the field it is
         * named after (email, mobile, name, sex, topic, position). No getter checks these flags
         * before returning its paired value.
         */
        private String emailSecrecy;
        private String mobile;
        private String mobileSecrecy;
        private String nameSecrecy;
        private String sex;
        private String sexSecrecy;
        private String topicSecrecy;
        private String positionSecrecy;
        /**
         * Latitude and longitude are kept as strings, so callers must parse them before doing any
         * arithmetic.
         */
        private String positionBdLatitude;
        private String positionBdLongitude;
        private String info;
        /**
         * A primitive boolean, so it reads false until it is set.
         */
        private boolean isAuthorty;

        public void setId(String id) {
            this.id = id;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setTotalName(String totalName) {
            this.totalName = totalName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public void setPropertyOne(String propertyOne) {
            this.propertyOne = propertyOne;
        }

        public void setPropertyTwo(String propertyTwo) {
            this.propertyTwo = propertyTwo;
        }

        public void setPropertyThree(String propertyThree) {
            this.propertyThree = propertyThree;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setLevel(double level) {
            this.level = level;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(double createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(double updateTime) {
            this.updateTime = updateTime;
        }

        public void setPositionDesc(String positionDesc) {
            this.positionDesc = positionDesc;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEmailSecrecy(String emailSecrecy) {
            this.emailSecrecy = emailSecrecy;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMobileSecrecy(String mobileSecrecy) {
            this.mobileSecrecy = mobileSecrecy;
        }

        public void setNameSecrecy(String nameSecrecy) {
            this.nameSecrecy = nameSecrecy;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSexSecrecy(String sexSecrecy) {
            this.sexSecrecy = sexSecrecy;
        }

        public void setTopicSecrecy(String topicSecrecy) {
            this.topicSecrecy = topicSecrecy;
        }

        public void setPositionSecrecy(String positionSecrecy) {
            this.positionSecrecy = positionSecrecy;
        }

        public void setPositionBdLatitude(String positionBdLatitude) {
            this.positionBdLatitude = positionBdLatitude;
        }

        public void setPositionBdLongitude(String positionBdLongitude) {
            this.positionBdLongitude = positionBdLongitude;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * The setter setIsAuthorty and the getter isIsAuthorty follow JavaBeans naming for a
         * property called "isAuthorty", which matters to any tool that binds by bean property
         * name.
         */
        public void setIsAuthorty(boolean isAuthorty) {
            this.isAuthorty = isAuthorty;
        }

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getTotalName() {
            return totalName;
        }

        public String getShortName() {
            return shortName;
        }

        public String getPropertyOne() {
            return propertyOne;
        }

        public String getPropertyTwo() {
            return propertyTwo;
        }

        public String getPropertyThree() {
            return propertyThree;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getOrgId() {
            return orgId;
        }

        public double getLevel() {
            return level;
        }

        public String getCreator() {
            return creator;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getStatus() {
            return status;
        }

        public String getContent() {
            return content;
        }

        /**
         * Timestamps come back as doubles, so any fractional part set earlier is kept.
         */
        public double getCreateTime() {
            return createTime;
        }

        public double getUpdateTime() {
            return updateTime;
        }

        public String getPositionDesc() {
            return positionDesc;
        }

        public String getMainPic() {
            return mainPic;
        }

        public String getEmail() {
            return email;
        }

        public String getEmailSecrecy() {
            return emailSecrecy;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMobileSecrecy() {
            return mobileSecrecy;
        }

        public String getNameSecrecy() {
            return nameSecrecy;
        }

        public String getSex() {
            return sex;
        }

        public String getSexSecrecy() {
            return sexSecrecy;
        }

        public String getTopicSecrecy() {
            return topicSecrecy;
        }

        public String getPositionSecrecy() {
            return positionSecrecy;
        }

        public String getPositionBdLatitude() {
            return positionBdLatitude;
        }

        public String getPositionBdLongitude() {
            return positionBdLongitude;
        }

        public String getInfo() {
            return info;
        }

        public boolean isIsAuthorty() {
            return isAuthorty;
        }
    }
}

/*
 * Models a reply that carries a group's notices: a status code and a list of notice records, each
 * with its text, type, ids, creation time and a nested profile of the user tied to it. No logic
 * lives here, and each class only stores and returns the values a parser or caller sets. The
 * nested classes implement Serializable, so a notice and its profile can go into an intent extra
 * as one object graph. Lists and nested objects are returned as stored, without copies, so changes
 * made through a getter affect the bean itself.
 */
package elredor.yingdongkeji.com.threeti.ProjectChat;

import java.io.Serializable;
import java.util.List;

/*  公告数据 */
public class ChatNoticeBean implements Serializable {

    /**
     * Stays 0 unless something sets it.
     */
    private int code;
    /**
     * Null when the reply has no data field, so callers must check it before iterating.
     */
    private List<DataEntity> data;

    public void setCode(int code) {
        this.code = code;
    }


    public void setData(List<DataEntity> data) {
        this.data = data;
    }


    public int getCode() {
        return code;
    }


    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One notice record; createPerson and userId are plain strings, and nothing here resolves them
     * to a profile except the separate pur object.
     */
    public static class DataEntity implements Serializable {

        private String id;
        private String groupId;
        private String type;
        private String notice;
        private String userId;
        /**
         * Held as long here while PurEntity keeps its times as double, so the same kind of JSON
         * number lands in different Java types across the two classes.
         */
        private long createTime;
        private String createPerson;
        /**
         * Profile of the user tied to this notice; null when the reply leaves it out, so callers
         * must check before reading names from it.
         */
        private PurEntity pur;

        public void setId(String id) {
            this.id = id;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCreatePerson(String createPerson) {
            this.createPerson = createPerson;
        }

        public void setPur(PurEntity pur) {
            this.pur = pur;
        }

        public String getId() {
            return id;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getType() {
            return type;
        }

        public String getNotice() {
            return notice;
        }

        public String getUserId() {
            return userId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getCreatePerson() {
            return createPerson;
        }

        public PurEntity getPur() {
            return pur;
        }

        /**
         * User profile within a project, organisation and department, with display names and a set
         * of per-field secrecy markers kept as strings.
         */
        public static class PurEntity implements Serializable {

            private String id;
            private String account;
            private String projectId;
            private String totalName;
            private String shortName;
            private String propertyOne;
            private String propertyTwo;
            private String propertyThree;
            private String beginTime;
            private String endTime;
            private String orgId;
            private String departmentId;
            /**
             * A double, so a whole-number level must be cast or rounded before being used as an
             * int.
             */
            private double level;
            private String creator;
            private String parent;
            private String userId;
            private String userName;
            private String status;
            /**
             * A double stores whole numbers exactly only up to 2^53, that is
             * 9,007,199,254,740,992, so converting createTime or updateTime to long is lossless
             * only below that bound.
             */
            private double createTime;
            private double updateTime;
            /**
             * The secrecy markers are strings that nothing here interprets; any code comparing
             * them must match the exact strings the server sends.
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
             * Coordinates are kept as strings, so numeric use needs parsing: Double.parseDouble
             * throws NumberFormatException on "" and NullPointerException on null.
             */
            private String positionBdLatitude;
            private String positionBdLongitude;
            /**
             * The field name keeps the "is" prefix, and the accessor pair setIsAuthorty and
             * isIsAuthorty maps to the bean property isAuthorty, matching the field name.
             */
            private boolean isAuthorty;
            private String orgName;
            private String departmentName;

            /**
             * The setters only assign and the getters only return, with no validation, so any
             * value the parser reads, including null, is stored as is.
             */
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

            public void setDepartmentId(String departmentId) {
                this.departmentId = departmentId;
            }

            public void setLevel(double level) {
                this.level = level;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }

            public void setParent(String parent) {
                this.parent = parent;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setCreateTime(double createTime) {
                this.createTime = createTime;
            }

            public void setUpdateTime(double updateTime) {
                this.updateTime = updateTime;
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

            public void setIsAuthorty(boolean isAuthorty) {
                this.isAuthorty = isAuthorty;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            /**
             * The getters return the stored references directly, and string fields absent from the
             * reply come back null.
             */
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

            public String getDepartmentId() {
                return departmentId;
            }

            public double getLevel() {
                return level;
            }

            public String getCreator() {
                return creator;
            }

            public String getParent() {
                return parent;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getStatus() {
                return status;
            }

            public double getCreateTime() {
                return createTime;
            }

            public double getUpdateTime() {
                return updateTime;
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

            /**
             * Returns false when the reply had no such field, since that is the boolean default.
             */
            public boolean isIsAuthorty() {
                return isAuthorty;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getDepartmentName() {
                return departmentName;
            }
        }
    }
}

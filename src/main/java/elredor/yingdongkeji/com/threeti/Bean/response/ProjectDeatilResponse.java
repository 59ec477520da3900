/*
 * Holds one project's details together with a count. DataBean pairs an int count with a DetailBean
 * that carries the project's times, three property value/name pairs, its organisation, department
 * and user ids and names, and text fields. Only DetailBean implements Serializable, so it alone
 * can be passed on through Java serialization, while the wrapper and DataBean cannot. Missing
 * object keys leave data or detail null, so callers should check each level before reading fields.
 */
package elredor.yingdongkeji.com.threeti.Bean.response;

import java.io.Serializable;

/**
 * Answer of project/detailForRemark, as Retrofit parses it.
 */
public class ProjectDeatilResponse {

    /**
     * Primitive, so an absent key reads as 0.
     */
    private int code;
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
     * Does not implement Serializable, so writing it, or any Serializable object that holds it,
     * with Java serialization fails.
     */
    public static class DataBean {

        /**
         * Read from its own key; nothing in the class ties its value to the fields of detail.
         */
        private int count;
        private DetailBean detail;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        /**
         * Serializable with the default mechanism because every field is a String or the primitive
         * level.
         */
        public static class DetailBean implements Serializable {

            /**
             * beginTime and endTime are plain strings, so ordering or comparing them needs parsing
             * that this class does not do.
             */
            private String beginTime;
            private String endTime;
            private String info;
            /**
             * A String, not a boolean, so test its text, and handle null when the key is absent.
             */
            private String isMyProject;
            /**
             * Defaults to 0 when absent.
             */
            private int level;
            /**
             * The field name must match the response key exactly; correcting its spelling would
             * stop it being filled.
             */
            private String nodePromtp;
            /**
             * Each property comes as two keys, a value such as propertyOne and its
             * propertyOneName, filled separately, so either may be null while the other is set.
             */
            private String propertyOne;
            private String propertyOneName;
            private String propertyThree;
            private String propertyThreeName;
            private String propertyTwo;
            private String propertyTwoName;
            private String shortName;
            private String title;
            private String totalName;
            private String beizhu;
            /**
             * id and projectId are separate keys filled independently, so do not assume they are
             * equal.
             */
            private String id;
            /**
             * createPerson and userId are distinct keys; nothing here makes them refer to the same
             * person.
             */
            private String createPerson;
            /**
             * departmentId and departmentName are read separately, so an id may arrive without its
             * name and the reverse.
             */
            private String departmentId;
            /**
             * A String, which keeps leading zeros and a plus sign that a numeric type would lose.
             */
            private String mobile;
            /**
             * orgId pairs with orgName the same way departmentId pairs with departmentName, each
             * filled on its own.
             */
            private String orgId;
            private String orgName;
            private String projectId;
            private String userId;
            private String userName;
            private String departmentName;

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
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

            public String getNodePromtp() {
                return nodePromtp;
            }

            public void setNodePromtp(String nodePromtp) {
                this.nodePromtp = nodePromtp;
            }

            public String getPropertyOne() {
                return propertyOne;
            }

            public void setPropertyOne(String propertyOne) {
                this.propertyOne = propertyOne;
            }

            public String getPropertyOneName() {
                return propertyOneName;
            }

            public void setPropertyOneName(String propertyOneName) {
                this.propertyOneName = propertyOneName;
            }

            public String getPropertyThree() {
                return propertyThree;
            }

            public void setPropertyThree(String propertyThree) {
                this.propertyThree = propertyThree;
            }

            public String getPropertyThreeName() {
                return propertyThreeName;
            }

            public void setPropertyThreeName(String propertyThreeName) {
                this.propertyThreeName = propertyThreeName;
            }

            public String getPropertyTwo() {
                return propertyTwo;
            }

            public void setPropertyTwo(String propertyTwo) {
                this.propertyTwo = propertyTwo;
            }

            public String getPropertyTwoName() {
                return propertyTwoName;
            }

            public void setPropertyTwoName(String propertyTwoName) {
                this.propertyTwoName = propertyTwoName;
            }

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTotalName() {
                return totalName;
            }

            public void setTotalName(String totalName) {
                this.totalName = totalName;
            }

            public String getBeizhu() {
                return beizhu;
            }

            public void setBeizhu(String beizhu) {
                this.beizhu = beizhu;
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

            public String getDepartmentId() {
                return departmentId;
            }

            public void setDepartmentId(String departmentId) {
                this.departmentId = departmentId;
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

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }
        }
    }
}

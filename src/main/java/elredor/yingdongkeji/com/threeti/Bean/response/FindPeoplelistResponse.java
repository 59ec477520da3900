/*
 * Carries code and a list of DataBean, each one person with user, department and project ids,
 * names of the user, department and org, a picture and an isSelected string.
 */
package elredor.yingdongkeji.com.threeti.Bean.response;

import java.util.List;

/**
 * Answer of projectUserRef/findPeopleListByLevel, as Retrofit parses it.
 */
public class FindPeoplelistResponse {

    private int code;
    /**
     * null until set; check it before looping.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has departmentId and departmentName but only orgName, with no org id, so an entry's
     * organization is known here by name alone.
     */
    public static class DataBean {

        private String departmentId;
        private String departmentName;
        /**
         * A String, not a boolean: callers test its text, and it is null when unset, so compare
         * with a constant on the left or check for null first.
         */
        private String isSelected;
        private String mainPic;
        private String orgName;
        /**
         * Each entry carries its own projectId string; nothing here ties entries of one list to a
         * single project.
         */
        private String projectId;
        /**
         * Only userId identifies the person; userName and mainPic are plain strings with no
         * checks.
         */
        private String userId;
        private String userName;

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

        public String getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(String isSelected) {
            this.isSelected = isSelected;
        }

        public String getMainPic() {
            return mainPic;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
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
    }
}

/*
 * Holds one page of log-diary entries: a result code, a conditions number, a total count and a
 * list of DataBean rows. Each row names its author and department, lists who may see it in
 * lookUserList, and carries its attachments in resourceList; both lists use beans from the
 * Fragment.PublishFragment namespace. There is no logic, and every list is whatever the parser
 * supplied, or null.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogLookUserListBean;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogResourceBean;

import java.util.List;

/**
 * Answer of projectDiary/searchMyDariyList, projectDiary/searchMyFriendsDariyList, as Retrofit parses it.
 */
public class MyLogBean {

    private int code;
    /**
     * Passed through as an int with no meaning assigned here; it is 0 when absent.
     */
    private int conditions;
    private List<DataBean> data;
    /**
     * Read as sent and never derived from data.size(), so it can differ from the list length.
     */
    private int totalCount;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getConditions() {
        return conditions;
    }

    public void setConditions(int conditions) {
        this.conditions = conditions;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Static, so a parser can build rows without an outer MyLogBean instance.
     */
    public static class DataBean {

        private String departmentName;
        private String diaryType;
        /**
         * Kept as a free string; nothing here restricts its values.
         */
        private String lookORunlook;
        /**
         * May be null when the key is missing, so callers must null-check it before iterating.
         */
        private List<LogLookUserListBean> lookUserList;
        private String orgName;
        /**
         * Follows the same null rule as lookUserList; each element is a LogResourceBean from the
         * namespace imported above.
         */
        private List<LogResourceBean> resourceList;
        /**
         * userId and userName sit beside createPerson, and nothing here links the three, so
         * callers choose which to show.
         */
        private String userId;
        private String userName;
        private String createPerson;
        /**
         * A long, so a 64-bit number fits; it is 0 when absent.
         */
        private long createTime;
        private String diaryId;
        private String projectId;

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getDiaryType() {
            return diaryType;
        }

        public void setDiaryType(String diaryType) {
            this.diaryType = diaryType;
        }

        public String getLookORunlook() {
            return lookORunlook;
        }

        public void setLookORunlook(String lookORunlook) {
            this.lookORunlook = lookORunlook;
        }

        public List<LogLookUserListBean> getLookUserList() {
            return lookUserList;
        }

        public void setLookUserList(List<LogLookUserListBean> lookUserList) {
            this.lookUserList = lookUserList;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public List<LogResourceBean> getResourceList() {
            return resourceList;
        }

        public void setResourceList(List<LogResourceBean> resourceList) {
            this.resourceList = resourceList;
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
}

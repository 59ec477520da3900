/*
 * Holds a response code and a list of people. Each person has an avatar picture, a status, an id,
 * a name, a department and an organisation, all kept as text, and the getters and setters only
 * copy the fields.
 */
package elredor.yingdongkeji.com.threeti.ProjectChat;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of chat/contactGroup/userList, as Retrofit parses it.
 */
public class GroupDataBean {

    /**
     * Left at 0 until something sets it.
     */
    private int code;
    /**
     * Null until set, so callers reading the list must handle null as well as an empty list.
     */
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Entries are Serializable, unlike the wrapper, so a single person can be put into an Intent
     * or Bundle on its own.
     */
    public static class DataEntity implements Serializable {

        private String mainPic;
        /**
         * Kept as a string; nothing here checks or converts its value.
         */
        private String status;
        private String userId;
        private String userName;
        private String departmentName;
        private String orgName;

        public String getMainPic() {
            return mainPic;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }
    }
}

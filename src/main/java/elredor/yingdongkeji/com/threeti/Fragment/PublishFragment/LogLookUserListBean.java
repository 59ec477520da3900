/*
 * Carries one user's entry as five string fields with plain getters and setters. Implementing
 * Serializable lets an instance travel in an Intent extra or Bundle as a Serializable.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import java.io.Serializable;

public class LogLookUserListBean implements Serializable {

    /**
     * Every field starts null until its setter is called. No getter checks a value or supplies a
     * default.
     */
    private String operationStatus;
    private String userId;
    private String departmentName;
    private String orgName;
    private String userName;

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

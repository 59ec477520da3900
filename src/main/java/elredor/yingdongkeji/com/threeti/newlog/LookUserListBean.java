/*
 * Describes one user record: name, avatar picture, organisation, department, user id and an
 * operation status. It has only fields with getters and setters, so a JSON mapper can fill it by
 * property name.
 */
package elredor.yingdongkeji.com.threeti.newlog;

public class LookUserListBean {

    /**
     * Kept as a raw string; no value is checked or converted here.
     */
    private String operationStatus;
    private String departmentName;
    private String userName;
    private String mainPic;
    private String orgName;
    private String userId;

    public String getOperationStatus() {
        return operationStatus;
    }

    public void setOperationStatus(String operationStatus) {
        this.operationStatus = operationStatus;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

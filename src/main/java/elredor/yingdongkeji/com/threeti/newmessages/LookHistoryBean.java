/*
 * Plain data holder for one entry: a user's name, department, organisation and picture, an
 * operation type and a time value. Values are stored and returned exactly as given, null included;
 * nothing is checked or derived.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

public class LookHistoryBean {

    private String operationType;
    private String departmentName;
    private String mainPic;
    private String orgName;
    /**
     * A long, so an entry whose time was never set reads 0; the unit is not fixed by this class.
     */
    private long time;
    private String userName;

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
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

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

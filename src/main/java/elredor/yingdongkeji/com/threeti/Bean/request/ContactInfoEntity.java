/*
 * Holds one contact (ueeId, userName, mainPic, orgId, orgName, departmentName and a colorIndex) as
 * a Serializable object; every field is a String or int, so Java serialization can write all of
 * it.
 */
package elredor.yingdongkeji.com.threeti.Bean.request;

import java.io.Serializable;

public class ContactInfoEntity implements Serializable {

    /**
     * 0 until set; nothing here bounds its range.
     */
    private int colorIndex;
    private String departmentName;
    private String orgId;
    /**
     * The only id of the person here, and the value toString returns.
     */
    private String ueeId;
    private String userName;
    private String mainPic;
    private String orgName;

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getUeeId() {
        return ueeId;
    }

    public void setUeeId(String ueeId) {
        this.ueeId = ueeId;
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

    /** The user id: callers compare a contact's toString() with user ids to drop repeats and themselves. */
    @Override
    public String toString() {
        // Gives null, not a string, when ueeId was never set.
        return ueeId;
    }
}

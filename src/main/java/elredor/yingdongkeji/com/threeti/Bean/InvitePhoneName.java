/*
 * Holds seven string values about an invitation target (a name, a phone, a department id, an
 * organization id, two type strings and a message) behind plain getter and setter pairs, with no
 * logic or validation. Every field starts null and stays null until its setter runs.
 */
package elredor.yingdongkeji.com.threeti.Bean;

public class InvitePhoneName {

    private String msg;
    private String type;
    private String userdName;
    /**
     * Accessor names copy the field spellings, underscores included, as in getUserd_phone and
     * getInvite_type. Renaming either side changes the property name a bean-based mapper uses.
     */
    private String userd_phone;
    private String departmentId;
    private String invite_type;
    private String orgId;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserdName() {
        return userdName;
    }

    public void setUserdName(String userdName) {
        this.userdName = userdName;
    }

    public String getUserd_phone() {
        return userd_phone;
    }

    public void setUserd_phone(String userd_phone) {
        this.userd_phone = userd_phone;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getInvite_type() {
        return invite_type;
    }

    public void setInvite_type(String invite_type) {
        this.invite_type = invite_type;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}

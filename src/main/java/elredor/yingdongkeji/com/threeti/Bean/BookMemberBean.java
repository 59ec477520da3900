package elredor.yingdongkeji.com.threeti.Bean;

import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;

/**
 * Represents one member row of the address book: who the person is, their organisation and
 * department, and display values such as level, tag and bottom, with a link back to the department
 * bean. createContactInfo turns a member into the ContactInfoEntity form used when contacts are
 * picked. It copies the user id, name, picture, organisation and, when the department link is set,
 * the department name.
 */
public class BookMemberBean {

    /**
     * May be null; createContactInfo then leaves the department name unset.
     */
    private BookDepartmentBean bookDepartmentBean;
    private boolean bottom;
    private String creator;
    /**
     * level and tag are plain ints that default to 0 until set.
     */
    private int level;
    private String orgId;
    private String status;
    private int tag;
    private String unameInProject;
    private String userId;
    private String userName;
    private String departmentId;
    private String mainPic;
    private String mobile;

    public BookDepartmentBean getBookDepartmentBean() {
        return bookDepartmentBean;
    }

    public void setBookDepartmentBean(BookDepartmentBean bookDepartmentBean) {
        this.bookDepartmentBean = bookDepartmentBean;
    }

    public boolean isBottom() {
        return bottom;
    }

    public void setBottom(boolean bottom) {
        this.bottom = bottom;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getUnameInProject() {
        return unameInProject;
    }

    public void setUnameInProject(String unameInProject) {
        this.unameInProject = unameInProject;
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

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The picked-contact form of this member, as the contact picker hands it back.
     */
    public ContactInfoEntity createContactInfo() {
        // Each call builds a new entity, so editing it does not change this member. mobile,
        // status, level, tag, creator and departmentId are not copied.
        ContactInfoEntity entity = new ContactInfoEntity();
        // userId is stored through the entity's setUeeId.
        entity.setUeeId(userId);
        entity.setUserName(userName);
        entity.setMainPic(mainPic);
        entity.setOrgId(orgId);
        // Without a department bean, the entity's department name stays at its default.
        if (bookDepartmentBean != null) {
            entity.setDepartmentName(bookDepartmentBean.getDepartmentName());
        }
        return entity;
    }
}

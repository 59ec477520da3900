package elredor.yingdongkeji.com.threeti.Bean;

import java.util.List;

/**
 * Describes one department in an address book organisation: its ids, name, title, creator, count,
 * showMember flag and the people under it. Each field has a plain getter and setter, and nothing
 * is validated. departmentPeople holds elements typed only as Object, so callers must cast them to
 * whatever type filled the list.
 */
public class BookDepartmentBean {

    private String createPerson;
    private String departmentName;
    private int number;
    private String orgId;
    /**
     * purList is kept as a single string and is not split here.
     */
    private String purList;
    private boolean showMember;
    private String title;
    /**
     * departmentId and id are separate fields, and this class keeps no link between them.
     */
    private String departmentId;
    /**
     * Null until it is set. The getter returns the stored list itself, so changes a caller makes
     * through it also appear here.
     */
    private List<Object> departmentPeople;
    private String id;

    public String getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPurList() {
        return purList;
    }

    public void setPurList(String purList) {
        this.purList = purList;
    }

    public boolean isShowMember() {
        return showMember;
    }

    public void setShowMember(boolean showMember) {
        this.showMember = showMember;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public List<Object> getDepartmentPeople() {
        return departmentPeople;
    }

    public void setDepartmentPeople(List<Object> departmentPeople) {
        this.departmentPeople = departmentPeople;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

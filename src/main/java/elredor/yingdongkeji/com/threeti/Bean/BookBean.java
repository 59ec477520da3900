package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Carries one organisation entry of a project address book: its ids, names, leader and member
 * data, counts and a showMember flag. Every field is a plain value with a matching getter and
 * setter, and nothing is computed or checked here. departmentList, orgLeader and orgMember are
 * held as single strings, so any list they stand for has to be parsed by the caller.
 */
public class BookBean {

    private String createPerson;
    private String departmentList;
    private String id;
    /**
     * number and totalPeople are separate counts, and this class does not keep any relation
     * between them.
     */
    private int number;
    private String onameInProject;
    private String orgLeader;
    private String orgMember;
    private String orgName;
    private String shortName;
    /**
     * The flag can be read through both isShowMember and getShowMember, which return the same
     * field; it is only ever set through setShowMember.
     */
    private boolean showMember;
    private int totalPeople;
    private String typeName;
    /**
     * id and orgId are independent fields, and nothing here keeps them equal.
     */
    private String orgId;

    public String getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
    }

    public String getDepartmentList() {
        return departmentList;
    }

    public void setDepartmentList(String departmentList) {
        this.departmentList = departmentList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getOnameInProject() {
        return onameInProject;
    }

    public void setOnameInProject(String onameInProject) {
        this.onameInProject = onameInProject;
    }

    public String getOrgLeader() {
        return orgLeader;
    }

    public void setOrgLeader(String orgLeader) {
        this.orgLeader = orgLeader;
    }

    public String getOrgMember() {
        return orgMember;
    }

    public void setOrgMember(String orgMember) {
        this.orgMember = orgMember;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public boolean isShowMember() {
        return showMember;
    }

    public void setShowMember(boolean showMember) {
        this.showMember = showMember;
    }

    public int getTotalPeople() {
        return totalPeople;
    }

    public void setTotalPeople(int totalPeople) {
        this.totalPeople = totalPeople;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * Returns the same showMember value as isShowMember, so callers using either name see the same
     * result.
     */
    public boolean getShowMember() {
        return showMember;
    }
}

package elredor.yingdongkeji.com.threeti.treelist;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the contacts tree (ParseDataUtils builds the list, LinkManAdapter shows it): an
 * organization or department (isPeople 1 or 2) or a person (isPeople 0). id and pId link a row
 * to its parent row; T is the type of these ids. level is the person's role level from the
 * server, not the depth in the tree.
 */
public class Node<T> {

    private T id;
    /**
     * Id of the parent row; a top row has no parent in the list.
     */
    private T pId;
    private String name;
    /**
     * Number of rows on the same level under the same parent.
     */
    private int num;
    /**
     * 0 for a person, 1 for an organization, 2 for a department.
     */
    private int isPeople;
    /**
     * Position of an organization or department among its siblings, from 1.
     */
    private int typeIndex;
    private String headImg;
    private String userId;
    private String phoneNum;
    private String orgName;
    private int level;
    private String orgId;
    private String departmentName;
    private boolean isExpand;
    private boolean isChecked;
    private Node<T> parent;
    private List<Node<T>> children = new ArrayList<>();

    public Node() {
    }

    /**
     * An organization or department row.
     */
    public Node(T id, T pId, String name, int num, int isPeople, int typeIndex) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.num = num;
        this.isPeople = isPeople;
        this.typeIndex = typeIndex;
    }

    /**
     * A person row.
     */
    public Node(T id, T pId, String name, int num, int isPeople, String headImg, String userId, String phoneNum,
            String orgName, int level, String orgId, String departmentName) {
        this.id = id;
        this.pId = pId;
        this.name = name;
        this.num = num;
        this.isPeople = isPeople;
        this.headImg = headImg;
        this.userId = userId;
        this.phoneNum = phoneNum;
        this.orgName = orgName;
        this.level = level;
        this.orgId = orgId;
        this.departmentName = departmentName;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * True when every row above this one is expanded, so this row is shown.
     */
    public boolean isParentExpand() {
        return parent == null || (parent.isExpand() && parent.isParentExpand());
    }

    public T getId() {
        return id;
    }

    public void setId(T id) {
        this.id = id;
    }

    public T getpId() {
        return pId;
    }

    public void setpId(T pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getIsPeople() {
        return isPeople;
    }

    public void setIsPeople(int isPeople) {
        this.isPeople = isPeople;
    }

    public int getTypeIndex() {
        return typeIndex;
    }

    public void setTypeIndex(int typeIndex) {
        this.typeIndex = typeIndex;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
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

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public Node<T> getParent() {
        return parent;
    }

    public void setParent(Node<T> parent) {
        this.parent = parent;
    }

    public List<Node<T>> getChildren() {
        return children;
    }

    public void setChildren(List<Node<T>> children) {
        this.children = children;
    }
}

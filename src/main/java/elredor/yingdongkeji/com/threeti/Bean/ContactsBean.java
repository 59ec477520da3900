/*
 * Wraps one entry of a contacts list: the constructor fixes an item type, one of the constants
 * below, and the matching payload is filled in through a setter for the leader, company, member,
 * department or more-menu. getItemType hands that type to the multi-item adapter of the
 * BaseRecyclerViewAdapterHelper library so it can pick a row layout.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ContactsBean extends BaseBean implements MultiItemEntity {

    /**
     * 经办人
     */
    public static final int CREATOR = 1;
    /**
     * 公司首页成员
     */
    public static final int COMPANY = 2;
    /**
     * 公司首页领导
     */
    public static final int COMPANY_LEADER = 3;
    /**
     * 公司成员
     */
    public static final int COMPANY_MEMBER = 4;
    /**
     * 部门
     */
    public static final int DEPARTMENT = 5;
    /**
     * 项目成员
     */
    public static final int MEMBER = 6;
    /**
     * 更多
     */
    public static final int MORE = 7;
    //项目负责人
    private BookMemberBean projectLeader;
    //公司
    private BookBean company;
    //联系人
    private BookMemberBean member;
    //部门
    private BookDepartmentBean department;
    //更多
    private MemberMoreMenu menu;

    /**
     * Set only in the constructor and has no setter, so a row's type cannot change after creation.
     */
    private int itemType;

    public ContactsBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setProjectLeader(BookMemberBean projectLeader) {
        this.projectLeader = projectLeader;
        // The leader is also stored as member, so getMember returns it; a later setMember replaces
        // member only, leaving getProjectLeader unchanged.
        member = this.projectLeader;
    }

    public BookMemberBean getProjectLeader() {
        return projectLeader;
    }

    public void setCompany(BookBean company) {
        this.company = company;
    }

    public BookBean getCompany() {
        return company;
    }

    public void setMember(BookMemberBean member) {
        this.member = member;
    }

    public BookMemberBean getMember() {
        return member;
    }

    public void setDepartment(BookDepartmentBean department) {
        this.department = department;
    }

    public BookDepartmentBean getDepartment() {
        return department;
    }

    public void setMoreMenu(MemberMoreMenu menu) {
        this.menu = menu;
    }

    public MemberMoreMenu getMenu() {
        return menu;
    }
}

/*
 * Turns a contacts JSON payload into one flat, expandable list and lets the user pick people from
 * it. The list holds project leaders, companies, company leaders and members, departments and
 * department members. set parses the payload, rebuilds every row and keeps a flat list of all
 * people. openCompany, processDepartmentalData and memberMore insert child rows directly below
 * their parent row, and the matching close and remove methods delete that same span. In select
 * mode, person ticks live in selectMap keyed by user id and company or department ticks in
 * whatMap; ticking a group pushes its state to every person under it, and affected rows are
 * refreshed so convert redraws them from the maps. Long-press menus and child-view taps send
 * remark, archive, transfer and department edits to BooksPresenter and contact actions to the
 * OnBookClickListener.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import elredor.yingdongkeji.com.threeti.Bean.BookBean;
import elredor.yingdongkeji.com.threeti.Bean.BookDepartmentBean;
import elredor.yingdongkeji.com.threeti.Bean.BookMemberBean;
import elredor.yingdongkeji.com.threeti.Bean.ContactsBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MemberMoreMenu;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.ImaginaryView;
import elredor.yingdongkeji.com.threeti.callback.OnBookClickListener;
import elredor.yingdongkeji.com.threeti.newlog.AddTitleDialog;
import elredor.yingdongkeji.com.threeti.presenter.BooksPresenter;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.window.AddDepartmentDialog;
import elredor.yingdongkeji.com.threeti.window.ChooseNextPersonDialog;
import elredor.yingdongkeji.com.threeti.window.MenuWindow;
import elredor.yingdongkeji.com.threeti.window.TransferDepartmentDialog;

/**
 * The adapter registers itself in the constructor as both its item click and child click listener.
 * Every tap on a row, or on a child view registered with addOnClickListener, comes back to
 * onItemClick or onItemChildClick.
 */
public class ContactsAdapter extends BaseMultiItemQuickAdapter<ContactsBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private static final String TAG = "ContactsAdapter";
    private OnBookClickListener onBookClickListener;
    private boolean isShowAll = true;

    /**
     * When false, switchMenuHide hides the checkboxes and shows the row menus, and
     * viewSelectStateChange leaves the tick image untouched.
     */
    private boolean selectMode = false;
    /**
     * Single-pick mode: memberSelectStateChange clears the previous pick before recording the new
     * one in selectUser. Company and department checkboxes are hidden, so no group of people can
     * be ticked at once.
     */
    private boolean radioMode;

    /**
     * Person ticks keyed by user id. Entries are only ever put as true or removed, so presence
     * means ticked. A person who appears in several rows shares one entry, which is why every row
     * for that id is refreshed when it changes.
     */
    private Map<String, Boolean> selectMap;
    /**
     * Company and department ticks keyed by their ids. Unlike selectMap it can hold false, because
     * putCompanyAllSelect writes each department id with the company's new state. Readers must
     * therefore check the value, not just the key.
     */
    private Map<String, Boolean> whatMap;

    /**
     * Tick images: one for ticked rows, a gray empty box for unticked people and a blue empty box
     * for unticked companies and departments. The caller of viewSelectStateChange chooses which
     * unticked image applies.
     */
    private int selectResId = R.drawable.cb_blue_select;
    private int unSelectResId = R.drawable.cb_gray_null;
    private int unSelectUpResId = R.drawable.cb_blue_null;

    /**
     * The person picked in radio mode, or null. cancelCurrentSelectUser uses it to find and untick
     * the previous pick.
     */
    private BookMemberBean selectUser;
    /**
     * The last project leader parsed by set. getSelectUserList puts it first, selectMapPutData
     * refreshes row 0 when a group tick touches its id, and onLookClick receives it.
     */
    private BookMemberBean createMemberBean;
    /**
     * Every person in the payload, possibly repeated, built by saveAllMember. getSelectUserList
     * resolves ticked ids against it, so an id not found here is left out of the result.
     */
    private List<BookMemberBean> allMemberList;
    private Activity activity;
    /**
     * Filled when a creator row is bound and compared with the current user in setCompanyData. A
     * company row bound before any creator row compares against the empty string.
     */
    private String projectLeaderId = "";


    /**
     * Types 3 and 4 share one layout. Type 7 sets its unfold and pack views from the menu state,
     * in convert and in memberMore.
     */
    public ContactsAdapter(Activity activity, boolean isShowAll) {
        // Starts with no data; rows are only added by set and the expand methods.
        super(null);
        this.isShowAll = isShowAll;
        this.activity = activity;
        addItemType(ContactsBean.CREATOR, R.layout.header_book_view);
        addItemType(ContactsBean.COMPANY, R.layout.item_contact_company);
        addItemType(ContactsBean.COMPANY_LEADER, R.layout.item_contact_leader);
        addItemType(ContactsBean.COMPANY_MEMBER, R.layout.item_contact_leader);
        addItemType(ContactsBean.DEPARTMENT, R.layout.item_contact_departement);
        addItemType(ContactsBean.MEMBER, R.layout.item_contact_member);
        addItemType(ContactsBean.MORE, R.layout.item_member_more);
        setOnItemClickListener(this);
        setOnItemChildClickListener(this);
        // initData also creates the two maps and the member list, so it has to run before any bind
        // or click reads them.
        initData();

    }

    /**
     * Resets the adapter before each load. It drops headers and rows, tells the view, and replaces
     * the selection maps and member list with empty ones, so ticks from an earlier payload do not
     * carry over.
     */
    private void initData() {
        removeAllHeaderView();
        getData().clear();
        notifyDataSetChanged();
        selectMap = new LinkedHashMap<>();
        whatMap = new LinkedHashMap<>();
        allMemberList = new ArrayList<>();
    }


    /**
     * Nothing is refreshed here, so only rows bound after this call show the new checkbox and menu
     * state.
     */
    public void setSelectMode(boolean selectMode, boolean radioMode) {
        this.selectMode = selectMode;
        this.radioMode = radioMode;

    }

    public void setOnBookClickListener(OnBookClickListener onBookClickListener) {
        this.onBookClickListener = onBookClickListener;
    }


    @Override
    protected void convert(BaseViewHolder helper, ContactsBean item) {
        // Type 7 is bound from its menu state, so a recycled more row shows its own unfold and
        // pack state.
        switch (item.getItemType()) {
            case ContactsBean.CREATOR:
                setCreatorData(helper, item.getProjectLeader());
                break;
            case ContactsBean.COMPANY:
                setCompanyData(helper, item.getCompany());
                break;
            case ContactsBean.COMPANY_LEADER:
                setCompanyLeaderData(helper, item.getMember());
                break;
            case ContactsBean.COMPANY_MEMBER:
                setCompanyMember(helper, item.getMember());
                break;
            case ContactsBean.DEPARTMENT:
                setDepartment(helper, item.getDepartment());
                break;
            case ContactsBean.MEMBER:
                setDepartmentMember(helper, item.getMember(), item.getDepartment());
                break;
            case ContactsBean.MORE: {
                boolean unfolded = item.getMenu().getState();
                helper.getView(R.id.unfold).setVisibility(unfolded ? View.GONE : View.VISIBLE);
                helper.getView(R.id.pack).setVisibility(unfolded ? View.VISIBLE : View.GONE);
                break;
            }
        }
    }

    /**
     * 根据选择人员的项目状态，显示或隐藏图标
     */

    //menu 参数可以为 null，此时只切换选择框
    private void switchMenuHide(@Nullable View menu, View selectView) {
        if (selectMode) {
            selectView.setVisibility(View.VISIBLE);
            if (menu != null) {
                menu.setVisibility(View.GONE);
            }
        } else {
            selectView.setVisibility(View.GONE);
            if (menu != null) {
                menu.setVisibility(View.VISIBLE);
            }
        }
    }


    //项目负责人
    private void setCreatorData(BaseViewHolder helper, BookMemberBean projectLeader) {

        // Recorded on every bind of a creator row; with several project leaders, the last one
        // bound wins.
        projectLeaderId = projectLeader.getUserId();
        ImageView bookHeadName = helper.getView(R.id.bookHeadAvatar);
        ImageLoader.loadBookAvatar(mContext, projectLeader.getMainPic(), bookHeadName);
        // Shows the in-project name when it is set, otherwise the account name; every person row
        // uses the same fallback.
        helper.setText(R.id.bookHeadName, TextUtils.isEmpty(projectLeader.getUnameInProject()) ? projectLeader.getUserName() : projectLeader.getUnameInProject());
        helper.addOnClickListener(R.id.bookHeadAvatar);
        helper.addOnClickListener(R.id.bookHeadName);
        helper.addOnClickListener(R.id.bookHeadTag);
        helper.addOnClickListener(R.id.bookHeadLog);
        helper.addOnClickListener(R.id.bookHeadPhone);
        helper.addOnClickListener(R.id.bookHeadChat);
        helper.addOnClickListener(R.id.bookSelect);

        // While selecting, the header menu is hidden and the checkbox shown; the tick is then
        // painted from selectMap keyed by the leader's user id.
        switchMenuHide(helper.getView(R.id.bookHeadMenu), helper.getView(R.id.bookSelect));
        viewSelectStateChange(selectMap, projectLeader.getUserId(), helper.getView(R.id.bookSelect), unSelectResId);

    }

    /**
     * Paints the tick only in select mode: the selected image when the map holds true for the key,
     * otherwise the given unselected image. A missing key and a false value both show as
     * unselected. Outside select mode the image is left as it was, because switchMenuHide has
     * hidden the checkbox.
     */
    private void viewSelectStateChange(Map<String, Boolean> map, String key, View view, int unSelectResId) {
        if (selectMode) {
            ImageView selectView = (ImageView) view;
            if (map.containsKey(key) && map.get(key)) {
                selectView.setImageResource(selectResId);
            } else {
                selectView.setImageResource(unSelectResId);
            }
        }
    }

    //公司
    private void setCompanyData(BaseViewHolder helper, BookBean company) {
        String orgDescribe = initializeOrgDescribe(company);

        helper.setText(R.id.orgTitle, orgDescribe);
        // Companies are numbered from 1 in payload order by set, so the third company shows D3.
        helper.setText(R.id.bookIndex, "D" + company.getNumber());
        // totalPeople is the count stored by openCompany for this company.
        helper.setText(R.id.bookLook, company.getTotalPeople() + "人");
        // The arrow follows the stored showMember flag, which companyOpenCloseSwitch flips after
        // inserting or removing the company's rows.
        helper.setImageResource(R.id.bookIv, company.isShowMember() ? R.drawable.blue_down : R.drawable.blue_right);

        helper.addOnClickListener(R.id.bookLook);
        helper.addOnClickListener(R.id.bookSelect);

        switchMenuHide(helper.getView(R.id.bookLook), helper.getView(R.id.bookSelect));
        viewSelectStateChange(whatMap, company.getId(), helper.getView(R.id.bookSelect), unSelectUpResId);

        // In radio mode a company cannot be ticked; a company tick would put many ids into
        // selectMap at once.
        if (radioMode) {
            helper.getView(R.id.bookSelect).setVisibility(View.GONE);
        }


        //公司长按listener
        if (TextUtils.equals(projectLeaderId, LocalDataPackage.getInstance().getUserId())) { //判断是否是项目负责人
            // Each bind sets or clears the row's long press, replacing any listener a recycled
            // view held. The project leader gets getCompanyLongClick, the company creator gets
            // none, and everyone else gets addRemarkLongClick.
            View.OnLongClickListener listener = getCompanyLongClick(helper, company);
            helper.getView(R.id.rl_company).setOnLongClickListener(listener);
        } else if (TextUtils.equals(company.getCreatePerson(), LocalDataPackage.getInstance().getUserId())) { //是否是公司负责人
            helper.getView(R.id.rl_company).setOnLongClickListener(null);
        } else { //普通成员
            View.OnLongClickListener listener = addRemarkLongClick(helper, company);
            helper.getView(R.id.rl_company).setOnLongClickListener(listener);

        }


    }

    /**
     * The menu is built on each long press, so it reflects the current user at that moment.
     * Choices are matched on menu text, so the case labels must stay identical to the strings
     * passed to setMenu. Archiving sends the project id, the company's creator, the current user,
     * the fixed code "2", an empty replacement id and the org id.
     */
    private View.OnLongClickListener getCompanyLongClick(BaseViewHolder helper, BookBean company) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MenuWindow window = new MenuWindow(activity, v);
                window.setMenu("移除(归档)");
                if (!TextUtils.equals(company.getCreatePerson(), LocalDataPackage.getInstance().getUserId()))//判断是否是公司负责人
                    window.setMenu("设置备注");
                window.setOnClickListener(new MenuWindow.OnClickListener() {
                    @Override
                    public void onClick(String menu, int position) {
                        switch (menu) {
                            case "设置备注":
                                //备注 0 部门备注 1公司备注
                                AddTitleDialog addTitleDialog = new AddTitleDialog(activity, TextUtils.isEmpty(company.getOnameInProject()) ? company.getShortName() : company.getOnameInProject(), 1);
                                addTitleDialog.setOnInputListener(new AddTitleDialog.OnInputListener() {
                                    @Override
                                    public void onInputTitleOk(String titleName) {
                                        BooksPresenter.addOrgRemark(titleName, company.getOrgId());
                                    }
                                });
                                // The dialog is pre-filled with the company's in-project name, or
                                // its short name when that is empty.
                                addTitleDialog.show();
                                break;
                            case "移除(归档)":
                                BooksPresenter.operationQuite(LocalDataPackage.getInstance().getProjectId(), company.getCreatePerson(), LocalDataPackage.getInstance().getUserId(), "2", "", company.getOrgId());
                                break;
                        }

                    }
                });
                window.show();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        };
    }

    /**
     * The same remark flow as getCompanyLongClick without the archive item, used when the current
     * user is neither project leader nor company creator.
     */
    private View.OnLongClickListener addRemarkLongClick(BaseViewHolder helper, BookBean company) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MenuWindow window = new MenuWindow(activity, v);
                window.setMenu("设置备注");
                window.setOnClickListener(new MenuWindow.OnClickListener() {
                    @Override
                    public void onClick(String menu, int position) {
                        switch (menu) {
                            case "设置备注":
                                //备注 0 部门备注 1公司备注
                                AddTitleDialog addTitleDialog = new AddTitleDialog(activity, TextUtils.isEmpty(company.getOnameInProject()) ? company.getShortName() : company.getOnameInProject(), 1);
                                addTitleDialog.setOnInputListener(new AddTitleDialog.OnInputListener() {
                                    @Override
                                    public void onInputTitleOk(String titleName) {
                                        BooksPresenter.addOrgRemark(titleName, company.getOrgId());
                                    }
                                });
                                addTitleDialog.show();
                                break;
                        }

                    }
                });
                window.show();
                return true;
            }
        };
    }

    /**
     * The name gets 30 characters minus the type name plus 2, minus the people count plus 3. The
     * people count is subtracted as its digit count. With a 4-character type name
     * and 5 people: 30 - 6 = 24, then 24 - 4 = 20, so a longer name is cut to 20 characters plus
     * "..". When the budget is 0 or below, the name is kept whole. The type name in parentheses is
     * always appended.
     */
    private String initializeOrgDescribe(BookBean company) {
        //同事内容最多30个字
        int count = 30;
        count = count - company.getTypeName().length() - 2;
        count = count - String.valueOf(company.getTotalPeople()).length() - 3;
        String string;
        // The in-project name wins over the short name, and the budget above applies to whichever
        // is chosen. getTypeName and the chosen name are both dereferenced, so neither may be
        // null.
        if (!TextUtils.isEmpty(company.getOnameInProject())) {
            string = company.getOnameInProject();
        } else {
            string = company.getShortName();
        }

        if (string.length() > count)
            if (count > 0) {
                string = string.substring(0, count) + "..";
            }
        string += "(" + company.getTypeName() + ")";
        return string;
    }

    //公司董秘,负责人
    private void setCompanyLeaderData(BaseViewHolder helper, BookMemberBean member) {
        // Company leaders always show the manager badge and always get the remark-only long press;
        // their status is not consulted.
        ImageLoader.loadBookAvatar(mContext, member.getMainPic(), (ImageView) helper.getView(R.id.contactOrgAvatar));
        helper.setText(R.id.contactOrgName, TextUtils.isEmpty(member.getUnameInProject()) ? member.getUserName() : member.getUnameInProject());
        helper.setImageResource(R.id.contactDes, R.mipmap.maillist_item_manager);
        viewSelectStateChange(selectMap, member.getUserId(), helper.getView(R.id.bookSelect), unSelectResId);
        addOnClickListener(helper);

        View.OnLongClickListener listener = onlyRemarkLongClick(helper, member);
        helper.getView(R.id.memberRoot).setOnLongClickListener(listener);
        helper.getView(R.id.contactOrgAvatar).setOnLongClickListener(listener);
        helper.getView(R.id.contactOrgName).setOnLongClickListener(listener);


    }

    // 公司的成员
    private void setCompanyMember(BaseViewHolder helper, BookMemberBean member) {
        ImageView contactOrgAvatar = helper.getView(R.id.contactOrgAvatar);
        // Status picks the look: "1" masks the avatar and grays the name, "2" also shows the
        // delete mark, and "0" or any other value is drawn normally. Every branch sets the avatar,
        // both overlays and the text colour, so a recycled row never keeps an earlier member's
        // look.
        switch (member.getStatus()) {
            case "0":
                ImageLoader.loadBookAvatar(mContext, member.getMainPic(), contactOrgAvatar);
                helper.setVisible(R.id.item_delete, false);
                helper.setVisible(R.id.view_head_mask, false);
                helper.setTextColor(R.id.contactOrgName, mContext.getResources().getColor(R.color.light_black));
                break;
            case "1":
                ImageLoader.loadBookAvatar(mContext, member.getMainPic(), contactOrgAvatar);
                helper.setVisible(R.id.item_delete, false);
                helper.setVisible(R.id.view_head_mask, true);
                helper.setTextColor(R.id.contactOrgName, mContext.getResources().getColor(R.color.textcolo_grayl_ight));
                break;
            case "2":
                ImageLoader.loadBookAvatar(mContext, member.getMainPic(), contactOrgAvatar);
                helper.setVisible(R.id.item_delete, true);
                helper.setVisible(R.id.view_head_mask, true);
                helper.setTextColor(R.id.contactOrgName, mContext.getResources().getColor(R.color.textcolo_grayl_ight));
                break;
            default:
                ImageLoader.loadBookAvatar(mContext, member.getMainPic(), contactOrgAvatar);
                helper.setVisible(R.id.item_delete, false);
                helper.setVisible(R.id.view_head_mask, false);
                helper.setTextColor(R.id.contactOrgName, mContext.getResources().getColor(R.color.light_black));
                break;
        }

        helper.setText(R.id.contactOrgName, TextUtils.isEmpty(member.getUnameInProject()) ? member.getUserName() : member.getUnameInProject());
        helper.setImageResource(R.id.contactDes, 0);
        if (!TextUtils.equals(member.getStatus(), "1") && !TextUtils.equals(member.getStatus(), "2")) {//灰色和离职禁止用户的选中状态设置为false
            viewSelectStateChange(selectMap, member.getUserId(), helper.getView(R.id.bookSelect), unSelectResId);
        }
        // addOnClickListener calls switchMenuHide, which shows the checkbox in select mode. The
        // status switch below must run after it so that statuses "1" and "2" can hide the checkbox
        // again.
        addOnClickListener(helper);
        switch (member.getStatus()) {
            case "0"://正常情况，可以选中
                if (selectMode) {
                    helper.setVisible(R.id.bookSelect, true);
                }
                break;
            case "1"://灰色状态，不可以选中
                if (selectMode) {
                    helper.setVisible(R.id.bookSelect, false);
                }
                break;
            case "2"://离职状态，不可以选中
                if (selectMode) {
                    helper.setVisible(R.id.bookSelect, false);
                }
                break;
            default: //默认可以选中
                if (selectMode) {
                    helper.setVisible(R.id.bookSelect, true);
                }
                break;
        }


        // A member gets the archive and transfer menu only when the current user is among the
        // leaders of that member's company; otherwise the remark menu only.
        if (isLongClickItem(helper, member)) {
            //设置备注和更换部门的设置来鉴别长按类型，true更换部门false设置备注

            View.OnLongClickListener listener = initializeLongClickListener(helper, member, null);
            helper.getView(R.id.memberRoot).setOnLongClickListener(listener);
            helper.getView(R.id.contactOrgAvatar).setOnLongClickListener(listener);
            helper.getView(R.id.contactOrgName).setOnLongClickListener(listener);

        } else {
            //只有设置备注的长按类型
            View.OnLongClickListener listener = onlyRemarkLongClick(helper, member);
            helper.getView(R.id.memberRoot).setOnLongClickListener(listener);
            helper.getView(R.id.contactOrgAvatar).setOnLongClickListener(listener);
            helper.getView(R.id.contactOrgName).setOnLongClickListener(listener);
        }

    }

    /**
     * Walks upward from the row's layout position to index 1. For each company row whose id equals
     * the member's org id, it parses that company's leader list and returns true as soon as the
     * current user's id is found. The layout position is used as an index into getData, so the two
     * must line up; that holds while the adapter has no header views. The leader JSON is parsed
     * again on every bind of a member row.
     */
    private boolean isLongClickItem(BaseViewHolder helper, BookMemberBean member) {
        int position = helper.getLayoutPosition();
        ContactsBean contactsBean;
        for (int i = position; i > 0; i--) {
            contactsBean = getData().get(i);
            if (contactsBean.getItemType() == ContactsBean.COMPANY && member.getOrgId().equals(contactsBean.getCompany().getId())) {
                List<BookMemberBean> memberBeans = JSON.parseArray(contactsBean.getCompany().getOrgLeader(), BookMemberBean.class);
                for (int j = 0; j < memberBeans.size(); j++) {
                    if (memberBeans.get(j).getUserId().equals(LocalDataPackage.getInstance().getUserId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Full member menu, shown to company leaders for members of their company. As elsewhere,
     * choices are matched by text, so the case labels must equal the setMenu strings.
     */
    private void showWindow(View view, BookBean bookBean, BookMemberBean member, BookDepartmentBean department) {
        MenuWindow window = new MenuWindow(activity, view);
        window.setMenu("移除(归档)");
        window.setMenu("调整到其他部门");
        window.setMenu("设置备注");
        window.setOnClickListener(new MenuWindow.OnClickListener() {
            @Override
            public void onClick(String menu, int position) {
                switch (menu) {
                    case "设置备注":
                        if (TextUtils.equals(member.getUserId(), LocalDataPackage.getInstance().getUserId())) {
                            ToastUitl.showShort("不可以给自己添加备注");
                            return;
                        }
                        AddTitleDialog addTitleDialog = new AddTitleDialog(activity, TextUtils.isEmpty(member.getUnameInProject()) ? member.getUserName() : member.getUnameInProject(), 1);
                        addTitleDialog.setOnInputListener(new AddTitleDialog.OnInputListener() {
                            @Override
                            public void onInputTitleOk(String titleName) {
                                BooksPresenter.setUserRemark(titleName, member.getUserId());
                            }
                        });
                        addTitleDialog.show();
                        break;
                    // A level 3 member of a department that lists more than one person must hand
                    // over first: the dialog picks a replacement, whose id goes to operationQuite.
                    // Company members arrive with department null and are archived at once with an
                    // empty replacement id.
                    case "移除(归档)":
                        //移除（归档）如果是部门主管
                        if (member.getLevel() == 3 && department != null && department.getDepartmentPeople() != null && department.getDepartmentPeople().size() > 1) {
                            ChooseNextPersonDialog chooseNextPersonDialog = new ChooseNextPersonDialog(mContext);
                            chooseNextPersonDialog.setData(department, member);
                            chooseNextPersonDialog.setOnChoosePersonCallBack(new ChooseNextPersonDialog.OnChoosePersonCallBack() {
                                @Override
                                public void onChoosed(String replacedId) {
                                    BooksPresenter.operationQuite(LocalDataPackage.getInstance().getProjectId(), member.getUserId(), LocalDataPackage.getInstance().getUserId(), "2", replacedId, member.getOrgId());
                                }
                            });
                            chooseNextPersonDialog.show();
                        } else {
                            BooksPresenter.operationQuite(LocalDataPackage.getInstance().getProjectId(), member.getUserId(), LocalDataPackage.getInstance().getUserId(), "2", "", member.getOrgId());
                        }
                        break;
                    case "调整到其他部门":
                        // bookBean is the company that initializeLongClickListener found above the
                        // row; the transfer dialog gets it together with the member.
                        transferOtherDepartment(bookBean, member);
                        break;
                }
            }
        });
        window.show();
    }

    /**
     * Remark-only menu for company leaders and for members outside the current user's companies.
     * Like showWindow, it refuses a remark on oneself.
     */
    private void onlyShowRemark(View view, BookMemberBean member) {
        MenuWindow window = new MenuWindow(activity, view);
        window.setMenu("设置备注");
        window.setOnClickListener(new MenuWindow.OnClickListener() {
            @Override
            public void onClick(String menu, int position) {
                switch (menu) {
                    case "设置备注":
                        if (TextUtils.equals(member.getUserId(), LocalDataPackage.getInstance().getUserId())) {
                            ToastUitl.showShort("不可以给自己添加备注");
                            return;
                        }
                        AddTitleDialog addTitleDialog = new AddTitleDialog(activity, TextUtils.isEmpty(member.getUnameInProject()) ? member.getUserName() : member.getUnameInProject(), 1);
                        addTitleDialog.setOnInputListener(new AddTitleDialog.OnInputListener() {
                            @Override
                            public void onInputTitleOk(String titleName) {
                                BooksPresenter.setUserRemark(titleName, member.getUserId());
                            }
                        });
                        addTitleDialog.show();
                        break;
                }
            }
        });
        window.show();
    }

    private void transferOtherDepartment(BookBean bookBean, BookMemberBean member) {
        TransferDepartmentDialog departmentDialog = new TransferDepartmentDialog(mContext);
        departmentDialog.setData(bookBean, member);
        departmentDialog.show();
    }


    /**
     * Registers every tappable child view of the company person layout so taps reach
     * onItemChildClick. It then switches between the row menu and the checkbox according to select
     * mode.
     */
    private void addOnClickListener(BaseViewHolder helper) {
        helper.addOnClickListener(R.id.contactOrgAvatar);
        helper.addOnClickListener(R.id.contactOrgName);
        helper.addOnClickListener(R.id.contactDes);
        helper.addOnClickListener(R.id.contactOrgLog);
        helper.addOnClickListener(R.id.contactOrgPhone);
        helper.addOnClickListener(R.id.contactOrgChat);
        helper.addOnClickListener(R.id.bookSelect);
        switchMenuHide(helper.getView(R.id.bookOrgMenu), helper.getView(R.id.bookSelect));
    }


    //部门
    private void setDepartment(BaseViewHolder helper, BookDepartmentBean department) {
        // Departments are numbered from 1 within their company by openCompany, so the second
        // department shows B2.
        helper.setText(R.id.bookPurNumber, "B" + (department.getNumber()));
        // The head count comes from parsing purList on each bind, not from a stored total.
        JSONArray array = JSON.parseArray(department.getPurList());
        String s = "(" + array.size() + "人)";
        helper.setText(R.id.bookPurTitle, department.getDepartmentName());
        helper.setText(R.id.bookTotalSize, array.size() + "人");

        // When expanded, bookLine is shown with setTop(true). The member rows below call setBottom
        // with their own flag, which processDepartmentalData sets only on the last member.
        if (department.isShowMember()) {
            helper.setImageResource(R.id.bookPurIv, R.drawable.blue_down);
            ImaginaryView view = helper.getView(R.id.bookLine);
            view.setTop(true);
            view.setVisibility(View.VISIBLE);
        } else {
            helper.setImageResource(R.id.bookPurIv, R.drawable.blue_right);
            ImaginaryView view = helper.getView(R.id.bookLine);
            view.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.bookSelect);
        helper.addOnClickListener(R.id.bookEditDepartment);
        viewSelectStateChange(whatMap, department.getId(), helper.getView(R.id.bookSelect), unSelectUpResId);


        switchMenuHide(helper.getView(R.id.bookEditDepartment), helper.getView(R.id.bookSelect));

        // As with companies, a department cannot be ticked in radio mode.
        if (radioMode) {
            helper.getView(R.id.bookSelect).setVisibility(View.GONE);
        }


    }

    //部门人员
    private void setDepartmentMember(BaseViewHolder helper, BookMemberBean member, BookDepartmentBean department) {
        ImageView bookMemberAvatar = helper.getView(R.id.bookMemberAvatar);
        // Same status rules as company members, except that statuses "1" and "2" also load the
        // gray avatar under the mask.
        switch (member.getStatus()) {
            case "0":
                ImageLoader.loadBookAvatar(mContext, member.getMainPic(), bookMemberAvatar);
                helper.setVisible(R.id.item_delete, false);
                helper.setVisible(R.id.view_head_mask, false);
                helper.setTextColor(R.id.bookMemberName, mContext.getResources().getColor(R.color.light_black));
                break;
            case "1":
                ImageLoader.loadGrayBookAvatar(mContext, member.getMainPic(), bookMemberAvatar);
                helper.setVisible(R.id.item_delete, false);
                helper.setVisible(R.id.view_head_mask, true);
                helper.setTextColor(R.id.bookMemberName, mContext.getResources().getColor(R.color.textcolo_grayl_ight));
                break;
            case "2":
                ImageLoader.loadGrayBookAvatar(mContext, member.getMainPic(), bookMemberAvatar);
                helper.setVisible(R.id.item_delete, true);
                helper.setVisible(R.id.view_head_mask, true);
                helper.setTextColor(R.id.bookMemberName, mContext.getResources().getColor(R.color.textcolo_grayl_ight));
                break;
            default:
                ImageLoader.loadBookAvatar(mContext, member.getMainPic(), bookMemberAvatar);
                helper.setVisible(R.id.item_delete, false);
                helper.setVisible(R.id.view_head_mask, false);
                helper.setTextColor(R.id.bookMemberName, mContext.getResources().getColor(R.color.light_black));
                break;
        }

        helper.setText(R.id.bookMemberName, TextUtils.isEmpty(member.getUnameInProject()) ? member.getUserName() : member.getUnameInProject());
        // Level 3 members get the leader badge. This is the same level that
        // processDepartmentalData sorts to the top and that showWindow asks to name a successor.
        if (member.getLevel() == 3) {
            helper.setImageResource(R.id.bookDes, R.mipmap.maillist_item_leader);
        } else {
            helper.setImageResource(R.id.bookDes, 0);
        }
        ImaginaryView view = helper.getView(R.id.bookLine);
        view.setBottom(member.isBottom());
        helper.addOnClickListener(R.id.bookMemberAvatar);
        helper.addOnClickListener(R.id.bookMemberName);
        helper.addOnClickListener(R.id.bookDes);
        helper.addOnClickListener(R.id.bookMemberLog);
        helper.addOnClickListener(R.id.bookMemberPhone);
        helper.addOnClickListener(R.id.bookMemberChat);
        helper.addOnClickListener(R.id.bookSelect);

        if (!TextUtils.equals(member.getStatus(), "1") && !TextUtils.equals(member.getStatus(), "2")) {//灰色和离职禁止用户的选中状态设置为false
            viewSelectStateChange(selectMap, member.getUserId(), helper.getView(R.id.bookSelect), unSelectResId);
        }
        // Runs before the status switch, so statuses "1" and "2" can hide the checkbox it has just
        // shown.
        switchMenuHide(helper.getView(R.id.bookMemberMenu), helper.getView(R.id.bookSelect));

        switch (member.getStatus()) {
            case "0"://正常情况，可以选中
                if (selectMode) {
                    helper.setVisible(R.id.bookSelect, true);
                }
                break;
            case "1"://灰色状态，不可以选中
                if (selectMode) {
                    helper.setVisible(R.id.bookSelect, false);
                }
                break;
            case "2"://离职状态，不可以选中
                if (selectMode) {
                    helper.setVisible(R.id.bookSelect, false);
                }
                break;
            default: //默认可以选中
                if (selectMode) {
                    helper.setVisible(R.id.bookSelect, true);
                }
                break;
        }

        // The same permission test as for company members; here the department is passed on, so
        // archiving a level 3 member can offer a successor.
        if (isLongClickItem(helper, member)) {

            LogUtils.e("部门成员这个true");
            View.OnLongClickListener listener = initializeLongClickListener(helper, member, department);
            helper.getView(R.id.memberRoot).setOnLongClickListener(listener);
            helper.getView(R.id.bookMemberAvatar).setOnLongClickListener(listener);
            helper.getView(R.id.bookDes).setOnLongClickListener(listener);
            helper.getView(R.id.bookMemberLog).setOnLongClickListener(listener);

        } else {
            LogUtils.e("部门成员这个flase");
            View.OnLongClickListener listener = onlyRemarkLongClick(helper, member);
            helper.getView(R.id.memberRoot).setOnLongClickListener(listener);
            helper.getView(R.id.bookMemberAvatar).setOnLongClickListener(listener);
            helper.getView(R.id.bookDes).setOnLongClickListener(listener);
            helper.getView(R.id.bookMemberLog).setOnLongClickListener(listener);
        }
    }

    /**
     * The owning company is looked up on each long press, because rows move as sections open and
     * close. The upward scan does not stop at the first match: it keeps the last matching company
     * row it meets, which is the one with the lowest index. With no match, no menu opens.
     * Returning false leaves the long press unconsumed.
     */
    private View.OnLongClickListener initializeLongClickListener(BaseViewHolder helper, BookMemberBean member, BookDepartmentBean department) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ContactsBean contactsBean;
                BookBean bookBean = null;
                int position = helper.getLayoutPosition();
                for (int i = position; i > 0; i--) {
                    contactsBean = getData().get(i);
                    if (contactsBean.getItemType() == ContactsBean.COMPANY && member.getOrgId().equals(contactsBean.getCompany().getId())) {
                        bookBean = contactsBean.getCompany();
                    }
                }
                if (bookBean != null)
                    showWindow(helper.getView(R.id.memberRoot), bookBean, member, department);
                return false;
            }
        };
    }

    /**
     * Also returns false. The menu is anchored to memberRoot whichever of the row's views was
     * pressed.
     */
    private View.OnLongClickListener onlyRemarkLongClick(BaseViewHolder helper, BookMemberBean member) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onlyShowRemark(helper.getView(R.id.memberRoot), member);
                return false;
            }
        };
    }

    /**
     * Rebuilds the whole list from the payload: creator rows first, then each company row followed
     * at once by its opened contents, so every company section is filled out after loading. The
     * payload needs a data object with projectLeader and orgList arrays. saveAllMember parses the
     * same arrays a second time to fill allMemberList.
     */
    public void set(String str) {
        initData();

        //解析Json，项目负责人，公司，的代表人，部门，部门的成员。每一个用户都要保存到集合中，方便后期查找选中用户。
        JSONObject jsonObject = JSON.parseObject(str).getJSONObject("data");
        //将所有的用户数据提取到一个集合中。
        allMemberList = saveAllMember(jsonObject);
        List<BookMemberBean> projectLeaderList = JSON.parseArray(jsonObject.getString("projectLeader"), BookMemberBean.class);
        for (BookMemberBean bookMemberBean : projectLeaderList) {
            ContactsBean creator = new ContactsBean(ContactsBean.CREATOR);
            creator.setProjectLeader(bookMemberBean);
            addData(creator);
            // Overwritten on each leader, so with several project leaders the last one is kept.
            createMemberBean = bookMemberBean;
        }

        List<BookBean> orgList = JSON.parseArray(jsonObject.getString("orgList"), BookBean.class);
        for (int i = 0; i < orgList.size(); i++) {
            BookBean bookBean = orgList.get(i);
            bookBean.setNumber(i + 1);
            ContactsBean orgData = new ContactsBean(ContactsBean.COMPANY);
            orgData.setCompany(bookBean);
            addData(orgData);
            // Must run right after addData(orgData), because processCompanyInternalData takes the
            // last row as the company's position.
            processCompanyInternalData(bookBean);
        }
    }

    /**
     * Flattens every person list in the payload: project leaders, then for each company its
     * leaders, its members and each department's members. A person listed in several places
     * appears several times, and getSelectUserList takes the first usable match.
     */
    private List<BookMemberBean> saveAllMember(JSONObject jsonObject) {
        ArrayList<BookMemberBean> allList = new ArrayList<>();
        List<BookMemberBean> projectLeaderList = JSON.parseArray(jsonObject.getString("projectLeader"), BookMemberBean.class);
        allList.addAll(projectLeaderList);
        List<BookBean> orgList = JSON.parseArray(jsonObject.getString("orgList"), BookBean.class);
        for (int i = 0; i < orgList.size(); i++) {
            List<BookMemberBean> orgLeader = JSON.parseArray(orgList.get(i).getOrgLeader(), BookMemberBean.class);
            allList.addAll(orgLeader);
            List<BookMemberBean> orgMember = JSON.parseArray(orgList.get(i).getOrgMember(), BookMemberBean.class);
            allList.addAll(orgMember);
            List<BookDepartmentBean> departmentList = JSON.parseArray(orgList.get(i).getDepartmentList(), BookDepartmentBean.class);
            for (int j = 0; j < departmentList.size(); j++) {
                BookDepartmentBean bookDepartmentBean = departmentList.get(j);
                List<BookMemberBean> purList = JSON.parseArray(bookDepartmentBean.getPurList(), BookMemberBean.class);
                allList.addAll(purList);
            }
        }
        return allList;
    }


    //公司内数据的处理，====》默认都是==》展开状态。
    private void processCompanyInternalData(BookBean bookBean) {
        // The company row was just appended, so it is the last index and its contents go right
        // after it.
        int position = getData().size() - 1;
        openCompany(bookBean, position);
    }

    //有公司，公司代表人，公司成员，部门，部门成员。
    //只处理展开状态，展开所有的显示，折叠只要删除即可。不需要处理
    private void openCompany(BookBean bookBean, int position) {
        // Builds the rows for one company and inserts them as one block below position: leader
        // rows, up to two member rows, a more row holding the rest, and one row per department
        // without its members. totalSize counts leaders, all members and every department member,
        // once per listing. For example, 1 leader, 5 members and departments of 3 and 4 give 13,
        // while only 6 rows are inserted: 1 leader, 2 members, the more row and 2 departments.
        int totalSize = 0;

        List<ContactsBean> beanList = new ArrayList<>();
        //公司的所有者。
        List<BookMemberBean> orgLeaderList = JSON.parseArray(bookBean.getOrgLeader(), BookMemberBean.class);
        totalSize += orgLeaderList.size();

        for (BookMemberBean bookMemberBean : orgLeaderList) {
            ContactsBean orgLeader = new ContactsBean(ContactsBean.COMPANY_LEADER);
            orgLeader.setMember(bookMemberBean);
            beanList.add(orgLeader);
        }
        //公司的成员，因为成员过多，所以默认显示两个。
        List<BookMemberBean> orgMemberList = JSON.parseArray(bookBean.getOrgMember(), BookMemberBean.class);
        totalSize += orgMemberList.size();
        for (int i = 0; i < Math.min(2, orgMemberList.size()); i++) {
            BookMemberBean bookMemberBean = orgMemberList.get(i);
            ContactsBean orgMember = new ContactsBean(ContactsBean.COMPANY_MEMBER);
            orgMember.setMember(bookMemberBean);
            beanList.add(orgMember);
        }

        // With 5 members, members 1 and 2 already have rows, and the other 3 go into the more row.
        // The list is trimmed in place, so only the hidden members reach memberMore.
        if (orgMemberList.size() > 2) {
            //由于上面展示了2个，所以全部成员剩下的要除去这两个
            orgMemberList.remove(0);
            orgMemberList.remove(0);
            MemberMoreMenu memberMoreMenu = new MemberMoreMenu();
            memberMoreMenu.setData(orgMemberList);
            ContactsBean moreMenu = new ContactsBean(ContactsBean.MORE);
            moreMenu.setMoreMenu(memberMoreMenu);
            beanList.add(moreMenu);
        }


        //部门数据处理
        List<BookDepartmentBean> bookDepartmentBeanList = JSON.parseArray(bookBean.getDepartmentList(), BookDepartmentBean.class);
        for (int i = 0; i < bookDepartmentBeanList.size(); i++) {
            BookDepartmentBean bookDepartmentBean = bookDepartmentBeanList.get(i);
            List<BookMemberBean> bookMemberBeanList = JSON.parseArray(bookDepartmentBean.getPurList(), BookMemberBean.class);

            totalSize += bookMemberBeanList.size();
            bookDepartmentBean.setNumber(i + 1);
            ContactsBean department = new ContactsBean(ContactsBean.DEPARTMENT);
            department.setDepartment(bookDepartmentBean);
            // The department row also carries its company; onItemChildClick reads it to find the
            // leader allowed to edit or delete the department.
            department.setCompany(bookBean);
            beanList.add(department);

        }
        // Stored on the company before the block is inserted; companyOpenCloseSwitch refreshes the
        // company row afterwards so the new count shows.
        bookBean.setTotalPeople(totalSize);
        // One insert for the whole block keeps the rows in order directly after the company row.
        addData(position + 1, beanList);
    }

    /**
     * Inserts the department's members directly below its row, level 3 members first.
     * Collections.sort is stable, so members of equal rank keep their payload order: levels 2, 3,
     * 1, 3 become 3, 3, 2, 1. Only the last inserted member is flagged bottom for the connector
     * line.
     */
    private void processDepartmentalData(BookDepartmentBean bookDepartmentBean, int position) {
        List<BookMemberBean> bookMemberBeanList = JSON.parseArray(bookDepartmentBean.getPurList(), BookMemberBean.class);
        Comparator<BookMemberBean> comparator = new Comparator<BookMemberBean>() {
            @Override
            public int compare(BookMemberBean bookMemberBean, BookMemberBean t1) {
                boolean first = bookMemberBean.getLevel() == 3;
                boolean second = t1.getLevel() == 3;
                if (first == second)
                    return 0;
                return first ? -1 : 1;
            }
        };

        Collections.sort(bookMemberBeanList, comparator);

        for (int i = 0; i < bookMemberBeanList.size(); i++) {
            BookMemberBean bookMemberBean = bookMemberBeanList.get(i);
            if (i == bookMemberBeanList.size() - 1)
                bookMemberBean.setBottom(true);
            ContactsBean itemBookBean = new ContactsBean(ContactsBean.MEMBER);
            itemBookBean.setDepartment(bookDepartmentBean);
            itemBookBean.setMember(bookMemberBean);
            // Each member goes to position+1+i, so the members appear in sorted order under the
            // department row.
            addData(position + 1 + i, itemBookBean);

        }
    }


    /**
     * Removes as many rows below the department as its purList holds, always at position+1 because
     * the following rows shift up. It relies on those rows being exactly the members that
     * processDepartmentalData inserted.
     */
    private void removeDepartmentalData(BookDepartmentBean bookDepartmentBean, int position) {
        List<BookMemberBean> bookMemberBeanList = JSON.parseArray(bookDepartmentBean.getPurList(), BookMemberBean.class);

        for (int i = 0; i < bookMemberBeanList.size(); i++) {
            remove(position + 1);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ContactsBean contactsBean = getItem(position);
        if (contactsBean != null)
            switch (contactsBean.getItemType()) {
                case ContactsBean.CREATOR:
                    Log.d(TAG, "onItemClick: 点击了创建人：" + contactsBean.getProjectLeader().getUserName());
                    break;
                case ContactsBean.COMPANY:
                    Log.d(TAG, "onItemClick: 点击了公司：" + contactsBean.getCompany().getShortName());
                    // Only company, department and more rows react to a row tap; the other row
                    // types only log it.
                    companyOpenCloseSwitch(contactsBean, position);
                    break;
                case ContactsBean.COMPANY_LEADER:
                    Log.d(TAG, "onItemClick: 点击了公司代表人：" + contactsBean.getMember().getUserName());
                    break;
                case ContactsBean.COMPANY_MEMBER:
                    Log.d(TAG, "onItemClick: 点击了公司成员：" + contactsBean.getMember().getUserName());
                    break;
                case ContactsBean.DEPARTMENT:
                    Log.d(TAG, "onItemClick: 点击了部门： " + contactsBean.getDepartment().getDepartmentName());
                    departmentOpenCloseSwitch(contactsBean, position);
                    break;
                case ContactsBean.MEMBER:
                    Log.d(TAG, "onItemClick: 点击了部门成员：" + contactsBean.getMember().getUserName());
                    break;
                case ContactsBean.MORE:
                    memberMore(view, position);
                    break;
            }


    }

    /**
     * Expands or collapses the extra company members held by a "more" row (type 7). Expanding
     * inserts the hidden members at the row's own position, which pushes the "more" row below
     * them. With the row at 10 and 3 hidden members, they land at 10, 11 and 12 and the row moves
     * to 13. The unfold and pack views are switched directly on the clicked view, and convert sets
     * them again from the menu state on the next bind.
     */
    private void memberMore(View view, int position) {
        View unfold = view.findViewById(R.id.unfold);
        View pack = view.findViewById(R.id.pack);
        ContactsBean contactsBean = getItem(position);
        MemberMoreMenu memberMoreMenu = contactsBean.getMenu();
        if (!memberMoreMenu.getState()) {
            for (int i = 0; i < memberMoreMenu.getData().size(); i++) {
                ContactsBean orgMember = new ContactsBean(ContactsBean.COMPANY_MEMBER);
                orgMember.setMember(memberMoreMenu.getData().get(i));
                addData(position + i, orgMember);
            }
            unfold.setVisibility(View.GONE);
            pack.setVisibility(View.VISIBLE);
        } else {
            // Collapsing removes the rows just above the more row, counting down. With the row at
            // 13 and 3 hidden members, it removes 12, then 11, then 10, leaving the row back at
            // 10. This relies on those rows still being the ones inserted on expand.
            for (int i = 0; i < memberMoreMenu.getData().size(); i++) {
                remove(position - 1 - i);
            }
            unfold.setVisibility(View.VISIBLE);
            pack.setVisibility(View.GONE);
        }
        // The state flips after the rows change, so the next convert draws the matching unfold or
        // pack view.
        memberMoreMenu.setState(!memberMoreMenu.getState());
    }

    /**
     * Handles a child-view tap in three passes on the same row: person actions, the company's look
     * button, then the tick and edit buttons of companies and departments. In the person pass, a
     * missing OnBookClickListener returns from the method at once, so the later passes do not run
     * for that tap.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ContactsBean contactsBean = getItem(position);
        if (contactsBean != null) {
            if (contactsBean.getMember() != null) {
                BookMemberBean bookMemberBean = contactsBean.getMember();
                switch (view.getId()) {
                    case R.id.bookHeadAvatar:
                    case R.id.bookHeadName:
                    case R.id.bookHeadTag:
                    case R.id.bookMemberAvatar:
                    case R.id.bookMemberName:
                    case R.id.bookDes:
                    case R.id.contactOrgAvatar:
                    case R.id.contactOrgName:
                    case R.id.contactDes:
                        if (onBookClickListener != null) {
                            onBookClickListener.onNickNameClick(bookMemberBean);
                            break;
                        }
                        return;
                    case R.id.bookHeadLog:
                    case R.id.bookMemberLog:
                    case R.id.contactOrgLog:
                        if (onBookClickListener != null) {
                            onBookClickListener.onLogClick(bookMemberBean);
                            break;
                        }
                        return;
                    case R.id.bookHeadPhone:
                    case R.id.bookMemberPhone:
                    case R.id.contactOrgPhone:

                        if (onBookClickListener != null) {
                            onBookClickListener.onPhoneClick(bookMemberBean);
                            break;
                        }
                        return;
                    case R.id.bookHeadChat:
                    case R.id.bookMemberChat:
                    case R.id.contactOrgChat:

                        if (onBookClickListener != null) {
                            onBookClickListener.onChatIconClick(bookMemberBean);
                            break;
                        }
                        return;
                    case R.id.bookSelect:
                        //勾选选项有三种类型第一种项目负责人，第二种公司负责人和公司成员，第三种部门负责人和部门成员。
                        onSelectClickCallback(position);
                        break;
                }


            }
            if (contactsBean.getCompany() != null) {
                if (view.getId() == R.id.bookLook&&onBookClickListener!=null) {
                    BookBean bookBean = contactsBean.getCompany();
                    // Sends the company id together with the project leader kept by set, not with
                    // any person from the tapped row.
                    onBookClickListener.onLookClick(bookBean.getId(), createMemberBean);
                }
            }
            //公司的项目选择有两个地方，一个是公司的选择框，一个是部门的选择框。部门的查看和编辑，一个是公司的查看，没有编辑。公司的部门编辑成员主管只有成员主管才有操作权限。
            if ((contactsBean.getItemType() == ContactsBean.COMPANY || contactsBean.getItemType() == ContactsBean.DEPARTMENT) && view.getId() == R.id.bookSelect) {
                onSelectClickCallback(position);

            }
            // Only the first entry in the company's leader list may edit or delete the department.
            // For anyone else, or when the company has no leaders, tapping the edit button toggles
            // the department open or closed instead. The company is the one openCompany stored on
            // the department row.
            if (view.getId() == R.id.bookEditDepartment) {
                List<BookMemberBean> orgLeaders = JSON.parseArray(contactsBean.getCompany().getOrgLeader(), BookMemberBean.class);
            if(orgLeaders!=null&&orgLeaders.size()>0) {
                BookMemberBean orgLeader = orgLeaders.get(0);
                if (TextUtils.equals(orgLeader.getUserId(), LocalDataPackage.getInstance().getUserId())) {
                    MenuWindow window = new MenuWindow(activity, view);
                    window.setMenu("编辑部门");
                    window.setMenu("删除部门");
                    window.setOnClickListener(new MenuWindow.OnClickListener() {
                        @Override
                        public void onClick(String menu, int position) {
                            switch (menu) {
                                // Editing passes code 2 with the new name and deleting passes code
                                // 1 with the current name; both pass the row and the permitted
                                // leader.
                                case "编辑部门":
                                    LogUtils.e(contactsBean);
                                    AddDepartmentDialog addDepartmentDialog = new AddDepartmentDialog(activity, contactsBean.getDepartment().getDepartmentName());
                                    addDepartmentDialog.setOnInputListener(new AddDepartmentDialog.OnInputListener() {
                                        @Override
                                        public void onInputTitleOk(String titleName) {
                                            BooksPresenter.editOrDeleteDepartment(2, titleName, contactsBean, orgLeader);
                                        }
                                    });
                                    addDepartmentDialog.show();
                                    break;
                                case "删除部门":
                                    BooksPresenter.editOrDeleteDepartment(1, contactsBean.getDepartment().getDepartmentName(), contactsBean, orgLeader);
                                    break;
                            }
                        }

                    });
                    window.show();
                } else {
                    departmentOpenCloseSwitch(contactsBean, position);
                    }

                } else {
                    departmentOpenCloseSwitch(contactsBean, position);
                }
            }

        }

    }

    //公司的开合
    private void companyOpenCloseSwitch(ContactsBean contactsBean, int position) {
        // Reads the flag before toggling it. When the members are shown, everything down to the
        // next company row is removed; otherwise openCompany rebuilds the block from the company's
        // JSON, so department and more rows start fresh. The company row is then refreshed to
        // redraw its arrow and count.
        BookBean bookBean = contactsBean.getCompany();
        if (bookBean.isShowMember())
            closeCompany(position);
        else
            openCompany(bookBean, position);
        bookBean.setShowMember(!bookBean.getShowMember());
        notifyItemChanged(position);
    }

    //关闭公司
    private void closeCompany(int position) {
        // With the company at 2 and the next company at 9, six removals at index 3 clear rows 3 to
        // 8. For the last company, everything to the end of the list goes.
        int deleteNumber = nextCompanyPosition(position);
        Log.d(TAG, "删除条数: " + deleteNumber);
        for (int i = 0; i < deleteNumber; i++) {
            remove(position + 1);
        }
    }

    //找到下一个公司
    private int nextCompanyPosition(int position) {
        // Counts the rows between position and the next company row, or the end of the list. At 2
        // with the next company at 9 it returns 6; as the last company in a 12-row list at 2 it
        // returns 9.
        int endPosition = -1;
        for (int i = position + 1; i < getData().size(); i++) {
            if (getData().get(i).getItemType() == ContactsBean.COMPANY) {
                endPosition = i;
                break;
            }
        }
        if (endPosition == -1) {
            endPosition = getData().size();
        }
        return endPosition - position - 1;

    }

    //找到下一个部门
    private int nextDepartmentIndex(int position) {
        // Unlike nextCompanyPosition, it keeps scanning past departments until the next company,
        // so the end is the last department row before that company. From a department at 5, with
        // departments at 8 and 12 and a company at 15, it returns 6, covering rows 6 to 11. When
        // no later department exists, the end is the list size even if a company follows.
        int endPosition = -1;
        for (int i = position + 1; i < getData().size(); i++) {
            if (getData().get(i).getItemType() == ContactsBean.DEPARTMENT) {
                endPosition = i;
            }
            if (getData().get(i).getItemType() == ContactsBean.COMPANY) {
                break;
            }

        }
        if (endPosition == -1) {
            endPosition = getData().size();
        }
        return endPosition - position - 1;

    }

    /**
     * The flag is flipped first, so the new value decides the action: true inserts the members,
     * false removes them.
     */
    private void departmentOpenCloseSwitch(ContactsBean contactsBean, int position) {
        BookDepartmentBean bookDepartmentBean = contactsBean.getDepartment();
        bookDepartmentBean.setShowMember(!bookDepartmentBean.isShowMember());
        if (bookDepartmentBean.isShowMember())
            processDepartmentalData(bookDepartmentBean, position);
        else
            removeDepartmentalData(bookDepartmentBean, position);

        notifyItemChanged(position);
    }

    /**
     * 用来处理点击回调，这里处理的是选择框中的相互作用
     * 这里处理的是 1,项目负责人。 2，公司负责人和公司成员。 3,部门负责人和部门成员
     */
    private void onSelectClickCallback(int position) {
        ContactsBean contactsBean = getData().get(position);
        switch (contactsBean.getItemType()) {
            case ContactsBean.CREATOR://项目负责人
            case ContactsBean.COMPANY_LEADER://公司负责人
            case ContactsBean.COMPANY_MEMBER://公司成员
            case ContactsBean.MEMBER://部门负责人和部门成员
                memberSelectStateChange(contactsBean, position);
                break;
            case ContactsBean.COMPANY:
                putCompanyAllSelect(contactsBean, position);
                break;
            case ContactsBean.DEPARTMENT:
                putDepartment(contactsBean, position);
                break;

        }

    }

    /**
     * Toggles the user id in selectMap first, then in radio mode clears the previous pick. Tapping
     * the current pick again removes it: cancelCurrentSelectUser only refreshes its rows, and
     * selectUser stays null. Tapping another person unticks the old pick and records the new one.
     * Finally, every other row for the same id is refreshed.
     */
    private void memberSelectStateChange(ContactsBean contactsBean, int position) {
        boolean selected = mapSaveDataChange(selectMap, contactsBean.getMember().getUserId());
        notifyItemChanged(position);
        if (radioMode) {
            cancelCurrentSelectUser();
            if (selected) {
                selectUser = contactsBean.getMember();
            }

        }
        repeatDataSynchronousRefresh(contactsBean.getMember().getUserId(), position);
    }

    //选择公司时，公司下的所有成员和部门一起选中或取消
    private void putCompanyAllSelect(ContactsBean contactsBean, int position) {
        // Flips the company's tick and writes the new state to every person and department under
        // it. Members hidden in the more row and members of collapsed departments are included,
        // because it reads the company's JSON rather than the rows. Rows down to the next company
        // are then refreshed, and the company row last.
        boolean select = mapSaveDataChange(whatMap, contactsBean.getCompany().getId());
        List<BookMemberBean> companyLead = JSON.parseArray(contactsBean.getCompany().getOrgLeader(), BookMemberBean.class);
        selectMapPutData(companyLead, select);
        List<BookMemberBean> companyMember = JSON.parseArray(contactsBean.getCompany().getOrgMember(), BookMemberBean.class);
        selectMapPutData(companyMember, select);

        //公司下面的部门要全部选中或不选中,部门的影响也全部更新
        List<BookDepartmentBean> departmentBeanList = JSON.parseArray(contactsBean.getCompany().getDepartmentList(), BookDepartmentBean.class);
        for (int i = 0; i < departmentBeanList.size(); i++) {
            BookDepartmentBean bookDepartmentBean = departmentBeanList.get(i);
            whatMap.put(bookDepartmentBean.getId(), select);
            List<BookMemberBean> departmentMember = JSON.parseArray(bookDepartmentBean.getPurList(), BookMemberBean.class);
            selectMapPutData(departmentMember, select);
        }
        //刷新这一级别，公司以下的所有级别
        int deleteNumber = nextCompanyPosition(position);
        for (int i = 0; i < deleteNumber; i++) {
            notifyItemChanged(position + i + 1);
        }
        //单独更新当前子项
        notifyItemChanged(position);
    }

    /**
     * On select, people with status "1" or "2" are skipped and only logged, so a group tick never
     * picks them. On deselect, every listed person is removed whatever the status. When the
     * project leader is in the list, row 0 is refreshed, since set places creator rows at the top.
     */
    private void selectMapPutData(List<BookMemberBean> list, boolean select) {
        for (int i = 0; i < list.size(); i++) {
            BookMemberBean bookMemberBean = list.get(i);
            if (select) {
                if (bookMemberBean.getStatus().equals("1") || bookMemberBean.getStatus().equals("2")) {
                    LogUtils.e(bookMemberBean.getUserName());
                } else {
                    selectMap.put(bookMemberBean.getUserId(), true);
                }
            } else {
                if (selectMap.containsKey(bookMemberBean.getUserId())) {
                    selectMap.remove(bookMemberBean.getUserId());
                }
            }

            if (createMemberBean != null) {
                if (bookMemberBean.getUserId().equals(createMemberBean.getUserId())) {
                    //如果是创建人，还要进行刷新
                    notifyItemChanged(0);
                }
            }
        }
    }

    //重复数据同步
    private void repeatDataSynchronousRefresh(String userId, int position) {
        //刷新刷个公司，因为存在一个人既是公司代表，又是部门成员的情况
        for (int i = 0; i < getData().size(); i++) {
            // Only person rows are compared; the tapped row was already refreshed by the caller
            // and is skipped.
            switch (getData().get(i).getItemType()) {
                case ContactsBean.CREATOR:
                case ContactsBean.COMPANY_LEADER:
                case ContactsBean.COMPANY_MEMBER:
                case ContactsBean.MEMBER:
                    if (position != i && getData().get(i).getMember().getUserId().equals(userId)) {
                        notifyItemChanged(i);
                    }
                    break;

            }
        }

    }

    //两级映射，将部门id设置，部门下的人员全部加入到map中
    private void putDepartment(ContactsBean contactsBean, int position) {
        // The same as putCompanyAllSelect one level down: the department's id is flipped in
        // whatMap and all its listed members follow, with the same status filter. Rows from just
        // below the department up to the last department before the next company are then
        // refreshed.
        boolean select = mapSaveDataChange(whatMap, contactsBean.getDepartment().getId());
        List<BookMemberBean> departmentMember = JSON.parseArray(contactsBean.getDepartment().getPurList(), BookMemberBean.class);
        selectMapPutData(departmentMember, select);

        int deleteNumber = nextDepartmentIndex(position);

        for (int i = 0; i < deleteNumber; i++) {
            notifyItemChanged(position + i + 1);
        }
        //单独更新当前子项
        notifyItemChanged(position);
    }


    //根据当前状态改变当前map中集合状态，并返回当前状态
    private boolean mapSaveDataChange(Map<String, Boolean> map, String key) {
        // Flips the stored state and keeps only true values. An absent key becomes true and is
        // stored; a key holding true is removed and false is returned.
        boolean select = false;
        if (map.containsKey(key)) {
            select = map.get(key);
        }
        if (!select) { //取反
            select = true;
        } else {
            select = false;
        }
        if (select) {
            map.put(key, true);
        } else if (map.containsKey(key)) {
            map.remove(key);
        }
        return select;
    }

    //如果单选取消之前的选项
    private void cancelCurrentSelectUser() {
        // Unticks the previous radio pick by id and refreshes every row showing that person, since
        // the same user can appear under several headings.
        if (selectUser != null) {
            for (int i = 0; i < getData().size(); i++) {
                ContactsBean itemType = getData().get(i);
                if (itemType.getMember() != null) {
                    BookMemberBean member = itemType.getMember();
                    if (member.getUserId().equals(selectUser.getUserId())) {
                        if (selectMap.containsKey(selectUser.getUserId())) {
                            selectMap.remove(selectUser.getUserId());
                        }
                        notifyItemChanged(i);
                    }
                }
            }
            selectUser = null;
        }
    }

    //单选的情况下获取对应用户
    public BookMemberBean getSelectUser() {
        // selectUser is only assigned in radio mode, so outside it this stays null.
        return selectUser;
    }


    /**
     * Builds the picked people from selectMap in tick order, with the project leader first if
     * ticked. Each id is matched by a linear scan of allMemberList and the first usable bean is
     * added, so the cost grows with ticks times people. The leader's id is skipped in the loop so
     * it appears only once, and ids with no match in allMemberList are dropped.
     */
    public List<BookMemberBean> getSelectUserList() {
        List<BookMemberBean> selectList = new ArrayList<>();
        if (createMemberBean != null && selectMap.containsKey(createMemberBean.getUserId()) && selectMap.get(createMemberBean.getUserId()))
            selectList.add(createMemberBean);
        for (String s : selectMap.keySet()) {
            Log.d(TAG, "getSelectUserList: 选中的UserId：" + s);
            //一个一个数据轮寻,可以寻找优化的地方,集合那么大，每次都轮训这浪费资源
            if (selectMap.get(s)) {
                for (int i = 0; i < allMemberList.size(); i++) {
                    BookMemberBean bookMemberBean = allMemberList.get(i);
                    if (bookMemberBean.getUserId().equals(s)) {
                        //创建人已在前面加入，这里去掉避免重复
                        if (createMemberBean == null || !s.equals(createMemberBean.getUserId())) {
                            Log.d(TAG, "getSelectUserList: 查找到的用户：" + bookMemberBean.getUserName() + " - " + bookMemberBean.getUserId());
                            selectList.add(bookMemberBean);
                            break;
                        }
                    }
                }
            }

        }
        return selectList;
    }

}

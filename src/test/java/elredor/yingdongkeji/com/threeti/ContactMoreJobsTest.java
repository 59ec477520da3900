/*
 * More Robolectric tests of contacts flows: a unit's page and deleting a department from the
 * address book, re-sending and deleting invite history rows, handing the representative role over
 * from my profile, and invitations that are pushed and then answered from their dialog.
 * addressBook and successors are shared starting points, and logIn goes through the real login
 * screen. It then waits for the push alias, so the pushed-invite tests only post once the invitee
 * can receive pushes. Results are checked in store mails and member records and in toasts.
 */
package elredor.yingdongkeji.com.threeti;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.igexin.sdk.PushManager;

import java.io.IOException;

import elredor.yingdongkeji.com.threeti.Activity.AlternativesActivity;
import elredor.yingdongkeji.com.threeti.Activity.CreateCompanyPage;
import elredor.yingdongkeji.com.threeti.Activity.AcceptApproverActivity;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.InviteMesageActivity;
import elredor.yingdongkeji.com.threeti.Activity.NewInviteJoinProjectActivity;
import elredor.yingdongkeji.com.threeti.project.NewPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * More of the project's contacts: a unit's page and deleting a department from the address
 * book, inviting again from the invite history, handing the role over from my profile, and an
 * invitation pushed to the invitee and answered from its dialog.
 */
public class ContactMoreJobsTest extends ContactTestBase {

    /**
     * Opens Home, switches to the address tab and waits until the department row 设计部 is listed.
     */
    private HomeActivity addressBook() {
        HomeActivity home = home();
        TestApp.click(home, R.id.tabAddressClick);
        RecyclerView list = home.findViewById(R.id.contactRv);
        assertTrue(TestApp.idleUntil(() -> texts(list).contains("设计部")));
        return home;
    }

    /** Logs in through the login screen, which registers the app for pushes, and opens Home. */
    private HomeActivity logIn(Store.User user) {
        SharedPrefUtil.putBoolean(TestApp.app(), "isfirst_login", false);
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.type(login, R.id.login_name, user.mobile);
        TestApp.type(login, R.id.login_pwd, "secret");
        TestApp.click(login, R.id.btn_next);
        assertTrue(TestApp.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
        HomeActivity home = TestApp.next(login, HomeActivity.class);
        // Login is complete only once the push alias equals the user's id, so pushes posted
        // afterward reach this user.
        assertTrue(TestApp.idleUntil(() -> user.id.equals(PushManager.getInstance().getAlias())));
        return home;
    }

    @Test
    public void theUnitsPageOpensFromTheAddressBook() {
        HomeActivity home = addressBook();
        RecyclerView list = home.findViewById(R.id.contactRv);
        // The unit's row is found by its member count text "2人".
        rowOf(list, "2人").findViewById(R.id.bookLook).performClick();
        CreateCompanyPage unit = TestApp.next(home, CreateCompanyPage.class);
        assertTrue(TestApp.idleUntil(() -> "甲单位".equals(TestApp.text(unit, R.id.gongsijiancheng_edit))));
        assertEquals(org.orgName, TestApp.text(unit, R.id.quancheng_edit));
        assertTrue(texts(unit.findViewById(R.id.rv_addepartment)).contains("设计部"));
    }

    @Test
    public void theRepresentativeDeletesADepartmentInTheAddressBook() {
        HomeActivity home = addressBook();
        RecyclerView list = home.findViewById(R.id.contactRv);
        rowOf(list, "设计部").findViewById(R.id.bookEditDepartment).performClick();
        TestApp.idle();
        clickText(shadowOf(TestApp.app()).getLatestPopupWindow().getContentView(), "删除部门");
        assertTrue(TestApp.idleUntil(() -> !texts(list).contains("设计部")));
        // Deleting the department removes it from store and leaves the colleague's departmentId
        // blank.
        assertNull(store.department(department.id));
        assertEquals("", store.member(project.id, colleague.id).departmentId);
    }

    @Test
    public void anInvitationFromTheHistoryIsSentAgain() {
        Store.User friend = store.addUser(mobile("137"), "secret");
        HomeActivity home = home();
        NewInviteJoinProjectActivity invite = inviteTyped(home, friend.mobile);
        TestApp.click(invite, R.id.img_join_friend);
        RecyclerView history = invite.findViewById(R.id.recyclerView_not_success);
        assertTrue(TestApp.idleUntil(() -> texts(history).contains(friend.mobile)));
        // The first mail is kept so the wait below can compare references and notice a newer mail.
        Store.Mail first = store.mails.get(store.mails.size() - 1);

        rowOf(history, friend.mobile).findViewById(R.id.tv_invite_state).performClick();
        assertTrue(TestApp.idleUntil(() -> store.mails.get(store.mails.size() - 1) != first));
        Store.Mail again = store.mails.get(store.mails.size() - 1);
        assertEquals("inviteJoinProject", again.type);
        assertEquals(friend.id, again.toUserId);
        assertEquals("member", again.fields.get("operationType"));
        assertEquals(org.id, again.fields.get("orgId"));
        // Re-sending keeps the history at a single row instead of adding another.
        assertEquals(1, history.getAdapter().getItemCount());
    }

    @Test
    public void twoHistoryRowsDeletedOneRightAfterTheOtherAreBothGone() {
        HomeActivity home = home();
        TestApp.click(inviteTyped(home, mobile("136")), R.id.img_join_friend);
        NewInviteJoinProjectActivity invite = inviteTyped(home, mobile("135"));
        TestApp.click(invite, R.id.img_join_friend);
        RecyclerView history = invite.findViewById(R.id.recyclerView_not_success);
        assertTrue(TestApp.idleUntil(() -> history.getAdapter().getItemCount() == 2));

        // the second delete is tapped before the reply to the first has come in
        history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete_invite_record).performClick();
        history.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_delete_invite_record).performClick();
        TestApp.idle();
        assertEquals(0, history.getAdapter().getItemCount());
        // The invite count label must also read "0人" after both deletes.
        assertEquals("0人", TestApp.text(invite, R.id.tv_all_invite_number));
    }

    /** From the address book to my profile and its role hand-over, which lists the head 赵六. */
    private AlternativesActivity successors(Store.User head) {
        head.name = "赵六";
        // The head joins the department at level 3, which places 赵六 among the possible successors.
        store.addMember(project, head, org, department, 3);
        HomeActivity home = addressBook();
        clickText(home.findViewById(R.id.contactRv), "张三");
        NewPersonInfoActivity profile = TestApp.next(home, NewPersonInfoActivity.class);
        // The profile opened from 张三's row must show the project-creator role before the hand-over
        // is opened.
        assertTrue(TestApp.idleUntil(() -> "我的角色: 项目创建人".equals(TestApp.text(profile, R.id.tv_role))));
        TestApp.click(profile, R.id.tv_role_transmation);
        AlternativesActivity pick = TestApp.next(profile, AlternativesActivity.class);
        ListView members = pick.findViewById(R.id.listview_alternatives);
        assertTrue(TestApp.idleUntil(() -> texts(members).contains("赵六")));
        return pick;
    }

    @Test
    public void theRepresentativeHandsTheRoleToADepartmentHeadFromTheirProfile() {
        Store.User head = store.addUser(mobile("134"), "secret");
        AlternativesActivity pick = successors(head);
        ListView members = pick.findViewById(R.id.listview_alternatives);
        members.performItemClick(members.getChildAt(0), 0, 0);
        TestApp.click(pick, R.id.tv_title_right);
        assertTrue(TestApp.idleUntil(() -> toastEndsWith("角色转换成功")));
        Store.Mail request = store.mails.get(store.mails.size() - 1);
        assertEquals("roleconvert", request.type);
        assertEquals(me.id, request.fromUserId);
        assertEquals(head.id, request.toUserId);
    }

    @Test
    public void aHandOverWhoseSuccessorIsUnpickedAgainIsNotSent() {
        AlternativesActivity pick = successors(store.addUser(mobile("134"), "secret"));
        ListView members = pick.findViewById(R.id.listview_alternatives);
        members.performItemClick(members.getChildAt(0), 0, 0);
        // A second tap on the same row unselects it, so confirming finds no member picked.
        members.performItemClick(members.getChildAt(0), 0, 0);
        int mails = store.mails.size();
        TestApp.click(pick, R.id.tv_title_right);
        assertEquals("请选择要指定的成员", TestApp.toast());
        // No hand-over mail is written when no member is picked.
        assertEquals(mails, store.mails.size());
    }

    @Test
    public void anInvitationPushedToTheInviteeIsAnsweredByCreatingADepartment() throws IOException {
        Store.User friend = store.addUser(mobile("131"), "secret");
        friend.name = "钱八";
        store.addProject(friend, "自己的项目", "自己的项目全称");
        HomeActivity home = logIn(friend);
        // The invitation is posted after login, asking the invitee to create a department in the
        // unit; the push shows a dialog.
        post("authority/inviteJoinProjectForAugust", "userId=" + me.id + "&projectId=" + project.id
                + "&mobile=" + friend.mobile + "&operationType=createdepartment&orgId=" + org.id + "&person=[]");
        assertTrue(TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_agree) != null));
        Dialog invitation = ShadowDialog.getLatestDialog();
        // The dialog names the inviter and the inviter's unit, joined by a hyphen.
        assertEquals("张三-甲单位", ((TextView) invitation.findViewById(R.id.msgDialog_name)).getText().toString());
        invitation.findViewById(R.id.dialog_msg_agree).performClick();
        InviteMesageActivity answer = TestApp.next(home, InviteMesageActivity.class);
        assertTrue(TestApp.idleUntil(() -> "部门负责人".equals(TestApp.text(answer, R.id.tv_your_roel))));
        TestApp.click(answer, R.id.wancheng);
        assertTrue(TestApp.idleUntil(() -> toastEndsWith("加入项目成功")));
        Store.Member member = store.member(project.id, friend.id);
        assertEquals(3, member.level);
        // The invitee joins at level 3, heading a new department that records them as its creator.
        assertEquals(friend.id, store.department(member.departmentId).createPerson);
    }

    @Test
    public void anInvitationPushedToBringANewUnitOpensTheUnitAnswer() throws IOException {
        Store.User friend = store.addUser(mobile("132"), "secret");
        friend.name = "孙九";
        store.addProject(friend, "自己的项目", "自己的项目全称");
        HomeActivity home = logIn(friend);
        post("authority/inviteJoinProjectForAugust", "userId=" + me.id + "&projectId=" + project.id
                + "&mobile=" + friend.mobile + "&operationType=createorg&person=[]");
        assertTrue(TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_agree) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_agree).performClick();
        AcceptApproverActivity answer = TestApp.next(home, AcceptApproverActivity.class);
        // A createorg push opens the unit answer screen with isDirect set to true.
        assertTrue(answer.getIntent().getBooleanExtra("isDirect", false));
    }
}

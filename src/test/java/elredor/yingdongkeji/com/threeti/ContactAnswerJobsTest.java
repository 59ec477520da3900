/*
 * Robolectric tests for answering project invitations and role hand-overs through the app's
 * screens, checked against the in-memory Store. Each test builds its state directly in store
 * (users, mails, members) or posts to the server. It then drives Activities with TestApp clicks
 * and waits, and finally asserts on toasts, views and the records left in store. Several tests
 * pass an invitee through the private helpers: invitationTo writes the mail, invitationOpenedBy
 * switches me to the invitee and opens the invitation from the project list, and
 * unitInvitationOpenedBy combines both for a "createorg" invitation. Two tests swap a server route
 * for one that throws, to check how the screens handle failures.
 */
package elredor.yingdongkeji.com.threeti;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import elredor.yingdongkeji.com.threeti.Activity.AcceptApproverActivity;
import elredor.yingdongkeji.com.threeti.Activity.ApproverAvtivity;
import elredor.yingdongkeji.com.threeti.Activity.ApproverDeatilActivity;
import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.InviteMesageActivity;
import elredor.yingdongkeji.com.threeti.Activity.RoleMessageListActivity;
import elredor.yingdongkeji.com.threeti.Fragment.HomePageActivity.MoreActivity;
import elredor.yingdongkeji.com.threeti.Fragment.invitation.CreateDeparementFragment;

import server.Server;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Answering in the project's contacts: approving a member's invitation, accepting an invitation
 * into a department or as a new unit, and handing a role over.
 */
public class ContactAnswerJobsTest extends ContactTestBase {

    @Test
    public void aMembersInvitationIsApprovedByTheRepresentative() throws IOException {
        Store.User friend = store.addUser(mobile("136"), "secret");
        // The invitation is posted as the colleague, not as me, with operationType joindepartment,
        // the unit and department ids, and an empty person list; the representative approves it
        // below.
        post("authority/inviteJoinProjectForAugust", "userId=" + colleague.id + "&projectId=" + project.id
                + "&mobile=" + friend.mobile + "&operationType=joindepartment&orgId=" + org.id
                + "&departmentId=" + department.id + "&person=[]");
        HomeActivity home = home();
        TestApp.click(home, R.id.tabAddressClick);
        TestApp.click(home, R.id.contactAdds);
        // contactAdds opens a popup window, and Robolectric's latest popup gives the view whose
        // approvals entry is tapped.
        View pop = shadowOf(TestApp.app()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.tv_pop_friend_jduge).performClick();
        ApproverAvtivity approvals = TestApp.next(home, ApproverAvtivity.class);
        ListView list = approvals.findViewById(R.id.livew_approve_message);
        // The invitation is tapped at index 1, so the list must hold at least two items before the
        // tap.
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getCount() > 1));
        // An approval row's text begins with the unit and department names joined by hyphens, here
        // "甲单位-设计部-".
        assertTrue(texts(list).stream().anyMatch(t -> t.startsWith("甲单位-设计部-")));
        tap(list, 1);
        ApproverDeatilActivity detail = TestApp.next(approvals, ApproverDeatilActivity.class);
        assertEquals("李四(成员)", TestApp.text(detail, R.id.tv_current_role));
        TestApp.click(detail, R.id.btn_agreen_approve);
        assertTrue(TestApp.idleUntil(detail::isFinishing));
        // After approval, the newest mail is the invitation itself: it is addressed to the friend
        // and still comes from the colleague, not from the approver.
        Store.Mail invitation = store.mails.get(store.mails.size() - 1);
        assertEquals("inviteJoinProject", invitation.type);
        assertEquals(friend.id, invitation.toUserId);
        assertEquals(colleague.id, invitation.fromUserId);
    }

    @Test
    public void anInvitationIntoADepartmentIsAnsweredFromTheProjectList() {
        Store.User friend = store.addUser(mobile("135"), "secret");
        Store.Mail mail = invitationTo(friend, "王五", "joindepartment");
        // The unit and department ids are put into the mail's fields before the invitee opens it;
        // the answer screen reads them to show "设计部-员工".
        mail.fields.put("orgId", org.id);
        mail.fields.put("departmentId", department.id);
        InviteMesageActivity answer = TestApp.next(invitationOpenedBy(friend), InviteMesageActivity.class);
        assertEquals("设计部-员工", TestApp.text(answer, R.id.tv_your_roel));
        TestApp.click(answer, R.id.btn_agreen);
        assertTrue(TestApp.idleUntil(() -> toastEndsWith("加入项目成功")));
        Store.Member member = store.member(project.id, friend.id);
        assertEquals(department.id, member.departmentId);
        // Joining a department through this answer gives member level 4, in that department.
        assertEquals(4, member.level);
    }

    @Test
    public void anInvitationToBringANewUnitIsAnsweredWithTheUnitsForm() {
        Store.User friend = store.addUser(mobile("131"), "secret");
        AcceptApproverActivity accept = unitInvitationOpenedBy(friend);
        TestApp.click(accept, R.id.btn_existing_company);
        ListView units = accept.findViewById(R.id.listview_compant_info);
        // The existing-company choice lists the project's units, numbered from 1, so the one unit
        // shows as "1.甲单位".
        assertTrue(TestApp.idleUntil(() -> texts(units).contains("1.甲单位")));
        // The answer switches to creating a new unit and agrees; only after that are the short
        // name, position and nickname fields typed.
        TestApp.click(accept, R.id.btn_create_company);
        TestApp.click(accept, R.id.btn_agreen);
        TestApp.type(accept, R.id.gongsijiancheng_edit, "乙单位");
        TestApp.type(accept, R.id.dingwei_edit, "施工");
        TestApp.type(accept, R.id.nickname_edit, "小钱");
        TestApp.click(accept, R.id.wancheng);
        assertTrue(TestApp.idleUntil(() -> toastEndsWith("操作成功")));
        Store.Member member = store.member(project.id, friend.id);
        // The invitee becomes level 1 in a new unit whose short name and the invitee's project
        // nickname come from the typed form.
        assertEquals(1, member.level);
        assertEquals("乙单位", store.org(member.orgId).shortName);
        assertEquals("小钱", member.unameInProject);
    }

    @Test
    public void aUnitAnswerThatTheServerFailsIsToldAndItsDoneButtonWorksAgain() {
        Store.User friend = store.addUser(mobile("133"), "secret");
        AcceptApproverActivity accept = unitInvitationOpenedBy(friend);
        TestApp.click(accept, R.id.btn_create_company);
        TestApp.click(accept, R.id.btn_agreen);
        TestApp.type(accept, R.id.gongsijiancheng_edit, "乙单位");
        TestApp.type(accept, R.id.dingwei_edit, "施工");
        TestApp.type(accept, R.id.nickname_edit, "小钱");
        Server.Handler join = TestApp.route("authority/joinProjectForAugust");
        TestApp.server().api("authority/joinProjectForAugust", req -> {
            throw new IllegalStateException("down");
        });
        TextView done = accept.findViewById(R.id.wancheng);
        try {
            TestApp.click(accept, R.id.wancheng);
            // The wait's result is not asserted here; the asserts after the finally check the
            // button once the real route is back.
            TestApp.idleUntil(() -> "完成".equals(done.getText().toString()));
        } finally {
            TestApp.server().api("authority/joinProjectForAugust", join);
        }
        assertEquals("完成", done.getText().toString());
        assertTrue(done.isClickable());
        // The failure toast must contain 500; the toast text is also the assert message, so a
        // failing run shows it.
        assertTrue(TestApp.toast(), TestApp.toast().contains("500"));
        // The failed answer must leave no member record for the invitee.
        assertNull(store.member(project.id, friend.id));
    }

    @Test
    public void aUnitTypeTypedByNameInTheUnitAndDepartmentsFormIsSentAsThatType() {
        Store.User friend = store.addUser(mobile("132"), "secret");
        AcceptApproverActivity accept = unitInvitationOpenedBy(friend);
        // the answer screen hides this form with its others, but no tap of it adds the form
        CreateDeparementFragment form = new CreateDeparementFragment();
        // Commit only schedules the transaction; the idle call runs it, so form.getView() is
        // non-null on the next lines.
        accept.getFragmentManager().beginTransaction().add(R.id.fragment_invite_info, form).commit();
        TestApp.idle();
        ((EditText) form.getView().findViewById(R.id.gongsijiancheng_edit)).setText("乙单位");
        ((EditText) form.getView().findViewById(R.id.company_creator)).setText("钱八");
        ((EditText) form.getView().findViewById(R.id.dingwei_edit)).setText("施工单位");
        form.getView().findViewById(R.id.wancheng).performClick();
        assertTrue(TestApp.idleUntil(() -> store.member(project.id, friend.id) != null));
        // The unit type is typed as the name 施工单位 and must reach the server as orgType "3".
        assertEquals("3", store.org(store.member(project.id, friend.id).orgId).orgType);
    }

    @Test
    public void theUnitListFailingAfterTheAnswerScreenIsLeftIsToldWithoutACrash() {
        Store.User friend = store.addUser(mobile("137"), "secret");
        invitationTo(friend, "钱八", "createorg");
        // The answer screen is built from the intent MoreActivity started and kept under its
        // controller, so the test can pause, stop and destroy it.
        ActivityController<AcceptApproverActivity> accept = Robolectric.buildActivity(AcceptApproverActivity.class,
                shadowOf(invitationOpenedBy(friend)).getNextStartedActivity()).setup();
        // orgList fails while the existing-company list is asked for, the back button is tapped
        // and the screen is torn down.
        TestApp.whileHeld("orgDepartment/orgList", req -> {
            throw new IllegalStateException("down");
        }, () -> {
            TestApp.click(accept.get(), R.id.btn_existing_company);
            TestApp.click(accept.get(), R.id.img_inviter_back);
            accept.pause().stop().destroy();
        });
        // The network-error toast must appear once the failure is handled after the screen is
        // destroyed, with no crash.
        assertTrue(TestApp.idleUntil(() -> "网络异常，请稍后重试".equals(TestApp.toast())));
    }

    /** The invitee, invited to bring a new unit, opens the invitation from all their projects. */
    private AcceptApproverActivity unitInvitationOpenedBy(Store.User friend) {
        invitationTo(friend, "钱八", "createorg");
        // invitationOpenedBy returns the project list, which started the answer screen; next picks
        // that screen up.
        return TestApp.next(invitationOpenedBy(friend), AcceptApproverActivity.class);
    }

    /** An invitation into this project for friend, who has a project of their own. */
    private Store.Mail invitationTo(Store.User friend, String name, String operationType) {
        friend.name = name;
        store.addProject(friend, "自己的项目", "自己的项目全称");
        Store.Mail mail = store.addMail(project.id, "inviteJoinProject", me.id, friend.id);
        mail.fields.put("mobile", friend.mobile);
        mail.fields.put("operationType", operationType);
        return mail;
    }

    /** The invitee taps the invitation in all their projects; its answer screen starts from the returned list. */
    private MoreActivity invitationOpenedBy(Store.User friend) {
        // me is a field, so it stays the invitee for the rest of the test; it is reassigned before
        // home() opens Home.
        me = friend;
        HomeActivity home = home();
        home.projectNameTv.performClick();
        TestApp.idle();
        shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_more).performClick();
        MoreActivity more = TestApp.next(home, MoreActivity.class);
        ListView list = more.findViewById(R.id.project_list_more_list_view);
        // invitationShown waits for the invitation to appear; it is then tapped at index 1.
        invitationShown(list);
        tap(list, 1);
        return more;
    }

    @Test
    public void aRefusedHandOverGoesToAnotherSuccessorWhoAgrees() {
        Store.User third = store.addUser(mobile("134"), "secret");
        third.name = "赵六";
        store.addMember(project, third, org, null, 6);
        Store.Mail refused = store.addMail(project.id, "roleconvert", me.id, colleague.id);
        // The old hand-over to the colleague is marked handled and refused, so the role list shows
        // it among the read ones with a next-person button.
        refused.handled = true;
        refused.fields.put("result", "refused");
        RoleMessageListActivity roles = roleMessages();
        RecyclerView consent = roles.findViewById(R.id.role_msg_isread_rv);
        // Exactly one read row is expected, the refused request, so its next-person button is
        // found on child 0.
        assertTrue(TestApp.idleUntil(() -> consent.getChildCount() == 1));
        consent.getChildAt(0).findViewById(R.id.btn_next_person).performClick();
        ChooseContactActivity choose = TestApp.next(roles, ChooseContactActivity.class);
        RecyclerView book = choose.findViewById(R.id.rvContactList);
        assertTrue(TestApp.idleUntil(() -> texts(book).contains("赵六")));
        rowOf(book, "赵六").findViewById(R.id.bookSelect).performClick();
        TestApp.click(choose, R.id.tv_select);
        assertTrue(TestApp.idleUntil(() -> toastEndsWith("角色转换申请已发送，请等待相关人员处理")));
        // The new request is the newest mail and must go to the third member.
        Store.Mail request = store.mails.get(store.mails.size() - 1);
        assertEquals("roleconvert", request.type);
        assertEquals(third.id, request.toUserId);

        // The test goes on as the third member; TestApp.reset runs before their role list is
        // opened.
        me = third;
        TestApp.reset();
        RoleMessageListActivity theirRoles = roleMessages();
        RecyclerView unread = theirRoles.findViewById(R.id.role_msg_unread_rv);
        assertTrue(TestApp.idleUntil(() -> unread.getChildCount() == 1));
        // On the unread row, the view with id btn_role_cancle must read 同意 and acts as the agree
        // button.
        TextView agree = unread.getChildAt(0).findViewById(R.id.btn_role_cancle);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        assertTrue(TestApp.idleUntil(() -> toastEndsWith("已同意")));
        // After agreeing, the successor holds level 1 and the request's sender drops to level 6.
        assertEquals(1, store.member(project.id, third.id).level);
        assertEquals(6, store.member(project.id, request.fromUserId).level);
    }
}

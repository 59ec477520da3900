/*
 * Checks the refusals of the contacts screens against the fixture of ContactTestBase. Each test
 * signs in through home(), walks the screens by clicks on view ids and row texts, and waits with
 * TestApp.idleUntil for the app's asynchronous answers. Where a job must not happen, the size of
 * store.mails is read before the click and compared after it, so an unchanged size shows no mail
 * was added. The last test reassigns the base's me field and calls TestApp.reset(), so its second
 * sign-in is the colleague's, and it expects the hand-over mail to still be there.
 */
package elredor.yingdongkeji.com.threeti;

import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.io.IOException;

import elredor.yingdongkeji.com.threeti.Activity.ApproverAvtivity;
import elredor.yingdongkeji.com.threeti.Activity.ApproverDeatilActivity;
import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.RoleMessageListActivity;
import elredor.yingdongkeji.com.threeti.Activity.NewInviteJoinProjectActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the contacts jobs rest on: an empty invitation, a member invited again, an archived
 * member's chat, a request answered meanwhile, a refused hand-over and picking oneself.
 */
public class ContactRulesTest extends ContactTestBase {

    /**
     * An empty invitation: the send button is pressed before any invitee is added, so the screen
     * must answer with a toast and store.mails must keep the size read just before.
     */
    @Test
    public void sendingWithNoInviteeStaysOnTheScreen() {
        HomeActivity home = home();
        TestApp.click(home, R.id.tabAddressClick);
        TestApp.click(home, R.id.contactAdd);
        NewInviteJoinProjectActivity invite = TestApp.next(home, NewInviteJoinProjectActivity.class);
        int mails = store.mails.size();
        TestApp.click(invite, R.id.img_join_friend);
        assertEquals("请填写被邀请人信息", TestApp.toast());
        assertEquals(mails, store.mails.size());
    }

    @Test
    public void aMemberAlreadyInTheProjectIsNotInvitedAgain() {
        HomeActivity home = home();
        // The colleague joined the project in setUp through store.addMember, so the number typed
        // here belongs to an existing member.
        NewInviteJoinProjectActivity invite = inviteTyped(home, colleague.mobile);
        int mails = store.mails.size();
        TestApp.click(invite, R.id.img_join_friend);
        RecyclerView pending = invite.findViewById(R.id.rv_invite_list);
        // This refusal shows as a row text in the pending list, not as a toast; idleUntil waits
        // for the server's answer to be drawn.
        assertTrue(TestApp.idleUntil(() -> texts(pending).contains("已在项目中")));
        assertEquals(mails, store.mails.size());
    }

    @Test
    public void anArchivedMemberCannotBeChattedWith() {
        // The colleague's membership is changed before home(), so the address book the app loads
        // already carries status "1".
        store.member(project.id, colleague.id).status = "1";
        HomeActivity home = home();
        TestApp.click(home, R.id.tabAddressClick);
        RecyclerView list = home.findViewById(R.id.contactRv);
        assertTrue(TestApp.idleUntil(() -> texts(list).contains("设计部")));
        // Members are looked up only after their department's row is clicked open, so 设计部 is
        // clicked before the row of 李四 is sought.
        clickRow(list, "设计部");
        rowOf(list, "李四").findViewById(R.id.bookMemberChat).performClick();
        assertEquals("当前用户已经归档 无法聊天", TestApp.toast());
    }

    @Test
    public void aJoinRequestAnsweredMeanwhileIsNotAnsweredAgain() throws IOException {
        // The join request is posted straight to the API as the colleague, with a fresh 130
        // number, so an approval message exists before the approvals screen loads; person=[] is
        // sent as it stands, not URL-encoded.
        post("authority/inviteJoinProjectForAugust", "userId=" + colleague.id + "&projectId=" + project.id
                + "&mobile=" + mobile("130") + "&operationType=member&orgId=" + org.id + "&person=[]");
        HomeActivity home = home();
        TestApp.click(home, R.id.tabAddressClick);
        TestApp.click(home, R.id.contactAdds);
        shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_friend_jduge).performClick();
        ApproverAvtivity approvals = TestApp.next(home, ApproverAvtivity.class);
        ListView list = approvals.findViewById(R.id.livew_approve_message);
        // Row 1 is tapped next, so the wait needs more than one item in the adapter.
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getCount() > 1));
        tap(list, 1);
        ApproverDeatilActivity detail = TestApp.next(approvals, ApproverDeatilActivity.class);
        // Marks the latest mail handled while the detail screen is open, taking it to be the one
        // the post above added, so the refusal meets a request already answered.
        store.mails.get(store.mails.size() - 1).handled = true;
        TestApp.click(detail, R.id.btn_no_approva);
        assertTrue(TestApp.idleUntil(() -> toastEndsWith("该申请已处理")));
        // The detail screen must stay open after the server's answer.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aRefusedHandOverReturnsToItsSenderWhoMayNotPickThemselves() {
        // A role hand-over mail between colleague and me: it shows unread in my list here and,
        // once refused, in the colleague's read list further down.
        store.addMail(project.id, "roleconvert", colleague.id, me.id);
        RoleMessageListActivity roles = roleMessages();
        RecyclerView unread = roles.findViewById(R.id.role_msg_unread_rv);
        assertTrue(TestApp.idleUntil(() -> unread.getChildCount() == 1));
        TextView refuse = unread.getChildAt(0).findViewById(R.id.btn_role_refused);
        assertEquals("拒绝", refuse.getText().toString());
        refuse.performClick();
        assertTrue(TestApp.idleUntil(() -> toastEndsWith("已驳回")));
        assertTrue(TestApp.idleUntil(() -> unread.getChildCount() == 0));
        // My level stays 1, as setUp gave it, so the refusal changed no role.
        assertEquals(1, store.member(project.id, me.id).level);

        // home() writes the login prefs from me on each call, so reassigning me and resetting the
        // app signs the next screens in as the colleague.
        me = colleague;
        TestApp.reset();
        RoleMessageListActivity theirRoles = roleMessages();
        RecyclerView consent = theirRoles.findViewById(R.id.role_msg_isread_rv);
        assertTrue(TestApp.idleUntil(() -> consent.getChildCount() == 1));
        consent.getChildAt(0).findViewById(R.id.btn_next_person).performClick();
        ChooseContactActivity choose = TestApp.next(theirRoles, ChooseContactActivity.class);
        RecyclerView book = choose.findViewById(R.id.rvContactList);
        assertTrue(TestApp.idleUntil(() -> texts(book).contains("设计部")));
        clickRow(book, "设计部");
        // 李四 is the colleague, now the signed-in user, so this selects oneself as the next person.
        rowOf(book, "李四").findViewById(R.id.bookSelect).performClick();
        int mails = store.mails.size();
        TestApp.click(choose, R.id.tv_select);
        assertEquals("指定人不能是自己", TestApp.toast());
        assertEquals(mails, store.mails.size());
    }
}

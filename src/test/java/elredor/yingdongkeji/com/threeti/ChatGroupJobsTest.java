/*
 * Robolectric tests of group chats started from the Messages tab with every member of a unit, and
 * of the settings screen reached through the chat's contacts button. Changes are made through
 * dialogs and follow-up screens. The tests wait until the screen that made a change finishes
 * before reading the result. Results are checked on screen, then on the IM side by logging the
 * client in as another member and reading the first group it lists for that member. The notice
 * test uses a user name contained in another member's name to check how invitees are listed.
 */
package elredor.yingdongkeji.com.threeti;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.ConversationActivity;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.WelcomeActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Fragment.MessageFragment;
import elredor.yingdongkeji.com.threeti.ProjectChat.ActivityChangeMonster;
import elredor.yingdongkeji.com.threeti.ProjectChat.ActivityGroupEdit;
import elredor.yingdongkeji.com.threeti.ProjectChat.ActivityGroupMessage;
import elredor.yingdongkeji.com.threeti.ProjectChat.AddAttentionPersonActivity;
import elredor.yingdongkeji.com.threeti.presenter.BaseActivityPresenter;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatUtils;
import elredor.yingdongkeji.com.threeti.manager.ProjectManager;
import elredor.yingdongkeji.com.threeti.service.ChatMessageManager;
import elredor.yingdongkeji.com.threeti.service.WorkChainService;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import server.Store;

import static elredor.yingdongkeji.com.threeti.TestApp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Group chats: started from the Messages tab, and their settings (name, announcement, owner,
 * leaving).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatGroupJobsTest extends ChatJobsBase {

    @Test
    public void aGroupChatIsRenamedInItsSettingsAndEveryMemberHearsIt() {
        Store.User me = user("Ann");
        Store.User bob = user("Bob");
        Store.User carl = user("Carl");
        project = store.addProject(me, "Tower" + seq, "Tower works " + seq);
        Store.Org org = store.addOrg(project, me, "Crane crew" + seq);
        store.addMember(project, bob, org, null, 6);
        store.addMember(project, carl, org, null, 6);

        ConversationActivity chat = chatWithUnit(home(me), "Crane crew" + seq);
        // An unnamed group is titled with the other members' names, and the bracketed count
        // includes Ann: three for Ann, Bob and Carl.
        assertEquals("Bob、Carl(3)", TestApp.text(chat, R.id.conTitle));

        TestApp.click(chat, R.id.conContacts);
        ActivityGroupEdit settings = TestApp.next(chat, ActivityGroupEdit.class);
        TestApp.click(settings, R.id.groupname);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("CraneTalk");
        dialog.findViewById(R.id.submit).performClick();
        // The settings screen finishes once the new name is saved. The chat's title then shows
        // that name with the same member count.
        TestApp.idleUntil(() -> settings.isFinishing());
        assertEquals("CraneTalk(3)", TestApp.text(chat, R.id.conTitle));

        TestApp.type(chat, R.id.conInputText, "Lift at noon");
        // The message is sent after the rename, so Carl's side can check the new name and the
        // latest message together.
        TestApp.click(chat, R.id.conInputMore);
        TestApp.idle();
        // Logging in as Carl loads Carl's groups and conversations, so the checks below see the
        // group as another member does.
        EMClient.getInstance().login(carl.id, carl.id, null);
        TestApp.idle();
        // Carl was only added to this unit in this test, so the first group listed is the one Ann
        // renamed.
        EMGroup group = EMClient.getInstance().groupManager().getAllGroups().get(0);
        assertEquals("CraneTalk", group.getGroupName());
        EMMessage last = EMClient.getInstance().chatManager().getConversation(group.getGroupId()).getLastMessage();
        assertEquals("Lift at noon", ((EMTextMessageBody) last.getBody()).getMessage());
    }

    @Test
    public void theInvitationNoticeNamesTheOthersInFullWhenTheirNamesHoldMine() {
        // The user's name is "Li", which is contained in "Lily". The expected notice must still
        // list Lily by her full name, followed by Bob.
        Store.User me = user("Li");
        Store.User lily = user("Lily");
        Store.User bob = user("Bob");
        project = store.addProject(me, "Dock" + seq, "Dock works " + seq);
        Store.Org org = store.addOrg(project, me, "Dockers" + seq);
        store.addMember(project, me, org, null, 1);
        store.addMember(project, lily, org, null, 6);
        store.addMember(project, bob, org, null, 6);

        ConversationActivity chat = chatWithUnit(home(me), "Dockers" + seq);
        // The notice row is found by part of its text, and then its whole text is compared. Any
        // change to the order of names or to the joining characters fails the test.
        View notice = row(chat.findViewById(R.id.conLeftRv), "邀请了");
        assertEquals("Li邀请了Lily、Bob加入了群聊", ((TextView) notice.findViewById(R.id.msgContent)).getText().toString());
    }

    @Test
    public void theOwnerPostsAnAnnouncementHandsTheGroupOnAndLeaves() {
        Store.User me = user("Ann");
        Store.User bob = user("Bob");
        Store.User carl = user("Carl");
        project = store.addProject(me, "Mill" + seq, "Mill works " + seq);
        Store.Org org = store.addOrg(project, me, "Millers" + seq);
        store.addMember(project, bob, org, null, 6);
        store.addMember(project, carl, org, null, 6);
        ConversationActivity chat = chatWithUnit(home(me), "Millers" + seq);
        TestApp.click(chat, R.id.conContacts);
        ActivityGroupEdit settings = TestApp.next(chat, ActivityGroupEdit.class);

        TestApp.click(settings, R.id.tv_addgroupmessage);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("Helmets on site");
        dialog.findViewById(R.id.submit).performClick();
        RecyclerView notices = settings.findViewById(R.id.srcv_groupmessage);
        // The announcement is typed in the same kind of dialog as the rename. The wait is
        // asserted, so the test fails here if it never shows in the settings list.
        assertTrue(TestApp.idleUntil(() -> row(notices, "Helmets on site") != null));
        TestApp.click(settings, R.id.tv_moregroupmessage);
        ActivityGroupMessage past = TestApp.next(settings, ActivityGroupMessage.class);
        assertNotNull(row(past.findViewById(R.id.groupmessage_srcv), "Helmets on site"));

        // The owner change starts again from the settings screen, with the announcement list left
        // open behind it.
        TestApp.click(settings, R.id.tv_changemonster);
        ActivityChangeMonster owners = TestApp.next(settings, ActivityChangeMonster.class);
        // Bob's check box is ticked and tv_more confirms the choice. The owner screen finishing is
        // what shows the change was saved.
        row(owners.findViewById(R.id.rcv_changemonster), "Bob").findViewById(R.id.cb).performClick();
        TestApp.click(owners, R.id.tv_more);
        assertTrue(TestApp.idleUntil(owners::isFinishing));
        // Settings is resumed by hand so it reloads the group. Once Ann is no longer the owner,
        // the owner-change row must be hidden.
        resume(settings);
        assertEquals(View.GONE, settings.findViewById(R.id.ll_changemonster).getVisibility());

        // Ann leaves after giving up ownership, and the settings screen must finish once leaving
        // is done.
        TestApp.click(settings, R.id.tv_exitgroup);
        assertTrue(TestApp.idleUntil(settings::isFinishing));
        EMClient.getInstance().login(bob.id, bob.id, null);
        TestApp.idle();
        EMGroup group = EMClient.getInstance().groupManager().getAllGroups().get(0);
        // The owner reported by the IM side is Bob's id in lower case. The count of two is Bob and
        // Carl after Ann left.
        assertEquals(bob.id.toLowerCase(), group.getOwner());
        assertEquals(2, group.getMemberCount());
    }
}

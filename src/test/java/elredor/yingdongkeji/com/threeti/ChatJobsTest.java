/*
 * Drives the app under Robolectric through chat journeys against a test server seeded in each
 * test: every test creates users and a project through store, opens the home screen as one user,
 * and walks the screens by clicking views and waiting with TestApp.idleUntil. Delivery is checked
 * by logging the shared EMClient in as the recipient and reading the conversation kept under the
 * sender's id. The fixtures store, project and seq, and helpers such as home, messagesTab,
 * startChat, select and chatWithUnit, come from ChatJobsBase; project and unit names carry seq
 * appended.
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat one-to-one from the Messages tab, a remark for it in its settings, and what the start of a
 * chat refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest extends ChatJobsBase {

    @Test
    public void aOneToOneChatFromTheMessagesTabReachesTheOtherUser() {
        Store.User me = user("Ann");
        Store.User other = user("Bob");
        project = store.addProject(me, "Bridge" + seq, "Bridge works " + seq);
        Store.Org org = store.addOrg(project, me, "Builders" + seq);
        // Bob is the only member added to the unit Builders, so selecting that unit below is
        // expected to open a one-to-one chat titled with his name.
        store.addMember(project, other, org, null, 6);

        HomeActivity home = home(me);
        MessageFragment messages = messagesTab(home);
        startChat(messages);
        ChooseContactActivity choose = TestApp.next(home, ChooseContactActivity.class);
        select(choose, "Builders" + seq);
        TestApp.click(choose, R.id.tv_select);
        // peekNextStartedActivity, unlike getNextStartedActivity, leaves the intent queued, so the
        // wait does not consume the start that the next line looks for.
        TestApp.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        ConversationActivity chat = TestApp.next(home, ConversationActivity.class);
        assertEquals("Bob", TestApp.text(chat, R.id.conTitle));

        TestApp.type(chat, R.id.conInputText, "Morning, Bob");
        // With text typed, clicking conInputMore is what sends it in these tests; the row then
        // appears in conLeftRv.
        TestApp.click(chat, R.id.conInputMore);
        RecyclerView list = chat.findViewById(R.id.conLeftRv);
        // Rows are added asynchronously, so the test idles until the adapter holds at least one
        // before searching it.
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() > 0));
        // a chat row across the list, the avatar beside the column of name, time and content
        View sent = TestApp.row(list, "Morning, Bob");
        View avatar = sent.findViewById(R.id.msgAvatar);
        // The row's avatar sits in a container as wide as the whole list.
        assertEquals(list.getWidth(), ((View) avatar.getParent()).getWidth());
        assertEquals(avatar.getTop(), ((View) sent.findViewById(R.id.msgContentLayout).getParent()).getTop());

        // Logging in switches the one shared client to Bob, using his id as both user name and
        // password.
        EMClient.getInstance().login(other.id, other.id, null);
        TestApp.idle();
        // A one-to-one conversation is kept under the peer's id, so on Bob's side Ann's message is
        // found under me.id.
        EMConversation received = EMClient.getInstance().chatManager().getConversation(me.id);
        assertNotNull(received);
        assertEquals("Morning, Bob", ((EMTextMessageBody) received.getLastMessage().getBody()).getMessage());
    }

    @Test
    public void aRemarkGivenInAOneToOneChatsSettingsBecomesItsTitle() {
        Store.User me = user("Ann");
        Store.User bob = user("Bob");
        project = store.addProject(me, "Weir" + seq, "Weir works " + seq);
        store.addMember(project, bob, store.addOrg(project, me, "Wardens" + seq), null, 6);
        // chatWithUnit opens the chat with the unit's member; only Bob was added to Wardens, so
        // the title starts as his name.
        ConversationActivity chat = chatWithUnit(home(me), "Wardens" + seq);
        assertEquals("Bob", TestApp.text(chat, R.id.conTitle));

        TestApp.click(chat, R.id.conContacts);
        ActivityGroupEdit settings = TestApp.next(chat, ActivityGroupEdit.class);
        // Clicking groupname in the settings shows the dialog that takes the remark;
        // getLatestDialog returns the one just shown.
        TestApp.click(settings, R.id.groupname);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("BobTheDiver");
        dialog.findViewById(R.id.submit).performClick();
        // Submitting finishes the settings screen, and the chat title is checked only after that,
        // so the new title must reach the still-open chat.
        assertTrue(TestApp.idleUntil(settings::isFinishing));
        assertEquals("BobTheDiver", TestApp.text(chat, R.id.conTitle));
        // The remark is also stored in ChatUtils, looked up by Bob's lower-cased id.
        assertEquals("BobTheDiver", ChatUtils.getInstance().getUserInfo(bob.id.toLowerCase()).getBeiZhuName());
    }

    @Test
    public void startingAChatWithNobodyOrWithOneselfIsRefused() {
        Store.User me = user("Ann");
        project = store.addProject(me, "Yard" + seq, "Yard works " + seq);
        HomeActivity home = home(me);
        startChat(messagesTab(home));
        ChooseContactActivity choose = TestApp.next(home, ChooseContactActivity.class);
        // Clicking tv_select with nothing selected must give the toast checked on the next line.
        TestApp.click(choose, R.id.tv_select);
        assertEquals("请选择联系人", TestApp.toast());
        select(choose, "Ann");
        TestApp.click(choose, R.id.tv_select);
        // Only the ending of the toast is matched, so whatever text comes before it does not
        // affect the check.
        assertTrue(TestApp.toast().endsWith("不能和自己聊天"));
        // Neither refused attempt may have started a chat from the home screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}

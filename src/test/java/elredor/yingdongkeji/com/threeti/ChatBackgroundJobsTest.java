/*
 * Robolectric tests that sign a user in to Home, start the background service Home asked for, and
 * then feed that service IM traffic from outside the screens. An incoming message is made by
 * logging the IM client in as another member, sending, and logging back in as the user, so this
 * device receives it. The notification manager's shadow and the Messages tab's list are then read.
 * The sign-out test instead calls the client's connection listeners directly and answers the
 * dialog that follows. Each test sets the inherited project field before calling home, which reads
 * it.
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
import static elredor.yingdongkeji.com.threeti.TestApp.contains;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat in the background: the service's notification and unread count for a message that arrives
 * while another screen is open, and signing out when the service reports a login elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class ChatBackgroundJobsTest extends ChatJobsBase {

    @Test
    public void aMessageArrivingWhileAnotherScreenIsOpenIsNotifiedAndCountedUnread() {
        Store.User me = user("Ann");
        Store.User bob = user("Bob");
        // The project goes into the inherited field before home(me), because home passes
        // project.id on and would fail on a null project. seq was just advanced by user(), so
        // names such as "Dock" plus seq differ from test to test.
        project = store.addProject(me, "Dock" + seq, "Dock works " + seq);
        store.addMember(project, bob, store.addOrg(project, me, "Divers" + seq), null, 6);
        HomeActivity home = home(me);
        // Home only asks for the service to start. Without this step no service exists under
        // Robolectric, and nothing would be posted to the notification manager.
        backgroundService(home);

        Notification shown = notifiedOfHelloFrom(bob, me);
        // The title must equal the project's short name. The text only has to end with the message
        // body, so anything placed before "Hello Ann" is allowed.
        assertEquals(project.shortName, shadowOf(shown).getContentTitle().toString());
        assertTrue(shadowOf(shown).getContentText().toString().endsWith("Hello Ann"));

        MessageFragment messages = messagesTab(home);
        RecyclerView list = messages.getView().findViewById(R.id.msgRv);
        // The conversation row is found by its last message. Its badge must read "1" for the
        // single message Bob sent while Home, not the chat, was open.
        View row = row(list, "Hello Ann");
        assertNotNull(row);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_message_conversation_unread)).getText().toString());
    }

    @Test
    public void aMessageInTheOlderOfTwoProjectsIsNotifiedToo() {
        Store.User me = user("Ann");
        Store.User bob = user("Bob");
        project = store.addProject(me, "Dock" + seq, "Dock works " + seq);
        store.addMember(project, bob, store.addOrg(project, me, "Divers" + seq), null, 6);
        // A second project is made one unit of createTime later than Dock, so Dock is the older of
        // the two. The message still carries Dock's id, and the title must name Dock rather than
        // the newer project.
        store.addProject(me, "Quay" + seq, "Quay works " + seq).createTime = project.createTime + 1;
        backgroundService(home(me));

        assertEquals(project.shortName, shadowOf(notifiedOfHelloFrom(bob, me)).getContentTitle().toString());
    }

    @Test
    public void theServiceReportingALoginElsewhereSignsOutToTheLoginScreen() throws Exception {
        Store.User me = user("Ann");
        project = store.addProject(me, "Pier" + seq, "Pier works " + seq);
        HomeActivity home = home(me);
        backgroundService(home);

        // connectionListeners is a private field of the IM client, read by reflection so every
        // listener registered with it can be called as the client itself would call it. Casting
        // the raw value to a List of listeners is the unchecked cast the class-level annotation
        // allows.
        java.lang.reflect.Field field = EMClient.class.getDeclaredField("connectionListeners");
        field.setAccessible(true);
        for (EMConnectionListener listener : (List<EMConnectionListener>) field.get(EMClient.getInstance())) {
            listener.onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
        }
        TestApp.idle();
        // The latest dialog is the one raised by handling the disconnect. Its decor view must hold
        // the expected notice, and the view whose text equals the button label is clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(contains(dialog.getWindow().getDecorView(), "账号在其他设备登录"));
        clickText(dialog.getWindow().getDecorView(), "确定");
        TestApp.idle();
        // With "x" as the default, this passes only when userId is stored as the empty string; a
        // removed key would return "x".
        assertEquals("", SharedPrefUtil.getString(TestApp.app(), "userId", "x"));
        // Ends by taking MainActivity as the next screen Home started, through the helper the
        // other tests use to move between screens.
        TestApp.next(home, MainActivity.class);
    }

    /** Bob sends "Hello Ann" to me in the project; me, logged in again, gets the first notification. */
    private Notification notifiedOfHelloFrom(Store.User bob, Store.User me) {
        // The message is sent from Bob's session, then the client logs back in as Ann so this
        // device receives it. The recipient is Ann's id in lower case, the form the IM side also
        // reports for the group owner in ChatGroupJobsTest.
        EMClient.getInstance().login(bob.id, bob.id, null);
        EMMessage message = EMMessage.createTxtSendMessage("Hello Ann", me.id.toLowerCase());
        // Unlike sendAs in ChatJobsBase, this is a one-to-one message, and it sets projectName
        // instead of messageType.
        message.setAttribute("projectId", project.id);
        message.setAttribute("projectName", project.shortName);
        EMClient.getInstance().chatManager().sendMessage(message);
        EMClient.getInstance().login(me.id, me.id, null);
        NotificationManager notifications = (NotificationManager) TestApp.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The wait is asserted, so the test fails here if no notification is ever posted. The one
        // at index 0 of the manager's list is returned.
        assertTrue(TestApp.idleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty()));
        return shadowOf(notifications).getAllNotifications().get(0);
    }
}

package elredor.yingdongkeji.com.threeti;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.ConversationActivity;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.WelcomeActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Fragment.MessageFragment;
import elredor.yingdongkeji.com.threeti.ProjectChat.ActivityGroupEdit;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat: starting one-to-one and group chats from the Messages tab, talking, group settings and
 * chat in the background, against the stand-in server and the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class ChatJobsTest {
    private static int seq;
    private Store store;
    private Store.Project project;

    @Before
    public void setUp() {
        TestApp.reset();
        store = TestApp.server().store();
        // A new run starts with no IM session and fresh singletons of the app's chat parts.
        EMClient.getInstance().logout(true);
        forget(RxBus.class, "instance");
        forget(ChatUtils.class, "mInstance");
        forget(ChatMessageManager.class, "manager");
        forget(ProjectManager.class, "manager");
    }

    @Test
    public void aOneToOneChatFromTheMessagesTabReachesTheOtherUser() {
        Store.User me = user("Ann");
        Store.User other = user("Bob");
        project = store.addProject(me, "Bridge" + seq, "Bridge works " + seq);
        Store.Org org = store.addOrg(project, me, "Builders" + seq);
        store.addMember(project, other, org, null, 6);

        HomeActivity home = home(me);
        MessageFragment messages = messagesTab(home);
        startChat(messages);
        ChooseContactActivity choose = TestApp.next(home, ChooseContactActivity.class);
        select(choose, "Builders" + seq);
        TestApp.click(choose, R.id.tv_select);
        TestApp.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        ConversationActivity chat = TestApp.next(home, ConversationActivity.class);
        assertEquals("Bob", TestApp.text(chat, R.id.conTitle));

        TestApp.type(chat, R.id.conInputText, "Morning, Bob");
        TestApp.click(chat, R.id.conInputMore);
        RecyclerView list = chat.findViewById(R.id.conLeftRv);
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() > 0));

        EMClient.getInstance().login(other.id, other.id, null);
        TestApp.idle();
        EMConversation received = EMClient.getInstance().chatManager().getConversation(me.id);
        assertNotNull(received);
        assertEquals("Morning, Bob", ((EMTextMessageBody) received.getLastMessage().getBody()).getMessage());
    }

    @Test
    public void aGroupChatIsRenamedInItsSettingsAndEveryMemberHearsIt() {
        Store.User me = user("Ann");
        Store.User bob = user("Bob");
        Store.User carl = user("Carl");
        project = store.addProject(me, "Tower" + seq, "Tower works " + seq);
        Store.Org org = store.addOrg(project, me, "Crane crew" + seq);
        store.addMember(project, bob, org, null, 6);
        store.addMember(project, carl, org, null, 6);

        HomeActivity home = home(me);
        MessageFragment messages = messagesTab(home);
        startChat(messages);
        ChooseContactActivity choose = TestApp.next(home, ChooseContactActivity.class);
        select(choose, "Crane crew" + seq);
        TestApp.click(choose, R.id.tv_select);
        TestApp.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        ConversationActivity chat = TestApp.next(home, ConversationActivity.class);
        TestApp.idle();
        assertEquals("Bob、Carl(3)", TestApp.text(chat, R.id.conTitle));

        TestApp.click(chat, R.id.conContacts);
        ActivityGroupEdit settings = TestApp.next(chat, ActivityGroupEdit.class);
        TestApp.click(settings, R.id.groupname);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("CraneTalk");
        dialog.findViewById(R.id.submit).performClick();
        TestApp.idleUntil(() -> settings.isFinishing());
        assertEquals("CraneTalk(3)", TestApp.text(chat, R.id.conTitle));

        TestApp.type(chat, R.id.conInputText, "Lift at noon");
        TestApp.click(chat, R.id.conInputMore);
        TestApp.idle();
        EMClient.getInstance().login(carl.id, carl.id, null);
        TestApp.idle();
        EMGroup group = EMClient.getInstance().groupManager().getAllGroups().get(0);
        assertEquals("CraneTalk", group.getGroupName());
        EMMessage last = EMClient.getInstance().chatManager().getConversation(group.getGroupId()).getLastMessage();
        assertEquals("Lift at noon", ((EMTextMessageBody) last.getBody()).getMessage());
    }

    @Test
    public void aMessageArrivingWhileAnotherScreenIsOpenIsNotifiedAndCountedUnread() {
        Store.User me = user("Ann");
        Store.User bob = user("Bob");
        project = store.addProject(me, "Dock" + seq, "Dock works " + seq);
        store.addMember(project, bob, store.addOrg(project, me, "Divers" + seq), null, 6);
        HomeActivity home = home(me);
        backgroundService(home);

        EMClient.getInstance().login(bob.id, bob.id, null);
        EMMessage message = EMMessage.createTxtSendMessage("Hello Ann", me.id.toLowerCase());
        message.setAttribute("projectId", project.id);
        message.setAttribute("projectName", project.shortName);
        EMClient.getInstance().chatManager().sendMessage(message);
        EMClient.getInstance().login(me.id, me.id, null);
        NotificationManager notifications = (NotificationManager) TestApp.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(TestApp.idleUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty()));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(project.shortName, shadowOf(shown).getContentTitle().toString());
        assertTrue(shadowOf(shown).getContentText().toString().endsWith("Hello Ann"));

        MessageFragment messages = messagesTab(home);
        RecyclerView list = messages.getView().findViewById(R.id.msgRv);
        View row = row(list, "Hello Ann");
        assertNotNull(row);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_message_conversation_unread)).getText().toString());
    }

    @Test
    public void theServiceReportingALoginElsewhereSignsOutToTheLoginScreen() throws Exception {
        Store.User me = user("Ann");
        project = store.addProject(me, "Pier" + seq, "Pier works " + seq);
        HomeActivity home = home(me);
        backgroundService(home);

        java.lang.reflect.Field field = EMClient.class.getDeclaredField("connectionListeners");
        field.setAccessible(true);
        for (EMConnectionListener listener : (List<EMConnectionListener>) field.get(EMClient.getInstance())) {
            listener.onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
        }
        TestApp.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(contains(dialog.getWindow().getDecorView(), "账号在其他设备登录"));
        clickText(dialog.getWindow().getDecorView(), "确定");
        TestApp.idle();
        assertEquals("", SharedPrefUtil.getString(TestApp.app(), "userId", "x"));
        TestApp.next(home, MainActivity.class);
    }

    // ---- helpers

    private Store.User user(String name) {
        seq++;
        Store.User user = store.addUser(String.format("1391400%04d", seq), "pw" + seq);
        user.name = name;
        user.sex = "男";
        user.mainPic = "pic.png";
        user.positionDesc = "Shanghai";
        Store.Topic topic = new Store.Topic();
        topic.id = "t" + seq;
        topic.name = "welding";
        user.topics.add(topic);
        return user;
    }

    /** Logs the user in the way a stored login does and returns Home, its profile loaded. */
    private HomeActivity home(Store.User user) {
        SharedPrefUtil.putBoolean(TestApp.app(), "isfirst_login", false);
        SharedPrefUtil.putString(TestApp.app(), "userId", user.id);
        SharedPrefUtil.putString(TestApp.app(), "phonenum", user.mobile);
        SharedPrefUtil.putBoolean(TestApp.app(), "isLogin", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestApp.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        HomeActivity home = TestApp.next(welcome, HomeActivity.class);
        TestApp.idleUntil(() -> EMClient.getInstance().isLoggedInBefore());
        // What the project menu does on picking the project: it loads the user's role in it.
        BaseActivityPresenter.getProjectInfo(home, project.id);
        TestApp.idleUntil(() -> LocalDataPackage.getInstance().getpInformationBean() != null);
        TestApp.idle();
        return home;
    }

    private MessageFragment messagesTab(HomeActivity home) {
        TestApp.click(home, R.id.tabMsgClick);
        return (MessageFragment) home.getSupportFragmentManager().findFragmentByTag("LogPageFragment");
    }

    private static void forget(Class<?> type, String field) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The system creates the service that Home started. */
    private static void backgroundService(HomeActivity home) {
        Intent started = shadowOf(home).getNextStartedService();
        assertEquals(WorkChainService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(WorkChainService.class, started).create().startCommand(0, 1);
        TestApp.idle();
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps "start a chat" in the Messages tab's header. */
    private static void startChat(MessageFragment messages) {
        RecyclerView list = messages.getView().findViewById(R.id.msgRv);
        View header = row(list, "");
        header.findViewById(R.id.startChat).performClick();
        TestApp.idle();
    }

    /** Ticks the select box of the contact-book row that shows this text (a unit selects its members). */
    private void select(ChooseContactActivity choose, String text) {
        RecyclerView list = choose.findViewById(R.id.rvContactList);
        TestApp.idleUntil(() -> row(list, text) != null);
        View row = row(list, text);
        assertNotNull("no row " + text, row);
        row.findViewById(R.id.bookSelect).performClick();
        TestApp.idle();
    }

    private static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (contains(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * Shared setup and helpers for the chat tests. Each test method starts from a reset test app and
 * store, a logged-out IM client, the chat screens' RxBus tags unregistered and three chat
 * singletons cleared. A test creates users with user, sets the project field, then calls home,
 * which goes through the welcome screen as a remembered login. Other helpers then open the
 * Messages tab, start chats with a unit, resume screens by reflection and send messages from other
 * members' sessions. The text helpers walk the shown rows of a RecyclerView and gather every text
 * ending in " here", the suffix test messages use.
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
 * What the chat tests share: a fresh run (no IM session, fresh chat singletons), users with a
 * complete profile, logging in to Home, and driving the chat screens' lists.
 */
@SuppressWarnings("unchecked")
public abstract class ChatJobsBase {

    /**
     * Static so it keeps counting across test methods, since JUnit makes a new instance for each
     * one. Every user() call adds one, giving each user, phone number and project name a number of
     * its own.
     */
    protected static int seq;
    /**
     * Taken again in setUpChat after TestApp.reset, so each test works on the reset app's store.
     */
    protected Store store;
    /**
     * The current test's project. It must be assigned before home is called, because home passes
     * project.id on, and sendAs tags messages with its id.
     */
    protected Store.Project project;

    @Before
    public void setUpChat() {
        // The reset comes first so the store read on the next line belongs to the reset app.
        TestApp.reset();
        store = TestApp.server().store();
        // A new run starts with no IM session and fresh singletons of the app's chat parts.
        EMClient.getInstance().logout(true);
        // Screens of earlier tests stay subscribed to the chat events; a new run has none.
        RxBus.getInstance().unregister("chatperson");
        RxBus.getInstance().unregister("chataddperson");
        RxBus.getInstance().unregister("forwarding");
        RxBus.getInstance().unregister("modifyTheGroupName");
        RxBus.getInstance().unregister("activityProjectChat");
        forget(ChatUtils.class, "mInstance");
        forget(ChatMessageManager.class, "manager");
        forget(ProjectManager.class, "manager");
    }


    /**
     * Builds the phone number from a fixed prefix and seq padded to four digits, so seq 7 ends in
     * 0007; from 10000 on the number gets a digit longer. The password is "pw" plus seq. The
     * profile fields and one topic are filled in so the user has a complete profile.
     */
    protected Store.User user(String name) {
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
    protected HomeActivity home(Store.User user) {
        // These preferences are set before WelcomeActivity is built, so the welcome screen goes on
        // to start Home by itself, which the lines below wait for.
        SharedPrefUtil.putBoolean(TestApp.app(), "isfirst_login", false);
        SharedPrefUtil.putString(TestApp.app(), "userId", user.id);
        SharedPrefUtil.putString(TestApp.app(), "phonenum", user.mobile);
        SharedPrefUtil.putBoolean(TestApp.app(), "isLogin", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // setup() takes the activity through create, start and resume. The wait lasts until
        // welcome has started some activity, which is then taken as Home.
        TestApp.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        HomeActivity home = TestApp.next(welcome, HomeActivity.class);
        // Home is returned only after the IM client reports a login, so later chat steps never run
        // before the session exists.
        TestApp.idleUntil(() -> EMClient.getInstance().isLoggedInBefore());
        // What the project menu does on picking the project: it loads the user's role in it.
        BaseActivityPresenter.getProjectInfo(home, project.id);
        // The wait ends once the project's information bean is set. The final idle lets work
        // queued by that load finish.
        TestApp.idleUntil(() -> LocalDataPackage.getInstance().getpInformationBean() != null);
        TestApp.idle();
        return home;
    }

    /**
     * Clicks the Messages tab, then looks the fragment up by the tag "LogPageFragment". If no
     * fragment has that tag, the result is null.
     */
    protected static MessageFragment messagesTab(HomeActivity home) {
        TestApp.click(home, R.id.tabMsgClick);
        return (MessageFragment) home.getSupportFragmentManager().findFragmentByTag("LogPageFragment");
    }

    /** The screen comes to the front again (its onResume runs). */
    protected static void resume(Activity activity) {
        try {
            // onResume is protected, so it is looked up on Activity and made accessible. Invoking
            // it still runs the activity's own override, because reflection dispatches on the
            // object's class. Only onResume runs, not onStart or any other lifecycle step.
            java.lang.reflect.Method onResume = Activity.class.getDeclaredMethod("onResume");
            onResume.setAccessible(true);
            onResume.invoke(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        TestApp.idle();
    }

    /**
     * Sets a static field to null by reflection. A missing or inaccessible field becomes an
     * IllegalStateException. An instance field fails with NullPointerException instead, because
     * there is no object to set it on.
     */
    protected static void forget(Class<?> type, String field) {
        try {
            java.lang.reflect.Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts a chat from the Messages tab with the members of this unit (one member: a one-to-one chat). */
    protected static ConversationActivity chatWithUnit(HomeActivity home, String unit) {
        MessageFragment messages = messagesTab(home);
        startChat(messages);
        // The fragment starts the contact picker through Home, so it is taken as Home's next
        // screen. tv_select confirms the ticked unit.
        ChooseContactActivity choose = TestApp.next(home, ChooseContactActivity.class);
        select(choose, unit);
        TestApp.click(choose, R.id.tv_select);
        // The wait ends once Home has started another screen, which must be the conversation.
        TestApp.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        return TestApp.next(home, ConversationActivity.class);
    }

    /** Another member's device sends a text in the project (as the app does, with its projectId); this device's user stays current. */
    protected void sendAs(Store.User from, Store.User back, String to, String text) {
        // The client is logged in as the sender for the send and as back afterwards. back must be
        // this device's user, or the screens that follow would see the wrong session.
        EMClient.getInstance().login(from.id, from.id, null);
        EMMessage message = EMMessage.createTxtSendMessage(text, to);
        // Marked as a group chat because the recipient is a group id.
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setAttribute("projectId", project.id);
        message.setAttribute("messageType", "typeText");
        EMClient.getInstance().chatManager().sendMessage(message);
        EMClient.getInstance().login(back.id, back.id, null);
        TestApp.idle();
    }

    protected static int count(Activity activity, int list, String text) {
        // The result is the size of the list texts returns, that is, the number of shown texts
        // ending in " here".
        return texts(activity, list).size();
    }

    protected static String only(Activity activity, int list, String text) {
        List<String> found = texts(activity, list);
        // Exactly one text is returned as it is. Zero or several give the list's string form, such
        // as "[]" or "[A here, B here]", so an equality check against a single text fails and
        // shows what was found.
        return found.size() == 1 ? found.get(0) : found.toString();
    }

    /** The texts ending in " here" shown in a message list. */
    protected static List<String> texts(Activity activity, int id) {
        // Only the list's child views are read. For a RecyclerView these are the rows laid out at
        // that moment, not every item in its adapter, and texts come back in row order.
        RecyclerView list = activity.findViewById(id);
        row(list, "");
        List<String> found = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), found);
        }
        return found;
    }

    /**
     * Walks the tree depth first. It adds a TextView's text when it ends in " here", then descends
     * into each child of a ViewGroup, so texts keep the order they have in the tree.
     */
    protected static void collect(View view, List<String> found) {
        if (view instanceof TextView && ((TextView) view).getText().toString().endsWith(" here")) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The system creates the service that Home started. */
    protected static void backgroundService(HomeActivity home) {
        // getNextStartedService removes the intent it returns. A second call would see the next
        // service Home started, or null, which would fail on getComponent.
        Intent started = shadowOf(home).getNextStartedService();
        assertEquals(WorkChainService.class.getName(), started.getComponent().getClassName());
        // Builds the service with Home's intent, then runs onCreate and onStartCommand with flags
        // 0 and start id 1, as the system would.
        Robolectric.buildService(WorkChainService.class, started).create().startCommand(0, 1);
        TestApp.idle();
    }

    /**
     * Searches depth first for a TextView whose text equals the given text exactly and returns
     * what its performClick returns. That is false when the view has no click listener, so the
     * search goes on to later views with the same text.
     */
    protected static boolean clickText(View view, String text) {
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
    protected static void startChat(MessageFragment messages) {
        RecyclerView list = messages.getView().findViewById(R.id.msgRv);
        View header = row(list, "");
        header.findViewById(R.id.startChat).performClick();
    }

    /** Ticks the select box of the contact-book row that shows this text (a unit selects its members). */
    protected static void select(ChooseContactActivity choose, String text) {
        RecyclerView list = choose.findViewById(R.id.rvContactList);
        // The wait lasts until a row with the text exists. If none ever appears, the assertion
        // names the missing text.
        TestApp.idleUntil(() -> row(list, text) != null);
        View row = row(list, text);
        assertNotNull("no row " + text, row);
        row.findViewById(R.id.bookSelect).performClick();
    }
}

/*
 * Builds the fixture of each contacts test in the store of the server TestApp runs, and holds the
 * screen-driving helpers the tests share. setUp resets the app, drops the bus singletons, then
 * makes one project with two members; the fields it fills are what subclasses read, and me may be
 * reassigned before home() is called again. home() writes the login prefs from me and follows
 * WelcomeActivity to HomeActivity. The other helpers find views by their shown text, tap list
 * rows, open the invite and role screens from the address book, and post forms straight to the
 * server's API.
 */
package elredor.yingdongkeji.com.threeti;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.NewInviteJoinProjectActivity;
import elredor.yingdongkeji.com.threeti.Activity.RoleMessageListActivity;
import elredor.yingdongkeji.com.threeti.Activity.WelcomeActivity;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;

import server.Server;
import server.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fixture of the contacts tests: a project whose creator (the user logged in) represents
 * unit 甲单位, a colleague in its department 设计部, and the helpers that drive the screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public abstract class ContactTestBase {

    protected Store store;
    protected Store.User me;
    protected Store.User colleague;
    protected Store.Project project;
    protected Store.Org org;
    protected Store.Department department;

    @Before
    public void setUp() {
        // reset comes first and the store is read only after it, so the fixture goes into the
        // store the server holds once the app is reset.
        TestApp.reset();
        // Runs before any screen is built, since the existing comment below has subscribers attach
        // when the bus and RxInstance are made.
        forgetBusSubscribers();
        store = TestApp.server().store();
        me = store.addUser(mobile("139"), "secret");
        me.name = "张三";
        colleague = store.addUser(mobile("138"), "secret");
        colleague.name = "李四";
        project = store.addProject(me, "测试项目", "测试项目全称");
        org = store.addOrg(project, me, "甲单位");
        department = store.addDepartment(org, me, "设计部");
        store.addMember(project, me, org, null, 1);
        store.addMember(project, colleague, org, department, 4);
        me.mainPic = TestApp.server().origin() + "/none.png";
        me.sex = "男";
        me.positionDesc = "北京";
        Store.Topic topic = new Store.Topic();
        topic.id = store.newId();
        topic.name = "设计";
        me.topics.add(topic);
    }

    /** The phone's address book: the rows (name, number) a test puts in it. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Rows are {name, number} pairs; being static, they are shared by every test in the
         * process and start empty.
         */
        static String[][] rows = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Selection, arguments and sort order are ignored, so every row is returned in array
            // order. Each row fills the projection asked for: a column named Phone.NUMBER gets
            // row[1], every other column row[0]; rows {{"a", "1"}} with a projection of a name
            // column and NUMBER give one cursor row ("a", "1").
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    values[i] = ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[i]) ? row[1] : row[0];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only query returns data; the type lookup and the writes return null or 0 and change
            // nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The invite screen, from the address book, with the number typed into its list. */
    protected NewInviteJoinProjectActivity inviteTyped(HomeActivity home, String mobile) {
        TestApp.click(home, R.id.tabAddressClick);
        TestApp.click(home, R.id.contactAdd);
        NewInviteJoinProjectActivity invite = TestApp.next(home, NewInviteJoinProjectActivity.class);
        TestApp.click(invite, R.id.tv_add_be_invited);
        // Adding an invitee opens a dialog of choices whose phone-number entry opens a second
        // dialog, so getLatestDialog is read again for the input.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_phonenum).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_addfriend_phonenum)).setText(mobile);
        input.findViewById(R.id.tv_input_ok).performClick();
        return invite;
    }

    /** The role hand-over messages, from the address book's menu. */
    protected RoleMessageListActivity roleMessages() {
        HomeActivity home = home();
        TestApp.click(home, R.id.tabAddressClick);
        TestApp.click(home, R.id.contactAdds);
        // The address book's menu is a PopupWindow; its role entry starts RoleMessageListActivity,
        // which next() then takes.
        shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_role).performClick();
        return TestApp.next(home, RoleMessageListActivity.class);
    }

    protected static boolean toastEndsWith(String text) {
        // toast() is read twice; null, when no toast has shown, counts as no match instead of
        // throwing.
        return TestApp.toast() != null && TestApp.toast().endsWith(text);
    }

    /**
     * Screens of earlier tests stay subscribed to the app's bus (RxBus is a singleton), and would
     * answer this test's posts too: a fresh bus for each test, and a fresh RxInstance, which
     * subscribes to the bus when it is made.
     */
    private static void forgetBusSubscribers() {
        try {
            // Both names must match private static fields of RxBus and RxInstance; if either
            // lookup fails, setUp stops with IllegalStateException instead of going on with the
            // old objects.
            Field bus = RxBus.class.getDeclaredField("instance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field listeners = RxInstance.class.getDeclaredField("rxInstance");
            listeners.setAccessible(true);
            listeners.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fresh mobile number with this prefix. */
    protected static String mobile(String prefix) {
        // The last eight digits of System.nanoTime, zero-padded: prefix 139 with a nanoTime ending
        // in 00012345 gives 13900012345, eleven digits, so calls at different nanoseconds give
        // different numbers.
        return prefix + String.format("%08d", System.nanoTime() % 100000000L);
    }

    protected HomeActivity home() {
        // The prefs are written from me on each call, so reassigning me before home() signs the
        // app in as someone else.
        SharedPrefUtil.putBoolean(TestApp.app(), "isfirst_login", false);
        SharedPrefUtil.putString(TestApp.app(), "userId", me.id);
        SharedPrefUtil.putString(TestApp.app(), "phonenum", me.mobile);
        SharedPrefUtil.putBoolean(TestApp.app(), "isLogin", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The next screen is started later, so the wait is for a started activity before next()
        // takes it as HomeActivity.
        assertTrue(TestApp.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null));
        HomeActivity home = TestApp.next(welcome, HomeActivity.class);
        TestApp.idle();
        return home;
    }

    protected static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            // The error lists every visible text under root, so a failed lookup shows what the
            // screen held.
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        view.performClick();
        TestApp.idle();
    }

    /**
     * Waits for the project list; its invitations arrive by a second request that may answer
     * after the list is drawn, so the list is pulled down to refresh as a user would.
     */
    protected static void invitationShown(ListView list) {
        // Waits until some row text ends with 自己的项目, which marks the list as drawn, before looking
        // for the invitation row.
        assertTrue(TestApp.idleUntil(() -> texts(list).stream().anyMatch(t -> t.endsWith("自己的项目"))));
        if (!texts(list).contains("1. 测试项目")) {
            // A drag down inside the list from y=10 to y=2000, every event stamped with time 0, is
            // the pull that makes the list refresh.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 2000, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 2000, 0));
        }
        assertTrue(TestApp.idleUntil(() -> texts(list).contains("1. 测试项目")));
    }

    /** Taps a row of a RefreshListView: a touch that ends where it began, then the item click. */
    protected static void tap(ListView list, int position) {
        // Children are only the rows on screen, so the position is offset by the first visible
        // one: position 3 with first visible position 2 is child 1.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float x = row.getLeft() + 5;
        float y = row.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // The item click is sent by hand after the touch, and the looper is idled so its handlers
        // run before the caller looks for the next screen.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        TestApp.idle();
    }

    /** The row of the list that shows the text. */
    protected static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row matches when any TextView in it, visible or not, shows the text exactly; the
            // first match in on-screen order wins.
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    /** Sends a form to the stand-in server as the app would. */
    protected static String post(String path, String form) throws IOException {
        // Server.API goes between the origin and the path, so callers pass only the part after it.
        HttpURLConnection connection = (HttpURLConnection) new URL(TestApp.server().origin() + Server.API + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            // The form is written as given, as UTF-8 bytes, with no encoding of its values.
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            // getInputStream throws IOException on an error status, so a refused request fails the
            // calling test.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Clicks the row of the list that shows the text. */
    protected static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                // Clicks the row itself, not the matching text view, then idles so the list's
                // answer is drawn.
                list.getChildAt(i).performClick();
                TestApp.idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    protected static View find(View view, String text) {
        // Depth-first, the view before its children in order; the text must equal the TextView's
        // whole text, and visibility is not checked.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        collect(view, found);
        return found;
    }

    protected static void collect(View view, List<String> found) {
        // Only the view's own visibility is checked, so a visible TextView inside a hidden parent
        // is still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}

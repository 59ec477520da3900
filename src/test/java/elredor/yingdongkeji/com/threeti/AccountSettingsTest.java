/*
 * Robolectric tests of the pages under the title bar's menu. They run against the TestApp server
 * and check what ends up in its Store or in SharedPrefUtil. Most tests start from home, which
 * writes a stored login into the preferences and builds HomeActivity directly instead of going
 * through the login screen. openSettings then opens the Me page through the menu popup and waits
 * until the server's reply is shown. From there each test clicks through one sub-page with tap,
 * which runs the queued main-looper work without letting time pass. Each test uses its own mobile
 * number so its Store records do not mix with others.
 */
package elredor.yingdongkeji.com.threeti;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.PopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.SettingActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.AmendActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.BanbenActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.FeedBackActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.IdshiftActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.MessageinformActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.MyFootMarkActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.WuRaoActivity;
import elredor.yingdongkeji.com.threeti.project.NewPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import server.Server;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "Me" pages, reached from Home through the title bar's menu: the profile the server holds,
 * changing the password, moving the account to another mobile, push and do-not-disturb
 * settings, footprints, feedback, the version, personal info, and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    /**
     * Runs before every test. TestApp.reset() comes first, then TestApp.server() is called so the
     * server is in place before any activity is built.
     */
    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.server();
    }

    @Test
    public void theTitleBarMenuOpensTheMePageWithTheServersProfile() {
        Store.User user = TestApp.server().store().addUser("13709080004", "secret4");
        // The name is set only on the server, so seeing it on the page proves the profile comes
        // from the server.
        user.name = "李四";
        SettingActivity setting = openSettings(home("13709080004"));
        assertEquals("李四", TestApp.text(setting, R.id.name));
        assertEquals("账号:13709080004", TestApp.text(setting, R.id.shoujihao));
    }

    @Test
    public void quitInTheTitleBarMenuLogsOut() {
        HomeActivity home = home("13709080005");
        tap(home, R.id.base_menu);
        // The menu shows as a PopupWindow, and its quit entry is clicked through the content view.
        shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.popQuit).performClick();
        TestApp.next(home, MainActivity.class);
        // The getter defaults true and "x" make these asserts prove that false and "" were
        // actually written.
        assertFalse(SharedPrefUtil.getBoolean(TestApp.app(), "isLogin", true));
        assertEquals("", SharedPrefUtil.getString(TestApp.app(), "userId", "x"));
    }

    @Test
    public void thePasswordIsChangedWithAnSmsCode() {
        SettingActivity setting = openSettings(home("13709080006"));
        tap(setting, R.id.xiugaimima);
        AmendActivity amend = TestApp.next(setting, AmendActivity.class);
        // This page puts a space after the colon, unlike the Me page's "账号:" text.
        assertEquals("账号: 13709080006", TestApp.text(amend, R.id.zhanghao));
        tap(amend, R.id.fasongyanzhengma);
        assertTrue(TestApp.idleUntil(() -> TestApp.server().store().lastSmsCode("13709080006") != null));
        TestApp.type(amend, R.id.yanzhengma, TestApp.server().store().lastSmsCode("13709080006"));
        TestApp.type(amend, R.id.xinmima, "changed1");
        TestApp.type(amend, R.id.querenxinmimi, "changed1");
        tap(amend, R.id.queding);
        assertTrue(TestApp.idleUntil(amend::isFinishing));
        assertEquals("changed1", TestApp.server().store().userByMobile("13709080006").password);
    }

    @Test
    public void theAccountMovesToAnotherMobileWithACodeForEach() {
        Store store = TestApp.server().store();
        SettingActivity setting = openSettings(home("13709080007"));
        tap(setting, R.id.zhanghaozhuanyi);
        IdshiftActivity shift = TestApp.next(setting, IdshiftActivity.class);
        assertEquals("原手机号 : 13709080007", TestApp.text(shift, R.id.yaunid));
        // Each mobile gets its own code: the first button sends one to the current number, the
        // second to the new number typed below.
        tap(shift, R.id.fasongyanzhengma1);
        assertTrue(TestApp.idleUntil(() -> store.lastSmsCode("13709080007") != null));
        TestApp.type(shift, R.id.xinzhanghao, "13709080017");
        tap(shift, R.id.fasongyanzhengma2);
        assertTrue(TestApp.idleUntil(() -> store.lastSmsCode("13709080017") != null));
        TestApp.type(shift, R.id.shufuyanzhengma1, store.lastSmsCode("13709080007"));
        TestApp.type(shift, R.id.shuruyanzhengma2, store.lastSmsCode("13709080017"));
        tap(shift, R.id.queding);
        assertTrue(TestApp.idleUntil(shift::isFinishing));
        // After the move the old mobile finds no user, and the new one logs in and shows on the Me
        // page.
        assertNull(store.userByMobile("13709080007"));

        SettingActivity again = openSettings(home("13709080017"));
        assertEquals("账号:13709080017", TestApp.text(again, R.id.shoujihao));
    }

    @Test
    public void pushSwitchesAreKeptOnTheServer() {
        SettingActivity setting = openSettings(home("13709080008"));
        tap(setting, R.id.xiaopxitongzhi);
        // Built through a controller so the test can destroy it explicitly. The idle after
        // destroying lets whatever it sent on leaving reach the server.
        ActivityController<MessageinformActivity> first =
                Robolectric.buildActivity(MessageinformActivity.class, shadowOf(setting).getNextStartedActivity()).setup();
        TestApp.idle();
        tap(first.get(), R.id.ck_rizhi);
        first.pause().stop().destroy();
        TestApp.idle();
        // Another phone: the switch is read from the server, not from this one's preferences.
        SharedPrefUtil.putBoolean(TestApp.app(), "rizhimessage", true);

        tap(setting, R.id.xiaopxitongzhi);
        MessageinformActivity second = TestApp.next(setting, MessageinformActivity.class);
        // Despite the local "rizhimessage" being true, the box is off, because it follows the
        // server. The approval box, never touched, stays on.
        assertFalse(((CheckBox) second.findViewById(R.id.ck_rizhi)).isChecked());
        assertTrue(((CheckBox) second.findViewById(R.id.ck_shenpi)).isChecked());
    }

    @Test
    public void leavingThePushSettingsBeforeTheyArriveKeepsTheServersSwitches() {
        Store.User user = TestApp.server().store().addUser("13709080021", "secret");
        // The server starts with the diary switch off, which an early exit must not overwrite.
        user.pushSwitches.put("diaryPush", "N");
        SettingActivity setting = openSettings(home("13709080021"));
        tap(setting, R.id.xiaopxitongzhi);
        // Left at once: no step of the way runs the main looper, so the fetch's answer comes after.
        Robolectric.buildActivity(MessageinformActivity.class, shadowOf(setting).getNextStartedActivity())
                .create().start().resume().pause().stop().destroy();
        TestApp.idle();
        // The switch must still be "N": leaving before the reply must not send local defaults back
        // to the server.
        assertEquals("N", user.pushSwitches.get("diaryPush"));
    }

    @Test
    public void doNotDisturbIsKeptOnThePhone() {
        SettingActivity setting = openSettings(home("13709080009"));
        tap(setting, R.id.wuraomoshi);
        WuRaoActivity quiet = TestApp.next(setting, WuRaoActivity.class);
        tap(quiet, R.id.wuraomoshi);
        tap(quiet, R.id.jiejiari);
        // The page is closed and reopened. The two ticked boxes must come back checked, and the
        // untouched workday box must stay off.
        quiet.finish();
        tap(setting, R.id.wuraomoshi);
        WuRaoActivity again = TestApp.next(setting, WuRaoActivity.class);
        assertTrue(((CheckBox) again.findViewById(R.id.wuraomoshi)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.jiejiari)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.gongzuori)).isChecked());
    }

    @Test
    public void footprintsCountTheProjectsIAmIn() {
        Store store = TestApp.server().store();
        Store.User user = store.addUser("13709080010", "secret10");
        // One project for the user should show on the footprints page as "1天" and a project count
        // of "1".
        store.addProject(user, "一号楼", "一号楼工程");
        SettingActivity setting = openSettings(home("13709080010"));
        tap(setting, R.id.wodezuji);
        MyFootMarkActivity footprints = TestApp.next(setting, MyFootMarkActivity.class);
        assertEquals("1天", TestApp.text(footprints, R.id.shijian));
        assertEquals("1", TestApp.text(footprints, R.id.xiangmugehsu));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneIsNot() {
        SettingActivity setting = openSettings(home("13709080011"));
        tap(setting, R.id.yijianfankui);
        FeedBackActivity feedback = TestApp.next(setting, FeedBackActivity.class);
        // Sending with no text is refused on the page, with a toast and without finishing.
        tap(feedback, R.id.queding);
        assertEquals("描述内容不能为空", TestApp.toast());
        assertFalse(feedback.isFinishing());
        TestApp.type(feedback, R.id.feedback_content, "希望能导出日志");
        tap(feedback, R.id.queding);
        assertTrue(TestApp.idleUntil(feedback::isFinishing));
        assertEquals("反馈成功", TestApp.toast());
    }

    @Test
    public void aPictureDeletedFromTheFeedbackIsNotSent() throws Exception {
        SettingActivity setting = openSettings(home("13709080015"));
        tap(setting, R.id.yijianfankui);
        FeedBackActivity feedback = TestApp.next(setting, FeedBackActivity.class);
        File photos = Files.createTempDirectory("feedback-photos").toFile();
        for (String name : new String[]{"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(photos, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        List<String> sent = new ArrayList<>();
        // The upload route is wrapped to record each file name before handing the request on. The
        // finally block restores the original route.
        Server.Handler upload = TestApp.route("image/upload");
        TestApp.server().api("image/upload", req -> {
            req.files.forEach(file -> sent.add(file.fileName));
            return upload.handle(req);
        });
        System.setProperty("threeti.photos.dir", photos.getPath());
        try {
            // the add tile picks a.png and b.png; a.png's delete mark then drops it
            GridView grid = feedback.findViewById(R.id.customgridview);
            // Per the comment above, position 0 is the add tile, and clicking it picks both
            // pictures in the folder.
            grid.performItemClick(null, 0, 0);
            TestApp.idle();
            // Clicking the delete mark on the first cell's view drops a.png. The photo counter
            // should then read "1/9".
            grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_pic_item_del).performClick();
            TestApp.idle();
            assertEquals("1/9", TestApp.text(feedback, R.id.tv_photo_num));
            TestApp.type(feedback, R.id.feedback_content, "附图一张");
            tap(feedback, R.id.queding);
            assertTrue(TestApp.idleUntil(feedback::isFinishing));
        } finally {
            System.clearProperty("threeti.photos.dir");
            TestApp.server().api("image/upload", upload);
        }
        // Only the picture still in the grid was uploaded.
        assertEquals("[b.png]", sent.toString());
    }

    @Test
    public void theVersionPageShowsTheInstalledVersionName() {
        SettingActivity setting = openSettings(home("13709080012"));
        tap(setting, R.id.banbenxinxi);
        BanbenActivity version = TestApp.next(setting, BanbenActivity.class);
        // The page must show the installed build's version name, "1.0" here.
        assertEquals("1.0", TestApp.text(version, R.id.tv_version));
    }

    @Test
    public void personalInfoShowsAndSavesMyProfile() {
        Store.User user = TestApp.server().store().addUser("13709080013", "secret13");
        user.name = "赵六";
        SettingActivity setting = openSettings(home("13709080013"));
        tap(setting, R.id.gerenxinxi);
        NewPersonInfoActivity profile = TestApp.next(setting, NewPersonInfoActivity.class);
        assertEquals("赵六", TestApp.text(profile, R.id.xingming));
        TestApp.type(profile, R.id.xingming, "赵小六");
        tap(profile, R.id.img_submit_personal);
        assertTrue(TestApp.idleUntil(profile::isFinishing));
        assertEquals("赵小六", user.name);
    }

    @Test
    public void personalInfoShowsAndKeepsANameSecrecyApartFromTheMobiles() {
        Store.User user = TestApp.server().store().addUser("13709080016", "secret16");
        user.name = "孙七";
        user.secrecy.put("nameSecrecy", "Y");
        SettingActivity setting = openSettings(home("13709080016"));
        tap(setting, R.id.gerenxinxi);
        NewPersonInfoActivity profile = TestApp.next(setting, NewPersonInfoActivity.class);
        // The box is checked from the server's name secrecy flag. Saving without touching it must
        // keep "Y".
        assertTrue(((CheckBox) profile.findViewById(R.id.xingming_box)).isChecked());
        tap(profile, R.id.img_submit_personal);
        assertTrue(TestApp.idleUntil(profile::isFinishing));
        assertEquals("Y", user.secrecy.get("nameSecrecy"));
    }

    @Test
    public void loggingOutOnTheMePageReturnsToLogin() {
        SettingActivity setting = openSettings(home("13709080014"));
        tap(setting, R.id.ll_exit);
        // Logging out needs the confirming click in the dialog that the exit row opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit_app).performClick();
        TestApp.next(setting, MainActivity.class);
        assertFalse(SharedPrefUtil.getBoolean(TestApp.app(), "isLogin", true));
    }

    // ---- helpers

    /** Home as the launcher opens it for a stored login (the user is registered first if need be). */
    private static HomeActivity home(String mobile) {
        Store store = TestApp.server().store();
        if (store.userByMobile(mobile) == null) {
            store.addUser(mobile, "secret");
        }
        // These four preferences make up the stored login: isfirst_login set false, the user's
        // server id, the mobile and isLogin.
        SharedPrefUtil.putBoolean(TestApp.app(), "isfirst_login", false);
        SharedPrefUtil.putString(TestApp.app(), "userId", store.userByMobile(mobile).id);
        SharedPrefUtil.putString(TestApp.app(), "phonenum", mobile);
        SharedPrefUtil.putBoolean(TestApp.app(), "isLogin", true);
        // TestApp.reset() is called after the preferences are written and before Home is built.
        TestApp.reset();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets the work Home queued while starting finish before the test goes on.
        TestApp.idle();
        return home;
    }

    /** The title bar's menu, then "settings": the Me page, with the server's answer shown. */
    private static SettingActivity openSettings(Activity from) {
        tap(from, R.id.base_menu);
        PopupWindow menu = shadowOf(TestApp.app()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.popSetting).performClick();
        SettingActivity setting = TestApp.next(from, SettingActivity.class);
        // Waits until the mobile field shows "账号:", the sign that the server's profile reply has
        // been shown.
        TestApp.idleUntil(() -> TestApp.text(setting, R.id.shoujihao).startsWith("账号:"));
        return setting;
    }

    /** Clicks a view and runs what that queued on the main looper, without letting time pass. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

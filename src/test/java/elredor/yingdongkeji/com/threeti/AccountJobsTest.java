/*
 * Robolectric tests that drive the real login, registration, reset and profile screens against the
 * test server returned by TestApp.server(). Each step types into views by id, clicks, and waits
 * with TestApp.idleUntil for the app's asynchronous replies. Each test then checks the screen that
 * opened, the toast or view text, and the records in the server's Store. Helpers at the end chain
 * the repeated paths: the reset form, logging in to Home, and waiting for the SMS code the server
 * recorded. Each test uses its own mobile number so the Store entries it checks are its own.
 */
package elredor.yingdongkeji.com.threeti;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import elredor.yingdongkeji.com.threeti.Activity.ActivityUserRules;
import elredor.yingdongkeji.com.threeti.Activity.FragmentGather;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.RegisterPage;
import elredor.yingdongkeji.com.threeti.fillpersoninfo.FillPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.fillpersoninfo.PreviewInfosActivity;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs: registering (with the terms), resetting a forgotten password, and filling in
 * the profile when Home asks for it (the "Me" pages are in AccountSettingsTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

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
    public void registeringWithTheSmsCodeAndTheTermsLogsInAtHome() {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // are ready.
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(login, R.id.login_register);
        // TestApp.next hands back the activity that login started, expected here to be
        // FragmentGather.
        FragmentGather register = TestApp.next(login, FragmentGather.class);
        TestApp.type(register, R.id.zhuche_shoujihao, "13709080001");
        TestApp.click(register, R.id.yanzhengma_huoqu);
        // smsCode waits until the Store has recorded a code for this mobile, because the request
        // from the click above runs asynchronously.
        TestApp.type(register, R.id.yanzhengma, smsCode("13709080001"));
        TestApp.type(register, R.id.mima, "pass1234");
        TestApp.type(register, R.id.shuruquerenmima, "pass1234");
        ((CheckBox) register.findViewById(R.id.tongyi)).setChecked(true);
        TestApp.click(register, R.id.zhuce);
        // The registration reply arrives later, so the test waits until an activity start has been
        // queued before expecting Home.
        TestApp.idleUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        TestApp.next(register, HomeActivity.class);
        Store.User user = TestApp.server().store().userByMobile("13709080001");
        assertEquals("pass1234", user.password);
        // The app must have saved the server's id for the new user under "userId".
        assertEquals(user.id, SharedPrefUtil.getString(TestApp.app(), "userId", ""));
    }

    @Test
    public void theTermsAndThePrivacyPolicyArePagesOfTheServer() throws IOException {
        FragmentGather register = Robolectric.buildActivity(FragmentGather.class).setup().get();
        TestApp.click(register, R.id.fuwu);
        ActivityUserRules terms = TestApp.next(register, ActivityUserRules.class);
        // The WebView's shadow records the last URL it was told to load, which shows the page
        // asked for.
        String url = shadowOf((android.webkit.WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(TestApp.server().origin() + "/app/terms/service.html", url);
        // fetch reads the page from the server over HTTP, proving it exists and carries the
        // expected heading.
        assertTrue(fetch(url).contains("<h1>服务协议</h1>"));
        // The second click comes from the same register page, and next picks up the activity that
        // click started.
        TestApp.click(register, R.id.yinsi);
        ActivityUserRules privacy = TestApp.next(register, ActivityUserRules.class);
        url = shadowOf((android.webkit.WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(fetch(url).contains("<h1>隐私政策</h1>"));
    }

    @Test
    public void aForgottenPasswordIsResetBySmsAndOnlyTheNewOneLogsIn() {
        // The user exists beforehand with "oldpass1", so the reset must overwrite a real password.
        TestApp.server().store().addUser("13709080002", "oldpass1");
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        RegisterPage reset = reset(login, "13709080002", "newpass1", "newpass1");
        assertTrue(TestApp.idleUntil(reset::isFinishing));
        assertEquals("找回密码成功", TestApp.toast());

        TestApp.type(login, R.id.login_name, "13709080002");
        TestApp.type(login, R.id.login_pwd, "oldpass1");
        TestApp.click(login, R.id.btn_next);
        // Login answers asynchronously, so the test waits for the "密码错误" toast that refuses the
        // old password.
        TestApp.idleUntil(() -> "密码错误".equals(TestApp.toast()));
        assertEquals("密码错误", TestApp.toast());
        TestApp.type(login, R.id.login_pwd, "newpass1");
        TestApp.click(login, R.id.btn_next);
        TestApp.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        TestApp.next(login, HomeActivity.class);
    }

    @Test
    public void anIncompleteProfileIsFilledInAndPreviewedOnTheWayToWork() throws IOException {
        // A user added by loggedInHome has no profile yet, so Home asks for one before going on.
        HomeActivity home = loggedInHome("13709080003");
        tap(home, R.id.tv_choose_see_people);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("完善个人信息", ((TextView) ask.findViewById(R.id.tv_title_name)).getText().toString());
        ask.findViewById(R.id.tv_confirm).performClick();
        FillPersonInfoActivity fill = TestApp.next(home, FillPersonInfoActivity.class);

        // The property is set only around the album pick and cleared right after, so other tests
        // never see it.
        System.setProperty("threeti.photos.dir", photosDir().getPath());
        tap(fill, R.id.fillinfo_avatat_iv);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_album).performClick();
        Store.User user = TestApp.server().store().userByMobile("13709080003");
        // The avatar counts as uploaded once the server's mainPic is non-empty. The idle after it
        // lets the app's own callbacks finish.
        assertTrue(TestApp.idleUntil(() -> !user.mainPic.isEmpty()));
        TestApp.idle();
        System.clearProperty("threeti.photos.dir");
        TestApp.type(fill, R.id.fillinfo_nickName_et, "王小明");
        tap(fill, R.id.fillinfo_sex_man);
        tap(fill, R.id.fillinfo_address_tv);
        // Tapping the address opens a page for a result. The test answers it with the "position"
        // and "posutionName" extras, spelled as they stand.
        Intent map = shadowOf(fill).getNextStartedActivityForResult().intent;
        Intent place = new Intent().putExtra("position", "39.9,116.4").putExtra("posutionName", "北京市东城区");
        shadowOf(fill).receiveResult(map, Activity.RESULT_OK, place);
        tap(fill, R.id.fillinfo_tabs_tv);
        AlertDialog tabsDialog = ShadowAlertDialog.getLatestAlertDialog();
        GridView tabs = tabsDialog.findViewById(R.id.fill_info_tabs_gv);
        // The first tab cell is built straight from the grid's adapter and clicked. The next
        // AlertDialog then asks for a new tab name.
        tabs.getAdapter().getView(0, null, tabs).findViewById(R.id.item_tab_name_tv).performClick();
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        // The name field is found by walking the dialog's decor view, since no id is used for it
        // here.
        first(add.getWindow().getDecorView(), EditText.class).setText("测绘");
        add.getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        tabsDialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertEquals("测绘", TestApp.text(fill, R.id.fillinfo_tabs_tv));
        TestApp.click(fill, R.id.fillinfo_ok_btn);
        TestApp.idleUntil(() -> shadowOf(fill).peekNextStartedActivity() != null);

        PreviewInfosActivity preview = TestApp.next(fill, PreviewInfosActivity.class);
        assertEquals("王小明", TestApp.text(preview, R.id.preview_nikeName_tv));
        assertEquals("男", TestApp.text(preview, R.id.preview_sex_tv));
        assertEquals("13709080003", TestApp.text(preview, R.id.preview_username_tv));
        // The location text is expected with two leading spaces before the place name.
        assertEquals("  北京市东城区", TestApp.text(preview, R.id.preview_location_tv));
        assertEquals("王小明", user.name);
        assertEquals("测绘", user.topics.get(0).name);
        // The uploaded avatar must be served from the same origin under /files/head/.
        assertTrue(user.mainPic.startsWith(TestApp.server().origin() + "/files/head/"));
        tap(preview, R.id.preview_ok_btn);
        HomeActivity back = TestApp.next(preview, HomeActivity.class);
        // The profile is complete now: what is still missing is a project.
        tap(back, R.id.tv_choose_see_people);
        // With the profile filled in, the same tap now asks for a project instead of a profile.
        assertEquals("创建项目", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title_name)).getText().toString());
    }

    @Test
    public void aRegistrationWithoutTheAgreementOrWithAWrongCodeIsRefused() {
        FragmentGather register = Robolectric.buildActivity(FragmentGather.class).setup().get();
        TestApp.type(register, R.id.zhuche_shoujihao, "13709080015");
        TestApp.click(register, R.id.yanzhengma_huoqu);
        String code = smsCode("13709080015");
        TestApp.type(register, R.id.yanzhengma, code);
        TestApp.type(register, R.id.mima, "pass1234");
        TestApp.click(register, R.id.zhuce);
        // No idle is needed here: the terms check fires before any request, even with the
        // confirmation field still empty.
        assertEquals("请先阅读链工作服务协议", TestApp.toast());
        ((CheckBox) register.findViewById(R.id.tongyi)).setChecked(true);
        // Picks a code that surely differs from the real one: "111111" if the real code is
        // "000000", otherwise "000000".
        TestApp.type(register, R.id.yanzhengma, code.equals("000000") ? "111111" : "000000");
        TestApp.click(register, R.id.zhuce);
        TestApp.idleUntil(() -> "验证码错误".equals(TestApp.toast()));
        assertEquals("验证码错误", TestApp.toast());
        // A refused registration must leave no user in the Store and start no activity.
        assertNull(TestApp.server().store().userByMobile("13709080015"));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void aDifferentConfirmationIsRefusedOnRegistrationAndOnReset() {
        FragmentGather register = Robolectric.buildActivity(FragmentGather.class).setup().get();
        TestApp.type(register, R.id.zhuche_shoujihao, "13709080018");
        TestApp.click(register, R.id.yanzhengma_huoqu);
        TestApp.type(register, R.id.yanzhengma, smsCode("13709080018"));
        TestApp.type(register, R.id.mima, "pass1234");
        TestApp.type(register, R.id.shuruquerenmima, "pass4321");
        ((CheckBox) register.findViewById(R.id.tongyi)).setChecked(true);
        TestApp.click(register, R.id.zhuce);
        // The mismatch is caught on the page itself, so the toast shows without waiting and no
        // user is created.
        assertEquals("两次输入的密码不一致", TestApp.toast());
        assertNull(TestApp.server().store().userByMobile("13709080018"));

        TestApp.server().store().addUser("13709080019", "oldpass1");
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        RegisterPage reset = reset(login, "13709080019", "newpass1", "newpass2");
        assertEquals("两次输入的密码不一致", TestApp.toast());
        // A refused reset keeps the page open, and the old password still logs in below.
        assertFalse(reset.isFinishing());
        TestApp.type(login, R.id.login_name, "13709080019");
        TestApp.type(login, R.id.login_pwd, "oldpass1");
        TestApp.click(login, R.id.btn_next);
        TestApp.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        TestApp.next(login, HomeActivity.class);
    }

    @Test
    public void aNumberLoggingInAgainAfterItsNameChangedShowsTheNewNameInTheLoginHistory() {
        Store.User user = TestApp.server().store().addUser("13709080020", "secret");
        user.name = "王五";
        loggedInHome("13709080020");
        // The server-side name changes between the two logins, so the history must pick up the
        // later name.
        user.name = "王伍";
        loggedInHome("13709080020");
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(login, R.id.ll_open_phone_list);
        // The login history shows in a PopupWindow, and TestApp.row looks up a row of its list by
        // the text it shows.
        RecyclerView history = shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.super_recycle_view);
        assertNotNull(TestApp.row(history, "13709080020"));
        assertNotNull(TestApp.row(history, "王伍"));
    }

    // ---- helpers

    /** The password-reset page opened from the login screen, its form filled in and sent. */
    private static RegisterPage reset(MainActivity login, String mobile, String password, String confirmation) {
        // Opens the reset page and fills and sends its form. It does not wait for the reply, so
        // callers decide what to expect.
        TestApp.click(login, R.id.login_forget);
        RegisterPage reset = TestApp.next(login, RegisterPage.class);
        TestApp.type(reset, R.id.zhaohui_shoujihao, mobile);
        TestApp.click(reset, R.id.huoquyanzhengma);
        TestApp.type(reset, R.id.shuruyanzhengma, smsCode(mobile));
        TestApp.type(reset, R.id.xinmima, password);
        TestApp.type(reset, R.id.shuruquerenxinmima, confirmation);
        TestApp.click(reset, R.id.queding);
        return reset;
    }

    /** Home after logging in through MainActivity (the user is registered first if need be). */
    private static HomeActivity loggedInHome(String mobile) {
        Store store = TestApp.server().store();
        // Registers only when the mobile is unknown, so a test can log the same number in twice.
        if (store.userByMobile(mobile) == null) {
            store.addUser(mobile, "secret");
        }
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.type(login, R.id.login_name, mobile);
        // The password comes from the Store, so users added earlier with other passwords also log
        // in.
        TestApp.type(login, R.id.login_pwd, store.userByMobile(mobile).password);
        TestApp.click(login, R.id.btn_next);
        TestApp.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return TestApp.next(login, HomeActivity.class);
    }

    /** The SMS code the server sent to this mobile, once it has sent one. */
    private static String smsCode(String mobile) {
        // The test fails here if idleUntil gives up before the server records a code for this
        // mobile.
        assertTrue(TestApp.idleUntil(() -> TestApp.server().store().lastSmsCode(mobile) != null));
        return TestApp.server().store().lastSmsCode(mobile);
    }

    /** Clicks a view and runs what that queued on the main looper, without letting time pass. */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A folder with one small PNG, the stand-in gallery's pictures. */
    private static File photosDir() throws IOException {
        File dir = Files.createTempDirectory("account-photos").toFile();
        // An 8×8 ARGB bitmap saved as PNG is enough to act as a photo.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "head.png"))) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return dir;
    }

    /**
     * Depth-first search in child order that checks the view itself first. It returns the first
     * match, or null if none is found.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            // The reply is decoded as UTF-8, so the Chinese headings compare correctly.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

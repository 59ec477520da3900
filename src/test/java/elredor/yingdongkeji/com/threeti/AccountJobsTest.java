package elredor.yingdongkeji.com.threeti;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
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
import elredor.yingdongkeji.com.threeti.Activity.SettingActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.AmendActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.BanbenActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.FeedBackActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.IdshiftActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.MessageinformActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.MyFootMarkActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.WuRaoActivity;
import elredor.yingdongkeji.com.threeti.fillpersoninfo.FillPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.fillpersoninfo.PreviewInfosActivity;
import elredor.yingdongkeji.com.threeti.project.NewPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import server.Server;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs: registering (with the terms), resetting a forgotten password, filling in the
 * profile, and the "Me" pages reached from the title bar's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        TestApp.reset();
        TestApp.server();
    }

    @Test
    public void registeringWithTheSmsCodeAndTheTermsLogsInAtHome() {
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(login, R.id.login_register);
        FragmentGather register = TestApp.next(login, FragmentGather.class);
        TestApp.type(register, R.id.zhuche_shoujihao, "13900139001");
        TestApp.click(register, R.id.yanzhengma_huoqu);
        String code = Server.lastSmsCode("13900139001");
        assertNotNull(code);
        TestApp.type(register, R.id.yanzhengma, code);
        TestApp.type(register, R.id.mima, "pass1234");
        TestApp.type(register, R.id.shuruquerenmima, "pass1234");
        ((CheckBox) register.findViewById(R.id.tongyi)).setChecked(true);
        TestApp.click(register, R.id.zhuce);
        TestApp.idleUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        TestApp.next(register, HomeActivity.class);
        Store.User user = TestApp.server().store().userByMobile("13900139001");
        assertEquals("pass1234", user.password);
        assertEquals(user.id, SharedPrefUtil.getString(TestApp.app(), "userId", ""));
    }

    @Test
    public void theTermsAndThePrivacyPolicyArePagesOfTheServer() throws IOException {
        FragmentGather register = Robolectric.buildActivity(FragmentGather.class).setup().get();
        TestApp.click(register, R.id.fuwu);
        ActivityUserRules terms = TestApp.next(register, ActivityUserRules.class);
        String url = shadowOf((android.webkit.WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(TestApp.server().origin() + "/app/terms/service.html", url);
        assertTrue(fetch(url).contains("<h1>服务协议</h1>"));
        TestApp.click(register, R.id.yinsi);
        ActivityUserRules privacy = TestApp.next(register, ActivityUserRules.class);
        url = shadowOf((android.webkit.WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(fetch(url).contains("<h1>隐私政策</h1>"));
    }

    @Test
    public void aForgottenPasswordIsResetBySmsAndOnlyTheNewOneLogsIn() {
        TestApp.server().store().addUser("13900139002", "oldpass1");
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.click(login, R.id.login_forget);
        RegisterPage reset = TestApp.next(login, RegisterPage.class);
        TestApp.type(reset, R.id.zhaohui_shoujihao, "13900139002");
        TestApp.click(reset, R.id.huoquyanzhengma);
        TestApp.type(reset, R.id.shuruyanzhengma, Server.lastSmsCode("13900139002"));
        TestApp.type(reset, R.id.xinmima, "newpass1");
        TestApp.type(reset, R.id.shuruquerenxinmima, "newpass1");
        TestApp.click(reset, R.id.queding);
        assertTrue(TestApp.idleUntil(reset::isFinishing));
        assertEquals("找回密码成功", TestApp.toast());

        TestApp.type(login, R.id.login_name, "13900139002");
        TestApp.type(login, R.id.login_pwd, "oldpass1");
        TestApp.click(login, R.id.btn_next);
        TestApp.idleUntil(() -> "密码错误".equals(TestApp.toast()));
        assertEquals("密码错误", TestApp.toast());
        TestApp.type(login, R.id.login_pwd, "newpass1");
        TestApp.click(login, R.id.btn_next);
        TestApp.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        TestApp.next(login, HomeActivity.class);
    }

    @Test
    public void anIncompleteProfileIsFilledInAndPreviewedOnTheWayToWork() throws IOException {
        HomeActivity home = loggedInHome("13900139003");
        TestApp.click(home, R.id.tv_choose_see_people);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("完善个人信息", ((TextView) ask.findViewById(R.id.tv_title_name)).getText().toString());
        ask.findViewById(R.id.tv_confirm).performClick();
        FillPersonInfoActivity fill = TestApp.next(home, FillPersonInfoActivity.class);

        System.setProperty("threeti.photos.dir", photosDir().getPath());
        TestApp.click(fill, R.id.fillinfo_avatat_iv);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_album).performClick();
        TestApp.idle();
        TestApp.type(fill, R.id.fillinfo_nickName_et, "王小明");
        TestApp.click(fill, R.id.fillinfo_sex_man);
        TestApp.click(fill, R.id.fillinfo_address_tv);
        Intent map = shadowOf(fill).getNextStartedActivityForResult().intent;
        Intent place = new Intent().putExtra("position", "39.9,116.4").putExtra("posutionName", "北京市东城区");
        shadowOf(fill).receiveResult(map, Activity.RESULT_OK, place);
        TestApp.click(fill, R.id.fillinfo_tabs_tv);
        AlertDialog tabsDialog = ShadowAlertDialog.getLatestAlertDialog();
        GridView tabs = tabsDialog.findViewById(R.id.fill_info_tabs_gv);
        tabs.getAdapter().getView(0, null, tabs).findViewById(R.id.item_tab_name_tv).performClick();
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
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
        assertEquals("  北京市东城区", TestApp.text(preview, R.id.preview_location_tv));
        Store.User user = TestApp.server().store().userByMobile("13900139003");
        assertEquals("王小明", user.name);
        assertEquals("测绘", user.topics.get(0).name);
        assertTrue(user.mainPic.startsWith(TestApp.server().origin() + "/files/head/"));
        TestApp.click(preview, R.id.preview_ok_btn);
        TestApp.next(preview, HomeActivity.class);
    }

    @Test
    public void theTitleBarMenuOpensTheMePageWithTheServersProfile() {
        Store.User user = TestApp.server().store().addUser("13900139004", "secret4");
        user.name = "李四";
        HomeActivity home = loggedInHome("13900139004");
        SettingActivity setting = openSettings(home);
        assertEquals("李四", TestApp.text(setting, R.id.name));
        assertEquals("账号:13900139004", TestApp.text(setting, R.id.shoujihao));
    }

    @Test
    public void quitInTheTitleBarMenuLogsOut() {
        HomeActivity home = loggedInHome("13900139005");
        TestApp.click(home, R.id.base_menu);
        shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.popQuit).performClick();
        TestApp.idle();
        TestApp.next(home, MainActivity.class);
        assertFalse(SharedPrefUtil.getBoolean(TestApp.app(), "isLogin", true));
        assertEquals("", SharedPrefUtil.getString(TestApp.app(), "userId", "x"));
    }

    @Test
    public void thePasswordIsChangedWithAnSmsCode() {
        SettingActivity setting = openSettings(loggedInHome("13900139006"));
        TestApp.click(setting, R.id.xiugaimima);
        AmendActivity amend = TestApp.next(setting, AmendActivity.class);
        assertEquals("账号: 13900139006", TestApp.text(amend, R.id.zhanghao));
        TestApp.click(amend, R.id.fasongyanzhengma);
        TestApp.type(amend, R.id.yanzhengma, Server.lastSmsCode("13900139006"));
        TestApp.type(amend, R.id.xinmima, "changed1");
        TestApp.type(amend, R.id.querenxinmimi, "changed1");
        TestApp.click(amend, R.id.queding);
        assertTrue(TestApp.idleUntil(amend::isFinishing));
        assertEquals("changed1", TestApp.server().store().userByMobile("13900139006").password);
    }

    @Test
    public void theAccountMovesToAnotherMobileWithACodeForEach() {
        SettingActivity setting = openSettings(loggedInHome("13900139007"));
        TestApp.click(setting, R.id.zhanghaozhuanyi);
        IdshiftActivity shift = TestApp.next(setting, IdshiftActivity.class);
        assertEquals("原手机号 : 13900139007", TestApp.text(shift, R.id.yaunid));
        TestApp.click(shift, R.id.fasongyanzhengma1);
        TestApp.type(shift, R.id.xinzhanghao, "13900139017");
        TestApp.click(shift, R.id.fasongyanzhengma2);
        TestApp.type(shift, R.id.shufuyanzhengma1, TestApp.server().store().lastSmsCode("13900139007"));
        TestApp.type(shift, R.id.shuruyanzhengma2, TestApp.server().store().lastSmsCode("13900139017"));
        TestApp.click(shift, R.id.queding);
        assertTrue(TestApp.idleUntil(shift::isFinishing));
        assertNull(TestApp.server().store().userByMobile("13900139007"));

        SettingActivity again = openSettings(loggedInHome("13900139017"));
        assertEquals("账号:13900139017", TestApp.text(again, R.id.shoujihao));
    }

    @Test
    public void pushSwitchesAreKeptOnTheServer() {
        SettingActivity setting = openSettings(loggedInHome("13900139008"));
        TestApp.click(setting, R.id.xiaopxitongzhi);
        org.robolectric.android.controller.ActivityController<MessageinformActivity> first =
                Robolectric.buildActivity(MessageinformActivity.class, shadowOf(setting).getNextStartedActivity()).setup();
        TestApp.idle();
        TestApp.click(first.get(), R.id.ck_rizhi);
        first.pause().stop().destroy();
        TestApp.idle();
        SharedPrefUtil.putBoolean(TestApp.app(), "rizhimessage", true);

        TestApp.click(setting, R.id.xiaopxitongzhi);
        MessageinformActivity second = TestApp.next(setting, MessageinformActivity.class);
        assertFalse(((CheckBox) second.findViewById(R.id.ck_rizhi)).isChecked());
        assertTrue(((CheckBox) second.findViewById(R.id.ck_shenpi)).isChecked());
    }

    @Test
    public void doNotDisturbIsKeptOnThePhone() {
        SettingActivity setting = openSettings(loggedInHome("13900139009"));
        TestApp.click(setting, R.id.wuraomoshi);
        WuRaoActivity quiet = TestApp.next(setting, WuRaoActivity.class);
        TestApp.click(quiet, R.id.wuraomoshi);
        TestApp.click(quiet, R.id.jiejiari);
        quiet.finish();
        TestApp.click(setting, R.id.wuraomoshi);
        WuRaoActivity again = TestApp.next(setting, WuRaoActivity.class);
        assertTrue(((CheckBox) again.findViewById(R.id.wuraomoshi)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.jiejiari)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.gongzuori)).isChecked());
    }

    @Test
    public void footprintsCountTheProjectsIAmIn() {
        Store store = TestApp.server().store();
        Store.User user = store.addUser("13900139010", "secret10");
        store.addProject(user, "一号楼", "一号楼工程");
        SettingActivity setting = openSettings(loggedInHome("13900139010"));
        TestApp.click(setting, R.id.wodezuji);
        MyFootMarkActivity footprints = TestApp.next(setting, MyFootMarkActivity.class);
        assertEquals("1天", TestApp.text(footprints, R.id.shijian));
        assertEquals("1", TestApp.text(footprints, R.id.xiangmugehsu));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneIsNot() {
        SettingActivity setting = openSettings(loggedInHome("13900139011"));
        TestApp.click(setting, R.id.yijianfankui);
        FeedBackActivity feedback = TestApp.next(setting, FeedBackActivity.class);
        TestApp.click(feedback, R.id.queding);
        assertEquals("描述内容不能为空", TestApp.toast());
        assertFalse(feedback.isFinishing());
        TestApp.type(feedback, R.id.feedback_content, "希望能导出日志");
        TestApp.click(feedback, R.id.queding);
        assertTrue(TestApp.idleUntil(feedback::isFinishing));
        assertEquals("反馈成功", TestApp.toast());
    }

    @Test
    public void theVersionPageShowsTheAppsVersionName() throws Exception {
        SettingActivity setting = openSettings(loggedInHome("13900139012"));
        TestApp.click(setting, R.id.banbenxinxi);
        BanbenActivity version = TestApp.next(setting, BanbenActivity.class);
        String name = TestApp.app().getPackageManager().getPackageInfo(TestApp.app().getPackageName(), 0).versionName;
        assertEquals(name == null ? "" : name, TestApp.text(version, R.id.tv_version));
    }

    @Test
    public void personalInfoOpensMyProfile() {
        Store.User user = TestApp.server().store().addUser("13900139013", "secret13");
        user.name = "赵六";
        SettingActivity setting = openSettings(loggedInHome("13900139013"));
        TestApp.click(setting, R.id.gerenxinxi);
        NewPersonInfoActivity profile = TestApp.next(setting, NewPersonInfoActivity.class);
        assertEquals("赵六", TestApp.text(profile, R.id.xingming));
    }

    @Test
    public void loggingOutOnTheMePageReturnsToLogin() {
        SettingActivity setting = openSettings(loggedInHome("13900139014"));
        TestApp.click(setting, R.id.ll_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit_app).performClick();
        TestApp.next(setting, MainActivity.class);
        assertFalse(SharedPrefUtil.getBoolean(TestApp.app(), "isLogin", true));
    }

    @Test
    public void aRegistrationWithoutTheAgreementOrWithAWrongCodeIsRefused() {
        FragmentGather register = Robolectric.buildActivity(FragmentGather.class).setup().get();
        TestApp.type(register, R.id.zhuche_shoujihao, "13900139015");
        TestApp.click(register, R.id.yanzhengma_huoqu);
        String code = Server.lastSmsCode("13900139015");
        TestApp.type(register, R.id.yanzhengma, code);
        TestApp.type(register, R.id.mima, "pass1234");
        TestApp.click(register, R.id.zhuce);
        assertEquals("请先阅读链工作服务协议", TestApp.toast());
        ((CheckBox) register.findViewById(R.id.tongyi)).setChecked(true);
        TestApp.type(register, R.id.yanzhengma, code.equals("000000") ? "111111" : "000000");
        TestApp.click(register, R.id.zhuce);
        TestApp.idleUntil(() -> "验证码错误".equals(TestApp.toast()));
        assertEquals("验证码错误", TestApp.toast());
        assertNull(TestApp.server().store().userByMobile("13900139015"));
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    // ---- helpers

    /** Home after logging in through MainActivity (the user is registered first if need be). */
    private static HomeActivity loggedInHome(String mobile) {
        Store store = TestApp.server().store();
        if (store.userByMobile(mobile) == null) {
            store.addUser(mobile, "secret");
        }
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.type(login, R.id.login_name, mobile);
        TestApp.type(login, R.id.login_pwd, store.userByMobile(mobile).password);
        TestApp.click(login, R.id.btn_next);
        TestApp.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return TestApp.next(login, HomeActivity.class);
    }

    /** The title bar's menu, then "settings". */
    private static SettingActivity openSettings(Activity from) {
        TestApp.click(from, R.id.base_menu);
        PopupWindow menu = shadowOf(TestApp.app()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.popSetting).performClick();
        SettingActivity setting = TestApp.next(from, SettingActivity.class);
        TestApp.idle();
        return setting;
    }

    /** A folder with one small PNG, the stand-in gallery's pictures. */
    private static File photosDir() throws IOException {
        File dir = Files.createTempDirectory("account-photos").toFile();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "head.png"))) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return dir;
    }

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
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

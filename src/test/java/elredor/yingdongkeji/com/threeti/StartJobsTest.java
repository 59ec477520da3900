/*
 * Checks the start of the app: the first-run guide, a later run that uses a stored login, an
 * update offer, and the login screen with good and bad input. Every test starts from
 * TestApp.reset() with the store's releases emptied. Tests that need a release or a user add it to
 * the store before the activity is built, and preferences are written the same way. Each test
 * waits on the main looper and then takes the started activity with TestApp.next.
 */
package elredor.yingdongkeji.com.threeti;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.WelcomeActivity;
import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.View.UpdateDialogNew;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the first-run guide, a stored login going straight to Home, and logging in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() {
        TestApp.reset();
        // With no release published, no update dialog comes up to hold back the welcome flow; only
        // aPublishedNewerReleaseIsOfferedAtTheStart adds one back.
        TestApp.server().store().releases.clear();
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageLeadsToLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.ad_viewpager);
        // The guide has three pages, so index 2 on the next line is the last page.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        TestApp.idle();
        View start = null;
        // The pager holds several page views as children, and each has its own start view; the
        // loop keeps the last one that is visible. If none is visible, start stays null and the
        // click fails the test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.tv_ad_start);
            if (page.getVisibility() == View.VISIBLE) {
                start = page;
            }
        }
        start.performClick();
        TestApp.next(welcome, MainActivity.class);
        // The default passed here is true, so the assertion only passes if the app actually wrote
        // false for the first-run flag.
        assertFalse(SharedPrefUtil.getBoolean(LocationApplication.getAppContext(), "isfirst_login", true));
    }

    @Test
    public void aLaterRunWithAStoredLoginGoesHome() {
        TestApp.server().store().addUser("13800138001", "secret1");
        // Setting the first-run flag to false skips the guide, so the stored login decides where
        // the app goes.
        SharedPrefUtil.putBoolean(TestApp.app(), "isfirst_login", false);
        SharedPrefUtil.putString(TestApp.app(), "userId", TestApp.server().store().userByMobile("13800138001").id);
        SharedPrefUtil.putString(TestApp.app(), "phonenum", "13800138001");
        SharedPrefUtil.putBoolean(TestApp.app(), "isLogin", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Home is started later, not during setup, so the looper runs until an intent is queued;
        // peek leaves it in place for TestApp.next to take.
        TestApp.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        TestApp.next(welcome, HomeActivity.class);
    }

    @Test
    public void aPublishedNewerReleaseIsOfferedAtTheStart() {
        // Publishes an android release named 1.1, which the dialog is expected to show as its
        // version text.
        TestApp.server().store().addRelease("android", 2, "1.1", "修复已知问题", "/files/app.apk");
        SharedPrefUtil.putBoolean(TestApp.app(), "isfirst_login", false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialogNew));
        assertEquals("1.1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.update_version)).getText().toString());
        // While the update dialog is up, no next activity has been started.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void loggingInReachesHomeWithTheLogTab() {
        TestApp.server().store().addUser("13800138002", "secret2");
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.type(login, R.id.login_name, "13800138002");
        TestApp.type(login, R.id.login_pwd, "secret2");
        TestApp.click(login, R.id.btn_next);
        TestApp.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        HomeActivity home = TestApp.next(login, HomeActivity.class);
        // The log tab is found by its fragment tag in Home's support fragment manager.
        Fragment logTab = home.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        assertTrue(logTab != null && logTab.isVisible());
    }

    @Test
    public void aMalformedOrEmptyMobileStaysOnTheLoginScreen() {
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With both fields empty, the first click must give the empty-account toast.
        TestApp.click(login, R.id.btn_next);
        assertEquals("账号不能为空", TestApp.toast());
        // A seven-digit number is too short to pass the mobile check, so the second toast is the
        // format message and no activity starts.
        TestApp.type(login, R.id.login_name, "1380013");
        TestApp.type(login, R.id.login_pwd, "secret");
        TestApp.click(login, R.id.btn_next);
        assertEquals("请输入正确的手机号", TestApp.toast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}

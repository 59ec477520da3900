package elredor.yingdongkeji.com.threeti;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pushes landing on their page, and the unread count on the launcher icon with its notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private Store store;
    private Store.User user;
    private Store.Project project;
    private final String manufacturer = Build.MANUFACTURER;

    @Before
    public void setUp() {
        TestApp.reset();
        store = TestApp.server().store();
        user = store.addUser("1380013" + (int) (1000 + Math.random() * 8999), "secret");
        project = store.addProject(user, "工地", "一号工地");
        SharedPrefUtil.putBoolean(TestApp.app(), "isfirst_login", false);
        SharedPrefUtil.putString(TestApp.app(), "userId", user.id);
        SharedPrefUtil.putString(TestApp.app(), "phonenum", user.mobile);
        SharedPrefUtil.putString(TestApp.app(), "projectId", project.id);
        SharedPrefUtil.putBoolean(TestApp.app(), "isLogin", true);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
    }

    private NotificationManager notifications() {
        return (NotificationManager) TestApp.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void anUnreadMessageShowsOnTheLauncherIconAndItsNotificationOpensHome() throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        Store.User other = store.addUser("13900139000", "secret");
        store.addMail(project.id, "projectApprove", other.id, user.id);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        TestApp.idle();
        home.pause().resume();
        TestApp.idle();

        Notification badge = shadowOf(notifications()).getNotification(5);
        assertNotNull(badge);
        Intent tap = shadowOf(badge.contentIntent).getSavedIntent();
        new UnreadReceiver().onReceive(TestApp.app(), tap);
        assertEquals(HomeActivity.class.getName(), shadowOf(TestApp.app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, shadowOf(notifications()).size());
    }
}

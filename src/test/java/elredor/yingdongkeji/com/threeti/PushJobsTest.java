package elredor.yingdongkeji.com.threeti;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.Map;

import com.igexin.sdk.PushManager;

import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist.MessageinformActivity;
import elredor.yingdongkeji.com.threeti.approval.NewApprovalActivity;
import elredor.yingdongkeji.com.threeti.calendar.MCalenderDataView;
import elredor.yingdongkeji.com.threeti.calendar.MCalenderView;
import elredor.yingdongkeji.com.threeti.newmessages.MyReceiver;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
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

    /** Logs in on this phone and opens Home once the push alias is bound. */
    private ActivityController<HomeActivity> logInToHome() {
        MainActivity login = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.type(login, R.id.login_name, user.mobile);
        TestApp.type(login, R.id.login_pwd, "secret");
        TestApp.click(login, R.id.btn_next);
        TestApp.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        TestApp.idleUntil(() -> user.id.equals(PushManager.getInstance().getAlias()));
        return home;
    }

    /** The applicant, on another phone, asks this user to approve in the project. */
    private void approvalAskedBy(Store.User applicant, String projectId) throws Exception {
        RequestBody form = new FormBody.Builder().add("userId", applicant.id).add("projectId", projectId)
                .add("approvePeople", user.id).add("levelTypeOne", "请假").add("title", "请假").add("content", "一天").build();
        new OkHttpClient().newCall(new Request.Builder().url(TestApp.server().origin() + "/yq_api/approve/addApproveForAndroid")
                .post(form).build()).execute().close();
        TestApp.idle();
    }

    /** Taps the pushed notification and hands what it opens to the running Home (singleTask). */
    private Intent tapThePush(ActivityController<HomeActivity> home) {
        deliverThePush(home);
        TestApp.idleUntil(() -> opened(home) != null && !HomeActivity.class.getName().equals(opened(home)));
        return shadowOf(home.get()).getNextStartedActivity();
    }

    private void deliverThePush(ActivityController<HomeActivity> home) {
        Notification pushed = shadowOf(notifications()).getAllNotifications().get(0);
        new MyReceiver().onReceive(TestApp.app(), shadowOf(pushed.contentIntent).getSavedIntent());
        home.newIntent(shadowOf(TestApp.app()).getNextStartedActivity());
        home.get().onWindowFocusChanged(true);
    }

    private static String opened(ActivityController<HomeActivity> home) {
        Intent intent = shadowOf(home.get()).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void anApprovalStepPushedToTheApproverOpensTheApprovalHub() throws Exception {
        Store.User applicant = store.addUser("13900139001", "secret");
        store.addMember(project, applicant, null, null, 6);
        ActivityController<HomeActivity> home = logInToHome();
        approvalAskedBy(applicant, project.id);
        Intent opened = tapThePush(home);
        assertEquals(NewApprovalActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("jump_type", 0));
    }

    @Test
    public void anApprovalStepIsNotPushedWhileTheApprovalSwitchIsOff() throws Exception {
        Store.User applicant = store.addUser("13900139003", "secret");
        store.addMember(project, applicant, null, null, 6);
        logInToHome();
        flipTheApprovalSwitch();
        approvalAskedBy(applicant, project.id);
        assertEquals(user.id, store.mails.get(store.mails.size() - 1).toUserId);
        assertEquals(0, shadowOf(notifications()).size());
        flipTheApprovalSwitch();
        approvalAskedBy(applicant, project.id);
        assertEquals(1, shadowOf(notifications()).size());
    }

    /** 消息通知: taps the approval switch; the page saves the switches when it closes. */
    private static void flipTheApprovalSwitch() {
        ActivityController<MessageinformActivity> page = Robolectric.buildActivity(MessageinformActivity.class).setup();
        TestApp.idle();
        page.get().findViewById(R.id.ck_shenpi).performClick();
        page.pause().stop().destroy();
        TestApp.idle();
    }

    @Test
    public void aPushOfAnotherProjectSwitchesToItFirst() throws Exception {
        Store.User applicant = store.addUser("13900139002", "secret");
        Store.Project other = store.addProject(applicant, "别的工地", "二号工地");
        store.addMember(other, user, null, null, 6);
        ActivityController<HomeActivity> home = logInToHome();
        String current = LocalDataPackage.getInstance().getProjectId();
        Store.Project elsewhere = current.equals(project.id) ? other : project;
        store.addMember(elsewhere, applicant, null, null, 6);
        approvalAskedBy(applicant, elsewhere.id);
        Intent opened = tapThePush(home);
        assertEquals(NewApprovalActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(elsewhere.id, LocalDataPackage.getInstance().getProjectId());
    }

    @Test
    @Config(qualifiers = "w480dp-h2400dp")
    public void aPushedScheduleOpensTheScheduleOnItsDaysMonthWithThatDayPicked() {
        ActivityController<HomeActivity> home = logInToHome();
        LocalDate first = LocalDate.now().plusMonths(2).withDayOfMonth(1);
        while (first.getDayOfWeek() == DayOfWeek.SUNDAY || first.getDayOfWeek() == DayOfWeek.MONDAY) {
            // a month whose grid begins with two or more days of the month before: its 10th is not cell 10
            first = first.plusMonths(1);
        }
        LocalDate day = first.withDayOfMonth(10);
        PushManager.getInstance().pushToAlias(user.id, ("{\"type\":\"schedule\",\"body\":\"验收\",\"projectId\":\""
                + LocalDataPackage.getInstance().getProjectId() + "\",\"scheduleTime\":\"" + day + "\"}").getBytes());
        deliverThePush(home);
        TestApp.idle();
        assertEquals(day.getYear() + "年" + day.getMonthValue() + "月", TestApp.text(home.get(), R.id.tvCurrentMonth));
        // the month page shown: its cell of the 10th is picked
        MCalenderDataView months = home.get().findViewById(R.id.calendarDateView);
        Map<Integer, MCalenderView> pages = ReflectionHelpers.getField(months, "views");
        MCalenderView page = pages.get(months.getCurrentItem());
        View cell = null;
        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE
                    && "10".equals(((TextView) child.findViewById(R.id.text)).getText().toString())) {
                cell = child;
            }
        }
        assertNotNull(cell);
        TextView text = cell.findViewById(R.id.text);
        assertEquals(R.drawable.shape_schedule_true, shadowOf(text.getBackground()).getCreatedFromResId());
        assertEquals(home.get().getResources().getColor(R.color.white), text.getCurrentTextColor());
        assertEquals(page.getChildAdapterPosition(cell), page.getSelect()[1]);
    }

    @Test
    public void aPushWithoutABodyIsDropped() {
        logInToHome();
        PushManager.getInstance().pushToAlias(user.id, "{\"type\":\"diary\"}".getBytes());
        assertEquals(0, shadowOf(notifications()).size());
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

package elredor.yingdongkeji.com.threeti;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import elredor.yingdongkeji.com.threeti.Activity.CreateCompanyPage;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Fragment.HomePageActivity.CreateActivity;
import elredor.yingdongkeji.com.threeti.Fragment.HomePageActivity.MoreActivity;
import elredor.yingdongkeji.com.threeti.project.NewPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Projects, more: resuming an unfinished project (created, its unit not yet made) from all my
 * projects, through its form, then its unit.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectMoreJobsTest {

    private Store store;

    @Before
    public void setUp() {
        TestApp.reset();
        store = TestApp.server().store();
    }

    @Test
    public void anUnfinishedProjectIsResumedFromAllMyProjectsAndFinishedWithItsUnit() {
        Store.User user = user("13900139021", "陈工");
        Store.Project done = project(user, "一号线");
        Store.Project unfinished = store.addProject(user, "二号线", "二号线");
        unfinished.status = "4";
        unfinished.createTime = done.createTime + 1000;
        HomeActivity home = home(user);
        TestApp.click(home, R.id.base_project_name);
        shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_more).performClick();
        MoreActivity more = TestApp.next(home, MoreActivity.class);
        tapRow(more.findViewById(R.id.project_list_more_list_view), 1);
        CreateActivity resume = TestApp.next(more, CreateActivity.class);
        forgetStarts(more);
        assertTrue(TestApp.idleUntil(() -> dialogWith(R.id.tv_edit_project) != null));
        dialogWith(R.id.tv_edit_project).findViewById(R.id.tv_edit_project).performClick();
        assertTrue(TestApp.idleUntil(() -> "二号线".equals(TestApp.text(resume, R.id.jiancheng))));
        TestApp.type(resume, R.id.jiancheng, "地铁二号线");
        TestApp.click(resume, R.id.wancheng);
        assertTrue(TestApp.idleUntil(() -> shadowOf(resume).peekNextStartedActivity() != null));
        assertEquals("地铁二号线", unfinished.shortName);
        assertEquals("4", unfinished.status);
        CreateCompanyPage unit = TestApp.next(resume, CreateCompanyPage.class);
        TestApp.type(unit, R.id.gongsijiancheng_edit, "二建");
        RecyclerView departments = unit.findViewById(R.id.rv_addepartment);
        layout(departments);
        ((EditText) departments.getChildAt(0).findViewById(R.id.tv_department)).setText("工程部");
        TestApp.click(unit, R.id.wancheng);
        assertTrue(TestApp.idleUntil(() -> shadowOf(unit).peekNextStartedActivity() != null));
        TestApp.next(unit, NewPersonInfoActivity.class);
        assertEquals("0", unfinished.status);
        assertEquals("二建", store.org(store.member(unfinished.id, user.id).orgId).shortName);
    }

    @Test
    public void aResumedProjectWhoseNameIsClearedIsNotSubmitted() {
        Store.User user = user("13900139022", "林工");
        Store.Project done = project(user, "三号线");
        Store.Project unfinished = store.addProject(user, "四号线", "四号线");
        unfinished.status = "4";
        unfinished.createTime = done.createTime + 1000;
        HomeActivity home = home(user);
        TestApp.click(home, R.id.base_project_name);
        shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_more).performClick();
        MoreActivity more = TestApp.next(home, MoreActivity.class);
        tapRow(more.findViewById(R.id.project_list_more_list_view), 1);
        CreateActivity resume = TestApp.next(more, CreateActivity.class);
        forgetStarts(more);
        assertTrue(TestApp.idleUntil(() -> dialogWith(R.id.tv_edit_project) != null));
        dialogWith(R.id.tv_edit_project).findViewById(R.id.tv_edit_project).performClick();
        assertTrue(TestApp.idleUntil(() -> "四号线".equals(TestApp.text(resume, R.id.jiancheng))));
        TestApp.type(resume, R.id.jiancheng, "");
        TestApp.click(resume, R.id.wancheng);
        TestApp.idle();
        assertEquals("请填写项目名称", TestApp.toast());
        assertNull(shadowOf(resume).peekNextStartedActivity());
        assertEquals("四号线", unfinished.shortName);
        assertEquals("4", unfinished.status);
    }

    // ---- helpers

    /** A registered user whose profile is complete (picture, name, sex, place, a skill). */
    private Store.User user(String mobile, String name) {
        Store.User user = store.addUser(mobile, "secret");
        user.name = name;
        user.sex = "1";
        user.mainPic = "head.png";
        user.positionDesc = "杭州";
        Store.Topic topic = new Store.Topic();
        topic.id = store.newId();
        topic.name = "造价";
        user.topics.add(topic);
        return user;
    }

    /** Home, reached with the user's stored login, after the profile and project have loaded. */
    private HomeActivity home(Store.User user) {
        SharedPrefUtil.putBoolean(TestApp.app(), "isfirst_login", false);
        SharedPrefUtil.putString(TestApp.app(), "userId", user.id);
        SharedPrefUtil.putString(TestApp.app(), "phonenum", user.mobile);
        SharedPrefUtil.putBoolean(TestApp.app(), "isLogin", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(TestApp.idleUntil(() -> LocalDataPackage.getInstance().isInfoComplete()));
        TestApp.idle();
        return home;
    }

    /** A running project the user created, with the user as the representative of its first unit. */
    private Store.Project project(Store.User creator, String name) {
        Store.Project project = store.addProject(creator, name, name + "工程");
        project.createTime = System.currentTimeMillis() + store.projects().size();
        Store.Org org = store.addOrg(project, creator, name + "建设公司");
        org.shortName = name + "建设";
        store.addMember(project, creator, org, null, 1);
        return project;
    }

    /** The dialog on screen that holds the view. */
    private static Dialog dialogWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** A tap (press and release on one spot) on the list's row at the position, headers counted. */
    private static void tapRow(ListView list, int position) {
        layout(list);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        TestApp.idle();
    }

    /** Drops the starts still recorded (the row tap's touch and its item click both start the screen). */
    private static void forgetStarts(android.app.Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // dropped
        }
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }
}

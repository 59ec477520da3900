package elredor.yingdongkeji.com.threeti;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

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
import elredor.yingdongkeji.com.threeti.project.NewPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Projects: creating one with its unit, switching, editing its information, archiving or
 * leaving it, its unit and departments, my member profile and the project home's folder grid.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectJobsTest {

    private Store store;

    @Before
    public void setUp() {
        TestApp.reset();
        store = TestApp.server().store();
    }

    @Test
    public void aNewUserCreatesAProjectThenItsUnitAndGoesOnToTheirProfile() {
        Store.User user = user("13900139001", "王工");
        HomeActivity home = home(user);
        TestApp.click(home, R.id.tabHomeClick);
        TestApp.click(home, R.id.createProjectMsg);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("创建项目", ((android.widget.TextView) ask.findViewById(R.id.tv_title_name)).getText().toString());
        ask.findViewById(R.id.tv_confirm).performClick();
        CreateActivity create = TestApp.next(home, CreateActivity.class);
        TestApp.type(create, R.id.jiancheng, "滨江大桥");
        TestApp.click(create, R.id.wancheng);
        TestApp.idleUntil(() -> org.robolectric.Shadows.shadowOf(create).peekNextStartedActivity() != null);
        CreateCompanyPage unit = TestApp.next(create, CreateCompanyPage.class);
        Store.Project project = store.project(LocalDataPackage.getInstance().getUserId().isEmpty() ? "" : lastProjectOf(user));
        assertEquals("4", project.status);
        TestApp.type(unit, R.id.gongsijiancheng_edit, "一建");
        RecyclerView departments = unit.findViewById(R.id.rv_addepartment);
        layout(departments);
        ((EditText) departments.getChildAt(0).findViewById(R.id.tv_department)).setText("工程部");
        TestApp.click(unit, R.id.wancheng);
        TestApp.idleUntil(() -> org.robolectric.Shadows.shadowOf(unit).peekNextStartedActivity() != null);
        NewPersonInfoActivity profile = TestApp.next(unit, NewPersonInfoActivity.class);
        assertEquals("0", project.status);
        Store.Member me = store.member(project.id, user.id);
        assertEquals("一建", store.org(me.orgId).shortName);
        assertEquals("工程部", store.departments(me.orgId).get(0).departmentName);
        assertTrue(TestApp.text(profile, R.id.tv_company_name_my_info).contains(store.org(me.orgId).orgName));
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
        TestApp.idleUntil(() -> LocalDataPackage.getInstance().isInfoComplete());
        TestApp.idle();
        return home;
    }

    private String lastProjectOf(Store.User user) {
        String id = "";
        for (Store.Member member : store.memberships(user.id)) {
            id = member.projectId;
        }
        return id;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }
}

/*
 * Drives the project screens end to end under Robolectric against the in-process test server, then
 * checks both what the screens show and what the server's Store holds. Each test starts from
 * TestApp.reset() and seeds the Store with the user(), project() and unfinished() helpers. It then
 * logs in through stored preferences in home() and taps real views. Server answers arrive
 * asynchronously, so steps that wait on them use TestApp.idleUntil with a condition rather than a
 * single idle. The shared helpers near the end lay views out, tap list rows, find the dialog on
 * screen and read row texts.
 */
package elredor.yingdongkeji.com.threeti;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.CreateCompanyPage;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.OtherPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.Activity.ProjectImageActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Fragment.HomePageActivity.CreateActivity;
import elredor.yingdongkeji.com.threeti.Fragment.HomePageActivity.MoreActivity;
import elredor.yingdongkeji.com.threeti.project.NewPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import elredor.yingdongkeji.com.threeti.utils.showpicture.ShowImagesActivity;
import org.devio.takephoto.app.TakePhotoImpl;
import server.Server;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Projects: creating one with its unit, switching, editing its information, archiving or
 * leaving it, its unit and departments, my member profile and the project home's folder grid.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectJobsTest {

    /**
     * Taken afresh in setUp after the reset, so each test reads the server instance that its
     * screens talk to.
     */
    private Store store;

    @Before
    public void setUp() {
        // Must run before reading the store, so no user, project or preference from an earlier
        // test leaks in.
        TestApp.reset();
        store = TestApp.server().store();
    }

    @After
    public void tearDown() {
        // newProjectWithAnAlbumOfTwo points this property at a temporary album; clearing it keeps
        // later tests from picking pictures out of that folder.
        System.clearProperty(TakePhotoImpl.PROPERTY_PHOTOS_DIR);
    }

    @Test
    public void aNewUserCreatesAProjectThenItsUnitAndGoesOnToTheirProfile() {
        // A user with no project at all, so tapping create on the home tab asks whether to create
        // one instead of opening an edit form.
        Store.User user = user("13900139001", "王工");
        HomeActivity home = home(user);
        TestApp.click(home, R.id.tabHomeClick);
        TestApp.click(home, R.id.createProjectMsg);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("创建项目", ((android.widget.TextView) ask.findViewById(R.id.tv_title_name)).getText().toString());
        ask.findViewById(R.id.tv_confirm).performClick();
        // The form starts only after the dialog's confirm button is pressed.
        CreateActivity create = TestApp.next(home, CreateActivity.class);
        TestApp.type(create, R.id.jiancheng, "滨江大桥");
        TestApp.click(create, R.id.wancheng);
        // Saving posts to the server, and the unit page starts only when the answer arrives, so a
        // plain idle could check too early.
        assertTrue(TestApp.idleUntil(() -> shadowOf(create).peekNextStartedActivity() != null));
        CreateCompanyPage unit = TestApp.next(create, CreateCompanyPage.class);
        // The project id is looked up from the user's memberships, because the form made it on the
        // server and the test never saw its id.
        Store.Project project = store.project(lastProjectOf(user));
        // While the unit is not yet made the project stays at status "4"; the same value marks the
        // unfinished projects that the later tests build.
        assertEquals("4", project.status);
        TestApp.type(unit, R.id.gongsijiancheng_edit, "一建");
        RecyclerView departments = unit.findViewById(R.id.rv_addepartment);
        // The departments RecyclerView has no child rows until it is measured and laid out, so
        // getChildAt(0) on the next line needs this call.
        layout(departments);
        ((EditText) departments.getChildAt(0).findViewById(R.id.tv_department)).setText("工程部");
        TestApp.click(unit, R.id.wancheng);
        assertTrue(TestApp.idleUntil(() -> shadowOf(unit).peekNextStartedActivity() != null));
        NewPersonInfoActivity profile = TestApp.next(unit, NewPersonInfoActivity.class);
        // Saving the unit moves the project from "4" to "0", the value a finished project keeps.
        assertEquals("0", project.status);
        Store.Member me = store.member(project.id, user.id);
        assertEquals("一建", store.org(me.orgId).shortName);
        assertEquals("工程部", store.departments(me.orgId).get(0).departmentName);
        assertTrue(TestApp.text(profile, R.id.tv_company_name_my_info).contains(store.org(me.orgId).orgName));
        // back on the unit, a changed short name is saved as well
        profile.onBackPressed();
        // The unit page is still alive under the profile, so going back from the profile and
        // saving again sends a second update for the same org.
        TestApp.type(unit, R.id.gongsijiancheng_edit, "一建集团");
        TestApp.click(unit, R.id.wancheng);
        // Checked on the store's org object, which the server changes in place, once the answer
        // has been handled.
        assertTrue(TestApp.idleUntil(() -> "一建集团".equals(store.org(me.orgId).shortName)));
    }

    @Test
    public void aNewProjectTakesTwoPicturesFromTheAlbumWhichTheServerKeeps() throws Exception {
        Store.User user = user("13900139013", "褚工");
        // The helper has already tapped add-photo, so the picture page has been requested with
        // startActivityForResult.
        CreateActivity create = newProjectWithAnAlbumOfTwo(user);
        // Kept before TestApp.next takes the started activity, because receiveResult below needs
        // this same intent to hand the picture page's result back to the form.
        Intent pick = shadowOf(create).peekNextStartedActivityForResult().intent;
        ProjectImageActivity pictures = TestApp.next(create, ProjectImageActivity.class);
        GridView grid = pictures.findViewById(R.id.project_image_gv);
        layout(grid);
        // The first cell opens a dialog whose album choice reads the folder set through
        // PROPERTY_PHOTOS_DIR, which holds a.png and b.png, so the count becomes "2".
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        dialogWith(R.id.photo_album).findViewById(R.id.photo_album).performClick();
        TestApp.idle();
        assertEquals("2", TestApp.text(pictures, R.id.project_image_size));
        // Cell 1 now holds the second picture, so the viewer opens on page 1 of a two-page pager.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ShowImagesActivity viewer = TestApp.next(pictures, ShowImagesActivity.class);
        ViewPager pages = viewer.findViewById(R.id.vp_show_images);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        TestApp.click(pictures, R.id.project_image_ok);
        assertTrue(TestApp.idleUntil(pictures::isFinishing));
        // The test passes the result to the form by hand, with the code and intent the picture
        // page finished with.
        shadowOf(create).receiveResult(pick, shadowOf(pictures).getResultCode(), shadowOf(pictures).getResultIntent());
        TestApp.type(create, R.id.jiancheng, "城南小学");
        TestApp.click(create, R.id.wancheng);
        assertTrue(TestApp.idleUntil(() -> shadowOf(create).peekNextStartedActivity() != null));
        // The project keeps its pictures as one comma-joined string in images.get(0); splitting it
        // gives one URL per picture.
        String[] urls = store.project(lastProjectOf(user)).images.get(0).split(",");
        assertEquals(2, urls.length);
        // A 200 from the first URL shows that the upload was stored and is served back, not just
        // listed.
        HttpURLConnection served = (HttpURLConnection) new URL(urls[0]).openConnection();
        assertEquals(200, served.getResponseCode());
    }

    @Test
    public void theSecondPictureOfANewProjectCanStillBeDeletedAfterTheFirst() throws Exception {
        CreateActivity create = newProjectWithAnAlbumOfTwo(user("13900139023", "秦工"));
        ProjectImageActivity pictures = TestApp.next(create, ProjectImageActivity.class);
        GridView grid = pictures.findViewById(R.id.project_image_gv);
        layout(grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        dialogWith(R.id.photo_album).findViewById(R.id.photo_album).performClick();
        TestApp.idle();
        // Laid out again after the album pick and after each delete, so the grid's children match
        // the adapter's current pictures.
        layout(grid);
        grid.getChildAt(0).findViewById(R.id.item_project_del_image_bt).performClick();
        layout(grid);
        assertEquals("1", TestApp.text(pictures, R.id.project_image_size));
        // After the first delete the remaining picture moves into cell 0, and its delete button
        // must still be visible to be clicked.
        View delete = grid.getChildAt(0).findViewById(R.id.item_project_del_image_bt);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals("0", TestApp.text(pictures, R.id.project_image_size));
    }

    @Test
    public void switchingToAnotherProjectFromAllMyProjectsAfterASearch() {
        Store.User user = user("13900139002", "李工");
        // project() gives each later project a larger createTime, so newer is the one that home
        // opens as the current project.
        Store.Project older = project(user, "老城改造");
        Store.Project newer = project(user, "新区学校");
        HomeActivity home = home(user);
        assertEquals(newer.id, LocalDataPackage.getInstance().getProjectId());
        TestApp.click(home, R.id.base_project_name);
        // The project-name tap opens a popup, not an activity; Robolectric's shadow application
        // keeps the latest one.
        PopupWindow popup = shadowOf(TestApp.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_more).performClick();
        MoreActivity more = TestApp.next(home, MoreActivity.class);
        ListView list = more.findViewById(R.id.project_list_more_list_view);
        // Header and footer rows are subtracted, so 2 counts only the two projects.
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        TestApp.type(more, R.id.project_list_more_search, "老城");
        TestApp.idle();
        // The search text filters the list down to the one project whose name contains it.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Position 1 is counted with headers, as tapRow expects.
        tapRow(list, 1);
        assertTrue(more.isFinishing());
        // Choosing a row both ends the list screen and makes that project current, which home's
        // title then shows.
        assertEquals(older.id, LocalDataPackage.getInstance().getProjectId());
        assertEquals("老城改造", TestApp.text(home, R.id.base_project_name));
    }

    @Test
    public void allMyProjectsSortByMembersEitherWay() {
        Store.User user = user("13900139014", "卫工");
        Store.Project small = project(user, "小项目");
        Store.Project big = project(user, "大项目");
        // Worked counts: big now has 2 members (its creator and one more) and small has 3 after
        // the next two lines.
        store.addMember(big, user("13900139015", "蒋工"), store.orgs(big.id).get(0), null, 6);
        store.addMember(small, user("13900139016", "沈工"), store.orgs(small.id).get(0), null, 6);
        store.addMember(small, user("13900139017", "韩工"), store.orgs(small.id).get(0), null, 6);
        HomeActivity home = home(user);
        TestApp.click(home, R.id.base_project_name);
        shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_more).performClick();
        MoreActivity more = TestApp.next(home, MoreActivity.class);
        ListView list = more.findViewById(R.id.project_list_more_list_view);
        // The order before any sort choice; each row's text carries its place number in front of
        // the name.
        assertEquals(Arrays.asList("1. 大项目", "2. 小项目"), names(list));
        TestApp.click(more, R.id.img_sort);
        shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tc_pop_join_number).performClick();
        TestApp.idle();
        // Sorted by member count, small with 3 comes before big with 2.
        assertEquals(Arrays.asList("1. 小项目", "2. 大项目"), names(list));
        // The second button only flips the direction, so the same counts give big (2) then small
        // (3).
        TestApp.click(more, R.id.img_sequencing);
        assertEquals(Arrays.asList("1. 大项目", "2. 小项目"), names(list));
    }

    @Test
    public void theCreatorEditsTheProjectInformation() {
        Store.User user = user("13900139003", "张工");
        Store.Project project = project(user, "东湖公园");
        HomeActivity home = home(user);
        // The same button that asked to create a project now opens the form for editing, because
        // this user already has a project.
        TestApp.click(home, R.id.tabHomeClick);
        TestApp.click(home, R.id.createProjectMsg);
        CreateActivity edit = TestApp.next(home, CreateActivity.class);
        assertEquals("东湖公园", TestApp.text(edit, R.id.jiancheng));
        TestApp.type(edit, R.id.jiancheng, "东湖公园二期");
        TestApp.click(edit, R.id.wancheng);
        assertTrue(TestApp.idleUntil(edit::isFinishing));
        // project is the Store's own object, so the server's edit is visible on it directly.
        assertEquals("东湖公园二期", project.shortName);
        // The locally cached short name is updated by a later answer than the one that finishes
        // the form.
        assertTrue(TestApp.idleUntil(() -> "东湖公园二期".equals(LocalDataPackage.getInstance().getProjectShortName())));
    }

    @Test
    public void aMemberLeavesTheProjectWhichStaysInTheirListCrossedOut() {
        Store.User owner = user("13900139004", "赵工");
        Store.Project project = project(owner, "北站枢纽");
        Store.User member = user("13900139005", "钱工");
        // Added with the same last argument as the other plain members, unlike project(), which
        // passes 1 for the creator.
        store.addMember(project, member, store.orgs(project.id).get(0), null, 6);
        HomeActivity home = home(member);
        TestApp.click(home, R.id.tabHomeClick);
        TestApp.click(home, R.id.deleteExit);
        dialogWith(R.id.tv_del_project).findViewById(R.id.tv_del_project).performClick();
        assertTrue(TestApp.idleUntil(() -> "✔ 项目删除成功".equals(TestApp.toast())));
        // Leaving sets only the leaver's membership to "2"; the owner's stays "0".
        assertEquals("2", store.member(project.id, member.id).status);
        assertEquals("0", store.member(project.id, owner.id).status);
        TestApp.idle();
        TestApp.click(home, R.id.base_project_name);
        RecyclerView rows = shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // The popup's RecyclerView is laid out by hand, as elsewhere, so its first row can be
        // read.
        layout(rows);
        TextView row = rows.getChildAt(0).findViewById(R.id.sliding_menu_txt);
        assertEquals("1. 北站枢纽", row.getText().toString());
        // The left project stays in the list, with the strike-through paint flag set on its name.
        assertTrue((row.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    @Test
    public void aRepresentativeWhoseUnitHasMembersMustHandTheRoleOverBeforeArchiving() {
        Store.User owner = user("13900139006", "孙工");
        Store.Project project = project(owner, "南湖隧道");
        // Another member in the creator's unit is what makes archiving ask for a hand-over.
        store.addMember(project, user("13900139007", "周工"), store.orgs(project.id).get(0), null, 6);
        HomeActivity home = home(owner);
        TestApp.click(home, R.id.tabHomeClick);
        TestApp.click(home, R.id.archiveProject);
        dialogWith(R.id.tv_out_project).findViewById(R.id.tv_out_project).performClick();
        // Instead of archiving, the server's answer leads to a hand-over dialog, and the owner's
        // membership stays "0".
        assertTrue(TestApp.idleUntil(() -> dialogWith(R.id.project_roleTrans_transOk_tv) != null));
        assertEquals("0", store.member(project.id, owner.id).status);
        dialogWith(R.id.project_roleTrans_transOk_tv).findViewById(R.id.project_roleTrans_transOk_tv).performClick();
        ChooseContactActivity choose = TestApp.next(home, ChooseContactActivity.class);
        RecyclerView book = choose.findViewById(R.id.rvContactList);
        // The contact list fills from a later answer, so the row is polled for.
        assertTrue(TestApp.idleUntil(() -> TestApp.row(book, "周工") != null));
        TestApp.row(book, "周工").findViewById(R.id.bookSelect).performClick();
        TestApp.click(choose, R.id.tv_select);
        assertTrue(TestApp.idleUntil(() -> "✔ 角色转换申请已发送，请耐心等待相关人员处理".equals(TestApp.toast())));
        // The hand-over request is stored as the newest mail, with type roleconvert.
        assertEquals("roleconvert", store.mails.get(store.mails.size() - 1).type);
    }

    @Test
    public void aHomeClosedEarlierSendsNoSecondRoleHandOverRequest() {
        Store.User owner = user("13900139030", "郑工");
        Store.Project project = project(owner, "东湖大桥");
        store.addMember(project, user("13900139031", "冯工"), store.orgs(project.id).get(0), null, 6);
        HomeActivity home = home(owner);
        // A second home built and destroyed before the real one acts; its home tab has been opened
        // once.
        ActivityController<HomeActivity> closed = Robolectric.buildActivity(HomeActivity.class).setup();
        TestApp.click(closed.get(), R.id.tabHomeClick);
        closed.pause().stop().destroy();
        TestApp.click(home, R.id.tabHomeClick);
        TestApp.click(home, R.id.archiveProject);
        dialogWith(R.id.tv_out_project).findViewById(R.id.tv_out_project).performClick();
        assertTrue(TestApp.idleUntil(() -> dialogWith(R.id.project_roleTrans_transOk_tv) != null));
        dialogWith(R.id.project_roleTrans_transOk_tv).findViewById(R.id.project_roleTrans_transOk_tv).performClick();
        ChooseContactActivity choose = TestApp.next(home, ChooseContactActivity.class);
        RecyclerView book = choose.findViewById(R.id.rvContactList);
        assertTrue(TestApp.idleUntil(() -> TestApp.row(book, "冯工") != null));
        TestApp.row(book, "冯工").findViewById(R.id.bookSelect).performClick();
        TestApp.click(choose, R.id.tv_select);
        assertTrue(TestApp.idleUntil(() -> "✔ 角色转换申请已发送，请耐心等待相关人员处理".equals(TestApp.toast())));
        TestApp.idle();
        // Exactly one roleconvert mail for this project shows that the destroyed home did not also
        // react to the hand-over answers.
        assertEquals(1, store.mails.stream().filter(mail -> "roleconvert".equals(mail.type)
                && project.id.equals(mail.projectId)).count());
    }

    @Test
    public void aRepresentativeAloneInTheUnitArchivesTheProject() {
        Store.User owner = user("13900139008", "吴工");
        Store.Project project = project(owner, "西湖大桥");
        HomeActivity home = home(owner);
        TestApp.click(home, R.id.tabHomeClick);
        TestApp.click(home, R.id.archiveProject);
        dialogWith(R.id.tv_out_project).findViewById(R.id.tv_out_project).performClick();
        assertTrue(TestApp.idleUntil(() -> "✔ 项目归档成功".equals(TestApp.toast())));
        // With no one else in the unit, archiving goes through and sets the owner's membership to
        // "1".
        assertEquals("1", store.member(project.id, owner.id).status);
        // Home then moves on to the default project, in answers that must not reach the next test.
        TestApp.idleUntil(() -> !project.id.equals(LocalDataPackage.getInstance().getProjectId()));
    }

    @Test
    public void theRepresentativeRenamesTheUnitAndAddsADepartment() {
        // Same mobile as the archiving test; setUp's reset gives each test its own users, so there
        // is no clash.
        Store.User owner = user("13900139008", "吴工");
        Store.Project project = project(owner, "西江码头");
        Store.Org org = store.orgs(project.id).get(0);
        // The unit starts with one department, so the page shows one row before anything is added.
        store.addDepartment(org, owner, "设计部");
        HomeActivity home = home(owner);
        TestApp.click(home, R.id.tabHomeClick);
        TestApp.click(home, R.id.myUnitSet);
        CreateCompanyPage unit = TestApp.next(home, CreateCompanyPage.class);
        assertEquals(org.shortName, TestApp.text(unit, R.id.gongsijiancheng_edit));
        RecyclerView departments = unit.findViewById(R.id.rv_addepartment);
        layout(departments);
        assertEquals(1, departments.getAdapter().getItemCount());
        TestApp.type(unit, R.id.gongsijiancheng_edit, "西江建工");
        // This button adds an empty department row, which is why the next layout finds a child at
        // index 1.
        TestApp.click(unit, R.id.tv_submit_company_info);
        layout(departments);
        ((EditText) departments.getChildAt(1).findViewById(R.id.tv_department)).setText("采购部");
        TestApp.click(unit, R.id.wancheng);
        assertTrue(TestApp.idleUntil(unit::isFinishing));
        assertEquals("西江建工", org.shortName);
        // The new department is saved after the existing one, as index 1.
        assertEquals(2, store.departments(org.id).size());
        assertEquals("采购部", store.departments(org.id).get(1).departmentName);
    }

    @Test
    public void aMemberWhoIsNotTheRepresentativeOnlyViewsTheUnit() {
        Store.User owner = user("13900139018", "杨工");
        Store.Project project = project(owner, "环城绿道");
        Store.User member = user("13900139019", "朱工");
        store.addMember(project, member, store.orgs(project.id).get(0), null, 6);
        HomeActivity home = home(member);
        TestApp.click(home, R.id.tabHomeClick);
        TestApp.click(home, R.id.myUnitSet);
        CreateCompanyPage unit = TestApp.next(home, CreateCompanyPage.class);
        // project() names the unit's short name as the project name plus a suffix, and this member
        // sees it without being able to change it.
        assertEquals("环城绿道建设", TestApp.text(unit, R.id.gongsijiancheng_edit));
        // Without the representative role the save button is gone and the name field is disabled.
        assertEquals(View.GONE, unit.findViewById(R.id.wancheng).getVisibility());
        assertFalse(unit.findViewById(R.id.gongsijiancheng_edit).isEnabled());
    }

    @Test
    public void myMemberProfileShowsMyUnitAndRoleAndSavesMyNameAndTitle() {
        Store.User owner = user("13900139009", "郑工");
        Store.Project project = project(owner, "中心医院");
        HomeActivity home = home(owner);
        TestApp.click(home, R.id.tabHomeClick);
        TestApp.click(home, R.id.personalSet);
        NewPersonInfoActivity profile = TestApp.next(home, NewPersonInfoActivity.class);
        assertTrue(TestApp.text(profile, R.id.tv_company_name_my_info).contains(store.orgs(project.id).get(0).orgName));
        // Role and title come from the creator's membership as project() made it.
        assertEquals("我的角色: 项目创建人", TestApp.text(profile, R.id.tv_role));
        assertEquals("单位代表", TestApp.text(profile, R.id.et_level_name));
        TestApp.type(profile, R.id.xingming, "郑总工");
        TestApp.type(profile, R.id.et_level_name, "高级工程师");
        TestApp.click(profile, R.id.img_submit_personal);
        assertTrue(TestApp.idleUntil(profile::isFinishing));
        assertEquals("保存成功", TestApp.toast());
        // The user object in the store is changed in place by the save.
        assertEquals("郑总工", owner.name);
        TestApp.click(home, R.id.personalSet);
        NewPersonInfoActivity again = TestApp.next(home, NewPersonInfoActivity.class);
        // The reopened profile loads the title from the server, so it is polled for.
        assertTrue(TestApp.idleUntil(() -> "高级工程师".equals(TestApp.text(again, R.id.et_level_name))));

        // a colleague sees the title in the address book
        Store.User colleague = user("13900139019", "钱工");
        store.addMember(project, colleague, store.orgs(project.id).get(0), null, 6);
        // Reset between users so the colleague's login preferences and cached data replace the
        // owner's before their home opens.
        TestApp.reset();
        HomeActivity theirs = home(colleague);
        TestApp.click(theirs, R.id.tabAddressClick);
        RecyclerView book = theirs.findViewById(R.id.contactRv);
        assertTrue(TestApp.idleUntil(() -> TestApp.row(book, "郑总工") != null));
        // Opening the colleague's view of the owner shows whether the title saved above reaches
        // other members.
        ChatJobsBase.clickText(TestApp.row(book, "郑总工"), "郑总工");
        OtherPersonInfoActivity seen = TestApp.next(theirs, OtherPersonInfoActivity.class);
        assertTrue(TestApp.idleUntil(() -> "高级工程师".equals(TestApp.text(seen, R.id.et_level_name))));
    }

    @Test
    public void myMemberProfileStaysOpenWhenTheServerFailsToFindMyPartInTheProject() {
        Store.User owner = user("13900139024", "许工");
        project(owner, "高新园区");
        HomeActivity home = home(owner);
        TestApp.click(home, R.id.tabHomeClick);
        // The request the profile page makes to find the user's part in the project.
        String path = "projectUserRef/searchProjectUser";
        // The handler in place now, kept so the finally block can put it back.
        Server.Handler original = TestApp.route(path);
        // Every call to this path now throws on the server side.
        TestApp.server().api(path, req -> {
            throw new IllegalStateException("down");
        });
        try {
            TestApp.click(home, R.id.personalSet);
            NewPersonInfoActivity profile = TestApp.next(home, NewPersonInfoActivity.class);
            TestApp.idle();
            assertFalse(profile.isFinishing());
        } finally {
            // Restored even when an assertion fails, so later tests get a working route.
            TestApp.server().api(path, original);
        }
    }

    @Test
    public void theHomeGridShowsTheDefaultFoldersThenTheProjectsOwnAndFreePlaces() {
        Store.User owner = user("13900139010", "王总");
        Store.Project project = project(owner, "滨海新城");
        // A project folder written straight into the store, owned by the project's creator.
        Store.Folder folder = new Store.Folder();
        folder.id = store.newId();
        folder.projectId = project.id;
        folder.name = "施工图纸";
        folder.userId = owner.id;
        store.folders.add(folder);
        HomeActivity home = home(owner);
        TestApp.click(home, R.id.tabHomeClick);
        RecyclerView grid = home.findViewById(R.id.projectFolderRecycler);
        // The project's own folders arrive in a later answer than the default ones.
        assertTrue(TestApp.idleUntil(() -> grid.getAdapter().getItemCount() == 8 && folderNames(grid).contains("施工图纸")));
        // Four default folders come first and the project's own folder follows them.
        assertEquals(Arrays.asList("关键节点文件", "消息文件", "背景材料", "任务书", "施工图纸"), folderNames(grid).subList(0, 5));
    }

    /**
     * Reads the names of the grid's laid-out children only, so rows that do not fit the 1920-pixel
     * layout height are not listed.
     */
    private static List<String> folderNames(RecyclerView grid) {
        layout(grid);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.folderName)).getText().toString());
        }
        return names;
    }

    @Test
    public void anEmptyProjectNameIsRefusedAndNothingIsCreated() {
        Store.User user = user("13900139011", "冯工");
        HomeActivity home = home(user);
        TestApp.click(home, R.id.tabHomeClick);
        TestApp.click(home, R.id.createProjectMsg);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        CreateActivity create = TestApp.next(home, CreateActivity.class);
        TestApp.click(create, R.id.wancheng);
        assertEquals("请填写项目名称", TestApp.toast());
        // No membership means the server was never asked to create a project.
        assertTrue(store.memberships(user.id).isEmpty());
    }

    @Test
    public void anUnfinishedProjectIsResumedFromAllMyProjectsAndDeleted() {
        Store.User user = user("13900139012", "陈工");
        Store.Project done = project(user, "一号线");
        // Made directly in the store and not through project(), so it has no unit and no
        // membership as representative.
        Store.Project unfinished = store.addProject(user, "二号线", "二号线");
        unfinished.status = "4";
        // A createTime after the finished project's, as in unfinished().
        unfinished.createTime = done.createTime + 1000;
        CreateActivity resume = tapUnfinished(user);
        // The dialog over the resumed form names the unfinished project.
        assertEquals("二号线", ((TextView) dialogWith(R.id.tv_unfinsh_proect_name).findViewById(R.id.tv_unfinsh_proect_name)).getText().toString());
        dialogWith(R.id.tv_delete_project).findViewById(R.id.tv_delete_project).performClick();
        assertTrue(TestApp.idleUntil(resume::isFinishing));
        // Deleting removes only the unfinished project; the finished one is still the same object
        // in the store.
        assertNull(store.project(unfinished.id));
        assertEquals(done, store.project(done.id));
    }

    @Test
    public void anUnfinishedProjectIsResumedFromAllMyProjectsAndFinishedWithItsUnit() {
        Store.User user = user("13900139021", "陈工");
        Store.Project unfinished = unfinished(user, "二号线");
        CreateActivity resume = resume(user);
        assertEquals("二号线", TestApp.text(resume, R.id.jiancheng));
        TestApp.type(resume, R.id.jiancheng, "地铁二号线");
        TestApp.click(resume, R.id.wancheng);
        assertTrue(TestApp.idleUntil(() -> shadowOf(resume).peekNextStartedActivity() != null));
        assertEquals("地铁二号线", unfinished.shortName);
        // Renaming the resumed project does not finish it; the status stays "4" until its unit is
        // saved.
        assertEquals("4", unfinished.status);
        CreateCompanyPage unit = TestApp.next(resume, CreateCompanyPage.class);
        TestApp.type(unit, R.id.gongsijiancheng_edit, "二建");
        RecyclerView departments = unit.findViewById(R.id.rv_addepartment);
        layout(departments);
        ((EditText) departments.getChildAt(0).findViewById(R.id.tv_department)).setText("工程部");
        TestApp.click(unit, R.id.wancheng);
        assertTrue(TestApp.idleUntil(() -> shadowOf(unit).peekNextStartedActivity() != null));
        TestApp.next(unit, NewPersonInfoActivity.class);
        // Saving the unit finishes the resumed project, as it does for a new one.
        assertEquals("0", unfinished.status);
        assertEquals("二建", store.org(store.member(unfinished.id, user.id).orgId).shortName);
    }

    @Test
    public void aResumedProjectWhoseNameIsClearedIsNotSubmitted() {
        Store.User user = user("13900139022", "林工");
        Store.Project unfinished = unfinished(user, "四号线");
        CreateActivity resume = resume(user);
        // The prefilled name is cleared before saving.
        TestApp.type(resume, R.id.jiancheng, "");
        TestApp.click(resume, R.id.wancheng);
        TestApp.idle();
        assertEquals("请填写项目名称", TestApp.toast());
        // Nothing is started and the store keeps the old name and status, so the empty name never
        // reaches the server.
        assertNull(shadowOf(resume).peekNextStartedActivity());
        assertEquals("四号线", unfinished.shortName);
        assertEquals("4", unfinished.status);
    }

    // ---- helpers

    /** A project of the user's that is finished, and after it one left unfinished (its unit not yet made). */
    private Store.Project unfinished(Store.User user, String name) {
        // The finished project is made first, so the unfinished one is not the only project in the
        // list.
        Store.Project done = project(user, "一号线");
        Store.Project unfinished = store.addProject(user, name, name);
        // Status "4" is the value a project has while its unit is not yet made, as the first test
        // shows.
        unfinished.status = "4";
        unfinished.createTime = done.createTime + 1000;
        return unfinished;
    }

    /** The unfinished project tapped in all my projects, its dialog's edit chosen: its form, filled. */
    /** A new project's page with add-photo tapped, the album holding a.png and b.png. */
    private CreateActivity newProjectWithAnAlbumOfTwo(Store.User user) throws IOException {
        // A fresh temporary folder, so the album holds exactly these two files.
        File album = Files.createTempDirectory("album").toFile();
        Files.write(new File(album, "a.png").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(album, "b.png").toPath(), new byte[]{4, 5, 6});
        // Cleared in tearDown; until then the picture code reads its album from this folder.
        System.setProperty(TakePhotoImpl.PROPERTY_PHOTOS_DIR, album.getPath());
        HomeActivity home = home(user);
        TestApp.click(home, R.id.tabHomeClick);
        TestApp.click(home, R.id.createProjectMsg);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        CreateActivity create = TestApp.next(home, CreateActivity.class);
        TestApp.click(create, R.id.add_photo);
        return create;
    }

    /**
     * Opens the unfinished project's form through tapUnfinished, then chooses edit in its dialog.
     */
    private CreateActivity resume(Store.User user) {
        CreateActivity resume = tapUnfinished(user);
        dialogWith(R.id.tv_edit_project).findViewById(R.id.tv_edit_project).performClick();
        // The form fills its name from a server answer after edit is chosen, so this waits until
        // the field is non-empty.
        assertTrue(TestApp.idleUntil(() -> !TestApp.text(resume, R.id.jiancheng).isEmpty()));
        return resume;
    }

    /** The unfinished project tapped in all my projects: its form, under the dialog that asks what to do. */
    private CreateActivity tapUnfinished(Store.User user) {
        HomeActivity home = home(user);
        TestApp.click(home, R.id.base_project_name);
        shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_more).performClick();
        MoreActivity more = TestApp.next(home, MoreActivity.class);
        // Position 1 is the first row after any headers; unfinished() and the delete test give a
        // finished project and a later unfinished one.
        tapRow(more.findViewById(R.id.project_list_more_list_view), 1);
        CreateActivity resume = TestApp.next(more, CreateActivity.class);
        // The row tap's touch and its item click both start the form.
        while (shadowOf(more).getNextStartedActivity() != null) {
            // dropped
        }
        // The dialog asking what to do with the project appears only after the form's own request
        // answers.
        assertTrue(TestApp.idleUntil(() -> dialogWith(R.id.tv_edit_project) != null));
        return resume;
    }

    /** A registered user whose profile is complete (picture, name, sex, place, a skill). */
    private Store.User user(String mobile, String name) {
        // Each user gets the same password; only the mobile number tells them apart.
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
        // These preferences stand in for a finished login, so HomeActivity opens without the login
        // screens.
        SharedPrefUtil.putBoolean(TestApp.app(), "isfirst_login", false);
        SharedPrefUtil.putString(TestApp.app(), "userId", user.id);
        SharedPrefUtil.putString(TestApp.app(), "phonenum", user.mobile);
        SharedPrefUtil.putBoolean(TestApp.app(), "isLogin", true);
        // setup() takes the activity through create, start and resume.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The complete profile from user() is what this flag waits for; idle() afterwards lets the
        // project answers that follow settle.
        assertTrue(TestApp.idleUntil(() -> LocalDataPackage.getInstance().isInfoComplete()));
        TestApp.idle();
        return home;
    }

    /** A running project the user created, with the user as the representative of its first unit. */
    private Store.Project project(Store.User creator, String name) {
        Store.Project project = store.addProject(creator, name, name + "工程");
        // Adding the current project count keeps createTime rising even within one millisecond:
        // the first project gets now + 1 and the second about now + 2.
        project.createTime = System.currentTimeMillis() + store.projects().size();
        Store.Org org = store.addOrg(project, creator, name + "建设公司");
        // The short name is the project name plus a fixed suffix, which
        // aMemberWhoIsNotTheRepresentativeOnlyViewsTheUnit expects.
        org.shortName = name + "建设";
        // Passes 1 for the creator where every other member in these tests gets 6.
        store.addMember(project, creator, org, null, 1);
        return project;
    }

    /** The dialog on screen that holds the view. */
    private static Dialog dialogWith(int id) {
        // Older dialogs stay in the shown list after closing, so isShowing is checked as well as
        // the view.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        // Null when no showing dialog has the view, which the idleUntil conditions test for.
        return null;
    }

    /** A tap (press and release on one spot) on the list's row at the position, headers counted. */
    private static void tapRow(ListView list, int position) {
        // The list is laid out first so the row exists as a child.
        layout(list);
        long now = SystemClock.uptimeMillis();
        // A press and release at one point, before the item click, so listeners that act on touch
        // also run.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        // Children are numbered from the first visible position, so the adapter position is
        // converted before reading the row.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        TestApp.idle();
    }

    /** The project names the list shows, in order. */
    private static List<String> names(ListView list) {
        // Only laid-out children are read, and rows without a name view, such as headers or
        // footers, are skipped.
        layout(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_item_project_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private String lastProjectOf(Store.User user) {
        // Stays empty if the user has no membership; otherwise ends as the project of the last
        // membership in the store's order.
        String id = "";
        for (Store.Member member : store.memberships(user.id)) {
            id = member.projectId;
        }
        return id;
    }

    private static void layout(View view) {
        // Width exactly 1080 and height at most 1920, so lists create only the rows that fit that
        // height.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // Lays the view out at the height it measured, which creates the adapter children that the
        // tests read with getChildAt.
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }
}

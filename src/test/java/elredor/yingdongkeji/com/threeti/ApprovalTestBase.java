/*
 * Holds the fixture and helpers shared by the approval tests. setUp resets TestApp and fills the
 * test server's Store with four users whose profiles are complete and one project whose single
 * unit 甲单位 holds all four. Each case then logs a user in with home, reaches the hub through
 * manageTab and page, and moves between screens with open, which builds the activity the previous
 * one started. tap, clickRow and settle run the main looper after each action. submit posts an
 * approval straight to the server as the create form does, and approval finds it again in the
 * Store by id.
 */
package elredor.yingdongkeji.com.threeti;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Fragment.ManageFragment;
import elredor.yingdongkeji.com.threeti.approval.ApprovalHandleActivity;
import elredor.yingdongkeji.com.threeti.approval.ApprovalProcessActivity;
import elredor.yingdongkeji.com.threeti.approval.NewApprovalActivity;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the approval tests share: a project with an applicant, two approvers and a person to copy,
 * all in one unit; logging in to Home, the Manage tab, the hub's pages, the contact picker, and
 * submitting an approval as the create form does.
 */
abstract class ApprovalTestBase {

    /**
     * The current server's Store, which the cases read back to check what a submission or a
     * handling recorded.
     */
    protected Store store;
    protected Store.Project project;
    protected Store.User applicant;
    protected Store.User first;
    protected Store.User second;
    protected Store.User looker;

    @Before
    public void setUp() {
        // The reset comes first so each case starts from a fresh Store; the users and the project
        // below are created in it.
        TestApp.reset();
        store = TestApp.server().store();
        applicant = user("13900001001", "申请人");
        first = user("13900001002", "一审");
        second = user("13900001003", "二审");
        looker = user("13900001004", "抄送");
        // The applicant joins with 1 and the three others with 6 as the last argument, all in the
        // same unit.
        project = store.addProject(applicant, "审批工程", "审批测试工程");
        Store.Org org = store.addOrg(project, applicant, "甲单位");
        store.addMember(project, applicant, org, null, 1);
        store.addMember(project, first, org, null, 6);
        store.addMember(project, second, org, null, 6);
        store.addMember(project, looker, org, null, 6);
    }

    // ---- helpers

    /** Runs what the main looper has queued now. */
    protected static void settle() {
        // Clicks and callbacks posted to the main thread only run in a Robolectric test when the
        // looper is idled like this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(View view) {
        // Runs the looper right after the click, so the view's reaction is finished before the
        // next line.
        view.performClick();
        settle();
    }

    /** The activity that this one started last, created and resumed. */
    protected static <T extends Activity> T open(Activity from, Class<T> type) {
        return openToLeave(from, type).get();
    }

    /** As open, with the activity's controller, so that a case can leave the screen. */
    protected static <T extends Activity> ActivityController<T> openToLeave(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the recorded list, so successive calls open
        // successive activities; the assert fails if some other screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup creates, starts and resumes the activity, and the settle after it runs whatever it
        // posted.
        ActivityController<T> activity = Robolectric.buildActivity(type, intent).setup();
        settle();
        return activity;
    }

    /** From the detail: to the handle screen, an opinion, approve; the detail reloads. */
    protected void approve(ApprovalProcessActivity detail, String opinion) {
        tap(detail.findViewById(R.id.tv_goto_approval));
        // Peeked before open takes it, so the handle screen's result can be routed back to the
        // request the detail made.
        Intent toHandle = shadowOf(detail).peekNextStartedActivityForResult().intent;
        ApprovalHandleActivity handle = open(detail, ApprovalHandleActivity.class);
        TestApp.type(handle, R.id.creatfirm_etcontent, opinion);
        tap(handle.findViewById(R.id.btn_agree));
        // The handle screen finishes once the server has accepted the approval.
        assertTrue(TestApp.idleUntil(handle::isFinishing));
        assertEquals("审批成功", TestApp.toast());
        // Hands the handle screen's own result code back to the detail, which then reloads.
        shadowOf(detail).receiveResult(toHandle, shadowOf(handle).getResultCode(), null);
        settle();
    }

    /** In the contact picker: opens the units and their further members, ticks the member of that name, confirms. */
    protected static void pick(ChooseContactActivity chooser, String name) {
        RecyclerView book = chooser.findViewById(R.id.rvContactList);
        // More than one row means the contact book has loaded past its first row.
        assertTrue(TestApp.idleUntil(() -> rows(book).size() > 1));
        for (View row : rows(book)) {
            // Rows with a unit title are clicked first to open their units, then rows whose unfold
            // marker is visible, to show the further members.
            if (row.findViewById(R.id.orgTitle) != null) {
                row.performClick();
            }
        }
        settle();
        for (View row : rows(book)) {
            if (row.findViewById(R.id.unfold) != null && row.findViewById(R.id.unfold).getVisibility() == View.VISIBLE) {
                row.performClick();
            }
        }
        settle();
        // The first row whose name matches exactly is ticked and the loop stops, so a name listed
        // twice is ticked once; with no match nothing is ticked before confirming.
        for (View row : rows(book)) {
            View nameView = row.findViewById(R.id.contactOrgName);
            if (nameView != null && ((TextView) nameView).getText().toString().equals(name)) {
                row.findViewById(R.id.bookSelect).performClick();
                break;
            }
        }
        tap(chooser.findViewById(R.id.tv_select));
        // Confirming must close the picker; otherwise the pick did not go through.
        assertTrue(chooser.isFinishing());
    }

    protected static void clickRow(RecyclerView list, int index) {
        rows(list).get(index).performClick();
        settle();
    }

    /** The rows a list shows, laid out on a tall screen. */
    protected static List<View> rows(RecyclerView list) {
        // With no animator, added or removed rows show at once among the children read below.
        list.setItemAnimator(null);
        // Measuring exactly 480 by 8000 pixels lays out every row of the lists used here, such as
        // 21 approval rows, so the children are the whole list rather than one screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    protected Store.Approval approval(String id) {
        for (Store.Approval approval : store.approvals) {
            if (approval.id.equals(id)) {
                return approval;
            }
        }
        // A missing id fails the test instead of returning null.
        throw new AssertionError("no approval " + id);
    }

    protected Store.User user(String mobile, String name) {
        Store.User user = store.addUser(mobile, "secret");
        user.name = name;
        // a complete profile, which the Manage tab asks for before it opens the hub
        user.mainPic = "head.png";
        user.sex = "男";
        user.positionDesc = "武汉";
        // The single topic gets a fresh Store id.
        Store.Topic topic = new Store.Topic();
        topic.id = store.newId();
        topic.name = "施工";
        user.topics.add(topic);
        return user;
    }

    /** Home, logged in as this user (the stored login of a later run) in the approval project. */
    protected HomeActivity home(Store.User user) {
        // The login is written to shared preferences first, and only then do TestApp.reset and the
        // new HomeActivity follow, so Home starts as an app with a stored login in the approval
        // project.
        SharedPrefUtil.putBoolean(TestApp.app(), "isfirst_login", false);
        SharedPrefUtil.putString(TestApp.app(), "userId", user.id);
        SharedPrefUtil.putString(TestApp.app(), "projectId", project.id);
        SharedPrefUtil.putString(TestApp.app(), "phonenum", user.mobile);
        SharedPrefUtil.putBoolean(TestApp.app(), "isLogin", true);
        TestApp.reset();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the profile, which the Manage tab checks before it opens the hub
        assertTrue(TestApp.idleUntil(() -> LocalDataPackage.getInstance().isInfoComplete()));
        return home;
    }

    protected ManageFragment manageTab(HomeActivity home) {
        // After the tab is tapped, the Manage fragment is found by type among the fragments Home
        // holds; if none is there the test fails.
        tap(home.findViewById(R.id.tabManagerClick));
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ManageFragment) {
                return (ManageFragment) fragment;
            }
        }
        throw new AssertionError("no Manage tab");
    }

    protected static Fragment page(NewApprovalActivity hub, int index) {
        ViewPager pager = hub.findViewById(R.id.new_approval_viewpager);
        // Switching the pager and running the looper lets the page show before its fragment is
        // taken from the adapter at the same index.
        pager.setCurrentItem(index);
        settle();
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The titles that a list page shows, in order. */
    protected static List<String> titles(Fragment list) {
        List<String> titles = new ArrayList<>();
        RecyclerView rows = list.getView().findViewById(R.id.recycle_shenpi);
        if (rows == null) {
            // the empty view stands in for the list
            return titles;
        }
        for (View row : rows(rows)) {
            // Each row's title as the list numbers it, for example 1.采购申请.
            titles.add(text(row, R.id.tv_shenpi_title));
        }
        return titles;
    }

    /** Submits an approval the way the create form does (approve/addApproveForAndroid). */
    protected String submit(Store.User from, String title, Store.User... approvers) throws Exception {
        // Ids are joined with commas in the order given, which is the chain order; for first then
        // second the field holds first's id, a comma, then second's id.
        StringBuilder ids = new StringBuilder();
        for (Store.User approver : approvers) {
            ids.append(ids.length() == 0 ? "" : ",").append(approver.id);
        }
        // The copy person is always looker, and the content is the title followed by 的内容; enc
        // encodes the Chinese values.
        String form = "userId=" + from.id + "&projectId=" + project.id + "&isInOrg=1"
                + "&approvePeople=" + ids + "&lookPeople=" + looker.id
                + "&levelTypeOne=" + enc("报销") + "&levelTypeTwo=&levelTypeThree="
                + "&title=" + enc(title) + "&content=" + enc(title + "的内容")
                + "&beginTime=2026-12-01&endTime=2026-12-03";
        // Posted straight to the test server rather than through the app's Retrofit client.
        HttpURLConnection http = (HttpURLConnection) new URL(TestApp.server().origin()
                + "/yq_api/approve/addApproveForAndroid").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            in.transferTo(body);
        }
        String answer = body.toString("UTF-8");
        // The answer must contain code 200; if it does not, the whole answer becomes the failure
        // message.
        assertTrue(answer, answer.contains("\"code\":200"));
        // Returns the id of the last approval in the Store, which this call expects to be the one
        // just added.
        return store.approvals.get(store.approvals.size() - 1).id;
    }

    protected static String enc(String value) throws Exception {
        // Form values are URL-encoded as UTF-8 so that Chinese text survives the form body.
        return URLEncoder.encode(value, "UTF-8");
    }
}

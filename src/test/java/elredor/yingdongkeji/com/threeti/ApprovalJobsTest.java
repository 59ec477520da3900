package elredor.yingdongkeji.com.threeti;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Fragment.ManageFragment;
import elredor.yingdongkeji.com.threeti.approval.NewApprovalActivity;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Approvals: the hub on the Manage tab with its counts and lists, creating an approval,
 * processing one along its approver chain, editing the chain, and the push that opens the hub.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalJobsTest {

    private Store store;
    private Store.Project project;
    private Store.User applicant;
    private Store.User first;
    private Store.User second;
    private Store.User looker;

    @Before
    public void setUp() {
        TestApp.reset();
        store = TestApp.server().store();
        applicant = user("13900001001", "申请人");
        first = user("13900001002", "一审");
        second = user("13900001003", "二审");
        looker = user("13900001004", "抄送");
        project = store.addProject(applicant, "审批工程", "审批测试工程");
        Store.Org org = store.addOrg(project, applicant, "甲单位");
        store.addMember(project, applicant, org, null, 1);
        store.addMember(project, first, org, null, 6);
        store.addMember(project, second, org, null, 6);
        store.addMember(project, looker, org, null, 6);
    }

    @Test
    public void theHubShowsTheCountsAndEachListShowsItsApprovals() throws Exception {
        submit(applicant, "采购申请", first, second);
        submit(applicant, "出差申请", second, first);
        HomeActivity home = home(first);
        ManageFragment manage = manageTab(home);
        View tab = manage.getView();
        assertTrue(TestApp.idleUntil(() -> text(tab, R.id.tv_my_approval_text).equals("我审批的\n(2)")));
        assertEquals("我发起的\n(0)", text(tab, R.id.tv_approval_my_apply));
        assertEquals("汇总\n(2)", text(tab, R.id.tv_approval_all));

        tab.findViewById(R.id.tv_my_approval).performClick();
        NewApprovalActivity hub = TestApp.next(home, NewApprovalActivity.class);
        ViewPager pager = hub.findViewById(R.id.new_approval_viewpager);
        assertEquals(2, pager.getCurrentItem());
        Fragment toApprove = page(hub, 2);
        assertTrue(TestApp.idleUntil(() -> titles(toApprove).size() == 2));
        assertEquals("1.出差申请", titles(toApprove).get(0));
    }

    // ---- helpers

    private Store.User user(String mobile, String name) {
        Store.User user = store.addUser(mobile, "secret");
        user.name = name;
        // a complete profile, which the Manage tab asks for before it opens the hub
        user.mainPic = "head.png";
        user.sex = "男";
        user.positionDesc = "武汉";
        Store.Topic topic = new Store.Topic();
        topic.id = store.newId();
        topic.name = "施工";
        user.topics.add(topic);
        return user;
    }

    /** Home, logged in as this user (the stored login of a later run) in the approval project. */
    private HomeActivity home(Store.User user) {
        SharedPrefUtil.putBoolean(TestApp.app(), "isfirst_login", false);
        SharedPrefUtil.putString(TestApp.app(), "userId", user.id);
        SharedPrefUtil.putString(TestApp.app(), "projectId", project.id);
        SharedPrefUtil.putString(TestApp.app(), "phonenum", user.mobile);
        SharedPrefUtil.putBoolean(TestApp.app(), "isLogin", true);
        TestApp.reset();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestApp.idle();
        return home;
    }

    private ManageFragment manageTab(HomeActivity home) {
        TestApp.click(home, R.id.tabManagerClick);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ManageFragment) {
                return (ManageFragment) fragment;
            }
        }
        throw new AssertionError("no Manage tab");
    }

    private static Fragment page(NewApprovalActivity hub, int index) {
        ViewPager pager = hub.findViewById(R.id.new_approval_viewpager);
        pager.setCurrentItem(index);
        TestApp.idle();
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The titles that a list page shows, in order. */
    private static List<String> titles(Fragment list) {
        RecyclerView rows = list.getView().findViewById(R.id.recycle_shenpi);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(text(rows.getChildAt(i), R.id.tv_shenpi_title));
        }
        return titles;
    }

    /** Submits an approval the way the create form does (approve/addApproveForAndroid). */
    private String submit(Store.User from, String title, Store.User... approvers) throws Exception {
        StringBuilder ids = new StringBuilder();
        for (Store.User approver : approvers) {
            ids.append(ids.length() == 0 ? "" : ",").append(approver.id);
        }
        String form = "userId=" + from.id + "&projectId=" + project.id + "&isInOrg=1"
                + "&approvePeople=" + ids + "&lookPeople=" + looker.id
                + "&levelTypeOne=" + enc("报销") + "&levelTypeTwo=&levelTypeThree="
                + "&title=" + enc(title) + "&content=" + enc(title + "的内容")
                + "&beginTime=2026-12-01&endTime=2026-12-03";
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
        assertTrue(answer, answer.contains("\"code\":200"));
        return store.approvals.get(store.approvals.size() - 1).id;
    }

    private static String enc(String value) throws Exception {
        return URLEncoder.encode(value, "UTF-8");
    }
}

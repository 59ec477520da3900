package elredor.yingdongkeji.com.threeti;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.MapActivity;
import elredor.yingdongkeji.com.threeti.Fragment.ManageFragment;
import elredor.yingdongkeji.com.threeti.approval.ApprovalHandleActivity;
import elredor.yingdongkeji.com.threeti.approval.ApprovalPeopleNewEditActivity;
import elredor.yingdongkeji.com.threeti.approval.ApprovalProcessActivity;
import elredor.yingdongkeji.com.threeti.approval.NewApprovalActivity;
import elredor.yingdongkeji.com.threeti.newmessages.MyReceiver;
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
    private ActivityController<HomeActivity> homeController;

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


    @Test
    public void anApplicantCreatesAnApprovalWithTypePlaceAttachmentApproverAndCopy() throws Exception {
        HomeActivity home = home(applicant);
        manageTab(home).getView().findViewById(R.id.tv_new_add_approval).performClick();
        NewApprovalActivity hub = TestApp.next(home, NewApprovalActivity.class);
        View form = page(hub, 0).getView();

        form.findViewById(R.id.img_choose_type1).performClick();
        TestApp.idle();
        clickRow(shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView), 1);
        assertEquals("出差", text(form, R.id.creatfirm_ettitle));
        ((EditText) form.findViewById(R.id.creatfirm_etcontent)).setText("去工地");

        form.findViewById(R.id.tv_approval_address_start).performClick();
        Intent toMap = shadowOf(hub).getNextStartedActivityForResult().intent;
        MapActivity map = Robolectric.buildActivity(MapActivity.class, toMap).setup().get();
        TestApp.idle();
        TestApp.click(map, R.id.queding);
        shadowOf(hub).receiveResult(toMap, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        TestApp.idle();
        String place = text(form, R.id.tv_approval_address_start);
        assertEquals(place, text(form, R.id.tv_approval_address_end));

        File file = new File(TestApp.app().getCacheDir(), "预算.txt");
        Files.write(file.toPath(), "预算一万".getBytes(StandardCharsets.UTF_8));
        form.findViewById(R.id.creatfirm_addfile).performClick();
        Intent toFiles = shadowOf(hub).getNextStartedActivityForResult().intent;
        shadowOf(hub).receiveResult(toFiles, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        TestApp.idle();

        form.findViewById(R.id.img_add_shenpiren).performClick();
        pick(TestApp.next(hub, ChooseContactActivity.class), "一审");
        form.findViewById(R.id.iv_chose_copyperson).performClick();
        pick(TestApp.next(hub, ChooseContactActivity.class), "抄送");

        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(TestApp.idleUntil(() -> "提交成功,等待审核".equals(TestApp.toast())));
        assertEquals(1, ((ViewPager) hub.findViewById(R.id.new_approval_viewpager)).getCurrentItem());
        Fragment mine = page(hub, 1);
        assertTrue(TestApp.idleUntil(() -> titles(mine).contains("1.出差")));

        Store.Approval approval = store.approvals.get(0);
        assertEquals(Arrays.asList(first.id), approval.approvers);
        assertEquals(Arrays.asList(looker.id), approval.lookers);
        rows(mine.getView().findViewById(R.id.recycle_shenpi)).get(0).performClick();
        ApprovalProcessActivity detail = TestApp.next(hub, ApprovalProcessActivity.class);
        assertTrue(TestApp.idleUntil(() -> text(detail, R.id.tv_shenpi_content).equals("去工地")));
        assertEquals(place, text(detail, R.id.tv_approval_address_start));
        LinearLayout files = detail.findViewById(R.id.ll_fujian_view);
        assertEquals(1, files.getChildCount());
        assertEquals("预算.txt（12）", text(files.getChildAt(0), R.id.item_msgFile_name_tv));
    }

    @Test
    public void theApproversApproveInTurnAndTheLastOneEndsTheApproval() throws Exception {
        submit(applicant, "采购申请", first, second);
        HomeActivity home = home(first);
        manageTab(home).getView().findViewById(R.id.tv_my_approval).performClick();
        NewApprovalActivity hub = TestApp.next(home, NewApprovalActivity.class);
        Fragment toApprove = page(hub, 2);
        assertTrue(TestApp.idleUntil(() -> titles(toApprove).size() == 1));
        rows(toApprove.getView().findViewById(R.id.recycle_shenpi)).get(0).performClick();
        ApprovalProcessActivity detail = TestApp.next(hub, ApprovalProcessActivity.class);
        assertTrue(TestApp.idleUntil(() -> detail.findViewById(R.id.tv_goto_approval).getVisibility() == View.VISIBLE));

        approve(detail, "同意");
        assertEquals(View.GONE, detail.findViewById(R.id.tv_goto_approval).getVisibility());
        assertEquals("甲单位-二审", text(detail, R.id.tv_next_shenpiren));

        HomeActivity secondHome = home(second);
        manageTab(secondHome).getView().findViewById(R.id.tv_my_approval).performClick();
        NewApprovalActivity secondHub = TestApp.next(secondHome, NewApprovalActivity.class);
        Fragment secondList = page(secondHub, 2);
        assertTrue(TestApp.idleUntil(() -> titles(secondList).size() == 1));
        rows(secondList.getView().findViewById(R.id.recycle_shenpi)).get(0).performClick();
        ApprovalProcessActivity secondDetail = TestApp.next(secondHub, ApprovalProcessActivity.class);
        assertTrue(TestApp.idleUntil(() -> secondDetail.findViewById(R.id.tv_goto_approval).getVisibility() == View.VISIBLE));
        approve(secondDetail, "");
        assertEquals(View.VISIBLE, secondDetail.findViewById(R.id.img_approval_state).getVisibility());
        assertEquals("1", store.approvals.get(0).status);
        assertTrue(TestApp.idleUntil(() -> text(rows(secondList.getView().findViewById(R.id.recycle_shenpi)).get(0), R.id.tv_shenpi_state).equals("已通过")));
    }

    @Test
    public void rejectingNeedsAReasonAndEndsTheApproval() throws Exception {
        String id = submit(applicant, "采购申请", first, second);
        home(first);
        ApprovalProcessActivity detail = Robolectric.buildActivity(ApprovalProcessActivity.class,
                new Intent(TestApp.app(), ApprovalProcessActivity.class).putExtra("approvalId", id)).setup().get();
        assertTrue(TestApp.idleUntil(() -> detail.findViewById(R.id.tv_goto_approval).getVisibility() == View.VISIBLE));
        TestApp.click(detail, R.id.tv_goto_approval);
        ApprovalHandleActivity handle = TestApp.next(detail, ApprovalHandleActivity.class);
        TestApp.click(handle, R.id.btn_disagree);
        assertEquals("请给出一个拒绝的理由", TestApp.toast());
        assertEquals("0", store.approvals.get(0).status);
        TestApp.type(handle, R.id.creatfirm_etcontent, "预算超标");
        TestApp.click(handle, R.id.btn_disagree);
        assertTrue(TestApp.idleUntil(handle::isFinishing));
        assertEquals("2", store.approvals.get(0).status);
        assertEquals(Arrays.asList(first.id, second.id), store.approvals.get(0).approvers);
    }

    @Test
    public void theApplicantAddsAnApproverToThePendingChain() throws Exception {
        String id = submit(applicant, "采购申请", first);
        HomeActivity home = home(applicant);
        manageTab(home).getView().findViewById(R.id.tv_approval_my_apply).performClick();
        NewApprovalActivity hub = TestApp.next(home, NewApprovalActivity.class);
        Fragment mine = page(hub, 1);
        assertTrue(TestApp.idleUntil(() -> titles(mine).size() == 1));
        rows(mine.getView().findViewById(R.id.recycle_shenpi)).get(0).performClick();
        ApprovalProcessActivity detail = TestApp.next(hub, ApprovalProcessActivity.class);
        LinearLayout chain = detail.findViewById(R.id.ll_approval_list);
        assertTrue(TestApp.idleUntil(() -> chain.getChildCount() == 1));

        TestApp.click(detail, R.id.tv_edit_shenpiren);
        Intent toEdit = shadowOf(detail).peekNextStartedActivityForResult().intent;
        ApprovalPeopleNewEditActivity edit = TestApp.next(detail, ApprovalPeopleNewEditActivity.class);
        RecyclerView people = edit.findViewById(R.id.recyclerView_approval);
        rows(people).get(0).findViewById(R.id.img_add_new_people).performClick();
        pick(TestApp.next(edit, ChooseContactActivity.class), "二审");
        assertEquals(2, rows(people).size());
        edit.findViewById(R.id.img_title_right).performClick();
        assertTrue(TestApp.idleUntil(edit::isFinishing));
        assertEquals("审批人更新成功", TestApp.toast());
        assertEquals(Arrays.asList(first.id, second.id), store.approvals.get(0).approvers);
        shadowOf(detail).receiveResult(toEdit, 500, null);
        assertTrue(TestApp.idleUntil(() -> chain.getChildCount() == 2));
        assertEquals("二审", text(chain.getChildAt(1), R.id.tv_name));
    }

    @Test
    public void aPushForAnApproverOpensTheListToApprove() {
        HomeActivity home = home(first);
        Intent push = new Intent();
        push.setAction("GT");
        push.setType("projectApprove");
        push.putExtra("data", "{\"projectId\":\"" + project.id + "\",\"pushType\":\"approvePeople\"}");
        new MyReceiver().onReceive(TestApp.app(), push);
        Intent toHome = shadowOf(TestApp.app()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        homeController.newIntent(toHome);
        home.onWindowFocusChanged(true);
        assertTrue(TestApp.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent toHub = shadowOf(home).getNextStartedActivity();
        assertEquals(NewApprovalActivity.class.getName(), toHub.getComponent().getClassName());
        assertEquals(2, toHub.getIntExtra("jump_type", -1));
    }

    // ---- helpers

    /** From the detail: to the handle screen, an opinion, approve; the detail reloads. */
    private void approve(ApprovalProcessActivity detail, String opinion) {
        TestApp.click(detail, R.id.tv_goto_approval);
        Intent toHandle = shadowOf(detail).peekNextStartedActivityForResult().intent;
        ApprovalHandleActivity handle = TestApp.next(detail, ApprovalHandleActivity.class);
        TestApp.type(handle, R.id.creatfirm_etcontent, opinion);
        TestApp.click(handle, R.id.btn_agree);
        System.out.println("DEBUG toast " + TestApp.toast() + " steps " + store.approvals.get(0).approvers + " status " + store.approvals.get(0).status);
        assertTrue(TestApp.idleUntil(handle::isFinishing));
        assertEquals("审批成功", TestApp.toast());
        shadowOf(detail).receiveResult(toHandle, shadowOf(handle).getResultCode(), null);
        TestApp.idle();
    }

    /** In the contact picker: opens the units, ticks the member of that name, confirms. */
    private static void pick(ChooseContactActivity chooser, String name) {
        RecyclerView book = chooser.findViewById(R.id.rvContactList);
        assertTrue(TestApp.idleUntil(() -> rows(book).size() > 1));
        for (View row : rows(book)) {
            if (row.findViewById(R.id.orgTitle) != null) {
                row.performClick();
            }
        }
        TestApp.idle();
        for (View row : rows(book)) {
            View nameView = row.findViewById(R.id.contactOrgName);
            if (nameView != null && ((TextView) nameView).getText().toString().equals(name)) {
                row.findViewById(R.id.bookSelect).performClick();
            }
        }
        TestApp.click(chooser, R.id.tv_select);
        assertTrue(chooser.isFinishing());
    }

    private static void clickRow(RecyclerView list, int index) {
        rows(list).get(index).performClick();
        TestApp.idle();
    }

    /** The rows a list shows, laid out on a tall screen. */
    private static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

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
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        TestApp.idle();
        return homeController.get();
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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The titles that a list page shows, in order. */
    private static List<String> titles(Fragment list) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(list.getView().findViewById(R.id.recycle_shenpi))) {
            titles.add(text(row, R.id.tv_shenpi_title));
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

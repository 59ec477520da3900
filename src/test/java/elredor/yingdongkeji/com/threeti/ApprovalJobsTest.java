/*
 * Drives the approval hub that HomeActivity's Manage tab opens, against the in-process test server
 * whose Store the cases seed and then inspect. Each case logs a user in with home from
 * ApprovalTestBase and reaches each new screen with open, which builds whatever activity the
 * previous one started. It then drives views with tap, pick and page, and waits on
 * TestApp.idleUntil for server answers. Results are checked both on screen (counts, titles,
 * toasts) and in the Store's recorded approvers and lookers. Some cases hold a route with
 * TestApp.whileHeld while the hub is destroyed, so its answer reaches an activity that is already
 * gone.
 */
package elredor.yingdongkeji.com.threeti;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.MapActivity;
import elredor.yingdongkeji.com.threeti.Fragment.ManageFragment;
import elredor.yingdongkeji.com.threeti.approval.ApprovalPeopleEditActivity;
import elredor.yingdongkeji.com.threeti.approval.ApprovalProcessActivity;
import elredor.yingdongkeji.com.threeti.approval.NewApprovalActivity;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import server.Server;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Approvals: the hub on the Manage tab with its counts and lists (search, filter), creating an
 * approval, and the approver chain edited before it is submitted. (A push of an approval step
 * opening the hub is PushJobsTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalJobsTest extends ApprovalTestBase {

    @Test
    public void theHubShowsTheCountsAndEachListShowsItsApprovals() throws Exception {
        // Both seeded approvals name first as an approver, first in line on 采购申请 and second in
        // line on 出差申请, so first's 我审批的 count reads 2 and both show on the to-approve page.
        submit(applicant, "采购申请", first, second);
        submit(applicant, "出差申请", second, first);
        HomeActivity home = home(first);
        ManageFragment manage = manageTab(home);
        View tab = manage.getView();
        // The counts come from the server, so the test waits on this one; the other two are read
        // once it has shown: 我发起的 is 0 because first submitted nothing, and 汇总 is 2.
        assertTrue(TestApp.idleUntil(() -> text(tab, R.id.tv_my_approval_text).equals("我审批的\n(2)")));
        assertEquals("我发起的\n(0)", text(tab, R.id.tv_approval_my_apply));
        assertEquals("汇总\n(2)", text(tab, R.id.tv_approval_all));

        // Tapping this count opens the hub already on page 2, the to-approve list used below.
        tab.findViewById(R.id.tv_my_approval).performClick();
        NewApprovalActivity hub = open(home, NewApprovalActivity.class);
        ViewPager pager = hub.findViewById(R.id.new_approval_viewpager);
        assertEquals(2, pager.getCurrentItem());
        Fragment toApprove = page(hub, 2);
        assertTrue(TestApp.idleUntil(() -> titles(toApprove).size() == 2));
        // Rows are numbered from 1, and the later submission, 出差申请, comes first.
        assertEquals("1.出差申请", titles(toApprove).get(0));

        // Typing a keyword alone, with no button pressed, reloads the list to its one matching
        // title.
        RecyclerView rows = toApprove.getView().findViewById(R.id.recycle_shenpi);
        ((EditText) toApprove.getView().findViewById(R.id.approval_et_search)).setText("采购");
        assertTrue(TestApp.idleUntil(() -> titles(toApprove).equals(Arrays.asList("1.采购申请"))));
        // Opening the filter popup and confirming it with its done button, while the keyword is
        // still typed, leaves the list with no rows.
        tap(toApprove.getView().findViewById(R.id.tv_search_text));
        tap(shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_done));
        assertTrue(TestApp.idleUntil(() -> rows.getAdapter().getItemCount() == 0));
    }

    @Test
    public void anApplicantCreatesAnApprovalWithTypePlaceAttachmentApproverAndCopy() throws Exception {
        HomeActivity home = home(applicant);
        // The applicant opens the hub through the new-approval button; page 0 of the hub holds the
        // create form.
        manageTab(home).getView().findViewById(R.id.tv_new_add_approval).performClick();
        NewApprovalActivity hub = open(home, NewApprovalActivity.class);
        View form = page(hub, 0).getView();

        form.findViewById(R.id.img_choose_type1).performClick();
        settle();
        // Row 1 of the type popup sets the title field to 出差; the leave cases below use row 0
        // instead.
        clickRow(shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView), 1);
        assertEquals("出差", text(form, R.id.creatfirm_ettitle));
        ((EditText) form.findViewById(R.id.creatfirm_etcontent)).setText("去工地");

        // The start address opens MapActivity for a result; the test builds that activity from the
        // intent the hub started, confirms the found place and hands the map's result intent back
        // to the hub.
        form.findViewById(R.id.tv_approval_address_start).performClick();
        Intent toMap = shadowOf(hub).getNextStartedActivityForResult().intent;
        MapActivity map = Robolectric.buildActivity(MapActivity.class, toMap).setup().get();
        TestApp.idle(); // the map finds the position and its address
        tap(map.findViewById(R.id.queding));
        shadowOf(hub).receiveResult(toMap, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        settle();
        // One map result fills both the start and the end address with the same place, which the
        // detail screen repeats later.
        String place = text(form, R.id.tv_approval_address_start);
        assertEquals(place, text(form, R.id.tv_approval_address_end));

        // The attachment holds 预算一万, four characters of three UTF-8 bytes each, so 12 bytes, which
        // is the size the detail shows beside the name.
        File file = new File(TestApp.app().getCacheDir(), "预算.txt");
        Files.write(file.toPath(), "预算一万".getBytes(StandardCharsets.UTF_8));
        form.findViewById(R.id.creatfirm_addfile).performClick();
        Intent toFiles = shadowOf(hub).getNextStartedActivityForResult().intent;
        // The file picker's answer is only a data Uri pointing at the cache file; no picker
        // activity is built.
        shadowOf(hub).receiveResult(toFiles, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        settle();

        // Each picker fills its own list: 一审 becomes the approver and 抄送 the copy person.
        form.findViewById(R.id.img_add_shenpiren).performClick();
        pick(open(hub, ChooseContactActivity.class), "一审");
        form.findViewById(R.id.iv_chose_copyperson).performClick();
        pick(open(hub, ChooseContactActivity.class), "抄送");

        // After the success toast the hub turns to page 1, the applicant's own list, where the new
        // approval shows as 1.出差.
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(TestApp.idleUntil(() -> "提交成功,等待审核".equals(TestApp.toast())));
        assertEquals(1, ((ViewPager) hub.findViewById(R.id.new_approval_viewpager)).getCurrentItem());
        Fragment mine = page(hub, 1);
        assertTrue(TestApp.idleUntil(() -> titles(mine).contains("1.出差")));

        // The newest Store approval is the one just submitted; it must carry exactly first as
        // approver and looker as copy person.
        Store.Approval approval = store.approvals.get(store.approvals.size() - 1);
        assertEquals(Arrays.asList(first.id), approval.approvers);
        assertEquals(Arrays.asList(looker.id), approval.lookers);
        // Opening that row shows the detail with the typed content, the picked place and a single
        // attachment row.
        rows(mine.getView().findViewById(R.id.recycle_shenpi)).get(0).performClick();
        ApprovalProcessActivity detail = open(hub, ApprovalProcessActivity.class);
        assertTrue(TestApp.idleUntil(() -> text(detail, R.id.tv_shenpi_content).equals("去工地")));
        assertEquals(place, text(detail, R.id.tv_approval_address_start));
        LinearLayout files = detail.findViewById(R.id.ll_fujian_view);
        assertEquals(1, files.getChildCount());
        assertEquals("预算.txt（12）", text(files.getChildAt(0), R.id.item_msgFile_name_tv));
    }

    @Test
    public void aCopyPersonPickedAfterAnApproverPickerWasClosedIsNotMadeAnApprover() {
        NewApprovalActivity hub = leaveForm();
        View form = page(hub, 0).getView();
        // The approver picker is closed with back before anything is picked; the copy person
        // picked next must still land in lookers, and the later 一审 alone in approvers.
        tap(form.findViewById(R.id.img_add_shenpiren));
        tap(open(hub, ChooseContactActivity.class).findViewById(R.id.img_back));
        tap(form.findViewById(R.id.iv_chose_copyperson));
        pick(open(hub, ChooseContactActivity.class), "抄送");
        tap(form.findViewById(R.id.img_add_shenpiren));
        pick(open(hub, ChooseContactActivity.class), "一审");

        tap(form.findViewById(R.id.tv_submit));
        assertTrue(TestApp.idleUntil(() -> "提交成功,等待审核".equals(TestApp.toast())));
        Store.Approval approval = store.approvals.get(store.approvals.size() - 1);
        assertEquals(Arrays.asList(first.id), approval.approvers);
        assertEquals(Arrays.asList(looker.id), approval.lookers);
    }

    @Test
    public void theChainEditedBeforeSubmittingIsTheOneSubmitted() {
        NewApprovalActivity hub = leaveForm();
        View form = page(hub, 0).getView();
        // The editor starts from the two picked approvers in chain order, first then second, so
        // deleting row 0 removes first.
        ApprovalPeopleEditActivity edit = chainEditorOfTwo(hub);
        RecyclerView people = edit.findViewById(R.id.approval_people_pick_rv);
        assertEquals(2, rows(people).size());
        tap(rows(people).get(0).findViewById(R.id.iv_delete_shenpiren));
        // The title-bar action confirms the edit and closes the editor; the form then submits the
        // edited chain, second alone.
        tap(edit.findViewById(R.id.img_title_right));
        assertTrue(edit.isFinishing());

        tap(form.findViewById(R.id.tv_submit));
        assertTrue(TestApp.idleUntil(() -> "提交成功,等待审核".equals(TestApp.toast())));
        assertEquals(Arrays.asList(second.id), store.approvals.get(store.approvals.size() - 1).approvers);
    }

    @Test
    public void aPersonAddedInTheChainAfterAClosedPickerGoesAfterTheRowTappedLast() {
        NewApprovalActivity hub = leaveForm();
        View form = page(hub, 0).getView();
        ApprovalPeopleEditActivity edit = chainEditorOfTwo(hub);
        RecyclerView people = edit.findViewById(R.id.approval_people_pick_rv);
        // The add on row 1 is tapped but its picker is closed with back, then the add on row 0
        // picks 抄送; the new person must land after row 0, giving first, looker, second, and not
        // after row 1.
        tap(rows(people).get(1).findViewById(R.id.img_add_new_people));
        tap(open(edit, ChooseContactActivity.class).findViewById(R.id.img_back));
        tap(rows(people).get(0).findViewById(R.id.img_add_new_people));
        pick(open(edit, ChooseContactActivity.class), "抄送");
        tap(edit.findViewById(R.id.img_title_right));

        tap(form.findViewById(R.id.tv_submit));
        assertTrue(TestApp.idleUntil(() -> "提交成功,等待审核".equals(TestApp.toast())));
        assertEquals(Arrays.asList(first.id, looker.id, second.id), store.approvals.get(store.approvals.size() - 1).approvers);
    }

    /** The chain editor of the leave form, opened once 一审 and 二审 are picked as its approvers. */
    private static ApprovalPeopleEditActivity chainEditorOfTwo(NewApprovalActivity hub) {
        View form = page(hub, 0).getView();
        // Picking 一审 before 二审 fixes the chain order first, second, which the editor shows as rows
        // 0 and 1.
        tap(form.findViewById(R.id.img_add_shenpiren));
        pick(open(hub, ChooseContactActivity.class), "一审");
        tap(form.findViewById(R.id.img_add_shenpiren));
        pick(open(hub, ChooseContactActivity.class), "二审");
        tap(form.findViewById(R.id.tv_edit_shenpiren));
        return open(hub, ApprovalPeopleEditActivity.class);
    }

    /** The applicant's new leave request on the approval hub, with its type and reason filled in. */
    private NewApprovalActivity leaveForm() {
        // Drops the controller for cases that never need to leave the hub.
        return leaveFormHub().get();
    }

    /** The same form, with the hub's controller, so that a case can leave the hub. */
    private ActivityController<NewApprovalActivity> leaveFormHub() {
        HomeActivity home = home(applicant);
        manageTab(home).getView().findViewById(R.id.tv_new_add_approval).performClick();
        // openToLeave keeps the controller, so callers can pause, stop and destroy the hub later.
        ActivityController<NewApprovalActivity> hub = openToLeave(home, NewApprovalActivity.class);
        View form = page(hub.get(), 0).getView();
        tap(form.findViewById(R.id.img_choose_type1));
        // Row 0 of the type popup is the leave type 请假, as the type-chooser case checks.
        clickRow(shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView), 0);
        ((EditText) form.findViewById(R.id.creatfirm_etcontent)).setText("家里有事");
        return hub;
    }

    @Test
    public void theFirstTypeChooserTappedBeforeTheTypesArriveOffersThemOnceTheyHave() {
        HomeActivity home = home(applicant);
        // A one-element array lets the lambda below hand the form out, since a lambda can only
        // capture effectively final locals.
        View[] form = new View[1];
        // While the type-list request is held, the chooser is tapped with nothing yet to offer,
        // and its popup is dismissed.
        TestApp.whileHeld("approve/getApproveClass", TestApp.route("approve/getApproveClass"), () -> {
            manageTab(home).getView().findViewById(R.id.tv_new_add_approval).performClick();
            form[0] = page(open(home, NewApprovalActivity.class), 0).getView();
            tap(form[0].findViewById(R.id.img_choose_type1));
            shadowOf(TestApp.app()).getLatestPopupWindow().dismiss();
        });
        // Once the held answer is released, the test waits until no Retrofit call is running and
        // then runs the looper, so the types have arrived before the second tap.
        assertTrue(TestApp.idleUntil(() -> RetrofitUtils.getClient().dispatcher().runningCallsCount() == 0));
        settle();
        tap(form[0].findViewById(R.id.img_choose_type1));
        clickRow(shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView), 0);
        // The second tap offers the types that came late, and row 0 puts 请假 in the type field.
        assertEquals("请假", text(form[0], R.id.creatfirm_etone));
    }

    @Test
    public void aSubmissionFailingAfterTheHubIsLeftIsToldWithoutACrash() {
        // The held submission is answered with an HTML page instead of JSON after the hub is gone;
        // the app must still show its network-error toast.
        submitAndLeave(req -> new Server.Raw("text/html;charset=utf-8", "<html>维护中</html>".getBytes(StandardCharsets.UTF_8)));
        assertTrue(TestApp.idleUntil(() -> "网络异常，请稍后重试".equals(TestApp.toast())));
    }

    @Test
    public void aSubmissionAcceptedAfterTheHubIsLeftIsToldWithoutACrash() {
        // Here the real route answers, and a stored count of 1 shows the submission went through
        // exactly once.
        submitAndLeave(TestApp.route("approve/addApproveForAndroid"));
        assertTrue(TestApp.idleUntil(() -> "提交成功,等待审核".equals(TestApp.toast())));
        // Lets any work still queued after the toast run before the store is counted.
        TestApp.idle();
        assertEquals(1, store.approvals.size());
    }

    /** Submits the leave form with 一审 as approver and leaves the hub; the server then answers with answer. */
    private void submitAndLeave(Server.Handler answer) {
        ActivityController<NewApprovalActivity> hub = leaveFormHub();
        View form = page(hub.get(), 0).getView();
        tap(form.findViewById(R.id.img_add_shenpiren));
        pick(open(hub.get(), ChooseContactActivity.class), "一审");
        // The submit tap and the hub's destruction both happen while the route is held, so the
        // answer is handled only after the hub is destroyed.
        TestApp.whileHeld("approve/addApproveForAndroid", answer, () -> {
            tap(form.findViewById(R.id.tv_submit));
            hub.pause().stop().destroy();
        });
    }

    @Test
    public void aListFailingAfterTheHubIsLeftIsToldWithoutACrash() {
        HomeActivity home = home(first);
        manageTab(home).getView().findViewById(R.id.tv_my_approval).performClick();
        // The hub is opened and destroyed while its list request is held, so the HTML answer
        // reaches a list whose hub has already gone.
        TestApp.whileHeld("approve/findApproveListByType",
                req -> new Server.Raw("text/html;charset=utf-8", "<html>维护中</html>".getBytes(StandardCharsets.UTF_8)),
                () -> openToLeave(home, NewApprovalActivity.class).pause().stop().destroy());
        assertTrue(TestApp.idleUntil(() -> "网络异常，请稍后重试".equals(TestApp.toast())));
    }

    @Test
    public void aKeywordTypedAfterALoadMoreShowsOnlyItsMatches() throws Exception {
        // One 采购申请 and twenty 出差申请 make 21 approvals, one more than the 20 rows a list page shows
        // at first.
        submit(applicant, "采购申请", first);
        for (int i = 1; i <= 20; i++) {
            submit(applicant, "出差申请" + i, first);
        }
        HomeActivity home = home(first);
        manageTab(home).getView().findViewById(R.id.tv_my_approval).performClick();
        NewApprovalActivity hub = open(home, NewApprovalActivity.class);
        // The same pull and keyword run on hub pages 2 and 4, each of which loads its own 21 rows.
        for (int index : new int[] {2, 4}) {
            Fragment list = page(hub, index);
            loadMore(list);
            ((EditText) list.getView().findViewById(R.id.approval_et_search)).setText("采购");
            // After the pull has loaded all 21 rows, the keyword must leave only its single match
            // rather than add to the loaded rows.
            assertTrue(TestApp.idleUntil(() -> titles(list).equals(Arrays.asList("1.采购申请"))));
        }
    }

    @Test
    public void aListLoadedFurtherIsReloadedFromItsFirstPageOnReturnFromAnApproval() throws Exception {
        submit(applicant, "采购申请", first);
        for (int i = 1; i <= 20; i++) {
            submit(applicant, "出差申请" + i, first);
        }
        HomeActivity home = home(first);
        manageTab(home).getView().findViewById(R.id.tv_my_approval).performClick();
        ActivityController<NewApprovalActivity> hub = openToLeave(home, NewApprovalActivity.class);
        for (int index : new int[] {2, 4}) {
            Fragment list = page(hub.get(), index);
            loadMore(list);
            // Cycling the hub through stop and restart, as on return from an approval, must reload
            // the list from its first page, so 21 rows fall back to 20.
            hub.pause().stop().restart().start().resume();
            assertTrue(TestApp.idleUntil(() -> titles(list).size() == 20));
        }
    }

    /** Waits for the page's first 20 rows, then pulls up for the next page, which holds one more. */
    private static void loadMore(Fragment list) {
        // a page reloads when shown, and an answer still coming would end the pull below
        assertTrue(TestApp.idleUntil(() -> titles(list).size() == 20
                && RetrofitUtils.getClient().dispatcher().runningCallsCount() == 0));
        // Runs whatever the finished answer posted before the gesture starts.
        settle();
        View refresh = list.getView().findViewById(R.id.refresh_layout);
        // A press near the bottom at y 1000, a short move to 900 and a long drag to 10 make a
        // 990-pixel upward pull, which the refresh layout takes as a request for the next page.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        // The second page holds the single remaining approval, so the list grows from 20 to 21.
        assertTrue(TestApp.idleUntil(() -> titles(list).size() == 21));
    }
}

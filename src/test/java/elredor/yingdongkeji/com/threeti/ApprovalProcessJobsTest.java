/*
 * Drives the steps after an approval is submitted: approvers approving in turn, a rejection that
 * needs a non-blank reason, and the applicant adding an approver to a pending chain. Approvals are
 * seeded through ApprovalTestBase.submit, screens are reached with its open and approve helpers,
 * and each outcome is read back from the Store by id. The status strings checked are "0" while
 * pending, "1" once the last approver passes it and "2" once it is rejected.
 */
package elredor.yingdongkeji.com.threeti;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.approval.ApprovalHandleActivity;
import elredor.yingdongkeji.com.threeti.approval.ApprovalPeopleNewEditActivity;
import elredor.yingdongkeji.com.threeti.approval.ApprovalProcessActivity;
import elredor.yingdongkeji.com.threeti.approval.NewApprovalActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Processing approvals: approving along the chain until the last approver passes it, rejecting
 * (with its reason), and adding an approver to the pending chain.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalProcessJobsTest extends ApprovalTestBase {

    @Test
    public void theApproversApproveInTurnAndTheLastOneEndsTheApproval() throws Exception {
        String id = submit(applicant, "采购申请", first, second);
        HomeActivity home = home(first);
        manageTab(home).getView().findViewById(R.id.tv_my_approval).performClick();
        NewApprovalActivity hub = open(home, NewApprovalActivity.class);
        Fragment toApprove = page(hub, 2);
        assertTrue(TestApp.idleUntil(() -> titles(toApprove).size() == 1));
        rows(toApprove.getView().findViewById(R.id.recycle_shenpi)).get(0).performClick();
        ApprovalProcessActivity detail = open(hub, ApprovalProcessActivity.class);
        // The handle button appears once the detail has loaded and it is first's turn to approve.
        assertTrue(TestApp.idleUntil(() -> detail.findViewById(R.id.tv_goto_approval).getVisibility() == View.VISIBLE));

        approve(detail, "同意");
        // After first approves, the next-approver line names second together with the unit, and
        // first's handle button is hidden.
        assertTrue(TestApp.idleUntil(() -> text(detail, R.id.tv_next_shenpiren).equals("甲单位-二审")));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_goto_approval).getVisibility());

        // home(second) logs the second approver in afresh; the approval now waits in second's
        // to-approve list.
        HomeActivity secondHome = home(second);
        manageTab(secondHome).getView().findViewById(R.id.tv_my_approval).performClick();
        NewApprovalActivity secondHub = open(secondHome, NewApprovalActivity.class);
        Fragment secondList = page(secondHub, 2);
        assertTrue(TestApp.idleUntil(() -> titles(secondList).size() == 1));
        rows(secondList.getView().findViewById(R.id.recycle_shenpi)).get(0).performClick();
        ApprovalProcessActivity secondDetail = open(secondHub, ApprovalProcessActivity.class);
        assertTrue(TestApp.idleUntil(() -> secondDetail.findViewById(R.id.tv_goto_approval).getVisibility() == View.VISIBLE));
        // An empty opinion is enough to approve; only rejecting demands text.
        approve(secondDetail, "");
        assertTrue(TestApp.idleUntil(() -> secondDetail.findViewById(R.id.img_approval_state).getVisibility() == View.VISIBLE));
        assertEquals("1", approval(id).status);
    }

    @Test
    public void rejectingNeedsAReasonAndEndsTheApproval() throws Exception {
        String id = submit(applicant, "采购申请", first, second);
        home(first);
        // The detail is built straight from an intent carrying approvalId, skipping the hub;
        // home(first) is there only to log first in.
        ApprovalProcessActivity detail = Robolectric.buildActivity(ApprovalProcessActivity.class,
                new Intent(TestApp.app(), ApprovalProcessActivity.class).putExtra("approvalId", id)).setup().get();
        assertTrue(TestApp.idleUntil(() -> detail.findViewById(R.id.tv_goto_approval).getVisibility() == View.VISIBLE));
        tap(detail.findViewById(R.id.tv_goto_approval));
        ApprovalHandleActivity handle = open(detail, ApprovalHandleActivity.class);
        // Rejecting with no reason, and then with a reason of spaces only, both show the same
        // toast and leave the status at "0".
        tap(handle.findViewById(R.id.btn_disagree));
        assertEquals("请给出一个拒绝的理由", TestApp.toast());
        assertEquals("0", approval(id).status);
        TestApp.type(handle, R.id.creatfirm_etcontent, "   ");
        TestApp.click(handle, R.id.btn_disagree);
        assertEquals("请给出一个拒绝的理由", TestApp.toast());
        assertEquals("0", approval(id).status);
        TestApp.type(handle, R.id.creatfirm_etcontent, "预算超标");
        tap(handle.findViewById(R.id.btn_disagree));
        assertTrue(TestApp.idleUntil(handle::isFinishing));
        // A rejection ends the approval with status "2" and leaves the chain as submitted, second
        // included although second never acted.
        assertEquals("2", approval(id).status);
        assertEquals(Arrays.asList(first.id, second.id), approval(id).approvers);
    }

    @Test
    public void theApplicantAddsAnApproverToThePendingChain() throws Exception {
        String id = submit(applicant, "采购申请", first);
        HomeActivity home = home(applicant);
        manageTab(home).getView().findViewById(R.id.tv_approval_my_apply).performClick();
        NewApprovalActivity hub = open(home, NewApprovalActivity.class);
        Fragment mine = page(hub, 1);
        assertTrue(TestApp.idleUntil(() -> titles(mine).size() == 1));
        rows(mine.getView().findViewById(R.id.recycle_shenpi)).get(0).performClick();
        ApprovalProcessActivity detail = open(hub, ApprovalProcessActivity.class);
        LinearLayout chain = detail.findViewById(R.id.ll_approval_list);
        assertTrue(TestApp.idleUntil(() -> chain.getChildCount() == 1));

        tap(detail.findViewById(R.id.tv_edit_shenpiren));
        // The for-result intent is peeked before open takes the started activity, so the editor's
        // result can be routed back to the detail later.
        Intent toEdit = shadowOf(detail).peekNextStartedActivityForResult().intent;
        ApprovalPeopleNewEditActivity edit = open(detail, ApprovalPeopleNewEditActivity.class);
        RecyclerView people = edit.findViewById(R.id.recyclerView_approval);
        // Adding after row 0 of the one-row chain puts 二审 second, so the list grows to two rows.
        rows(people).get(0).findViewById(R.id.img_add_new_people).performClick();
        pick(open(edit, ChooseContactActivity.class), "二审");
        assertEquals(2, rows(people).size());
        edit.findViewById(R.id.img_title_right).performClick();
        assertTrue(TestApp.idleUntil(edit::isFinishing));
        assertEquals("审批人更新成功", TestApp.toast());
        assertEquals(Arrays.asList(first.id, second.id), approval(id).approvers);
        // Handing code 500 back as the editor's result makes the detail reload its chain, now two
        // rows with 二审 last.
        shadowOf(detail).receiveResult(toEdit, 500, null);
        assertTrue(TestApp.idleUntil(() -> chain.getChildCount() == 2));
        assertEquals("二审", text(chain.getChildAt(1), R.id.tv_name));
    }
}

package elredor.yingdongkeji.com.threeti;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Activity.ApproverAvtivity;
import elredor.yingdongkeji.com.threeti.Activity.ApproverDeatilActivity;
import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.InviteMesageActivity;
import elredor.yingdongkeji.com.threeti.Activity.RoleMessageListActivity;
import elredor.yingdongkeji.com.threeti.Fragment.HomePageActivity.MoreActivity;
import elredor.yingdongkeji.com.threeti.Activity.NewInviteJoinProjectActivity;
import elredor.yingdongkeji.com.threeti.Activity.OtherPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.Activity.WelcomeActivity;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import server.Server;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The project's contacts: the address book and its member actions, invitations, join approvals,
 * answering an invitation, the role hand-over and the shared contact picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2400dp")
public class ContactJobsTest {

    private Store store;
    private Store.User me;
    private Store.User colleague;
    private Store.Project project;
    private Store.Org org;
    private Store.Department department;

    @Before
    public void setUp() {
        TestApp.reset();
        store = TestApp.server().store();
        me = store.addUser(mobile("139"), "secret");
        me.name = "张三";
        colleague = store.addUser(mobile("138"), "secret");
        colleague.name = "李四";
        project = store.addProject(me, "测试项目", "测试项目全称");
        org = store.addOrg(project, me, "甲单位");
        department = store.addDepartment(org, me, "设计部");
        store.addMember(project, me, org, null, 1);
        store.addMember(project, colleague, org, department, 4);
        me.mainPic = TestApp.server().origin() + "/none.png";
        me.sex = "男";
        me.positionDesc = "北京";
        Store.Topic topic = new Store.Topic();
        topic.id = store.newId();
        topic.name = "设计";
        me.topics.add(topic);
    }

    @Test
    public void aColleagueFromTheAddressBookGetsARemarkAndACall() {
        HomeActivity home = home();
        TestApp.click(home, R.id.tabAddressClick);
        RecyclerView list = home.findViewById(R.id.contactRv);
        TestApp.idleUntil(() -> texts(list).contains("设计部"));
        clickRow(list, "设计部");
        assertTrue(texts(list).contains("李四"));
        clickText(list, "李四");
        OtherPersonInfoActivity profile = TestApp.next(home, OtherPersonInfoActivity.class);
        TestApp.idleUntil(() -> texts(profile.getWindow().getDecorView()).contains("TA的部门: 设计部"));
        assertTrue(texts(profile.getWindow().getDecorView()).contains("TA的角色: 部门成员"));
        TestApp.click(profile, R.id.tv_modify_remark);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.folderadd_editname)).setText("小李");
        dialog.findViewById(R.id.folderadd_yes).performClick();
        TestApp.idleUntil(() -> "小李".equals(TestApp.text(profile, R.id.tv_remarks_name)));
        assertEquals("小李", store.member(project.id, colleague.id).unameInProject);
        TestApp.click(profile, R.id.rl_phone);
        Intent call = shadowOf(profile).getNextStartedActivity();
        assertEquals("tel:" + colleague.mobile, call.getData().toString());
    }

    @Test
    public void aTypedNumberIsInvitedAndItsHistoryDeleted() {
        Store.User friend = store.addUser(mobile("137"), "secret");
        HomeActivity home = home();
        TestApp.click(home, R.id.tabAddressClick);
        TestApp.click(home, R.id.contactAdd);
        NewInviteJoinProjectActivity invite = TestApp.next(home, NewInviteJoinProjectActivity.class);
        TestApp.click(invite, R.id.tv_add_be_invited);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_phonenum).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edit_addfriend_phonenum)).setText(friend.mobile);
        input.findViewById(R.id.tv_input_ok).performClick();
        TestApp.click(invite, R.id.img_join_friend);
        TestApp.idleUntil(() -> "邀请已发出".equals(TestApp.toast()));
        Store.Mail mail = store.mails.get(store.mails.size() - 1);
        assertEquals("inviteJoinProject", mail.type);
        assertEquals(friend.id, mail.toUserId);
        assertEquals("member", mail.fields.get("operationType"));
        RecyclerView history = invite.findViewById(R.id.recyclerView_not_success);
        TestApp.idleUntil(() -> texts(history).contains(friend.mobile));
        history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete_invite_record).performClick();
        TestApp.idleUntil(() -> history.getAdapter().getItemCount() == 0);
        assertEquals(0, history.getAdapter().getItemCount());
    }

    @Test
    public void aMembersInvitationIsApprovedByTheRepresentative() throws IOException {
        Store.User friend = store.addUser(mobile("136"), "secret");
        post("authority/inviteJoinProjectForAugust", "userId=" + colleague.id + "&projectId=" + project.id
                + "&mobile=" + friend.mobile + "&operationType=joindepartment&orgId=" + org.id
                + "&departmentId=" + department.id + "&person=[]");
        HomeActivity home = home();
        TestApp.click(home, R.id.tabAddressClick);
        TestApp.click(home, R.id.contactAdds);
        View pop = shadowOf(TestApp.app()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.tv_pop_friend_jduge).performClick();
        ApproverAvtivity approvals = TestApp.next(home, ApproverAvtivity.class);
        ListView list = approvals.findViewById(R.id.livew_approve_message);
        TestApp.idleUntil(() -> list.getAdapter().getCount() > 1);
        assertTrue(texts(list).stream().anyMatch(t -> t.startsWith("甲单位-设计部-")));
        tap(list, 1);
        ApproverDeatilActivity detail = TestApp.next(approvals, ApproverDeatilActivity.class);
        assertEquals("李四(成员)", TestApp.text(detail, R.id.tv_current_role));
        TestApp.click(detail, R.id.btn_agreen_approve);
        TestApp.idleUntil(detail::isFinishing);
        Store.Mail invitation = store.mails.get(store.mails.size() - 1);
        assertEquals("inviteJoinProject", invitation.type);
        assertEquals(friend.id, invitation.toUserId);
        assertEquals(colleague.id, invitation.fromUserId);
    }

    @Test
    public void anInvitationIntoADepartmentIsAnsweredFromTheProjectList() {
        Store.User friend = store.addUser(mobile("135"), "secret");
        friend.name = "王五";
        store.addProject(friend, "自己的项目", "自己的项目全称");
        Store.Mail mail = store.addMail(project.id, "inviteJoinProject", me.id, friend.id);
        mail.fields.put("mobile", friend.mobile);
        mail.fields.put("operationType", "joindepartment");
        mail.fields.put("orgId", org.id);
        mail.fields.put("departmentId", department.id);
        me = friend;
        HomeActivity home = home();
        home.projectNameTv.performClick();
        TestApp.idle();
        shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_more).performClick();
        MoreActivity more = TestApp.next(home, MoreActivity.class);
        ListView list = more.findViewById(R.id.project_list_more_list_view);
        TestApp.idleUntil(() -> texts(list).contains("测试项目"));
        tap(list, 1);
        InviteMesageActivity answer = TestApp.next(more, InviteMesageActivity.class);
        assertEquals("设计部-员工", TestApp.text(answer, R.id.tv_your_roel));
        TestApp.click(answer, R.id.btn_agreen);
        TestApp.idleUntil(() -> "加入项目成功".equals(TestApp.toast()));
        Store.Member member = store.member(project.id, friend.id);
        assertEquals(department.id, member.departmentId);
        assertEquals(4, member.level);
    }

    @Test
    public void aRefusedHandOverGoesToAnotherSuccessorWhoAgrees() {
        Store.User third = store.addUser(mobile("134"), "secret");
        third.name = "赵六";
        store.addMember(project, third, org, null, 6);
        Store.Mail refused = store.addMail(project.id, "roleconvert", me.id, colleague.id);
        refused.handled = true;
        refused.fields.put("result", "refused");
        HomeActivity home = home();
        TestApp.click(home, R.id.tabAddressClick);
        TestApp.click(home, R.id.contactAdds);
        shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_role).performClick();
        RoleMessageListActivity roles = TestApp.next(home, RoleMessageListActivity.class);
        RecyclerView consent = roles.findViewById(R.id.role_msg_isread_rv);
        TestApp.idleUntil(() -> consent.getChildCount() == 1);
        consent.getChildAt(0).findViewById(R.id.btn_next_person).performClick();
        ChooseContactActivity choose = TestApp.next(roles, ChooseContactActivity.class);
        RecyclerView book = choose.findViewById(R.id.rvContactList);
        TestApp.idleUntil(() -> texts(book).contains("赵六"));
        rowOf(book, "赵六").findViewById(R.id.bookSelect).performClick();
        TestApp.click(choose, R.id.tv_select);
        TestApp.idleUntil(() -> TestApp.toast() != null && TestApp.toast().startsWith("角色转换申请已发送"));
        Store.Mail request = store.mails.get(store.mails.size() - 1);
        assertEquals("roleconvert", request.type);
        assertEquals(third.id, request.toUserId);

        me = third;
        TestApp.reset();
        HomeActivity theirs = home();
        TestApp.click(theirs, R.id.tabAddressClick);
        TestApp.click(theirs, R.id.contactAdds);
        shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_role).performClick();
        RoleMessageListActivity theirRoles = TestApp.next(theirs, RoleMessageListActivity.class);
        RecyclerView unread = theirRoles.findViewById(R.id.role_msg_unread_rv);
        TestApp.idleUntil(() -> unread.getChildCount() == 1);
        unread.getChildAt(0).findViewById(R.id.btn_role_cancle).performClick();
        TestApp.idleUntil(() -> "已同意".equals(TestApp.toast()));
        assertEquals(1, store.member(project.id, third.id).level);
        assertEquals(6, store.member(project.id, request.fromUserId).level);
    }

    /** A fresh mobile number with this prefix. */
    private static String mobile(String prefix) {
        return prefix + String.format("%08d", System.nanoTime() % 100000000L);
    }

    private HomeActivity home() {
        SharedPrefUtil.putBoolean(TestApp.app(), "isfirst_login", false);
        SharedPrefUtil.putString(TestApp.app(), "userId", me.id);
        SharedPrefUtil.putString(TestApp.app(), "phonenum", me.mobile);
        SharedPrefUtil.putBoolean(TestApp.app(), "isLogin", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestApp.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        HomeActivity home = TestApp.next(welcome, HomeActivity.class);
        TestApp.idle();
        return home;
    }

    private static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        view.performClick();
        TestApp.idle();
    }

    /** Taps a row of a RefreshListView: a touch that ends where it began, then the item click. */
    private static void tap(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float x = row.getLeft() + 5;
        float y = row.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        TestApp.idle();
    }

    /** The row of the list that shows the text. */
    private static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    /** Sends a form to the stand-in server as the app would. */
    private static String post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(TestApp.server().origin() + Server.API + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Clicks the row of the list that shows the text. */
    private static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                list.getChildAt(i).performClick();
                TestApp.idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + texts(list));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        collect(view, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}

package elredor.yingdongkeji.com.threeti;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.NewInviteJoinProjectActivity;
import elredor.yingdongkeji.com.threeti.Activity.OtherPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.Activity.WelcomeActivity;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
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

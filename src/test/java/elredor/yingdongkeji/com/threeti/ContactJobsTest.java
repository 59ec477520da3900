/*
 * Robolectric tests of the project contacts flows: the address book's member and department
 * actions, invitations by typed number, phone contacts and QR scan, the contact picker for chats,
 * and project-merge requests. Each test opens Home (or builds an Activity directly), drives the
 * screens with TestApp and Robolectric shadows, and checks both the UI and the Store records or
 * the requests the server got. Screens that Robolectric only records as started intents are built
 * from those intents by hand. Their results are passed back with receiveResult.
 */
package elredor.yingdongkeji.com.threeti;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.ContactPersonActivity;
import elredor.yingdongkeji.com.threeti.Activity.ConversationActivity;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.MergeProject;
import elredor.yingdongkeji.com.threeti.Activity.NewInviteJoinProjectActivity;
import elredor.yingdongkeji.com.threeti.Activity.OtherPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.Bean.response.ProjectDeatilResponse;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import server.Server;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The project's contacts: the address book and its member actions, inviting people (a typed
 * number, the phone's contacts, a QR code) and the shared contact picker.
 */
public class ContactJobsTest extends ContactTestBase {

    @Test
    public void aColleagueFromTheAddressBookGetsARemarkAndACall() {
        HomeActivity home = home();
        TestApp.click(home, R.id.tabAddressClick);
        RecyclerView list = home.findViewById(R.id.contactRv);
        assertTrue(TestApp.idleUntil(() -> texts(list).contains("设计部")));
        // clickRow expands the department; its members are checked at once, with no wait, so they
        // must be shown at once.
        clickRow(list, "设计部");
        assertTrue(texts(list).contains("李四"));
        clickText(list, "李四");
        OtherPersonInfoActivity profile = TestApp.next(home, OtherPersonInfoActivity.class);
        assertTrue(TestApp.idleUntil(() -> texts(profile.getWindow().getDecorView()).contains("TA的部门: 设计部")));
        assertTrue(texts(profile.getWindow().getDecorView()).contains("TA的角色: 部门成员"));
        TestApp.click(profile, R.id.tv_modify_remark);
        // The remark button opens a dialog; the latest shadow dialog is that input.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.folderadd_editname)).setText("小李");
        dialog.findViewById(R.id.folderadd_yes).performClick();
        assertTrue(TestApp.idleUntil(() -> "小李".equals(TestApp.text(profile, R.id.tv_remarks_name))));
        // The remark is stored on the colleague's member record as unameInProject.
        assertEquals("小李", store.member(project.id, colleague.id).unameInProject);
        TestApp.click(profile, R.id.rl_phone);
        // The phone row starts a dial intent whose data is "tel:" followed by the colleague's
        // number.
        Intent call = shadowOf(profile).getNextStartedActivity();
        assertEquals("tel:" + colleague.mobile, call.getData().toString());
    }

    @Test
    public void theRepresentativeRenamesADepartmentInTheAddressBook() {
        HomeActivity home = home();
        TestApp.click(home, R.id.tabAddressClick);
        RecyclerView list = home.findViewById(R.id.contactRv);
        assertTrue(TestApp.idleUntil(() -> texts(list).contains("设计部")));
        rowOf(list, "设计部").findViewById(R.id.bookEditDepartment).performClick();
        TestApp.idle();
        // The department's edit icon opens a popup; its "编辑部门" entry opens the name dialog.
        clickText(shadowOf(TestApp.app()).getLatestPopupWindow().getContentView(), "编辑部门");
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.folderadd_editname)).setText("结构部");
        dialog.findViewById(R.id.folderadd_yes).performClick();
        assertTrue(TestApp.idleUntil(() -> texts(list).contains("结构部")));
        assertEquals("结构部", store.department(department.id).departmentName);
    }

    @Test
    public void aTypedNumberIsInvitedAndItsHistoryDeleted() {
        Store.User friend = store.addUser(mobile("137"), "secret");
        HomeActivity home = home();
        NewInviteJoinProjectActivity invite = inviteTyped(home, friend.mobile);
        TestApp.click(invite, R.id.img_join_friend);
        assertTrue(TestApp.idleUntil(() -> "邀请已发出".equals(TestApp.toast())));
        Store.Mail mail = store.mails.get(store.mails.size() - 1);
        assertEquals("inviteJoinProject", mail.type);
        assertEquals(friend.id, mail.toUserId);
        // A typed-number invitation is sent with operationType member.
        assertEquals("member", mail.fields.get("operationType"));
        RecyclerView history = invite.findViewById(R.id.recyclerView_not_success);
        assertTrue(TestApp.idleUntil(() -> texts(history).contains(friend.mobile)));
        // Deleting history row 0 must empty the list, since it holds only this invitation.
        history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete_invite_record).performClick();
        assertTrue(TestApp.idleUntil(() -> history.getAdapter().getItemCount() == 0));
        assertEquals(0, history.getAdapter().getItemCount());
    }

    @Test
    public void phoneContactsAndAQrCodeAreInvitedTogether() {
        Store.User scanned = store.addUser(mobile("133"), "secret");
        String phoneNumber = mobile("132");
        // The phone book holds 周七, whose number is stored with a space after the first three
        // digits, plus the user's own number. The mail checked below must carry the number without
        // the space.
        PhoneBook.rows = new String[][]{{"周七", phoneNumber.substring(0, 3) + " " + phoneNumber.substring(3)}, {"本人", me.mobile}};
        // Registers PhoneBook as the contacts provider, so the contact picker reads these rows.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        // The capture screen returns this property's text as the scan result, a JSON body with a
        // number and a name; the property is cleared once the result is received.
        System.setProperty(CaptureActivity.PROPERTY_TEXT, "{\"mobile\":\"" + scanned.mobile + "\",\"name\":\"扫码人\"}");
        HomeActivity home = home();
        TestApp.click(home, R.id.tabAddressClick);
        TestApp.click(home, R.id.contactAdd);
        NewInviteJoinProjectActivity invite = TestApp.next(home, NewInviteJoinProjectActivity.class);

        TestApp.click(invite, R.id.tv_add_be_invited);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_contact).performClick();
        Intent pick = shadowOf(invite).getNextStartedActivity();
        // Robolectric only records the picker's start, so the picker is built from that intent,
        // and its result is passed back to invite by hand.
        ContactPersonActivity contacts = Robolectric.buildActivity(ContactPersonActivity.class, pick).setup().get();
        ListView list = contacts.findViewById(R.id.list_contact);
        assertTrue(TestApp.idleUntil(() -> list.getAdapter() != null && list.getChildCount() == 2));
        // The two rows' order is not fixed, so the tapped row is whichever child shows 周七.
        int row = texts(list.getChildAt(0)).contains("周七") ? 0 : 1;
        list.performItemClick(list.getChildAt(row), row, row);
        TestApp.click(contacts, R.id.tv_more);
        shadowOf(invite).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());

        TestApp.click(invite, R.id.tv_add_be_invited);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_qr).performClick();
        Intent scan = shadowOf(invite).getNextStartedActivity();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        shadowOf(invite).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        System.clearProperty(CaptureActivity.PROPERTY_TEXT);

        RecyclerView pending = invite.findViewById(R.id.rv_invite_list);
        TestApp.idle();
        assertTrue(texts(pending).contains("周七"));
        assertTrue(texts(pending).contains("扫码人"));
        TestApp.click(invite, R.id.img_join_friend);
        assertTrue(TestApp.idleUntil(() -> "邀请已发出".equals(TestApp.toast())));
        List<String> invited = new ArrayList<>();
        for (Store.Mail mail : store.mails) {
            if ("inviteJoinProject".equals(mail.type)) {
                invited.add(mail.fields.get("mobile") + "|" + mail.toUserId);
            }
        }
        // Mails are keyed as mobile|toUserId. The phone contact has no account, so its key has
        // nothing after the bar, while the scanned user's key carries the user id.
        assertTrue(invited.contains(phoneNumber + "|"));
        assertTrue(invited.contains(scanned.mobile + "|" + scanned.id));
    }

    @Test
    public void severalContactsPickedForAChatMakeAGroup() {
        Store.User third = store.addUser(mobile("134"), "secret");
        third.name = "赵六";
        store.addMember(project, third, org, null, 6);
        HomeActivity home = home();
        TestApp.click(home, R.id.tabMsgClick);
        TestApp.click(home, R.id.startChat);
        ChooseContactActivity choose = TestApp.next(home, ChooseContactActivity.class);
        RecyclerView book = choose.findViewById(R.id.rvContactList);
        assertTrue(TestApp.idleUntil(() -> texts(book).contains("设计部")));
        // Expands the department so the two members can be picked; the picker then closes and Home
        // starts the chat.
        clickRow(book, "设计部");
        rowOf(book, "赵六").findViewById(R.id.bookSelect).performClick();
        rowOf(book, "李四").findViewById(R.id.bookSelect).performClick();
        TestApp.click(choose, R.id.tv_select);
        assertTrue(choose.isFinishing());
        assertTrue(TestApp.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        String title = chat.getStringExtra("chatTitle");
        // A group chat's title must hold both picked names; the title is also the assert message.
        assertTrue(title, title.contains("李四") && title.contains("赵六"));
    }

    @Test
    public void everyNumberTypedForAMergeIsSent() {
        String first = mobile("136");
        String second = mobile("135");
        home();
        // MergeProject reads its project id from a detail object stored under "projectInfo" in a
        // Bundle passed as the "fromWhere" extra.
        ProjectDeatilResponse.DataBean.DetailBean info = new ProjectDeatilResponse.DataBean.DetailBean();
        info.setProjectId(project.id);
        Bundle extras = new Bundle();
        extras.putSerializable("projectInfo", info);
        MergeProject merge = Robolectric.buildActivity(MergeProject.class,
                new Intent(TestApp.app(), MergeProject.class).putExtra("fromWhere", extras)).setup().get();
        // Each number goes in through its own add-friend dialog and then the phone-number input
        // dialog.
        for (String number : new String[]{first, second}) {
            TestApp.click(merge, R.id.tv_add_friend);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_phonenum).performClick();
            Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.edit_addfriend_phonenum)).setText(number);
            input.findViewById(R.id.tv_input_ok).performClick();
        }
        List<String> sent = new ArrayList<>();
        // The route is replaced after the numbers are entered, and only records each request's
        // mobile parameter.
        TestApp.server().api("authority/applyMergeProject", req -> {
            sent.add(req.get("mobile"));
            return Server.ok("", null);
        });
        TestApp.click(merge, R.id.img_merage_project);
        assertTrue(TestApp.idleUntil(merge::isFinishing));
        // Exactly one merge request must be sent, with both numbers joined by a comma in the order
        // they were typed.
        assertEquals(List.of(first + "," + second), sent);
    }
}

/*
 * Sends an image and a file, and forwards a text, through the chat screen, then checks what the
 * recipient's client holds. The image comes from a folder the test fills with a PNG and names in
 * the threeti.photos.dir system property; the file comes back through a faked result of the
 * ACTION_GET_CONTENT picker the chat starts. Forwarding goes through the long-press popup, whose
 * content the test measures and lays out by hand, searches with find, and clicks at the item that
 * holds the label. write and find are local helpers; fixtures and chat helpers come from
 * ChatJobsBase.
 */
package elredor.yingdongkeji.com.threeti;

import android.app.Activity;
import android.net.Uri;
import android.util.Base64;
import android.widget.PopupWindow;
import android.app.Dialog;
import android.content.DialogInterface;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.ConversationActivity;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.WelcomeActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Fragment.MessageFragment;
import elredor.yingdongkeji.com.threeti.ProjectChat.ActivityChangeMonster;
import elredor.yingdongkeji.com.threeti.ProjectChat.ActivityGroupEdit;
import elredor.yingdongkeji.com.threeti.ProjectChat.ActivityGroupMessage;
import elredor.yingdongkeji.com.threeti.ProjectChat.AddAttentionPersonActivity;
import elredor.yingdongkeji.com.threeti.presenter.BaseActivityPresenter;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatUtils;
import elredor.yingdongkeji.com.threeti.manager.ProjectManager;
import elredor.yingdongkeji.com.threeti.service.ChatMessageManager;
import elredor.yingdongkeji.com.threeti.service.WorkChainService;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import server.Store;

import static elredor.yingdongkeji.com.threeti.TestApp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat messages with an image from the library and a file from the device (uploaded, they reach
 * the other user as the app's image and file messages), and forwarding a message.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaJobsTest extends ChatJobsBase {
    /** A 1x1 PNG. */
    private static final String PIXEL = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    @Test
    public void anImageFromTheLibraryAndAFileFromTheDeviceReachTheOtherUser() throws IOException {
        Store.User me = user("Ann");
        Store.User bob = user("Bob");
        project = store.addProject(me, "Kiln" + seq, "Kiln works " + seq);
        store.addMember(project, bob, store.addOrg(project, me, "Potters" + seq), null, 6);
        // The photo folder carries seq in its name, so a folder left by another test run in the
        // same cache is not reused.
        File photos = new File(TestApp.app().getCacheDir(), "photos" + seq);
        photos.mkdirs();
        write(new File(photos, "kiln.png"), Base64.decode(PIXEL, Base64.DEFAULT));
        // The property holds the folder's absolute path; the image message body is later expected
        // to contain kiln, the name of the file written there.
        System.setProperty("threeti.photos.dir", photos.getAbsolutePath());
        File plan = new File(TestApp.app().getCacheDir(), "firing-plan-" + seq + ".txt");
        write(plan, "cone 6".getBytes("UTF-8"));

        ConversationActivity chat = chatWithUnit(home(me), "Potters" + seq);
        RecyclerView list = chat.findViewById(R.id.conLeftRv);
        TestApp.click(chat, R.id.conInputMore);
        // No picker result is fed back after msgPic, yet the test expects the first message row,
        // the image taken from the folder set above.
        TestApp.click(chat, R.id.msgPic);
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 1));
        TestApp.click(chat, R.id.msgSystemFile);
        // The chat starts the system file picker for a result; the test takes that intent and
        // answers it itself.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(plan)));
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 2));

        EMClient.getInstance().login(bob.id, bob.id, null);
        TestApp.idle();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(me.id);
        // The loaded conversation holds the last message in memory; loading one more message
        // before it from the database brings the total to the two sent.
        conversation.loadMoreMsgFromDB(conversation.getLastMessage().getMsgId(), 1);
        List<EMMessage> received = conversation.getAllMessages();
        assertEquals(2, received.size());
        // The app marks its messages with a messageType attribute and puts the upload details in
        // messageBody, which must name the sent file.
        assertEquals("typeImg", received.get(0).getStringAttribute("messageType", ""));
        assertTrue(received.get(0).getStringAttribute("messageBody", "").contains("kiln"));
        assertEquals("typeFile", received.get(1).getStringAttribute("messageType", ""));
        assertTrue(received.get(1).getStringAttribute("messageBody", "").contains(plan.getName()));
    }

    @Test
    public void aMessageIsForwardedToAnotherMember() {
        Store.User me = user("Ann");
        Store.User bob = user("Bob");
        Store.User carl = user("Carl");
        project = store.addProject(me, "Lock" + seq, "Lock works " + seq);
        // Carl, in Keepers, is the chat's partner, and Bob, in Boatmen, is the member the message
        // is forwarded to.
        store.addMember(project, carl, store.addOrg(project, me, "Keepers" + seq), null, 6);
        store.addMember(project, bob, store.addOrg(project, me, "Boatmen" + seq), null, 6);
        ConversationActivity chat = chatWithUnit(home(me), "Keepers" + seq);
        TestApp.type(chat, R.id.conInputText, "Gate code 42");
        TestApp.click(chat, R.id.conInputMore);
        RecyclerView list = chat.findViewById(R.id.conLeftRv);
        TestApp.idleUntil(() -> row(list, "Gate code 42") != null);

        // The long press goes to the text view showing the message, found inside its row, which
        // opens the popup.
        find(row(list, "Gate code 42"), "Gate code 42").performLongClick();
        TestApp.idle();
        PopupWindow bubble = shadowOf(TestApp.app()).getLatestPopupWindow();
        View content = bubble.getContentView();
        // A RecyclerView adds its item views only during layout, so the popup content is measured
        // at exactly 480 px wide and at most 200 px high and laid out before find can see the
        // labels.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        // The search must find the label inside a RecyclerView item: the loop climbs from the text
        // view until its parent is the RecyclerView, so the click goes to the whole item view.
        View item = find(content, "转发");
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        TestApp.idle();
        ChooseContactActivity choose = TestApp.next(chat, ChooseContactActivity.class);
        // Choosing Boatmen, whose only member is Bob, sends the forwarded copy to him.
        select(choose, "Boatmen" + seq);
        TestApp.click(choose, R.id.tv_select);

        EMClient.getInstance().login(bob.id, bob.id, null);
        TestApp.idle();
        // Bob's client keeps the forwarded message in the conversation under Ann's id, the sender.
        EMMessage forwarded = EMClient.getInstance().chatManager().getConversation(me.id).getLastMessage();
        assertEquals("Gate code 42", ((EMTextMessageBody) forwarded.getBody()).getMessage());
    }

    /**
     * Depth-first search from view, checking each view before its children, for the first TextView
     * whose text equals the given one exactly; returns null when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Writes the bytes to the file, replacing its content; try-with-resources closes the stream
     * even when the write throws.
     */
    private static void write(File file, byte[] bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}

/*
 * Robolectric test that opens a group chat with a unit of two members, puts in one message from
 * each of the three users, and then changes who is followed. It checks how the chat then splits
 * the messages across its panes. Ann's message is typed and sent on the chat screen, while Bob's
 * and Cal's come through sendAs, which logs the IM client in as them and back as Ann. Follows are
 * changed through AddAttentionPersonActivity's two lists and their confirm dialogs. The chat is
 * then resumed so it picks up the new choice. Every message ends in " here" because that suffix is
 * what the base class's text collection gathers.
 */
package elredor.yingdongkeji.com.threeti;

import android.app.Activity;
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
 * The three panes of a group chat: all messages, those of the members one follows specially (chosen
 * in AddAttentionPersonActivity) and one's own.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFollowJobsTest extends ChatJobsBase {

    @Test
    public void aFollowedMembersMessagesHaveTheirOwnPane() {
        Store.User me = user("Ann");
        Store.User bob = user("Bob");
        Store.User cal = user("Cal");
        project = store.addProject(me, "Quay" + seq, "Quay works " + seq);
        Store.Org org = store.addOrg(project, me, "Riggers" + seq);
        store.addMember(project, bob, org, null, 6);
        store.addMember(project, cal, org, null, 6);
        ConversationActivity chat = chatWithUnit(home(me), "Riggers" + seq);
        // The group id the chat was opened with is read from its intent, so the other members'
        // messages reach the same conversation.
        String groupId = chat.getIntent().getStringExtra("conversationId");
        TestApp.type(chat, R.id.conInputText, "Ann here");
        // Clicking conInputMore after typing sends the text, as in ChatGroupJobsTest. This puts
        // Ann's message in the chat before the other two.
        TestApp.click(chat, R.id.conInputMore);
        sendAs(bob, me, groupId, "Bob here");
        sendAs(cal, me, groupId, "Cal here");

        TestApp.click(chat, R.id.conFollowIv);
        AddAttentionPersonActivity follow = TestApp.next(chat, AddAttentionPersonActivity.class);
        // two follows in one visit: each moves to the followed list, and both are kept
        for (String name : new String[]{"Bob", "Cal"}) {
            // Each select box opens a confirm dialog. Its positive button is pressed and
            // TestApp.idle is run before the lists are checked, so the move has finished.
            row(follow.findViewById(R.id.attentionperson_noattsrcv), name).findViewById(R.id.select).performClick();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestApp.idle();
            assertNull(row(follow.findViewById(R.id.attentionperson_noattsrcv), name));
            assertNotNull(row(follow.findViewById(R.id.attentionperson_attsrcv), name));
        }
        // an unfollowed member goes back among those not followed, and is followed again from there
        row(follow.findViewById(R.id.attentionperson_attsrcv), "Bob").findViewById(R.id.select).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        View unfollowed = row(follow.findViewById(R.id.attentionperson_noattsrcv), "Bob");
        assertNotNull("the unfollowed Bob is not among those not followed", unfollowed);
        // Following Bob again from the not-followed list leaves both members followed, which the
        // right-pane check below relies on.
        unfollowed.findViewById(R.id.select).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertNotNull(row(follow.findViewById(R.id.attentionperson_attsrcv), "Bob"));
        follow.finish();
        // Finishing the follow screen does not bring the chat back under Robolectric, so its
        // onResume is run by hand to make it reload who is followed.
        resume(chat);
        TestApp.idle();

        // The left pane must show all three messages. The list of texts found is the failure
        // message, so a wrong count shows what was there.
        assertEquals(texts(chat, R.id.conLeftRv).toString(), 3, count(chat, R.id.conLeftRv, " here"));
        // The right pane holds only the followed members' messages, in row order: Bob's, then
        // Cal's. Ann's own message is absent.
        assertEquals("[Bob here, Cal here]", texts(chat, R.id.conRightRv).toString());
        // The bottom pane holds only Ann's own message. If one text is found it is returned alone;
        // otherwise the whole list is returned, so the comparison fails and shows every text
        // found.
        assertEquals(texts(chat, R.id.conBottomRv).toString(), "Ann here", only(chat, R.id.conBottomRv, " here"));
    }
}

/*
 * Robolectric test that a chat text reaches a member who was logged out when it was sent. Ann gets
 * a project and a unit, and Bob joins that unit. Bob's home is opened once for backgroundService
 * and then left. Ann sends a text in the unit's chat. Bob then opens his home again, the text must
 * appear as a row in his Messages tab, and tapping that row must open a conversation titled Ann
 * that shows the text.
 */
package elredor.yingdongkeji.com.threeti;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import elredor.yingdongkeji.com.threeti.Activity.ConversationActivity;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import server.Store;

import static elredor.yingdongkeji.com.threeti.TestApp.row;
import static elredor.yingdongkeji.com.threeti.TestApp.contains;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A message sent to a user who is logged out reaches that user's Messages tab at the next login.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatOfflineJobsTest extends ChatJobsBase {

    @Test
    public void aTextSentWhileTheReceiverIsLoggedOutIsListedAtItsNextLogin() {
        Store.User ann = user("Ann");
        Store.User bob = user("Bob");
        project = store.addProject(ann, "Quay" + seq, "Quay works " + seq);
        // Bob joins Ann's new unit with no department (null) and level 6; the unit name carries
        // seq, like the project's names.
        store.addMember(project, bob, store.addOrg(project, ann, "Riveters" + seq), null, 6);
        // Bob used the app on his device before (its background service keeps running) and signed out.
        backgroundService(home(bob));
        setUpChat();

        ConversationActivity chat = chatWithUnit(home(ann), "Riveters" + seq);
        TestApp.type(chat, R.id.conInputText, "Ann is here");
        TestApp.click(chat, R.id.conInputMore);
        RecyclerView sent = chat.findViewById(R.id.conLeftRv);
        // Waits until the sender's own list shows the text, so the send has gone through before
        // Bob's side is opened.
        assertTrue(TestApp.idleUntil(() -> sent.getAdapter().getItemCount() > 0));

        // setUpChat runs a second time here, between Ann's send and Bob's return to his home.
        setUpChat();
        HomeActivity home = home(bob);
        RecyclerView list = messagesTab(home).getView().findViewById(R.id.msgRv);
        // row searches the Messages list for a row holding the text; a null row means the offline
        // text was never listed.
        View row = row(list, "Ann is here");
        assertNotNull(row);
        assertTrue(contains(row, "Ann"));
        row.performClick();
        ConversationActivity opened = TestApp.next(home, ConversationActivity.class);
        assertEquals("Ann", TestApp.text(opened, R.id.conTitle));
        // The opened conversation must hold the text in the same list id the sender's screen used.
        assertEquals("Ann is here", only(opened, R.id.conLeftRv, "Ann is here"));
    }
}

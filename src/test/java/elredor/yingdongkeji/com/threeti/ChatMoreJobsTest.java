package elredor.yingdongkeji.com.threeti;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.ConversationActivity;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.OtherPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.Fragment.MessageFragment;
import elredor.yingdongkeji.com.threeti.ProjectChat.ActivityGroupEdit;
import elredor.yingdongkeji.com.threeti.presenter.MediaPlayerUtils;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Voice messages (recorded, sent, received and played), a chat started from a member's profile,
 * adding and removing group members in the group's settings, and clearing a chat's history.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMoreJobsTest extends ChatJobsBase {

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void aRecordedVoiceMessageReachesTheOtherUserWhoPlaysIt() {
        Store.User me = user("Ann");
        Store.User bob = user("Bob");
        project = store.addProject(me, "Dam" + seq, "Dam works " + seq);
        Store.Org office = store.addOrg(project, me, "Owners" + seq);
        store.addMember(project, me, office, store.addDepartment(office, me, "Office" + seq), 1);
        store.addMember(project, bob, store.addOrg(project, me, "Sluicers" + seq), null, 6);
        // The microphone hears a tone, in real time.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                for (int i = 0; i < sizeInShorts; i++) {
                    audioData[offsetInShorts + i] = (short) (8000 * Math.sin(i * 2 * Math.PI * 440 / 8000));
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInShorts;
            }
        });

        ConversationActivity chat = chatWithUnit(home(me), "Sluicers" + seq);
        View talk = chat.findViewById(R.id.conInputVoice);
        if (talk.getVisibility() != View.VISIBLE) {
            TestApp.click(chat, R.id.conInputMode);
        }
        // Held for about two seconds.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        TestApp.idle();
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        RecyclerView sent = chat.findViewById(R.id.conLeftRv);
        assertTrue(TestApp.idleUntil(() -> sent.getAdapter().getItemCount() == 1));

        // Bob, on his device, opens the chat from Ann's profile and plays the clip.
        setUpChat();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ConversationActivity received = chatFromProfile(home(bob), "Office" + seq, "Ann");
        RecyclerView rows = received.findViewById(R.id.conLeftRv);
        assertTrue(TestApp.idleUntil(() -> row(rows, "''") != null));
        View voice = row(rows, "''");
        voice.findViewById(R.id.msgVoiceLayout).performClick();
        TestApp.idle();
        assertTrue(player().isPlaying());
        assertTrue(((ImageView) voice.findViewById(R.id.msgVoiceIv)).getDrawable() instanceof AnimationDrawable);
    }

    @Test
    public void aVoiceClipShorterThanASecondIsDroppedWithANote() {
        Store.User me = user("Ann");
        Store.User bob = user("Bob");
        project = store.addProject(me, "Ford" + seq, "Ford works " + seq);
        store.addMember(project, bob, store.addOrg(project, me, "Waders" + seq), null, 6);
        ConversationActivity chat = chatWithUnit(home(me), "Waders" + seq);
        View talk = chat.findViewById(R.id.conInputVoice);
        if (talk.getVisibility() != View.VISIBLE) {
            TestApp.click(chat, R.id.conInputMode);
        }
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(TestApp.idleUntil(() -> "录制时间过短，发送失败".equals(TestApp.toast())));
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.conLeftRv)).getAdapter().getItemCount());
        File voices = new File(Environment.getExternalStorageDirectory().getPath() + "/" + TestApp.app().getPackageName(), "voice");
        assertEquals(0, voices.list().length);
        assertNull(EMClient.getInstance().chatManager().getConversation(bob.id).getLastMessage());
    }

    @Test
    public void aChatStartedFromAMembersProfileReachesThem() {
        Store.User me = user("Ann");
        Store.User bob = user("Bob");
        project = store.addProject(me, "Canal" + seq, "Canal works " + seq);
        Store.Org org = store.addOrg(project, me, "Lockers" + seq);
        store.addMember(project, me, org, null, 1);
        store.addMember(project, bob, org, store.addDepartment(org, me, "Gates" + seq), 4);
        ConversationActivity chat = chatFromProfile(home(me), "Gates" + seq, "Bob");
        assertEquals("Bob", TestApp.text(chat, R.id.conTitle));
        TestApp.type(chat, R.id.conInputText, "Open gate two");
        TestApp.click(chat, R.id.conInputMore);

        EMClient.getInstance().login(bob.id, bob.id, null);
        TestApp.idle();
        EMMessage last = EMClient.getInstance().chatManager().getConversation(me.id).getLastMessage();
        assertEquals("Open gate two", ((EMTextMessageBody) last.getBody()).getMessage());
    }

    @Test
    public void theOwnerAddsAndRemovesGroupMembersInTheGroupsSettings() {
        Store.User me = user("Ann");
        Store.User bob = user("Bob");
        Store.User carl = user("Carl");
        Store.User dora = user("Dora");
        project = store.addProject(me, "Pond" + seq, "Pond works " + seq);
        Store.Org org = store.addOrg(project, me, "Dredgers" + seq);
        store.addMember(project, bob, org, null, 6);
        store.addMember(project, carl, org, null, 6);
        store.addMember(project, dora, store.addOrg(project, me, "Pilots" + seq), null, 6);
        ConversationActivity chat = chatWithUnit(home(me), "Dredgers" + seq);
        String groupId = chat.getIntent().getStringExtra("conversationId");
        TestApp.click(chat, R.id.conContacts);
        ActivityGroupEdit settings = TestApp.next(chat, ActivityGroupEdit.class);
        RecyclerView members = settings.findViewById(R.id.srcv_all);
        assertTrue(TestApp.idleUntil(() -> row(members, "Carl") != null));

        row(members, "添加").findViewById(R.id.item_img).performClick();
        TestApp.idle();
        ChooseContactActivity choose = TestApp.next(settings, ChooseContactActivity.class);
        select(choose, "Pilots" + seq);
        TestApp.click(choose, R.id.tv_select);
        assertTrue(TestApp.idleUntil(() -> row(members, "Dora") != null));

        row(members, "删除").findViewById(R.id.item_img).performClick();
        TestApp.idle();
        row(members, "Carl").findViewById(R.id.item_delete).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestApp.idle();
        assertEquals(View.VISIBLE, row(members, "Carl").findViewById(R.id.status_img).getVisibility());

        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        assertTrue(group.getMembers().contains(dora.id.toLowerCase()));
        assertFalse(group.getMembers().contains(carl.id.toLowerCase()));
        EMClient.getInstance().login(carl.id, carl.id, null);
        assertNull(EMClient.getInstance().groupManager().getGroup(groupId));
    }

    @Test
    public void clearingAChatsHistoryInItsSettingsEmptiesIt() {
        Store.User me = user("Ann");
        Store.User bob = user("Bob");
        project = store.addProject(me, "Moat" + seq, "Moat works " + seq);
        store.addMember(project, bob, store.addOrg(project, me, "Bailiffs" + seq), null, 6);
        HomeActivity home = home(me);
        ConversationActivity chat = chatWithUnit(home, "Bailiffs" + seq);
        TestApp.type(chat, R.id.conInputText, "Drain the moat");
        TestApp.click(chat, R.id.conInputMore);
        RecyclerView list = chat.findViewById(R.id.conLeftRv);
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 1));

        TestApp.click(chat, R.id.conContacts);
        ActivityGroupEdit settings = TestApp.next(chat, ActivityGroupEdit.class);
        TestApp.click(settings, R.id.tv_cleargroupmessage);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(TestApp.idleUntil(settings::isFinishing));
        assertNull(EMClient.getInstance().chatManager().getConversation(bob.id));

        ConversationActivity again = chatWithUnit(home, "Bailiffs" + seq);
        TestApp.idle();
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.conLeftRv)).getAdapter().getItemCount());
    }

    /** Opens the member's profile from the address book (in the department's rows) and starts a chat there. */
    private static ConversationActivity chatFromProfile(HomeActivity home, String department, String name) {
        TestApp.click(home, R.id.tabAddressClick);
        RecyclerView book = home.findViewById(R.id.contactRv);
        assertTrue(TestApp.idleUntil(() -> row(book, department) != null));
        row(book, department).performClick();
        TestApp.idle();
        assertTrue(clickText(row(book, name), name));
        TestApp.idle();
        OtherPersonInfoActivity profile = TestApp.next(home, OtherPersonInfoActivity.class);
        TestApp.click(profile, R.id.rl_tochat);
        assertTrue(TestApp.idleUntil(() -> shadowOf(profile).peekNextStartedActivity() != null));
        return TestApp.next(profile, ConversationActivity.class);
    }

    private static MediaPlayer player() {
        try {
            java.lang.reflect.Field field = MediaPlayerUtils.class.getDeclaredField("mMediaPlayer");
            field.setAccessible(true);
            return (MediaPlayer) field.get(MediaPlayerUtils.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

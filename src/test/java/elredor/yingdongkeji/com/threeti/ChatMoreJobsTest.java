/*
 * Runs voice, profile, group-membership, recall and clear-history journeys through the chat
 * screens, with the fixtures and chat helpers from ChatJobsBase. The voice test feeds
 * Robolectric's static ShadowAudioRecord source a synthetic tone, which tearDown clears after each
 * test; the clip is then fetched from the URL in the message's JSON body, compared with the device
 * copy that ChatFileManager returns, and the app's player, read by reflection through player, is
 * checked while playing it. Group tests switch the shared EMClient between users' accounts to see
 * who receives a message and who still belongs to the group. delivered rebuilds a started activity
 * from a parcelled copy of its intent, and chatFromProfile reaches a chat through the address book
 * and a profile screen.
 */
package elredor.yingdongkeji.com.threeti;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.ConversationActivity;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.OtherPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.ProjectChat.ActivityChangeMonster;
import elredor.yingdongkeji.com.threeti.ProjectChat.ActivityGroupEdit;
import elredor.yingdongkeji.com.threeti.presenter.MediaPlayerUtils;
import elredor.yingdongkeji.com.threeti.utils.ChatFileManager;
import server.Store;

import static elredor.yingdongkeji.com.threeti.TestApp.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Voice messages (recorded, sent, received and played; a clip under a second is dropped), a chat
 * started from a member's profile, adding and removing group members in the group's settings (only
 * the owner removes), and clearing a chat's history.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMoreJobsTest extends ChatJobsBase {

    @After
    public void tearDown() {
        // The audio source is static in ShadowAudioRecord, so without clearing it a later test's
        // recorder would still read this tone.
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void aRecordedVoiceMessageReachesTheOtherUserWhoPlaysIt() throws IOException {
        Store.User me = user("Ann");
        Store.User bob = user("Bob");
        project = store.addProject(me, "Dam" + seq, "Dam works " + seq);
        Store.Org office = store.addOrg(project, me, "Owners" + seq);
        // Ann is made a member too, in department Office, the row Bob opens later to reach her
        // profile.
        store.addMember(project, me, office, store.addDepartment(office, me, "Office" + seq), 1);
        store.addMember(project, bob, store.addOrg(project, me, "Sluicers" + seq), null, 6);
        // The microphone hears a tone, each read taking 20 ms.
        AtomicInteger reads = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                reads.incrementAndGet();
                for (int i = 0; i < sizeInShorts; i++) {
                    // Sample i of a 440 Hz sine at 8000 samples a second with amplitude 8000,
                    // inside the short range; for i = 5 the angle is 2π·440·5/8000 ≈ 1.728 and the
                    // sample is 8000·0.988, cast to 7901. Each read starts again at i = 0.
                    audioData[offsetInShorts + i] = (short) (8000 * Math.sin(i * 2 * Math.PI * 440 / 8000));
                }
                try {
                    // The sleep paces reads at 20 ms each; on interruption the flag is set again
                    // instead of being lost.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Reporting the full requested size tells the recorder every short was filled.
                return sizeInShorts;
            }
        });

        ConversationActivity chat = chatWithUnit(home(me), "Sluicers" + seq);
        View talk = chat.findViewById(R.id.conInputVoice);
        if (talk.getVisibility() != View.VISIBLE) {
            TestApp.click(chat, R.id.conInputMode);
        }
        // Held until the recorder has read well over a second of sound.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The press lasts until 60 reads are counted, at least 60 × 20 ms = 1.2 s of sound, and
        // the wait gives up after 500 rounds of 20 ms, about 10 s.
        for (int i = 0; i < 500 && reads.get() < 60; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        RecyclerView sent = chat.findViewById(R.id.conLeftRv);
        // A single row after release shows the clip was long enough to be sent.
        assertTrue(TestApp.idleUntil(() -> sent.getAdapter().getItemCount() == 1));

        // Bob, on his device, opens the chat from Ann's profile and plays the clip.
        setUpChat();
        ConversationActivity received = chatFromProfile(home(bob), "Office" + seq, "Ann");
        RecyclerView rows = received.findViewById(R.id.conLeftRv);
        // The voice row is found by the text '' that the row shows, waited for as the history
        // loads.
        assertTrue(TestApp.idleUntil(() -> row(rows, "''") != null));
        EMMessage clip = EMClient.getInstance().chatManager().getConversation(me.id).getLastMessage();
        assertEquals("typeVoice", clip.getStringAttribute("messageType", ""));
        // The fileUrl field of the JSON in messageBody points at the uploaded clip on the server;
        // more than 8000 bytes must come back.
        String url = JSON.parseObject(clip.getStringAttribute("messageBody", "")).getString("fileUrl");
        assertTrue(download(url).length > 8000);
        // The clip is played from the device's copy, which holds what the server kept.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(me.id);
        File copy = ChatFileManager.getInstance().getMessageFile(conversation, clip);
        // The clip is downloaded a second time and compared byte for byte with the file
        // ChatFileManager gives for this message.
        assertTrue(Arrays.equals(download(url), Files.readAllBytes(copy.toPath())));
        // ShadowMediaPlayer is given media info for the copy's path, 60000 ms long with no
        // preparation delay, before the row is clicked.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        View voice = row(rows, "''");
        voice.findViewById(R.id.msgVoiceLayout).performClick();
        TestApp.idle();
        assertTrue(player().isPlaying());
        assertEquals(DataSource.toDataSource(copy.getAbsolutePath()), shadowOf(player()).getDataSource());
        // While playing, the row's voice icon holds an AnimationDrawable.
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
        // Down and up are sent with no wait between, so the recording lasts far less than a
        // second.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(TestApp.idleUntil(() -> "录制时间过短，发送失败".equals(TestApp.toast())));
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.conLeftRv)).getAdapter().getItemCount());
        File voices = new File(Environment.getExternalStorageDirectory().getPath() + "/" + TestApp.app().getPackageName(), "voice");
        // The voice folder must exist, since File.list returns null for a missing directory; an
        // empty listing shows the short clip's file was not kept.
        assertEquals(0, voices.list().length);
        // Ann's client, still logged in, has no message in its conversation with Bob.
        assertNull(EMClient.getInstance().chatManager().getConversation(bob.id).getLastMessage());
    }

    @Test
    public void aChatStartedFromAMembersProfileReachesThem() {
        Store.User me = user("Ann");
        Store.User bob = user("Bob");
        project = store.addProject(me, "Canal" + seq, "Canal works " + seq);
        Store.Org org = store.addOrg(project, me, "Lockers" + seq);
        store.addMember(project, me, org, null, 1);
        // Ann joins Lockers with no department while Bob sits in department Gates, the row
        // chatFromProfile opens to reach him.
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
        // The conversationId extra names the group chat; Dora's and Carl's clients look it up by
        // that id later.
        String groupId = chat.getIntent().getStringExtra("conversationId");
        TestApp.click(chat, R.id.conContacts);
        ActivityGroupEdit settings = TestApp.next(chat, ActivityGroupEdit.class);
        RecyclerView members = settings.findViewById(R.id.srcv_all);
        assertTrue(TestApp.idleUntil(() -> row(members, "Carl") != null));

        // The tile shown with the text 添加 opens the contact chooser; choosing Pilots adds Dora,
        // its only member.
        row(members, "添加").findViewById(R.id.item_img).performClick();
        ChooseContactActivity choose = TestApp.next(settings, ChooseContactActivity.class);
        select(choose, "Pilots" + seq);
        TestApp.click(choose, R.id.tv_select);
        assertTrue(TestApp.idleUntil(() -> row(members, "Dora") != null));

        // Clicking the tile shown with 删除 shows item_delete on the member tiles; the removal then
        // needs the dialog's 确定 button.
        row(members, "删除").findViewById(R.id.item_img).performClick();
        TestApp.idle();
        row(members, "Carl").findViewById(R.id.item_delete).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestApp.idle();
        // Carl stays in the grid, with status_img shown on his tile.
        assertEquals(View.VISIBLE, row(members, "Carl").findViewById(R.id.status_img).getVisibility());

        // The settings screen is closed before sending, so clicking conContacts later opens a
        // fresh one that loads the list again.
        settings.finish();
        TestApp.type(chat, R.id.conInputText, "Welcome Dora");
        TestApp.click(chat, R.id.conInputMore);
        // Opened again, the settings show the server's list: Dora in, Carl marked as gone.
        TestApp.click(chat, R.id.conContacts);
        RecyclerView again = TestApp.next(chat, ActivityGroupEdit.class).findViewById(R.id.srcv_all);
        assertTrue(TestApp.idleUntil(() -> row(again, "Dora") != null));
        assertEquals(View.VISIBLE, row(again, "Carl").findViewById(R.id.status_img).getVisibility());
        assertEquals(View.GONE, row(again, "Dora").findViewById(R.id.status_img).getVisibility());
        // Dora, logged in, holds the welcome as the group conversation's last message.
        EMClient.getInstance().login(dora.id, dora.id, null);
        EMMessage last = EMClient.getInstance().chatManager().getConversation(groupId).getLastMessage();
        assertEquals("Welcome Dora", ((EMTextMessageBody) last.getBody()).getMessage());
        EMClient.getInstance().login(carl.id, carl.id, null);
        // Carl's client no longer has the group, and his copy of the conversation must not end
        // with the welcome.
        assertNull(EMClient.getInstance().groupManager().getGroup(groupId));
        last = EMClient.getInstance().chatManager().getConversation(groupId).getLastMessage();
        assertFalse(last.getBody() instanceof EMTextMessageBody && "Welcome Dora".equals(((EMTextMessageBody) last.getBody()).getMessage()));
    }

    @Test
    public void onlyTheGroupsOwnerRemovesMembers() {
        Store.User me = user("Ann");
        Store.User bob = user("Bob");
        Store.User carl = user("Carl");
        project = store.addProject(me, "Silo" + seq, "Silo works " + seq);
        Store.Org org = store.addOrg(project, me, "Loaders" + seq);
        store.addMember(project, bob, org, null, 6);
        store.addMember(project, carl, org, null, 6);
        ConversationActivity chat = chatWithUnit(home(me), "Loaders" + seq);
        String groupId = chat.getIntent().getStringExtra("conversationId");
        TestApp.click(chat, R.id.conContacts);
        ActivityGroupEdit settings = TestApp.next(chat, ActivityGroupEdit.class);
        RecyclerView members = settings.findViewById(R.id.srcv_all);
        assertTrue(TestApp.idleUntil(() -> row(members, "Carl") != null));
        TestApp.click(settings, R.id.tv_changemonster);
        // The ownership screen is built from a parcelled copy of its intent, so it works on copies
        // of the extras settings passed.
        ActivityChangeMonster owners = delivered(settings, ActivityChangeMonster.class);
        // Ticking Bob's cb and confirming with tv_more hands ownership to him; the screen then
        // finishes.
        row(owners.findViewById(R.id.rcv_changemonster), "Bob").findViewById(R.id.cb).performClick();
        TestApp.click(owners, R.id.tv_more);
        assertTrue(TestApp.idleUntil(owners::isFinishing));
        resume(settings);

        // The former owner's grid still offers removing, but the group refuses it.
        row(members, "删除").findViewById(R.id.item_img).performClick();
        TestApp.idle();
        row(members, "Carl").findViewById(R.id.item_delete).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestApp.idle();
        // The toast is passed as the assertion message, so a failure shows what was actually
        // displayed.
        assertTrue(TestApp.toast(), TestApp.toast().startsWith("操作失败"));
        assertEquals(View.GONE, row(members, "Carl").findViewById(R.id.status_img).getVisibility());
        // Carl is still in the group's member list as the chat client holds it, under his
        // lower-cased id.
        assertTrue(EMClient.getInstance().groupManager().getGroup(groupId).getMembers().contains(carl.id.toLowerCase()));
    }

    @Test
    public void twoRecalledMessagesLeaveTheOthersInTheChat() {
        Store.User me = user("Ann");
        Store.User bob = user("Bob");
        project = store.addProject(me, "Weir" + seq, "Weir works " + seq);
        store.addMember(project, bob, store.addOrg(project, me, "Ferrymen" + seq), null, 6);
        HomeActivity home = home(me);
        // Bob's device sends four texts, then recalls the third and the first, as the app does.
        EMClient.getInstance().login(bob.id, bob.id, null);
        EMMessage[] sent = new EMMessage[4];
        for (int i = 0; i < 4; i++) {
            // Four texts from Bob to Ann, text 0 here to text 3 here, each tagged with the
            // project's id.
            sent[i] = EMMessage.createTxtSendMessage("text " + i + " here", me.id);
            sent[i].setAttribute("projectId", project.id);
            EMClient.getInstance().chatManager().sendMessage(sent[i]);
        }
        // i runs 2 then 0, so the third and then the first text are recalled, newest first.
        for (int i = 2; i >= 0; i -= 2) {
            EMMessage recall = EMMessage.createTxtSendMessage("Bob 撤回了一条消息", me.id);
            recall.setAttribute("projectId", project.id);
            recall.setAttribute("messageTip", "revokeMessage");
            // The recall notice names the recalled message by id in revokeMessageId, next to the
            // messageTip marker.
            recall.setAttribute("revokeMessageId", sent[i].getMsgId());
            EMClient.getInstance().chatManager().sendMessage(recall);
        }
        EMClient.getInstance().login(me.id, me.id, null);
        TestApp.idle();

        ConversationActivity chat = chatWithUnit(home, "Ferrymen" + seq);
        TestApp.idle();
        // After both recalls the chat shows only texts 1 and 3, in the order sent.
        assertEquals(Arrays.asList("text 1 here", "text 3 here"), texts(chat, R.id.conLeftRv));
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
        // Confirming the clear finishes the settings screen, and Ann's conversation with Bob then
        // holds no messages.
        assertTrue(TestApp.idleUntil(settings::isFinishing));
        assertEquals(0, EMClient.getInstance().chatManager().getConversation(bob.id).getAllMsgCount());

        ConversationActivity again = chatWithUnit(home, "Bailiffs" + seq);
        // A chat opened again from the same home screen starts with an empty list.
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.conLeftRv)).getAdapter().getItemCount());
    }

    /** Opens the member's profile from the address book (in the department's rows) and starts a chat there. */
    private static ConversationActivity chatFromProfile(HomeActivity home, String department, String name) {
        // Waits for the department's row in the address book, clicks it so its members' rows
        // appear, clicks the member's name inside that row, then starts the chat with rl_tochat on
        // the profile; clickText must report true.
        TestApp.click(home, R.id.tabAddressClick);
        RecyclerView book = home.findViewById(R.id.contactRv);
        assertTrue(TestApp.idleUntil(() -> row(book, department) != null));
        row(book, department).performClick();
        TestApp.idle();
        assertTrue(clickText(row(book, name), name));
        OtherPersonInfoActivity profile = TestApp.next(home, OtherPersonInfoActivity.class);
        TestApp.click(profile, R.id.rl_tochat);
        assertTrue(TestApp.idleUntil(() -> shadowOf(profile).peekNextStartedActivity() != null));
        return TestApp.next(profile, ConversationActivity.class);
    }

    /**
     * The activity that the given one started last, from its intent as the system hands it over:
     * parcelled, so the extras are copies (as TestApp.next, which hands on the same objects, would not).
     */
    private static <T extends Activity> T delivered(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        // The parcel is rewound to position 0 before reading, so Intent.CREATOR reads the intent
        // from its start; recycle then returns the parcel.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        T activity = Robolectric.buildActivity(expected, copy).setup().get();
        TestApp.idle();
        return activity;
    }

    /**
     * Reads everything the URL returns into one array, closing the stream when done or on failure.
     */
    private static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Reads the private mMediaPlayer field of the MediaPlayerUtils singleton by reflection; a
     * missing or unreadable field ends in IllegalStateException.
     */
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

/*
 * Drives the app's message screens under Robolectric against an in-process server whose Store the
 * tests seed and inspect directly. Each test puts users, a project and notices into the Store,
 * logs in through WelcomeActivity to HomeActivity, then clicks through the list, details, publish
 * and review screens, checking both the shown views and the Store records. Navigation is chained:
 * home() writes the session into shared preferences and launches, openList, openPublish and
 * openDetails go through the Messages tab, and open() builds each started activity and runs the
 * looper until a readiness check holds. Private fields are read by reflection to tell when
 * asynchronous answers have arrived, and results between activities are passed on explicitly by
 * returnResult.
 */
package elredor.yingdongkeji.com.threeti;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.WelcomeActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.response.NewIndexMessagesResponse;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogdatailsImagesActivity;
import elredor.yingdongkeji.com.threeti.newmessages.IndexMessageListActivity;
import elredor.yingdongkeji.com.threeti.newmessages.NewMsgCheckActivity;
import elredor.yingdongkeji.com.threeti.newmessages.NewMsgCheckDetailsActivity;
import elredor.yingdongkeji.com.threeti.newmessages.NewMsgDetailsActivity;
import elredor.yingdongkeji.com.threeti.newmessages.OtherMessageListActivity;
import elredor.yingdongkeji.com.threeti.newmessages.PublishMessageActivity;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Announcements and change records from the Messages tab: reading them and an author's list,
 * commenting and liking, editing and deleting one's own on the day, publishing with images and
 * attachments (kept as a draft until sent, at once for the owner, through review for others) and
 * reviewing.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {

    /**
     * The server's Store, which the running app also reads and writes, so seeding it here is what
     * the screens load and changes made by the screens show up here.
     */
    private Store store;
    /**
     * Creates the project in setUp; the project is looked up through it.
     */
    private Store.User owner;
    /**
     * Joins the project through addMember in setUp, in the organisation the owner created.
     */
    private Store.User member;
    private Store.Project project;

    @Before
    public void setUp() {
        // The reset runs before the store is fetched, so every field below belongs to the store
        // current after the reset.
        TestApp.reset();
        store = TestApp.server().store();
        // Up to eight digits from the nanosecond clock keep mobile numbers distinct across tests
        // on a server that lives longer than one test. For example, nanoTime 123456789012 gives
        // suffix 56789012 and owner mobile 13956789012; a value with leading zeros yields a
        // shorter suffix.
        String suffix = String.valueOf(System.nanoTime() % 100000000L);
        owner = store.addUser("139" + suffix, "secret1");
        owner.name = "王工";
        member = store.addUser("137" + suffix, "secret2");
        member.name = "李工";
        project = store.addProject(owner, "大桥", "大桥工程");
        Store.Org org = store.addOrg(project, owner, "一公司");
        // The member joins the owner's organisation with no value for the fourth argument and 6
        // for the last.
        store.addMember(project, member, org, null, 6);
    }

    @Test
    public void readAnAnnouncementAndItsAuthorsList() {
        // Two notices by the member and one by the owner, so the project list shows 3 rows and the
        // member's own list shows 2.
        Store.Notice notice = notice(member, "停水通知", "明天上午停水");
        notice(member, "停电通知", "后天停电");
        notice(owner, "开工", "下周开工");
        IndexMessageListActivity list = openList(home(owner));
        RecyclerView rows = list.findViewById(R.id.messagesList_notice_rv);
        assertEquals(3, rows.getAdapter().getItemCount());
        // The row is kept so its avatar can be clicked after coming back from the details.
        View row = rowWith(rows, "停水通知");
        row.performClick();
        NewMsgDetailsActivity details = open(list, NewMsgDetailsActivity.class,
                a -> "停水通知".equals(TestApp.text(a, R.id.newMsgDetails_title_tv)));
        assertEquals("明天上午停水", TestApp.text(details, R.id.newMsgDetails_textContent_tv));
        // After the owner opens it, the owner's name appears among the texts of the details'
        // history list.
        assertTrue(texts(details.findViewById(R.id.newMsgDetails_historyList_rv)).contains("王工"));
        // Marking as read reaches the server asynchronously, so the looper is run until the
        // notice's readBy holds the owner.
        assertTrue(TestApp.idleUntil(() -> notice.readBy.contains(owner.id)));

        // open() below takes the next activity started from the list, which is the author's list
        // opened by this avatar.
        row.findViewById(R.id.item_newMsg_avatar).performClick();
        OtherMessageListActivity his = open(list, OtherMessageListActivity.class,
                a -> ((RecyclerView) a.findViewById(R.id.indexMessages_recycle)).getChildCount() > 0);
        assertEquals("他的公告", TestApp.text(his, R.id.tv_title));
        RecyclerView hisRows = his.findViewById(R.id.indexMessages_recycle);
        // Only the member's two notices, not the owner's one.
        assertEquals(2, hisRows.getAdapter().getItemCount());
        // The first row is the member's newest notice; notice() gives later-added notices the
        // earlier createTime.
        assertTrue(texts(hisRows.getChildAt(0)).contains("停水通知"));
    }

    @Test
    public void aPublishedReleaseIsAnUnreadSystemMessageUntilOpened() {
        Store.Release release = store.addRelease("android", 1, "1.0", "首个版本", "/files/app.apk");
        HomeActivity home = home(owner);
        IndexMessageListActivity list = openList(home);
        // Read from the list's last answer by reflection; the new release counts as unread.
        assertEquals(1, allData(list).getVersionUnRead().size());
        TestApp.row(list.findViewById(R.id.messagesList_sysMsg_rv), "1.0").performClick();
        NewMsgDetailsActivity details = open(list, NewMsgDetailsActivity.class,
                a -> TestApp.text(a, R.id.newMsgDetails_title_tv).contains("1.0"));
        assertEquals("智能推荐详情", TestApp.text(details, R.id.tv_title));
        assertTrue(TestApp.idleUntil(() -> release.readBy.contains(owner.id)));
        // A new list is opened to get a fresh answer, in which the opened release has moved to the
        // read versions.
        assertEquals(1, allData(openList(home)).getVersionRead().size());
    }

    @Test
    public void aProjectChangeRecordOpensItsDetail() {
        Store.Notice change = notice(member, "李工成为项目参与人", "李工加入了大桥");
        // Set before the list opens, since the list reads the store when it loads; this kind
        // places the notice among change events instead of announcements.
        change.kind = "updateLog";
        IndexMessageListActivity list = openList(home(owner));
        RecyclerView rows = list.findViewById(R.id.messagesList_changeEvent_rv);
        rowWith(rows, "李工成为项目参与人").performClick();
        NewMsgDetailsActivity details = open(list, NewMsgDetailsActivity.class,
                a -> TestApp.text(a, R.id.newMsgDetails_upLog_event_tv).startsWith("事件"));
        assertEquals("事件变更详情", TestApp.text(details, R.id.tv_title));
        assertEquals("事件：李工加入了大桥", TestApp.text(details, R.id.newMsgDetails_upLog_event_tv));
        // The applicant shown is the notice's author, the member.
        assertEquals("申请人：李工", TestApp.text(details, R.id.newMsgDetails_updataLog_creater_tv));
    }

    @Test
    public void commentOnAndLikeAnAnnouncement() {
        Store.Notice notice = notice(member, "停水通知", "明天上午停水");
        NewMsgDetailsActivity details = openDetails(home(owner), "停水通知");

        details.findViewById(R.id.newMsgDetails_commentNum_ll).performClick();
        // Lets the dialog fragment's transaction commit before it is looked up by tag.
        settle();
        DialogFragment dialog = (DialogFragment) details.getFragmentManager().findFragmentByTag("CommentDialogFragment");
        // The first EditText found depth-first in the dialog's window is the comment field.
        EditText field = (EditText) find(dialog.getDialog().getWindow().getDecorView(), EditText.class);
        field.setText("收到");
        // The send button is the TextView whose text is exactly "发送".
        find(dialog.getDialog().getWindow().getDecorView(), TextView.class, "发送").performClick();
        assertTrue(TestApp.idleUntil(() -> "1".equals(TestApp.text(details, R.id.newMsgDetails_commentNum_tv))));
        assertTrue(texts(details.findViewById(R.id.newMsgDetails_commentList_rv)).contains("收到"));
        // The stored comment map records the commenting user's id under commentFromUserId.
        assertEquals(owner.id, notice.comments.get(0).get("commentFromUserId"));

        // The like control toggles: the first click adds the owner to likedBy, the second removes
        // them again.
        details.findViewById(R.id.newMsgDetails_likeNum_ll).performClick();
        assertTrue(TestApp.idleUntil(() -> "1".equals(TestApp.text(details, R.id.newMsgDetails_likeNum_tv))));
        assertTrue(notice.likedBy.contains(owner.id));
        details.findViewById(R.id.newMsgDetails_likeNum_ll).performClick();
        assertTrue(TestApp.idleUntil(() -> "0".equals(TestApp.text(details, R.id.newMsgDetails_likeNum_tv))));
        assertTrue(notice.likedBy.isEmpty());
    }

    @Test
    public void editAndThenDeleteOnesOwnAnnouncementTheSameDay() {
        // Created now by the viewer, so it counts as today's own announcement and both edit and
        // delete are allowed.
        Store.Notice notice = notice(owner, "开工", "下周开工");
        NewMsgDetailsActivity details = openDetails(home(owner), "开工");
        details.findViewById(R.id.mewMsgDetails_edit_ll).performClick();
        // The publish screen is used for editing; it is checked right after setup, with no answer
        // to wait for.
        PublishMessageActivity edit = open(details, PublishMessageActivity.class, a -> true);
        assertEquals("开工", TestApp.text(edit, R.id.publish_title_et));
        TestApp.type(edit, R.id.publish_title_et, "开工提前");
        TestApp.type(edit, R.id.publish_content_et, "本周开工");
        edit.findViewById(R.id.publish_newMsg_ok).performClick();
        assertTrue(TestApp.idleUntil(edit::isFinishing));
        assertTrue(ShadowToast.showedToast("✔ 公告发布成功"));
        // The edit changes the Store's notice itself, not a copy.
        assertEquals("开工提前", notice.title);
        // Without the handed-back result the details page would not reload and would keep the old
        // title.
        returnResult(details, edit);
        assertTrue(TestApp.idleUntil(() -> "开工提前".equals(TestApp.text(details, R.id.newMsgDetails_title_tv))));
        assertEquals("本周开工", TestApp.text(details, R.id.newMsgDetails_textContent_tv));

        details.findViewById(R.id.newMsgDetails_del_ll).performClick();
        assertTrue(TestApp.idleUntil(details::isFinishing));
        assertTrue(ShadowToast.showedToast("✔ 删除成功"));
        // The details page finishes with this result code after a delete.
        assertEquals(10101, shadowOf(details).getResultCode());
        assertFalse(store.notices.contains(notice));
    }

    @Test
    public void anAnnouncementOfAnEarlierDayCanBeNeitherEditedNorDeleted() {
        Store.Notice notice = notice(owner, "开工", "下周开工");
        // Moves creation back 2 × 24 × 3600 × 1000 = 172,800,000 ms, two days, into an earlier
        // day; the long literal keeps the product a long before it is subtracted.
        notice.createTime -= 2 * 24 * 3600 * 1000L;
        NewMsgDetailsActivity details = openDetails(home(owner), "开工");
        details.findViewById(R.id.newMsgDetails_del_ll).performClick();
        assertEquals("✘ 仅当日公告可删除", TestApp.toast());
        details.findViewById(R.id.mewMsgDetails_edit_ll).performClick();
        assertEquals("✘ 仅当日公告可编辑", TestApp.toast());
        // Neither click started an activity, so no edit screen opened.
        assertNull(shadowOf(details).getNextStartedActivity());
        // Gives any delete request time to land before checking that the notice is still stored.
        settle();
        assertTrue(store.notices.contains(notice));
    }

    @Test
    public void theOwnerPublishesAnAnnouncementWithAnImageAndAnAttachment() throws IOException {
        File photos = new File(TestApp.app().getCacheDir(), "photos");
        photos.mkdirs();
        // An 8 × 8 black PNG is the only picture in the directory named by the property below.
        ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", new File(photos, "site.png"));
        System.setProperty("threeti.photos.dir", photos.getPath());
        File plan = new File(TestApp.app().getCacheDir(), "plan.txt");
        try (FileOutputStream out = new FileOutputStream(plan)) {
            // Four characters of three UTF-8 bytes each make a 12-byte file, which the details
            // show as "plan.txt（12）".
            out.write("施工计划".getBytes("UTF-8"));
        }
        HomeActivity home = home(owner);
        PublishMessageActivity publish = openPublish(home);
        TestApp.type(publish, R.id.publish_title_et, "进场须知");
        TestApp.type(publish, R.id.publish_content_et, "请戴安全帽");
        GridView images = publish.findViewById(R.id.publish_image_gv);
        // Clicking grid position 0 shows the picture-source dialog; choosing the album adds the
        // picture, and the grid count rising to 2 marks it as added.
        images.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_album).performClick();
        assertTrue(TestApp.idleUntil(() -> images.getAdapter().getCount() == 2));
        publish.findViewById(R.id.publish_filesHint_tv).performClick();
        // The attachment hint starts a GET_CONTENT picker; feeding its result back with the file's
        // URI attaches plan.txt.
        Intent pick = shadowOf(publish).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(plan)));
        publish.findViewById(R.id.publish_newMsg_ok).performClick();
        assertTrue(TestApp.idleUntil(publish::isFinishing));
        assertTrue(ShadowToast.showedToast("✔ 公告发布成功"));

        // The project has no notices before this one, so the first is the one just sent.
        Store.Notice notice = projectNotices().get(0);
        assertEquals("进场须知", notice.title);
        // The owner's announcement is stored as "1" straight away, while a member's is stored as
        // "0" until reviewed.
        assertEquals("1", notice.status);
        assertEquals("plan.txt", notice.resources.get(0).get("name"));
        // The attachment was uploaded; its stored URL is fetched to compare the bytes with the
        // local file.
        assertEquals("施工计划", read((String) notice.resources.get(0).get("url")));
        // A single image yields one http URL with no comma-separated list.
        assertTrue(notice.url.startsWith("http") && !notice.url.contains(","));
        // Sending removes the project's draft.
        assertNull(new elredor.yingdongkeji.com.threeti.newmessages.NoticeSavaUtil(publish).getSavedNotice(project.id));
        NewMsgDetailsActivity details = openDetails(home, "进场须知");
        assertTrue(TestApp.idleUntil(() -> texts(details.findViewById(R.id.newMsgDetails_files_rv)).contains("plan.txt（12）")));
        assertEquals(1, ((RecyclerView) details.findViewById(R.id.newMsgDetails_imgs_rv)).getAdapter().getItemCount());
    }

    @Test
    public void anUnsentAnnouncementIsKeptAsADraft() {
        HomeActivity home = home(owner);
        PublishMessageActivity publish = openPublish(home);
        TestApp.type(publish, R.id.publish_title_et, "进场须知");
        // Going back without sending keeps the typed title as a draft and publishes nothing.
        publish.findViewById(R.id.img_back).performClick();
        assertTrue(publish.isFinishing());
        assertTrue(projectNotices().isEmpty());
        PublishMessageActivity again = openPublish(home);
        // The reopened screen is filled from the draft.
        assertEquals("进场须知", TestApp.text(again, R.id.publish_title_et));
    }

    @Test
    public void aMembersDraftIsGoneOnceItIsSentForReview() {
        HomeActivity home = home(member);
        PublishMessageActivity publish = openPublish(home);
        TestApp.type(publish, R.id.publish_title_et, "请假");
        TestApp.type(publish, R.id.publish_content_et, "周五请假一天");
        publish.findViewById(R.id.img_back).performClick();
        PublishMessageActivity draft = openPublish(home);
        assertEquals("请假", TestApp.text(draft, R.id.publish_title_et));
        assertEquals("周五请假一天", TestApp.text(draft, R.id.publish_content_et));
        // The draft is sent as it was loaded, with no retyping.
        draft.findViewById(R.id.publish_newMsg_ok).performClick();
        assertTrue(TestApp.idleUntil(draft::isFinishing));
        assertTrue(ShadowToast.showedToast("✔ 发布成功，等待单位代表人审核"));
        assertEquals("请假", projectNotices().get(0).title);
        assertNull(new elredor.yingdongkeji.com.threeti.newmessages.NoticeSavaUtil(draft).getSavedNotice(project.id));
        // After sending, the publish screen opens empty.
        assertEquals("", TestApp.text(openPublish(home), R.id.publish_title_et));
    }

    @Test
    public void aMembersAnnouncementIsPublishedOnceTheOwnerApprovesIt() {
        PublishMessageActivity publish = openPublish(home(member));
        TestApp.type(publish, R.id.publish_title_et, "请假");
        TestApp.type(publish, R.id.publish_content_et, "周五请假一天");
        publish.findViewById(R.id.publish_newMsg_ok).performClick();
        assertTrue(TestApp.idleUntil(publish::isFinishing));
        assertTrue(ShadowToast.showedToast("✔ 发布成功，等待单位代表人审核"));
        Store.Notice notice = projectNotices().get(0);
        // A member's announcement waits for review with status "0".
        assertEquals("0", notice.status);

        HomeActivity home = home(owner);
        IndexMessageListActivity list = openList(home);
        // The pending announcement is not yet among the owner's announcements.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.messagesList_notice_rv)).getAdapter().getItemCount());
        // The unread marker next to the review entry shows once the list has its answer.
        assertTrue(TestApp.idleUntil(() -> list.findViewById(R.id.newMsgList_unread_iv).getVisibility() == View.VISIBLE));
        list.findViewById(R.id.newIndex_check).performClick();
        NewMsgCheckActivity check = open(list, NewMsgCheckActivity.class,
                a -> ((RecyclerView) a.findViewById(R.id.newMsgCheck_unread_rv)).getChildCount() > 0);
        RecyclerView pending = check.findViewById(R.id.newMsgCheck_unread_rv);
        rowWith(pending, "请假").performClick();
        NewMsgCheckDetailsActivity review = open(check, NewMsgCheckDetailsActivity.class,
                a -> "周五请假一天".equals(TestApp.text(a, R.id.msgCheckDetails_textContent_tv)));
        review.findViewById(R.id.newMsg_checkDetails_agree).performClick();
        assertTrue(TestApp.idleUntil(review::isFinishing));
        assertTrue(ShadowToast.showedToast("✔ 已同意该公告审批"));
        assertEquals("1", notice.status);
        // Handing the review's result back makes the review list reload, so the notice moves from
        // pending to reviewed.
        returnResult(check, review);
        assertTrue(TestApp.idleUntil(() -> pending.getAdapter().getItemCount() == 0));
        assertEquals(1, ((RecyclerView) check.findViewById(R.id.newMsgCheck_isread_rv)).getAdapter().getItemCount());

        IndexMessageListActivity again = openList(home);
        // Once approved, the announcement is listed for the owner.
        assertTrue(texts(again.findViewById(R.id.messagesList_notice_rv)).contains("请假"));
    }

    @Test
    public void aRejectedAnnouncementIsNotPublished() {
        Store.Notice notice = notice(member, "请假", "周五请假一天");
        // Seeded as pending, with a mail to the owner naming the notice, so it appears in the
        // owner's review list without going through the publish screen.
        notice.status = "0";
        store.addMail(project.id, "projectNotice", member.id, owner.id).fields.put("noticeId", notice.id);
        HomeActivity home = home(owner);
        NewMsgCheckDetailsActivity review = reviewOfTheLeaveNotice(home);
        review.findViewById(R.id.newMsg_checkDetails_refused).performClick();
        assertTrue(TestApp.idleUntil(review::isFinishing));
        assertTrue(ShadowToast.showedToast("✔ 已驳回该公告审批"));
        assertEquals("2", notice.status);
        IndexMessageListActivity list = openList(home);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.messagesList_notice_rv)).getAdapter().getItemCount());
    }

    @Test
    public void anAnnouncementDecidedMeanwhileByAnotherReviewerIsNotApproved() {
        Store.Notice notice = notice(member, "请假", "周五请假一天");
        notice.status = "0";
        store.addMail(project.id, "projectNotice", member.id, owner.id).fields.put("noticeId", notice.id);
        HomeActivity home = home(owner);
        NewMsgCheckDetailsActivity review = reviewOfTheLeaveNotice(home);
        // Changed after the review screen loaded, as another reviewer's decision would be;
        // agreeing then only reports that it was already reviewed and leaves "2".
        notice.status = "2";
        review.findViewById(R.id.newMsg_checkDetails_agree).performClick();
        assertTrue(TestApp.idleUntil(review::isFinishing));
        assertEquals("该公告已审核", TestApp.toast());
        assertFalse(ShadowToast.showedToast("✔ 已同意该公告审批"));
        assertEquals("2", notice.status);
    }

    /** The review screen of the pending "请假" announcement, opened from the audit list on Home. */
    private NewMsgCheckDetailsActivity reviewOfTheLeaveNotice(HomeActivity home) {
        // The return of idleUntil is not checked here; if the audit entry never appears, the click
        // on the next line throws.
        home.findViewById(R.id.tabMsgClick).performClick();
        TestApp.idleUntil(() -> home.findViewById(R.id.noticeAudit) != null);
        home.findViewById(R.id.noticeAudit).performClick();
        NewMsgCheckActivity check = open(home, NewMsgCheckActivity.class,
                a -> ((RecyclerView) a.findViewById(R.id.newMsgCheck_unread_rv)).getChildCount() > 0);
        rowWith(check.findViewById(R.id.newMsgCheck_unread_rv), "请假").performClick();
        return open(check, NewMsgCheckDetailsActivity.class,
                a -> "请假".equals(TestApp.text(a, R.id.msgCheckDetails_title_tv)));
    }

    @Test
    public void anAnnouncementWithoutATitleIsNotSent() {
        PublishMessageActivity publish = openPublish(home(owner));
        TestApp.type(publish, R.id.publish_content_et, "请戴安全帽");
        publish.findViewById(R.id.publish_newMsg_ok).performClick();
        // The missing title is reported at once; settle then gives any request time before
        // checking that nothing was sent.
        assertEquals("请填写要发布的公告标题", TestApp.toast());
        settle();
        assertFalse(publish.isFinishing());
        assertTrue(projectNotices().isEmpty());
    }

    @Test
    public void anAnnouncementsMp3AttachmentOpensAsAudio() {
        // The served file's type is audio/mpeg and its name ends in .mp3.
        NewMsgDetailsActivity details = detailsWithFile("广播", "talk.mp3", "audio/mpeg");
        RecyclerView files = details.findViewById(R.id.newMsgDetails_files_rv);
        // A long click opens a popup whose detail item opens the file page; its type icon starts
        // the player.
        files.getChildAt(0).performLongClick();
        shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_see_detail).performClick();
        LogdatailsImagesActivity page = open(details, LogdatailsImagesActivity.class, a -> true);
        page.findViewById(R.id.img_log_type).performClick();
        // peek waits without taking the intent; getNextStartedActivity below then takes it.
        assertTrue(TestApp.idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null));
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("audio/*", play.getType());
    }

    @Test
    public void aDownloadedAnnouncementFileIsHandedOnAsAContentUri() {
        NewMsgDetailsActivity details = detailsWithFile("图纸", "plan.txt", "text/plain");
        ((RecyclerView) details.findViewById(R.id.newMsgDetails_files_rv)).getChildAt(0).performClick();
        assertTrue(TestApp.idleUntil(() -> shadowOf(details).peekNextStartedActivity() != null));
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals("content", open.getData().getScheme());
        // The content URI is only usable by the receiver when read permission is granted in the
        // flags.
        assertTrue((open.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    // ---- helpers

    /** The owner's details page of a new notice by member that carries one file of the stand-in server. */
    private NewMsgDetailsActivity detailsWithFile(String title, String name, String mime) {
        Store.Notice notice = notice(member, title, "附件见下");
        // A fresh id keeps the path distinct on the shared server; the page serves the given MIME
        // type with fixed bytes.
        String path = "/yq_api/files/" + store.newId() + "/" + name;
        TestApp.server().page(path, r -> new server.Server.Raw(mime, "file bytes".getBytes()));
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("id", store.newId());
        file.put("projectNoticeId", notice.id);
        file.put("projectId", project.id);
        file.put("name", name);
        // The file's URL is absolute, built from the server's origin.
        file.put("url", TestApp.server().origin() + path);
        file.put("resourceType", "file");
        file.put("createTime", notice.createTime);
        notice.resources.add(file);
        NewMsgDetailsActivity details = openDetails(home(owner), title);
        RecyclerView files = details.findViewById(R.id.newMsgDetails_files_rv);
        // Waits for the single file row to be laid out before callers pick child 0.
        assertTrue(TestApp.idleUntil(() -> files.getChildCount() == 1));
        return details;
    }

    /** The notices of this test's project (the server outlives a test). */
    private List<Store.Notice> projectNotices() {
        // The shared server also holds notices of earlier tests, so only this project's are kept,
        // in store order.
        List<Store.Notice> notices = new ArrayList<>();
        for (Store.Notice notice : store.notices) {
            if (notice.projectId.equals(project.id)) {
                notices.add(notice);
            }
        }
        return notices;
    }

    private Store.Notice notice(Store.User author, String title, String content) {
        Store.Notice notice = new Store.Notice();
        notice.id = store.newId();
        notice.projectId = project.id;
        notice.userId = author.id;
        notice.title = title;
        notice.content = content;
        // Subtracting the store's size gives each later notice an earlier or equal time. For
        // example, two notices added in the same millisecond t get t and t − 1, so the first added
        // sorts as newest.
        notice.createTime = System.currentTimeMillis() - store.notices.size();
        store.notices.add(notice);
        return notice;
    }

    /** Logged in as the user (a stored login with a complete profile), through the launcher to Home with the project chosen. */
    private HomeActivity home(Store.User user) {
        // The profile fields are set on the store user and given the same values in preferences
        // below.
        user.mainPic = "head.png";
        user.sex = "男";
        user.positionDesc = "武汉";
        // A topic is added only once, since home() is called several times for the same user.
        if (user.topics.isEmpty()) {
            Store.Topic topic = new Store.Topic();
            topic.id = store.newId();
            topic.name = "桥梁";
            user.topics.add(topic);
        }
        // These preference keys are the stored login that the launcher reads at start.
        SharedPrefUtil.putBoolean(TestApp.app(), "isfirst_login", false);
        SharedPrefUtil.putString(TestApp.app(), "userId", user.id);
        SharedPrefUtil.putString(TestApp.app(), "phonenum", user.mobile);
        SharedPrefUtil.putBoolean(TestApp.app(), "isLogin", true);
        SharedPrefUtil.putString(TestApp.app(), "userName", user.name);
        SharedPrefUtil.putString(TestApp.app(), "my_head", "head.png");
        SharedPrefUtil.putString(TestApp.app(), "my_sex", "男");
        SharedPrefUtil.putString(TestApp.app(), "my_location", "武汉");
        SharedPrefUtil.putString(TestApp.app(), "my_skills", "桥梁");
        // the session is read from these, not from what a late answer of an earlier test left
        TestApp.reset();
        LocalDataPackage.getInstance();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The launcher moves on asynchronously; open() below then takes the started activity.
        TestApp.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        HomeActivity home = open(welcome, HomeActivity.class,
                a -> project.id.equals(LocalDataPackage.getInstance().getProjectId()));
        return home;
    }

    /** The Messages tab's header notice text opens the message list. */
    private IndexMessageListActivity openList(HomeActivity home) {
        home.findViewById(R.id.tabMsgClick).performClick();
        // The header notice view exists only after the Messages tab is shown.
        TestApp.idleUntil(() -> home.findViewById(R.id.tv_header_notice) != null);
        // Clicking before the tab has the project's details would open the list without them.
        waitForProjectDetails(home);
        home.findViewById(R.id.tv_header_notice).performClick();
        // The list is ready once its first answer is stored.
        return open(home, IndexMessageListActivity.class, a -> presenterAnswered(a));
    }

    /** Runs the main looper for a short while, for answers that should change nothing. */
    private static void settle() {
        // Six rounds of 100 ms looper time each, 600 ms in all, with a 25 ms real sleep so
        // background threads can post their answers.
        for (int i = 0; i < 6; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Runs the looper until the Messages tab holds the project's details (its header passes them on). */
    private static void waitForProjectDetails(HomeActivity home) {
        // The Messages tab is found by its fragment tag; its private mProjectInfo becomes non-null
        // when the project's details arrive.
        android.support.v4.app.Fragment tab = home.getSupportFragmentManager().findFragmentByTag("LogPageFragment");
        TestApp.idleUntil(() -> {
            try {
                java.lang.reflect.Field info = tab.getClass().getDeclaredField("mProjectInfo");
                info.setAccessible(true);
                return info.get(tab) != null;
            } catch (ReflectiveOperationException e) {
                // A missing or inaccessible field fails the test instead of waiting forever.
                throw new IllegalStateException(e);
            }
        });
    }

    private boolean presenterAnswered(IndexMessageListActivity list) {
        // alldata stays null until the list's first answer arrives.
        return allData(list) != null;
    }

    /** What the list's last answer held. */
    private static NewIndexMessagesResponse.DataBean allData(IndexMessageListActivity list) {
        try {
            // Looked up on IndexMessageListActivity itself, since getDeclaredField does not search
            // superclasses.
            java.lang.reflect.Field data = IndexMessageListActivity.class.getDeclaredField("alldata");
            data.setAccessible(true);
            return (NewIndexMessagesResponse.DataBean) data.get(list);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private NewMsgDetailsActivity openDetails(HomeActivity home, String title) {
        IndexMessageListActivity list = openList(home);
        // Only rows already laid out are searched, so the title must be among the first visible
        // notices.
        rowWith(list.findViewById(R.id.messagesList_notice_rv), title).performClick();
        // The details are ready when they show the clicked title.
        return open(list, NewMsgDetailsActivity.class, a -> title.equals(TestApp.text(a, R.id.newMsgDetails_title_tv)));
    }

    /** The Messages tab's header "add" opens the publish screen once the project's details are in. */
    private PublishMessageActivity openPublish(HomeActivity home) {
        home.findViewById(R.id.tabMsgClick).performClick();
        // Waits for the header add view to exist, then for the project's details, before clicking.
        TestApp.idleUntil(() -> home.findViewById(R.id.noticeAdd) != null);
        waitForProjectDetails(home);
        home.findViewById(R.id.noticeAdd).performClick();
        return open(home, PublishMessageActivity.class, a -> true);
    }

    /** The activity that from started last, created and resumed, once ready holds. */
    private static <T extends Activity> T open(Activity from, Class<T> expected, java.util.function.Predicate<T> ready) {
        // Taking the intent removes it from the shadow's queue, so each started activity can be
        // opened once; null or another class fails here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        // Built from the started intent, so its extras reach the new activity.
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        BooleanSupplier condition = () -> ready.test(activity);
        // A readiness check that never holds within idleUntil's limit fails with the activity's
        // name.
        if (!TestApp.idleUntil(condition)) {
            throw new AssertionError(expected.getSimpleName() + " did not get ready");
        }
        return activity;
    }

    /** Hands the finished activity's result to the one that started it for a result. */
    private static void returnResult(Activity caller, Activity finished) {
        // The finished activity's intent is the one the caller started, and receiveResult uses it
        // to find the matching request.
        Intent started = finished.getIntent();
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /**
     * Only laid-out children are searched, and the first row containing a TextView with exactly
     * this text wins.
     */
    private static View rowWith(View list, String text) {
        RecyclerView rows = (RecyclerView) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        // The message lists all texts shown, to see which rows were there.
        throw new AssertionError("no row shows " + text + ": " + texts(rows));
    }

    private static String read(String url) throws IOException {
        // Reads the whole body and decodes it as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Pre-order, depth-first; EditText and Button views count too, as they extend TextView.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View find(View view, Class<?> type) {
        return find(view, type, null);
    }

    private static View find(View view, Class<?> type, String text) {
        // When text is given, a view of the type is cast to TextView, so type must be TextView or
        // one of its subclasses.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no view under this one matches.
        return null;
    }
}

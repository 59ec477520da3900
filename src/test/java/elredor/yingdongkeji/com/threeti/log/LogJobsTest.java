/*
 * Drives the Log tab's writing screens end to end under Robolectric, acting only through views,
 * dialogs, started intents and delivered results, then checking what the in-process server's store
 * and the local draft table hold. Each test builds its own HomeActivity or NewLogDetailActivity
 * and takes fixtures such as author, chief, project and store from LogTestBase. Asynchronous work
 * is waited out with TestApp.idle or idleUntil before asserting. Where the app starts another
 * screen, the test keeps the intent with peekNextStartedActivity, creates that screen with
 * TestApp.next, and later hands its result code back through receiveResult, so the calling screen
 * reacts as it would on a device.
 */
package elredor.yingdongkeji.com.threeti.log;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.MapActivity;
import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.NewEditLogFragment;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragmentPage;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.seekbar.SignSeekBar;
import elredor.yingdongkeji.com.threeti.TestApp;
import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.greendao.dbbean.DraftDaoBean;
import elredor.yingdongkeji.com.threeti.greendao.gen.DraftDaoBeanDao;
import elredor.yingdongkeji.com.threeti.newlog.DraftsActivity;
import elredor.yingdongkeji.com.threeti.newlog.DraftsDetailActivity;
import elredor.yingdongkeji.com.threeti.newlog.LocalReEditActivity;
import elredor.yingdongkeji.com.threeti.newlog.LogResourcesBean;
import elredor.yingdongkeji.com.threeti.newlog.NetReEditActivity;
import elredor.yingdongkeji.com.threeti.newlog.NewLogDetailActivity;
import elredor.yingdongkeji.com.threeti.newlog.NewLogListFragment;
import elredor.yingdongkeji.com.threeti.utils.DraftDataConvertUtil;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Log tab, writing: publishing a log, the empty log, drafts (kept, submitted, deleted), and the author's title, edit,
 * re-share and delete of today's log.
 */
@RunWith(RobolectricTestRunner.class)
public class LogJobsTest extends LogTestBase {

    @Test
    public void publishingALogWithTextPhotoAndPlaceShowsItInMyLogsAndToTheChosenColleague() {
        HomeActivity home = home(author);
        PublishFragmentPage page = (PublishFragmentPage) home.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        NewEditLogFragment edit = child(page, NewEditLogFragment.class);
        View view = edit.getView();
        ((TextView) view.findViewById(R.id.edt_log_txt_content)).setText("今天浇筑三层楼板\n明天养护");
        view.findViewById(R.id.img_edit_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_album).performClick();
        // Choosing the album in the photo dialog adds one image; idling lets it be attached before
        // the next control is used.
        TestApp.idle();

        view.findViewById(R.id.img_edit_voice).performClick();
        Dialog voice = ShadowDialog.getLatestDialog();
        // Two clicks on the same button start and then stop a recording, and only then is the
        // upload button pressed, giving the log exactly one voice resource.
        voice.findViewById(R.id.img_start_recording).performClick();
        TestApp.idle();
        voice.findViewById(R.id.img_start_recording).performClick();
        TestApp.idle();
        voice.findViewById(R.id.img_upload_resording).performClick();
        TestApp.idle();

        view.findViewById(R.id.img_edit_positioning).performClick();
        // The map screen is built by hand from the intent the editor started, and its result is
        // delivered back to home so the editor's result handler adds the place.
        Intent toMap = shadowOf(home).getNextStartedActivity();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, toMap).setup().get();
        TestApp.idle();
        map.findViewById(R.id.queding).performClick();
        shadowOf(home).receiveResult(toMap, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        TestApp.idle();

        view.findViewById(R.id.tv_choose_see_people).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_look_user).performClick();
        Intent toContacts = shadowOf(home).getNextStartedActivity();
        assertEquals(ChooseContactActivity.class.getName(), toContacts.getComponent().getClassName());
        // The contact screen is never created; a made-up result carrying chief under the
        // "contactpeople" extra stands in for the choice, and the dialog's OK button then applies
        // it.
        shadowOf(home).receiveResult(toContacts, Activity.RESULT_OK, new Intent().putExtra("contactpeople", contacts(chief)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_look_user_ok).performClick();

        view.findViewById(R.id.tv_upload_log).performClick();
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // failing on a null before the upload's success toast appears.
        assertTrue(TestApp.idleUntil(() -> String.valueOf(TestApp.toast()).endsWith("日志编辑分享成功")));

        assertEquals(1, diaries().size());
        Store.Diary diary = diaries().get(0);
        assertEquals("今天浇筑三层楼板", diary.title);
        assertEquals(1, diary.resources.get("image").size());
        assertEquals(1, diary.resources.get("location").size());
        assertEquals(1, diary.resources.get("voice").size());
        assertTrue(diary.lookUsers.contains(chief.id));

        NewLogListFragment mine = child(page, NewLogListFragment.class);
        // The wait's result is ignored here, and the assertion after it is what fails the test if
        // the list never reaches one row.
        TestApp.idleUntil(() -> list(mine).getAdapter().getItemCount() == 1);
        assertEquals(1, list(mine).getAdapter().getItemCount());
    }

    @Test
    public void theAuthorTitlesAndDeletesTodaysLogFromMyLogs() {
        Store.Diary diary = diary(author, "基坑验收", chief);
        NewLogDetailActivity detail = detail(author);

        TestApp.click(detail, R.id.tv_title_name);
        Dialog title = ShadowDialog.getLatestDialog();
        ((EditText) title.findViewById(R.id.folderadd_editname)).setText("");
        title.findViewById(R.id.folderadd_yes).performClick();
        assertTrue(TestApp.toast().endsWith("标题不能为空"));
        ((EditText) title.findViewById(R.id.folderadd_editname)).setText("基坑验收记录");
        title.findViewById(R.id.folderadd_yes).performClick();
        assertTrue(TestApp.idleUntil(() -> "基坑验收记录".equals(TestApp.text(detail, R.id.tv_title_name))));
        // The store's Diary object itself is checked, so the rename must have reached the server
        // and not only the title view.
        assertEquals("基坑验收记录", diary.title);

        TestApp.click(detail, R.id.ll_log_delete);
        // The delete confirmation is a dialog, and its button is found by its visible text in the
        // window's view tree.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "删除").performClick();
        assertTrue(TestApp.idleUntil(detail::isFinishing));
        assertTrue(diaries().isEmpty());
    }

    @Test
    public void anEmptyLogIsNotUploaded() {
        HomeActivity home = home(author);
        PublishFragmentPage page = (PublishFragmentPage) home.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        child(page, NewEditLogFragment.class).getView().findViewById(R.id.tv_upload_log).performClick();
        TestApp.idle();
        assertTrue(TestApp.toast().endsWith("请至少填写一项内容!"));
        assertTrue(diaries().isEmpty());
    }

    @Test
    public void aDraftKeptOnSwitchingProjectIsListedViewedAndSubmitted() {
        HomeActivity home = home(author);
        PublishFragmentPage page = (PublishFragmentPage) home.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        Store.Project other = store.addProject(chief, "二号楼", "二号楼工程");
        store.addMember(other, author, null, null, 4);
        // Switching to the schedule tab and waiting until LocalDataPackage holds project
        // information comes before returning to the editor and switching projects.
        page.getView().findViewById(R.id.tv_tab_schedule).performClick();
        TestApp.idleUntil(() -> LocalDataPackage.getInstance().getpInformationBean() != null);
        page.getView().findViewById(R.id.tv_tab_edit_log).performClick();
        NewEditLogFragment edit = child(page, NewEditLogFragment.class);
        ((TextView) edit.getView().findViewById(R.id.edt_log_txt_content)).setText("钢筋进场");
        // Text left unsent in the editor when the project changes is expected to be kept as a
        // draft; after switching back, the drafts label reads "草稿箱(1)" and the editor is empty.
        home.selectProject(other.id, null);
        assertTrue(TestApp.idleUntil(() -> other.id.equals(LocalDataPackage.getInstance().getProjectId())));

        home.selectProject(project.id, null);
        assertTrue(TestApp.idleUntil(() -> project.id.equals(LocalDataPackage.getInstance().getProjectId())));
        assertEquals("草稿箱(1)", ((TextView) edit.getView().findViewById(R.id.tv_drafts)).getText().toString());
        assertEquals("", ((TextView) edit.getView().findViewById(R.id.edt_log_txt_content)).getText().toString());

        edit.getView().findViewById(R.id.tv_drafts).performClick();
        DraftsActivity drafts = TestApp.next(home, DraftsActivity.class);
        RecyclerView list = (RecyclerView) drafts.findViewById(R.id.recyclerView_drafts);
        assertEquals(1, list.getAdapter().getItemCount());
        item(list, 0).findViewById(R.id.ll_whole_item).performClick();
        DraftsDetailActivity draft = TestApp.next(drafts, DraftsDetailActivity.class);
        assertEquals("钢筋进场", content(draft));

        TestApp.click(draft, R.id.img_draft_edit);
        // peekNextStartedActivity leaves the intent queued so TestApp.next can still use it, and
        // the kept intent is later used to route the re-edit screen's result back to the draft
        // page.
        Intent toReEdit = shadowOf(draft).peekNextStartedActivity();
        LocalReEditActivity reEdit = TestApp.next(draft, LocalReEditActivity.class);
        assertEquals("钢筋进场", TestApp.text(reEdit, R.id.edt_log_txt_content));
        TestApp.click(reEdit, R.id.tv_upload_log);
        assertTrue(TestApp.idleUntil(reEdit::isFinishing));
        assertEquals(1, diaries().size());
        assertEquals("钢筋进场", diaries().get(0).content);
        // Handing the re-edit result code to the draft page must finish that page, and the draft
        // row must by then be gone from the local table, since it was submitted.
        shadowOf(draft).receiveResult(toReEdit, shadowOf(reEdit).getResultCode(), null);
        assertTrue(draft.isFinishing());
        assertEquals(0, LocationApplication.getApplication().getDaoSession().getDraftDaoBeanDao().count());
    }

    @Test
    public void aDraftIsDeletedFromTheListAndAnotherFromItsPage() {
        HomeActivity home = home(author);
        DraftDaoBeanDao dao = LocationApplication.getApplication().getDaoSession().getDraftDaoBeanDao();
        for (String text : new String[]{"脚手架验收", "混凝土试块"}) {
            // Two drafts are written straight into the local table with text only; the id is null
            // and every resource column holds an empty JSON list "[]".
            dao.insert(new DraftDaoBean(null, project.id, author.id, System.currentTimeMillis(), "小李", "", text,
                    "[]", "[]", "[]", "[]", "[]", "[]"));
        }
        PublishFragmentPage page = (PublishFragmentPage) home.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        child(page, NewEditLogFragment.class).getView().findViewById(R.id.tv_drafts).performClick();
        DraftsActivity drafts = TestApp.next(home, DraftsActivity.class);
        RecyclerView list = (RecyclerView) drafts.findViewById(R.id.recyclerView_drafts);
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 2));
        item(list, 0).findViewById(R.id.tv_delete_draft).performClick();
        // Deleting from the list is checked without idling: the adapter and the table must both
        // drop to one row at once.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, dao.count());

        item(list, 0).findViewById(R.id.ll_whole_item).performClick();
        Intent toDraft = shadowOf(drafts).peekNextStartedActivity();
        DraftsDetailActivity draft = TestApp.next(drafts, DraftsDetailActivity.class);
        TestApp.click(draft, R.id.img_draft_delete);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "删除").performClick();
        assertTrue(draft.isFinishing());
        assertEquals(0, dao.count());
        // Delivering the detail page's result to the list screen makes it reload, and with the
        // table now empty the list must reach zero rows.
        shadowOf(drafts).receiveResult(toDraft, shadowOf(draft).getResultCode(), null);
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 0));
    }

    @Test
    public void theAuthorEditsTodaysLogAndSharesItWithOneMorePerson() {
        Store.User clerk = user("13900139003", "小张");
        store.addMember(project, clerk, null, null, 6);
        Store.Diary diary = diary(author, "模板安装", chief);
        NewLogDetailActivity detail = detail(author);

        TestApp.click(detail, R.id.ll_log_edit);
        // The intent is peeked, not taken, so it can be matched later when the edit screen's
        // result comes back to the detail page.
        Intent toEdit = shadowOf(detail).peekNextStartedActivity();
        NetReEditActivity edit = TestApp.next(detail, NetReEditActivity.class);
        assertEquals("模板安装", TestApp.text(edit, R.id.edt_log_txt_content));
        TestApp.type(edit, R.id.edt_log_txt_content, "模板安装完成，已验收");
        TestApp.click(edit, R.id.tv_choose_see_people);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_look_user).performClick();
        Intent toContacts = shadowOf(edit).getNextStartedActivity();
        // Adding clerk through the contact result must extend the people who can see the log, not
        // replace them: chief, shared at creation, has to stay.
        shadowOf(edit).receiveResult(toContacts, Activity.RESULT_OK, new Intent().putExtra("contactpeople", contacts(clerk)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_look_user_ok).performClick();
        TestApp.click(edit, R.id.tv_upload_log);
        assertTrue(TestApp.idleUntil(edit::isFinishing));
        assertEquals("模板安装完成，已验收", diary.content);
        assertTrue(diary.lookUsers.contains(chief.id) && diary.lookUsers.contains(clerk.id));

        shadowOf(detail).receiveResult(toEdit, shadowOf(edit).getResultCode(), null);
        // After the edit screen's result is delivered, the detail page must reload and show the
        // new content.
        assertTrue(TestApp.idleUntil(() -> "模板安装完成，已验收".equals(content(detail))));
    }

    @Test
    public void aVideoOfTodaysLogPlaysFromItsLocalFileWhileTheAuthorEditsIt() {
        Store.Diary diary = diary(author, "浇筑", chief);
        Map<String, Object> video = new LinkedHashMap<>();
        video.put("diaryResourceId", store.newId());
        video.put("diaryId", diary.id);
        video.put("type", "mv");
        video.put("name", "pour.mp4");
        video.put("createTime", diary.createTime);
        // computeIfAbsent makes the diary's "video" list if it has none, so the resource is added
        // whether or not the diary already had videos.
        diary.resources.computeIfAbsent("video", k -> new ArrayList<>()).add(video);
        NewLogDetailActivity detail = detail(author);
        TestApp.click(detail, R.id.ll_log_edit);
        NetReEditActivity edit = TestApp.next(detail, NetReEditActivity.class);
        // find with a null text returns a RecyclerView inside the editor's attachment area, the
        // list holding the one video.
        RecyclerView videos = (RecyclerView) find(edit.findViewById(R.id.ll_something), RecyclerView.class, null);
        item(videos, 0).findViewById(R.id.img_play).performClick();
        Intent play = shadowOf(edit).getNextStartedActivity();
        assertEquals(Uri.fromFile(new File(FileUtils.getLogFile(), "pour.mp4")), play.getData());
        assertEquals("video/*", play.getType());
    }

    @Test
    public void yesterdaysSharedLogCanNeitherBeEditedNorDeleted() {
        Store.Diary diary = diary(author, "昨日巡检", chief);
        // Moving createTime back by 24L * 60 * 60 * 1000 = 86,400,000 ms, in long arithmetic,
        // makes the log one day old so both actions are refused.
        diary.createTime -= 24L * 60 * 60 * 1000;
        NewLogDetailActivity detail = detail(author);

        TestApp.click(detail, R.id.ll_log_edit);
        assertTrue(TestApp.toast().endsWith("仅当日日志可编辑"));
        TestApp.click(detail, R.id.ll_log_delete);
        assertTrue(TestApp.toast().endsWith("仅当日日志可删除"));
        // Neither refused action may start another screen, and the diary must still be in the
        // store.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        assertEquals(1, diaries().size());
    }

    @Test
    public void aPhotoUploadThatTheServerFailsIsToldAndTheUploadButtonWorksAgain() {
        HomeActivity home = home(author);
        PublishFragmentPage page = (PublishFragmentPage) home.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        View view = child(page, NewEditLogFragment.class).getView();
        ((TextView) view.findViewById(R.id.edt_log_txt_content)).setText("今天浇筑三层楼板");
        view.findViewById(R.id.img_edit_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_album).performClick();
        TestApp.idle();
        // The upload goes to a path whose handler fails (HTTP 500); the setting is put back at once.
        TestApp.server().page("/down/yq_api/image/upload", r -> {
            throw new IllegalStateException("down");
        });
        // The server origin plus "/down" becomes the app's base, so the image upload reaches the
        // failing "/down/yq_api/image/upload" handler registered just above.
        System.setProperty("threeti.server", TestApp.server().origin() + "/down");
        view.findViewById(R.id.tv_upload_log).performClick();
        TestApp.server();
        assertTrue(TestApp.idleUntil(() -> String.valueOf(TestApp.toast()).endsWith("文件上传失败，请重试")));
        // After the failure the upload button must read "上传" again and be clickable, so the user
        // can retry.
        assertEquals("上传", ((TextView) view.findViewById(R.id.tv_upload_log)).getText().toString());
        assertTrue(view.findViewById(R.id.tv_upload_log).isClickable());
        assertTrue(diaries().isEmpty());
    }

    @Test
    public void aReEditedDraftWhosePhotoUploadTheServerFailsIsToldAndNotPublished() {
        HomeActivity home = home(author);
        LogResourcesBean photo = new LogResourcesBean();
        // The photo path is built from the "threeti.photos.dir" system property, with "site.png"
        // as the file name.
        photo.setFileUri(new File(System.getProperty("threeti.photos.dir"), "site.png").getPath());
        photo.setFileType(LogResourcesBean.FILE_TYPE.PIC);
        photo.setFileName("site.png");
        LocationApplication.getApplication().getDaoSession().getDraftDaoBeanDao().insert(new DraftDaoBean(null, project.id, author.id,
                System.currentTimeMillis(), "小李", "", "钢筋进场", DraftDataConvertUtil.formList(Collections.singletonList(photo)),
                "[]", "[]", "[]", "[]", "[]"));
        PublishFragmentPage page = (PublishFragmentPage) home.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        child(page, NewEditLogFragment.class).getView().findViewById(R.id.tv_drafts).performClick();
        DraftsActivity drafts = TestApp.next(home, DraftsActivity.class);
        RecyclerView list = (RecyclerView) drafts.findViewById(R.id.recyclerView_drafts);
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 1));
        item(list, 0).findViewById(R.id.ll_whole_item).performClick();
        DraftsDetailActivity draft = TestApp.next(drafts, DraftsDetailActivity.class);
        TestApp.click(draft, R.id.img_draft_edit);
        LocalReEditActivity reEdit = TestApp.next(draft, LocalReEditActivity.class);
        // The upload goes to a path whose handler fails (HTTP 500); the setting is put back at once.
        TestApp.server().page("/down/yq_api/image/upload", r -> {
            throw new IllegalStateException("down");
        });
        System.setProperty("threeti.server", TestApp.server().origin() + "/down");
        reEdit.findViewById(R.id.tv_upload_log).performClick();
        TestApp.server();
        assertTrue(TestApp.idleUntil(() -> String.valueOf(TestApp.toast()).endsWith("文件上传失败，请重试")));
        // With the photo upload failing, the draft must not become a published log.
        assertTrue(diaries().isEmpty());
    }

    @Test
    public void theLongestRecordingSetByLongPressCapsTheNextRecording() {
        HomeActivity home = home(author);
        PublishFragmentPage page = (PublishFragmentPage) home.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        NewEditLogFragment edit = child(page, NewEditLogFragment.class);
        // A long press opens the recording-length dialog; confirming it unchanged must report 60
        // minutes.
        edit.getView().findViewById(R.id.img_edit_voice).performLongClick();
        TestApp.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.recording_bottom_ok_tv).performClick();
        assertTrue(TestApp.toast().endsWith("您已经将录音时间修改为60分钟"));
        edit.getView().findViewById(R.id.img_edit_voice).performLongClick();
        TestApp.idle();
        Dialog length = ShadowDialog.getLatestDialog();
        ((SignSeekBar) length.findViewById(R.id.recording_length_mseekBar)).setProgress(20);
        length.findViewById(R.id.recording_bottom_ok_tv).performClick();
        assertTrue(TestApp.toast().endsWith("您已经将录音时间修改为20分钟"));

        edit.getView().findViewById(R.id.img_edit_voice).performClick();
        Dialog voice = ShadowDialog.getLatestDialog();
        voice.findViewById(R.id.img_start_recording).performClick();
        // The recorder's progress bar maximum follows the chosen length in seconds: 20 minutes ×
        // 60 = 1200.
        assertEquals(20 * 60, ((SeekBar) voice.findViewById(R.id.seekBar)).getMax());
        voice.findViewById(R.id.img_start_recording).performClick();
        // The recording is stopped and then deleted, so nothing is left attached to the editor.
        voice.findViewById(R.id.img_delete_recording).performClick();
        TestApp.idle();
    }
}

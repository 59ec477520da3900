/*
 * Each test logs in as the chief or the author through home(), switches the log page's tab and
 * waits with TestApp.idleUntil for lists loaded from the test server. It then clicks rows, dialogs
 * and popups, and checks both the screen and the Store records that the app's requests changed.
 * Diaries are put into the Store before login so the first fetch returns them. Two tests change
 * the server: one swaps a route for a while and restores it in finally, and one adds a page
 * serving the PNG written in setUp.
 */
package elredor.yingdongkeji.com.threeti.log;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.OthersLogListActivity;
import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogdatailsImagesActivity;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.NewScheduleFragment;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragmentPage;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.TestApp;
import elredor.yingdongkeji.com.threeti.newlog.NewLogDetailActivity;
import elredor.yingdongkeji.com.threeti.newlog.NewLogListFragment;
import elredor.yingdongkeji.com.threeti.newlog.NewOthersLogFragment;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import server.Server;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Log tab, reading: a colleague's shared log (comment, like, score), their log list, the
 * type filter, a log's photo and its detail, and the schedule.
 */
@RunWith(RobolectricTestRunner.class)
public class LogViewJobsTest extends LogTestBase {

    @Test
    public void aColleagueOpensASharedLogFromOthersLogsAndCommentsLikesAndScoresIt() {
        // Shared with the chief, so it appears in the chief's Others' logs rather than under My
        // logs.
        Store.Diary diary = diary(author, "三层楼板已浇筑", chief);
        HomeActivity home = home(chief);
        PublishFragmentPage page = (PublishFragmentPage) home.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        page.getView().findViewById(R.id.tv_tab_others_log).performClick();
        TestApp.idle();
        NewOthersLogFragment others = child(page, NewOthersLogFragment.class);
        RecyclerView list = (RecyclerView) others.getView().findViewById(R.id.log_my_log_recycle);
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 1));
        item(list, 0).performClick();
        NewLogDetailActivity detail = TestApp.next(home, NewLogDetailActivity.class);
        assertEquals("三层楼板已浇筑", content(detail));
        // Only opening the detail is done so far, and the server already has the chief among the
        // readers.
        assertTrue(diary.readBy.contains(chief.id));

        TestApp.click(detail, R.id.tv_new_comment);
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) find(comment.getWindow().getDecorView(), EditText.class, null)).setText("质量不错");
        find(comment.getWindow().getDecorView(), TextView.class, "发送").performClick();
        // The comment counter turns to 1 only after the server answers, hence the wait.
        assertTrue(TestApp.idleUntil(() -> "1".equals(TestApp.text(detail, R.id.tv_comment_number))));
        assertEquals("质量不错", diary.comments.get(0).get("content"));

        TestApp.click(detail, R.id.tv_dianzan);
        // Checked right after the click, without waiting.
        assertEquals("1", TestApp.text(detail, R.id.tv_dianzan));
        assertTrue(diary.likes.contains(chief.id));

        ((RatingBar) detail.findViewById(R.id.ratingBar_score)).setRating(4);
        // String.valueOf turns a missing toast into "null", so the check fails instead of
        // throwing.
        assertTrue(TestApp.idleUntil(() -> String.valueOf(TestApp.toast()).endsWith("日志评分成功")));
        assertEquals("4", diary.scores.get(chief.id));

        // The chief is not the author, so tapping the title gives a refusal toast and the stored
        // title stays as it was.
        TestApp.click(detail, R.id.tv_title_name);
        assertTrue(TestApp.toast().endsWith("他人日志标题您不可以修改"));
        assertEquals("三层楼板已浇筑", diary.title);
    }

    @Test
    public void aScheduleEntryAddedEditedRemindedAndSharedShowsInTheColleaguesSchedule() {
        HomeActivity home = home(author);
        PublishFragmentPage page = (PublishFragmentPage) home.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        page.getView().findViewById(R.id.tv_tab_schedule).performClick();
        TestApp.idle();
        NewScheduleFragment schedule = child(page, NewScheduleFragment.class);
        RecyclerView mine = (RecyclerView) schedule.getView().findViewById(R.id.mySchedule_list_rv);
        // One row is listed before any entry exists; it is the input row holding the add field.
        assertTrue(TestApp.idleUntil(() -> mine.getAdapter().getItemCount() == 1));
        View row = item(mine, 0);
        ((EditText) row.findViewById(R.id.myScheduleItemAdd_add_et)).setText("上午十点开例会");
        row.findViewById(R.id.myscheduleItemAdd_add_tv).performClick();
        // The first entry of the project is the one just created, and the rest of the test follows
        // this same object.
        assertTrue(TestApp.idleUntil(() -> String.valueOf(TestApp.toast()).endsWith("创建成功")));
        Store.Schedule entry = schedules().get(0);
        assertEquals("上午十点开例会", entry.info);
        // Idling lets the list rebind, so that row 0 shows the new entry's text.
        TestApp.idle();
        assertEquals("上午十点开例会", ((TextView) item(mine, 0).findViewById(R.id.myScheduleItem_text_tv)).getText().toString());

        item(mine, 0).findViewById(R.id.myScheduleItem_more_iv).performClick();
        // The more icon opens a popup; its edit item turns the row back into an input row with the
        // entry's text.
        shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_myshedule_edit_tv).performClick();
        TestApp.idle();
        ((EditText) item(mine, 0).findViewById(R.id.myScheduleItemAdd_add_et)).setText("上午十点半开例会");
        item(mine, 0).findViewById(R.id.myscheduleItemAdd_add_tv).performClick();
        assertTrue(TestApp.idleUntil(() -> String.valueOf(TestApp.toast()).endsWith("修改成功")));
        assertEquals("上午十点半开例会", entry.info);

        item(mine, 0).findViewById(R.id.myScheduleItem_alarm_iv).performClick();
        TimePickerDialog reminder = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 10:15 is stored with the entry's day in front, as entry.day + " 10:15".
        reminder.updateTime(10, 15);
        reminder.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestApp.idleUntil(() -> String.valueOf(TestApp.toast()).endsWith("设置成功")));
        assertEquals(entry.day + " 10:15", entry.clock);

        item(mine, 0).findViewById(R.id.myScheduleItem_share_iv).performClick();
        // The share icon only starts ChooseContactActivity. The chooser's answer is given back
        // with receiveResult under contactpeople, as the chief alone.
        Intent toContacts = shadowOf(home).getNextStartedActivity();
        assertEquals(ChooseContactActivity.class.getName(), toContacts.getComponent().getClassName());
        shadowOf(home).receiveResult(toContacts, Activity.RESULT_OK, new Intent().putExtra("contactpeople", contacts(chief)));
        assertTrue(TestApp.idleUntil(() -> entry.lookUsers.contains(chief.id)));

        // A second login in the same test, with the same reset steps as setUp. The test expects
        // the shared entry to still be in the Store afterwards.
        TestApp.reset();
        RxBus.getInstance().unregister("projectFile");
        HomeActivity chiefHome = home(chief);
        PublishFragmentPage chiefPage = (PublishFragmentPage) chiefHome.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        chiefPage.getView().findViewById(R.id.tv_tab_schedule).performClick();
        TestApp.idle();
        // The chief sees the author's entry in the other people's list, not in their own.
        RecyclerView shared = (RecyclerView) child(chiefPage, NewScheduleFragment.class).getView().findViewById(R.id.otherSchedule_list_rv);
        assertTrue(TestApp.idleUntil(() -> shared.getAdapter().getItemCount() == 1));
    }

    @Test
    public void theReminderOfferedAfterASecondScheduleEntryIsCreatedIsSetOnThatEntry() {
        HomeActivity home = home(author);
        PublishFragmentPage page = (PublishFragmentPage) home.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        page.getView().findViewById(R.id.tv_tab_schedule).performClick();
        TestApp.idle();
        RecyclerView mine = (RecyclerView) child(page, NewScheduleFragment.class).getView().findViewById(R.id.mySchedule_list_rv);
        assertTrue(TestApp.idleUntil(() -> mine.getAdapter().getItemCount() == 1));
        ((EditText) item(mine, 0).findViewById(R.id.myScheduleItemAdd_add_et)).setText("上午十点开例会");
        item(mine, 0).findViewById(R.id.myscheduleItemAdd_add_tv).performClick();
        // Waits on the Store rather than a toast.
        assertTrue(TestApp.idleUntil(() -> schedules().size() == 1));
        TestApp.idle();
        // The dialog shown after the first entry, possibly null, is remembered so the wait below
        // can tell a new reminder dialog from it.
        Dialog first = ShadowDialog.getLatestDialog();
        // The add icon on the first entry opens a new input row at position 1.
        item(mine, 0).findViewById(R.id.myScheduleItem_add_iv).performClick();
        ((EditText) item(mine, 1).findViewById(R.id.myScheduleItemAdd_add_et)).setText("下午三点验收");
        item(mine, 1).findViewById(R.id.myscheduleItemAdd_add_tv).performClick();
        // The reminder is only offered after the second entry is created, so the test waits for a
        // TimePickerDialog other than the one remembered.
        assertTrue(TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog() instanceof TimePickerDialog));
        TimePickerDialog reminder = (TimePickerDialog) ShadowDialog.getLatestDialog();
        reminder.updateTime(15, 0);
        reminder.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(TestApp.idleUntil(() -> String.valueOf(TestApp.toast()).endsWith("设置成功")));
        // 15:00 lands on the second entry as its day + " 15:00", while the first entry's clock
        // stays empty.
        assertEquals(schedules().get(1).day + " 15:00", schedules().get(1).clock);
        assertEquals("", schedules().get(0).clock);
    }

    @Test
    public void myLogsFilteredToThoseWithPhotos() {
        // Two logs that differ only in the image resource the second one carries; its url is
        // empty.
        diary(author, "放线完成", chief);
        Store.Diary withPhoto = diary(author, "钢筋绑扎", chief);
        Map<String, Object> photo = new HashMap<>();
        photo.put("diaryResourceId", store.newId());
        photo.put("type", "img");
        photo.put("name", "site.png");
        photo.put("url", "");
        withPhoto.resources.put("image", new ArrayList<>(Collections.singletonList(photo)));
        NewLogListFragment mine = myLogsOf(author);
        RecyclerView logs = list(mine);
        assertTrue(TestApp.idleUntil(() -> logs.getAdapter().getItemCount() == 2));

        mine.getView().findViewById(R.id.tv_shaixuan).performClick();
        PopupWindow filter = shadowOf(TestApp.app()).getLatestPopupWindow();
        RecyclerView types = (RecyclerView) filter.getContentView().findViewById(R.id.recyclerView_types);
        // The photo filter is the row at position 2 of the popup's type list. Laying the list out
        // through item() is what creates that row.
        find(item(types, 2), TextView.class, "图片").performClick();
        filter.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertTrue(TestApp.idleUntil(() -> logs.getAdapter().getItemCount() == 1));
        // The count label follows the filter: one of the two logs remains.
        assertEquals("共有1条", ((TextView) mine.getView().findViewById(R.id.tv_log_number)).getText().toString());
    }

    @Test
    public void myLogsSecondPageAddsTheOneLogLeftWithoutRepeatingTheFirstPage() {
        // 21 logs, one more than the first page holds.
        for (int i = 1; i <= 21; i++) {
            diary(author, "巡检第" + i + "天", chief);
        }
        NewLogListFragment mine = myLogsOf(author);
        RecyclerView logs = list(mine);
        // The first page stops at 20.
        assertTrue(TestApp.idleUntil(() -> logs.getAdapter().getItemCount() == 20));
        // pulled up past the end of the list, as the user asks for the next page
        View refresh = mine.getView().findViewById(R.id.log_my_log_refresh);
        // A drag from y 1000 up to y 10 on the refresh layout, released there, asks for the next
        // page.
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 900, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(TestApp.idleUntil(() -> logs.getAdapter().getItemCount() > 20));
        TestApp.idle();
        // After a last idle the list must hold exactly 20 + 1 = 21 rows; a repeated first page
        // would give 41 and fail.
        assertEquals(21, logs.getAdapter().getItemCount());
    }

    /** The user's own logs, opened from their tab on Home's log page. */
    private NewLogListFragment myLogsOf(Store.User user) {
        HomeActivity home = home(user);
        PublishFragmentPage page = (PublishFragmentPage) home.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        page.getView().findViewById(R.id.tv_tab_my_log).performClick();
        TestApp.idle();
        return child(page, NewLogListFragment.class);
    }

    @Test
    public void othersLogsAnsweredWithAMaintenancePageShowNoLogsAndTellTheFailure() {
        HomeActivity home = home(chief);
        PublishFragmentPage page = (PublishFragmentPage) home.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        // The route the Others' logs tab loads from; it answers an HTML page here instead of the
        // usual response.
        String path = "projectDiary/searchMyFriendsDariyList";
        Server.Handler original = TestApp.route(path);
        TestApp.server().api(path, r -> new Server.Raw("text/html;charset=utf-8", "<html>维护中</html>".getBytes(StandardCharsets.UTF_8)));
        try {
            page.getView().findViewById(R.id.tv_tab_others_log).performClick();
            assertTrue(TestApp.idleUntil(() -> "网络异常，请稍后重试".equals(TestApp.toast())));
        } finally {
            // The original handler is restored even when the wait fails, so the route is only
            // changed for this one load.
            TestApp.server().api(path, original);
        }
        // After the failed load the list shows its empty-state text.
        assertTrue(TestApp.contains(child(page, NewOthersLogFragment.class).getView(), "暂无他人分享给您日志"));
    }

    @Test
    public void theAuthorsAvatarInOthersLogsListsTheirLogsSharedWithMe() {
        diary(author, "放线完成", chief);
        diary(author, "钢筋绑扎", chief);
        // Shown only to the author, so the chief never sees it.
        diary(author, "私人备忘", author);
        HomeActivity home = home(chief);
        PublishFragmentPage page = (PublishFragmentPage) home.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        page.getView().findViewById(R.id.tv_tab_others_log).performClick();
        TestApp.idle();
        RecyclerView others = (RecyclerView) child(page, NewOthersLogFragment.class).getView().findViewById(R.id.log_my_log_recycle);
        // The chief sees only the two logs shared with them.
        assertTrue(TestApp.idleUntil(() -> others.getAdapter().getItemCount() == 2));
        item(others, 0).findViewById(R.id.rciv_people_head).performClick();
        OthersLogListActivity theirs = TestApp.next(home, OthersLogListActivity.class);
        RecyclerView list = (RecyclerView) theirs.findViewById(R.id.otherList_recycle);
        // The author's own list opened from the avatar also holds two logs, because the private
        // one is left out for the chief.
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 2));
    }

    @Test
    public void aColleagueOpensAPhotoOfALogAndItsDetailShowsWhoViewedIt() throws Exception {
        // The bytes of the PNG written in setUp, served at a fresh path under /yq_api/files/.
        byte[] png = java.nio.file.Files.readAllBytes(new File(System.getProperty("threeti.photos.dir"), "site.png").toPath());
        String path = "/yq_api/files/" + store.newId() + "/site.png";
        TestApp.server().page(path, r -> new server.Server.Raw("image/png", png));
        Store.Diary diary = diary(author, "现场照片", chief);
        Map<String, Object> photo = new HashMap<>();
        photo.put("diaryResourceId", store.newId());
        photo.put("diaryId", diary.id);
        photo.put("type", "img");
        photo.put("name", "site.png");
        photo.put("size", String.valueOf(png.length));
        // The photo points at the test server's own origin, with size equal to the real byte
        // count.
        photo.put("url", TestApp.server().origin() + path);
        photo.put("createTime", diary.createTime);
        diary.resources.put("image", new ArrayList<>(Collections.singletonList(photo)));
        HomeActivity home = home(chief);
        PublishFragmentPage page = (PublishFragmentPage) home.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        page.getView().findViewById(R.id.tv_tab_others_log).performClick();
        TestApp.idle();
        RecyclerView others = (RecyclerView) child(page, NewOthersLogFragment.class).getView().findViewById(R.id.log_my_log_recycle);
        assertTrue(TestApp.idleUntil(() -> others.getAdapter().getItemCount() == 1));
        item(others, 0).performClick();
        NewLogDetailActivity detail = TestApp.next(home, NewLogDetailActivity.class);

        // The first child of ll_something holds the log's photo list.
        RecyclerView photos = (RecyclerView) ((ViewGroup) detail.findViewById(R.id.ll_something)).getChildAt(0).findViewById(R.id.recyclerView);
        item(photos, 0).performClick();
        // The tap's intent is only read here, not launched. Reading it removes it from the queue,
        // so the next started activity is the one opened by the long press.
        Intent toImages = shadowOf(detail).getNextStartedActivity();
        // The image viewer gets the photo's url as the first entry of imageList.
        assertEquals(photo.get("url"), toImages.getStringArrayListExtra("imageList").get(0));
        item(photos, 0).performLongClick();
        shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_see_detail).performClick();
        LogdatailsImagesActivity resource = TestApp.next(detail, LogdatailsImagesActivity.class);
        assertEquals("site.png", TestApp.text(resource, R.id.tv_log_name));
        ListView history = (ListView) resource.findViewById(R.id.listview_history);
        // The view history loads from the server, so the wait covers both a missing adapter and an
        // empty one.
        assertTrue(TestApp.idleUntil(() -> history.getAdapter() != null && history.getAdapter().getCount() >= 1));
        assertTrue(diary.readBy.contains(chief.id));
    }
}

/*
 * Checks what can be done with a published log's attachments: renaming, downloading, opening,
 * saving into a project folder, forwarding into a chat, the view history, the image pager, video
 * playback and places on the map. Each test builds a diary with LogTestBase's diary(), registers a
 * resource with attach and opens the detail as the author or as chief. attach serves the
 * resource's bytes from the server and adds the resource map to the diary. The map object is the
 * one the store holds, so changes made by the server can be read back from it directly.
 */
package elredor.yingdongkeji.com.threeti.log;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.FolderListActivity;
import elredor.yingdongkeji.com.threeti.Activity.ImageDeatilActivity;
import elredor.yingdongkeji.com.threeti.Activity.LogPositionDetailsActivity;
import elredor.yingdongkeji.com.threeti.Activity.ProjectFolderActivity;
import elredor.yingdongkeji.com.threeti.Activity.ProjectListActivity;
import elredor.yingdongkeji.com.threeti.Activity.WorkChainFolderActivity;
import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogdatailsImagesActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.TestApp;
import elredor.yingdongkeji.com.threeti.manager.ActivityManager;
import elredor.yingdongkeji.com.threeti.newlog.NewLogDetailActivity;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A published log's attachments, opened from its detail: the attachment's own page (rename,
 * download, save into a library folder, forward into a chat, who viewed it), the image pager, a
 * video and the place on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class LogAttachmentJobsTest extends LogTestBase {

    /** ButterKnife's click guard is opened again by a posted task: let it run before the next test. */
    @After
    public void letTheClickGuardReopen() {
        // Idling runs the posted task that reopens the click guard, so the next test's first click
        // is not swallowed.
        TestApp.idle();
    }

    @Test
    public void theAuthorRenamesAnAttachmentButNotToAnEmptyName() {
        Store.Diary diary = diary(author, "会议纪要", chief);
        Map<String, Object> file = attach(diary, "accessory", "file", "minutes.txt", "text/plain", "纪要");
        LogdatailsImagesActivity page = openAttachment(author, 0);
        // Rename works on the downloaded copy, so the test waits until the file exists in the log
        // folder.
        assertTrue(TestApp.idleUntil(() -> new File(FileUtils.getLogFile(), "minutes.txt").exists()));

        page.findViewById(R.id.tv_log_rename).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_rename_file_name)).setText("");
        dialog.findViewById(R.id.tv_rename_ok).performClick();
        // endsWith allows for any prefix the app puts before the empty-name message.
        assertTrue(TestApp.toast().endsWith("文件名不能为空"));
        // Lets the click guard reopen before the rename button is pressed again.
        TestApp.idle();

        page.findViewById(R.id.tv_log_rename).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_rename_file_name)).setText("一号楼纪要.txt");
        dialog.findViewById(R.id.tv_rename_ok).performClick();
        assertTrue(TestApp.idleUntil(() -> "一号楼纪要.txt".equals(TestApp.text(page, R.id.tv_log_name))));
        // The server changed the name in the same map that attach returned, which shows the rename
        // reached the store.
        assertEquals("一号楼纪要.txt", file.get("name"));
        assertTrue(new File(FileUtils.getLogFile(), "一号楼纪要.txt").exists());
    }

    @Test
    public void aFileAttachmentIsDownloadedWithTheLogAndOpensFromItsPage() throws Exception {
        Store.Diary diary = diary(author, "会议纪要", chief);
        attach(diary, "accessory", "file", "minutes.txt", "text/plain", "纪要全文");
        LogdatailsImagesActivity page = openAttachment(chief, 0);
        File local = new File(FileUtils.getLogFile(), "minutes.txt");
        assertEquals("文件", TestApp.text(page, R.id.tv_custom_title));
        // The wait ends when the local size equals the served size: four CJK characters at three
        // UTF-8 bytes each give 12 bytes.
        assertTrue(TestApp.idleUntil(() -> local.length() == "纪要全文".getBytes(StandardCharsets.UTF_8).length));
        assertEquals("纪要全文", new String(java.nio.file.Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));

        TestApp.click(page, R.id.img_log_type);
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(local), open.getData());
    }

    @Test
    public void theAuthorSavesAnAttachmentIntoALibraryFolder() {
        // Sets the project-folder flag and resets the request codes in the ActivityManager
        // singleton, both of which outlive a test in this sandbox.
        LocationApplication.getApplication().setProjectFolder(true);
        ActivityManager.getInstance().initializeRequestCode();
        Store.Diary diary = diary(author, "会议纪要", chief);
        Map<String, Object> file = attach(diary, "accessory", "file", "minutes.txt", "text/plain", "纪要");
        LogdatailsImagesActivity page = openAttachment(author, 0);

        TestApp.click(page, R.id.tv_log_save);
        WorkChainFolderActivity chain = TestApp.next(page, WorkChainFolderActivity.class);
        TestApp.click(chain, R.id.folderProject);
        ProjectListActivity projects = TestApp.next(chain, ProjectListActivity.class);
        RecyclerView rv = (RecyclerView) projects.findViewById(R.id.projectRecyclerView);
        // The project list fills only after its request answers, so the looper runs until the
        // adapter has rows.
        assertTrue(TestApp.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0));
        clickText(rv, project.shortName);
        ProjectFolderActivity folders = TestApp.next(projects, ProjectFolderActivity.class);
        RecyclerView grid = (RecyclerView) folders.findViewById(R.id.projectRecyclerView);
        // The folder grid must hold more than one item before the named folder can be picked.
        assertTrue(TestApp.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1));
        clickText(grid, "任务书");
        FolderListActivity target = TestApp.next(folders, FolderListActivity.class);
        TestApp.click(target, R.id.folderListAdd);
        assertTrue(TestApp.idleUntil(() -> target.isFinishing()));
        Store.Resource saved = resource("minutes.txt");
        // The saved resource must carry the chosen folder's file id and the same url as the
        // attachment.
        assertEquals("127", saved.fileId);
        assertEquals(file.get("url"), saved.url);
    }

    @Test
    public void theAuthorForwardsAPhotoAttachmentIntoAColleaguesChat() {
        Store.Diary diary = diary(author, "现场照片", chief);
        attach(diary, "image", "img", "site.png", "image/png", "png");
        LogdatailsImagesActivity page = openAttachment(author, 0);

        page.findViewById(R.id.tv_log_share).performClick();
        assertTrue(TestApp.idleUntil(() -> shadowOf(page).peekNextStartedActivityForResult() != null));
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(ChooseContactActivity.class.getName(), pick.getComponent().getClassName());
        // The conversation is created up front (the third argument creates it if missing) with the
        // lower-cased id, so its message count can be watched.
        EMConversation chat = EMClient.getInstance().chatManager().getConversation(chief.id.toLowerCase(),
                EMConversation.EMConversationType.Chat, true);
        // Sends the contact chooser's result straight back to the page, with chief and the author
        // as the picked contacts.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("contactpeople", contacts(chief, author)));
        assertTrue(TestApp.idleUntil(() -> chat.getAllMsgCount() == 1));
        assertEquals(EMMessage.Type.IMAGE, chat.getLastMessage().getType());
    }

    @Test
    public void aPlaceCannotBeForwardedToColleagues() {
        Store.Diary diary = diary(author, "放线", chief);
        Map<String, Object> place = attach(diary, "location", "position", "设定地址-一号楼", "text/plain", "");
        // attach stored the server path as url; a place instead holds latitude and longitude, so
        // the url is replaced after attach returns.
        place.put("url", "39.9,116.3");
        LogdatailsImagesActivity page = openAttachment(author, 0);
        page.findViewById(R.id.tv_log_share).performClick();
        assertTrue(TestApp.toast().endsWith("资源格式受限，暂时不支持分享项目好友"));
        // The refusal happens before any chooser starts, so no for-result intent is queued.
        assertNull(shadowOf(page).getNextStartedActivityForResult());
    }

    @Test
    public void aPlaceAttachmentOpensOnTheMapFromItsPage() {
        Store.Diary diary = diary(author, "放线", chief);
        Map<String, Object> place = attach(diary, "location", "position", "设定地址-一号楼", "text/plain", "");
        place.put("url", "39.9,116.3");
        LogdatailsImagesActivity page = openAttachment(chief, 0);
        TestApp.click(page, R.id.img_log_type);
        LogPositionDetailsActivity map = TestApp.next(page, LogPositionDetailsActivity.class);
        assertEquals("设定地址-一号楼", TestApp.text(map, R.id.tv_log_position_name));
        // 116.3 is the second number of the place's url, so the map centre shows that the url is
        // read as latitude then longitude.
        assertEquals(116.3, ((TextureMapView) map.findViewById(R.id.map_log_position)).getMap().getMapStatus().target.longitude, 1e-9);
    }

    @Test
    public void theAuthorSeesWhichColleagueOpenedAnAttachment() {
        Store.Diary diary = diary(author, "会议纪要", chief);
        attach(diary, "accessory", "file", "minutes.txt", "text/plain", "纪要");
        // Chief opening the page records a view; reset then drains the remaining calls and drops
        // what they started before the author opens the same attachment.
        openAttachment(chief, 0);
        TestApp.reset();
        LogdatailsImagesActivity page = openAttachment(author, 0);
        ListView history = (ListView) page.findViewById(R.id.listview_history);
        assertTrue(TestApp.idleUntil(() -> history.getAdapter() != null));
        assertEquals(1, history.getAdapter().getCount());
        // getView is called directly with no recycled view, so the row is built without laying out
        // the list.
        View row = history.getAdapter().getView(0, null, history);
        assertTrue(((TextView) row.findViewById(R.id.tv_look_user_name)).getText().toString().contains(chief.name));
        assertEquals("浏览过", ((TextView) row.findViewById(R.id.tv_history_type)).getText().toString());
    }

    @Test
    public void aPhotoAttachmentOpensInTheImagePagerWhichATapCloses() {
        Store.Diary diary = diary(author, "现场照片", chief);
        Map<String, Object> photo = attach(diary, "image", "img", "site.png", "image/png", "png");
        LogdatailsImagesActivity page = openAttachment(chief, 0);

        page.findViewById(R.id.img_log_type).performClick();
        assertTrue(TestApp.idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null));
        ImageDeatilActivity pager = TestApp.next(page, ImageDeatilActivity.class);
        ViewPager images = (ViewPager) pager.findViewById(R.id.imgViewPager);
        assertEquals(1, images.getAdapter().getCount());
        assertEquals(photo.get("url"), pager.getIntent().getStringExtra("imageUrl"));
        assertTrue(new File(FileUtils.getLogFile(), "site.png").exists());
        // Tapping the only page of the pager must finish the image activity.
        images.getChildAt(0).performClick();
        assertTrue(pager.isFinishing());
    }

    @Test
    public void aVideoAttachmentPlaysOnceItIsDownloaded() {
        Store.Diary diary = diary(author, "浇筑视频", chief);
        attach(diary, "video", "mv", "pour.mp4", "video/mp4", "mp4 bytes");
        NewLogDetailActivity detail = detail(chief);
        RecyclerView videos = section(detail, 0);
        View row = item(videos, 0);
        File local = new File(FileUtils.getLogFile(), "pour.mp4");
        // Playback needs the downloaded file; 9 is the byte length of the ASCII text served for
        // the video.
        assertTrue(TestApp.idleUntil(() -> local.length() == 9));
        row.performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(local), play.getData());
        assertEquals("video/*", play.getType());
    }

    @Test
    public void aPlaceAttachmentShowsOnTheMap() {
        Store.Diary diary = diary(author, "放线", chief);
        Map<String, Object> place = attach(diary, "location", "position", "设定地址-一号楼", "text/plain", "");
        place.put("url", "39.9,116.3");
        NewLogDetailActivity detail = detail(chief);
        item(section(detail, 0), 0).performClick();
        LogPositionDetailsActivity map = TestApp.next(detail, LogPositionDetailsActivity.class);
        assertEquals("设定地址-一号楼", TestApp.text(map, R.id.tv_log_position_name));
        BaiduMap baiduMap = ((TextureMapView) map.findViewById(R.id.map_log_position)).getMap();
        assertEquals(39.9, baiduMap.getMapStatus().target.latitude, 1e-9);
        assertEquals(116.3, baiduMap.getMapStatus().target.longitude, 1e-9);
        // The place adds a single overlay and opens an info window over it.
        assertEquals(1, baiduMap.getOverlays().size());
        assertNotNull(baiduMap.getInfoWindow());
    }

    /**
     * Returns the first store resource with this name in the test's project, or null; a null
     * result makes the caller fail when it reads fileId.
     */
    private Store.Resource resource(String name) {
        for (Store.Resource resource : store.resources) {
            if (resource.name.equals(name) && project.id.equals(resource.projectId)) {
                return resource;
            }
        }
        return null;
    }

    /**
     * Goes through the rows by adapter position, clicks the first one with a text view holding the
     * text, and fails with an AssertionError if none matches.
     */
    private static void clickText(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = item(list, i);
            if (find(row, TextView.class, text) != null) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** A resource of this Diary.resources kind and app type whose bytes the server serves. */
    private Map<String, Object> attach(Store.Diary diary, String kind, String type, String name, String contentType, String text) {
        // The fresh id in the path keeps two attachments with the same name from sharing one
        // served path.
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        String path = "/yq_api/files/" + store.newId() + "/" + name;
        TestApp.server().page(path, r -> new server.Server.Raw(contentType, bytes));
        Map<String, Object> resource = new LinkedHashMap<>();
        resource.put("diaryResourceId", store.newId());
        resource.put("diaryId", diary.id);
        resource.put("type", type);
        resource.put("name", name);
        // The size is stored as the app prints it, derived from the byte count.
        resource.put("size", FileUtils.getPrintSize(bytes.length));
        resource.put("url", TestApp.server().origin() + path);
        resource.put("createTime", diary.createTime);
        // The list for a kind is created on first use, so a diary can hold several kinds at once.
        diary.resources.computeIfAbsent(kind, k -> new ArrayList<>()).add(resource);
        return resource;
    }

    /** The list of the detail's media section at this index. */
    private static RecyclerView section(NewLogDetailActivity detail, int index) {
        // Each child of the detail's media container is one section, and its list is the
        // RecyclerView inside that child.
        return (RecyclerView) ((ViewGroup) detail.findViewById(R.id.ll_something)).getChildAt(index).findViewById(R.id.recyclerView);
    }

    /** The attachment page of the first item of the detail's section, through its long-press menu. */
    private LogdatailsImagesActivity openAttachment(Store.User user, int section) {
        // Opens through the long-press popup and its see-detail entry, then takes the started page
        // with TestApp.next.
        NewLogDetailActivity detail = detail(user);
        item(section(detail, section), 0).performLongClick();
        shadowOf(TestApp.app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_see_detail).performClick();
        LogdatailsImagesActivity page = TestApp.next(detail, LogdatailsImagesActivity.class);
        // Draining the detail's for-result queue means that later checks on started activities
        // only see what the page itself starts.
        while (shadowOf(detail).getNextStartedActivityForResult() != null) {
            // the detail's own request for this page
        }
        return page;
    }
}

/*
 * Drives the file library screens under Robolectric against the server TestApp runs, one job per
 * test. Each test seeds store with Store.Folder and Store.Resource entries through folder(),
 * resource() and sharedResource(), signs in with home(), walks the screens by tapping view ids,
 * popup entries and row texts, then checks both what the screens show and what the store now
 * holds, fetching uploaded bytes back by URL. Screens are reached through open(), which takes the
 * next intent the previous screen started, and each tap idles the main looper so work the click
 * posted runs before the next lookup. setUp resets the singletons the tests change: the
 * project-folder flag and the ActivityManager request code, which the chat-picking tests set to 5.
 */
package elredor.yingdongkeji.com.threeti;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.FolderListActivity;
import elredor.yingdongkeji.com.threeti.Activity.ProjectFolderActivity;
import elredor.yingdongkeji.com.threeti.Activity.ProjectListActivity;
import elredor.yingdongkeji.com.threeti.Activity.ShareFileActivity;
import elredor.yingdongkeji.com.threeti.Activity.TemporaryActivity;
import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatUtils;
import elredor.yingdongkeji.com.threeti.Activity.WorkChainFolderActivity;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogdatailsImagesActivity;
import elredor.yingdongkeji.com.threeti.manager.ActivityManager;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.WelcomeActivity;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import server.Server;
import server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The file library: a project's folders and files (browse, add a folder, upload, rename, delete,
 * send to contacts, save as, share out), the personal temporary folder, a file shared in from
 * another app, and picking a library file for a chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FileJobsTest {

    /**
     * Filled anew in setUp; the seeding helpers tie their entries to this project and user.
     */
    private Store store;
    private Store.User me;
    private Store.Project project;

    @Before
    public void setUp() {
        TestApp.reset();
        // Both singletons outlive a test, so they are set back here before the sign-in.
        LocationApplication.getApplication().setProjectFolder(true);
        ActivityManager.getInstance().initializeRequestCode();
        store = TestApp.server().store();
        // For a non-negative nanoTime the remainder by 10^8 plus 10^8 lies in
        // 100000000..199999999, so the mobile is 139 followed by nine digits, e.g. 139 + 123456789
        // gives 139123456789.
        me = store.addUser("139" + (System.nanoTime() % 100000000L + 100000000L), "secret");
        me.name = "张三";
        // The short name carries six characters of a new id, so projects made by different tests
        // differ in name.
        project = store.addProject(me, "测试项目" + store.newId().substring(0, 6), "测试项目全称");
    }

    @Test
    public void aProjectFolderListsItsFoldersAndFiles() {
        // Both are seeded under id 128, the id the next test checks as the parent of a folder
        // added inside 背景材料.
        Store.Folder folder = folder("128", "图纸");
        resource("128", "plan.txt");
        FolderListActivity list = openFolder(home(), "背景材料");
        RecyclerView rv = list.findViewById(R.id.folderListRecycler);
        assertTrue(TestApp.idleUntil(() -> texts(rv).contains("plan.txt")));
        assertTrue(texts(rv).contains(folder.name));
        // With entries the empty layout is hidden; the inner folder has none, so there it shows.
        assertEquals(View.GONE, list.findViewById(R.id.emptyLayout).getVisibility());
        row(rv, folder.name).performClick();
        FolderListActivity inner = TestApp.next(list, FolderListActivity.class);
        assertEquals("图纸", TestApp.text(inner, R.id.folderListTitle));
        assertEquals(View.VISIBLE, inner.findViewById(R.id.emptyLayout).getVisibility());
    }

    @Test
    public void addingAFolderCreatesItOnTheServerAndListsIt() {
        FolderListActivity list = openFolder(home(), "背景材料");
        // The add button opens a popup whose new-folder entry opens the name dialog that
        // dialogName fills.
        tap(list, R.id.folderListAdd);
        popupClick(R.id.folder_add_addfolder);
        dialogName("合同");
        RecyclerView rv = list.findViewById(R.id.folderListRecycler);
        assertTrue(TestApp.idleUntil(() -> texts(rv).contains("合同")));
        // The new folder is stored under the folder the list was opened on.
        assertEquals("128", storedFolder("合同").parentId);
    }

    @Test
    public void theHomeGridAddsAFolderAtTheTop() {
        HomeActivity home = home();
        RecyclerView grid = home.findViewById(R.id.projectFolderRecycler);
        // The home grid's 新建 tile makes a folder at the top level, stored with parent id 0.
        assertTrue(TestApp.idleUntil(() -> texts(grid).contains("新建")));
        row(grid, "新建").performClick();
        dialogName("会议纪要");
        assertTrue(TestApp.idleUntil(() -> texts(grid).contains("会议纪要")));
        assertEquals("0", storedFolder("会议纪要").parentId);
    }

    @Test
    public void theHomeGridRenamesAFolder() {
        Store.Folder folder = folder("0", "旧目录");
        HomeActivity home = home();
        RecyclerView grid = home.findViewById(R.id.projectFolderRecycler);
        assertTrue(TestApp.idleUntil(() -> texts(grid).contains("旧目录")));
        // A long press on a tile opens the popup that holds edit and delete.
        row(grid, "旧目录").performLongClick();
        popupClick(R.id.pop_eidt);
        dialogName("资料目录");
        assertTrue(TestApp.idleUntil(() -> texts(grid).contains("资料目录")));
        // The seeded Store.Folder object itself carries the new name, so the assertion reads it
        // directly.
        assertEquals("资料目录", folder.name);
    }

    @Test
    public void theHomeGridDeletesAFolderAndFreesItsTile() {
        Store.Folder folder = folder("0", "旧目录");
        HomeActivity home = home();
        RecyclerView grid = home.findViewById(R.id.projectFolderRecycler);
        assertTrue(TestApp.idleUntil(() -> texts(grid).contains("旧目录")));
        row(grid, "旧目录").performLongClick();
        popupClick(R.id.pop_delete);
        // Deleting asks for confirmation; 确定 is found by text in the dialog's window.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(TestApp.idleUntil(() -> !texts(grid).contains("旧目录")));
        assertFalse(store.folders.contains(folder));
        // The tile count is checked after the delete, not only the name's absence.
        assertEquals(8, grid.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyFolderNameIsRefused() {
        FolderListActivity list = openFolder(home(), "背景材料");
        tap(list, R.id.folderListAdd);
        popupClick(R.id.folder_add_addfolder);
        dialogName("");
        // An empty name is refused with a toast and the dialog stays open for another try.
        assertEquals("✘ 文件名不能为空", TestApp.toast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void uploadingAFileKeepsItsBytesInTheFolder() throws IOException {
        HomeActivity home = home();
        FolderListActivity list = openFolder(home, "背景材料");
        tap(list, R.id.folderListAdd);
        popupClick(R.id.folder_add_addfile);
        // Adding a file starts a pick for a result with ACTION_GET_CONTENT; the test answers it
        // with a file of its own in place of a picker.
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = localFile("report.txt", "quarterly numbers");
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(TestApp.idleUntil(() -> storedResource("report.txt") != null));
        Store.Resource stored = storedResource("report.txt");
        assertEquals("128", stored.fileId);
        // fetch reads the stored URL back, so the uploaded bytes, not only the entry, are checked.
        assertEquals("quarterly numbers", fetch(stored.url));
        RecyclerView shown = list.findViewById(R.id.folderListRecycler);
        assertTrue(TestApp.idleUntil(() -> texts(shown).contains("report.txt")));
        // Opening the folder again from home checks that the file comes from the server's listing,
        // not only from the first screen's state.
        FolderListActivity again = openFolder(home, "背景材料");
        RecyclerView rv = again.findViewById(R.id.folderListRecycler);
        assertTrue(TestApp.idleUntil(() -> texts(rv).contains("report.txt")));
    }

    @Test
    public void aLibraryFileOpenedFromItsPageIsDownloadedWithoutFolderLookupsOnTheServer() throws Exception {
        Store.Resource file = resource("128", "plan.txt");
        // The file is served at a page of its own with fixed bytes, and the resource URL is
        // pointed there before the list loads.
        String served = "/files/" + file.id + "/plan.txt";
        TestApp.server().page(served, r -> new Server.Raw("text/plain", "the plan".getBytes(StandardCharsets.UTF_8)));
        file.url = TestApp.server().origin() + served;
        FolderListActivity list = openFolder(home(), "背景材料");
        RecyclerView rv = list.findViewById(R.id.folderListRecycler);
        assertTrue(TestApp.idleUntil(() -> texts(rv).contains("plan.txt")));
        // 查看文件 opens LogdatailsImagesActivity for the file; the counting starts only after that,
        // so requests made while opening are not counted.
        longPress(rv, "plan.txt");
        popupClick("查看文件");
        LogdatailsImagesActivity page = open(list, LogdatailsImagesActivity.class);
        // the server's folder lookups and folder adds are counted from here on
        Map<String, Server.Handler> originals = new HashMap<>();
        AtomicInteger calls = new AtomicInteger();
        // Each path's handler is wrapped to count calls while still answering through the
        // original, which is kept to be put back.
        for (String path : new String[]{"projectFile/searchFileListByFileId", "projectFile/add"}) {
            Server.Handler original = TestApp.route(path);
            originals.put(path, original);
            TestApp.server().api(path, req -> {
                calls.incrementAndGet();
                return original.handle(req);
            });
        }
        try {
            // Tapping the file icon must end in a started view of the local copy under
            // FileUtils.getXMWJPath() plus 背景材料.
            tap(page, R.id.img_log_type);
            File local = new File(FileUtils.getXMWJPath() + "背景材料", "plan.txt");
            assertTrue(TestApp.idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null));
            assertEquals(Uri.fromFile(local), shadowOf(page).getNextStartedActivity().getData());
            // One more idle lets any request queued after the view starts reach the server before
            // the count is read.
            TestApp.idle();
            assertEquals(0, calls.get());
        } finally {
            // Putting the handlers back in finally keeps a failed assertion from leaving the
            // counting wrappers on the shared server.
            originals.forEach(TestApp.server()::api);
        }
    }

    @Test
    public void renamingAFileKeepsItsExtension() {
        Store.Resource file = resource("128", "plan.txt");
        FolderListActivity list = openFolder(home(), "背景材料");
        RecyclerView rv = list.findViewById(R.id.folderListRecycler);
        assertTrue(TestApp.idleUntil(() -> texts(rv).contains("plan.txt")));
        longPress(rv, "plan.txt");
        popupClick("编辑文件名");
        // The rename dialog starts with the full name, extension included; typing scheme yields
        // scheme.txt both on screen and in the store.
        assertEquals("plan.txt", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.folderadd_editname)).getText().toString());
        dialogName("scheme");
        assertTrue(TestApp.idleUntil(() -> texts(rv).contains("scheme.txt")));
        assertEquals("scheme.txt", file.name);
    }

    @Test
    public void deletingAFolderRemovesItWithItsFiles() {
        Store.Folder folder = folder("128", "旧资料");
        // The file is seeded inside the folder being deleted, so its absence from store.resources
        // shows the delete reaches the contents.
        Store.Resource inside = resource(folder.id, "old.txt");
        FolderListActivity list = openFolder(home(), "背景材料");
        RecyclerView rv = list.findViewById(R.id.folderListRecycler);
        assertTrue(TestApp.idleUntil(() -> texts(rv).contains("旧资料")));
        longPress(rv, "旧资料");
        popupClick("删除");
        assertTrue(TestApp.idleUntil(() -> !texts(rv).contains("旧资料")));
        assertFalse(store.folders.contains(folder));
        assertFalse(store.resources.contains(inside));
    }

    @Test
    public void theKeyNodeFolderCannotBeChanged() {
        // Id 129 is what the 关键节点文件 tile lists; there the add button is hidden, and 删除 from the
        // popup leaves the file both in the store and on screen.
        Store.Resource file = resource("129", "node.txt");
        FolderListActivity list = openFolder(home(), "关键节点文件");
        assertEquals(View.GONE, list.findViewById(R.id.folderListAdd).getVisibility());
        RecyclerView rv = list.findViewById(R.id.folderListRecycler);
        assertTrue(TestApp.idleUntil(() -> texts(rv).contains("node.txt")));
        longPress(rv, "node.txt");
        popupClick("删除");
        assertTrue(store.resources.contains(file));
        assertTrue(texts(rv).contains("node.txt"));
    }

    @Test
    public void sendingAFileToAContactSendsItInAChat() throws IOException {
        // The colleague joins with level 6 and no org or department.
        Store.User colleague = store.addUser("138" + (System.nanoTime() % 100000000L + 100000000L), "secret");
        store.addMember(project, colleague, null, null, 6);
        resource("128", "plan.txt");
        FolderListActivity list = openFolder(home(), "背景材料");
        RecyclerView rv = list.findViewById(R.id.folderListRecycler);
        assertTrue(TestApp.idleUntil(() -> texts(rv).contains("plan.txt")));
        // The file is written where the app keeps this folder's files, so sending finds it on the
        // phone.
        writeFile(new File(FileUtils.getXMWJPath() + "背景材料", "plan.txt"), "the plan");
        longPress(rv, "plan.txt");
        popupClick("发送给项目通讯录");
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ChooseContactActivity.class.getName(), pick.getComponent().getClassName());
        ContactInfoEntity contact = new ContactInfoEntity();
        contact.setUeeId(colleague.id);
        contact.setUserName("李四");
        ArrayList<ContactInfoEntity> chosen = new ArrayList<>();
        chosen.add(contact);
        // a member the user has never chatted with
        shadowOf(list).receiveResult(pick, 12345, new Intent().putExtra("contactInfo", chosen));
        // The chat conversation is looked up by the colleague's id in lower case; the wait ends
        // once its last message reports SUCCESS.
        EMConversation sent = EMClient.getInstance().chatManager().getConversation(colleague.id.toLowerCase());
        assertTrue(TestApp.idleUntil(() -> sent.getAllMsgCount() > 0 && sent.getLastMessage().status() == EMMessage.Status.SUCCESS));
        String from = sent.getLastMessage().getFrom();
        // Logging in as the colleague, with the id as password too, reads the same message from
        // the receiving side, in the conversation named after its sender.
        EMClient.getInstance().login(colleague.id, colleague.id, null);
        TestApp.idle();
        // The file name must appear in the message's messageBody attribute; the body is the
        // assertion's message if it does not.
        String body = EMClient.getInstance().chatManager().getConversation(from).getLastMessage().getStringAttribute("messageBody", "");
        assertTrue(body, body.contains("plan.txt"));
    }

    @Test
    public void sharingOutNeedsTheFileOnThePhone() throws IOException {
        resource("128", "plan.txt");
        FolderListActivity list = openFolder(home(), "背景材料");
        RecyclerView rv = list.findViewById(R.id.folderListRecycler);
        assertTrue(TestApp.idleUntil(() -> texts(rv).contains("plan.txt")));
        longPress(rv, "plan.txt");
        popupClick("分享到第三方");
        // Before the file exists locally, sharing is refused with a toast; after writeFile the
        // same popup entry starts a chooser.
        assertEquals("✘ 文件还未下载", TestApp.toast());
        File local = new File(FileUtils.getXMWJPath() + "背景材料", "plan.txt");
        writeFile(local, "the plan");
        longPress(rv, "plan.txt");
        popupClick("分享到第三方");
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose stream is the local file's URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(local), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void savingAFileAsPutsItIntoAnotherFolder() {
        Store.Resource file = resource("128", "plan.txt");
        FolderListActivity list = openFolder(home(), "背景材料");
        RecyclerView rv = list.findViewById(R.id.folderListRecycler);
        assertTrue(TestApp.idleUntil(() -> texts(rv).contains("plan.txt")));
        longPress(rv, "plan.txt");
        popupClick("另存为");
        // 另存为 opens the work-chain page; projectFolder walks from it to the 任务书 folder, whose add
        // button then reads 保存.
        WorkChainFolderActivity chain = open(list, WorkChainFolderActivity.class);
        FolderListActivity target = projectFolder(chain, "任务书");
        assertEquals("保存", TestApp.text(target, R.id.folderListAdd));
        tap(target, R.id.folderListAdd);
        assertTrue(TestApp.idleUntil(() -> target.isFinishing()));
        // The copy lies under id 127, the folder 任务书 opened, and keeps the original's URL.
        Store.Resource saved = storedResource("127", "plan.txt");
        assertEquals(file.url, saved.url);
        // Saving closes the target list and the work-chain page too.
        assertTrue(chain.isFinishing());
    }

    @Test
    public void theTemporaryFolderGetsANewFolderThatOpens() {
        TemporaryActivity tem = temporary(home());
        // The temporary page has the same add popup as a project folder.
        tap(tem, R.id.temAdd);
        popupClick(R.id.folder_add_addfolder);
        dialogName("草稿");
        RecyclerView rv = tem.findViewById(R.id.temRecycler);
        assertTrue(TestApp.idleUntil(() -> texts(rv).contains("草稿")));
        row(rv, "草稿").performClick();
        TemporaryActivity inner = TestApp.next(tem, TemporaryActivity.class);
        assertEquals("草稿", TestApp.text(inner, R.id.temTitle));
        // A new folder opens another TemporaryActivity titled with its name, with nothing in it
        // yet.
        assertEquals(View.VISIBLE, inner.findViewById(R.id.temEmpty).getVisibility());
    }

    @Test
    public void aFileAddedToTheTemporaryFolderIsUploadedAndListed() throws IOException {
        TemporaryActivity tem = temporary(home());
        tap(tem, R.id.temAdd);
        popupClick(R.id.folder_add_addfile);
        Intent pick = shadowOf(tem).getNextStartedActivityForResult().intent;
        File picked = localFile("notes.txt", "temporary notes");
        shadowOf(tem).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        RecyclerView rv = tem.findViewById(R.id.temRecycler);
        assertTrue(TestApp.idleUntil(() -> texts(rv).contains("notes.txt")));
        Store.Resource stored = storedResource("notes.txt");
        // Files added to the temporary folder are stored with type shared.
        assertEquals("shared", stored.type);
        assertEquals("temporary notes", fetch(stored.url));
    }

    @Test
    public void aTemporaryFileIsRenamedAndDeleted() {
        Store.Resource file = sharedResource("memo.txt");
        TemporaryActivity tem = temporary(home());
        RecyclerView rv = tem.findViewById(R.id.temRecycler);
        assertTrue(TestApp.idleUntil(() -> texts(rv).contains("memo.txt")));
        longPress(rv, "memo.txt");
        popupClick("编辑文件名");
        dialogName("minutes");
        assertTrue(TestApp.idleUntil(() -> texts(rv).contains("minutes.txt")));
        assertEquals("minutes.txt", file.name);
        // The new name is used for the next long press, since rows are found by their shown text.
        longPress(rv, "minutes.txt");
        popupClick("删除");
        assertTrue(TestApp.idleUntil(() -> !texts(rv).contains("minutes.txt")));
        assertFalse(store.resources.contains(file));
    }

    @Test
    public void aChatPicksAFileFromTheTemporaryFolder() {
        Store.Resource file = sharedResource("memo.txt");
        HomeActivity home = home();
        List<Object> picked = new ArrayList<>();
        // The picked file is posted on the RxBus tag activityProjectChat; the subscription
        // collects it and is dropped before the asserts, so later posts cannot change the list.
        RxBus.getInstance().register("activityProjectChat").subscribe(picked::add);
        // as the chat screen does before it opens the work-chain folders
        ActivityManager.getInstance().setRequestCode(5);
        TemporaryActivity tem = temporary(home);
        // With request code 5 the page's button reads 发送 and sends the selection.
        assertEquals("发送", TestApp.text(tem, R.id.temAdd));
        RecyclerView rv = tem.findViewById(R.id.temRecycler);
        assertTrue(TestApp.idleUntil(() -> texts(rv).contains("memo.txt")));
        // The row's select control marks the file; the send tap then posts one FileBean with the
        // file's URL and closes the page.
        row(rv, "memo.txt").findViewById(R.id.fileSelect).performClick();
        tap(tem, R.id.temAdd);
        RxBus.getInstance().unregister("activityProjectChat");
        assertEquals(1, picked.size());
        assertEquals(file.url, ((FileBean) picked.get(0)).getUrl());
        assertTrue(tem.isFinishing());
    }

    @Test
    public void aFileSharedFromAnotherAppIsSavedIntoTheTemporaryFolder() throws IOException {
        // home() only signs in here; the share then starts as another app would, by an ACTION_SEND
        // intent for text/plain.
        home();
        Intent send = shareIntent(localFile("memo.txt", "shared in"));
        // The package manager must route that intent to ShareFileActivity.
        assertEquals(ShareFileActivity.class.getName(),
                TestApp.app().getPackageManager().resolveActivity(send, 0).activityInfo.name);
        ShareFileActivity share = Robolectric.buildActivity(ShareFileActivity.class, send).setup().get();
        WorkChainFolderActivity chain = open(share, WorkChainFolderActivity.class);
        tap(chain, R.id.folderTemporary);
        TemporaryActivity tem = open(chain, TemporaryActivity.class);
        // With a shared-in file waiting, the temporary page's button reads 保存 and saving closes
        // it.
        assertEquals("保存", TestApp.text(tem, R.id.temAdd));
        tap(tem, R.id.temAdd);
        assertTrue(TestApp.idleUntil(() -> tem.isFinishing()));
        Store.Resource stored = storedResource("memo.txt");
        assertEquals("shared", stored.type);
        assertEquals("shared in", fetch(stored.url));
    }

    @Test
    public void aFileSharedFromAnotherAppIsSavedIntoAProjectFolder() throws IOException {
        home();
        ShareFileActivity share = Robolectric.buildActivity(ShareFileActivity.class,
                shareIntent(localFile("brief.txt", "the brief"))).setup().get();
        WorkChainFolderActivity chain = open(share, WorkChainFolderActivity.class);
        FolderListActivity target = projectFolder(chain, "任务书");
        tap(target, R.id.folderListAdd);
        assertTrue(TestApp.idleUntil(() -> target.isFinishing()));
        Store.Resource stored = storedResource("127", "brief.txt");
        assertEquals("the brief", fetch(stored.url));
    }

    @Test
    public void theOlderOfTwoProjectsIsListedAndItsFoldersOpen() {
        // A second project created 1 ms later; projectFolder looks for project.shortName, so the
        // list must show the older project and open its folders.
        store.addProject(me, "新项目" + store.newId().substring(0, 6), "新项目全称").createTime = project.createTime + 1;
        HomeActivity home = home();
        ChatUtils.getInstance().workChainFolder(home);
        FolderListActivity folder = projectFolder(open(home, WorkChainFolderActivity.class), "任务书");
        assertEquals("任务书", TestApp.text(folder, R.id.folderListTitle));
    }

    @Test
    public void aFileSharedInWithoutALoginOnlyStartsTheApp() throws IOException {
        // home() is not called, so the login prefs it writes are not set by this test; the share
        // only starts WelcomeActivity and finishes itself.
        ShareFileActivity share = Robolectric.buildActivity(ShareFileActivity.class,
                shareIntent(localFile("memo.txt", "shared in"))).setup().get();
        open(share, WelcomeActivity.class);
        assertTrue(share.isFinishing());
    }

    @Test
    public void aChatPicksAFileFromTheProjectLibrary() {
        Store.Resource file = resource("130", "minutes.txt");
        HomeActivity home = home();
        List<Object> picked = new ArrayList<>();
        RxBus.getInstance().register("activityProjectChat").subscribe(picked::add);
        // as the chat screen does before it opens the library
        ActivityManager.getInstance().setRequestCode(5);
        // The library opened from a chat has a send button; tapped before any file is selected, it
        // shows a toast.
        ChatUtils.getInstance().openFileFromProjectChat(home);
        FolderListActivity list = open(home, FolderListActivity.class);
        assertEquals("发送", TestApp.text(list, R.id.folderListAdd));
        RecyclerView rv = list.findViewById(R.id.folderListRecycler);
        assertTrue(TestApp.idleUntil(() -> texts(rv).contains("minutes.txt")));
        tap(list, R.id.folderListAdd);
        // showedToast checks any toast shown so far, not only the latest.
        assertTrue(ShadowToast.showedToast("✘ 请选择一个文件"));
        row(rv, "minutes.txt").findViewById(R.id.fileSelect).performClick();
        tap(list, R.id.folderListAdd);
        RxBus.getInstance().unregister("activityProjectChat");
        assertEquals(1, picked.size());
        assertEquals(file.url, ((FileBean) picked.get(0)).getUrl());
        assertTrue(list.isFinishing());
    }

    // ---- helpers

    /** The work-chain folder page as the chat opens it, then its temporary folder. */
    private static TemporaryActivity temporary(HomeActivity home) {
        ChatUtils.getInstance().workChainFolder(home);
        WorkChainFolderActivity chain = open(home, WorkChainFolderActivity.class);
        tap(chain, R.id.folderTemporary);
        return open(chain, TemporaryActivity.class);
    }

    /** The activity that the given one started last, created; unlike TestApp.next it runs only what is queued. */
    private static <T extends Activity> T open(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // opened once, and a wrong class fails before anything is built.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        // Only work already queued runs here; TestApp.idleUntil is used where an answer may come
        // later.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent shareIntent(File file) {
        // The stream is a file URI of the local file.
        return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
    }

    private static void tap(Activity activity, int id) {
        // Clicks by id, then runs what the click queued on the main looper.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the work-chain folder page: Project files, this project, then the named folder tile. */
    private FolderListActivity projectFolder(WorkChainFolderActivity chain, String name) {
        tap(chain, R.id.folderProject);
        // The project list and the folder grid both use the id projectRecyclerView, each read from
        // its own activity.
        ProjectListActivity projects = open(chain, ProjectListActivity.class);
        RecyclerView rv = projects.findViewById(R.id.projectRecyclerView);
        assertTrue(TestApp.idleUntil(() -> texts(rv).contains(project.shortName)));
        row(rv, project.shortName).performClick();
        ProjectFolderActivity folders = open(projects, ProjectFolderActivity.class);
        RecyclerView grid = folders.findViewById(R.id.projectRecyclerView);
        assertTrue(TestApp.idleUntil(() -> texts(grid).contains(name)));
        row(grid, name).performClick();
        return open(folders, FolderListActivity.class);
    }

    private Store.Folder storedFolder(String name) {
        for (Store.Folder folder : store.folders) {
            // The first folder with that name in this project, or null if none.
            if (folder.name.equals(name) && project.id.equals(folder.projectId)) {
                return folder;
            }
        }
        return null;
    }

    private Store.Resource storedResource(String name) {
        for (Store.Resource resource : store.resources) {
            // Matches either this project or this user, since temporary-folder files carry an
            // empty project id with the user's id.
            if (resource.name.equals(name) && (project.id.equals(resource.projectId) || me.id.equals(resource.userId))) {
                return resource;
            }
        }
        return null;
    }

    private Store.Resource storedResource(String fileId, String name) {
        for (Store.Resource resource : store.resources) {
            // Also requires the folder id, so a save-as copy is told apart from the original of
            // the same name.
            if (resource.name.equals(name) && resource.fileId.equals(fileId) && project.id.equals(resource.projectId)) {
                return resource;
            }
        }
        return null;
    }

    private static File localFile(String name, String text) throws IOException {
        // Picked files live under a picked folder in the cache dir, apart from the folders the app
        // writes to.
        File file = new File(new File(TestApp.app().getCacheDir(), "picked"), name);
        writeFile(file, text);
        return file;
    }

    private static void writeFile(File file, String text) throws IOException {
        // Parent folders are made first; an existing file is overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // Reads 4096 bytes at a time until end of stream, then decodes all of it as UTF-8.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Types into the latest name dialog (new folder, rename) and confirms. */
    private static void dialogName(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.folderadd_editname)).setText(name);
        dialog.findViewById(R.id.folderadd_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void longPress(RecyclerView rv, String text) {
        // Rows are found by visible text; the long press opens the popup that popupClick then
        // reads.
        row(rv, text).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void popupClick(int id) {
        // By id, for popups with fixed entries; the text overload below serves menus whose entries
        // are found by label.
        View target = popupContent().findViewById(id);
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void popupClick(String text) {
        View content = popupContent();
        View target = find(content, text);
        if (target == null) {
            throw new AssertionError("no " + text + " in " + texts(content));
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The latest popup window's views, laid out. */
    private static View popupContent() {
        PopupWindow popup = shadowOf(TestApp.app()).getLatestPopupWindow();
        View content = popup.getContentView();
        // The content is measured within at most 1000 by 2000 pixels and laid out at the origin
        // before its views are searched and clicked.
        content.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        return content;
    }

    private Store.Folder folder(String parentId, String name) {
        Store.Folder folder = new Store.Folder();
        folder.id = store.newId();
        folder.projectId = project.id;
        folder.parentId = parentId;
        folder.name = name;
        folder.userId = me.id;
        // Folders are stored with the current time as their creation time.
        folder.createTime = System.currentTimeMillis();
        store.folders.add(folder);
        return folder;
    }

    private Store.Resource resource(String fileId, String name) {
        Store.Resource resource = new Store.Resource();
        resource.id = store.newId();
        resource.projectId = project.id;
        resource.fileId = fileId;
        resource.name = name;
        // Every seeded resource points at /upload/none on the server with size "3"; the download
        // test points url at a page of its own.
        resource.url = TestApp.server().origin() + "/upload/none";
        resource.size = "3";
        resource.userId = me.id;
        store.resources.add(resource);
        return resource;
    }

    /** A file of the user's temporary folder, at its root. */
    private Store.Resource sharedResource(String name) {
        // Root id 0, type shared and an empty project id, unlike a project file.
        Store.Resource resource = resource("0", name);
        resource.type = "shared";
        resource.projectId = "";
        return resource;
    }

    private HomeActivity home() {
        SharedPrefUtil.putBoolean(TestApp.app(), "isfirst_login", false);
        SharedPrefUtil.putString(TestApp.app(), "userId", me.id);
        SharedPrefUtil.putString(TestApp.app(), "phonenum", me.mobile);
        SharedPrefUtil.putBoolean(TestApp.app(), "isLogin", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(TestApp.idleUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null));
        // open() rather than TestApp.next, so only queued work runs; the wait below covers the
        // answers that come later.
        HomeActivity home = open(welcome, HomeActivity.class);
        // the Home tab is tapped once the start's answers are in, the user's project role among them
        assertTrue(TestApp.idleUntil(() -> LocalDataPackage.getInstance().getpInformationBean() != null));
        shadowOf(Looper.getMainLooper()).idle();
        tap(home, R.id.tabHomeClick);
        return home;
    }

    /** Taps the folder tile of the Home tab's grid and opens the folder list it starts. */
    private FolderListActivity openFolder(HomeActivity home, String name) {
        RecyclerView grid = home.findViewById(R.id.projectFolderRecycler);
        // Waits for the tile, since the grid fills from the server's answer.
        assertTrue(TestApp.idleUntil(() -> texts(grid).contains(name)));
        row(grid, name).performClick();
        return open(home, FolderListActivity.class);
    }

    private static View row(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            // A row matches when any of its visible texts equals the given one; the list's direct
            // child is returned, so clicks land on the row.
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(rv));
    }

    private static View find(View view, String text) {
        // Unlike row, this matches hidden TextViews too, depth-first in child order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        collect(view, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        // Only the view's own visibility is checked, so a visible TextView inside a hidden parent
        // is still collected.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}

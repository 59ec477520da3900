/*
 * Covers more ways of adding things to a log: a file from the system picker, videos from the album
 * and the camera, and a place found through the map's search, each followed through to the stored
 * diary. Videos come from MediaIndex, a ContentProvider the test registers under the media-store
 * authority and fills with rows pointing at real files in the temporary folder, since Robolectric
 * supplies none. The editor, publish and shown helpers reach the editor fragment, press upload and
 * wait for the success toast, and read a value shown in the editor's first attachment row. publish
 * requires the store to end with exactly one diary, so each test publishes once.
 */
package elredor.yingdongkeji.com.threeti.log;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.MapActivity;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.NewEditLogFragment;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragmentPage;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.TestApp;
import server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Log tab, writing more: an attachment from the system file picker, a video from the album
 * and from the camera (through a media index the test fills), and a place found by the map's search.
 */
@RunWith(RobolectricTestRunner.class)
public class LogPublishMoreJobsTest extends LogTestBase {

    @Test
    public void aFileFromTheSystemPickerIsUploadedAndPublishedAsAnAttachment() throws Exception {
        // The media index is registered before the home screen is built; this test leaves it
        // empty.
        Robolectric.buildContentProvider(MediaIndex.class).create(MediaStore.AUTHORITY);
        File plan = folder.newFile("施工方案.pdf");
        Files.write(plan.toPath(), "%PDF-1.4 plan".getBytes(StandardCharsets.UTF_8));
        HomeActivity home = home(author);
        NewEditLogFragment edit = editor(home);
        edit.getView().findViewById(R.id.img_charufujian).performClick();
        Intent toPicker = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, toPicker.getAction());
        // The picker is not run; a result whose data is the file's own file Uri is delivered back
        // to home as the pick.
        shadowOf(home).receiveResult(toPicker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(plan)));
        assertTrue(String.valueOf(shown(edit, R.id.tv_attachment_name)).startsWith("施工方案.pdf"));

        publish(edit);
        Store.Diary diary = diaries().get(0);
        assertEquals(1, diary.resources.get("accessory").size());
        assertEquals("施工方案.pdf", diary.resources.get("accessory").get(0).get("name"));
        // The stored resource url is opened and its bytes compared with the local file, so the
        // upload must carry the content unchanged.
        try (InputStream uploaded = new URL(String.valueOf(diary.resources.get("accessory").get(0).get("url"))).openStream()) {
            assertArrayEquals(Files.readAllBytes(plan.toPath()), uploaded.readAllBytes());
        }
    }

    @Test
    public void aVideoFromTheAlbumAndOneFromTheCameraArePublished() throws Exception {
        MediaIndex media = Robolectric.buildContentProvider(MediaIndex.class).create(MediaStore.AUTHORITY).get();
        // Both videos are indexed before the home screen starts, and each returned Uri is later
        // handed back as the album's or the camera's result data.
        Uri picked = video(media, "浇筑.mp4");
        Uri shot = video(media, "VID_0001.mp4");
        HomeActivity home = home(author);
        NewEditLogFragment edit = editor(home);

        edit.getView().findViewById(R.id.img_edit_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_album).performClick();
        Intent toAlbum = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, toAlbum.getData());
        shadowOf(home).receiveResult(toAlbum, Activity.RESULT_OK, new Intent().setData(picked));

        edit.getView().findViewById(R.id.img_edit_video).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_photograph).performClick();
        Intent toCamera = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, toCamera.getAction());
        shadowOf(home).receiveResult(toCamera, Activity.RESULT_OK, new Intent().setData(shot));
        // After the camera result the newest dialog is closed through its cancel view before
        // idling and publishing.
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_cancel).performClick();
        TestApp.idle();

        publish(edit);
        List<Map<String, Object>> videos = diaries().get(0).resources.get("video");
        assertEquals(2, videos.size());
        assertEquals("浇筑.mp4", videos.get(0).get("name"));
        // The album video keeps its indexed display name, while the camera video, indexed as
        // "VID_0001.mp4", is expected under the author's name plus ".mp4".
        assertEquals(author.name + ".mp4", videos.get(1).get("name"));
    }

    @Test
    public void aPlaceFoundByTheMapSearchIsPublishedWithTheLog() {
        HomeActivity home = home(author);
        NewEditLogFragment edit = editor(home);
        edit.getView().findViewById(R.id.img_edit_positioning).performClick();
        Intent toMap = shadowOf(home).getNextStartedActivity();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, toMap).setup().get();
        TestApp.idle();
        TestApp.click(map, R.id.searchkey);
        TestApp.type(map, R.id.searchkey, "故宫");
        RecyclerView suggestions = (RecyclerView) map.findViewById(R.id.map_suessList_rv);
        // The search suggestions come back asynchronously, so the test waits for at least one row
        // before reading the first.
        assertTrue(TestApp.idleUntil(() -> suggestions.getAdapter().getItemCount() > 0));
        View first = item(suggestions, 0);
        assertEquals("故宫博物院", ((TextView) first.findViewById(R.id.map_itemsuess_name_tv)).getText().toString());
        first.performClick();
        assertTrue(TestApp.idleUntil(() -> "故宫博物院".equals(TestApp.text(map, R.id.map_location_name))));
        map.findViewById(R.id.queding).performClick();
        shadowOf(home).receiveResult(toMap, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        TestApp.idle();
        // The location row shows "设定地址：" with a full-width colon before the place, while the
        // published resource name uses "设定地址-", so each check matches its own separator.
        assertTrue(String.valueOf(shown(edit, R.id.tv_audio_name)).startsWith("设定地址：故宫博物院"));

        publish(edit);
        assertTrue(String.valueOf(diaries().get(0).resources.get("location").get(0).get("name")).startsWith("设定地址-故宫博物院"));
    }

    @Test
    public void aMapSearchForAnUnknownPlaceListsNothingAndSaysSo() {
        HomeActivity home = home(author);
        editor(home).getView().findViewById(R.id.img_edit_positioning).performClick();
        MapActivity map = TestApp.next(home, MapActivity.class);
        TestApp.type(map, R.id.searchkey, "不存在的地方");
        // For a search with no match the toast is awaited, then the suggestion list must be empty
        // and its container invisible.
        assertTrue(TestApp.idleUntil(() -> String.valueOf(TestApp.toast()).endsWith("未查询相关内容，请换个地址试试")));
        assertEquals(0, ((RecyclerView) map.findViewById(R.id.map_suessList_rv)).getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, map.findViewById(R.id.map_suessContainer_fl).getVisibility());
    }

    private static NewEditLogFragment editor(HomeActivity home) {
        PublishFragmentPage page = (PublishFragmentPage) home.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        // The editor is a child of the fragment found by the tag "PublishFragmentPage".
        return child(page, NewEditLogFragment.class);
    }

    private void publish(NewEditLogFragment edit) {
        edit.getView().findViewById(R.id.tv_upload_log).performClick();
        assertTrue(TestApp.idleUntil(() -> String.valueOf(TestApp.toast()).endsWith("日志编辑成功")));
        // Exactly one diary must exist afterwards, so a caller must start with an empty store and
        // publish only once.
        assertEquals(1, diaries().size());
    }

    /** The text of the editor's first row with this view id, after laying its lists out. */
    private static CharSequence shown(NewEditLogFragment edit, int id) {
        // Each child of the attachment area may hold a list under the id recyclerView; children
        // without one give null and are skipped, as are empty lists.
        ViewGroup things = (ViewGroup) edit.getView().findViewById(R.id.ll_something);
        for (int i = 0; i < things.getChildCount(); i++) {
            RecyclerView list = (RecyclerView) things.getChildAt(i).findViewById(R.id.recyclerView);
            if (list != null && list.getAdapter().getItemCount() > 0) {
                TextView text = (TextView) item(list, 0).findViewById(id);
                if (text != null) {
                    return text.getText();
                }
            }
        }
        // null means no non-empty list had a row with that view id.
        return null;
    }

    /** A video file put in place and indexed, as the album or the camera would leave it. */
    private Uri video(MediaIndex media, String name) throws Exception {
        File file = new File(folder.getRoot(), name);
        // The file gets a short fixed content of 12 bytes, so the indexed SIZE is 12 rather than
        // zero.
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.SIZE, file.length());
        values.put(MediaStore.Video.Media.DATA, file.getPath());
        // The row's DATA column holds the real file path, and the Uri returned, such as the
        // external video Uri with an id appended, is what the tests deliver as the picked or
        // captured video.
        return media.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * The device's media index for this test (Robolectric has none): rows per table (the Uri's
     * path), each with an _id; a query names a row by its Uri or by "column=?" selections.
     */
    public static class MediaIndex extends ContentProvider {
        /**
         * tables and rows run in parallel: index i of each belongs to the same inserted row, and a
         * row's table is the path of the Uri it was inserted under.
         */
        private final List<String> tables = new ArrayList<>();
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            ContentValues row = new ContentValues(values);
            // The id is set before the row is added, so the first insert gets _id 1 and the second
            // _id 2, and the returned Uri appends the same number, since rows.size() has grown by
            // one by then.
            row.put(MediaStore.MediaColumns._ID, (long) rows.size() + 1);
            tables.add(uri.getPath());
            rows.add(row);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String table = uri.getPath();
            String id = null;
            // A numeric last segment names one row: for a path ending "/2" the id is "2" and the
            // table is the path without that segment, so it matches the inserted table.
            if (uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+")) {
                id = uri.getLastPathSegment();
                table = table.substring(0, table.lastIndexOf('/'));
            }
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < rows.size(); i++) {
                ContentValues row = rows.get(i);
                // A row is returned only if its table matches, its _id matches when an id was
                // given, and every "column=?" selection matches.
                if (tables.get(i).equals(table) && (id == null || id.equals(row.getAsString(MediaStore.MediaColumns._ID)))
                        && matches(row, selection, selectionArgs)) {
                    Object[] cells = new Object[projection.length];
                    for (int c = 0; c < projection.length; c++) {
                        // Columns asked for but missing from the row come out as null cells.
                        cells[c] = row.get(projection[c]);
                    }
                    cursor.addRow(cells);
                }
            }
            return cursor;
        }

        private static boolean matches(ContentValues row, String selection, String[] args) {
            if (selection == null) {
                return true;
            }
            // Each "name=?" found in the selection is paired in order with the matching entry of
            // args; with "_id=?" and args {"2"}, only the row whose _id reads "2" passes.
            Matcher column = Pattern.compile("(\\w+)\\s*=\\s*\\?").matcher(selection);
            for (int i = 0; column.find(); i++) {
                // A column missing from the row reads as null, which no argument equals, so the
                // row is left out.
                if (!args[i].equals(row.getAsString(column.group(1)))) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}

/*
 * Resolves content, document and file URIs to filesystem paths, and scans the media store for
 * files with given extensions, grouped by parent folder. getFiles runs the scan on a new thread
 * and calls the callback on that same thread, so the callback must switch to the main thread
 * before touching views. queryFiles narrows rows with SQL LIKE on the path, then rechecks each
 * path with matches, which compares extensions case-insensitively. The URI helpers end in
 * getDataColumn, which reads the _data column of the first matching row and returns null on
 * failure.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.Bean.choosefile.Directory;
import elredor.yingdongkeji.com.threeti.Bean.choosefile.NormalFile;
import elredor.yingdongkeji.com.threeti.callback.FilterResultCallback;

/**
 * 文件查找：uri 转本地路径；按扩展名从媒体库里找出本机文件
 */
public class FileFilter {

    /**
     * 按扩展名（如 "pdf"、"doc"）扫描媒体库中的文件，按所在文件夹分组，在后台线程回调
     *
     * @param suffix 扩展名，不带"."；为 null 或空时返回全部文件
     */
    public static void getFiles(final FragmentActivity activity, final FilterResultCallback<NormalFile> callback, final String[] suffix) {
        // Each call starts its own thread, and the activity stays referenced until the scan
        // finishes.
        new Thread() {
            @Override
            public void run() {
                callback.onResult(queryFiles(activity, suffix));
            }
        }.start();
    }

    private static List<Directory<NormalFile>> queryFiles(Context context, String[] suffix) {
        // LinkedHashMap keeps folders in the order their first file appears. With the DATE_ADDED
        // DESC sort, the folder holding the newest file comes first.
        Map<String, Directory<NormalFile>> directories = new LinkedHashMap<>();
        // With no suffixes, every row that has a path is selected.
        StringBuilder selection = new StringBuilder(MediaStore.Files.FileColumns.DATA + " IS NOT NULL");
        List<String> args = new ArrayList<>();
        if (suffix != null && suffix.length > 0) {
            // With suffixes, the default condition is replaced by one LIKE per suffix joined with
            // OR. Example: {"pdf","doc"} gives "_data LIKE ? OR _data LIKE ?" with the arguments
            // "%.pdf" and "%.doc".
            selection = new StringBuilder();
            for (String s : suffix) {
                if (selection.length() > 0) {
                    selection.append(" OR ");
                }
                selection.append(MediaStore.Files.FileColumns.DATA).append(" LIKE ?");
                // Suffixes are passed as bound arguments, but a % or _ inside a suffix still acts
                // as a LIKE wildcard.
                args.add("%." + s);
            }
        }
        String[] projection = {
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.MIME_TYPE
        };
        Cursor cursor = null;
        try {
            // A SecurityException from this query is a RuntimeException, so it is caught below and
            // the folders gathered so far are returned.
            cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                    selection.toString(), args.toArray(new String[0]), MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                File file = new File(path);
                // Directory rows and paths that fail the case-insensitive extension check are
                // skipped.
                if (file.isDirectory() || !matches(path, suffix)) {
                    continue;
                }
                NormalFile normalFile = new NormalFile();
                normalFile.setName(file.getName());
                normalFile.setPath(path);
                normalFile.setSize(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)));
                normalFile.setMimeType(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE)));

                // A path with no parent is grouped under an empty key.
                String parent = file.getParent() == null ? "" : file.getParent();
                Directory<NormalFile> directory = directories.get(parent);
                if (directory == null) {
                    directory = new Directory<>();
                    directory.setPath(parent);
                    directory.setName(new File(parent).getName());
                    directories.put(parent, directory);
                }
                directory.addFile(normalFile);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList<>(directories.values());
    }

    /**
     * Checks the extension case-insensitively. A null or empty suffix array accepts every path,
     * and null entries are ignored. Example: "/x/Report.PDF" matches {"pdf"} because both sides
     * are lowercased before endsWith.
     */
    private static boolean matches(String path, String[] suffix) {
        if (suffix == null || suffix.length == 0) {
            return true;
        }
        // Locale.ROOT avoids locale-specific lowercasing, such as the Turkish dotless i.
        String lower = path.toLowerCase(Locale.ROOT);
        for (String s : suffix) {
            if (s != null && lower.endsWith("." + s.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 4.4 以下：content uri 从媒体库取 _data，file uri 直接取路径
     */
    public static String getRealPathFromURI(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Any non-file URI is looked up as a content URI using the application context.
        return getDataColumn(LocationApplication.getAppContext(), uri, null, null);
    }

    /**
     * 4.4 及以上：文档 uri（外部存储、下载、媒体）、content uri、file uri 转本地路径
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Document URIs are decoded by provider authority. A document URI from any other provider,
        // or an external-storage id for a volume other than primary, returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    // Example: the id "primary:Download/a.pdf" splits into "primary" and
                    // "Download/a.pdf", giving the external storage root plus "/Download/a.pdf".
                    return Environment.getExternalStorageDirectory() + (split.length > 1 ? "/" + split[1] : "");
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // An id starting with "raw:" carries the path itself, and substring(4) drops that
                // prefix.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    // Otherwise the id must be numeric. It is appended to the public downloads URI
                    // and looked up, and a non-numeric id returns null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // Example: "image:42" selects the images table and queries _id = 42. Types other
                // than image, video and audio use the general files table.
                String[] split = docId.split(":");
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                // An id without a colon has no second part, so an empty argument is bound in its
                // place.
                return getDataColumn(context, contentUri, "_id=?", new String[]{split.length > 1 ? split[1] : ""});
            }
            return null;
        }
        // Non-document content URIs go straight to the _data lookup, and file URIs return their
        // path.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Returns _data from the first matching row. It returns null when the query throws a
     * RuntimeException (including a missing column from getColumnIndexOrThrow), yields no cursor,
     * or has no rows.
     */
    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}

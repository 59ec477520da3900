/*
 * Serves as a base for activities that receive files shared by other apps. It turns a shared Uri
 * into a local file path, then either hands a FileBean to WorkChainFolderActivity or, when nobody
 * is logged in, opens the app at WelcomeActivity. Both exits call finish, so a subclass leaves the
 * back stack once the file has been passed on. getRealPathFromUri copies data on the calling
 * thread.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;

/**
 * 接收其他应用分享来的文件（ACTION_SEND 的 EXTRA_STREAM）的基类：把 Uri 变成本地路径，
 * 再把文件交给链群文件夹（另存为），或者只打开应用。本页没有界面，交出去后就关闭。
 */
public class ExternalFilesBaseActivity extends AppCompatActivity {

    /**
     * Uri 对应的本地文件路径：file:// 直接取路径，content:// 复制到缓存目录（保留文件名）。得不到时返回 ""
     */
    public String getRealPathFromUri(Context context, Uri uri) {
        // Every failure path returns "" rather than null, so callers can test the result with
        // TextUtils.isEmpty.
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Any scheme other than file or content, such as http, yields "".
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return "";
        }
        String name = null;
        Cursor cursor = null;
        try {
            // Asks only for the display name; if the provider throws, the error is logged and the
            // method falls back to the Uri's last path segment.
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (nameIndex >= 0) {
                    name = cursor.getString(nameIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // new File(name).getName() keeps only the part after the last separator, so a display name
        // like a/b.pdf is written as share/b.pdf inside the cache dir. A later share with the same
        // name overwrites that file.
        File file = new File(new File(context.getCacheDir(), "share"), new File(name).getName());
        // Creates the share directory on first use; FileOutputStream would fail if it were
        // missing.
        file.getParentFile().mkdirs();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // openInputStream can return null, and that is treated as failure.
            if (in == null) {
                return "";
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1, writing only the len bytes actually
            // read each time.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // Errors while closing are only logged and do not change the value already returned.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 已登录时把文件交给链群文件夹（另存为）；未登录时只打开应用
     */
    public void gotoWorkChainFolderActivity(FileBean fileBean) {
        // When not logged in, startApp opens the app and finishes this page, and the file is not
        // passed on.
        if (!LocalDataPackage.getInstance().isLogin()) {
            startApp();
            return;
        }
        Intent intent = new Intent(this, WorkChainFolderActivity.class);
        // The FileBean travels under the "saveFile" key, which the receiving page must read with
        // the same key.
        intent.putExtra("saveFile", fileBean);
        startActivity(intent);
        // finish removes this page, which has no UI, once the folder page has been started.
        finish();
    }

    /**
     * 打开应用（启动页）
     */
    public void startApp() {
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }
}

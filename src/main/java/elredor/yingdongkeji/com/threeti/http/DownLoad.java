/*
 * Every public entry point works out a target folder and file name, then hands them to fetch.
 * fetch queues an OkHttp call and streams the body to disk off the main thread. Results go through
 * answer, which posts to a main-looper Handler, so every callback runs on the main thread,
 * including the toasts and startActivity in openWhenSaved. Anonymous adapters turn
 * DownLoadCallBack2, which takes a path or an error message, into the narrower callbacks some
 * callers use.
 */
package elredor.yingdongkeji.com.threeti.http;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import elredor.yingdongkeji.com.threeti.Base.ConstantsUrl;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;

/**
 * Downloads a file by URL into a folder (the app's download folder unless one is given) with
 * OkHttp, and answers on the main thread. Attachments and notice files are opened with the viewer
 * for their type once saved.
 */
public class DownLoad {
    /**
     * Bound to the main looper, so posted Runnables run on the UI thread whichever thread posts
     * them.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public interface DownLodSuccess {
        void downLodSuccess(String downPath);
    }

    public interface DownLoadCallBack {
        void sucess();

        void failed();
    }

    public interface DownLoadCallBack2 {
        void sucess(String path);

        void failed(String errmsg);
    }

    /**
     * Saves url as dirPath/name.
     */
    public void downloadFile(String url, String dirPath, String name, final DownLoadCallBack callBack) {
        // dirPath is used as given, not under the app's download folder; the path and error
        // message are dropped for the no-argument callback.
        fetch(url, new File(dirPath), name, new DownLoadCallBack2() {
            @Override
            public void sucess(String path) {
                callBack.sucess();
            }

            @Override
            public void failed(String errmsg) {
                callBack.failed();
            }
        });
    }

    /**
     * Saves an attachment under its name and opens it.
     */
    public static void downLoadAttrament(String url, Context context, String name) {
        downLoadAttrament(url, context, name, "");
    }

    /**
     * Saves an attachment under its name, with suffix (e.g. ".pdf") added when the name lacks
     * it, and opens it.
     */
    public static void downLoadAttrament(String url, final Context context, String name, String suffix) {
        // An empty name falls back to the URL's last path segment. With suffix ".pdf", name "plan"
        // becomes "plan.pdf", while "plan.pdf" stays as is.
        String fileName = TextUtils.isEmpty(name) ? Uri.parse(url).getLastPathSegment() : name;
        if (!TextUtils.isEmpty(suffix) && !fileName.endsWith(suffix)) {
            fileName = fileName + suffix;
        }
        fetch(url, downloadDir(context, null), fileName, openWhenSaved(context));
    }

    /**
     * Saves a notice's file under its name and opens it.
     */
    public static void downLoadNoticeFile(String url, Context context, String name) {
        fetch(url, downloadDir(context, "notice"), name, openWhenSaved(context));
    }

    /**
     * Saves an image in the sub-folder dirName of the download folder and gives its path.
     */
    public static void downLoadImg(Context context, String url, String name, String dirName, final DownLodSuccess success) {
        fetch(url, downloadDir(context, dirName), name, new DownLoadCallBack2() {
            @Override
            public void sucess(String path) {
                success.downLodSuccess(path);
            }

            @Override
            public void failed(String errmsg) {
            }
        });
    }

    /**
     * Saves a log resource (for forwarding it) and gives its path.
     */
    public static void conmmentDownLoadFile(Context context, String url, String name, DownLoadCallBack2 callBack) {
        fetch(url, downloadDir(context, null), name, callBack);
    }

    /**
     * Saves a file under name and gives its path.
     */
    public static void downLoadFile(Context context, String url, String name, DownLoadCallBack2 callBack) {
        fetch(url, downloadDir(context, null), name, callBack);
    }

    private static File downloadDir(Context context, String sub) {
        // App-specific external storage is null when it is unavailable; then a Download folder
        // under internal files is used instead. A non-empty sub names a sub-folder such as
        // "notice"; folders are created only when a file is written.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        return TextUtils.isEmpty(sub) ? dir : new File(dir, sub);
    }

    private static DownLoadCallBack2 openWhenSaved(final Context context) {
        return new DownLoadCallBack2() {
            @Override
            public void sucess(String path) {
                File file = new File(path);
                String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
                // getUriForFile needs a provider in the manifest with authority package name plus
                // ".fileprovider" whose paths include the download folder; otherwise it throws
                // before any viewer is started.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because context may not be an Activity; the read grant lets
                // the receiving app open the content Uri.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Another app is handed a content Uri: a file Uri throws on Android 7 and later.
                intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file), type == null ? "*/*" : type);
                // With no app for the type, the file stays saved and its path is shown in a toast
                // instead.
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, "文件已保存：" + path, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failed(String errmsg) {
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            }
        };
    }

    private static void fetch(String url, final File dir, String name, final DownLoadCallBack2 callBack) {
        // An empty URL fails at once, still through answer, so the callback runs on the main
        // thread.
        if (TextUtils.isEmpty(url)) {
            answer(callBack, null, "no url");
            return;
        }
        final String fileName = TextUtils.isEmpty(name) ? Uri.parse(url).getLastPathSegment() : name;
        Request request = new Request.Builder().url(ConstantsUrl.at(url)).build();
        // enqueue runs the call on OkHttp's worker threads; both callbacks below run there, which
        // is why results go through answer.
        RetrofitUtils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer(callBack, null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status or a missing body counts as failure, reported as e.g. "HTTP
                // 404"; the response is closed before returning to release the connection.
                if (!response.isSuccessful() || response.body() == null) {
                    answer(callBack, null, "HTTP " + response.code());
                    response.close();
                    return;
                }
                File file = new File(dir, fileName);
                try {
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        // Copies in 8 KB chunks until read returns -1 at end of stream; the
                        // finally closes both streams even when a write fails.
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    // Success is reported only after the streams are closed, so the file is
                    // complete when the callback opens it.
                    answer(callBack, file.getPath(), null);
                } catch (IOException e) {
                    answer(callBack, null, e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void answer(final DownLoadCallBack2 callBack, final String path, final String errmsg) {
        // A non-null path means success; otherwise failed receives errmsg, which can be null when
        // the IOException carried no message.
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (path != null) {
                    callBack.sucess(path);
                } else {
                    callBack.failed(errmsg);
                }
            }
        });
    }
}

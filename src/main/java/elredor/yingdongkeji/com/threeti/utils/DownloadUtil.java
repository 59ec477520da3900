/*
 * Downloads a URL to a file with one shared OkHttp client and reports to a listener on the main
 * thread. download builds and enqueues the request. On a successful response it streams the body
 * into saveDir/fileName in 8 KB chunks, posting progress whenever the whole percentage changes,
 * then a final 100 and success. Each listed failure ends in one onDownloadFailed post: a bad URL,
 * a network error, a non-2xx status, a missing body, or an I/O error while writing. An I/O error
 * also deletes the partial file.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：url 下载到 saveDir/fileName，进度与结果在主线程回调
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;
    /**
     * OkHttp invokes Callback methods on its own worker threads, so every listener call is posted
     * through this main-looper handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Lazily creates the single instance. The synchronized block keeps concurrent first calls from
     * creating two.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            synchronized (DownloadUtil.class) {
                if (downloadUtil == null) {
                    downloadUtil = new DownloadUtil();
                }
            }
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        // The 60 s read timeout applies to each wait for data, not to the whole download.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * @param url      下载地址
     * @param saveDir  保存目录，不存在时创建
     * @param fileName 保存的文件名
     * @param listener 下载监听
     */
    public void download(final String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        Request request;
        try {
            // url throws IllegalArgumentException for a malformed URL or an unsupported scheme,
            // and NullPointerException for null. Both are reported through the listener instead of
            // thrown.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            failed(listener, new IOException("bad url: " + url));
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // Closing the response before reporting releases its connection.
                    response.close();
                    failed(listener, new IOException("HTTP " + response.code() + " " + url));
                    return;
                }
                File dir = new File(saveDir);
                if (!dir.exists()) {
                    // If mkdirs fails, the FileOutputStream below throws an IOException, which
                    // takes the failure path.
                    dir.mkdirs();
                }
                final File file = new File(dir, fileName);
                InputStream is = null;
                OutputStream os = null;
                try {
                    is = body.byteStream();
                    os = new FileOutputStream(file);
                    // This is -1 when the server sends no length. In that case no intermediate
                    // progress is posted, only the final 100.
                    long total = body.contentLength();
                    long sum = 0;
                    int lastProgress = -1;
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Example: 1,536 of 4,096 bytes gives 153,600 / 4,096 = 37.
                            // Multiplying by 100 before dividing, in long arithmetic, keeps small
                            // fractions from truncating to 0.
                            int progress = (int) (sum * 100 / total);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                progress(listener, progress);
                            }
                        }
                    }
                    os.flush();
                    // Ensures the listener sees 100 before success, even when the length was
                    // unknown.
                    if (lastProgress != 100) {
                        progress(listener, 100);
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    // Deletes the partially written file before reporting failure.
                    file.delete();
                    failed(listener, e);
                } finally {
                    try {
                        if (is != null) is.close();
                        if (os != null) os.close();
                    } catch (IOException ignored) {
                    }
                    // Closes the response whether the copy succeeded or failed, so the connection
                    // is returned to OkHttp.
                    response.close();
                }
            }
        });
    }

    private void progress(final OnDownloadListener listener, final int progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloading(progress);
            }
        });
    }

    private void failed(final OnDownloadListener listener, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed(e);
            }
        });
    }

    /**
     * All three methods run on the main thread. onDownloading may be called several times before
     * success or failure is reported.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 下载进度 0-100
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}

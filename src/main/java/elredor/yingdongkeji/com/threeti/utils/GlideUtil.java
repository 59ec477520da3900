/*
 * Loads images into an ImageView with Glide, using the server's Last-Modified header as the cache
 * signature. A cached copy is reused until the server reports a change. load looks up the stored
 * Last-Modified text for a URL through SQLiteCacheHelp, and request sends a conditional GET with
 * If-Modified-Since through one shared OkHttp client. On 304 the old value remains the signature;
 * on a 2xx response the new header is stored and becomes the signature. Any other status loads
 * with no signature, and a network failure falls back to the old value. Addresses not starting
 * with "http" go straight to Glide.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 缓存图片加载的工具类
 * 对服务器图片缓存进一步优化控制
 */
public class GlideUtil {
    private static final String TAG = "GlideUtil";

    /**
     * One static client shared by all requests, with a 5 second connect timeout.
     */
    private static OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .build();

    public static void load(Context context, String url, RequestOptions options, ImageView imageView) {
        //url 不为空的情况下
        if (!TextUtils.isEmpty(url)) {
            // Reads the value stored under this class's tag and the URL, which is the same pair
            // that onResponse writes. A URL seen for the first time gives null, which becomes "".
            String lastModified = new SQLiteCacheHelp(context).readable().query(TAG, url);
            lastModified = lastModified == null ? "" : lastModified;
            request(context, url, options, imageView, lastModified);
        }
    }

    /**
     * 通过okhttp在Header中加入：If-Modified-Since 字段
     * @param context
     * @param url
     * @param options
     * @param imageView
     * @param lastModified 缓存中，最后更新时间的字符串形式
     */
    private static void request(Context context, String url, RequestOptions options, ImageView imageView, String lastModified) {
        // Only addresses starting with "http" (which includes "https") get the conditional
        // request. Local paths and other schemes are loaded directly with the options unchanged.
        if (url.startsWith("http")) {//url 是网络地址的情况
            Request request = new Request.Builder()
                    .addHeader("If-Modified-Since", lastModified)
                    .url(url)
                    .build();

            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {//请求失败
                    // OkHttp callbacks run off the main thread, so each Glide call is posted to
                    // the view's thread.
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(context)
                                    .load(url)
                                    .apply(options.signature(new ObjectKey(lastModified)))//设置缓存签名
                                    .into(imageView);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    int code = response.code();
                    // Only the status code and headers are used, so the response is closed before
                    // they are read.
                    response.close();
                    String newTime = "";
                    ObjectKey objectKey = null; //缓存签名
                    // 304 means the server copy is unchanged since lastModified. Keeping the same
                    // signature lets Glide reuse what it has cached.
                    if (code == 304) {///数据没过期，沿用缓存时间作为签名

                        objectKey = new ObjectKey(lastModified);
                    } else if (code / 100 == 2) { //成功,重新缓存

                        // A 200 with "Last-Modified" value M stores M for this URL and uses M as
                        // the new key, so Glide's earlier cache entry under the old key is
                        // skipped. A missing header stores and uses "".
                        newTime = response.header("Last-Modified", "");
                        SQLiteCacheHelp cacheHelp = new SQLiteCacheHelp(context).writable();
                        cacheHelp.insert(TAG, url, String.valueOf(newTime)).commit();

                        objectKey = new ObjectKey(newTime);
                    }

                    final ObjectKey newKey = objectKey;

                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            // objectKey stays null for statuses other than 304 and 2xx, and then
                            // the plain options are applied.
                            if (newKey != null) {//有签名的情况
                                Glide.with(context)
                                        .load(url)
                                        .apply(options.signature(newKey))//设置缓存签名
                                        .into(imageView);
                            } else {
                                Glide.with(context)
                                        .load(url)
                                        .apply(options)
                                        .into(imageView);
                            }
                        }
                    });
                }
            });
        } else {
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView);
        }
    }
}

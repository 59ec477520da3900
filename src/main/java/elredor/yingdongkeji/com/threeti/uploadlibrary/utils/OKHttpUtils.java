/*
 * Builds a multipart form from string fields and from files found at each bean's file URI, then
 * wraps the form so that every chunk sent reports the running byte count. The request is enqueued
 * on the shared client from RetrofitUtils. Progress reports come on the thread that writes the
 * request.
 */
package elredor.yingdongkeji.com.threeti.uploadlibrary.utils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import elredor.yingdongkeji.com.threeti.newlog.LogResourcesBean;
import elredor.yingdongkeji.com.threeti.uploadlibrary.listener.ProgressListener;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;

/**
 * A multipart POST of form fields and files (each as "uploaded_file", the part name of the app's
 * other uploads), telling the progress listener how many bytes of the body have gone out. The
 * answer goes to the OkHttp callback, on OkHttp's thread.
 */
public class OKHttpUtils {

    public static void doPostRequest(String url, Map<String, String> map, List<LogResourcesBean> files,
                                     ProgressListener progressListener, Callback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // A null value is sent as an empty field rather than passed to addFormDataPart.
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        if (files != null) {
            for (LogResourcesBean bean : files) {
                // getFileUri is read as a plain filesystem path, and the part's filename is its
                // last segment.
                File file = new File(bean.getFileUri());
                builder.addFormDataPart("uploaded_file", file.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }
        Request request = new Request.Builder()
                .url(url)
                .post(new ProgressRequestBody(builder.build(), progressListener))
                .build();
        // enqueue returns at once, and the response or failure reaches callback later.
        RetrofitUtils.getClient().newCall(request).enqueue(callback);
    }

    /**
     * Counts the bytes of the wrapped body as they are written.
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody body;
        private final ProgressListener listener;

        ProgressRequestBody(RequestBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The total is read before writing; if contentLength is -1 (unknown), written never
            // equals total and done is never reported.
            final long total = contentLength();
            // Each writeTo call gets a fresh counter, so a retried write counts again from zero.
            Sink counting = new ForwardingSink(sink) {
                long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    // The count grows only after the delegate write returns, so a chunk whose
                    // write throws is never reported.
                    super.write(source, byteCount);
                    written += byteCount;
                    if (listener != null) {
                        // For example, a 1000-byte body written in chunks of 600 and 400 reports
                        // (600, 1000, false) and then (1000, 1000, true).
                        listener.onProgress(written, total, written == total);
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            body.writeTo(buffered);
            // The flush pushes the last buffered bytes through the counting sink; without it, the
            // final report and done could be lost.
            buffered.flush();
        }
    }
}

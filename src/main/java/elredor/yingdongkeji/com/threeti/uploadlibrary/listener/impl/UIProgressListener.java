package elredor.yingdongkeji.com.threeti.uploadlibrary.listener.impl;

import android.os.Handler;
import android.os.Looper;

import elredor.yingdongkeji.com.threeti.uploadlibrary.listener.ProgressListener;

/**
 * A ProgressListener that hands each report to the main thread, as onUIProgress, and the last one
 * (done) also as onUIFinish.
 */
public abstract class UIProgressListener implements ProgressListener {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onProgress(final long currentBytes, final long contentLength, final boolean done) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onUIProgress(currentBytes, contentLength, done);
                if (done) {
                    onUIFinish(currentBytes, contentLength, done);
                }
            }
        });
    }

    public abstract void onUIProgress(long currentBytes, long contentLength, boolean done);

    public void onUIFinish(long currentBytes, long contentLength, boolean done) {
    }
}

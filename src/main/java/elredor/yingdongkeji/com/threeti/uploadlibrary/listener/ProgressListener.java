/*
 * Callback for transfer progress: bytes so far, total length and a completion flag.
 */
package elredor.yingdongkeji.com.threeti.uploadlibrary.listener;

/**
 * 上传文件进度
 */
public interface ProgressListener {
    void onProgress(long currentBytes, long contentLength, boolean done);
}

/*
 * Declares the callback that reports bytes sent against the total length and whether sending is
 * done.
 */
package elredor.yingdongkeji.com.threeti.newlog;

public class ProgressUploadFile {
    public interface ProgressListener {
        void onProgress(long currentBytes, long contentLength, boolean done);
    }
}

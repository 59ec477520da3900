/*
 * Callback for one image load: success, progress as int byte counts, and failure.
 */
package elredor.yingdongkeji.com.threeti.utils.imageloader.glideprogress;

public interface ProgressLoadListener {
    void onResourceReady();

    void update(int currentBytes, int totalBytes);

    void onException();
}

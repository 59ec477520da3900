/*
 * Single-method callback that delivers current and total byte counts for a progress display.
 */
package elredor.yingdongkeji.com.threeti.utils.imageloader.glideprogress;

/**
 * UI的监听
 */

public interface ProgressUIListener {
    void update(int currentBytes, int totalBytes);
}

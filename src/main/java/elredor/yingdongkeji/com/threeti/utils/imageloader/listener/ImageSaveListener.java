/*
 * Callback that reports whether saving an image succeeded or failed, one method for each outcome.
 */
package elredor.yingdongkeji.com.threeti.utils.imageloader.listener;

public interface ImageSaveListener {
    void onSaveSuccess();

    void onSaveFail();
}

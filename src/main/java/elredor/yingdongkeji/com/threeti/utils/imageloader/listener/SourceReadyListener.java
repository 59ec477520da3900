package elredor.yingdongkeji.com.threeti.utils.imageloader.listener;

/**
 * Fires once the image source is ready, with its unscaled size.
 */
public interface SourceReadyListener {
    /**
     * 图片的原始宽高
     *
     * @param originalWidth
     * @param originalHeight
     */
    void onResourceReady(int originalWidth, int originalHeight);
}

/*
 * Fixed video settings: quality 1 (medium on the 0–2 scale), a 10-second recording limit, and a
 * compression cap of 3,072,000.
 */
package elredor.yingdongkeji.com.threeti;

public interface Config {
    /**
     * 视频参数：照片质量 0-高,1-中,2-低
     */
    int VIDEO_QUALITY = 1;
    /**
     * 视频参数：最大录制时间 s
     */
    int VIDEO_DURATION = 10;
    /**
     * 视频压缩后的最大大小
     */
    int COMPRESS_MAX_SIZE = 3 * 1000 * 1024;

}

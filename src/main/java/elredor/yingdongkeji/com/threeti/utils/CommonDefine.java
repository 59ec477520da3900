/*
 * Integer state codes for media. Recording uses 210–230 and playback uses 310–330, where a tens
 * digit of 1, 2 or 3 means stopped, in progress or paused; 200 is undefined.
 */
package elredor.yingdongkeji.com.threeti.utils;

public class CommonDefine {
    public static final int MEDIA_STATE_UNDEFINE = 200;

    public static final int MEDIA_STATE_RECORD_STOP = 210;//停止
    public static final int MEDIA_STATE_RECORD_DOING = 220;//录音中
    public static final int MEDIA_STATE_RECORD_PAUSE = 230;//暂停


    public static final int MEDIA_STATE_PLAY_STOP = 310;
    public static final int MEDIA_STATE_PLAY_DOING = 320;
    public static final int MEDIA_STATE_PLAY_PAUSE = 330;  // 暂停


    public static final int MSG_TIME_INTERVAL = 100;  // 消息时间  精度
}

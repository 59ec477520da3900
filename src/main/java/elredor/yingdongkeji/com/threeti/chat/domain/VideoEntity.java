package elredor.yingdongkeji.com.threeti.chat.domain;

/**
 * Mutable video record with public fields that the class never checks or fills.
 */
public class VideoEntity {
    public int ID;  // 视频文件的ID
    public String title;  // 视频文件的名字
    public int size;  // 视频文件的大小
    public int duration; // 视频总时间长度
    public String filePath; //  视频的路径
}

package elredor.yingdongkeji.com.threeti.Bean.choosefile;

/**
 * A video picked from the gallery: the path of the video file and of its thumbnail image.
 */
public class VideoEntity {

    private String imagePath;
    private String videoPath;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}

/*
 * Holds one resource of a log entry. For a file it keeps a name, type, uri, a numeric length with
 * a separate text form, a video frame picture, size and url. For a place it keeps latitude,
 * longitude and a flag. It also holds free text content. fileType is meant to carry one of the
 * FILE_TYPE strings.
 */
package elredor.yingdongkeji.com.threeti.newlog;

public class LogResourcesBean {

    /**
     * fileLengthString is set on its own and is never computed from this number, so the two can
     * disagree.
     */
    private long fileLength;
    private String fileName;
    private String fileType;
    private String fileUri;
    /**
     * Unset coordinates read as 0.0, which cannot be told apart from a real point at 0,0.
     */
    private double latitude;
    private double longitude;
    /**
     * This is a plain flag stored beside the coordinates; nothing here ties it to them.
     */
    private boolean myPosition;
    private String videoFramePic;
    private String fileLengthString;
    private String content;
    private String size;
    /**
     * url is kept apart from fileUri, and each is read and written on its own.
     */
    private String url;

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileUri() {
        return fileUri;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isMyPosition() {
        return myPosition;
    }

    public void setMyPosition(boolean myPosition) {
        this.myPosition = myPosition;
    }

    public String getVideoFramePic() {
        return videoFramePic;
    }

    public void setVideoFramePic(String videoFramePic) {
        this.videoFramePic = videoFramePic;
    }

    public String getFileLengthString() {
        return fileLengthString;
    }

    public void setFileLengthString(String fileLengthString) {
        this.fileLengthString = fileLengthString;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Values of fileType; NewLogPresenter switches on these strings.
     */
    public interface FILE_TYPE {
        /**
         * Interface fields are implicitly public static final, so these are compile-time constants
         * that can serve as switch case labels; string matching is exact and case-sensitive.
         */
        String PIC = "pic";
        String VIDEO = "video";
        String AUDIO = "audio";
        String ADDRESS = "address";
        String ATTACHMENT = "attachment";
    }
}

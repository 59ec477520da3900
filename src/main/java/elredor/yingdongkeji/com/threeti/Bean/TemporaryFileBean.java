/*
 * Holds one shared file record: its id and name, a userId, a level string, a creation time as a
 * long, and url, size and content text. Every field has a plain getter and setter with no checks,
 * so an absent string stays null and an absent createTime reads 0.
 */
package elredor.yingdongkeji.com.threeti.Bean;

/**
 * A file of the personal shared folder, as sharedfolder/searchSharedResource lists it. fileId is
 * the folder that holds it.
 */
public class TemporaryFileBean {

    private String id;
    private String name;
    private String fileId;
    /**
     * level is a String, so any comparison by level compares text rather than numbers.
     */
    private String level;
    private String userId;
    private long createTime;
    private String url;
    /**
     * size is kept as text, so computing totals needs each value parsed first.
     */
    private String size;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

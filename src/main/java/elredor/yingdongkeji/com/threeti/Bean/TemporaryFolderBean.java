package elredor.yingdongkeji.com.threeti.Bean;

/**
 * A folder of the personal shared folder, as sharedfolder/searchSharedFolder lists it. fileId is
 * the parent folder ("0" at the top) and level its depth.
 */
public class TemporaryFolderBean {

    private String id;
    private String name;
    private String fileId;
    private String level;
    private String userId;
    private long createTime;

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
}

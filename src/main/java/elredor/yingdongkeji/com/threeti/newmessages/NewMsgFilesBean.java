/*
 * Data holder for one attached file. It holds a name, size, url and local path, the ids of the
 * file, project, notice and user, a resource type, a status and two time stamps. It implements
 * Serializable so that lists of it can be carried inside NoticeDetailsBean, which is Serializable
 * too.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing fields makes earlier serialized copies unreadable.
 */
public class NewMsgFilesBean implements Serializable {

    /**
     * localPath and url are separate fields; either may be null, and nothing here prefers one over
     * the other.
     */
    private String localPath;
    private String name;
    private String projectId;
    /**
     * size is kept as text, so any unit or formatting comes with the value; nothing here parses
     * it.
     */
    private String size;
    private String url;
    private String userId;
    /**
     * createTime and updateTime are longs and read 0 when unset.
     */
    private long createTime;
    private String id;
    private String projectNoticeId;
    private String resourceType;
    private String status;
    private long updateTime;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectNoticeId() {
        return projectNoticeId;
    }

    public void setProjectNoticeId(String projectNoticeId) {
        this.projectNoticeId = projectNoticeId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}

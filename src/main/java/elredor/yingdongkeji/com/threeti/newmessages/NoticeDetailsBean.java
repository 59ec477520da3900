/*
 * Data holder for the full content of one notice. It holds a title, body text and url, author
 * details (user, department, organisation, picture), a like count and like flag, a creation time,
 * and the attached files as NewMsgFilesBean. Being Serializable, it can be put whole into a Bundle
 * or Intent, attachments included, as long as the list object itself is serializable.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import java.io.Serializable;
import java.util.List;

public class NoticeDetailsBean implements Serializable {

    private String createPerson;
    /**
     * The like count arrives as a String; code that needs a number must parse it and handle null
     * or non-numeric text itself.
     */
    private String likeNumber;
    private String projectNotice;
    /**
     * The list reference is stored as given and the getter returns that same list, so a caller
     * that edits it changes this bean's contents.
     */
    private List<NewMsgFilesBean> projectNoticeResource;
    private String title;
    private String url;
    /**
     * A String flag rather than a boolean, so the values it can hold come from the data source;
     * nothing here checks them.
     */
    private String whetherLike;
    /**
     * A long, so it reads 0 when the source gave no value.
     */
    private long createTime;
    private String departmentName;
    private String id;
    private String mainPic;
    private String orgName;
    private String userName;

    public String getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
    }

    public String getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(String likeNumber) {
        this.likeNumber = likeNumber;
    }

    public String getProjectNotice() {
        return projectNotice;
    }

    public void setProjectNotice(String projectNotice) {
        this.projectNotice = projectNotice;
    }

    public List<NewMsgFilesBean> getProjectNoticeResource() {
        return projectNoticeResource;
    }

    public void setProjectNoticeResource(List<NewMsgFilesBean> projectNoticeResource) {
        this.projectNoticeResource = projectNoticeResource;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWhetherLike() {
        return whetherLike;
    }

    public void setWhetherLike(String whetherLike) {
        this.whetherLike = whetherLike;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

/*
 * Data holder for one item that can contain further items of the same type. Besides a title,
 * description, body text, url, style, author details and a creation time, it carries counts kept
 * as text, a flag named lookORunlook, attached files as NewMsgFilesBean, updateDesc and
 * versionName text, and a subList of TBAdvert. It has only getters and setters. Unlike
 * NoticeDetailsBean it does not implement Serializable, so it cannot be put into a Bundle as a
 * Serializable.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import java.util.List;

public class TBAdvert {

    /**
     * conmmetNumber, likeNumber and userLogCount are all Strings, so each may be null or
     * non-numeric and must be parsed by whoever reads it.
     */
    private String conmmetNumber;
    private String createPerson;
    private String desc;
    private String likeNumber;
    /**
     * Stored as a plain String; the values it may hold come from the data source and are not
     * checked here.
     */
    private String lookORunlook;
    private String projectNotice;
    /**
     * Same element type as NoticeDetailsBean's file list, so the same NewMsgFilesBean handling
     * applies to both.
     */
    private List<NewMsgFilesBean> projectNoticeResource;
    private String style;
    /**
     * Each element is another TBAdvert, so an item can hold a tree of items; nothing here limits
     * the depth, and code walking it must also handle a null subList at any level.
     */
    private List<TBAdvert> subList;
    private String title;
    private String updateDesc;
    private String url;
    private String userLogCount;
    private String userName;
    private String versionName;
    /**
     * The only primitive field: it reads 0 when absent, while every other field defaults to null.
     */
    private long createTime;
    private String departmentName;
    private String id;
    private String mainPic;
    private String orgName;
    /**
     * position is text, not a number; this class does not order items by it.
     */
    private String position;

    public String getConmmetNumber() {
        return conmmetNumber;
    }

    public void setConmmetNumber(String conmmetNumber) {
        this.conmmetNumber = conmmetNumber;
    }

    public String getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(String likeNumber) {
        this.likeNumber = likeNumber;
    }

    public String getLookORunlook() {
        return lookORunlook;
    }

    public void setLookORunlook(String lookORunlook) {
        this.lookORunlook = lookORunlook;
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

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public List<TBAdvert> getSubList() {
        return subList;
    }

    public void setSubList(List<TBAdvert> subList) {
        this.subList = subList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserLogCount() {
        return userLogCount;
    }

    public void setUserLogCount(String userLogCount) {
        this.userLogCount = userLogCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}

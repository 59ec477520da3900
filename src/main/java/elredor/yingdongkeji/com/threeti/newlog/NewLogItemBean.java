/*
 * Holds one diary entry of a project as it arrives in a list response, bundling its author,
 * organisation, timestamps, counters, flags and the per-kind media lists. Values are set by a
 * parser or by code through the setters and read back by list and detail screens, such as the
 * fragment that loads pages of these beans. No logic runs beyond plain storage, except a few
 * fields with defaults and one getter that maps empty input. The class is Serializable, so an
 * instance can travel inside an Intent or Bundle.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import elredor.yingdongkeji.com.threeti.newmessages.LookHistoryBean;

/**
 * Serializing an instance also serializes every non-null list, so each element type stored in
 * these lists must itself be Serializable or writing the object fails.
 */
public class NewLogItemBean implements Serializable {

    private String diaryId;
    private String projectId;
    private String diaryType;
    /**
     * Comment and like counts are kept as strings, not numbers, so any arithmetic on them needs a
     * parse and must cope with null or non-numeric text.
     */
    private String projectDiaryCommentCount;
    private String projectDiaryLikeCount;
    private String score;
    private String scoreUserId;
    private String name;
    private String status;
    private String createPerson;
    /**
     * Creation and update times are primitive longs, so a missing value reads as 0 rather than
     * null.
     */
    private long createTime;
    private long updateTime;
    private String userId;
    private String userName;
    private String orgName;
    private String departmentName;
    private String mainPic;
    private String lookORunlook;

    /**
     * The "0" default only covers a bean whose setter is never called; a setter or parser can
     * still store null here, and this getter, unlike getIsScore, does not map it back.
     */
    private String isDiaryLike="0";//点赞
    private String oStatus;
    /**
     * The default is "0", and getIsScore also turns a stored null or empty string into "0", so
     * readers of that getter never see an empty value.
     */
    private String isScore="0";
    private String shortName;

    /**
     * The view count defaults to "0", but a null passed to setLookCount is returned as null.
     */
    private String lookCount = "0";//浏览量
    /**
     * The title starts as an empty string, not null; the list fragment passes it to the title
     * dialog as its starting text.
     */
    private String title="";
    private String diaryLookType;
    private List<NewLogCommentItem> projectDiaryCommentList;
    /**
     * Like entries are held as plain Object, so readers must cast each element themselves.
     */
    private List<Object> projectDiaryLikeList;
    private List<LookUserListBean> lookUserList;
    /**
     * Images, video, voice, location and attachment entries all share NewLogMultiBean, and only
     * the list they sit in tells their kind apart.
     */
    private List<NewLogMultiBean> imageList;
    private List<NewLogMultiBean> videoList;
    private List<NewLogMultiBean> voiceList;
    private List<NewLogMultiBean> locationList;
    private List<NewLogMultiBean> accessoryList;
    private List<NewLogTextBean> resourceList;
    /**
     * The viewing-history entries reuse LookHistoryBean from the messages package.
     */
    private List<LookHistoryBean> userLogList;

    /**
     * Every getter returns the stored value or list reference as it is, so changing a returned
     * list changes this bean; a list that was never set comes back as null.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLookCount() {
        return lookCount;
    }

    public void setLookCount(String lookCount) {
        this.lookCount = lookCount;
    }

    public List<LookHistoryBean> getUserLogList() {
        return userLogList;
    }

    public void setUserLogList(List<LookHistoryBean> userLogList) {
        this.userLogList = userLogList;
    }

    /**
     * Example: a stored null or "" yields "0", while a stored "1" is returned unchanged.
     */
    public String getIsScore() {
        return TextUtils.isEmpty(isScore)?"0":isScore;
    }

    public void setIsScore(String isScore) {
        this.isScore = isScore;
    }

    /**
     * getoStatus and setoStatus read and write the same oStatus field as getOStatus and
     * setOStatus, so a value written through either pair is visible through the other.
     */
    public String getoStatus() {
        return oStatus;
    }

    public void setoStatus(String oStatus) {
        this.oStatus = oStatus;
    }

    public String getIsDiaryLike() {
        return isDiaryLike;
    }

    public void setIsDiaryLike(String isDiaryLike) {
        this.isDiaryLike = isDiaryLike;
    }

    public String getDiaryId() {
        return diaryId;
    }

    public void setDiaryId(String diaryId) {
        this.diaryId = diaryId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getDiaryType() {
        return diaryType;
    }

    public void setDiaryType(String diaryType) {
        this.diaryType = diaryType;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScoreUserId() {
        return scoreUserId;
    }

    public void setScoreUserId(String scoreUserId) {
        this.scoreUserId = scoreUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDiaryLookType() {
        return diaryLookType;
    }

    public void setDiaryLookType(String diaryLookType) {
        this.diaryLookType = diaryLookType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getOStatus() {
        return oStatus;
    }

    public void setOStatus(String oStatus) {
        this.oStatus = oStatus;
    }

    public String getLookORunlook() {
        return lookORunlook;
    }

    public void setLookORunlook(String lookORunlook) {
        this.lookORunlook = lookORunlook;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public List<NewLogCommentItem> getProjectDiaryCommentList() {
        return projectDiaryCommentList;
    }

    public void setProjectDiaryCommentList(List<NewLogCommentItem> projectDiaryCommentList) {
        this.projectDiaryCommentList = projectDiaryCommentList;
    }

    public String getProjectDiaryCommentCount() {
        return projectDiaryCommentCount;
    }

    public void setProjectDiaryCommentCount(String projectDiaryCommentCount) {
        this.projectDiaryCommentCount = projectDiaryCommentCount;
    }

    public String getProjectDiaryLikeCount() {
        return projectDiaryLikeCount;
    }

    public void setProjectDiaryLikeCount(String projectDiaryLikeCount) {
        this.projectDiaryLikeCount = projectDiaryLikeCount;
    }

    public List<Object> getProjectDiaryLikeList() {
        return projectDiaryLikeList;
    }

    public void setProjectDiaryLikeList(List<Object> projectDiaryLikeList) {
        this.projectDiaryLikeList = projectDiaryLikeList;
    }

    public List<NewLogTextBean> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<NewLogTextBean> resourceList) {
        this.resourceList = resourceList;
    }

    public List<LookUserListBean> getLookUserList() {
        return lookUserList;
    }

    public void setLookUserList(List<LookUserListBean> lookUserList) {
        this.lookUserList = lookUserList;
    }

    public List<NewLogMultiBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<NewLogMultiBean> imageList) {
        this.imageList = imageList;
    }

    public List<NewLogMultiBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<NewLogMultiBean> videoList) {
        this.videoList = videoList;
    }

    public List<NewLogMultiBean> getVoiceList() {
        return voiceList;
    }

    public void setVoiceList(List<NewLogMultiBean> voiceList) {
        this.voiceList = voiceList;
    }

    public List<NewLogMultiBean> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<NewLogMultiBean> locationList) {
        this.locationList = locationList;
    }

    public List<NewLogMultiBean> getAccessoryList() {
        return accessoryList;
    }

    public void setAccessoryList(List<NewLogMultiBean> accessoryList) {
        this.accessoryList = accessoryList;
    }
}

/*
 * Holds one saved draft: the owning user and project, a time, the user's display name and avatar,
 * the draft text, strings for attached picture, video, audio, position and attachment, and the
 * visible-person value. DaoSession registers DraftDaoBeanDao as the DAO for this type. A bean made
 * with the no-argument constructor returns "" from the projectId, userId, fullName, userHead and
 * draftText getters. The media fields, visiblePerson and the two Long fields start out null
 * instead.
 */
package elredor.yingdongkeji.com.threeti.greendao.dbbean;

/**
 * 草稿箱数据库bean
 */
public class DraftDaoBean {
    private Long draftId;//草稿主键
    private String projectId = "";
    private String userId = "";
    /**
     * Because time is a boxed Long, it is null until set, and unboxing it to a primitive long in
     * that state throws NullPointerException.
     */
    private Long time;
    private String fullName = "";//用户的称呼
    private String userHead = "";//用户头像地址
    private String draftText = "";//草稿 文字
    /**
     * Unlike the text fields above, the media fields have no default, so callers must handle null
     * before calling methods on them.
     */
    private String draftPic;//草稿 图片
    private String draftVideo;//草稿视频
    private String draftAudio;//草稿录音
    private String draftPosition;//草稿位置
    private String draftAttachment;//草稿附件
    String visiblePerson;
    public DraftDaoBean() {
    }

    /**
     * Each argument is assigned exactly as given. Passing null for a field that defaults to ""
     * therefore stores null, and its getter will return null.
     */
    public DraftDaoBean(Long draftId, String projectId, String userId, Long time,
            String fullName, String userHead, String draftText, String draftPic,
            String draftVideo, String draftAudio, String draftPosition,
            String draftAttachment, String visiblePerson) {
        this.draftId = draftId;
        this.projectId = projectId;
        this.userId = userId;
        this.time = time;
        this.fullName = fullName;
        this.userHead = userHead;
        this.draftText = draftText;
        this.draftPic = draftPic;
        this.draftVideo = draftVideo;
        this.draftAudio = draftAudio;
        this.draftPosition = draftPosition;
        this.draftAttachment = draftAttachment;
        this.visiblePerson = visiblePerson;
    }


    public Long getDraftId() {
        return draftId;
    }

    public void setDraftId(Long draftId) {
        this.draftId = draftId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getDraftText() {
        return draftText;
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }

    public String getDraftPic() {
        return draftPic;
    }

    public void setDraftPic(String draftPic) {
        this.draftPic = draftPic;
    }

    public String getDraftVideo() {
        return draftVideo;
    }

    public void setDraftVideo(String draftVideo) {
        this.draftVideo = draftVideo;
    }

    public String getDraftAudio() {
        return draftAudio;
    }

    public void setDraftAudio(String draftAudio) {
        this.draftAudio = draftAudio;
    }

    public String getDraftPosition() {
        return draftPosition;
    }

    public void setDraftPosition(String draftPosition) {
        this.draftPosition = draftPosition;
    }

    public String getDraftAttachment() {
        return draftAttachment;
    }

    public void setDraftAttachment(String draftAttachment) {
        this.draftAttachment = draftAttachment;
    }

    public String getVisiblePerson() {
        return visiblePerson;
    }

    public void setVisiblePerson(String visiblePerson) {
        this.visiblePerson = visiblePerson;
    }
}

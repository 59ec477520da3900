/*
 * Holds one saved draft in memory. DraftsCacheHelper.query and queryOne fill it from a row of the
 * draft_cache table: the id, project, user, name, head and text columns are copied as they are,
 * and each JSON text column is parsed into a list. It implements Serializable, so a draft can be
 * passed on whole as a serialized object. The string fields start as "", but the list fields stay
 * null until a setter runs. DraftsCacheHelper always sets them, to a parsed list or an empty one.
 */
package elredor.yingdongkeji.com.threeti.utils;

import java.io.Serializable;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.newlog.LogResourcesBean;

public class DraftListData implements Serializable {

    /**
     * Row id as text. DraftsCacheHelper fills it with String.valueOf of the integer id column, for
     * example 7 becomes "7", and passes it back unchanged to queryOne.
     */
    private String draftId = "";
    /**
     * Comes from the projectid column, which DraftsCacheHelper writes from its key argument.
     */
    private String projectId = "";
    private String userId = "";
    private String fullName = "";
    private String userHead = "";
    /**
     * Parsed from the visibleperson JSON column by getvisiblePerson. It is an empty list when the
     * column is empty.
     */
    private List<ContactInfoEntity> visiblePerson;

    public List<ContactInfoEntity> getVisiblePerson() {
        return visiblePerson;
    }

    public void setVisiblePerson(List<ContactInfoEntity> visiblePerson) {
        this.visiblePerson = visiblePerson;
    }

    private String draftText = "";//文字内容

    /**
     * Each of these media lists is parsed from its own JSON text column by
     * DraftDataConvertUtil.getFileBeanList, in the same way.
     */
    private List<LogResourcesBean> draftPic;//多个图片资源
    private List<LogResourcesBean> draftVideo;//多个视频资源
    private List<LogResourcesBean> draftAudio;//多个音频资源
    private List<LogResourcesBean> draftPosition;//位置信息
    /**
     * Value of the integer time column. The query lists sort drafts on it, newest first. It stays
     * 0 when queryOne finds no row.
     */
    private long time;

    /**
     * Parsed from the draftattachment column.
     */
    private List<LogResourcesBean> draftAttachment;



    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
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

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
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

    public List<LogResourcesBean> getDraftPic() {
        return draftPic;
    }

    public void setDraftPic(List<LogResourcesBean> draftPic) {
        this.draftPic = draftPic;
    }

    public List<LogResourcesBean> getDraftVideo() {
        return draftVideo;
    }

    public void setDraftVideo(List<LogResourcesBean> draftVideo) {
        this.draftVideo = draftVideo;
    }

    public List<LogResourcesBean> getDraftAudio() {
        return draftAudio;
    }

    public void setDraftAudio(List<LogResourcesBean> draftAudio) {
        this.draftAudio = draftAudio;
    }

    public List<LogResourcesBean> getDraftPosition() {
        return draftPosition;
    }

    public void setDraftPosition(List<LogResourcesBean> draftPosition) {
        this.draftPosition = draftPosition;
    }

    public List<LogResourcesBean> getDraftAttachment() {
        return draftAttachment;
    }

    public void setDraftAttachment(List<LogResourcesBean> draftAttachment) {
        this.draftAttachment = draftAttachment;
    }


}

/*
 * Holds one chat record as a mutable set of properties that other code fills through setters and
 * reads through getters; no method computes, checks or converts anything. Numeric properties are
 * boxed Integer or Double, so each starts as null until set. The one exception is tipType, a
 * primitive int that starts at 0. A record can carry a list of further records of this same class,
 * forming a tree whose depth only the callers decide. toString builds a one-line text dump of most
 * properties.
 */
package elredor.yingdongkeji.com.threeti.ProjectChat;

import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists and a fresh instance has
 * every reference field null. Nothing here supplies defaults, so callers must set whatever they
 * later read.
 */
public class ChatRecordHX {

    /**
     * Boxed Integer: unboxing it into an int while it is still null throws NullPointerException.
     * The same holds for every Integer and Double field below.
     */
    private Integer pkid;
    /**
     * timestamp is held as text and timestampInterval as a separate Double, and localTime and
     * localTimeInterval are paired the same way. This class never derives one value of a pair from
     * the other, so a caller that sets one must also set its partner if both are later read.
     */
    private String timestamp;
    private String orgId;
    /**
     * Sizes are Double rather than double, so an absent value and 0.0 stay distinguishable. For
     * example, getThumbnailSizeH returns null, not 0.0, until a value is set.
     */
    private Double thumbnailSizeH;
    /**
     * No range is enforced on latitude or longitude: any Double, including NaN or values beyond 90
     * or 180 in magnitude, is stored as given.
     */
    private Double latitude;
    private String mainPic;
    private Double localTimeInterval;
    private String displayName;
    /**
     * Paths are plain strings. Nothing here checks that a path exists or keeps remotePath,
     * localPath and the thumbnail paths in step with each other.
     */
    private String remotePath;
    private String thumbnailRemotePath;
    private Integer direction;
    private String projectName;
    private String address;
    private String text;
    /**
     * Stored and returned exactly as given. toString also writes it out, so any string placed here
     * appears in that text.
     */
    private String secretKey;
    private Integer duration;
    private String orgName;
    private String departMentName;
    private Integer contentType;
    private String thumbnailLocalPath;
    private String conversationId;
    private Integer chatType;
    private Double sizeW;
    private Double compressionRatio;
    private Integer isReadAcked;
    private Double sizeH;
    private Integer thumbnailFileLength;
    private Double longitude;
    private Integer status;
    private Integer isSelected;
    private String localTime;
    /**
     * Flags such as isRead, isReadAcked, isDeliverAcked, isSelected and showCheckBox are Integer,
     * not Boolean. No limit is put on their values, so any integer or null may be stored and
     * returned.
     */
    private Integer isRead;
    private Double thumbnailSizeW;
    private String fromId;
    private Integer downloadStatus;
    private String departMentId;
    private Integer isDeliverAcked;
    private String toId;
    private String messageId;
    private String thumbnailSecretKey;
    private String thumbnailDisplayName;
    private Integer showCheckBox;
    private String projectId;
    private String localPath;
    private String userName;
    private Integer thumbnailDownloadStatus;
    /**
     * fileLength is an Integer, so a length above 2,147,483,647 cannot be held. A caller narrowing
     * a larger long with a cast wraps it: for example, (int) 2,147,483,648L becomes -2,147,483,648
     * before it reaches this field.
     */
    private Integer fileLength;
    private String userId;
    private Double timestampInterval;
    /**
     * The only primitive field, so it can never hold null and reads 0 until setTipType is called.
     * As a result, a record never given a tip type cannot be told apart from one explicitly set to
     * 0.
     */
    private int tipType;
    /**
     * Nested records of this same class, null until set. Nothing here prevents a record from
     * appearing in its own list, in which case a recursive walk over the lists would not end.
     */
    private List<ChatRecordHX> chatRecordHXList;
    private String readUserId;

    public int getTipType() {
        return tipType;
    }

    /**
     * Takes a primitive int, so passing a null Integer throws NullPointerException at the call
     * site during unboxing, before this method runs.
     */
    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

    public Integer getPkid() {
        return pkid;
    }

    public void setPkid(Integer pkid) {
        this.pkid = pkid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Double getThumbnailSizeH() {
        return thumbnailSizeH;
    }

    public void setThumbnailSizeH(Double thumbnailSizeH) {
        this.thumbnailSizeH = thumbnailSizeH;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public Double getLocalTimeInterval() {
        return localTimeInterval;
    }

    public void setLocalTimeInterval(Double localTimeInterval) {
        this.localTimeInterval = localTimeInterval;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public String getThumbnailRemotePath() {
        return thumbnailRemotePath;
    }

    public void setThumbnailRemotePath(String thumbnailRemotePath) {
        this.thumbnailRemotePath = thumbnailRemotePath;
    }

    public Integer getDirection() {
        return direction;
    }

    public void setDirection(Integer direction) {
        this.direction = direction;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getDepartMentName() {
        return departMentName;
    }

    public void setDepartMentName(String departMentName) {
        this.departMentName = departMentName;
    }

    public Integer getContentType() {
        return contentType;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public String getThumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    public void setThumbnailLocalPath(String thumbnailLocalPath) {
        this.thumbnailLocalPath = thumbnailLocalPath;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public Integer getChatType() {
        return chatType;
    }

    public void setChatType(Integer chatType) {
        this.chatType = chatType;
    }

    public Double getSizeW() {
        return sizeW;
    }

    public void setSizeW(Double sizeW) {
        this.sizeW = sizeW;
    }

    public Double getCompressionRatio() {
        return compressionRatio;
    }

    public void setCompressionRatio(Double compressionRatio) {
        this.compressionRatio = compressionRatio;
    }

    public Integer getIsReadAcked() {
        return isReadAcked;
    }

    public void setIsReadAcked(Integer isReadAcked) {
        this.isReadAcked = isReadAcked;
    }

    public Double getSizeH() {
        return sizeH;
    }

    public void setSizeH(Double sizeH) {
        this.sizeH = sizeH;
    }

    public Integer getThumbnailFileLength() {
        return thumbnailFileLength;
    }

    public void setThumbnailFileLength(Integer thumbnailFileLength) {
        this.thumbnailFileLength = thumbnailFileLength;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Integer isSelected) {
        this.isSelected = isSelected;
    }

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public Double getThumbnailSizeW() {
        return thumbnailSizeW;
    }

    public void setThumbnailSizeW(Double thumbnailSizeW) {
        this.thumbnailSizeW = thumbnailSizeW;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public Integer getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(Integer downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getDepartMentId() {
        return departMentId;
    }

    public void setDepartMentId(String departMentId) {
        this.departMentId = departMentId;
    }

    public Integer getIsDeliverAcked() {
        return isDeliverAcked;
    }

    public void setIsDeliverAcked(Integer isDeliverAcked) {
        this.isDeliverAcked = isDeliverAcked;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getThumbnailSecretKey() {
        return thumbnailSecretKey;
    }

    public void setThumbnailSecretKey(String thumbnailSecretKey) {
        this.thumbnailSecretKey = thumbnailSecretKey;
    }

    public String getThumbnailDisplayName() {
        return thumbnailDisplayName;
    }

    public void setThumbnailDisplayName(String thumbnailDisplayName) {
        this.thumbnailDisplayName = thumbnailDisplayName;
    }

    public Integer getShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(Integer showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getThumbnailDownloadStatus() {
        return thumbnailDownloadStatus;
    }

    public void setThumbnailDownloadStatus(Integer thumbnailDownloadStatus) {
        this.thumbnailDownloadStatus = thumbnailDownloadStatus;
    }

    public Integer getFileLength() {
        return fileLength;
    }

    public void setFileLength(Integer fileLength) {
        this.fileLength = fileLength;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Double getTimestampInterval() {
        return timestampInterval;
    }

    public void setTimestampInterval(Double timestampInterval) {
        this.timestampInterval = timestampInterval;
    }

    /**
     * Returns the stored list reference itself, not a copy. Adding to or clearing the returned
     * list therefore changes this record's nested records directly.
     */
    public List<ChatRecordHX> getChatRecordHXList() {
        return chatRecordHXList;
    }

    /**
     * Keeps the caller's list reference, so any later change the caller makes to that list shows
     * through getChatRecordHXList.
     */
    public void setChatRecordHXList(List<ChatRecordHX> chatRecordHXList) {
        this.chatRecordHXList = chatRecordHXList;
    }

    /**
     * Prints the fields in declaration order up to timestampInterval. tipType, chatRecordHXList
     * and readUserId are left out, so nested records never appear in the text and a deep tree does
     * not lengthen it.
     */
    @Override
    public String toString() {
        // String concatenation turns each null field into the text null, so an unset pkid prints
        // as pkid=null instead of throwing. A Double prints in its decimal form, for example 2.0
        // for a width set to 2.0.
        return "ChatRecordHX [pkid=" + pkid + ", timestamp=" + timestamp + ", orgId=" + orgId + ", thumbnailSizeH="
                + thumbnailSizeH + ", latitude=" + latitude + ", mainPic=" + mainPic + ", localTimeInterval="
                + localTimeInterval + ", displayName=" + displayName + ", remotePath=" + remotePath
                + ", thumbnailRemotePath=" + thumbnailRemotePath + ", direction=" + direction + ", projectName="
                + projectName + ", address=" + address + ", text=" + text + ", secretKey=" + secretKey + ", duration="
                + duration + ", orgName=" + orgName + ", departMentName=" + departMentName + ", contentType="
                + contentType + ", thumbnailLocalPath=" + thumbnailLocalPath + ", conversationId=" + conversationId
                + ", chatType=" + chatType + ", sizeW=" + sizeW + ", compressionRatio=" + compressionRatio
                + ", isReadAcked=" + isReadAcked + ", sizeH=" + sizeH + ", thumbnailFileLength=" + thumbnailFileLength
                + ", longitude=" + longitude + ", status=" + status + ", isSelected=" + isSelected + ", localTime="
                + localTime + ", isRead=" + isRead + ", thumbnailSizeW=" + thumbnailSizeW + ", fromId=" + fromId
                + ", downloadStatus=" + downloadStatus + ", departMentId=" + departMentId + ", isDeliverAcked="
                + isDeliverAcked + ", toId=" + toId + ", messageId=" + messageId + ", thumbnailSecretKey="
                + thumbnailSecretKey + ", thumbnailDisplayName=" + thumbnailDisplayName + ", showCheckBox="
                + showCheckBox + ", projectId=" + projectId + ", localPath=" + localPath + ", userName=" + userName
                + ", thumbnailDownloadStatus=" + thumbnailDownloadStatus + ", fileLength=" + fileLength + ", userId="
                + userId + ", timestampInterval=" + timestampInterval + "]";
    }

    /**
     * Returned as stored, with no trimming or empty-string handling, so an empty string and null
     * stay distinct, as they do for every String here.
     */
    public String getReadUserId() {
        return readUserId;
    }

    public void setReadUserId(String readUserId) {
        this.readUserId = readUserId;
    }
}

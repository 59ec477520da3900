/*
 * Holds an int code and a list of DataEntity items across three levels of static nested classes.
 * Each DataEntity carries a list of group-user entries and a list of record entries. Every class
 * is Serializable and only stores and returns what its setters receive. Most numeric values,
 * including ids, flags and sizes, are primitive double, so they read 0.0 when never set and can
 * never be null. Record entries use a subset of ChatRecordHX's property names with the same
 * spellings, but as double where ChatRecordHX uses Integer or Double.
 */
package elredor.yingdongkeji.com.threeti.ProjectChat;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape.
 * Adding, removing or retyping a field, or changing a non-private method, makes previously
 * serialized instances fail to deserialize with InvalidClassException; the same holds for each
 * nested class.
 */
public class ConversationBean implements Serializable {

    /**
     * Primitive int that reads 0 when never set. This class gives the value no meaning and checks
     * nothing.
     */
    private int code;
    /**
     * Null until setData is called. getData returns this same list reference, so a null check is
     * needed before iterating if setData may not have run, and changes made through the returned
     * list alter this bean.
     */
    private List<DataEntity> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Static nested class, so instances exist without any ConversationBean and serialize on their
     * own. Its fields mix String identifiers with double numbers.
     */
    public static class DataEntity implements Serializable {

        /**
         * A double holds every whole number up to 2^53 (9,007,199,254,740,992) exactly; above
         * that, neighbouring integers round to the same value. Casting back, (long) 42.0 yields
         * 42.
         */
        private double pid;
        private String id;
        private String projectId;
        /**
         * A cast such as (long) createTime drops any fraction, so 1234.9 becomes 1234. The value
         * reads 0.0 when it was never set.
         */
        private double createTime;
        /**
         * status is a String at this level but a double in ChatRecordHXListEntity, so the two
         * cannot be compared without converting one of them.
         */
        private String status;
        private String createPerson;
        /**
         * chatType is a String here, a double in ChatRecordHXListEntity and an Integer in
         * ChatRecordHX. Moving a value between them needs explicit parsing or casting, for example
         * Integer.parseInt on this String, which throws NumberFormatException for null or
         * non-numeric text.
         */
        private String chatType;
        /**
         * Both lists are null until set. The getters hand them out by reference without copying,
         * and the setters keep the caller's list as is.
         */
        private List<ChatGroupUserRefListEntity> chatGroupUserRefList;
        private List<ChatRecordHXListEntity> chatRecordHXList;

        public void setPid(double pid) {
            this.pid = pid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setCreateTime(double createTime) {
            this.createTime = createTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setCreatePerson(String createPerson) {
            this.createPerson = createPerson;
        }

        public void setChatType(String chatType) {
            this.chatType = chatType;
        }

        public void setChatGroupUserRefList(List<ChatGroupUserRefListEntity> chatGroupUserRefList) {
            this.chatGroupUserRefList = chatGroupUserRefList;
        }

        public void setChatRecordHXList(List<ChatRecordHXListEntity> chatRecordHXList) {
            this.chatRecordHXList = chatRecordHXList;
        }

        public double getPid() {
            return pid;
        }

        public String getId() {
            return id;
        }

        public String getProjectId() {
            return projectId;
        }

        public double getCreateTime() {
            return createTime;
        }

        public String getStatus() {
            return status;
        }

        public String getCreatePerson() {
            return createPerson;
        }

        public String getChatType() {
            return chatType;
        }

        public List<ChatGroupUserRefListEntity> getChatGroupUserRefList() {
            return chatGroupUserRefList;
        }

        public List<ChatRecordHXListEntity> getChatRecordHXList() {
            return chatRecordHXList;
        }

        /**
         * One member row: groupId and userId plus display text such as userName, mainPic and
         * orgName. Nothing ties groupId to the enclosing DataEntity's id, so any consistency
         * between them rests on the callers.
         */
        public static class ChatGroupUserRefListEntity implements Serializable {

            private String id;
            private String groupId;
            private String userId;
            /**
             * role is a double with no range check. A comparison such as role == 1 works for whole
             * numbers because 1 converts to 1.0 exactly, but this class attaches no meaning to any
             * value.
             */
            private double role;
            private double createTime;
            private String status;
            private String userName;
            private String mainPic;
            private String orgName;
            /**
             * Spelled departmentName here but departMentName in ChatRecordHXListEntity and
             * ChatRecordHX, so any mapping done by property name sees two different names.
             */
            private String departmentName;

            public void setId(String id) {
                this.id = id;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setRole(double role) {
                this.role = role;
            }

            public void setCreateTime(double createTime) {
                this.createTime = createTime;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setMainPic(String mainPic) {
                this.mainPic = mainPic;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getId() {
                return id;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getUserId() {
                return userId;
            }

            public double getRole() {
                return role;
            }

            public double getCreateTime() {
                return createTime;
            }

            public String getStatus() {
                return status;
            }

            public String getUserName() {
                return userName;
            }

            public String getMainPic() {
                return mainPic;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getDepartmentName() {
                return departmentName;
            }
        }

        /**
         * Record entry with 37 properties, each present in ChatRecordHX under the same name.
         * ChatRecordHX's other properties, such as pkid, mainPic, localPath, remotePath,
         * secretKey, tipType and its nested list, have no counterpart here.
         */
        public static class ChatRecordHXListEntity implements Serializable {

            /**
             * Every numeric property here is a primitive double. Filling ChatRecordHX's Integer
             * fields needs a cast such as (int) 3.0, which gives 3, and the cast truncates any
             * fraction, so 2.7 becomes 2.
             */
            private double chatType;
            private double compressionRatio;
            private double contentType;
            private String conversationId;
            private String departMentId;
            private String departMentName;
            private double direction;
            private double downloadStatus;
            private double duration;
            /**
             * As a double, fileLength can hold sizes beyond Integer.MAX_VALUE. An (int) cast used
             * to fill ChatRecordHX.fileLength saturates at 2,147,483,647 for any larger value, and
             * turns NaN into 0.
             */
            private double fileLength;
            private String fromId;
            /**
             * Flag-like values such as isDeliverAcked, isRead, isReadAcked and isSelected have no
             * range check, so 0.0, 1.0 or any other number is stored as given.
             */
            private double isDeliverAcked;
            private double isRead;
            private double isReadAcked;
            private double isSelected;
            /**
             * 0.0 when unset, which is also a valid coordinate, so an unset location cannot be
             * told apart from a real point at latitude 0.0 and longitude 0.0.
             */
            private double latitude;
            private double localTimeInterval;
            private double longitude;
            private String messageId;
            private String orgId;
            private String orgName;
            private String projectId;
            private String projectName;
            private double showCheckBox;
            private double sizeH;
            private double sizeW;
            private double status;
            private String text;
            private double thumbnailDownloadStatus;
            private double thumbnailFileLength;
            private double thumbnailSizeH;
            private double thumbnailSizeW;
            /**
             * timestamp is text and may be null, while timestampInterval is a double that is never
             * null. This class keeps no link between the two.
             */
            private String timestamp;
            private double timestampInterval;
            private String toId;
            private String userId;
            private String userName;

            /**
             * Setters and getters have no side effects and follow no particular field order, so
             * they may be called in any order and repeated; the last value set wins.
             */
            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public void setThumbnailSizeH(double thumbnailSizeH) {
                this.thumbnailSizeH = thumbnailSizeH;
            }

            public void setLatitude(double latitude) {
                this.latitude = latitude;
            }

            public void setLocalTimeInterval(double localTimeInterval) {
                this.localTimeInterval = localTimeInterval;
            }

            public void setDirection(double direction) {
                this.direction = direction;
            }

            public void setProjectName(String projectName) {
                this.projectName = projectName;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setDuration(double duration) {
                this.duration = duration;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public void setDepartMentName(String departMentName) {
                this.departMentName = departMentName;
            }

            public void setContentType(double contentType) {
                this.contentType = contentType;
            }

            public void setConversationId(String conversationId) {
                this.conversationId = conversationId;
            }

            public void setChatType(double chatType) {
                this.chatType = chatType;
            }

            public void setSizeW(double sizeW) {
                this.sizeW = sizeW;
            }

            public void setCompressionRatio(double compressionRatio) {
                this.compressionRatio = compressionRatio;
            }

            public void setIsReadAcked(double isReadAcked) {
                this.isReadAcked = isReadAcked;
            }

            public void setSizeH(double sizeH) {
                this.sizeH = sizeH;
            }

            public void setThumbnailFileLength(double thumbnailFileLength) {
                this.thumbnailFileLength = thumbnailFileLength;
            }

            public void setLongitude(double longitude) {
                this.longitude = longitude;
            }

            public void setStatus(double status) {
                this.status = status;
            }

            public void setIsSelected(double isSelected) {
                this.isSelected = isSelected;
            }

            public void setIsRead(double isRead) {
                this.isRead = isRead;
            }

            public void setThumbnailSizeW(double thumbnailSizeW) {
                this.thumbnailSizeW = thumbnailSizeW;
            }

            public void setFromId(String fromId) {
                this.fromId = fromId;
            }

            public void setDownloadStatus(double downloadStatus) {
                this.downloadStatus = downloadStatus;
            }

            public void setDepartMentId(String departMentId) {
                this.departMentId = departMentId;
            }

            public void setIsDeliverAcked(double isDeliverAcked) {
                this.isDeliverAcked = isDeliverAcked;
            }

            public void setToId(String toId) {
                this.toId = toId;
            }

            public void setMessageId(String messageId) {
                this.messageId = messageId;
            }

            public void setShowCheckBox(double showCheckBox) {
                this.showCheckBox = showCheckBox;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setThumbnailDownloadStatus(double thumbnailDownloadStatus) {
                this.thumbnailDownloadStatus = thumbnailDownloadStatus;
            }

            public void setFileLength(double fileLength) {
                this.fileLength = fileLength;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setTimestampInterval(double timestampInterval) {
                this.timestampInterval = timestampInterval;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getOrgId() {
                return orgId;
            }

            public double getThumbnailSizeH() {
                return thumbnailSizeH;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLocalTimeInterval() {
                return localTimeInterval;
            }

            public double getDirection() {
                return direction;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getText() {
                return text;
            }

            public double getDuration() {
                return duration;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getDepartMentName() {
                return departMentName;
            }

            public double getContentType() {
                return contentType;
            }

            public String getConversationId() {
                return conversationId;
            }

            public double getChatType() {
                return chatType;
            }

            public double getSizeW() {
                return sizeW;
            }

            public double getCompressionRatio() {
                return compressionRatio;
            }

            public double getIsReadAcked() {
                return isReadAcked;
            }

            public double getSizeH() {
                return sizeH;
            }

            public double getThumbnailFileLength() {
                return thumbnailFileLength;
            }

            public double getLongitude() {
                return longitude;
            }

            public double getStatus() {
                return status;
            }

            public double getIsSelected() {
                return isSelected;
            }

            public double getIsRead() {
                return isRead;
            }

            public double getThumbnailSizeW() {
                return thumbnailSizeW;
            }

            public String getFromId() {
                return fromId;
            }

            public double getDownloadStatus() {
                return downloadStatus;
            }

            public String getDepartMentId() {
                return departMentId;
            }

            public double getIsDeliverAcked() {
                return isDeliverAcked;
            }

            public String getToId() {
                return toId;
            }

            public String getMessageId() {
                return messageId;
            }

            public double getShowCheckBox() {
                return showCheckBox;
            }

            public String getProjectId() {
                return projectId;
            }

            public String getUserName() {
                return userName;
            }

            public double getThumbnailDownloadStatus() {
                return thumbnailDownloadStatus;
            }

            /**
             * Returns a double. Whether it holds a whole number can be checked with v % 1 == 0:
             * 5.0 passes, 5.5 does not.
             */
            public double getFileLength() {
                return fileLength;
            }

            public String getUserId() {
                return userId;
            }

            /**
             * Returns 0.0 rather than null when the interval was never set, while getTimestamp
             * returns null in the same case, so the two getters signal "unset" differently.
             */
            public double getTimestampInterval() {
                return timestampInterval;
            }
        }
    }
}

/*
 * Models the server reply for a group's attention settings: a status code, a message and a
 * conditions slot around a data block that holds two member lists. The activity shows
 * specialAngleList as the followed members and purList as the rest. It moves a member between them
 * by converting one entity type into the other through JSON. That conversion keeps every value
 * because both entity classes declare the same fourteen fields with the same names and types, and
 * every class implements Serializable so the data block can travel in an intent extra.
 */
package elredor.yingdongkeji.com.threeti.ProjectChat;

import java.io.Serializable;
import java.util.List;

/**
 * The activity receives only DataEntity, never this envelope.
 */
public class ChatAttentionBean implements Serializable {

    /**
     * Stays 0 when nothing sets it, since that is the int default.
     */
    private int code;
    /**
     * Declared as Object, so any JSON value type fits; callers must check the runtime type before
     * using it.
     */
    private Object msg;
    private DataEntity data;
    /**
     * Also Object-typed, with the same runtime-type check needed.
     */
    private Object conditions;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setConditions(Object conditions) {
        this.conditions = conditions;
    }

    public int getCode() {
        return code;
    }

    public Object getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public Object getConditions() {
        return conditions;
    }

    /**
     * This is the part handed to AddAttentionPersonActivity. Serializing it also serializes both
     * lists and each element, which is why the nested entities implement Serializable as well.
     */
    public static class DataEntity implements Serializable {
        /**
         * Members not yet followed, each shown with the add icon; null when the reply omits it,
         * which the activity replaces with an empty list.
         */
        private List<PurListEntity> purList;
        /**
         * Followed members, each shown with the delete icon; the ids of these members form the set
         * the activity sends on every edit.
         */
        private List<SpecialAngleListEntity> specialAngleList;

        /**
         * The setters and getters store and return the list objects as given, without copies, so
         * the adapters and this entity share the same lists.
         */
        public void setPurList(List<PurListEntity> purList) {
            this.purList = purList;
        }

        public void setSpecialAngleList(List<SpecialAngleListEntity> specialAngleList) {
            this.specialAngleList = specialAngleList;
        }

        public List<PurListEntity> getPurList() {
            return purList;
        }

        public List<SpecialAngleListEntity> getSpecialAngleList() {
            return specialAngleList;
        }

        /**
         * One not-followed member; its fields mirror SpecialAngleListEntity one for one.
         */
        public static class PurListEntity implements Serializable {

            private String id;
            private String groupId;
            /**
             * Appended to the comma-joined id list when this member is followed; the activity adds
             * it without a null check.
             */
            private String userId;
            /**
             * The Object fields content, remark and chatRecordHXList hold whatever the parser
             * produced; sending the entity through an intent needs those runtime values to be
             * serializable too.
             */
            private Object content;
            private int role;
            private long createTime;
            private String status;
            private String specialAngle;
            private Object remark;
            /**
             * userName, orgName and departmentName together make up a row's name text, and mainPic
             * is the avatar source.
             */
            private String userName;
            private String mainPic;
            private String orgName;
            private String departmentName;
            private Object chatRecordHXList;

            public void setId(String id) {
                this.id = id;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setSpecialAngle(String specialAngle) {
                this.specialAngle = specialAngle;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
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

            public void setChatRecordHXList(Object chatRecordHXList) {
                this.chatRecordHXList = chatRecordHXList;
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

            public Object getContent() {
                return content;
            }

            public int getRole() {
                return role;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getStatus() {
                return status;
            }

            public String getSpecialAngle() {
                return specialAngle;
            }

            public Object getRemark() {
                return remark;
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

            public Object getChatRecordHXList() {
                return chatRecordHXList;
            }
        }

        /**
         * One followed member; it has the same field names and types as PurListEntity, so a JSON
         * conversion between the two keeps every value.
         */
        public static class SpecialAngleListEntity implements Serializable {

            private String id;
            private String groupId;
            /**
             * Read by both dialogs to build the followed id set; a null id is left out of the
             * request.
             */
            private String userId;
            private Object content;
            private int role;
            private long createTime;
            private String status;
            private String specialAngle;
            private Object remark;
            private String userName;
            private String mainPic;
            private String orgName;
            private String departmentName;
            /**
             * Object-typed like its counterpart in PurListEntity, so its runtime value must also
             * be serializable when the entity goes into an intent.
             */
            private Object chatRecordHXList;

            /**
             * Plain setters and getters with no checks or copies; a missing JSON field leaves a
             * reference field null and a numeric field 0.
             */
            public void setId(String id) {
                this.id = id;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public void setRole(int role) {
                this.role = role;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setSpecialAngle(String specialAngle) {
                this.specialAngle = specialAngle;
            }

            public void setRemark(Object remark) {
                this.remark = remark;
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

            public void setChatRecordHXList(Object chatRecordHXList) {
                this.chatRecordHXList = chatRecordHXList;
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

            public Object getContent() {
                return content;
            }

            public int getRole() {
                return role;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getStatus() {
                return status;
            }

            public String getSpecialAngle() {
                return specialAngle;
            }

            public Object getRemark() {
                return remark;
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

            public Object getChatRecordHXList() {
                return chatRecordHXList;
            }
        }
    }
}

/*
 * Holds one approval-process response: an int code, msg, data and conditions, plus a nested
 * DataEntity type describing a single approval step with its approver, decision, status,
 * timestamps and organisation details. The outer class only stores and returns values through its
 * setters and getters, and no method validates or converts them. Most fields are typed Object, so
 * readers must check for null and the runtime type before casting.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.io.Serializable;

public class Approvel_processBean implements Serializable {

    /**
     * A primitive int, so it reads 0 until setCode runs; no range is checked here.
     */
    private int code;
    private Object msg;
    /**
     * Declared as Object rather than DataEntity, so getData returns whatever was stored and
     * callers must cast it themselves.
     */
    private Object data;
    private Object conditions;
    private DataEntity dataEntity;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setData(Object data) {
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

    public Object getData() {
        return data;
    }

    public Object getConditions() {
        return conditions;
    }

    /**
     * Describes one approval record; every field has a plain setter and getter, and none of them
     * checks or transforms its value.
     */
    public static class DataEntity {

        private String id;
        private String approveId;
        private String userId;
        private String trueName;
        /**
         * Kept as a String, so the decision value is compared as text rather than as a boolean.
         */
        private String agree;
        private Object content;
        /**
         * The next-approver and end-flag fields are Object, so they may hold null or any runtime
         * type; cast only after an instanceof check.
         */
        private Object nextUserId;
        private Object nestUserName;
        private Object isEnd;
        private String status;
        /**
         * The only primitive in this type: it defaults to 0 when never set, whereas operateTime,
         * an Object, defaults to null.
         */
        private long createTime;
        private Object operateTime;
        private String dataType;
        private String orgId;
        private String departmentId;
        private String userName;
        private String departmentName;
        private String orgName;
        /**
         * Stored as a String, so any arithmetic on the duration needs parsing by the caller.
         */
        private String duration;

        public void setId(String id) {
            this.id = id;
        }

        public void setApproveId(String approveId) {
            this.approveId = approveId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public void setAgree(String agree) {
            this.agree = agree;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public void setNextUserId(Object nextUserId) {
            this.nextUserId = nextUserId;
        }

        public void setNestUserName(Object nestUserName) {
            this.nestUserName = nestUserName;
        }

        public void setIsEnd(Object isEnd) {
            this.isEnd = isEnd;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setOperateTime(Object operateTime) {
            this.operateTime = operateTime;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getId() {
            return id;
        }

        public String getApproveId() {
            return approveId;
        }

        public String getUserId() {
            return userId;
        }

        public String getTrueName() {
            return trueName;
        }

        public String getAgree() {
            return agree;
        }

        public Object getContent() {
            return content;
        }

        public Object getNextUserId() {
            return nextUserId;
        }

        public Object getNestUserName() {
            return nestUserName;
        }

        public Object getIsEnd() {
            return isEnd;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Returns the raw long as stored; converting it to a date is left to the caller.
         */
        public long getCreateTime() {
            return createTime;
        }

        public Object getOperateTime() {
            return operateTime;
        }

        public String getDataType() {
            return dataType;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public String getUserName() {
            return userName;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getDuration() {
            return duration;
        }
    }
}

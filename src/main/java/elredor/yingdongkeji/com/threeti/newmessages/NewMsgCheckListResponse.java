/*
 * Holds a parsed server reply for review messages: a numeric code, a message and conditions whose
 * shape is not declared, and a data block. DataBean carries two lists of MsgCheckBean, the element
 * type that NewMsgCheckFragment displays. UnReadMailListBean is a flat record with a getter and a
 * setter for each field and no other logic. All classes are plain holders with default
 * constructors, filled and read only through their accessors, and none of them checks or
 * transforms a value.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.PurOriginatorBean;

public class NewMsgCheckListResponse {

    /**
     * A primitive int, so it reads as 0 when never set and an absent code cannot be told apart
     * from a zero code.
     */
    private int code;
    /**
     * Typed Object, so a reader must check its runtime type or cast it before use; it is null when
     * unset.
     */
    private Object msg;
    /**
     * Null when unset, so a caller that goes through getData to reach either list must check it
     * first.
     */
    private DataBean data;
    /**
     * Typed Object like msg, with no declared structure; nothing in this class reads it.
     */
    private Object conditions;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getConditions() {
        return conditions;
    }

    public void setConditions(Object conditions) {
        this.conditions = conditions;
    }

    /**
     * Groups two independent lists of the same element type; either list may be null when it was
     * never set, and nothing here ties their contents together.
     */
    public static class DataBean {
        private List<MsgCheckBean> unReadMailList;
        private List<MsgCheckBean> consentList;

        /**
         * Returns the stored reference itself, so changes a caller makes to the list show through
         * to this object.
         */
        public List<MsgCheckBean> getUnReadMailList() {
            return unReadMailList;
        }

        /**
         * Stores the caller's list as given, without copying or a null check.
         */
        public void setUnReadMailList(List<MsgCheckBean> unReadMailList) {
            this.unReadMailList = unReadMailList;
        }

        public List<MsgCheckBean> getConsentList() {
            return consentList;
        }

        public void setConsentList(List<MsgCheckBean> consentList) {
            this.consentList = consentList;
        }

        /**
         * Flat record with a getter and setter per field and no checks, so any reference field may
         * be null and the numeric fields default to zero.
         */
        public static class UnReadMailListBean {

            private String id;
            private String mailId;
            /**
             * Typed Object, so the value keeps whatever runtime type was assigned, and callers
             * must cast it before use.
             */
            private Object sendName;
            private Object parent;
            private String projectId;
            private String send;
            private String received;
            private Object userId;
            private String body;
            private String type;
            private String operationType;
            private Object operationObject;
            private Object authorityObject;
            private String status;
            /**
             * A primitive long, so an absent value reads as 0 rather than null, unlike lookTime,
             * which is an Object and stays null.
             */
            private long createTime;
            private Object lookTime;
            /**
             * This and the next two fields are primitive ints, so unset values read as 0 and
             * cannot be told apart from an explicit 0.
             */
            private int isAuthority;
            private int authorityLevel;
            private int nowAuthoritylevel;
            private Object applyAuthorityPeople;
            private Object authorityPeople;
            private Object operationDepartmentId;
            private String originator;
            private String targetor;
            /**
             * The only field here typed with a bean from another package; purSend and purTarget
             * beside it are plain Object.
             */
            private PurOriginatorBean purOriginator;
            private Object purSend;
            private Object purTarget;
            private Object approvalContentId;
            /**
             * Null when unset, so a chained call through getProjectNotice needs a null check
             * first.
             */
            private NoticeDetailsBean projectNotice;
            /**
             * Wildcard list: its elements can be read only as Object, and nothing can be added to
             * it through this type except null.
             */
            private List<?> projectNoticeResource;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMailId() {
                return mailId;
            }

            public void setMailId(String mailId) {
                this.mailId = mailId;
            }

            public Object getSendName() {
                return sendName;
            }

            public void setSendName(Object sendName) {
                this.sendName = sendName;
            }

            public Object getParent() {
                return parent;
            }

            public void setParent(Object parent) {
                this.parent = parent;
            }

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public String getSend() {
                return send;
            }

            public void setSend(String send) {
                this.send = send;
            }

            public String getReceived() {
                return received;
            }

            public void setReceived(String received) {
                this.received = received;
            }

            public Object getUserId() {
                return userId;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public String getBody() {
                return body;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getOperationType() {
                return operationType;
            }

            public void setOperationType(String operationType) {
                this.operationType = operationType;
            }

            public Object getOperationObject() {
                return operationObject;
            }

            public void setOperationObject(Object operationObject) {
                this.operationObject = operationObject;
            }

            public Object getAuthorityObject() {
                return authorityObject;
            }

            public void setAuthorityObject(Object authorityObject) {
                this.authorityObject = authorityObject;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Returns the raw long as stored, with no conversion to a date.
             */
            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public Object getLookTime() {
                return lookTime;
            }

            public void setLookTime(Object lookTime) {
                this.lookTime = lookTime;
            }

            /**
             * Returns the raw int; no mapping to a boolean is done here despite the is prefix.
             */
            public int getIsAuthority() {
                return isAuthority;
            }

            public void setIsAuthority(int isAuthority) {
                this.isAuthority = isAuthority;
            }

            public int getAuthorityLevel() {
                return authorityLevel;
            }

            public void setAuthorityLevel(int authorityLevel) {
                this.authorityLevel = authorityLevel;
            }

            public int getNowAuthoritylevel() {
                return nowAuthoritylevel;
            }

            public void setNowAuthoritylevel(int nowAuthoritylevel) {
                this.nowAuthoritylevel = nowAuthoritylevel;
            }

            public Object getApplyAuthorityPeople() {
                return applyAuthorityPeople;
            }

            public void setApplyAuthorityPeople(Object applyAuthorityPeople) {
                this.applyAuthorityPeople = applyAuthorityPeople;
            }

            public Object getAuthorityPeople() {
                return authorityPeople;
            }

            public void setAuthorityPeople(Object authorityPeople) {
                this.authorityPeople = authorityPeople;
            }

            public Object getOperationDepartmentId() {
                return operationDepartmentId;
            }

            public void setOperationDepartmentId(Object operationDepartmentId) {
                this.operationDepartmentId = operationDepartmentId;
            }

            public String getOriginator() {
                return originator;
            }

            public void setOriginator(String originator) {
                this.originator = originator;
            }

            public String getTargetor() {
                return targetor;
            }

            public void setTargetor(String targetor) {
                this.targetor = targetor;
            }

            /**
             * Returns the stored bean reference, so edits made through it change this record.
             */
            public PurOriginatorBean getPurOriginator() {
                return purOriginator;
            }

            public void setPurOriginator(PurOriginatorBean purOriginator) {
                this.purOriginator = purOriginator;
            }

            public Object getPurSend() {
                return purSend;
            }

            public void setPurSend(Object purSend) {
                this.purSend = purSend;
            }

            public Object getPurTarget() {
                return purTarget;
            }

            public void setPurTarget(Object purTarget) {
                this.purTarget = purTarget;
            }

            public Object getApprovalContentId() {
                return approvalContentId;
            }

            public void setApprovalContentId(Object approvalContentId) {
                this.approvalContentId = approvalContentId;
            }

            public NoticeDetailsBean getProjectNotice() {
                return projectNotice;
            }

            public void setProjectNotice(NoticeDetailsBean projectNotice) {
                this.projectNotice = projectNotice;
            }

            /**
             * Returns the stored list without copying, and null when it was never set.
             */
            public List<?> getProjectNoticeResource() {
                return projectNoticeResource;
            }

            /**
             * Accepts a list of any element type, because the wildcard matches every List.
             */
            public void setProjectNoticeResource(List<?> projectNoticeResource) {
                this.projectNoticeResource = projectNoticeResource;
            }
        }
    }
}

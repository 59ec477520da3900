/*
 * Plain serializable data holder for one message record, pairing message fields such as sender,
 * receiver, body, type and status with approval fields (authority levels and people), fields
 * prefixed pur, and an attached project notice with its file list. Every field is reached only
 * through its own getter and setter, with no validation, defaults or derived values, so whatever a
 * caller sets is returned unchanged. Fields typed Object accept any value, and callers must
 * inspect or cast them on read.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import java.io.Serializable;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.PurOriginatorBean;

/**
 * Java serialization of an instance also writes every non-null object it references, so
 * PurOriginatorBean, NoticeDetailsBean, NewMsgFilesBean, the list holding them and whatever is put
 * in the Object-typed fields must themselves be serializable, or writing fails with
 * NotSerializableException.
 */
public class MsgCheckBean implements Serializable {

    private String id;
    private String mailId;
    /**
     * Object-typed fields like this one carry no fixed type, so any value or null may be stored
     * here, and reading code has to check the runtime type before casting.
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
     * Primitive long, so a record whose creation time was never set reads back as 0 rather than
     * null.
     */
    private long createTime;
    private Object lookTime;
    /**
     * isAuthority and the two level fields are primitive ints that default to 0 when never set, so
     * 0 cannot be told apart from a missing value.
     */
    private int isAuthority;
    private int authorityLevel;
    /**
     * Kept separate from authorityLevel; this class never compares or syncs the two, so any check
     * between them is left to callers.
     */
    private int nowAuthoritylevel;   //当前人的等级
    private Object applyAuthorityPeople;
    private Object authorityPeople;
    private Object operationDepartmentId;

    public Object getSendName() {
        return sendName;
    }

    public void setSendName(Object sendName) {
        this.sendName = sendName;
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
    /**
     * These fields are declared after the accessors above that use them, which Java allows because
     * field references inside method bodies do not depend on declaration order.
     */
    private String originator;
    private String targetor;
    private PurOriginatorBean purOriginator;   //物资申请人
    /**
     * purSend and purTarget stay untyped like the other Object fields, unlike purOriginator, which
     * is bound to PurOriginatorBean.
     */
    private Object purSend;
    private Object purTarget;
    private Object approvalContentId;

    /**
     * The notice and its attached files are kept as two separate fields; nothing here ties the
     * list to the notice, so setting one leaves the other unchanged.
     */
    private NoticeDetailsBean projectNotice;
    private List<NewMsgFilesBean> projectNoticeResource;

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

    public NoticeDetailsBean getProjectNotice() {
        return projectNotice;
    }

    public void setProjectNotice(NoticeDetailsBean projectNotice) {
        this.projectNotice = projectNotice;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes through it also change
     * this bean's contents, and it is null if never set.
     */
    public List<NewMsgFilesBean> getProjectNoticeResource() {
        return projectNoticeResource;
    }

    public void setProjectNoticeResource(List<NewMsgFilesBean> projectNoticeResource) {
        this.projectNoticeResource = projectNoticeResource;
    }
}

/*
 * Records one change or operation entry on a project, with before and after values for the name,
 * short name and people, plus descriptions, the people involved and like data. It extends HomeBean
 * and overrides getTime, so code that reads the time through the base type gets this entry's
 * createTime. Apart from that override, every member is a plain store with no checks or
 * conversions.
 */
package elredor.yingdongkeji.com.threeti.Bean;

public class ProjectUpdateLogReadBean extends HomeBean {

    private String id;
    /**
     * Before and after values are kept side by side in separate fields, and nothing here compares
     * them, so callers decide whether a value changed.
     */
    private Object updateName;
    private Object beforeName;
    private Object updateShortName;
    private Object beforeShortName;
    /**
     * beforePeoples and updatePeoples are Objects, so they may hold any value or null; callers
     * must check their type before reading them as a collection or text.
     */
    private Object beforePeoples;
    private Object updatePeoples;
    private String createPerson;
    private Object updatePerson;
    /**
     * updateDesc, operationDesc and operationDescTwo are independent Strings; none is built from
     * the others.
     */
    private String updateDesc;
    private String operationDesc;
    private String operationDescTwo;
    private String operationPeople;
    /**
     * updateTime is an untyped value and plays no part in getTime, which reads only createTime.
     */
    private Object updateTime;
    /**
     * operationType is free text here; this class defines no set of allowed values.
     */
    private String operationType;
    private Object projectUserRefId;
    private String invitePeople;
    private Object approvePeople;
    private String agreePeople;
    private Object imageUrl;
    /**
     * createTime is a primitive long that reads 0 until set, and it is also the value getTime
     * returns.
     */
    private long createTime;
    /**
     * lookORunlook is stored as a String and never interpreted in this class.
     */
    private String lookORunlook;
    private String style;
    /**
     * likeNumber and whetherLike are Objects, so a like count or flag must be checked and
     * converted by the caller before use.
     */
    private Object likeNumber;
    private Object whetherLike;
    private String projectId;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public Object getBeforeName() {
        return beforeName;
    }

    public void setBeforeName(Object beforeName) {
        this.beforeName = beforeName;
    }

    public Object getUpdateName() {
        return updateName;
    }

    public void setUpdateName(Object updateName) {
        this.updateName=updateName;
    }

    public Object getBeforeShortName() {
        return beforeShortName;
    }

    public void setBeforeShortName(Object beforeShortName) {
        this.beforeShortName = beforeShortName;
    }

    public Object getUpdateShortName() {
        return updateShortName;
    }

    public void setUpdateShortName(Object updateShortName) {
        this.updateShortName=updateShortName;
    }

    public Object getBeforePeoples() {
        return beforePeoples;
    }

    public void setBeforePeoples(Object beforePeoples) {
        this.beforePeoples = beforePeoples;
    }

    public Object getUpdatePeoples() {
        return updatePeoples;
    }

    public void setUpdatePeoples(Object updatePeoples) {
        this.updatePeoples=updatePeoples;
    }

    public String getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
    }

    public Object getUpdatePerson() {
        return updatePerson;
    }

    public void setUpdatePerson(Object updatePerson) {
        this.updatePerson=updatePerson;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc=updateDesc;

    }

    public String getOperationDesc() {
        return operationDesc;
    }

    public void setOperationDesc(String operationDesc) {
        this.operationDesc=operationDesc;
    }

    public String getOperationDescTwo() {
        return operationDescTwo;
    }

    public void setOperationDescTwo(String operationDescTwo) {
        this.operationDescTwo=operationDescTwo;
    }

    public String getOperationPeople() {
        return operationPeople;
    }

    public void setOperationPeople(String operationPeople) {
        this.operationPeople=operationPeople;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime=updateTime;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType=operationType;
    }

    public Object getProjectUserRefId() {
        return projectUserRefId;
    }

    public void setProjectUserRefId(Object projectUserRefId) {
        this.projectUserRefId=projectUserRefId;
    }

    public String getInvitePeople() {
        return invitePeople;
    }

    public void setInvitePeople(String invitePeople) {
        this.invitePeople=invitePeople;
    }

    public Object getApprovePeople() {
        return approvePeople;
    }

    public void setApprovePeople(Object approvePeople) {
        this.approvePeople=approvePeople;
    }

    public String getAgreePeople() {
        return agreePeople;
    }

    public void setAgreePeople(String agreePeople) {
        this.agreePeople=agreePeople;
    }

    public Object getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(Object imageUrl) {
        this.imageUrl=imageUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Setting createTime also changes what getTime returns, because that override reads this field
     * directly.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getLookORunlook() {
        return lookORunlook;
    }

    public void setLookORunlook(String lookORunlook) {
        this.lookORunlook=lookORunlook;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style=style;
    }

    public Object getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(Object likeNumber) {
        this.likeNumber=likeNumber;
    }

    public Object getWhetherLike() {
        return whetherLike;
    }

    public void setWhetherLike(Object whetherLike) {
        this.whetherLike=whetherLike;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Overrides HomeBean's getTime to report createTime; for example, after setCreateTime(1500L),
     * getTime() returns 1500, and an entry whose createTime was never set returns 0.
     */
    @Override
    public long getTime() {
        return createTime;
    }
}

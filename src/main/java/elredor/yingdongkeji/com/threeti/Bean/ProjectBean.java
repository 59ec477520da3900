/*
 * Carries one project's data as plain mutable properties that callers fill with setters and read
 * back with getters, with no checks, conversions or derived values anywhere. Many properties are
 * declared as Object, so readers must test the runtime type before casting, and only some are
 * typed as String, int or long. It extends BaseBean and holds a nested MessageBean in the message
 * property, so one object carries a message alongside its counters and timestamps.
 */
package elredor.yingdongkeji.com.threeti.Bean;

public class ProjectBean extends BaseBean {

    /**
     * id and projectId are separate fields with separate accessors, and nothing here keeps them
     * equal, so callers must read the one they mean.
     */
    private String id;
    /**
     * Fields typed Object accept any value, including null, a String or a boxed number, and the
     * getters return them unchanged, so a caller must check instanceof before casting.
     */
    private Object title;
    private Object period;
    /**
     * As a primitive int, peopleNum reads 0 when never set, so a count of zero cannot be told
     * apart from a count that was never filled in.
     */
    private int peopleNum;
    private Object mianPic;
    private Object totalName;
    private String shortName;
    private Object propertyOneName;
    private Object propertyTwoName;
    private Object propertyThreeName;
    private Object propertyOne;
    private Object propertyTwo;
    private Object propertyThree;
    /**
     * beginTime and endTime are kept as raw Strings with no parsing or ordering check, unlike
     * createTime and joinTime, which are numeric.
     */
    private String beginTime;
    private String endTime;
    private String status;
    private Object mergeId;
    private Object type;
    private String createPerson;
    /**
     * createTime is a primitive long and reads 0 until set; no unit or epoch conversion happens in
     * this class.
     */
    private long createTime;
    private Object updateTime;
    private Object updatePerson;
    private Object imgList;
    /**
     * msgCount, msgShare and messageNum are independent int counters that each default to 0;
     * nothing here derives one from another or keeps them in step.
     */
    private int msgCount;
    private int msgShare;
    private Object inviterPeople;
    /**
     * isMyProject is a String rather than a boolean, so callers compare its text, and it is null
     * until a setter runs.
     */
    private String isMyProject;
    /**
     * duty is a primitive int, so an unset value and an explicit 0 look the same.
     */
    private int duty;
    private String projectId;
    /**
     * Starts as an empty string instead of null, so getUStatus() returns "" on a fresh bean;
     * setUStatus(null) can still store null afterwards.
     */
    private String uStatus="";
    private Object info;
    private Object orgName;
    private Object nodePromtp;
    private Object url;
    private Object ic;
    private long joinTime;
    private Object timeDuty;
    private int messageNum;
    /**
     * Holds a reference to a nested MessageBean; getMessage() returns that same object, so changes
     * made through it show up in this bean.
     */
    private MessageBean message;
    private Object sorting;
    /**
     * Starts as an empty string, so getBeizhu() returns "" rather than null until replaced; the
     * setter accepts null without a check.
     */
    private String beizhu="";

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public Object getPeriod() {
        return period;
    }

    public void setPeriod(Object period) {
        this.period = period;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public Object getMianPic() {
        return mianPic;
    }

    public void setMianPic(Object mianPic) {
        this.mianPic = mianPic;
    }

    public Object getTotalName() {
        return totalName;
    }

    public void setTotalName(Object totalName) {
        this.totalName = totalName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public Object getPropertyOneName() {
        return propertyOneName;
    }

    public void setPropertyOneName(Object propertyOneName) {
        this.propertyOneName = propertyOneName;
    }

    public Object getPropertyTwoName() {
        return propertyTwoName;
    }

    public void setPropertyTwoName(Object propertyTwoName) {
        this.propertyTwoName = propertyTwoName;
    }

    public Object getPropertyThreeName() {
        return propertyThreeName;
    }

    public void setPropertyThreeName(Object propertyThreeName) {
        this.propertyThreeName = propertyThreeName;
    }

    public Object getPropertyOne() {
        return propertyOne;
    }

    public void setPropertyOne(Object propertyOne) {
        this.propertyOne = propertyOne;
    }

    public Object getPropertyTwo() {
        return propertyTwo;
    }

    public void setPropertyTwo(Object propertyTwo) {
        this.propertyTwo = propertyTwo;
    }

    public Object getPropertyThree() {
        return propertyThree;
    }

    public void setPropertyThree(Object propertyThree) {
        this.propertyThree = propertyThree;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getMergeId() {
        return mergeId;
    }

    public void setMergeId(Object mergeId) {
        this.mergeId = mergeId;
    }

    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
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

    /**
     * Stores the value as given, so negative or zero timestamps pass through unchanged.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public Object getUpdatePerson() {
        return updatePerson;
    }

    public void setUpdatePerson(Object updatePerson) {
        this.updatePerson = updatePerson;
    }

    public Object getImgList() {
        return imgList;
    }

    public void setImgList(Object imgList) {
        this.imgList = imgList;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public int getMsgShare() {
        return msgShare;
    }

    public void setMsgShare(int msgShare) {
        this.msgShare = msgShare;
    }

    public Object getInviterPeople() {
        return inviterPeople;
    }

    public void setInviterPeople(Object inviterPeople) {
        this.inviterPeople = inviterPeople;
    }

    public String getIsMyProject() {
        return isMyProject;
    }

    public void setIsMyProject(String isMyProject) {
        this.isMyProject = isMyProject;
    }

    public int getDuty() {
        return duty;
    }

    public void setDuty(int duty) {
        this.duty = duty;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getUStatus() {
        return uStatus;
    }

    public void setUStatus(String uStatus) {
        this.uStatus = uStatus;
    }

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public Object getOrgName() {
        return orgName;
    }

    public void setOrgName(Object orgName) {
        this.orgName = orgName;
    }

    public Object getNodePromtp() {
        return nodePromtp;
    }

    public void setNodePromtp(Object nodePromtp) {
        this.nodePromtp = nodePromtp;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public Object getIc() {
        return ic;
    }

    public void setIc(Object ic) {
        this.ic = ic;
    }

    public long getJoinTime() {
        return joinTime;
    }

    /**
     * joinTime is kept as a long here, whereas ProjectInfoBean.DataBean keeps it as an Object, so
     * copying between the two needs a conversion.
     */
    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public Object getTimeDuty() {
        return timeDuty;
    }

    public void setTimeDuty(Object timeDuty) {
        this.timeDuty = timeDuty;
    }

    public int getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(int messageNum) {
        this.messageNum = messageNum;
    }

    public MessageBean getMessage() {
        return message;
    }

    /**
     * Replaces the reference without copying, so the caller and this bean share the same
     * MessageBean afterwards.
     */
    public void setMessage(MessageBean message) {
        this.message = message;
    }

    /**
     * sorting is an Object, so any ordering that uses it has to convert the value first; this
     * class never compares beans by it.
     */
    public Object getSorting() {
        return sorting;
    }

    public void setSorting(Object sorting) {
        this.sorting = sorting;
    }

}

/*
 * Carries one project entry's data as a plain mutable holder: identifiers, titles, a begin and end
 * time, organization and department details, the related user's contact data, and a set of
 * per-item secrecy strings. Every field has a matching getter and setter that store or return the
 * value as is, with no validation, conversion or cross-field checks. Implementing Serializable
 * lets a whole instance be written and read with Java serialization, so any value placed in a
 * field must itself be serializable for that to keep working. Many fields are typed Object, so
 * callers must cast whatever value was stored in them.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.io.Serializable;

/**
 * 最上面，项目标题的bean类(oritinator)
 */

public class PurOriginatorBean implements Serializable{

    /**
     * Identifier of this entry, held apart from projectId and orgId; null until setId is called,
     * like every reference field in the class.
     */
    private String id;
    private String account;
    private String projectId;
    private String title;
    /**
     * Typed Object, so it accepts any value, whether a String, a number or a nested structure, and
     * getPeriod hands back that same reference for the caller to cast.
     */
    private Object period;
    private Object totalName;
    private String shortName;
    /**
     * The three name fields pair by number with propertyOne, propertyTwo and propertyThree below;
     * nothing in the class links them, so callers must set each pair together.
     */
    private Object propertyOneName;
    private Object propertyTwoName;
    private Object propertyThreeName;
    private Object propertyOne;
    private Object propertyTwo;
    private Object propertyThree;
    /**
     * Begin and end times are held as Strings, while createTime and updateTime are longs; the
     * class never parses or compares them, so a beginTime later than endTime is stored without
     * complaint.
     */
    private String beginTime;
    private String endTime;
    private String orgId;
    private Object departmentId;
    /**
     * Primitive, so it reads 0 when never set, with no way to tell that from an explicit 0;
     * levelName is a separate Object field and is not derived from it.
     */
    private int level;
    private String creator;
    private String parent;
    private String userId;
    private String userName;
    private Object levelName;
    private String status;
    private Object content;
    /**
     * Both timestamps default to 0 rather than null when nothing was assigned, so a 0 here can
     * mean the value is missing.
     */
    private long createTime;
    private long updateTime;
    private String positionDesc;
    /**
     * Typed Object rather than boolean, unlike isAuthorty, so it can also be null when absent.
     */
    private Object isMyProject;
    private String createPerson;
    private String mainPic;
    private Object email;
    /**
     * Each secrecy field is a plain String stored beside the value it names, such as email or
     * mobile; this class keeps the flag only and applies no masking when the paired getter is
     * called.
     */
    private String emailSecrecy;
    private String mobile;
    private String mobileSecrecy;
    private String nameSecrecy;
    private String sex;
    private String sexSecrecy;
    private String topicSecrecy;
    private String positionSecrecy;
    /**
     * The stored position coordinates are Strings, whereas the now-position pair below is typed
     * Object; no conversion happens in either direction.
     */
    private String positionBdLatitude;
    private String positionBdLongitude;
    private Object nowpositionBdLatitude;
    private Object nowpositionBdLongitude;
    private Object nowpositionSecrecy;
    /**
     * Held as Object, so a list, a map or null can be stored here with no element type checked.
     */
    private Object topicList;
    private Object operationTime;
    private Object info;
    private Object nodePromtp;
    /**
     * A boolean defaulting to false; its accessors are isAuthorty and setAuthorty, so bean-style
     * tools that go through accessors see the property as authorty, while tools reading fields see
     * isAuthorty.
     */
    private boolean isAuthorty;
    private String orgName;
    private String orgType;
    private String departmentName;
    /**
     * Primitive int, 0 until set, with no lower or upper bound enforced.
     */
    private int useCount;
    private Object userScheduleList;
    private Object userMainPic;
    private Object myName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored reference itself, so mutating the returned object also changes what this
     * bean holds.
     */
    public Object getPeriod() {
        return period;
    }

    public void setPeriod(Object period) {
        this.period = period;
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

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public Object getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Object departmentId) {
        this.departmentId = departmentId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Object getLevelName() {
        return levelName;
    }

    public void setLevelName(Object levelName) {
        this.levelName = levelName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getPositionDesc() {
        return positionDesc;
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc = positionDesc;
    }

    public Object getIsMyProject() {
        return isMyProject;
    }

    /**
     * Accepts any object, including a Boolean, a String or null; the setter does no type check.
     */
    public void setIsMyProject(Object isMyProject) {
        this.isMyProject = isMyProject;
    }

    public String getCreatePerson() {
        return createPerson;
    }

    public void setCreatePerson(String createPerson) {
        this.createPerson = createPerson;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public Object getEmail() {
        return email;
    }

    public void setEmail(Object email) {
        this.email = email;
    }

    public String getEmailSecrecy() {
        return emailSecrecy;
    }

    public void setEmailSecrecy(String emailSecrecy) {
        this.emailSecrecy = emailSecrecy;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileSecrecy() {
        return mobileSecrecy;
    }

    public void setMobileSecrecy(String mobileSecrecy) {
        this.mobileSecrecy = mobileSecrecy;
    }

    public String getNameSecrecy() {
        return nameSecrecy;
    }

    public void setNameSecrecy(String nameSecrecy) {
        this.nameSecrecy = nameSecrecy;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSexSecrecy() {
        return sexSecrecy;
    }

    public void setSexSecrecy(String sexSecrecy) {
        this.sexSecrecy = sexSecrecy;
    }

    public String getTopicSecrecy() {
        return topicSecrecy;
    }

    public void setTopicSecrecy(String topicSecrecy) {
        this.topicSecrecy = topicSecrecy;
    }

    public String getPositionSecrecy() {
        return positionSecrecy;
    }

    public void setPositionSecrecy(String positionSecrecy) {
        this.positionSecrecy = positionSecrecy;
    }

    public String getPositionBdLatitude() {
        return positionBdLatitude;
    }

    public void setPositionBdLatitude(String positionBdLatitude) {
        this.positionBdLatitude = positionBdLatitude;
    }

    public String getPositionBdLongitude() {
        return positionBdLongitude;
    }

    public void setPositionBdLongitude(String positionBdLongitude) {
        this.positionBdLongitude = positionBdLongitude;
    }

    public Object getNowpositionBdLatitude() {
        return nowpositionBdLatitude;
    }

    public void setNowpositionBdLatitude(Object nowpositionBdLatitude) {
        this.nowpositionBdLatitude = nowpositionBdLatitude;
    }

    public Object getNowpositionBdLongitude() {
        return nowpositionBdLongitude;
    }

    public void setNowpositionBdLongitude(Object nowpositionBdLongitude) {
        this.nowpositionBdLongitude = nowpositionBdLongitude;
    }

    public Object getNowpositionSecrecy() {
        return nowpositionSecrecy;
    }

    public void setNowpositionSecrecy(Object nowpositionSecrecy) {
        this.nowpositionSecrecy = nowpositionSecrecy;
    }

    public Object getTopicList() {
        return topicList;
    }

    public void setTopicList(Object topicList) {
        this.topicList = topicList;
    }

    public Object getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(Object operationTime) {
        this.operationTime = operationTime;
    }

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public Object getNodePromtp() {
        return nodePromtp;
    }

    public void setNodePromtp(Object nodePromtp) {
        this.nodePromtp = nodePromtp;
    }

    /**
     * Reads the boolean field directly; a freshly built bean returns false here.
     */
    public boolean isAuthorty() {
        return isAuthorty;
    }

    /**
     * The parameter is named authorty while the field keeps the is prefix, so the assignment needs
     * no this qualifier.
     */
    public void setAuthorty(boolean authorty) {
        isAuthorty = authorty;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public Object getUserScheduleList() {
        return userScheduleList;
    }

    /**
     * Stores the given object without copying it, so later changes the caller makes to that object
     * show through getUserScheduleList.
     */
    public void setUserScheduleList(Object userScheduleList) {
        this.userScheduleList = userScheduleList;
    }

    public Object getUserMainPic() {
        return userMainPic;
    }

    public void setUserMainPic(Object userMainPic) {
        this.userMainPic = userMainPic;
    }

    public Object getMyName() {
        return myName;
    }

    /**
     * Like every other setter here, it affects only its own field and triggers no change to any
     * other value.
     */
    public void setMyName(Object myName) {
        this.myName = myName;
    }
}

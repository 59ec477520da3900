/*
 * Models a response that wraps a list of project records with an int code, a message and a
 * conditions value, all stored and returned as set. Each record is a DataBean whose fields mirror
 * ProjectBean by name, but several differ in type, such as updateTime as long and isMyProject as
 * Object. The outer class implements Serializable, while the records are plain getter and setter
 * holders with no validation.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.io.Serializable;
import java.util.List;

public class ProjectInfoBean implements Serializable {

    /**
     * code is a primitive int that defaults to 0 when never set; this class gives no meaning to
     * any particular value.
     */
    private int code;
    /**
     * msg and conditions are untyped, so callers must check their runtime type before using them
     * as text or structured data.
     */
    private Object msg;
    private Object conditions;
    /**
     * data stays null until setData runs, so callers must null-check before iterating; getData()
     * returns the stored list itself, so adding to or removing from it changes this response.
     */
    private List<DataBean> data;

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

    public Object getConditions() {
        return conditions;
    }

    public void setConditions(Object conditions) {
        this.conditions = conditions;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so records can be created and used without an enclosing
     * ProjectInfoBean; it does not extend BaseBean, unlike ProjectBean.
     */
    public static class DataBean {

        private String id;
        private Object title;
        private Object period;
        private int peopleNum;
        private Object mianPic;
        /**
         * totalName is a String here, whereas ProjectBean declares the same property as Object.
         */
        private String totalName;
        private String shortName;
        private Object propertyOneName;
        private Object propertyTwoName;
        private Object propertyThreeName;
        /**
         * propertyOne through propertyThree are Strings in this record but Objects in ProjectBean,
         * while their matching ...Name fields stay Object in both.
         */
        private String propertyOne;
        private String propertyTwo;
        private String propertyThree;
        private String beginTime;
        private String endTime;
        private String status;
        private Object mergeId;
        private Object type;
        private String createPerson;
        private long createTime;
        /**
         * updateTime is a primitive long here and reads 0 when unset, whereas ProjectBean keeps it
         * as an Object that can be null.
         */
        private long updateTime;
        /**
         * updatePerson is a String here but an Object in ProjectBean.
         */
        private String updatePerson;
        private Object imgList;
        private int msgCount;
        private int msgShare;
        private Object inviterPeople;
        /**
         * isMyProject and duty are Object here, whereas ProjectBean uses String and int, so
         * copying values across needs a cast or conversion.
         */
        private Object isMyProject;
        private Object duty;
        private String projectId;
        /**
         * uStatus has no initializer here, so it is null on a fresh record, unlike ProjectBean,
         * where it starts as an empty string.
         */
        private String uStatus;
        private Object info;
        private Object orgName;
        private Object nodePromtp;
        private Object url;
        private Object ic;
        /**
         * joinTime is an Object here, so it may hold a boxed number, a String or null; ProjectBean
         * stores it as a long.
         */
        private Object joinTime;
        private Object timeDuty;
        /**
         * This record has no message or messageNum fields, so those ProjectBean properties have no
         * counterpart to copy into.
         */
        private Object sorting;

        /**
         * Starts as an empty string, so getBeizhu() returns "" rather than null until a setter
         * replaces it.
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

        public String getTotalName() {
            return totalName;
        }

        public void setTotalName(String totalName) {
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

        public String getPropertyOne() {
            return propertyOne;
        }

        public void setPropertyOne(String propertyOne) {
            this.propertyOne = propertyOne;
        }

        public String getPropertyTwo() {
            return propertyTwo;
        }

        public void setPropertyTwo(String propertyTwo) {
            this.propertyTwo = propertyTwo;
        }

        public String getPropertyThree() {
            return propertyThree;
        }

        public void setPropertyThree(String propertyThree) {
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

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns 0 when updateTime was never set, since the field is a primitive long.
         */
        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdatePerson() {
            return updatePerson;
        }

        public void setUpdatePerson(String updatePerson) {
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

        /**
         * Returns whatever was stored, so a caller must inspect the runtime type before treating
         * it as text or a flag.
         */
        public Object getIsMyProject() {
            return isMyProject;
        }

        public void setIsMyProject(Object isMyProject) {
            this.isMyProject = isMyProject;
        }

        /**
         * duty may be null here, unlike the int in ProjectBean, so unboxing it without a check
         * would throw.
         */
        public Object getDuty() {
            return duty;
        }

        public void setDuty(Object duty) {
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

        /**
         * Returns an Object, so turning it into a timestamp requires checking for null and for its
         * actual type first.
         */
        public Object getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(Object joinTime) {
            this.joinTime = joinTime;
        }

        public Object getTimeDuty() {
            return timeDuty;
        }

        public void setTimeDuty(Object timeDuty) {
            this.timeDuty = timeDuty;
        }

        /**
         * sorting is untyped and stored as given; no comparison logic in this record uses it.
         */
        public Object getSorting() {
            return sorting;
        }

        public void setSorting(Object sorting) {
            this.sorting = sorting;
        }
    }
}

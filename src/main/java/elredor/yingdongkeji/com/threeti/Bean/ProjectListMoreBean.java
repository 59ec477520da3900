/*
 * Carries a list of project rows plus two totals. The top level holds a result code and a message,
 * the row list, and messageCount and projectCount. Each DataBean row describes one project, with
 * its flags kept as strings and its times as longs. Nothing here computes or checks a value: the
 * list, the counts and the fields hold exactly what was set.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.util.List;

/**
 * Answer of project/listByCondition, project/listProjectByUserId, as Retrofit parses it.
 */
public class ProjectListMoreBean {

    private int code;
    /**
     * The getter hands back this same list object, so a caller that adds or removes rows changes
     * the bean too; it is null when the answer had no data.
     */
    private List<DataBean> data;
    /**
     * Both counters are primitives, so a missing value reads as 0 rather than null, and callers
     * cannot tell an absent count from a zero count.
     */
    private int messageCount;
    private int projectCount;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getProjectCount() {
        return projectCount;
    }

    public void setProjectCount(int projectCount) {
        this.projectCount = projectCount;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private String duty;
        /**
         * A string rather than a boolean, so callers compare text; it is null when absent.
         */
        private String isMyProject;
        /**
         * A per-project counter, separate from the top-level messageCount; it reads 0 when not
         * supplied.
         */
        private int msgCount;
        private String projectId;
        private String shortName;
        private String status;
        private String timeDuty;
        private String uStatus;
        /**
         * Both times are long primitives that read 0 when absent, and no unit conversion is
         * applied here.
         */
        private long createTime;
        private long joinTime;
        /**
         * Kept as a String, so any arithmetic on it needs parsing first.
         */
        private String peopleNum;

        public String getDuty() {
            return duty;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }

        public String getIsMyProject() {
            return isMyProject;
        }

        public void setIsMyProject(String isMyProject) {
            this.isMyProject = isMyProject;
        }

        public int getMsgCount() {
            return msgCount;
        }

        public void setMsgCount(int msgCount) {
            this.msgCount = msgCount;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTimeDuty() {
            return timeDuty;
        }

        public void setTimeDuty(String timeDuty) {
            this.timeDuty = timeDuty;
        }

        /**
         * Introspection sees this pair as the property UStatus, because java.beans.Introspector
         * leaves a name whose first two letters are capitals unchanged.
         */
        public String getUStatus() {
            return uStatus;
        }

        public void setUStatus(String uStatus) {
            this.uStatus = uStatus;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(long joinTime) {
            this.joinTime = joinTime;
        }

        public String getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(String peopleNum) {
            this.peopleNum = peopleNum;
        }
    }
}

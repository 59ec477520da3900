/*
 * Carries the projects in the join-list answer as a code plus a list of DataBean entries. Each
 * entry has organisation and department labels, mail and project ids, and one nested PurBean. Both
 * nested types implement Serializable, so one entry can be written out whole with Java
 * serialization, but the outer response cannot. A missing data key leaves the list null rather
 * than empty, so callers must check it before iterating.
 */
package elredor.yingdongkeji.com.threeti.Bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of project/joinMyProjectList, as Retrofit parses it.
 */
public class JoinProjetResponse {

    /**
     * A primitive, so an absent key reads as 0, which cannot be told apart from a response that
     * really sent 0.
     */
    private int code;
    /**
     * Null when the response has no data key; an empty JSON array gives an empty list instead.
     */
    private List<DataBean> data;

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

    /**
     * Serialization of an entry succeeds only because every field is a String or a Serializable
     * PurBean.
     */
    public static class DataBean implements Serializable {

        private String departmentName;
        private String mailType;
        private String shortName;
        /**
         * mailId and projectId are strings, so compare them with equals rather than ==.
         */
        private String mailId;
        private String orgName;
        private String projectId;
        /**
         * Not transient, so if PurBean stopped implementing Serializable, serializing a DataBean
         * with pur set would throw NotSerializableException.
         */
        private PurBean pur;

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getMailType() {
            return mailType;
        }

        public void setMailType(String mailType) {
            this.mailType = mailType;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getMailId() {
            return mailId;
        }

        public void setMailId(String mailId) {
            this.mailId = mailId;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public PurBean getPur() {
            return pur;
        }

        public void setPur(PurBean pur) {
            this.pur = pur;
        }

        /**
         * Repeats the departmentName, orgName and shortName keys of its parent entry; the two
         * copies are filled independently, so they need not agree.
         */
        public static class PurBean implements Serializable {

            private String creator;
            private String departmentName;
            private String mainPic;
            private String orgName;
            private String shortName;
            private String userName;
            /**
             * createTime arrives as a number and beginTime below as a string, so the two times
             * cannot be compared without converting one of them.
             */
            private long createTime;
            /**
             * Defaults to 0 when absent, so a level of 0 cannot be told apart from a missing
             * value.
             */
            private int level;
            private String beginTime;

            public String getCreator() {
                return creator;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getMainPic() {
                return mainPic;
            }

            public void setMainPic(String mainPic) {
                this.mainPic = mainPic;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getShortName() {
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }
        }
    }
}

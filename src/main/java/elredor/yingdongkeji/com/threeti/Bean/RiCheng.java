/*
 * Carries one day's schedule as an int code and a DataBean. The DataBean splits the day's items
 * into the user's own entries and shared entries. Own entries are MyScheduleListBean rows, each
 * with a lookUser list of LookUserBean rows. Shared entries are SchduleListShareForMeBean rows,
 * which reuse LookUserBean and can nest further rows of their own type. All times, clocks and sort
 * keys are strings, and no method parses, sorts or validates them.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.util.List;

/**
 * Answer of userSchedule/detailForDay, as Retrofit parses it.
 */
public class RiCheng {

    private int code;
    /**
     * null when the answer carries no data object, so callers reach either list only after a null
     * check.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both lists are returned as the same objects they were set with, so editing a returned
         * list edits the bean. Either list is null rather than empty when absent. For example, a
         * day with two own items and one shared item gives list sizes 2 and 1.
         */
        private List<MyScheduleListBean> myScheduleList;
        /**
         * Despite its name, this list holds SchduleListShareForMeBean rows, not MyScheduleListBean
         * rows.
         */
        private List<SchduleListShareForMeBean> userScheduleList;

        public List<MyScheduleListBean> getMyScheduleList() {
            return myScheduleList;
        }

        public void setMyScheduleList(List<MyScheduleListBean> myScheduleList) {
            this.myScheduleList = myScheduleList;
        }

        public List<SchduleListShareForMeBean> getUserScheduleList() {
            return userScheduleList;
        }

        public void setUserScheduleList(List<SchduleListShareForMeBean> userScheduleList) {
            this.userScheduleList = userScheduleList;
        }

        /**
         * One of the user's own entries: title, info, clock and time text, an int itemType, a sort
         * string, project, status and userId strings, and a lookUser list of LookUserBean rows.
         */
        public static class MyScheduleListBean {

            /**
             * clock and time are separate strings, and nothing here combines or parses them.
             */
            private String clock;
            private String id;
            private String info;
            private String itemTitle;
            /**
             * The only numeric field in the row; it reads 0 when the answer omits it, so 0 cannot
             * be told apart from a missing type.
             */
            private int itemType;
            /**
             * Kept as a String, so if rows are ordered by it as text, "10" comes before "9" unless
             * the caller parses it.
             */
            private String sort;
            private String time;
            /**
             * null when absent; the same LookUserBean type also fills
             * SchduleListShareForMeBean.lookUser.
             */
            private List<LookUserBean> lookUser;
            private String projectId;
            private String status;
            private String userId;

            public String getClock() {
                return clock;
            }

            public void setClock(String clock) {
                this.clock = clock;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getItemTitle() {
                return itemTitle;
            }

            public void setItemTitle(String itemTitle) {
                this.itemTitle = itemTitle;
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public List<LookUserBean> getLookUser() {
                return lookUser;
            }

            public void setLookUser(List<LookUserBean> lookUser) {
                this.lookUser = lookUser;
            }

            public String getProjectId() {
                return projectId;
            }

            public void setProjectId(String projectId) {
                this.projectId = projectId;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            /**
             * One user attached to an entry, with organization, department, name, id and an
             * operationStatus text; both row types hold it through their lookUser lists.
             */
            public static class LookUserBean {

                private String operationStatus;
                private String departmentName;
                private String orgName;
                private String userId;
                private String userName;

                public String getOperationStatus() {
                    return operationStatus;
                }

                public void setOperationStatus(String operationStatus) {
                    this.operationStatus = operationStatus;
                }

                public String getDepartmentName() {
                    return departmentName;
                }

                public void setDepartmentName(String departmentName) {
                    this.departmentName = departmentName;
                }

                public String getOrgName() {
                    return orgName;
                }

                public void setOrgName(String orgName) {
                    this.orgName = orgName;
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
            }
        }

        /**
         * One shared entry, carrying a user's name, mainPic, organization and department alongside
         * the entry's title, info, clock and time text.
         */
        public static class SchduleListShareForMeBean {

            private String clock;
            private String info;
            private String itemTitle;
            /**
             * lookORunlook is text, not a boolean, so readers compare its value as a string.
             */
            private String lookORunlook;
            private String time;
            /**
             * This list has the same type as the enclosing class, so shared rows can nest to any
             * depth, and a recursive walk ends only where this list is null.
             */
            private List<DataBean.SchduleListShareForMeBean> userScheduleList;
            /**
             * Reuses MyScheduleListBean.LookUserBean, so a change to that class changes both row
             * types.
             */
            private List<MyScheduleListBean.LookUserBean> lookUser;
            private String departmentName;
            private String id;
            private String mainPic;
            private String orgName;
            private String userName;

            public String getClock() {
                return clock;
            }

            public void setClock(String clock) {
                this.clock = clock;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public String getItemTitle() {
                return itemTitle;
            }

            public void setItemTitle(String itemTitle) {
                this.itemTitle = itemTitle;
            }

            public String getLookORunlook() {
                return lookORunlook;
            }

            public void setLookORunlook(String lookORunlook) {
                this.lookORunlook = lookORunlook;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public List<DataBean.SchduleListShareForMeBean> getUserScheduleList() {
                return userScheduleList;
            }

            public void setUserScheduleList(List<DataBean.SchduleListShareForMeBean> userScheduleList) {
                this.userScheduleList = userScheduleList;
            }

            public List<MyScheduleListBean.LookUserBean> getLookUser() {
                return lookUser;
            }

            public void setLookUser(List<MyScheduleListBean.LookUserBean> lookUser) {
                this.lookUser = lookUser;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}

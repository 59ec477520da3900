/*
 * Holds one approval's details as plain fields with getters and setters, inside a single data
 * object. DataBean carries the applicant, the request text, two sets of place fields, the files,
 * and two lists of people, approvePeopleList and lookPeopleList. Only ApprovePeopleListBean and
 * ApprovePeoplePOEntity are Serializable, so they can be passed as extras; DataBean and the other
 * nested types cannot. No method checks or converts a value, so a field reads null, zero or false
 * when it was never set.
 */
package elredor.yingdongkeji.com.threeti.approval;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of approve/getApproveInfoById, as Retrofit parses it.
 */
public class ApprovalBean {

    /**
     * The whole payload; null until set. Every getter below returns what was stored, without
     * checks.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String applyUserUrl;
        /**
         * Approvers in the order they were set. Each entry carries its own status, times and user
         * id.
         */
        private List<ApprovePeopleListBean> approvePeopleList;
        /**
         * A single person record with only id, names and org, kept apart from the
         * approvePeopleList entries.
         */
        private ApprovePeoplePOEntity approvePeoplePO;
        /**
         * Kept as the raw string; nothing here maps it to a state.
         */
        private String approveStatus;
        /**
         * beginTime and endTime are strings as received, while createTime is a long.
         */
        private String beginTime;
        private String content;
        private String endTime;
        private String levelTypeThree;
        private String levelTypeTwo;
        private List<LookPeopleListBean> lookPeopleList;
        /**
         * The position fields form two matching sets, those without End and those with End. Each
         * set has a latitude, a longitude and a description. Coordinates are strings, so a caller
         * turning them into numbers must handle null or empty values.
         */
        private String positionBdLatitude;
        private String positionBdLatitudeEnd;
        private String positionBdLongitude;
        private String positionBdLongitudeEnd;
        private String positionDesc;
        private String positionDescEnd;
        /**
         * Files given by name, size and url. ResourceListBean is not Serializable, so this list
         * cannot go into an extra as it stands.
         */
        private List<ResourceListBean> resourceList;
        private String title;
        private String applyUserName;
        /**
         * The only primitive time in DataBean. It reads 0 when never set, since a long can't be
         * null.
         */
        private long createTime;
        private String departmentName;
        /**
         * A string, so no arithmetic is done on it here.
         */
        private String duration;
        private String levelTypeOne;
        private String orgShortName;

        public String getApplyUserUrl() {
            return applyUserUrl;
        }

        public void setApplyUserUrl(String applyUserUrl) {
            this.applyUserUrl = applyUserUrl;
        }

        public List<ApprovePeopleListBean> getApprovePeopleList() {
            // Returns the stored list itself, not a copy, so a caller that edits it also changes
            // this bean.
            return approvePeopleList;
        }

        public void setApprovePeopleList(List<ApprovePeopleListBean> approvePeopleList) {
            // Stores the reference it is given, so later changes to that list show here too.
            this.approvePeopleList = approvePeopleList;
        }

        public ApprovePeoplePOEntity getApprovePeoplePO() {
            return approvePeoplePO;
        }

        public void setApprovePeoplePO(ApprovePeoplePOEntity approvePeoplePO) {
            this.approvePeoplePO = approvePeoplePO;
        }

        public String getApproveStatus() {
            return approveStatus;
        }

        public void setApproveStatus(String approveStatus) {
            this.approveStatus = approveStatus;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getLevelTypeThree() {
            return levelTypeThree;
        }

        public void setLevelTypeThree(String levelTypeThree) {
            this.levelTypeThree = levelTypeThree;
        }

        public String getLevelTypeTwo() {
            return levelTypeTwo;
        }

        public void setLevelTypeTwo(String levelTypeTwo) {
            this.levelTypeTwo = levelTypeTwo;
        }

        public List<LookPeopleListBean> getLookPeopleList() {
            return lookPeopleList;
        }

        public void setLookPeopleList(List<LookPeopleListBean> lookPeopleList) {
            this.lookPeopleList = lookPeopleList;
        }

        public String getPositionBdLatitude() {
            return positionBdLatitude;
        }

        public void setPositionBdLatitude(String positionBdLatitude) {
            this.positionBdLatitude = positionBdLatitude;
        }

        public String getPositionBdLatitudeEnd() {
            return positionBdLatitudeEnd;
        }

        public void setPositionBdLatitudeEnd(String positionBdLatitudeEnd) {
            this.positionBdLatitudeEnd = positionBdLatitudeEnd;
        }

        public String getPositionBdLongitude() {
            return positionBdLongitude;
        }

        public void setPositionBdLongitude(String positionBdLongitude) {
            this.positionBdLongitude = positionBdLongitude;
        }

        public String getPositionBdLongitudeEnd() {
            return positionBdLongitudeEnd;
        }

        public void setPositionBdLongitudeEnd(String positionBdLongitudeEnd) {
            this.positionBdLongitudeEnd = positionBdLongitudeEnd;
        }

        public String getPositionDesc() {
            return positionDesc;
        }

        public void setPositionDesc(String positionDesc) {
            this.positionDesc = positionDesc;
        }

        public String getPositionDescEnd() {
            return positionDescEnd;
        }

        public void setPositionDescEnd(String positionDescEnd) {
            this.positionDescEnd = positionDescEnd;
        }

        public List<ResourceListBean> getResourceList() {
            return resourceList;
        }

        public void setResourceList(List<ResourceListBean> resourceList) {
            this.resourceList = resourceList;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getApplyUserName() {
            return applyUserName;
        }

        public void setApplyUserName(String applyUserName) {
            this.applyUserName = applyUserName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getLevelTypeOne() {
            return levelTypeOne;
        }

        public void setLevelTypeOne(String levelTypeOne) {
            this.levelTypeOne = levelTypeOne;
        }

        public String getOrgShortName() {
            return orgShortName;
        }

        public void setOrgShortName(String orgShortName) {
            this.orgShortName = orgShortName;
        }

        /**
         * One approver. Because it is Serializable, every field must be too; all of them are
         * strings, numbers or booleans.
         */
        public static class ApprovePeopleListBean implements Serializable {

            /**
             * agree, status and isEnd are strings, while lastApprovalPerson and selected are
             * booleans.
             */
            private String agree;
            private String approveId;
            /**
             * An int, so it reads 0 when never set.
             */
            private int colorIndex;
            private String content;
            private long createTime;
            private String departmentName;
            /**
             * Defaults to false when never set.
             */
            private boolean lastApprovalPerson;
            private String operateTime;
            private String orgId;
            private String orgName;
            /**
             * Defaults to false; setSelected changes only this object.
             */
            private boolean selected;
            private String status;
            private String trueName;
            private String userId;
            private String userName;
            private String departmentId;
            private String duration;
            private String isEnd;
            private String mainPic;

            public String getAgree() {
                return agree;
            }

            public void setAgree(String agree) {
                this.agree = agree;
            }

            public String getApproveId() {
                return approveId;
            }

            public void setApproveId(String approveId) {
                this.approveId = approveId;
            }

            public int getColorIndex() {
                return colorIndex;
            }

            public void setColorIndex(int colorIndex) {
                this.colorIndex = colorIndex;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public boolean isLastApprovalPerson() {
                return lastApprovalPerson;
            }

            public void setLastApprovalPerson(boolean lastApprovalPerson) {
                this.lastApprovalPerson = lastApprovalPerson;
            }

            public String getOperateTime() {
                return operateTime;
            }

            public void setOperateTime(String operateTime) {
                this.operateTime = operateTime;
            }

            public String getOrgId() {
                return orgId;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public String getOrgName() {
                return orgName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTrueName() {
                return trueName;
            }

            public void setTrueName(String trueName) {
                this.trueName = trueName;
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

            public String getDepartmentId() {
                return departmentId;
            }

            public void setDepartmentId(String departmentId) {
                this.departmentId = departmentId;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getIsEnd() {
                return isEnd;
            }

            public void setIsEnd(String isEnd) {
                this.isEnd = isEnd;
            }

            public String getMainPic() {
                return mainPic;
            }

            public void setMainPic(String mainPic) {
                this.mainPic = mainPic;
            }

            /** The user id: ApprovalPeopleNewEditActivity compares toString() with user ids to drop repeats and the user. */
            @Override
            public String toString() {
                // Returns null when userId was never set. A caller doing toString().equals(...) on
                // this object must check for that first.
                return userId;
            }
        }

        /**
         * Four person fields, Serializable like ApprovePeopleListBean. It has no toString
         * override, so comparing it by toString would not give the user id.
         */
        public static class ApprovePeoplePOEntity implements Serializable {

            private String userId;
            private String departmentName;
            private String orgName;
            private String trueName;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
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

            public String getTrueName() {
                return trueName;
            }

            public void setTrueName(String trueName) {
                this.trueName = trueName;
            }
        }

        /**
         * size is a string, so it is kept as received and never summed or compared as a number
         * here.
         */
        public static class ResourceListBean {

            private String name;
            private String size;
            private String url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Holds names only, with no user id, so unlike approvers these entries can't be matched by
         * id.
         */
        public static class LookPeopleListBean {

            private String departmentName;
            private String orgName;
            private String userName;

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

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}

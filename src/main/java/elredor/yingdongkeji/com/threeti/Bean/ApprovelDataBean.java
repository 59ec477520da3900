/*
 * Holds one paged result as plain fields. The outer class carries a status code and page fields,
 * and its data list holds DataEntity items. Each item nests an ApprovePeoplePOEntity and lists of
 * ResourceListEntity, LookPeopleListEntity and ApprovePeopleListEntity. Every class here
 * implements Serializable and has only getters and setters, so a whole item, nested lists
 * included, can go through Java serialization. Nothing checks or links the values the setters
 * receive.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field here or in a nested class stops copies serialized before the change
 * from reading back.
 */
public class ApprovelDataBean implements Serializable {

    /**
     * code and the page fields are ints, so an unset value reads as 0, not null, and a caller
     * can't tell it apart from a real 0.
     */
    private int code;
    /**
     * msg and conditions are typed Object and keep a value of any type as given. Readers must
     * check the runtime type before casting, and the held value must itself be Serializable or
     * writing this bean throws NotSerializableException.
     */
    private Object msg;
    private Object conditions;
    /**
     * currentPage, totalPage, size and totalCount are stored independently; no setter checks that
     * currentPage stays within totalPage or that size matches data's length.
     */
    private int currentPage;
    private int totalPage;
    private int size;
    private int totalCount;
    /**
     * Stored and returned by reference, not copied, so changes made through the caller's list or
     * through the getter's result show up here. Serializing needs a Serializable List
     * implementation such as ArrayList.
     */
    private List<DataEntity> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setConditions(Object conditions) {
        this.conditions = conditions;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the raw Object. A caller wanting text must convert it and check for null first,
     * since String.valueOf turns null into the text null.
     */
    public Object getMsg() {
        return msg;
    }

    public Object getConditions() {
        return conditions;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getSize() {
        return size;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Null until setData runs, because nothing here creates an empty list by default; callers
     * looping over items must check for null first.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One item of data. Its strings are kept exactly as set, with no parsing or trimming. The
     * three nested entity types below are declared inside it, so outside code names them as
     * ApprovelDataBean.DataEntity.ApprovePeoplePOEntity and so on.
     */
    public static class DataEntity implements Serializable {

        /**
         * The ids are Strings, so they keep any leading zeros or non-digit characters they were
         * given; comparing them needs equals, not ==.
         */
        private String id;
        private String projectId;
        private String projectUserRefId;
        /**
         * applyUser and applyUserName are separate fields; setting one leaves the other unchanged,
         * so a screen showing the name depends on both being set.
         */
        private String applyUser;
        private String applyUserName;
        /**
         * orgId with orgShortName and departmentId with departmentName follow the same pairing of
         * an id and its text, and each half is set on its own.
         */
        private String orgId;
        private String orgShortName;
        private String departmentId;
        private String departmentName;
        /**
         * levelTypeOne, levelTypeTwo and levelTypeThree are three independent Strings; nothing
         * enforces an order or requires an earlier level before a later one.
         */
        private String levelTypeOne;
        private String levelTypeTwo;
        private String levelTypeThree;
        private String title;
        private String content;
        /**
         * createTime is a primitive long that reads as 0 when unset, while applyTime is an Object
         * that reads as null, so the two times need different absence checks.
         */
        private long createTime;
        private Object applyTime;
        /**
         * approveStatus, status and dataType are Strings, so comparing them against a value is a
         * text comparison and must use equals.
         */
        private String approveStatus;
        private String status;
        private String dataType;
        /**
         * approvePeople and approvePeopleName sit beside approvePeoplePO and approvePeopleList;
         * the setters don't keep these four in step, so each is filled separately.
         */
        private String approvePeople;
        private String approvePeopleName;
        private ApprovePeoplePOEntity approvePeoplePO;
        /**
         * lookPeople is a single String kept apart from lookPeopleList; changing one does not
         * touch the other.
         */
        private String lookPeople;
        /**
         * isInOrg is a String, not a boolean, so testing it means comparing text, and a null value
         * fails any equals test made on a constant.
         */
        private String isInOrg;
        /**
         * All three lists are null until their setters run, and each is held by reference in the
         * same way as data in the outer class.
         */
        private List<ResourceListEntity> resourceList;
        private List<LookPeopleListEntity> lookPeopleList;
        private List<ApprovePeopleListEntity> approvePeopleList;

        public void setId(String id) {
            this.id = id;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setProjectUserRefId(String projectUserRefId) {
            this.projectUserRefId = projectUserRefId;
        }

        public void setApplyUser(String applyUser) {
            this.applyUser = applyUser;
        }

        public void setApplyUserName(String applyUserName) {
            this.applyUserName = applyUserName;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setOrgShortName(String orgShortName) {
            this.orgShortName = orgShortName;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public void setLevelTypeOne(String levelTypeOne) {
            this.levelTypeOne = levelTypeOne;
        }

        public void setLevelTypeTwo(String levelTypeTwo) {
            this.levelTypeTwo = levelTypeTwo;
        }

        public void setLevelTypeThree(String levelTypeThree) {
            this.levelTypeThree = levelTypeThree;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setApplyTime(Object applyTime) {
            this.applyTime = applyTime;
        }

        public void setApproveStatus(String approveStatus) {
            this.approveStatus = approveStatus;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setApprovePeople(String approvePeople) {
            this.approvePeople = approvePeople;
        }

        public void setApprovePeopleName(String approvePeopleName) {
            this.approvePeopleName = approvePeopleName;
        }

        public void setApprovePeoplePO(ApprovePeoplePOEntity approvePeoplePO) {
            this.approvePeoplePO = approvePeoplePO;
        }

        public void setLookPeople(String lookPeople) {
            this.lookPeople = lookPeople;
        }

        public void setIsInOrg(String isInOrg) {
            this.isInOrg = isInOrg;
        }

        public void setResourceList(List<ResourceListEntity> resourceList) {
            this.resourceList = resourceList;
        }

        public void setLookPeopleList(List<LookPeopleListEntity> lookPeopleList) {
            this.lookPeopleList = lookPeopleList;
        }

        public void setApprovePeopleList(List<ApprovePeopleListEntity> approvePeopleList) {
            this.approvePeopleList = approvePeopleList;
        }

        public String getId() {
            return id;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getProjectUserRefId() {
            return projectUserRefId;
        }

        public String getApplyUser() {
            return applyUser;
        }

        public String getApplyUserName() {
            return applyUserName;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgShortName() {
            return orgShortName;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getLevelTypeOne() {
            return levelTypeOne;
        }

        public String getLevelTypeTwo() {
            return levelTypeTwo;
        }

        public String getLevelTypeThree() {
            return levelTypeThree;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        /**
         * Returns Object; a caller formatting it must handle null and find out whether it holds a
         * number or text before converting.
         */
        public Object getApplyTime() {
            return applyTime;
        }

        public String getApproveStatus() {
            return approveStatus;
        }

        public String getStatus() {
            return status;
        }

        public String getDataType() {
            return dataType;
        }

        public String getApprovePeople() {
            return approvePeople;
        }

        public String getApprovePeopleName() {
            return approvePeopleName;
        }

        public ApprovePeoplePOEntity getApprovePeoplePO() {
            return approvePeoplePO;
        }

        public String getLookPeople() {
            return lookPeople;
        }

        public String getIsInOrg() {
            return isInOrg;
        }

        public List<ResourceListEntity> getResourceList() {
            return resourceList;
        }

        public List<LookPeopleListEntity> getLookPeopleList() {
            return lookPeopleList;
        }

        public List<ApprovePeopleListEntity> getApprovePeopleList() {
            return approvePeopleList;
        }

        /**
         * Has the same field names as ApprovePeopleListEntity except mainPic. Here content,
         * nextUserId, nestUserName, isEnd and operateTime are typed Object, while there they are
         * String, so copying between the two needs explicit conversion.
         */
        public static class ApprovePeoplePOEntity implements Serializable {

            private String id;
            private String approveId;
            /**
             * userId, trueName and userName are three separate Strings; nothing here derives one
             * from another.
             */
            private String userId;
            private String trueName;
            /**
             * agree is a String, so its value is compared as text, not tested as a boolean.
             */
            private String agree;
            /**
             * content, nextUserId, nestUserName and isEnd are Objects kept exactly as set; each
             * must hold a Serializable value, or null, for the entity to serialize.
             */
            private Object content;
            private Object nextUserId;
            private Object nestUserName;
            private Object isEnd;
            private String status;
            /**
             * createTime reads as 0 when unset, while the Object operateTime reads as null.
             */
            private long createTime;
            private Object operateTime;
            private String dataType;
            private String orgId;
            private String departmentId;
            private String userName;
            private String departmentName;
            private String orgName;
            /**
             * duration is a String, so any arithmetic on it needs parsing first, with a guard for
             * null or non-numeric text.
             */
            private String duration;

            public void setId(String id) {
                this.id = id;
            }

            public void setApproveId(String approveId) {
                this.approveId = approveId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setTrueName(String trueName) {
                this.trueName = trueName;
            }

            public void setAgree(String agree) {
                this.agree = agree;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public void setNextUserId(Object nextUserId) {
                this.nextUserId = nextUserId;
            }

            public void setNestUserName(Object nestUserName) {
                this.nestUserName = nestUserName;
            }

            public void setIsEnd(Object isEnd) {
                this.isEnd = isEnd;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setOperateTime(Object operateTime) {
                this.operateTime = operateTime;
            }

            public void setDataType(String dataType) {
                this.dataType = dataType;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public void setDepartmentId(String departmentId) {
                this.departmentId = departmentId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getId() {
                return id;
            }

            public String getApproveId() {
                return approveId;
            }

            public String getUserId() {
                return userId;
            }

            public String getTrueName() {
                return trueName;
            }

            public String getAgree() {
                return agree;
            }

            public Object getContent() {
                return content;
            }

            public Object getNextUserId() {
                return nextUserId;
            }

            public Object getNestUserName() {
                return nestUserName;
            }

            /**
             * Returns Object, so a caller must check the runtime type before comparing: Integer 1
             * and String "1" are not equal to each other.
             */
            public Object getIsEnd() {
                return isEnd;
            }

            public String getStatus() {
                return status;
            }

            public long getCreateTime() {
                return createTime;
            }

            public Object getOperateTime() {
                return operateTime;
            }

            public String getDataType() {
                return dataType;
            }

            public String getOrgId() {
                return orgId;
            }

            public String getDepartmentId() {
                return departmentId;
            }

            public String getUserName() {
                return userName;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getDuration() {
                return duration;
            }
        }

        /**
         * name, size and content are Objects while url and type are Strings; createTime and
         * uploadTime are primitive longs that read as 0 when unset.
         */
        public static class ResourceListEntity implements Serializable {

            private String id;
            private String approveId;
            private Object name;
            /**
             * Kept exactly as set; nothing here checks, resolves or completes it, so a relative
             * value stays relative.
             */
            private String url;
            private String type;
            /**
             * size is an Object, not a number type, so computing with it needs a type check and
             * conversion, and it may be null.
             */
            private Object size;
            private Object content;
            /**
             * createTime and uploadTime are independent; nothing requires one to come before the
             * other.
             */
            private long createTime;
            private long uploadTime;

            public void setId(String id) {
                this.id = id;
            }

            public void setApproveId(String approveId) {
                this.approveId = approveId;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setSize(Object size) {
                this.size = size;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setUploadTime(long uploadTime) {
                this.uploadTime = uploadTime;
            }

            public String getId() {
                return id;
            }

            public String getApproveId() {
                return approveId;
            }

            /**
             * Returns Object; String.valueOf on a null name gives the text null, so display code
             * should check for null first.
             */
            public Object getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }

            public String getType() {
                return type;
            }

            public Object getSize() {
                return size;
            }

            public Object getContent() {
                return content;
            }

            public long getCreateTime() {
                return createTime;
            }

            public long getUploadTime() {
                return uploadTime;
            }
        }

        /**
         * Every field is a String except createTime, a primitive long that reads as 0 when unset.
         * Unlike the two approver entities, it has no trueName, orgId or departmentId.
         */
        public static class LookPeopleListEntity implements Serializable {

            private String id;
            /**
             * approveId appears in each nested type, but nothing checks that it matches the
             * enclosing DataEntity's id.
             */
            private String approveId;
            private String userId;
            private String status;
            private String dataType;
            private long createTime;
            private String userName;
            private String departmentName;
            private String orgName;

            public void setId(String id) {
                this.id = id;
            }

            public void setApproveId(String approveId) {
                this.approveId = approveId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setDataType(String dataType) {
                this.dataType = dataType;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public String getId() {
                return id;
            }

            public String getApproveId() {
                return approveId;
            }

            public String getUserId() {
                return userId;
            }

            public String getStatus() {
                return status;
            }

            public String getDataType() {
                return dataType;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getUserName() {
                return userName;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public String getOrgName() {
                return orgName;
            }
        }

        /**
         * Unlike ApprovePeoplePOEntity, every field here except createTime is a String, and it
         * adds mainPic. mainPic's getter and setter come before the others but work the same way.
         */
        public static class ApprovePeopleListEntity implements Serializable {

            private String id;
            private String approveId;
            private String userId;
            private String trueName;
            private String agree;
            /**
             * content, nextUserId, nestUserName, isEnd and operateTime are Strings here, so values
             * copied from the Object-typed fields of ApprovePeoplePOEntity must be converted
             * first.
             */
            private String content;
            private String nextUserId;
            private String nestUserName;
            private String isEnd;
            private String status;
            private long createTime;
            private String operateTime;
            private String dataType;
            private String orgId;
            private String departmentId;
            private String userName;
            private String departmentName;
            private String orgName;
            private String duration;
            /**
             * mainPic exists only on this type, so copying from an ApprovePeoplePOEntity leaves it
             * null unless set separately.
             */
            private  String mainPic;

            public String getMainPic() {
                return mainPic;
            }

            public void setMainPic(String mainPic) {
                this.mainPic = mainPic;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setApproveId(String approveId) {
                this.approveId = approveId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setTrueName(String trueName) {
                this.trueName = trueName;
            }

            public void setAgree(String agree) {
                this.agree = agree;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setNextUserId(String nextUserId) {
                this.nextUserId = nextUserId;
            }

            public void setNestUserName(String nestUserName) {
                this.nestUserName = nestUserName;
            }

            public void setIsEnd(String isEnd) {
                this.isEnd = isEnd;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public void setOperateTime(String operateTime) {
                this.operateTime = operateTime;
            }

            public void setDataType(String dataType) {
                this.dataType = dataType;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public void setDepartmentId(String departmentId) {
                this.departmentId = departmentId;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public void setOrgName(String orgName) {
                this.orgName = orgName;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getId() {
                return id;
            }

            public String getApproveId() {
                return approveId;
            }

            public String getUserId() {
                return userId;
            }

            public String getTrueName() {
                return trueName;
            }

            public String getAgree() {
                return agree;
            }

            public String getContent() {
                return content;
            }

            public String getNextUserId() {
                return nextUserId;
            }

            public String getNestUserName() {
                return nestUserName;
            }

            public String getIsEnd() {
                return isEnd;
            }

            public String getStatus() {
                return status;
            }

            public long getCreateTime() {
                return createTime;
            }

            public String getOperateTime() {
                return operateTime;
            }

            public String getDataType() {
                return dataType;
            }

            public String getOrgId() {
                return orgId;
            }

            public String getDepartmentId() {
                return departmentId;
            }

            public String getUserName() {
                return userName;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public String getOrgName() {
                return orgName;
            }

            /**
             * Returns the String exactly as set, possibly null; nothing here parses it.
             */
            public String getDuration() {
                return duration;
            }
        }
    }
}

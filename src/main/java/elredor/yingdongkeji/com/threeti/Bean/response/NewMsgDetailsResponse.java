/*
 * Holds one detail response: a status code, two untyped extras and a data block. The data block
 * carries a notice detail, an update-log record, a version record, a comment list and a user log
 * list. The nested UpdateLogListBean and VersionList are plain field holders, and of the classes
 * here only UpdateLogListBean is Serializable. No method computes anything: each setter stores the
 * given reference and each getter returns it unchanged. Any field never set reads as null, or as 0
 * for the int and long fields.
 */
package elredor.yingdongkeji.com.threeti.Bean.response;

import java.io.Serializable;
import java.util.List;

import elredor.yingdongkeji.com.threeti.newmessages.LookHistoryBean;
import elredor.yingdongkeji.com.threeti.newmessages.NewMsgCommentBean;
import elredor.yingdongkeji.com.threeti.newmessages.NoticeDetailsBean;

public class NewMsgDetailsResponse {

    /**
     * As a primitive, code stays 0 until set, so an unset code and a code of 0 look the same.
     */
    private int code;
    /**
     * msg and conditions are Object, so any value type can be stored in them. Callers must check
     * with instanceof before casting, or risk a ClassCastException.
     */
    private Object msg;
    private Object conditions;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getConditions() {
        return conditions;
    }

    public void setConditions(Object conditions) {
        this.conditions = conditions;
    }

    /**
     * DataBean does not implement Serializable, so passing one directly to
     * ObjectOutputStream.writeObject throws NotSerializableException. Each of its five members may
     * be null, and callers check each one before use.
     */
    public static class DataBean {

        private NoticeDetailsBean noticeDetails;//项目变更通知详情
        private UpdateLogListBean updateLogList;//项目更新日志详情
        private VersionList versionList;//版本信息详情
        /**
         * This field name starts with a capital letter, unlike its siblings, while its accessors
         * use the usual getProjectNoticeCommentList form. Anything that matches by field name
         * rather than by accessor sees the capitalised name.
         */
        private List<NewMsgCommentBean> ProjectNoticeCommentList;
        /**
         * The list is kept by reference, so changes made through the list that getUserLogList
         * returns are seen by every holder of this DataBean.
         */
        private List<LookHistoryBean> userLogList;

        public UpdateLogListBean getUpdateLogList() {
            return updateLogList;
        }

        public void setUpdateLogList(UpdateLogListBean updateLogList) {
            this.updateLogList = updateLogList;
        }

        public VersionList getVersionList() {
            return versionList;
        }

        public void setVersionList(VersionList versionList) {
            this.versionList = versionList;
        }

        public NoticeDetailsBean getNoticeDetails() {
            return noticeDetails;
        }

        public void setNoticeDetails(NoticeDetailsBean noticeDetails) {
            this.noticeDetails = noticeDetails;
        }

        public List<NewMsgCommentBean> getProjectNoticeCommentList() {
            return ProjectNoticeCommentList;
        }

        public void setProjectNoticeCommentList(List<NewMsgCommentBean> ProjectNoticeCommentList) {
            this.ProjectNoticeCommentList = ProjectNoticeCommentList;
        }

        public List<LookHistoryBean> getUserLogList() {
            return userLogList;
        }

        public void setUserLogList(List<LookHistoryBean> userLogList) {
            this.userLogList = userLogList;
        }


        /*********************************
         *更新日志详情
         **************************************/
        public static class UpdateLogListBean implements Serializable {

            /**
             * This class implements Serializable, so writing it with ObjectOutputStream also
             * writes every field. For the Object-typed fields below, that works only if their
             * runtime values are serializable; otherwise NotSerializableException is thrown. No
             * serialVersionUID is declared, so any field change alters the derived one and makes
             * older serialized copies unreadable.
             */
            private String createPerson;
            /**
             * createTime is a primitive long and reads 0 when unset. updateTime below is an Object
             * that can hold a number, a string or null, so the two times need different handling.
             */
            private long createTime;
            private String id;
            private String invitePeople;
            private String operationDescTwo;
            private String operationType;
            private String projectId;
            /**
             * imageUrl, projectUserRefId, style and approvePeople are Object, so any type can be
             * stored in them; cast only after an instanceof check.
             */
            private Object imageUrl;
            private Object projectUserRefId;
            private Object style;
            private Object approvePeople;
            /**
             * agreePeople is a String while approvePeople above is an Object, so one cannot be
             * assigned to the other without conversion.
             */
            private String agreePeople;
            /**
             * likeNumber is held as text, so arithmetic needs Integer.parseInt, which throws
             * NumberFormatException on null or non-numeric text. For example, "12" parses to 12
             * and adding one gives 13, which must be turned back with String.valueOf to store
             * "13".
             */
            private String likeNumber;
            /**
             * whetherLike is also a String, so checks on it are string comparisons. Use equals
             * rather than ==, because two equal strings may be different objects.
             */
            private String whetherLike;
            //被操作者名称
            private Object beforeName;
            //操作者名称
            private Object updateName;
            //被操作者角色UI中文标识
            private Object beforeShortName;
            //操作者角色UI中文标识
            private Object updateShortName;


            /**
             * beforePeoples and updatePeoples are untyped and can hold a single value or a
             * collection; nothing here converts them to one shape.
             */
            private Object beforePeoples;
            private Object updatePeoples;//更新人员
            private Object updatePerson;
            private Object updateTime;
            /**
             * lookORunlook is an Object here and also in VersionList, so the same type checks
             * apply in both classes.
             */
            private Object lookORunlook;
            /**
             * updateDesc, operationDesc and operationDescTwo are three independent strings;
             * setting one leaves the others unchanged.
             */
            private String updateDesc;//操作描述
            private String operationDesc;//操作描述
            private String operationPeople;//操作人员


            public String getOperationDescTwo() {
                return operationDescTwo;
            }

            public void setOperationDescTwo(String operationDescTwo) {
                this.operationDescTwo = operationDescTwo;
            }

            public String getLikeNumber() {
                return likeNumber;
            }

            public void setLikeNumber(String likeNumber) {
                this.likeNumber = likeNumber;
            }

            public String getWhetherLike() {
                return whetherLike;
            }

            public void setWhetherLike(String whetherLike) {
                this.whetherLike = whetherLike;
            }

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
                this.updateName = updateName;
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
                this.updateShortName = updateShortName;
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
                this.updatePeoples = updatePeoples;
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
                this.updatePerson = updatePerson;
            }

            public String getUpdateDesc() {
                return updateDesc;
            }

            public void setUpdateDesc(String updateDesc) {
                this.updateDesc = updateDesc;
            }

            public String getOperationDesc() {
                return operationDesc;
            }

            public void setOperationDesc(String operationDesc) {
                this.operationDesc = operationDesc;
            }

            public String getOperationPeople() {
                return operationPeople;
            }

            public void setOperationPeople(String operationPeople) {
                this.operationPeople = operationPeople;
            }

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public String getOperationType() {
                return operationType;
            }

            public void setOperationType(String operationType) {
                this.operationType = operationType;
            }

            public Object getProjectUserRefId() {
                return projectUserRefId;
            }

            public void setProjectUserRefId(Object projectUserRefId) {
                this.projectUserRefId = projectUserRefId;
            }

            public String getInvitePeople() {

                return invitePeople;
            }

            public void setInvitePeople(String invitePeople) {
                this.invitePeople = invitePeople;
            }

            public Object getApprovePeople() {
                return approvePeople;
            }

            public void setApprovePeople(Object approvePeople) {
                this.approvePeople = approvePeople;
            }

            public String getAgreePeople() {
                return agreePeople;
            }

            public void setAgreePeople(String agreePeople) {
                this.agreePeople = agreePeople;
            }

            public Object getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(Object imageUrl) {
                this.imageUrl = imageUrl;
            }

            /**
             * This returns the primitive, so a caller cannot tell whether the value was ever set,
             * because 0 is both the default and a valid long.
             */
            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public Object getLookORunlook() {
                return lookORunlook;
            }

            public void setLookORunlook(Object lookORunlook) {
                this.lookORunlook = lookORunlook;
            }

            public Object getStyle() {
                return style;
            }

            public void setStyle(Object style) {
                this.style = style;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /*************************************
         *版本详情
         *****************************************/
        public static class VersionList {
            /**
             * VersionList does not implement Serializable, so unlike UpdateLogListBean it cannot
             * be written on its own with ObjectOutputStream.
             */
            private String typeKey;
            private long createTime;
            private String desc;
            /**
             * lookORunlook and style mirror the fields of the same names in UpdateLogListBean and
             * are likewise plain Objects.
             */
            private Object lookORunlook;
            private Object style;
            private String id;
            /**
             * status stays null until set, so compare it as "value".equals(status) to avoid a
             * NullPointerException.
             */
            private String status;
            private String versionName;
            /**
             * versionCode is text, so compareTo orders codes character by character:
             * "10".compareTo("9") is negative, which puts 10 before 9. Parse the codes to numbers
             * first for a numeric order; for example, Integer.parseInt("10") is greater than
             * Integer.parseInt("9").
             */
            private String versionCode;
            /**
             * downloadPath is stored exactly as given; nothing here checks that it is a
             * well-formed path or URL.
             */
            private String downloadPath;

            public String getTypeKey() {
                return typeKey;
            }

            public void setTypeKey(String typeKey) {
                this.typeKey = typeKey;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }

            public Object getStyle() {
                return style;
            }

            public void setStyle(Object style) {
                this.style = style;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public Object getLookORunlook() {
                return lookORunlook;
            }

            public void setLookORunlook(Object lookORunlook) {
                this.lookORunlook = lookORunlook;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getVersionName() {
                return versionName;
            }

            public void setVersionName(String versionName) {
                this.versionName = versionName;
            }

            public String getVersionCode() {
                return versionCode;
            }

            /**
             * The value is stored as-is with no trimming, so " 9" and "9" are different codes.
             */
            public void setVersionCode(String versionCode) {
                this.versionCode = versionCode;
            }

            public String getDownloadPath() {
                return downloadPath;
            }

            public void setDownloadPath(String downloadPath) {
                this.downloadPath = downloadPath;
            }
        }

    }
}

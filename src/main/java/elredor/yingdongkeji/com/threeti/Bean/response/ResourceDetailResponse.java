/*
 * Describes one diary entry. DataBean holds its diaryType, the user, organisation, department and
 * picture fields, a numeric createTime and two lists: lookUserList of LogLookUserListBean, the
 * same element type LookUserListResponse returns, and resourceList of LogResourceBean. Missing
 * keys leave data and either list null.
 */
package elredor.yingdongkeji.com.threeti.Bean.response;

import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogLookUserListBean;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogResourceBean;

import java.util.List;

/**
 * Answer of projectDiary/detail, as Retrofit parses it.
 */
public class ResourceDetailResponse {

    /**
     * Primitive, so an absent key gives 0.
     */
    private int code;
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
         * A String, so any check on the type compares text.
         */
        private String diaryType;
        /**
         * Null when the key is absent, rather than an empty list.
         */
        private List<LogLookUserListBean> lookUserList;
        /**
         * Filled independently of lookUserList, so one may be null while the other has entries.
         */
        private List<LogResourceBean> resourceList;
        private String shortName;
        /**
         * A long that reads as 0 when the key is absent, so 0 cannot be told apart from a missing
         * time.
         */
        private long createTime;
        private String departmentName;
        private String orgName;
        private String userName;
        private String mainPic;

        public String getDiaryType() {
            return diaryType;
        }

        public void setDiaryType(String diaryType) {
            this.diaryType = diaryType;
        }

        public List<LogLookUserListBean> getLookUserList() {
            return lookUserList;
        }

        public void setLookUserList(List<LogLookUserListBean> lookUserList) {
            this.lookUserList = lookUserList;
        }

        public List<LogResourceBean> getResourceList() {
            return resourceList;
        }

        public void setResourceList(List<LogResourceBean> resourceList) {
            this.resourceList = resourceList;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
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

        public String getMainPic() {
            return mainPic;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
        }
    }
}

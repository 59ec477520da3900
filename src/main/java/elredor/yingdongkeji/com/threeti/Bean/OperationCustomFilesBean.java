/*
 * Holds a result code and a flat list of file entries. Each entry has its own id, a parentId, a
 * project id, name, icon, type, status, a default flag, and creation and update stamps. There is
 * no msg field, so any msg key in the answer is not kept.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.util.List;

/**
 * Answer of projectFile/searchMyFileList, as Retrofit parses it.
 */
public class OperationCustomFilesBean {

    private int code;
    /**
     * Null when the key is missing, so callers must check it before iterating.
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
     * Has the same fields as OperationDefaultFilesBean.DataBean but is a separate type, so a list
     * of one cannot be assigned to the other without copying.
     */
    public static class DataBean {

        /**
         * The field keeps the isdefalt spelling, and its getter and setter follow it, so renaming
         * any of them changes the bound property name.
         */
        private String isdefalt;
        private String name;
        private String projectId;
        private String createPerson;
        /**
         * createTime and updateTime are longs and read 0 when absent.
         */
        private long createTime;
        private String icon;
        private String id;
        /**
         * Nothing here links parentId to another entry's id; the list stays flat as received.
         */
        private String parentId;
        /**
         * status and type are free strings with no checks here.
         */
        private String status;
        private String type;
        private String updatePerson;
        private long updateTime;

        public String getIsdefalt() {
            return isdefalt;
        }

        public void setIsdefalt(String isdefalt) {
            this.isdefalt = isdefalt;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUpdatePerson() {
            return updatePerson;
        }

        public void setUpdatePerson(String updatePerson) {
            this.updatePerson = updatePerson;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}

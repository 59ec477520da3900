/*
 * Describes one organisation and its departments. DataBean holds creator, name, title and type
 * fields, plus a list of DepartmentListBean, each with ids, a name, a title, a people count and a
 * purList. PurListBean declares no fields, so a purList element carries no values from the
 * response, and only the number of elements can be read. Data, departmentList and purList are each
 * null when their key is absent, so check every level.
 */
package elredor.yingdongkeji.com.threeti.Bean.response;

import java.util.List;

/**
 * Answer of orgDepartment/detail, as Retrofit parses it.
 */
public class QueryOrgDepartmentInfoResponse {

    /**
     * Primitive, so a missing code reads as 0.
     */
    private int code;
    private DataBean data;
    /**
     * Null when the response sends no msg.
     */
    private String msg;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * A String, which keeps leading zeros and a plus sign that a numeric type would drop.
         */
        private String createPersonMobile;
        private String createPersonName;
        private List<DepartmentListBean> departmentList;
        private String onameInProject;
        private String orgName;
        private String shortName;
        private String title;
        /**
         * type and typeName are separate keys; nothing here keeps one consistent with the other.
         */
        private String type;
        private String typeName;
        /**
         * createPerson, createPersonName and createPersonMobile are filled independently, so any
         * of them may be null while the others are set.
         */
        private String createPerson;

        public String getCreatePersonMobile() {
            return createPersonMobile;
        }

        public void setCreatePersonMobile(String createPersonMobile) {
            this.createPersonMobile = createPersonMobile;
        }

        public String getCreatePersonName() {
            return createPersonName;
        }

        public void setCreatePersonName(String createPersonName) {
            this.createPersonName = createPersonName;
        }

        public List<DepartmentListBean> getDepartmentList() {
            return departmentList;
        }

        public void setDepartmentList(List<DepartmentListBean> departmentList) {
            this.departmentList = departmentList;
        }

        public String getOnameInProject() {
            return onameInProject;
        }

        public void setOnameInProject(String onameInProject) {
            this.onameInProject = onameInProject;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getCreatePerson() {
            return createPerson;
        }

        public void setCreatePerson(String createPerson) {
            this.createPerson = createPerson;
        }

        public static class DepartmentListBean {

            /**
             * departmentId and id are distinct keys, so do not assume they hold the same value.
             */
            private String departmentId;
            private String departmentName;
            private String id;
            /**
             * An int read from its own key, not derived from purList, so it can differ from
             * purList.size() and is 0 when absent.
             */
            private int peopleNumber;
            /**
             * Null when the key is missing; otherwise its size is the only information it gives.
             */
            private List<PurListBean> purList;
            private String title;

            public String getDepartmentId() {
                return departmentId;
            }

            public void setDepartmentId(String departmentId) {
                this.departmentId = departmentId;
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

            public int getPeopleNumber() {
                return peopleNumber;
            }

            public void setPeopleNumber(int peopleNumber) {
                this.peopleNumber = peopleNumber;
            }

            public List<PurListBean> getPurList() {
                return purList;
            }

            public void setPurList(List<PurListBean> purList) {
                this.purList = purList;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Has no fields to receive values, so each element is an object carrying nothing
             * beyond its place in the list.
             */
            public static class PurListBean {
            }
        }
    }
}

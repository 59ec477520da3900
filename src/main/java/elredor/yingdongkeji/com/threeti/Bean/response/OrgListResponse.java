/*
 * Lists organisations as DataBean entries, each with names, a creator name, a secrecy value, two
 * counts and a type. The counts use different types: departmentCount is an int that reads as 0
 * when absent, while orgPeopleNum is a String.
 */
package elredor.yingdongkeji.com.threeti.Bean.response;

import java.util.List;

/**
 * Answer of orgDepartment/orgList, as Retrofit parses it.
 */
public class OrgListResponse {

    /**
     * Primitive, so a missing key gives 0.
     */
    private int code;
    /**
     * Null rather than empty when the data key is missing.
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

    public static class DataBean {

        /**
         * Kept as a String, so any check on it must compare text.
         */
        private String secrecy;
        private String shortName;
        /**
         * An int, so 0 is returned both for zero departments and for a missing key.
         */
        private int departmentCount;
        private String createPersonName;
        private String orgName;
        /**
         * A String despite holding a count, so it must be parsed before arithmetic and may be
         * null.
         */
        private String orgPeopleNum;
        // The unit type picked in the add-company rows' popup.
        private String type;

        public String getSecrecy() {
            return secrecy;
        }

        public void setSecrecy(String secrecy) {
            this.secrecy = secrecy;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public int getDepartmentCount() {
            return departmentCount;
        }

        public void setDepartmentCount(int departmentCount) {
            this.departmentCount = departmentCount;
        }

        public String getCreatePersonName() {
            return createPersonName;
        }

        public void setCreatePersonName(String createPersonName) {
            this.createPersonName = createPersonName;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getOrgPeopleNum() {
            return orgPeopleNum;
        }

        public void setOrgPeopleNum(String orgPeopleNum) {
            this.orgPeopleNum = orgPeopleNum;
        }

        public String getType() {
            return type;
        }

        /**
         * Lets client code overwrite the server value in place, so after a pick getType may no
         * longer show what was parsed.
         */
        public void setType(String type) {
            this.type = type;
        }
    }
}

/*
 * Holds one project's detail in a DataBean with text fields, begin and end times, a people count
 * and three propertyX and propertyXName pairs. Many keys match ProjectDeatilResponse.DetailBean,
 * but this DataBean does not implement Serializable and has no id, organisation, department or
 * user fields, so the two types are not interchangeable. Data is null when its key is absent, so
 * check it first.
 */
package elredor.yingdongkeji.com.threeti.Bean.response;

/**
 * Answer of project/detail, as Retrofit parses it.
 */
public class UnfinsgedProjectResponse {

    /**
     * Primitive, so a missing code reads as 0.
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

    /**
     * Not Serializable, so Java serialization of this object fails, unlike the Serializable detail
     * type of ProjectDeatilResponse.
     */
    public static class DataBean {

        /**
         * beginTime and endTime are strings, so comparing or ordering them needs parsing outside
         * this class.
         */
        private String beginTime;
        private String beizhu;
        private String endTime;
        /**
         * An int, so a missing key and a count of zero both give 0.
         */
        private int peopleNum;
        private String shortName;
        private String info;
        /**
         * Spelled the same as in ProjectDeatilResponse; the field name must match the response
         * key, so renaming it stops it being filled.
         */
        private String nodePromtp;
        /**
         * Each value key such as propertyOne is filled separately from its name key such as
         * propertyOneName, so either may be null while the other is set.
         */
        private String propertyOne;
        private String propertyOneName;
        private String propertyThree;
        private String propertyThreeName;
        private String propertyTwo;
        private String propertyTwoName;
        /**
         * title and totalName are separate keys; nothing here derives one from the other.
         */
        private String title;
        private String totalName;

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getBeizhu() {
            return beizhu;
        }

        public void setBeizhu(String beizhu) {
            this.beizhu = beizhu;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(int peopleNum) {
            this.peopleNum = peopleNum;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getNodePromtp() {
            return nodePromtp;
        }

        public void setNodePromtp(String nodePromtp) {
            this.nodePromtp = nodePromtp;
        }

        public String getPropertyOne() {
            return propertyOne;
        }

        public void setPropertyOne(String propertyOne) {
            this.propertyOne = propertyOne;
        }

        public String getPropertyOneName() {
            return propertyOneName;
        }

        public void setPropertyOneName(String propertyOneName) {
            this.propertyOneName = propertyOneName;
        }

        public String getPropertyThree() {
            return propertyThree;
        }

        public void setPropertyThree(String propertyThree) {
            this.propertyThree = propertyThree;
        }

        public String getPropertyThreeName() {
            return propertyThreeName;
        }

        public void setPropertyThreeName(String propertyThreeName) {
            this.propertyThreeName = propertyThreeName;
        }

        public String getPropertyTwo() {
            return propertyTwo;
        }

        public void setPropertyTwo(String propertyTwo) {
            this.propertyTwo = propertyTwo;
        }

        public String getPropertyTwoName() {
            return propertyTwoName;
        }

        public void setPropertyTwoName(String propertyTwoName) {
            this.propertyTwoName = propertyTwoName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTotalName() {
            return totalName;
        }

        public void setTotalName(String totalName) {
            this.totalName = totalName;
        }
    }
}

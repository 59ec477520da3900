/*
 * Holds a response with an outer code and a nested data object that carries its own code, read and
 * written through plain getters and setters.
 */
package elredor.yingdongkeji.com.threeti.approval;

/**
 * Answer of approve/editApprovePeopleListForAndroid, as Retrofit parses it.
 */
public class ApprovalPeopleEditBean {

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
         * Kept apart from the outer code, so the two values can differ.
         */
        private int code;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}

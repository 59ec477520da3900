/*
 * Models the login answer in three layers: the outer code and message, then a DataBean with an id,
 * mobile, name and its own code, then a DataBeanX one level deeper that repeats id, mobile and
 * name. Reaching the innermost values takes getData().getData(), and either step returns null when
 * that level was absent.
 */
package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of user/login, as Retrofit parses it.
 */
public class LoginResponse {

    /**
     * Primitive, so an answer without a code reads as 0.
     */
    private int code;
    private DataBean data;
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
         * Nothing here ties these values to the id, mobile and name one level up, so callers must
         * pick which layer to read.
         */
        private DataBeanX data;
        private String id;
        private String mobile;
        private String name;
        /**
         * Separate from the outer code, and also 0 when absent.
         */
        private int code;

        public DataBeanX getData() {
            return data;
        }

        public void setData(DataBeanX data) {
            this.data = data;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        /**
         * Static, so a parser can create it without an enclosing DataBean instance.
         */
        public static class DataBeanX {

            private String id;
            private String mobile;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}

/*
 * Holds an int status code and a list of tag entries, each an id and a name; callers read getCode
 * first, then walk getData for the tags.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.util.List;

/**
 * Answer of classify/type, as Retrofit parses it.
 */
public class CreateCompanyTagBean {

    private int code;
    /**
     * Null until set, so guard it before iterating.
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
         * The id is kept as a String, not a number, so compare it as text.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}

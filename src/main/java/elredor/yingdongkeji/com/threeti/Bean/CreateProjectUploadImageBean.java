/*
 * Holds an int status code and a list of uploaded-file entries, each with a name, content, size
 * and url read through getters.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.util.List;

/**
 * Answer of image/upload, http://203.0.113.10/api/image/upload, as Retrofit parses it.
 */
public class CreateProjectUploadImageBean {

    private int code;
    /**
     * Null until set, so guard it before reading any entry.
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
     * Static nested, so entries can be created without an outer instance; each element of data is
     * one of these.
     */
    public static class DataBean {

        private String name;
        private String content;
        /**
         * The size is a String, so parse it before any arithmetic or comparison by value.
         */
        private String size;
        /**
         * The url is stored exactly as received; nothing here checks or rewrites it.
         */
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

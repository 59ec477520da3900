/*
 * Holds an int status code and a list of file entries. Each DataEntity carries a name, url, size
 * and id, and FileBean's constructor from DataEntity copies exactly these four into a file entry
 * with fileType 2.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.util.List;

/**
 * Answer of projectFile/searchFileResourceByFileIdNoPage, as Retrofit parses it.
 */
public class FileResourceBean {

    private int code;
    /**
     * Null until set, so guard it before iterating.
     */
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be created without an outer instance.
     */
    public static class DataEntity {

        private String name;
        private String url;
        /**
         * size is a String and is passed to FileBean unchanged, so parse it before any arithmetic.
         */
        private String size;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}

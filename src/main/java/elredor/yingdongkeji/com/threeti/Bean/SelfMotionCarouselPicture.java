/*
 * Carries an int code and one DataBean with a single url string; data is a lone object, not a
 * list, so one answer yields one url.
 */
package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of projectResource/findImageList, as Retrofit parses it.
 */
public class SelfMotionCarouselPicture {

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

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}

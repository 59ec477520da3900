/*
 * Holds three strings for an image upload: content, url and size, with size kept as text, so
 * callers format any number themselves.
 */
package elredor.yingdongkeji.com.threeti.Bean.request;

public class UploafImgRequest {

    private String content;
    private String size;
    private String url;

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

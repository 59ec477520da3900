/*
 * Describes one server file by three strings: an image, a size and a url; size stays text, so
 * numeric use needs parsing.
 */
package elredor.yingdongkeji.com.threeti.Bean;

public class ServerFileUrlBean {

    private String image;
    private String size;
    private String url;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

/*
 * Holds the name, url and id of one file. The three-argument constructor fills all of them at
 * once, while the no-arg one leaves each null until its setter runs.
 */
package elredor.yingdongkeji.com.threeti.Bean;

public class FileDownBean {

    private String name;
    private String url;
    private String id;

    public FileDownBean() {
    }

    public FileDownBean(String name, String url, String id) {
        this.name = name;
        this.url = url;
        this.id = id;
    }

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

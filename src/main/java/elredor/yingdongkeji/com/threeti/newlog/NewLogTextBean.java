/*
 * Holds a single text content string, which is null until it is set.
 */
package elredor.yingdongkeji.com.threeti.newlog;

public class NewLogTextBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

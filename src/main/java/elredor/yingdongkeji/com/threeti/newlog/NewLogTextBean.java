package elredor.yingdongkeji.com.threeti.newlog;

/**
 * Data holder read and filled by NetReEditActivity, NewLogItemBean.
 */
public class NewLogTextBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

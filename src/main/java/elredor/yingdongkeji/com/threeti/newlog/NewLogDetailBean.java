package elredor.yingdongkeji.com.threeti.newlog;

/**
 * Data holder read and filled by NetReEditActivity, NewLogDetailActivity.
 */
public class NewLogDetailBean {

    private int code;
    private NewLogItemBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public NewLogItemBean getData() {
        return data;
    }

    public void setData(NewLogItemBean data) {
        this.data = data;
    }
}

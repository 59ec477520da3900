/*
 * Wraps the answer for a single log: an int status code and the log as a NewLogItemBean, which
 * stays null if the answer carried no data.
 */
package elredor.yingdongkeji.com.threeti.newlog;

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

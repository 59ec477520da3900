/*
 * Wraps the common code, data and msg triple, with data left as a bare Object.
 */
package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of user/updateSendMessage, userlog/myVitality, projectSchedule/findSchedulMomentList and 30 more paths, as Retrofit parses it.
 */
public class MessageInfoBean {

    private int code;
    /**
     * Typed Object, so its runtime shape comes from the JSON converter, and callers must check or
     * cast it for each path.
     */
    private Object data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

/*
 * Shared by many paths, so data is typed Object: its runtime type is whatever the parser made of
 * each reply, and callers must check or cast it. code is 0 until set.
 */
package elredor.yingdongkeji.com.threeti.Bean.response;

/**
 * Answer of userResource/shareMyResouce, project/edite, authority/authorBeDepartmentLeader and 17 more paths, as Retrofit parses it.
 */
public class BaseResponse {

    private int code;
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

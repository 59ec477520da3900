package elredor.yingdongkeji.com.threeti.Bean.response;

public class IsAgreenIntiteRequest {

    private int code;
    private Object msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }
}

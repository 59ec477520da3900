package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of projectResource/add, as Retrofit parses it.
 */
public class BangDing {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

/*
 * Carries code, msg and a boolean data for the reply.
 */
package elredor.yingdongkeji.com.threeti.Bean.response;

/**
 * Answer of projectUserRef/delete, as Retrofit parses it.
 */
public class DeleteProectResponse {

    private int code;
    /**
     * A primitive boolean, so it reads false both when the reply says false and when data was
     * never set; check code as well.
     */
    private boolean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

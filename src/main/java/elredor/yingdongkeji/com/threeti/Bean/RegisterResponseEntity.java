/*
 * Carries the register or SMS answer: an int code that reads 0 until set, a msg text, and a
 * DataBean whose only content is an id string.
 */
package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of user/register, user/sms, as Retrofit parses it.
 */
public class RegisterResponseEntity {

    private int code;
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * data is null when the answer has no object, so getData().getId() needs a null check first.
     */
    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}

package elredor.yingdongkeji.com.threeti.Bean.response;

/**
 * Answer of userSchedule/add, as Retrofit parses it.
 */
public class AddScheduResponse {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

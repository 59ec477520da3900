package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of userSchedule/edit, userSchedule/add, as Retrofit parses it.
 */
public class RiChengXinZheng {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

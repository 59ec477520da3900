package elredor.yingdongkeji.com.threeti.Bean.response;

/**
 * Answer of projectUserRef/mergerProject, as Retrofit parses it.
 */
public class MergrProjectResponse {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

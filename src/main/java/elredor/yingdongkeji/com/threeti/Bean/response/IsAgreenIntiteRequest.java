/*
 * Holds only the int code and msg text of the join answer; code reads as 0 and msg as null when
 * the JSON lacks those keys.
 */
package elredor.yingdongkeji.com.threeti.Bean.response;

/**
 * Answer of authority/authJoinProject, authority/joinProjectForAugust, as Retrofit parses it.
 */
public class IsAgreenIntiteRequest {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

/*
 * Carries code, msg and data, with data typed String, unlike BaseResponse's Object, so callers of
 * these four paths read it without a cast; what the string holds is not fixed here.
 */
package elredor.yingdongkeji.com.threeti.Bean.response;

/**
 * Answer of orgDepartment/editeOrg, orgDepartment/addOrg, orgDepartment/addDepartment and 1 more paths, as Retrofit parses it.
 */
public class CreateCompantResponse {

    private int code;
    private String data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

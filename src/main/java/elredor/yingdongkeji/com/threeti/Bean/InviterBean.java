/*
 * Carries a result code, a state, two message strings, and a person's name and two number fields,
 * all read and written through getters and setters with no logic.
 */
package elredor.yingdongkeji.com.threeti.Bean;

public class InviterBean {

    /**
     * code and state are primitive ints, so they read 0 when never set, and a real 0 cannot be
     * told apart from a missing value.
     */
    private int code;
    private String errorMessage;
    private String mobile;
    private String name;
    private int state;
    private String msg;
    private String phone;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

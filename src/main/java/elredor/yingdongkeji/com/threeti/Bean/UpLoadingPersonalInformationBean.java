package elredor.yingdongkeji.com.threeti.Bean;

public class UpLoadingPersonalInformationBean {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

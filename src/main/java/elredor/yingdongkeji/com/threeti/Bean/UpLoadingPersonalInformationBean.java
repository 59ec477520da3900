package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of projectUserRef/editeProjectPeople, as Retrofit parses it.
 */
public class UpLoadingPersonalInformationBean {

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

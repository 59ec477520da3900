package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Data holder read and filled by FragmentGather, HistoryPhoneNumAdapter, MainActivity.
 */
public class HistoryPhoneNumEntity {

    private String phoneNum;
    private String userName;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}

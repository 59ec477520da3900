/*
 * Pairs a phone number with a user name, both plain strings set and read through accessors.
 */
package elredor.yingdongkeji.com.threeti.Bean;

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

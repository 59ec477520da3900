package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Holds a user id, a user name and a mainPic string for one followed person, with a plain getter
 * and setter for each.
 */
public class AttentionPersonBean {

    private String userId;
    private String userName;
    private String mainPic;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }
}

/*
 * Holds one notice as a HomeBean, with a title, a picture, an author name, a read-flag text and a
 * creation time.
 */
package elredor.yingdongkeji.com.threeti.Bean;

public class ProjectNoticeReadBean extends HomeBean {

    private String lookORunlook;
    private String title;
    private long createTime;
    private String mainPic;
    private String userName;

    public String getLookORunlook() {
        return lookORunlook;
    }

    public void setLookORunlook(String lookORunlook) {
        this.lookORunlook = lookORunlook;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Reports createTime as this item's time. Any code that orders or shows HomeBean items by
     * getTime therefore uses the creation time. Calling setCreateTime changes this result, and an
     * unset time reads 0.
     */
    @Override
    public long getTime() {
        return createTime;
    }
}

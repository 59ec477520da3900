package elredor.yingdongkeji.com.threeti.greendao.dbbean;

/**
 * Row of table USER_DATA_BEAN: the name and avatar of one user of one project, cached so chat
 * screens can show them without a request. id stays null until insert, when UserDataBeanDao sets
 * it to the SQLite row id.
 */
public class UserDataBean {
    private Long id;
    private String userId;
    private String projectId;
    private String userName;
    private String userImg;

    /**
     * Parameter order must match the column order UserDataBeanDao.readEntity reads in.
     */
    public UserDataBean(Long id, String userId, String projectId, String userName,
            String userImg) {
        this.id = id;
        this.userId = userId;
        this.projectId = projectId;
        this.userName = userName;
        this.userImg = userImg;
    }

    public UserDataBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}

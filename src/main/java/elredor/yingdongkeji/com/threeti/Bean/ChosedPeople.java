package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Mutable holder for one picked person, made of a user id, a department id and an int level, each
 * read and written through its own getter and setter.
 */
public class ChosedPeople {

    private String userId;
    private String departmentId;
    /**
     * Starts at 0 on a new instance until setLevel is called.
     */
    private int level;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}

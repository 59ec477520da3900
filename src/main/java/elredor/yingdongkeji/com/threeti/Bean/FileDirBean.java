/*
 * Pairs a display name with an int type, set through the two-argument constructor or later through
 * setters; the no-arg form leaves name null and type 0.
 */
package elredor.yingdongkeji.com.threeti.Bean;

public class FileDirBean {

    private String name;
    private int type;

    public FileDirBean() {
    }

    public FileDirBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

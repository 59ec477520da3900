/*
 * Holds one menu entry's title text, which stays null until setTitle runs.
 */
package elredor.yingdongkeji.com.threeti.Bean;

public class PopMenuBean {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

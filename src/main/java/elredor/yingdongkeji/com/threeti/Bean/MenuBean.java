/*
 * Holds a menu label together with a click flag; the no-argument constructor leaves the flag true
 * through its field initializer, while the two-argument constructor sets both values.
 */
package elredor.yingdongkeji.com.threeti.Bean;

public class MenuBean extends BaseBean{
    private String menu;

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    private boolean click=true;

    public MenuBean() {
    }

    public MenuBean(String menu, boolean click) {
        this.menu = menu;
        this.click = click;
    }


    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }
}

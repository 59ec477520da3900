/*
 * Pairs a list of BookMemberBean entries with a boolean state; data stays null and state false
 * until their setters run.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.util.List;

public class MemberMoreMenu {

    private List<BookMemberBean> data;
    private boolean state;

    public void setData(List<BookMemberBean> data) {
        this.data = data;
    }

    public List<BookMemberBean> getData() {
        return data;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}

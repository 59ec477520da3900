/*
 * Serializable pair of a contact's name and phone, both plain strings, filled after construction
 * through the setters.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.io.Serializable;

public class ContactBean implements Serializable {

    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

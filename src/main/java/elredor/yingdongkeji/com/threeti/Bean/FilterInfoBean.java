/*
 * One selectable filter option made of an int id, a label, a typeValue string and a checked flag
 * that can be changed later through setChecked.
 */
package elredor.yingdongkeji.com.threeti.Bean;

public class FilterInfoBean {

    private int id;
    private String name;
    private String typeValue;
    /**
     * Starts false unless the four-argument constructor passes true.
     */
    private boolean checked;

    public FilterInfoBean() {
    }

    /**
     * Leaves checked false, the same as the four-argument form called with false.
     */
    public FilterInfoBean(int id, String name, String typeValue) {
        this.id = id;
        this.name = name;
        this.typeValue = typeValue;
    }

    public FilterInfoBean(int id, String name, String typeValue, boolean checked) {
        this.id = id;
        this.name = name;
        this.typeValue = typeValue;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

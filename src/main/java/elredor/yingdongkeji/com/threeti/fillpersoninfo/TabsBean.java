package elredor.yingdongkeji.com.threeti.fillpersoninfo;

public class TabsBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

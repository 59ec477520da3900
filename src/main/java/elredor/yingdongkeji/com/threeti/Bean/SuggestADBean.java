package elredor.yingdongkeji.com.threeti.Bean;

import com.baidu.mapapi.model.LatLng;

public class SuggestADBean {

    private String city;
    private LatLng location;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public static class LatLng {
    }
}

/*
 * Holds one place suggestion: its name, key, city and address text, a map LatLng location, and two
 * flags, hasCaterDetails and pano, which read false until set.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import com.baidu.mapapi.model.LatLng;

public class SuggestADBean {

    private String city;
    /**
     * Stores the given LatLng reference as it is; it is null until set, so map code must check it
     * before reading its coordinates.
     */
    private LatLng location;
    private String address;
    private boolean hasCaterDetails;
    private String key;
    private String name;
    private boolean pano;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * These boolean accessors use the get prefix, which java.beans introspection accepts for
     * boolean properties as well as is.
     */
    public boolean getHasCaterDetails() {
        return hasCaterDetails;
    }

    public void setHasCaterDetails(boolean hasCaterDetails) {
        this.hasCaterDetails = hasCaterDetails;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getPano() {
        return pano;
    }

    public void setPano(boolean pano) {
        this.pano = pano;
    }
}

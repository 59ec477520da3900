package com.baidu.mapapi.model;

/**
 * Stand-in for the Baidu map SDK's LatLng (not served): a point in degrees, bd09ll as the app uses
 * it. Only the constructor and the two public fields the app reads.
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}

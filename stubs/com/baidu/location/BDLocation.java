package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation (not served): one position reported by a
 * LocationClient. City and address are null unless the client's option asked for the address.
 */
public class BDLocation {

    private double mLatitude;
    private double mLongitude;
    private float mRadius;
    private String mCity;
    private String mAddrStr;

    public BDLocation() {
    }

    BDLocation(double latitude, double longitude, float radius, String city, String addrStr) {
        mLatitude = latitude;
        mLongitude = longitude;
        mRadius = radius;
        mCity = city;
        mAddrStr = addrStr;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return mRadius;
    }

    public String getCity() {
        return mCity;
    }

    public String getAddrStr() {
        return mAddrStr;
    }
}

package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption (not served): how a LocationClient
 * reports. scanSpan is the interval in ms between reports (below 1000: report once per start);
 * isNeedAddress adds the city and address to each report.
 */
public class LocationClientOption {

    boolean mOpenGps;
    String mCoorType;
    int mScanSpan;
    boolean mIsNeedAddress;

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }
}

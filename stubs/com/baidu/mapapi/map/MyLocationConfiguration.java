package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's MyLocationConfiguration (not served): the app only names its
 * LocationMode.
 */
public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }
}

package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's PoiInfo (not served): one place found by a search. Not final:
 * the app's NewMapListBean extends it. type is 0 for an ordinary place.
 */
public class PoiInfo {

    public String name;
    public String uid;
    public String address;
    public String city;
    public String phoneNum;
    public int type;
    public LatLng location;
    public boolean hasCaterDetails;
    public boolean isPano;
}

package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK's ReverseGeoCodeResult (not served): the address of a position and
 * the places near it, nearest first. When no place is near, error is RESULT_NOT_FOUND, the address
 * is null and the list is empty.
 */
public class ReverseGeoCodeResult extends SearchResult {

    private final String mAddress;
    private final List<PoiInfo> mPoiList;

    ReverseGeoCodeResult(String address, List<PoiInfo> poiList) {
        mAddress = address;
        mPoiList = poiList;
        if (poiList.isEmpty()) {
            error = ERRORNO.RESULT_NOT_FOUND;
        }
    }

    public String getAddress() {
        return mAddress;
    }

    public List<PoiInfo> getPoiList() {
        return mPoiList;
    }
}

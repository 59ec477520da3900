package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map SDK's GeoCodeResult (not served), the answer to an address-to-position
 * search. The app makes none (it only reverse-geocodes), so none is ever made; the type is there
 * for the listener.
 */
public class GeoCodeResult extends SearchResult {

    private String mAddress;

    public String getAddress() {
        return mAddress;
    }
}

package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map SDK's PoiIndoorResult (not served). The app makes no indoor search, so
 * none is ever made; the type is there for the listener.
 */
public class PoiIndoorResult extends SearchResult {
}

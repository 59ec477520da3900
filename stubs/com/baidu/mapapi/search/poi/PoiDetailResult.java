package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map SDK's PoiDetailResult (not served). The app asks for no place details,
 * so none is ever made; the type is there for the listener.
 */
public class PoiDetailResult extends SearchResult {
}

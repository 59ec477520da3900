package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's MapPoi (not served): a labelled place tapped on the base map.
 * The stand-in draws no base map, so none is ever handed out; the type is there for
 * OnMapClickListener.
 */
public final class MapPoi {

    MapPoi() {
    }
}

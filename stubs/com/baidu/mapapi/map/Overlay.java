package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's Overlay (not served): something added to a BaiduMap with
 * addOverlay. BaiduMap keeps it until clear().
 */
public class Overlay {

    Overlay() {
    }
}

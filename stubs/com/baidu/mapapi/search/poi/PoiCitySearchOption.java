package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu map SDK's PoiCitySearchOption (not served): a keyword search in one city,
 * one page of 10 places at a time (pageNum counts from 0).
 */
public class PoiCitySearchOption {

    String mCity;
    String mKeyword;
    int mPageNum;
    int mPageCapacity = 10;

    public PoiCitySearchOption city(String city) {
        mCity = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        mPageNum = pageNum;
        return this;
    }
}

package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's PoiSearch (not served; the SDK asks Baidu's servers). It answers
 * from the stand-in places data (search.core.Places): searchInCity finds the places of that city
 * whose name or address holds the keyword, in file order, and hands the requested page to the
 * listener on the main thread.
 */
public class PoiSearch {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener mListener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    /** Releases this searcher: answers not yet handed over are dropped, and the listener is let go. */
    public void destroy() {
        mMainHandler.removeCallbacksAndMessages(null);
        mListener = null;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : Places.all()) {
            if (Places.sameCity(place.city, option.mCity)
                    && (Places.contains(place.name, option.mKeyword) || Places.contains(place.address, option.mKeyword))) {
                found.add(place);
            }
        }
        int from = option.mPageNum * option.mPageCapacity;
        final PoiResult result = from < found.size()
                ? new PoiResult(new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.mPageCapacity))))
                : new PoiResult(null);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }
}

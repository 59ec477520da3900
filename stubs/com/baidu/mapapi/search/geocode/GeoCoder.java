package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's GeoCoder (not served; the SDK asks Baidu's servers). It answers
 * from the stand-in places data (search.core.Places): reverseGeoCode finds the places within
 * 1000 m of the position, nearest first (at most 10); the address is that of the nearest one. The
 * answer goes to the listener set at the time it is handed over, on the main thread.
 */
public class GeoCoder {

    private static final double RADIUS_METRES = 1000;
    private static final int MAX_PLACES = 10;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    /** Releases this searcher: answers not yet handed over are dropped, and the listener is let go. */
    public void destroy() {
        mMainHandler.removeCallbacksAndMessages(null);
        mListener = null;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        List<PoiInfo> near = new ArrayList<>();
        for (PoiInfo place : Places.all()) {
            if (DistanceUtil.getDistance(option.mLocation, place.location) <= RADIUS_METRES) {
                near.add(place);
            }
        }
        Collections.sort(near, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(DistanceUtil.getDistance(option.mLocation, a.location),
                        DistanceUtil.getDistance(option.mLocation, b.location));
            }
        });
        if (near.size() > MAX_PLACES) {
            near = new ArrayList<>(near.subList(0, MAX_PLACES));
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(
                near.isEmpty() ? null : near.get(0).address, near);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }
}

package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's SuggestionSearch (not served; the SDK asks Baidu's servers). It
 * answers from the stand-in places data (search.core.Places): the names of up to 10 places whose
 * name or address holds the keyword, in the option's city when one is given, handed to the listener
 * on the main thread.
 */
public class SuggestionSearch {

    private static final int MAX_SUGGESTIONS = 10;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener mListener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        mListener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (PoiInfo place : Places.all()) {
            if (found.size() == MAX_SUGGESTIONS) {
                break;
            }
            if ((option.mCity == null || Places.sameCity(place.city, option.mCity))
                    && (Places.contains(place.name, option.mKeyword) || Places.contains(place.address, option.mKeyword))) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = place.name;
                found.add(info);
            }
        }
        final SuggestionResult result = new SuggestionResult(found.isEmpty() ? null : found);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mMainHandler.removeCallbacksAndMessages(null);
        mListener = null;
    }
}

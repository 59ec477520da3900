package com.baidu.mapapi.search.sug;

/**
 * Stand-in for the Baidu map SDK's OnGetSuggestionResultListener (not served): receives the answers
 * of a SuggestionSearch on the main thread.
 */
public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}

// Plain stand-in of the Baidu map SDK's suggestion listener; SuggestionSearch calls it on the main thread.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}

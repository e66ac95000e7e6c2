// Plain stand-in of the Baidu map SDK's SuggestionSearch: hands city + keyword on to Android's
// Geocoder on a background thread and reports the places to the listener on the main thread.
package com.baidu.mapapi.search.sug;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private static final int MAX = 10;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        // The city is glued straight onto the keyword as one place name, so 广州市 and 天河 give 广州市天河.
        // The SDK instead keeps the city as a separate search region.
        final String name = (option.city == null ? "" : option.city) + option.keyword;
        final Geocoder geocoder = SDKInitializer.geocoder;
        new Thread() {
            @Override
            public void run() {
                if (geocoder == null) {
                    report(null);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    geocoder.getFromLocationName(name, MAX, new Geocoder.GeocodeListener() {
                        @Override
                        public void onGeocode(List<Address> addresses) {
                            report(addresses);
                        }

                        @Override
                        public void onError(String message) {
                            report(null);
                        }
                    });
                } else {
                    List<Address> addresses = null;
                    try {
                        addresses = geocoder.getFromLocationName(name, MAX);
                    } catch (IOException e) {
                        addresses = null;
                    }
                    report(addresses);
                }
            }
        }.start();
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private void report(List<Address> addresses) {
        List<SuggestionResult.SuggestionInfo> list = null;
        if (addresses != null && !addresses.isEmpty()) {
            list = new ArrayList<SuggestionResult.SuggestionInfo>();
            for (Address address : addresses) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = address.getFeatureName() != null ? address.getFeatureName() : address.getAddressLine(0);
                info.city = address.getLocality();
                info.district = address.getSubLocality();
                if (address.hasLatitude() && address.hasLongitude()) {
                    info.pt = new LatLng(address.getLatitude(), address.getLongitude());
                }
                list.add(info);
            }
        }
        final SuggestionResult result = new SuggestionResult(list);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
    }
}

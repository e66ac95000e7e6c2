// Plain stand-in of the Baidu map SDK's SDKInitializer: keeps one Android Geocoder that the location
// and suggestion stand-ins hand on to (a test may feed it through Robolectric's ShadowGeocoder).
package com.baidu.mapapi;

import android.content.Context;
import android.location.Geocoder;

public class SDKInitializer {
    public static Geocoder geocoder;

    public static void initialize(Context context) {
        if (geocoder == null) {
            geocoder = new Geocoder(context.getApplicationContext());
        }
    }
}

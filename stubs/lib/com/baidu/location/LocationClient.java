// Plain stand-in of the Baidu location SDK's LocationClient: hands on to Android's LocationManager
// (newest last known fix, else one new fix) and Geocoder (address and POIs), and reports one
// BDLocation per start() to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final long WAIT = 10000;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final List<LocationListener> pending = new ArrayList<LocationListener>();
    private LocationManager manager;
    private int run;

    public LocationClient(Context context) {
        this.context = context;
    }

    /**
     * The option is ignored here. The SDK applies it, for example by repeating fixes at the set
     * scan span.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        stop();
        final int current = run;
        SDKInitializer.initialize(context);
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location best = null;
            for (String provider : PROVIDERS) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                locate(best, current);
                return;
            }
            // A new fix is asked of gps and network; passive only gives the last known one.
            for (int i = 0; i < 2; i++) {
                if (manager.isProviderEnabled(PROVIDERS[i])) {
                    LocationListener fix = new Fix(current);
                    pending.add(fix);
                    manager.requestSingleUpdate(PROVIDERS[i], fix, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            cancel();
        }
        if (pending.isEmpty()) {
            deliver(failure(), current);
            return;
        }
        // No fix within the wait counts as a failed location.
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (current == run) {
                    cancel();
                    deliver(failure(), current);
                }
            }
        }, WAIT);
    }

    public void stop() {
        cancel();
        run++;
    }

    private void cancel() {
        main.removeCallbacksAndMessages(null);
        for (LocationListener fix : pending) {
            manager.removeUpdates(fix);
        }
        pending.clear();
    }

    private BDLocation failure() {
        BDLocation location = new BDLocation();
        location.locType = BDLocation.TypeCriteriaException;
        return location;
    }

    private void locate(final Location fix, final int current) {
        final BDLocation location = new BDLocation();
        // Coordinates stay as Android reports them, whereas the SDK gives them in the coordinate
        // type set by setCoorType.
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        location.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        final Geocoder geocoder = SDKInitializer.geocoder;
        new Thread() {
            @Override
            public void run() {
                List<Address> list = null;
                try {
                    list = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 5);
                } catch (IOException e) {
                    list = null;
                }
                if (list != null && !list.isEmpty()) {
                    Address first = list.get(0);
                    location.city = first.getLocality();
                    location.street = first.getThoroughfare();
                    location.addrStr = first.getAddressLine(0);
                    for (Address address : list) {
                        String name = address.getFeatureName() != null ? address.getFeatureName() : address.getAddressLine(0);
                        if (name != null) {
                            location.poiList.add(new Poi(name));
                        }
                    }
                }
                deliver(location, current);
            }
        }.start();
    }

    private void deliver(final BDLocation location, final int current) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (current != run) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private class Fix implements LocationListener {
        private final int current;

        Fix(int current) {
            this.current = current;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (current == run) {
                cancel();
                locate(location, current);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}

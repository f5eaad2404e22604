// Stand-in for AMap's com.amap.api.location.AMapLocationClient: hands on to Android's LocationManager (GPS).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private final LocationManager manager;
    private final Geocoder geocoder;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final LocationListener gps = new LocationListener() {
        @Override
        public void onLocationChanged(Location l) {
            deliver(new AMapLocation(l));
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
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        try {
            // Of the option, only the interval is passed on, with no minimum distance;
            // onceLocation and gpsFirst are not honoured as in the SDK, so fixes keep coming until
            // stopLocation.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0, gps,
                    Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            // No permission or no GPS provider: one failed result, as the listener expects.
            final AMapLocation failed = new AMapLocation(LocationManager.GPS_PROVIDER);
            failed.errorCode = 12;
            failed.errorInfo = e.getMessage();
            main.post(() -> answer(failed));
        }
    }

    public void stopLocation() {
        manager.removeUpdates(gps);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(final AMapLocation l) {
        if (!option.needAddress) {
            answer(l);
            return;
        }
        // The reverse lookup may use the network: off the main thread, answer on it.
        new Thread(() -> {
            try {
                // The address and city come from Android's Geocoder, not AMap's servers, and stay
                // null if it finds none.
                List<Address> found = geocoder.getFromLocation(l.getLatitude(), l.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    l.fill(found.get(0));
                }
            } catch (Exception e) {
                // no address: the fix is delivered without one
            }
            main.post(() -> answer(l));
        }).start();
    }

    private void answer(AMapLocation l) {
        if (listener != null) {
            listener.onLocationChanged(l);
        }
    }
}

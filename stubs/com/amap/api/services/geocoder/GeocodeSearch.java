// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeSearch: reverse lookup through Android's Geocoder.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private final Geocoder geocoder;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        geocoder = new Geocoder(context);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Looks the point up off the main thread and answers on it with code 1000 (empty when nothing is found). */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            LatLonPoint p = query.getPoint();
            List<Address> found = null;
            // A failed lookup still reaches the listener as an empty result with code 1000,
            // whereas AMap's GeocodeSearch reports a failure with a code other than 1000.
            try {
                found = geocoder.getFromLocation(p.getLatitude(), p.getLongitude(), 10);
            } catch (Exception e) {
                // no geocoder service: answered as nothing found
            }
            List<PoiItem> pois = new ArrayList<>();
            if (found != null) {
                for (Address a : found) {
                    pois.add(toPoiItem(a, p));
                }
            }
            Address first = found != null && !found.isEmpty() ? found.get(0) : null;
            final RegeocodeResult result = new RegeocodeResult(query, first == null
                    ? new RegeocodeAddress("", null, pois)
                    : new RegeocodeAddress(first.getAddressLine(0), city(first), pois));
            main.post(() -> {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, 1000);
                }
            });
        }).start();
    }

    private static String city(Address a) {
        return a.getLocality() != null ? a.getLocality() : a.getAdminArea();
    }

    /** An Android Address as a PoiItem; near is used when the address has no coordinates. */
    public static PoiItem toPoiItem(Address a, LatLonPoint near) {
        LatLonPoint p = a.hasLatitude() && a.hasLongitude() ? new LatLonPoint(a.getLatitude(), a.getLongitude()) : near;
        String line = a.getAddressLine(0);
        return new PoiItem("", p, a.getFeatureName() != null ? a.getFeatureName() : line, line);
    }
}

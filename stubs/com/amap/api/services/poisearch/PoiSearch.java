// Stand-in for AMap's com.amap.api.services.poisearch.PoiSearch: place search through Android's Geocoder.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword, type, city;
        private int pageSize = 20, pageNum;

        /** type and city are kept but not used: the Geocoder has neither. */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public String getQueryString() {
            return keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;

        /** Only the centre is used: the Geocoder answers near a point without radius or sorting. */
        public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
            this.center = center;
        }

        public LatLonPoint getCenter() {
            return center;
        }
    }

    private final Geocoder geocoder;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        geocoder = new Geocoder(context);
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The Geocoder's places for the keyword, or, with an empty keyword and a bound, the places near
     * its centre; looked up off the main thread and answered on it with code 1000.
     */
    public void searchPOIAsyn() {
        final String keyword = query.getQueryString();
        final LatLonPoint near = bound != null ? bound.getCenter() : null;
        if (!TextUtils.isEmpty(keyword) && Build.VERSION.SDK_INT >= 33) {
            // Android 13 and later look names up asynchronously themselves.
            geocoder.getFromLocationName(keyword, query.getPageSize(), new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> found) {
                    answer(found, near);
                }

                @Override
                public void onError(String message) {
                    answer(null, near);
                }
            });
            return;
        }
        new Thread(() -> {
            List<Address> found = null;
            try {
                if (!TextUtils.isEmpty(keyword)) {
                    found = geocoder.getFromLocationName(keyword, query.getPageSize());
                } else if (near != null) {
                    found = geocoder.getFromLocation(near.getLatitude(), near.getLongitude(), query.getPageSize());
                }
            } catch (Exception e) {
                // no geocoder service: answered as nothing found
            }
            answer(found, near);
        }).start();
    }

    private void answer(List<Address> found, LatLonPoint near) {
        ArrayList<PoiItem> pois = new ArrayList<>();
        if (found != null) {
            for (Address a : found) {
                pois.add(GeocodeSearch.toPoiItem(a, near != null ? near : new LatLonPoint(0, 0)));
            }
        }
        final PoiResult result = new PoiResult(query, pois);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, 1000);
            }
        });
    }
}

// Stand-in for AMap's com.amap.api.services.geocoder.RegeocodeQuery: the point to look up.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    /** The Geocoder takes no radius or coordinate type, so only the point is kept. */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}

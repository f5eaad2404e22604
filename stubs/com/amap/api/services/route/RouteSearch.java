// Stand-in for AMap's com.amap.api.services.route.RouteSearch: no road data can be had, so the
// driving route is the straight way from start to target, its length the great-circle distance.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public static final int DrivingDefault = 0;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    public static class FromAndTo {
        private final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        /** Without road data only the two ends count; mode, waypoints and avoidances are ignored. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread with code 1000 and one path. */
    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        LatLonPoint a = query.getFromAndTo().getFrom(), b = query.getFromAndTo().getTo();
        final DriveRouteResult result = new DriveRouteResult(
                Collections.singletonList(new DrivePath((float) haversine(a, b))), a, b);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onDriveRouteSearched(result, 1000);
            }
        });
    }

    /** Great-circle distance in metres. */
    static double haversine(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}

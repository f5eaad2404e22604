// Stand-in for AMap's com.amap.api.maps2d.overlay.DrivingRouteOverlay: draws a driving path on an AMap.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

public class DrivingRouteOverlay {
    private final AMap map;
    private final LatLng start, end;
    private Polyline line;
    private Marker startMarker, endMarker;

    /** The stand-in's DrivePath runs straight from start to end, so those two points are the line. */
    public DrivingRouteOverlay(Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint end) {
        this.map = map;
        this.start = new LatLng(start.getLatitude(), start.getLongitude());
        this.end = new LatLng(end.getLatitude(), end.getLongitude());
    }

    /** The path has no intermediate nodes here, so there are no node icons to show or hide. */
    public void setNodeIconVisibility(boolean visible) {
    }

    public void addToMap() {
        line = map.addPolyline(new PolylineOptions().add(start, end).color(0xFF2196F3).width(12));
        startMarker = map.addMarker(new MarkerOptions().position(start).title("起点"));
        endMarker = map.addMarker(new MarkerOptions().position(end).title("终点"));
    }

    public void removeFromMap() {
        if (line != null) {
            line.remove();
            startMarker.remove();
            endMarker.remove();
            line = null;
            map.invalidate();
        }
    }

    /** Centres the camera between start and end, zoomed so the span fits in about 256 px. */
    public void zoomToSpan() {
        double span = Math.max(Math.abs(start.latitude - end.latitude), Math.abs(start.longitude - end.longitude));
        float zoom = (float) Math.max(3, Math.min(19, Math.log(360 / Math.max(span, 1e-6)) / Math.log(2)));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((start.latitude + end.latitude) / 2,
                (start.longitude + end.longitude) / 2), zoom));
    }
}

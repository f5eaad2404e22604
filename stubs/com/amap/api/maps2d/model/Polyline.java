// Stand-in for AMap's com.amap.api.maps2d.model.Polyline: a line on the map.
package com.amap.api.maps2d.model;

import java.util.List;

public class Polyline {
    private final List<Polyline> owner;
    private final PolylineOptions options;

    /** Made by AMap.addPolyline; owner is the map's list of lines. */
    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public int getColor() {
        return options.color;
    }

    public float getWidth() {
        return options.width;
    }

    public boolean isVisible() {
        return options.visible;
    }

    public void remove() {
        owner.remove(this);
    }
}

// Stand-in for AMap's com.amap.api.maps2d.model.Marker: a point the map draws as a dot.
package com.amap.api.maps2d.model;

import java.util.List;

public class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private boolean visible = true;

    /** Made by AMap.addMarker; owner is the map's list of markers. */
    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        owner.remove(this);
    }
}

// Stand-in for AMap's com.amap.api.maps2d.CameraUpdate: a change to the camera (a new target and/or zoom).
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;

public class CameraUpdate {
    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition p) {
        return new CameraPosition(target != null ? target : p.target, zoom != null ? zoom : p.zoom);
    }
}

// Stand-in for AMap's com.amap.api.maps2d.UiSettings: keeps the map's control flags.
package com.amap.api.maps2d;

public class UiSettings {
    boolean zoomControls = true, myLocationButton, scaleControls;

    public void setZoomControlsEnabled(boolean b) {
        zoomControls = b;
    }

    public void setMyLocationButtonEnabled(boolean b) {
        myLocationButton = b;
    }

    public void setScaleControlsEnabled(boolean b) {
        scaleControls = b;
    }
}

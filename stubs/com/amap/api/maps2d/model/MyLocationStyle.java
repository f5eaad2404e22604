// Stand-in for AMap's com.amap.api.maps2d.model.MyLocationStyle: keeps the look of the my-location layer.
package com.amap.api.maps2d.model;

/**
 * Only stored; AMap here draws no location layer with it.
 */
public class MyLocationStyle {
    BitmapDescriptor icon;
    int strokeColor, radiusFillColor;
    long interval = 1000;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }
}

// Stand-in for AMap's com.amap.api.maps2d.AMap: keeps camera, markers and lines; its MapView draws them.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final MapView view;
    /**
     * These flags are only stored: no zoom buttons, scale bar or location button are drawn, as the
     * SDK's map would.
     */
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    // Starts over Beijing, as the SDK does before it knows anything.
    CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private OnCameraChangeListener cameraListener;
    OnMapClickListener clickListener;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        moved(update.applyTo(camera), true);
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps at once with no animation, unlike the SDK, so the listener hears the change and
        // its finish straight away.
        moveCamera(update);
    }

    /** Sets the camera, tells the listener and redraws; finished is false while a drag goes on. */
    void moved(CameraPosition p, boolean finished) {
        camera = p;
        if (cameraListener != null) {
            cameraListener.onCameraChange(p);
            if (finished) {
                cameraListener.onCameraChangeFinish(p);
            }
        }
        invalidate();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener l) {
        cameraListener = l;
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        clickListener = l;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only stored: no position dot is drawn and no fixes are taken, whereas the SDK's map then
        // shows the user's position.
        myLocationEnabled = enabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(markers, options);
        markers.add(m);
        invalidate();
        return m;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline p = new Polyline(polylines, options);
        polylines.add(p);
        invalidate();
        return p;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        invalidate();
    }

    public void invalidate() {
        view.invalidate();
    }
}

// Stand-in for AMap's com.amap.api.maps2d.MapView: a plain View drawing the map's lines and markers
// around the camera target (no map tiles); a drag pans the camera, a tap is a map click.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.Polyline;

import java.util.List;

public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, downY, lastX, lastY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These lifecycle calls do nothing here, while the SDK's MapView needs them to create, pause
     * and free the map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public AMap getMap() {
        return map;
    }

    /** Screen pixels per degree at the camera's zoom (256 px show the whole world at zoom 0). */
    private double scale() {
        return 256 * Math.pow(2, map.camera.zoom) / 360;
    }

    private float x(LatLng p) {
        return (float) (getWidth() / 2 + (p.longitude - map.camera.target.longitude) * scale());
    }

    private float y(LatLng p) {
        // Latitude maps linearly to y, unlike the SDK's Mercator projection, so shapes far from
        // the equator differ from its map.
        return (float) (getHeight() / 2 - (p.latitude - map.camera.target.latitude) * scale());
    }

    private LatLng at(float x, float y) {
        LatLng t = map.camera.target;
        return new LatLng(t.latitude - (y - getHeight() / 2) / scale(), t.longitude + (x - getWidth() / 2) / scale());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        for (Polyline line : map.polylines) {
            if (!line.isVisible()) continue;
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            List<LatLng> pts = line.getPoints();
            for (int i = 1; i < pts.size(); i++) {
                canvas.drawLine(x(pts.get(i - 1)), y(pts.get(i - 1)), x(pts.get(i)), y(pts.get(i)), paint);
            }
        }
        paint.setColor(Color.RED);
        for (Marker m : map.markers) {
            if (m.isVisible() && m.getPosition() != null) {
                // Every marker is the same red 12 px dot, whatever icon and anchor its options
                // asked for.
                canvas.drawCircle(x(m.getPosition()), y(m.getPosition()), 12, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only one finger is followed, so there is no pinch or double-tap zoom as on the SDK's
        // map.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                LatLng target = at(getWidth() / 2 - (e.getX() - lastX), getHeight() / 2 - (e.getY() - lastY));
                lastX = e.getX();
                lastY = e.getY();
                map.moved(new CameraPosition(target, map.camera.zoom), false);
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(e.getX() - downX) + Math.abs(e.getY() - downY) < 10) {
                    if (map.clickListener != null) {
                        map.clickListener.onMapClick(at(e.getX(), e.getY()));
                    }
                    performClick();
                } else {
                    map.moved(map.camera, true);
                }
                return true;
        }
        return super.onTouchEvent(e);
    }
}

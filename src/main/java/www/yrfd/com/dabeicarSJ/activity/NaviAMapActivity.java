/*
 * Marks a destination taken from the intent and draws the driving route to it from the driver's
 * position. doBusiness places the marker, stores the target and starts a location client. The
 * first fix with error code 0 stops the client and starts one asynchronous drive-route search. Its
 * result, in onDriveRouteSearched, draws the first path and shows its length. The client lives
 * until onDestroy; the bus, walk and ride callbacks do nothing because only a drive search is
 * started.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.base.BaseActivity;

/**
 * 导航: the map with the target of extras "lat"/"lng" marked and the driving route to it from the
 * driver's current fix, which this screen takes itself: MainActivity stops locating once covered.
 */
public class NaviAMapActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener,
        AMapLocationListener {

    private MapView mapView;
    private AMap aMap;
    private TextView distanceTv;
    private AMapLocationClient locationClient;
    private LatLonPoint target;

    @Override
    public int bindLayout() {
        return R.layout.activity_navi_amap;
    }

    @Override
    public void initParms(Bundle parms) {
        setTopTitle("导航", R.color.black);
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(parms);
        distanceTv = (TextView) findViewById(R.id.distance_tv);
    }

    @Override
    public void doBusiness(Context mContext) {
        aMap = mapView.getMap();
        // A missing extra falls back to 0, so without both extras the marker and the route target
        // sit at latitude 0, longitude 0.
        double lat = getIntent().getDoubleExtra("lat", 0);
        double lng = getIntent().getDoubleExtra("lng", 0);
        aMap.addMarker(new MarkerOptions().position(new LatLng(lat, lng)).title("目的地"));
        target = new LatLonPoint(lat, lng);
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    /** Routes once, from the first good fix (error code 0). */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location.getErrorCode() != 0) {
            return;
        }
        // Stopping here keeps later fixes from starting further searches and adding more overlays.
        locationClient.stopLocation();
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        // Default driving mode, with no waypoints, no avoid areas and an empty avoid-road name.
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(
                new LatLonPoint(location.getLatitude(), location.getLongitude()), target),
                RouteSearch.DrivingDefault, null, null, ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationClient.onDestroy();
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {
        // 1000 is AMap's success code; any other value means there is no usable result.
        if (i != 1000) {
            showToast("路线规划失败");
            return;
        }
        // Only the first returned path is drawn and measured.
        DrivePath drivePath = driveRouteResult.getPaths().get(0);
        DrivingRouteOverlay overlay = new DrivingRouteOverlay(this, aMap, drivePath,
                driveRouteResult.getStartPos(), driveRouteResult.getTargetPos());
        // Hides the per-step node markers, leaving the route line with its start and end marks.
        overlay.setNodeIconVisibility(false);
        overlay.addToMap();
        overlay.zoomToSpan();
        // getDistance is in metres: 12345 m gives 12.345 km, shown as "距离 12.3 公里".
        distanceTv.setText(String.format("距离 %.1f 公里", drivePath.getDistance() / 1000f));
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}

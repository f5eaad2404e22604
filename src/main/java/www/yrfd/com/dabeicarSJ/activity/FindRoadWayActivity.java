/*
 * Shows a map centred on the driver's last stored position and marks each road-condition report
 * the server returns for it. doBusiness parses MainActivity.user_location to centre the camera at
 * zoom 15. It then sends the same string, with the access token, to getload. The reply arrives in
 * result, which places one marker per report. The map view gets onCreate in initParms, which
 * BaseActivity runs before doBusiness calls getMap.
 */
package www.yrfd.com.dabeicarSJ.activity;

import android.content.Context;
import android.os.Bundle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.HashMap;
import java.util.Map;

import www.yrfd.com.dabeicarSJ.R;
import www.yrfd.com.dabeicarSJ.base.BaseActivity;
import www.yrfd.com.dabeicarSJ.bean.GetRouteBean;
import www.yrfd.com.dabeicarSJ.http.HttpService;
import www.yrfd.com.dabeicarSJ.http.HttpUsage;

/**
 * 查看路况: the map around the driver's last fix with the reported road conditions as markers.
 */
public class FindRoadWayActivity extends BaseActivity implements HttpUsage.ForResult {

    private MapView mapView;
    private AMap aMap;

    @Override
    public int bindLayout() {
        return R.layout.activity_find_road_way;
    }

    @Override
    public void initParms(Bundle parms) {
        setTopTitle("查看路况", R.color.black);
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(parms);
    }

    @Override
    public void doBusiness(Context mContext) {
        aMap = mapView.getMap();
        // user_location is "longitude,latitude", as getload expects it.
        String[] loc = MainActivity.user_location.split(",");
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(Double.parseDouble(loc[1]), Double.parseDouble(loc[0])), 15));
        Map<String, String> params = new HashMap<>();
        params.put("accessToken", HttpService.accessToken);
        params.put("locations", MainActivity.user_location);
        new HttpUsage(this).getload(params, this);
    }

    @Override
    public void result(Object result) {
        // getload hands back "" when there are no reports, null when the request failed.
        if (!(result instanceof GetRouteBean) || ((GetRouteBean) result).getCode() != 0
                || ((GetRouteBean) result).getList() == null) {
            return;
        }
        // Each report's location is [longitude, latitude], so get(1) becomes the marker's
        // latitude; the road name becomes the marker's tap title.
        for (GetRouteBean.ListBean bean : ((GetRouteBean) result).getList()) {
            aMap.addMarker(new MarkerOptions()
                    .position(new LatLng(bean.getLocation().get(1), bean.getLocation().get(0)))
                    .title(bean.getRoadname())
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_set_route)));
        }
    }
}

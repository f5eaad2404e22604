/*
 * Builds PoiItem objects with an empty id from either a reverse-geocoding result or a location
 * fix, so both sources fill the same address list.
 */
package www.yrfd.com.dabeicarSJ.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 把逆地理编码结果或定位结果转成地址列表用的 PoiItem（标题为地址，说明为城市）
 */
public class DataConversionUtils {

    public static PoiItem changeToPoiItem(RegeocodeResult result) {
        RegeocodeAddress address = result.getRegeocodeAddress();
        // No address yields null, which callers must check before use.
        if (address == null) {
            return null;
        }
        // The point comes from the query that was sent, not from the returned address.
        return new PoiItem("", result.getRegeocodeQuery().getPoint(),
                address.getFormatAddress(), address.getCity());
    }

    public static PoiItem changeToPoiItem(AMapLocation location) {
        // The fix's latitude and longitude become the point; address and city are taken as the fix
        // carries them.
        return new PoiItem("", new LatLonPoint(location.getLatitude(), location.getLongitude()),
                location.getAddress(), location.getCity());
    }
}

// Stand-in for AMap's com.amap.api.services.geocoder.GeocodeResult (forward geocoding, unused here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}

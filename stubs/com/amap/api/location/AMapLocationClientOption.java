// Stand-in for AMap's com.amap.api.location.AMapLocationClientOption: keeps the settings it is given.
package com.amap.api.location;

/**
 * Each setter only stores its value; AMapLocationClient reads just interval and needAddress, so
 * the other settings change nothing here, unlike the SDK.
 */
public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    public enum AMapLocationProtocol { HTTPS }

    public enum GeoLanguage { DEFAULT }

    static AMapLocationProtocol protocol = AMapLocationProtocol.HTTPS;

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    GeoLanguage geoLanguage = GeoLanguage.DEFAULT;
    long interval = 2000;
    long httpTimeOut = 30000;
    boolean needAddress = true, gpsFirst, onceLocation, onceLocationLatest, sensorEnable, wifiScan = true,
            mockEnable = true, locationCacheEnable = true;

    public static void setLocationProtocol(AMapLocationProtocol p) {
        protocol = p;
    }

    public void setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
    }

    public void setGeoLanguage(GeoLanguage language) {
        geoLanguage = language;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setHttpTimeOut(long millis) {
        httpTimeOut = millis;
    }

    public void setNeedAddress(boolean b) {
        needAddress = b;
    }

    public void setGpsFirst(boolean b) {
        gpsFirst = b;
    }

    public void setOnceLocation(boolean b) {
        onceLocation = b;
    }

    public void setOnceLocationLatest(boolean b) {
        onceLocationLatest = b;
    }

    public void setSensorEnable(boolean b) {
        sensorEnable = b;
    }

    public void setWifiScan(boolean b) {
        wifiScan = b;
    }

    public void setMockEnable(boolean b) {
        mockEnable = b;
    }

    public void setLocationCacheEnable(boolean b) {
        locationCacheEnable = b;
    }
}

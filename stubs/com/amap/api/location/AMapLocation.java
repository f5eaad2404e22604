// Stand-in for AMap's com.amap.api.location.AMapLocation: an Android Location with an error code and address fields.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    int errorCode;
    String errorInfo = "success";
    String address, city;

    public AMapLocation(Location l) {
        super(l);
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    void fill(Address a) {
        address = a.getAddressLine(0);
        city = a.getLocality() != null ? a.getLocality() : a.getAdminArea();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** 1: a satellite (GPS) fix, the only kind this stand-in delivers. */
    public int getLocationType() {
        return 1;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }
}

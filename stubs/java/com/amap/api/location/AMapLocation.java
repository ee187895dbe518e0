// Stand-in for the AMap location SDK (com.amap.api.location, not served by a registry): a location
// fix with its city, or an error code when there is none (0: a fix).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** no fix: the app may not read the location, or no location provider answered */
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;

    private int errorCode;
    private String city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city == null ? "" : city;
    }
}

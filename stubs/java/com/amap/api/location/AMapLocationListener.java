// Stand-in for the AMap location SDK (com.amap.api.location, not served by a registry): told of
// each location fix, or of a failed one.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

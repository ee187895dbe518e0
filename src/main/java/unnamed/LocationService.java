/*
 * Contract for a location source that takes AMap location options and a listener, and can be
 * started, stopped and destroyed.
 */
package unnamed;

import com.autonavi.amap.mapcore2d.Inner_3dMap_locationOption;

public interface LocationService {

    /**
     * 设置定位参数
     */
    void setLocationOption(Inner_3dMap_locationOption locationOption);

    void setLocationListener(LocationListener locationListener);

    void startLocation();

    void stopLocation();

    void destroy();
}

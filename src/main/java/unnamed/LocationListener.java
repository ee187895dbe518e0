/*
 * Callback that receives an updated location as an Inner_3dMap_location.
 */
package unnamed;

import com.autonavi.amap.mapcore2d.Inner_3dMap_location;

public interface LocationListener {
	void onLocationChanged(Inner_3dMap_location location);
}

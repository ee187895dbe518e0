/*
 * Shows inspection cities as markers on an AMap 2D map. Coordinates arrive in the "list_city"
 * string list, each entry written as "longitude,latitude". onCreate parses each entry, centres the
 * camera on the first one and adds a marker for each valid pair. The map view's lifecycle
 * callbacks are forwarded from the activity's own callbacks.
 */
package www.youcku.com.youcheku.activity.activity.youcheck;

import android.os.Bundle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;

import unnamed.StringUtil;
import unnamed.ToastUtil;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.databinding.MapViewActivityBinding;
import www.youcku.com.youcheku.mvp.MVPBaseActivity;

public class MapViewActivity extends MVPBaseActivity {

    public MapViewActivityBinding binding;
    public AMap map;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MapViewActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        map = binding.mapView.getMap();
        binding.appTopWhiteLayout.titleText.setText("检测城市");
        // The map view receives the activity's saved state here. The lifecycle overrides below
        // forward its other callbacks.
        binding.mapView.onCreate(savedInstanceState);

        ArrayList<String> doubleList = getIntent().getStringArrayListExtra("list_city");
        if (doubleList == null || doubleList.size() <= 0) return;
        for (int i = 0; i < doubleList.size(); i++) {

            // Blank entries are skipped.
            if (!StringUtil.isNotEmpty(doubleList.get(i))) continue;
            // 每项格式为 "经度,纬度"
            String[] doubleArray = doubleList.get(i).split(",");
            // Only entries that split into exactly two parts are used. For example, "113.2,23.1"
            // gives longitude 113.2 and latitude 23.1, which are swapped into LatLng's
            // latitude-first order. A part that is not a number makes Double.parseDouble throw out
            // of onCreate.
            if (doubleArray.length == 2) {
                double longitude = Double.parseDouble(doubleArray[0]);
                double latitude = Double.parseDouble(doubleArray[1]);
                LatLng latLng = new LatLng(latitude, longitude);
                // Only index 0 moves the camera, so if the first entry is blank or malformed, the
                // camera is never moved.
                if (i == 0)
                    moveCameraTo(latLng);
                addMarker(latLng);
            } else
                ToastUtil.showToast(this, "地图经纬度有误，无法标记");
        }
    }

    /**
     * Adds a draggable marker with the app's map icon and opens its info window right away.
     */
    public void addMarker(LatLng latLng) {

        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_marker))
                .draggable(true);
        Marker marker = map.addMarker(markerOptions);
        marker.showInfoWindow();

    }

    public final void moveCameraTo(LatLng latLng) {
        // Places the camera at zoom 10, with no tilt and a 30-degree bearing, without animation.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 10, 0, 30));
        map.moveCamera(mCameraUpdate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }
}

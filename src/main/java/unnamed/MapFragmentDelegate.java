/*
 * Contract a 2D map fragment forwards to: lifecycle hooks for create, inflate, view creation,
 * pause, resume, state saving, low memory and teardown, plus setters for the Context and
 * AMapOptions and access to the resulting IAMap.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps2d.AMapOptions;
import com.amap.api.interfaces.IAMap;

public interface MapFragmentDelegate {

	void onCreate(Bundle bundle);

	View onCreateView(LayoutInflater inflater, ViewGroup parent,
					  Bundle savedInstanceState);

	void setContext(Context context);

	void setOptions(AMapOptions amapOptions);

	void onInflate(Activity activity, AMapOptions options, Bundle bundle);

	IAMap getMap();

	void onPause();

	void onResume();

	void onSaveInstanceState(Bundle outState);

	void onDestroyView();

	void onDestroy();

	void onLowMemory();

}

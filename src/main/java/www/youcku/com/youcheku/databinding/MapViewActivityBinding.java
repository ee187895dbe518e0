/*
 * Binds the map screen's LinearLayout root by looking up a map view, an included top bar and a
 * status bar view. The one-argument inflate inflates without a parent. The three-argument form
 * inflates detached, optionally adds the view to the parent, then calls bind, which throws naming
 * the first missing view.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps2d.MapView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class MapViewActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MapView mapView;

    /**
     * Wraps the included top bar view found by layout_top_bar, bound through
     * AppTopWhiteLayoutBinding.bind.
     */
    @NonNull
    public final AppTopWhiteLayoutBinding appTopWhiteLayout;

    public MapViewActivityBinding(@NonNull LinearLayout rootView, @NonNull MapView mapView,
            @NonNull AppTopWhiteLayoutBinding appTopWhiteLayout,
            @NonNull StatusBarHeightView statusHeightView) {
        this.rootView = rootView;
        this.mapView = mapView;
        this.appTopWhiteLayout = appTopWhiteLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Suits a screen's content view, where there is no parent; with attachToParent false the
        // parent is never touched.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapViewActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.map_view_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapViewActivityBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a null result leaves it naming the missing view for the
        // message after the block.
        int id;
        missingId: {
            id = R.id.map_view;
            MapView mapView = (MapView) rootView.findViewById(id);
            if (mapView != null) {
                id = R.id.layout_top_bar;
                View appTopWhiteLayout = rootView.findViewById(id);
                if (appTopWhiteLayout != null) {
                    AppTopWhiteLayoutBinding bindappTopWhiteLayout = AppTopWhiteLayoutBinding.bind(appTopWhiteLayout);
                    id = R.id.status_bar_4;
                    StatusBarHeightView statusHeightView = (StatusBarHeightView) rootView.findViewById(id);
                    if (statusHeightView != null) {
                        // The root cast happens only after all three views are found; a root that
                        // is not a LinearLayout throws ClassCastException here.
                        return new MapViewActivityBinding((LinearLayout) rootView, mapView, bindappTopWhiteLayout,
                                statusHeightView);
                    }
                }
            }
            // Any null lookup, including a missing status bar view, ends up here.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the RelativeLayout-rooted screen of R.layout.activity_scan_vin_camera, which holds a
 * SurfaceView next to several image views and layouts. inflate builds the tree from the layout,
 * attaches it to the parent only when asked, and passes it to bind. bind checks nine child ids in
 * a fixed order and throws as soon as one is missing, so a returned holder means all nine were
 * present. The holder keeps the root plus four of those views as public final fields for callers.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityScanVinCameraBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Found under the id camera_flash, not under an id matching the field name.
     */
    @NonNull
    public final ImageView firstImageView;

    /**
     * The view found under R.id.surface_view.
     */
    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final ImageView thirdImageView;

    /**
     * Receives every view bind found, each already checked for null, and keeps only the references
     * assigned below; it performs no lookups itself.
     */
    public ActivityScanVinCameraBinding(@NonNull RelativeLayout rootView,
                                        @NonNull ImageView firstImageView,
                                        @NonNull RelativeLayout secondLayout,
                                        @NonNull RelativeLayout thirdLayout,
                                        @NonNull ImageView secondImageView,
                                        @NonNull ImageView thirdImageView,
                                        @NonNull ImageView fourthImageView,
                                        @NonNull StatusBarHeightView statusBarHeightView,
                                        @NonNull SurfaceView surfaceView,
                                        @NonNull TextView firstTextView) {
        this.rootView = rootView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.surfaceView = surfaceView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityScanVinCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container LayoutParams and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityScanVinCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so a given parent only provides LayoutParams; any attaching is
        // done explicitly on the next lines.
        View root = inflater.inflate(R.layout.activity_scan_vin_camera, parent, false);
        // A true flag needs a non-null parent; with a null parent addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityScanVinCameraBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so a failure can report exactly which view was
        // missing.
        int id;
        missingId:
        {
            // Each step sets id, searches rootView and its descendants, and moves on to the next
            // check only when the view was found.
            id = R.id.camera_flash;
            ImageView firstImageView = rootView.findViewById(id);
            if (firstImageView != null) {
                id = R.id.second_layout_2;
                RelativeLayout secondLayout = rootView.findViewById(id);
                if (secondLayout != null) {
                    id = R.id.third_layout;
                    RelativeLayout thirdLayout = rootView.findViewById(id);
                    if (thirdLayout != null) {
                        id = R.id.second_image_view;
                        ImageView secondImageView = rootView.findViewById(id);
                        if (secondImageView != null) {
                            id = R.id.third_image_view;
                            ImageView thirdImageView = rootView.findViewById(id);
                            if (thirdImageView != null) {
                                id = R.id.image_view2;
                                ImageView fourthImageView = rootView.findViewById(id);
                                if (fourthImageView != null) {
                                    // Nine lookups in total; this seventh one is reached only when
                                    // the six before it all succeeded.
                                    id = R.id.status_bar_9;
                                    StatusBarHeightView statusBarHeightView = rootView.findViewById(id);
                                    if (statusBarHeightView != null) {
                                        id = R.id.surface_view;
                                        SurfaceView surfaceView = rootView.findViewById(id);
                                        if (surfaceView != null) {
                                            id = R.id.text22;
                                            TextView firstTextView = rootView.findViewById(id);
                                            if (firstTextView != null) {
                                                // The cast requires the layout's root to be a
                                                // RelativeLayout; any other root type fails here
                                                // with ClassCastException.
                                                return new ActivityScanVinCameraBinding((RelativeLayout) rootView, firstImageView, secondLayout, thirdLayout, secondImageView, thirdImageView, fourthImageView, statusBarHeightView, surfaceView, firstTextView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; e.g. a layout without R.id.status_bar_9 passes
        // the first six checks, leaves id at status_bar_9, and the message ends with that id's
        // full resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

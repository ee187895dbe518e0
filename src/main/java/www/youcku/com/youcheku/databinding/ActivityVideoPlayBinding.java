/*
 * Binds the activity_video_play layout. inflate creates it and bind requires a CycleView under
 * R.id.cycle_view and a StatusBarHeightView under R.id.video_status_bar, checked in that order.
 * bind then builds the instance, or throws NullPointerException with the resource name if either
 * view is absent. Only the root and the CycleView are kept in fields.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.CycleView;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CycleView cycleView;

  /**
   * The status bar view is accepted so that binding fails without it, but no field keeps it.
   */
  public ActivityVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull CycleView cycleView, @NonNull StatusBarHeightView statusBarHeightView) {
    this.rootView = rootView;
    this.cycleView = cycleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's LayoutParams. The root is added to the parent
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.cycle_view;
      CycleView cycleView = rootView.findViewById(id);
      if (cycleView == null) {
        break missingId;
      }

      id = R.id.video_status_bar;
      StatusBarHeightView videoStatusBar = rootView.findViewById(id);
      if (videoStatusBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityVideoPlayBinding((RelativeLayout) rootView, cycleView, videoStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

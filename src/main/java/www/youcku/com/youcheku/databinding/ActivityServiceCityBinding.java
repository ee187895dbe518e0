/*
 * Turns the activity_service_city layout into typed view references: inflate builds the view tree
 * detached and passes its root to bind. bind looks up each required child by id in a fixed order
 * and either constructs the binding or throws. Callers get the root, the header's nested binding
 * and the SideBar; the IndexBar and StatusBarHeightView must exist but are not kept.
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
import www.youcku.com.youcheku.view.IndexBar;
import www.youcku.com.youcheku.view.SideBar;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityServiceCityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Wraps the included header found at R.id.layout_top, so its inner views are reached through
   * this binding instead of through a raw View.
   */
  @NonNull
  public final AppTopWhiteLayoutBinding layoutTop;

  @NonNull
  public final SideBar sideBar;

  public ActivityServiceCityBinding(@NonNull RelativeLayout rootView, @NonNull IndexBar barIndex,
      @NonNull AppTopWhiteLayoutBinding layoutTop, @NonNull SideBar sideBar,
      @NonNull StatusBarHeightView statusBarHeightView) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.sideBar = sideBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here: parent only supplies LayoutParams, and addView attaches
    // afterwards. So attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_service_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceCityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break skips the return and drops to the throw with id left at the failed lookup; e.g.
    // bar_index present but layout_top absent reports layout_top.
    missingId: {
      id = R.id.bar_index;
      IndexBar barIndex = rootView.findViewById(id);
      if (barIndex == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }
      AppTopWhiteLayoutBinding binding_layoutTop = AppTopWhiteLayoutBinding.bind(layoutTop);

      id = R.id.side_bar;
      SideBar sideBar = rootView.findViewById(id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.status_bar_4;
      StatusBarHeightView statusBarHeightView = rootView.findViewById(id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the view passed in is a RelativeLayout.
      return new ActivityServiceCityBinding((RelativeLayout) rootView, barIndex, binding_layoutTop,
          sideBar, statusBarHeightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

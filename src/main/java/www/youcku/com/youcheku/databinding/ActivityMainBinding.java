/*
 * Holds typed references to the children of the activity_main layout, so callers avoid repeated
 * findViewById lookups. Both inflate overloads build the view tree and pass it to bind. bind looks
 * up each required child by ID, throws if one is absent, and hands the results to the constructor.
 * The root RelativeLayout, the content FrameLayout, the TabLayout and the title TextView are final
 * fields, fixed for the binding's lifetime.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zdm.tablayout.TabLayout;
import www.youcku.com.youcheku.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleView;

  public ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout contentContainer, @NonNull TabLayout tabLayout,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params from it, while false defers
    // attaching to the step below; when attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Throws if a required child view is missing.
    int id;
    missingId: {
      // This ID comes from the Material library's resource class rather than the app's R, so the
      // match depends on that library-defined id being set on the view.
      id = com.google.android.material.R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_container_2;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityMainBinding((RelativeLayout) rootView, container, contentContainer,
          tabLayout, titleView);
    }
    // id still holds the last ID tried, so the message names the view that failed; e.g. if
    // tab_layout is absent, the text ends in that resource's package:id/tab_layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

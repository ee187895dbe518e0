/*
 * Binds the activity_car_config_detail layout, holding its tab indicator, its recycler view and a
 * nested binding for the white top bar. The inflate overloads create the root and pass it to bind,
 * which checks four ids in a fixed order and wraps the top bar view in an AppTopWhiteLayoutBinding
 * as soon as it is found. A missing view stops the search and throws with its resource name. The
 * ids carry suffixes (layout_top_bar_2, recycler_view_3, status_bar_5) that the field names leave
 * out.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityCarConfigDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included top bar, bound from R.id.layout_top_bar_2.
   */
  @NonNull
  public final AppTopWhiteLayoutBinding layoutTopBar;

  @NonNull
  public final MagicIndicator magicindicator;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityCarConfigDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTopWhiteLayoutBinding layoutTopBar, @NonNull MagicIndicator magicindicator,
      @NonNull RecyclerView recyclerView, @NonNull StatusBarHeightView statusBar) {
    this.rootView = rootView;
    this.layoutTopBar = layoutTopBar;
    this.magicindicator = magicindicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarConfigDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarConfigDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_car_config_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarConfigDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // id is assigned before each search, so after a break it names the view that was missing;
    // without R.id.recycler_view_3, the top bar and indicator pass and the message names
    // recycler_view_3.
    missingId: {
      id = R.id.layout_top_bar_2;
      View layoutTopBar = rootView.findViewById(id);
      if (layoutTopBar == null) {
        break missingId;
      }
      // The top bar is bound before the other lookups run, so this happens even if a later view is
      // missing.
      AppTopWhiteLayoutBinding binding_layoutTopBar = AppTopWhiteLayoutBinding.bind(layoutTopBar);

      id = R.id.magicindicator;
      MagicIndicator magicindicator = rootView.findViewById(id);
      if (magicindicator == null) {
        break missingId;
      }

      id = R.id.recycler_view_3;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar_5;
      StatusBarHeightView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new ActivityCarConfigDetailBinding((ConstraintLayout) rootView, binding_layoutTopBar,
          magicindicator, recyclerView, statusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_recommend layout to its ConstraintLayout root, an included top bar wrapped in
 * AppTopLayoutBinding, and an XRecyclerView list. inflate() builds the tree and calls bind().
 * bind() checks three ids in order, with the status bar view also required, and throws a
 * NullPointerException naming the first one missing.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public final class ActivityRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A child binding, not a View; the top bar's own views are reached through it.
   */
  @NonNull
  public final AppTopLayoutBinding topBar;

  @NonNull
  public final XRecyclerView xRecyclerView;

  public ActivityRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTopLayoutBinding topBar, @NonNull XRecyclerView xRecyclerView,
      @NonNull StatusBarHeightView statusBarHeight) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.xRecyclerView = xRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own root; a non-null parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_recommend, parent, false);
    // Attaching needs a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The top bar is checked and wrapped first. If it is missing, id stays R.id.topBar and nothing
    // else is looked up. A missing xRecyclerView is reported only after AppTopLayoutBinding.bind
    // has already run on the include.
    missingId: {
      id = R.id.topBar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      AppTopLayoutBinding binding_topBar = AppTopLayoutBinding.bind(topBar);

      id = R.id.xRecyclerView;
      XRecyclerView xRecyclerView = rootView.findViewById(id);
      if (xRecyclerView == null) {
        break missingId;
      }

      id = R.id.statusBarHeight;
      StatusBarHeightView statusBarHeight = rootView.findViewById(id);
      if (statusBarHeight == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three ids
      // were found.
      return new ActivityRecommendBinding((ConstraintLayout) rootView, binding_topBar, xRecyclerView,
          statusBarHeight);
    }
    // The failed id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Typed view holder for activity_my_contract_type: a LinearLayout root with an included top bar
 * and a RecyclerView. inflate builds the tree and delegates to bind. bind resolves the include
 * first and wraps it in AppTopLayoutBinding, then finds the list, throwing on the first missing
 * ID.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import www.youcku.com.youcheku.R;

public final class ActivityMyContractTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppTopLayoutBinding appTopLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityMyContractTypeBinding(@NonNull LinearLayout rootView,
      @NonNull AppTopLayoutBinding appTopLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appTopLayout = appTopLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyContractTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyContractTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params; attaching happens only below, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_contract_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyContractTypeBinding bind(@NonNull View rootView) {
    // Throws if a required child view is missing.
    int id;
    missingId: {
      id = R.id.app_top_layout_3;
      View appTopLayout = rootView.findViewById(id);
      if (appTopLayout == null) {
        break missingId;
      }
      // The nested binding is created before the list lookup, so an exception from it propagates
      // even when recycler_view_7 is also missing.
      AppTopLayoutBinding binding_appTopLayout = AppTopLayoutBinding.bind(appTopLayout);

      id = R.id.recycler_view_7;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, otherwise
      // ClassCastException is thrown here.
      return new ActivityMyContractTypeBinding((LinearLayout) rootView, binding_appTopLayout,
          recyclerView);
    }
    // The message uses the last ID assigned, e.g. app_top_layout_3 if the include was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

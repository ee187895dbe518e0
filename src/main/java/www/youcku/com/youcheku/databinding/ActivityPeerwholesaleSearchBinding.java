/*
 * Wraps the peer wholesale search layout in a binding that keeps its LinearLayout root, the list,
 * an empty-state binding and a nested search top-bar binding. inflate builds the tree unattached
 * and calls bind. bind checks six ids in order and throws on the first missing one, giving its
 * resource name. The app bar, coordinator and view_top views are verified but not kept.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public final class ActivityPeerwholesaleSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NoDataBinding noData;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final SearchWhiteTopLayoutBinding searchWhiteTopLayout;

  /**
   * Stores four of seven arguments; appBar, tab and viewTop are only passed through so bind can
   * hand over every view it checked.
   */
  public ActivityPeerwholesaleSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull XRecyclerView recyclerView,
      @NonNull NoDataBinding noData, @NonNull CoordinatorLayout tab,
      @NonNull SearchWhiteTopLayoutBinding searchWhiteTopLayout, @NonNull View viewTop) {
    this.rootView = rootView;
    this.noData = noData;
    this.recyclerView = recyclerView;
    this.searchWhiteTopLayout = searchWhiteTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPeerwholesaleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPeerwholesaleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.activity_peerwholesale_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPeerwholesaleSearchBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be reported by name.
    int id;
    // Shares ids such as car_list_recycler and cars_not_found with the wholesale list layout; a
    // break leaves id naming the first absent view.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.car_list_recycler;
      XRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.cars_not_found;
      View noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }
      NoDataBinding binding_noData = NoDataBinding.bind(noData);

      id = R.id.coordinator_car_list;
      CoordinatorLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.search_white_top_layout;
      View searchWhiteTopLayout = rootView.findViewById(id);
      if (searchWhiteTopLayout == null) {
        break missingId;
      }
      // The included top bar becomes a nested binding, reachable through searchWhiteTopLayout.
      SearchWhiteTopLayoutBinding binding_searchWhiteTopLayout = SearchWhiteTopLayoutBinding.bind(searchWhiteTopLayout);

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout root is that type; otherwise ClassCastException
      // is thrown.
      return new ActivityPeerwholesaleSearchBinding((LinearLayout) rootView, appBar, recyclerView,
          binding_noData, tab, binding_searchWhiteTopLayout, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the peer wholesale list layout in a binding that exposes its list, an empty-state binding,
 * six numbered layouts with six texts, and two plain views. inflate builds the tree unattached and
 * calls bind. bind looks up twenty-three ids in a fixed order and throws on the first absent one,
 * naming it, so the reported id depends on that order. The app bar, coordinator, top and search
 * layouts, image, status bar view and label text are checked for presence but not kept as fields.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public final class ActivityPeerWholesaleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound from the id car_list_recycler.
   */
  @NonNull
  public final XRecyclerView recyclerView;

  /**
   * Nested binding over the view with id cars_not_found, built with NoDataBinding.bind.
   */
  @NonNull
  public final NoDataBinding noData;

  /**
   * firstLayout to fourthLayout come from ids layout1 to layout4, while fifthLayout and
   * sixthLayout come from fifth_layout and sixth_layout.
   */
  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final RelativeLayout thirdLayout;

  @NonNull
  public final RelativeLayout fourthLayout;

  @NonNull
  public final RelativeLayout sixthLayout;

  /**
   * firstText maps to first_text_5 and sixthText to sixth_text; the four texts between map to
   * tv_car_list_brand, tv_car_list_price, tv_car_list_screen and tv_default_sort_title, in that
   * order.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  /**
   * Looked up under the id view_top.
   */
  @NonNull
  public final View viewTop;

  @NonNull
  public final RelativeLayout fifthLayout;

  /**
   * Holds the view found under the id top_icon_container.
   */
  @NonNull
  public final View spacerView;

  /**
   * Receives all twenty-four checked views and stores seventeen; appBar, tab, topLayout,
   * searchLayout, imageView, statusBarHeightView and labelText are accepted only so bind can pass
   * them, and are then dropped.
   */
  public ActivityPeerWholesaleBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull XRecyclerView recyclerView,
      @NonNull NoDataBinding noData, @NonNull CoordinatorLayout tab,
      @NonNull RelativeLayout topLayout, @NonNull LinearLayout searchLayout,
      @NonNull ImageView imageView, @NonNull RelativeLayout firstLayout,
      @NonNull RelativeLayout secondLayout, @NonNull RelativeLayout thirdLayout,
      @NonNull RelativeLayout fourthLayout, @NonNull RelativeLayout fifthLayout,
      @NonNull RelativeLayout sixthLayout, @NonNull StatusBarHeightView statusBarHeightView,
      @NonNull TextView labelText, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText,
      @NonNull TextView sixthText, @NonNull View viewTop, @NonNull View spacerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.noData = noData;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.sixthLayout = sixthLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.viewTop = viewTop;
    this.fifthLayout = fifthLayout;
    this.spacerView = spacerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPeerWholesaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPeerWholesaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent only when attachToParent is true, in
    // which case parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_peer_wholesale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPeerWholesaleBinding bind(@NonNull View rootView) {
    // Records the id being looked up so a missing view can be reported by name.
    int id;
    // A break exits with id holding the failing lookup; e.g. with layout3 and sixth_text both
    // absent, the message names layout3 because it is checked earlier.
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
      // The found view becomes its own nested binding before the remaining lookups continue.
      NoDataBinding binding_noData = NoDataBinding.bind(noData);

      id = R.id.coordinator_car_list;
      CoordinatorLayout tab = rootView.findViewById(id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.top_layout_3;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.image_view2;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.layout2;
      RelativeLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.layout3;
      RelativeLayout thirdLayout = rootView.findViewById(id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.layout4;
      RelativeLayout fourthLayout = rootView.findViewById(id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = R.id.fifth_layout;
      RelativeLayout fifthLayout = rootView.findViewById(id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = R.id.sixth_layout;
      RelativeLayout sixthLayout = rootView.findViewById(id);
      if (sixthLayout == null) {
        break missingId;
      }

      // Uses the id status_bar_9, the same id the no-network layout binding checks.
      id = R.id.status_bar_9;
      StatusBarHeightView statusBarHeightView = rootView.findViewById(id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.first_text_5;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv_car_list_brand;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tv_car_list_price;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.tv_car_list_screen;
      TextView fourthText = rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.tv_default_sort_title;
      TextView fifthText = rootView.findViewById(id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      TextView sixthText = rootView.findViewById(id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      id = R.id.top_icon_container;
      View spacerView = rootView.findViewById(id);
      if (spacerView == null) {
        break missingId;
      }

      // Casting to RelativeLayout assumes the inflated root is one; any other root type throws
      // ClassCastException.
      return new ActivityPeerWholesaleBinding((RelativeLayout) rootView, appBar, recyclerView,
          binding_noData, tab, topLayout, searchLayout, imageView, firstLayout, secondLayout,
          thirdLayout, fourthLayout, fifthLayout, sixthLayout, statusBarHeightView, labelText,
          firstText, secondText, thirdText, fourthText, fifthText, sixthText, viewTop,
          spacerView);
    }
    // Converts the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the colleagues order activity layout, whose root is a LinearLayout, to typed fields.
 * inflate produces the root and hands it to bind. bind looks up each required view and turns the
 * included search layout into its own nested binding. It throws with the resource name of the
 * first absent view. Only the search binding, the MagicIndicator and the ViewPager are kept as
 * fields beside the root.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityColleaguesOrderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Nested binding for the included search layout, built by LayoutSearchWhiteCenterBinding.bind on
   * the view found at layout_search; the search views are reached through this object.
   */
  @NonNull
  public final LayoutSearchWhiteCenterBinding layoutSearch;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The status bar, back image and toolbar views are required by bind but are not stored; keep the
   * argument order in step with the call in bind.
   */
  public ActivityColleaguesOrderBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSearchWhiteCenterBinding layoutSearch, @NonNull MagicIndicator magicIndicator,
      @NonNull StatusBarHeightView statusBarView, @NonNull ImageView toolbarBackImg,
      @NonNull RelativeLayout toolbarLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.layoutSearch = layoutSearch;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityColleaguesOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root manually, so bind gets the LinearLayout root rather than
   * the parent; a true attachToParent with a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityColleaguesOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_colleagues_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityColleaguesOrderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.layout_search;
      View layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }
      // Runs only after the presence check, so the nested bind gets a non-null view; anything that
      // bind throws propagates out of this method unchanged and skips the error path below.
      LayoutSearchWhiteCenterBinding binding_layoutSearch = LayoutSearchWhiteCenterBinding.bind(layoutSearch);

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      StatusBarHeightView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar_back_img;
      ImageView toolbarBackImg = rootView.findViewById(id);
      if (toolbarBackImg == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, matching getRoot's return type.
      return new ActivityColleaguesOrderBinding((LinearLayout) rootView, binding_layoutSearch,
          magicIndicator, statusBarView, toolbarBackImg, toolbarLayout, viewPager);
    }
    // Reached only by a break, with id left at the failing lookup; for example, a missing
    // view_pager puts its full package:type/entry resource name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

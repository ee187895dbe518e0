/*
 * Binds the activity_my_order layout, a RelativeLayout screen with a MagicIndicator tab strip over
 * a ViewPager, an icon image and three ConstraintLayout sections. bind looks up eighteen child
 * views in a fixed order and throws naming the first one absent, so all eighteen IDs must exist
 * for a binding to be created. Of those views, only the three sections, the icon, the indicator
 * and the pager are kept as fields, beside the root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityMyOrderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the ConstraintLayout found under ID cl_order_batch.
   */
  @NonNull
  public final ConstraintLayout layoutPending;

  /**
   * Holds the ConstraintLayout found under ID cl_order_history.
   */
  @NonNull
  public final ConstraintLayout layoutShipping;

  /**
   * Holds the ConstraintLayout found under ID cl_order_tui.
   */
  @NonNull
  public final ConstraintLayout layoutCompleted;

  /**
   * Holds the view found under ID image_view, distinct from image_view2.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * Holds the indicator found under ID magic_indicator.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Holds the pager found under ID view_pager_3.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters follow bind's lookup order after the root, so a lookup added to bind needs a
   * parameter in the same position here and in the call that builds the binding.
   */
  public ActivityMyOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout allLayout, @NonNull ConstraintLayout layoutPending,
      @NonNull ConstraintLayout layoutShipping, @NonNull ConstraintLayout layoutCompleted,
      @NonNull ImageView iconImage, @NonNull ImageView imageAll, @NonNull ImageView imageAll2,
      @NonNull ImageView imageAll3, @NonNull LinearLayout iconGroup,
      @NonNull MagicIndicator magicIndicator, @NonNull ImageView searchBtnImage,
      @NonNull RelativeLayout statusBarLayout, @NonNull TextView tipText,
      @NonNull StatusBarHeightView statusBarView, @NonNull TextView textAll,
      @NonNull TextView textPending, @NonNull TextView textShipping, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.layoutPending = layoutPending;
    this.layoutShipping = layoutShipping;
    this.layoutCompleted = layoutCompleted;
    this.iconImage = iconImage;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only derives layout params for the root; adding it to parent happens below
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrderBinding bind(@NonNull View rootView) {
    // Throws if a required child view is missing.
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when several are absent: with both
      // cl_bottom and view_pager_3 missing, only cl_bottom is named.
      id = R.id.cl_bottom;
      ConstraintLayout allLayout = rootView.findViewById(id);
      if (allLayout == null) {
        break missingId;
      }

      id = R.id.cl_order_batch;
      ConstraintLayout layoutPending = rootView.findViewById(id);
      if (layoutPending == null) {
        break missingId;
      }

      id = R.id.cl_order_history;
      ConstraintLayout layoutShipping = rootView.findViewById(id);
      if (layoutShipping == null) {
        break missingId;
      }

      id = R.id.cl_order_tui;
      ConstraintLayout layoutCompleted = rootView.findViewById(id);
      if (layoutCompleted == null) {
        break missingId;
      }

      // image_view and image_view2 are separate IDs, bound to iconImage and searchBtnImage
      // respectively; swapping them would bind the wrong image.
      id = R.id.image_view;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.image_all;
      ImageView imageAll = rootView.findViewById(id);
      if (imageAll == null) {
        break missingId;
      }

      id = R.id.image_all2;
      ImageView imageAll2 = rootView.findViewById(id);
      if (imageAll2 == null) {
        break missingId;
      }

      id = R.id.image_all3;
      ImageView imageAll3 = rootView.findViewById(id);
      if (imageAll3 == null) {
        break missingId;
      }

      id = R.id.icon_group;
      LinearLayout iconGroup = rootView.findViewById(id);
      if (iconGroup == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.image_view2;
      ImageView searchBtnImage = rootView.findViewById(id);
      if (searchBtnImage == null) {
        break missingId;
      }

      // findViewById's generic return is cast to the declared type on assignment, so search_box
      // must be a RelativeLayout and layout_top_bar a TextView in the layout, or a
      // ClassCastException is thrown here.
      id = R.id.search_box;
      RelativeLayout statusBarLayout = rootView.findViewById(id);
      if (statusBarLayout == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.status_bar_height_view_2;
      StatusBarHeightView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_order_batch;
      TextView textAll = rootView.findViewById(id);
      if (textAll == null) {
        break missingId;
      }

      id = R.id.tv_order_history;
      TextView textPending = rootView.findViewById(id);
      if (textPending == null) {
        break missingId;
      }

      id = R.id.tv_order_tui;
      TextView textShipping = rootView.findViewById(id);
      if (textShipping == null) {
        break missingId;
      }

      id = R.id.view_pager_3;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout.
      return new ActivityMyOrderBinding((RelativeLayout) rootView, allLayout, layoutPending,
          layoutShipping, layoutCompleted, iconImage, imageAll, imageAll2, imageAll3, iconGroup,
          magicIndicator, searchBtnImage, statusBarLayout, tipText, statusBarView, textAll,
          textPending, textShipping, viewPager);
    }
    // getResourceName turns the failing ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

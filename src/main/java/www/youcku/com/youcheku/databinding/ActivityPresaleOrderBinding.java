/*
 * Binds the activity_presale_order layout, whose root must be a RelativeLayout, and keeps the tab
 * indicator, title text and view pager as public fields. inflate() creates the tree and passes its
 * root to bind(). bind() requires eight ids in a fixed order and stops with a NullPointerException
 * carrying the resource name of the first one missing. The indicator and pager are only held side
 * by side here; nothing in this binding connects them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityPresaleOrderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Tab indicator from the MagicIndicator library; this binding only holds the reference.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Takes one view per id that bind() checks, in the same order, and keeps four of them; every one
   * still has to exist for bind() to reach this call.
   */
  public ActivityPresaleOrderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull ImageView backImage, @NonNull RelativeLayout searchLayout,
      @NonNull TextView searchText, @NonNull StatusBarHeightView statusBarHeight,
      @NonNull TextView titleText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPresaleOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresaleOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned root is the layout's own; a non-null
    // parent only lends it layout params.
    View root = inflater.inflate(R.layout.activity_presale_order, parent, false);
    // When attaching, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPresaleOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id about to be checked, so a break leaves the id of the missing view.
    // Example: in a layout without searchText, headLayout, magicIndicator, backImage and
    // searchLayout are found first, and the break leaves id equal to R.id.searchText.
    missingId: {
      id = R.id.headLayout;
      LinearLayout headLayout = rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchText;
      TextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.statusBarHeight;
      StatusBarHeightView statusBarHeight = rootView.findViewById(id);
      if (statusBarHeight == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast happens only after all eight ids are found; a root that is not a RelativeLayout
      // throws ClassCastException instead of the missing-view error.
      return new ActivityPresaleOrderBinding((RelativeLayout) rootView, headLayout, magicIndicator,
          backImage, searchLayout, searchText, statusBarHeight, titleText, viewPager);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_my_youcheck layout, a RelativeLayout screen with a MagicIndicator above a
 * ViewPager and a header with a search image. bind resolves seven children in order and throws
 * naming the first missing ID. The constructor then keeps the root, the indicator, the pager and
 * one image. The IDs image_view2, search_box and layout_top_bar are also looked up by
 * ActivityMyOrderBinding, so each of the two layouts must define them.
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

public final class ActivityMyYoucheckBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the indicator found under ID magic_indicator_2.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Holds the view found under ID image_view2, passed to the constructor as searchBtnImage, not a
   * view with ID image_view.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Holds the pager found under ID view_pager_4.
   */
  @NonNull
  public final ViewPager viewPager;

  public ActivityMyYoucheckBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull ImageView searchBtnImage, @NonNull RelativeLayout statusBarLayout,
      @NonNull TextView titleText, @NonNull StatusBarHeightView statusBarView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.imageView = searchBtnImage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyYoucheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyYoucheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root parent-based layout params without attaching; attaching needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_youcheck, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyYoucheckBinding bind(@NonNull View rootView) {
    // Throws if a required child view is missing.
    int id;
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator_2;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.image_view2;
      ImageView searchBtnImage = rootView.findViewById(id);
      if (searchBtnImage == null) {
        break missingId;
      }

      // Assignment casts each result to its declared type, so search_box must be a RelativeLayout
      // and layout_top_bar a TextView, or ClassCastException is thrown.
      id = R.id.search_box;
      RelativeLayout statusBarLayout = rootView.findViewById(id);
      if (statusBarLayout == null) {
        break missingId;
      }

      id = R.id.layout_top_bar;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.status_bar_view_3;
      StatusBarHeightView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.view_pager_4;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new ActivityMyYoucheckBinding((RelativeLayout) rootView, headerLayout, magicIndicator,
          searchBtnImage, statusBarLayout, titleText, statusBarView, viewPager);
    }
    // For example, if view_pager_4 is absent, id still equals R.id.view_pager_4 and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

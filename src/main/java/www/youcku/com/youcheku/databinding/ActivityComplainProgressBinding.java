/*
 * Gives typed access to the activity_complain_progress layout, a screen with a title area, a
 * MagicIndicator and a ViewPager. inflate() builds the layout and hands its root to bind(). bind()
 * checks six ids in order and, if all are present, constructs the binding. The binding keeps the
 * root, the indicator and the pager as fields. A missing id makes bind() throw a
 * NullPointerException that names the first id not found.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityComplainProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind() fills this from R.id.indicator_2.
   */
  @NonNull
  public final MagicIndicator indicator;

  /**
   * bind() fills this from R.id.view_pager_2.
   */
  @NonNull
  public final ViewPager viewPager;

  public ActivityComplainProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleLayout, @NonNull ImageView backImage,
      @NonNull MagicIndicator indicator, @NonNull StatusBarHeightView statusBar,
      @NonNull TextView titleText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplainProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplainProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, so the
    // returned root is the layout's own root.
    View root = inflater.inflate(R.layout.activity_complain_progress, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplainProgressBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves its id for the error message.
    int id;
    // Any failed lookup leaves this block with id set to the view that was not found. Success
    // returns from inside the block.
    missingId: {
      id = R.id.constraintLayout3;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.back_iv;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.indicator_2;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.status_bar_6;
      StatusBarHeightView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_text_3;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_pager_2;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups pass.
      return new ActivityComplainProgressBinding((ConstraintLayout) rootView, titleLayout,
          backImage, indicator, statusBar, titleText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

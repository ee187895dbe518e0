/*
 * Binds a MagicIndicator and a ViewPager under a RelativeLayout root. bind takes an inflated view,
 * finds the indicator and then the pager by id, and throws, naming the first one missing. There is
 * no inflate method, so callers must inflate the layout themselves.
 */
package www.youcku.com.youcheku.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import www.youcku.com.youcheku.R;

public final class CarImgItemLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * container receives the root again from bind and is not stored; only the root, the indicator
   * and the pager are kept.
   */
  public CarImgItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull ViewPager viewPager,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarImgItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The block has no break: success returns early, and a missing view falls through to the throw
    // with id naming it. For example, a missing viewPager leaves R.id.viewPager.
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = (MagicIndicator) rootView.findViewById(R.id.indicator);
      if (indicator != null) {
        id = R.id.viewPager;
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        if (viewPager != null) {
          // container is the root cast to RelativeLayout, so it cannot be missing; a different
          // root type throws ClassCastException.
          RelativeLayout container = (RelativeLayout) rootView;
          return new CarImgItemLayoutBinding((RelativeLayout) rootView, indicator, viewPager,
              container);
        }
        id = R.id.viewPager;
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
  }
}

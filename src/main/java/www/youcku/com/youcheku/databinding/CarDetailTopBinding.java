/*
 * Binds typed references to the top bar views of a detail screen, whose root is a RelativeLayout.
 * bind takes an already inflated view, looks up the required children by id in order, and builds
 * the binding. If a lookup fails, bind throws, naming the first missing view. Only the back and
 * share buttons, the tab indicator and the title text are kept as fields.
 */
package www.youcku.com.youcheku.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class CarDetailTopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final TextView titleText;

  /**
   * titleLayout and statusBar are accepted so that bind can require them, but they are not stored.
   * The root is reached through rootView, and the status bar view has no field here.
   */
  public CarDetailTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView shareButton, @NonNull MagicIndicator tabIndicator,
      @NonNull RelativeLayout titleLayout, @NonNull StatusBarHeightView statusBar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.tabIndicator = tabIndicator;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarDetailTopBinding bind(@NonNull View rootView) {
    int id;
    // Unlike sibling bindings, this block has no per-branch reassignments or breaks. Because id is
    // set immediately before each lookup, falling out of the nested ifs leaves the id of the
    // lookup that returned null. For example, a missing status_bar leaves id as R.id.status_bar.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = (ImageView) rootView.findViewById(R.id.back_button);
      if (backButton != null) {
        id = R.id.share_button;
        ImageView shareButton = (ImageView) rootView.findViewById(R.id.share_button);
        if (shareButton != null) {
          id = R.id.tab_indicator;
          MagicIndicator tabIndicator = (MagicIndicator) rootView.findViewById(R.id.tab_indicator);
          if (tabIndicator != null) {
            // titleLayout is the root itself, cast rather than looked up, so it cannot be missing
            // and does not change id.
            RelativeLayout titleLayout = (RelativeLayout) rootView;
            id = R.id.status_bar;
            StatusBarHeightView statusBar = (StatusBarHeightView) rootView.findViewById(R.id.status_bar);
            if (statusBar != null) {
              id = R.id.top_title_text;
              TextView titleText = (TextView) rootView.findViewById(R.id.top_title_text);
              if (titleText != null) {
                return new CarDetailTopBinding((RelativeLayout) rootView, backButton, shareButton,
                    tabIndicator, titleLayout, statusBar, titleText);
              }
            }
          }
        }
      }
    }
    // This is reached only when some lookup returned null, because the single success path returns
    // from inside the nested ifs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

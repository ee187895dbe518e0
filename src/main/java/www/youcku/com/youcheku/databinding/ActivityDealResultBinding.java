/*
 * Gives typed access to the activity_deal_result layout, a result screen with a white top bar.
 * inflate() builds the layout and calls bind(). bind() looks up eight views by id in order and
 * wraps the included top bar in AppTopWhiteLayoutBinding once it is found. The constructor then
 * keeps the root, three layouts and three text views as fields. The first id not found stops the
 * lookups, and bind() throws a NullPointerException naming it.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityDealResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * bind() fills this from R.id.bottom_layout_3.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * bind() fills this from R.id.content_layout_2.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout resultLayout;

  /**
   * bind() fills this from R.id.tv_fail_reason.
   */
  @NonNull
  public final TextView detailText;

  /**
   * bind() fills this from R.id.tv_look_order.
   */
  @NonNull
  public final TextView resultText;

  /**
   * bind() fills this from R.id.tv_result.
   */
  @NonNull
  public final TextView titleText;

  public ActivityDealResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout resultLayout, @NonNull StatusBarHeightView statusBar,
      @NonNull AppTopWhiteLayoutBinding topLayout, @NonNull TextView detailText,
      @NonNull TextView resultText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.resultLayout = resultLayout;
    this.detailText = detailText;
    this.resultText = resultText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDealResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDealResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root; parent, when given, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_deal_result, parent, false);
    // parent must not be null if attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDealResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves its id for the error message.
    int id;
    // A failed lookup breaks out here with id set to the view that was not found.
    missingId: {
      id = R.id.bottom_layout_3;
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.content_layout_2;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.result_layout;
      RelativeLayout resultLayout = rootView.findViewById(id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_7;
      StatusBarHeightView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.top_layout_2;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      // The included top bar is found as a View and bound through AppTopWhiteLayoutBinding before
      // the remaining text views are checked.
      AppTopWhiteLayoutBinding binding_topLayout = AppTopWhiteLayoutBinding.bind(topLayout);

      id = R.id.tv_fail_reason;
      TextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.tv_look_order;
      TextView resultText = rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once every lookup has succeeded.
      return new ActivityDealResultBinding((RelativeLayout) rootView, bottomLayout, contentLayout,
          resultLayout, statusBar, binding_topLayout, detailText, resultText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

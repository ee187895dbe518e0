/*
 * Binds R.layout.activity_youcheck_introduce, a screen with a recycler view, a top image, four
 * header views and a tip text. inflate builds the tree and optionally attaches it, then bind looks
 * up nine ids in a fixed order and stops at the first one absent, throwing with that id's resource
 * name. The holder keeps the RelativeLayout root plus the recycler view, the top image, the
 * headers and the tip text for callers to fill.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityYoucheckIntroduceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView top;

  @NonNull
  public final TextView tvHeader1;

  @NonNull
  public final TextView tvHeader2;

  @NonNull
  public final TextView tvHeader3;

  /**
   * tvHeader4 is an ImageView, unlike the three TextView headers, so callers must set an image on
   * it, not text.
   */
  @NonNull
  public final ImageView tvHeader4;

  @NonNull
  public final TextView txtTip;

  public ActivityYoucheckIntroduceBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout,
      @NonNull StatusBarHeightView statusBar, @NonNull ImageView top, @NonNull TextView tvHeader1,
      @NonNull TextView tvHeader2, @NonNull TextView tvHeader3, @NonNull ImageView tvHeader4,
      @NonNull TextView txtTip) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.top = top;
    this.tvHeader1 = tvHeader1;
    this.tvHeader2 = tvHeader2;
    this.tvHeader3 = tvHeader3;
    this.tvHeader4 = tvHeader4;
    this.txtTip = txtTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoucheckIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds getRoot() wherever the screen needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoucheckIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root, which bind casts to RelativeLayout; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_youcheck_introduce, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoucheckIntroduceBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the missing view's id for
    // the message below.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.introduce_status_bar;
      StatusBarHeightView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      // The field top is filled from R.id.top_image, so a change to either name must keep this
      // lookup in step.
      id = R.id.top_image;
      ImageView top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tvHeader1;
      TextView tvHeader1 = rootView.findViewById(id);
      if (tvHeader1 == null) {
        break missingId;
      }

      id = R.id.tvHeader2;
      TextView tvHeader2 = rootView.findViewById(id);
      if (tvHeader2 == null) {
        break missingId;
      }

      id = R.id.tvHeader3;
      TextView tvHeader3 = rootView.findViewById(id);
      if (tvHeader3 == null) {
        break missingId;
      }

      // The lookup is typed as ImageView; if the layout declares a different view type for
      // tvHeader4, the assignment from findViewById throws ClassCastException.
      id = R.id.tvHeader4;
      ImageView tvHeader4 = rootView.findViewById(id);
      if (tvHeader4 == null) {
        break missingId;
      }

      id = R.id.txtTip;
      TextView txtTip = rootView.findViewById(id);
      if (txtTip == null) {
        break missingId;
      }

      // Only here is the root cast to RelativeLayout, so a wrong root type surfaces after all nine
      // lookups have passed.
      return new ActivityYoucheckIntroduceBinding((RelativeLayout) rootView, recyclerView,
          relativeLayout, statusBar, top, tvHeader1, tvHeader2, tvHeader3, tvHeader4, txtTip);
    }
    // For example, a layout lacking txtTip produces a NullPointerException whose message ends in
    // id/txtTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

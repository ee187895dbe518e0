/*
 * Binds the activity_recheck_reject layout. bind() requires an image, two MaxRecyclerView lists
 * and three text views, while the constructor also looks up three buttons by id under the root it
 * is given. inflate() creates the tree and hands it to bind(), and a missing required id ends in a
 * NullPointerException with that id's resource name. The root must be a RelativeLayout, because
 * bind() casts it before the text views are checked.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.MaxRecyclerView;

public final class ActivityRecheckRejectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaxRecyclerView layout1;

  @NonNull
  public final MaxRecyclerView layout2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /** The screen's buttons, which it reads by id; bind() does not look them up. */
  @NonNull
  public final Button btnApplyCheck;

  @NonNull
  public final Button btnDeutchCar;

  @NonNull
  public final Button btnReturn1;

  /**
   * rootView and rootView1 receive the same object from bind(). The button lookups run after the
   * other fields are set and search only the tree under the rootView argument.
   */
  public ActivityRecheckRejectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull MaxRecyclerView layout1,
      @NonNull MaxRecyclerView layout2, @NonNull RelativeLayout rootView1,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.textView = textView;
    this.textView2 = textView2;
    this.btnApplyCheck = rootView.findViewById(R.id.btn_apply_check);
    this.btnDeutchCar = rootView.findViewById(R.id.btn_deutch_car);
    this.btnReturn1 = rootView.findViewById(R.id.btn_return_1);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecheckRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecheckRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root comes back; a non-null parent supplies its
    // layout params.
    View root = inflater.inflate(R.layout.activity_recheck_reject, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecheckRejectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every check sets id before looking it up, so a break carries the missing view's id past the
    // block, and the success path returns inside it. Example: if textView2 is missing, imageView,
    // layout1, layout2 and textView are found first, and id is R.id.textView2 at the break.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout1;
      MaxRecyclerView layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      MaxRecyclerView layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      // Because the cast sits between the layout2 and textView lookups, a root that is not a
      // RelativeLayout throws ClassCastException before the text views are searched.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // The one cast root fills both the rootView and rootView1 parameters.
      return new ActivityRecheckRejectBinding(rootView1, imageView, layout1,
          layout2, rootView1, textView, textView2, textView3);
    }
    // Looks up the readable name of the id that failed so the exception identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

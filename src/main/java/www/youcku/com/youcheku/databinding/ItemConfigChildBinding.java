/*
 * Turns the item_config_child layout into a typed holder of its root ConstraintLayout and seven
 * child views. inflate builds the view tree and hands it to bind. bind finds each child by id in a
 * fixed order and passes them all to the constructor. Callers may also call bind directly on a
 * view inflated elsewhere. The fields are final, so a binding stays tied to one view tree.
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
import www.youcku.com.youcheku.R;

public final class ItemConfigChildBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgLeft;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSubContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBot;

  public ItemConfigChildBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView imgLeft, @NonNull ImageView imgRight, @NonNull TextView tvContent,
      @NonNull TextView tvSubContent, @NonNull TextView tvTitle, @NonNull View vBot) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgLeft = imgLeft;
    this.imgRight = imgRight;
    this.tvContent = tvContent;
    this.tvSubContent = tvSubContent;
    this.tvTitle = tvTitle;
    this.vBot = vBot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConfigChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching here with true
    // would make inflate return the parent instead of the new root, so attaching is done by hand
    // below and bind always sees the item's own root. When attachToParent is true, parent must not
    // be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_config_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConfigChildBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child can be named in the exception.
    int id;
    // A break jumps past the return to the throw below with id still set; for example, if
    // img_right is absent, the message ends in id/img_right.
    missingId: {
      id = R.id.divider27;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_left;
      ImageView imgLeft = rootView.findViewById(id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      // tvContent holds tv_config_key and tvSubContent holds tv_config_value, so text set on these
      // fields lands in those two views.
      id = R.id.tv_config_key;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_config_value;
      TextView tvSubContent = rootView.findViewById(id);
      if (tvSubContent == null) {
        break missingId;
      }

      id = R.id.tv_left_chile_name;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bot;
      View vBot = rootView.findViewById(id);
      if (vBot == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here instead.
      return new ItemConfigChildBinding((ConstraintLayout) rootView, divider, imgLeft, imgRight,
          tvContent, tvSubContent, tvTitle, vBot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

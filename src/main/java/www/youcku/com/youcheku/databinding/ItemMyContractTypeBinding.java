/*
 * Binds the item_my_contract_type layout, keeping its root ConstraintLayout, an ImageView and two
 * TextViews as final fields. inflate creates the tree and optionally attaches it, then bind looks
 * up five ids in order. Any null result sends control to a NullPointerException that names that
 * id.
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

public final class ItemMyContractTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWatch;

  public ItemMyContractTypeBinding(@NonNull ConstraintLayout rootView, @NonNull View arrow,
      @NonNull View line, @NonNull ImageView tagImage, @NonNull TextView tvTitle,
      @NonNull TextView tvWatch) {
    this.rootView = rootView;
    this.tagImage = tagImage;
    this.tvTitle = tvTitle;
    this.tvWatch = tvWatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyContractTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_contract_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyContractTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing child can be named in the exception.
    int id;
    missingId: {
      // divider15 and divider17 must both exist, like every other id here, or bind throws before
      // reaching the constructor.
      id = R.id.divider15;
      View arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.divider17;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tag_image;
      ImageView tagImage = rootView.findViewById(id);
      if (tagImage == null) {
        break missingId;
      }

      // tvTitle holds tv_contract_count and tvWatch holds tv_contract_type, so text set on tvTitle
      // appears in the tv_contract_count view.
      id = R.id.tv_contract_count;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_contract_type;
      TextView tvWatch = rootView.findViewById(id);
      if (tvWatch == null) {
        break missingId;
      }

      // Arguments follow the constructor's order of arrow, line, tagImage, tvTitle, tvWatch;
      // swapping the two TextViews would still compile.
      return new ItemMyContractTypeBinding((ConstraintLayout) rootView, arrow, line, tagImage,
          tvTitle, tvWatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

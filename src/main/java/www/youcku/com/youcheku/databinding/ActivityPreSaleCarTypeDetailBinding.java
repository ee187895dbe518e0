/*
 * Gives typed access to the views of the activity_pre_sale_car_type_detail layout, including a
 * list, images, side layouts, texts and an included top section. inflate() builds the tree and
 * passes its root to bind(). bind() looks up twelve ids in order and throws a NullPointerException
 * naming the first one missing. The included top section is wrapped in its own CarDetailTopBinding
 * before the remaining ids are checked. The root must be a RelativeLayout, because bind() casts it
 * partway through the lookups.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;

public final class ActivityPreSaleCarTypeDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Child binding of the included top section, built from the view with id topInclude; its views
   * are reached through CarDetailTopBinding's own fields.
   */
  @NonNull
  public final CarDetailTopBinding topInclude;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  /**
   * Two parameters carry the name topInclude: the RelativeLayout one receives the layout root from
   * bind(), while topInclude1 is the child binding that ends up in the topInclude field.
   */
  public ActivityPreSaleCarTypeDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ImageView backImage,
      @NonNull ImageView coverImage, @NonNull View lineView, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
      @NonNull RelativeLayout chooseLayout, @NonNull RelativeLayout topInclude,
      @NonNull CarDetailTopBinding topInclude1, @NonNull TextView priceText,
      @NonNull TextView presaleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.coverImage = coverImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.topInclude = topInclude1;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreSaleCarTypeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreSaleCarTypeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so root is the layout's own root view; a non-null
    // parent still gives it matching layout params.
    View root = inflater.inflate(R.layout.activity_pre_sale_car_type_detail, parent, false);
    // Attaching requires a non-null parent; a null one makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreSaleCarTypeDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before every lookup, so a break leaves the id of the missing view, and code after
    // this block runs only on such a break. Example: if presaleText is absent, the lookups up to
    // priceText succeed and id is still R.id.presaleText when the break fires.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.backImage;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      LinearLayout leftLayout = rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearLayout rightLayout = rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.chooseLayout;
      RelativeLayout chooseLayout = rootView.findViewById(id);
      if (chooseLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout and throws ClassCastException
      // otherwise. It runs before the topInclude lookup, so a wrong root type fails here even when
      // later ids would be missing.
      RelativeLayout topInclude = (RelativeLayout) rootView;

      id = R.id.topInclude;
      // The include is searched for as a descendant of the root and wrapped by
      // CarDetailTopBinding.bind before priceText is checked.
      View topInclude1 = rootView.findViewById(id);
      if (topInclude1 == null) {
        break missingId;
      }
      CarDetailTopBinding binding_topInclude = CarDetailTopBinding.bind(topInclude1);

      id = R.id.priceText;
      TextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.presaleText;
      TextView presaleText = rootView.findViewById(id);
      if (presaleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast root goes in as both rootView and the RelativeLayout topInclude argument, so
      // getRoot() returns the layout's root.
      return new ActivityPreSaleCarTypeDetailBinding(topInclude, recyclerView,
          backImage, coverImage, lineView, topLayout, leftLayout, rightLayout, chooseLayout,
          topInclude, binding_topInclude, priceText, presaleText, titleText);
    }
    // The resource name of the failed id, not its number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

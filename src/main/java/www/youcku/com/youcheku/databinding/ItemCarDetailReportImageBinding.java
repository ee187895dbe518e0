/*
 * Binds a report-image item laid out in a ConstraintLayout with five images, four linear groups,
 * four texts and a MagicIndicator. inflate creates the tree detached, attaches it on request and
 * calls bind. bind resolves the fourteen children in declared order and stops at the first absent
 * id, whose resource name becomes the message of a NullPointerException. On success, every
 * resolved view is stored in a public final field of the same name.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

import www.youcku.com.youcheku.R;

public final class ItemCarDetailReportImageBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ImageView imageOne;

  @NonNull public final ImageView imageTwo;

  @NonNull public final ImageView imageThree;

  @NonNull public final ImageView imageFour;

  @NonNull public final ImageView imageFive;

  @NonNull public final LinearLayout layoutOne;

  @NonNull public final LinearLayout layoutTwo;

  @NonNull public final LinearLayout layoutThree;

  @NonNull public final LinearLayout layoutFour;

  /**
   * Typed as MagicIndicator from the indicator library, so the view found under this id must be
   * that class or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull public final MagicIndicator indicator;

  @NonNull public final TextView textOne;

  @NonNull public final TextView textTwo;

  @NonNull public final TextView textThree;

  @NonNull public final TextView textFour;

  /**
   * Arguments are taken by position and many share a type, so this order must match the call in
   * bind. A swapped pair of ImageView arguments would compile and silently bind the wrong images.
   */
  public ItemCarDetailReportImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ImageView imageFour, @NonNull ImageView imageFive, @NonNull LinearLayout layoutOne,
      @NonNull LinearLayout layoutTwo, @NonNull LinearLayout layoutThree,
      @NonNull LinearLayout layoutFour, @NonNull MagicIndicator indicator,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull TextView textFour) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.indicator = indicator;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarDetailReportImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while parent still supplies layout
    // parameters. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_car_detail_report_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarDetailReportImageBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    // For example, if layout_three is missing, all five images and two layouts have been resolved,
    // id holds layout_three, and the exception names it. The indicator and the four texts are
    // never looked up.
    missingId: {
      id = R.id.image_one;
      ImageView imageOne = rootView.findViewById(id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = rootView.findViewById(id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_four;
      ImageView imageFour = rootView.findViewById(id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.image_five;
      ImageView imageFive = rootView.findViewById(id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.layout_one;
      LinearLayout layoutOne = rootView.findViewById(id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layout_two;
      LinearLayout layoutTwo = rootView.findViewById(id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.layout_three;
      LinearLayout layoutThree = rootView.findViewById(id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.layout_four;
      LinearLayout layoutFour = rootView.findViewById(id);
      if (layoutFour == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants. If two views share this id, the
      // one reached first in the traversal is returned.
      id = R.id.text_one;
      TextView textOne = rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = rootView.findViewById(id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textFour = rootView.findViewById(id);
      if (textFour == null) {
        break missingId;
      }

      // The root is cast without a check. Binding a view that is not a ConstraintLayout throws
      // ClassCastException even after every child was found.
      return new ItemCarDetailReportImageBinding((ConstraintLayout) rootView, imageOne, imageTwo,
          imageThree, imageFour, imageFive, layoutOne, layoutTwo, layoutThree, layoutFour,
          indicator, textOne, textTwo, textThree, textFour);
    }
    // getResourceName gives the package-qualified name for the message. It would itself throw
    // Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

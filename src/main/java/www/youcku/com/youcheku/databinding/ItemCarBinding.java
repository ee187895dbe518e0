/*
 * Binds a car summary row laid out in a ConstraintLayout: a rounded image, a flow of tags, two
 * images, three linear groups, thirteen ordered text slots and a divider. bind walks the required
 * ids one after another and stops at the first that findViewById cannot resolve, turning its
 * resource name into a NullPointerException. When every lookup succeeds, it passes the views to
 * the constructor, which stores the exposed ones as public final fields. ItemBrowseBinding calls
 * bind on its included car view, so this lookup runs nested inside that one.
 */
package www.youcku.com.youcheku.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.RadiusImageView;
import www.youcku.com.youcheku.view.flow.FlowLayout;

public final class ItemCarBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * bind passes the root itself for both rootView and layout, so the two fields always refer to
   * the same ConstraintLayout.
   */
  @NonNull public final ConstraintLayout layout;

  @NonNull public final FlowLayout flowLayout;

  @NonNull public final RadiusImageView radiusImage;

  @NonNull public final ImageView imageFirst;

  @NonNull public final ImageView imageSecond;

  @NonNull public final LinearLayout layoutFirst;

  @NonNull public final LinearLayout layoutSecond;

  @NonNull public final LinearLayout layoutThird;

  /**
   * The thirteen text fields keep the order of their ids in the layout. Because bind fills them by
   * position, the order of these slots only holds if the constructor call stays aligned with its
   * parameter list.
   */
  @NonNull public final TextView textFirst;

  @NonNull public final TextView textSecond;

  @NonNull public final TextView textThird;

  @NonNull public final TextView textFourth;

  @NonNull public final TextView textFifth;

  @NonNull public final TextView textSixth;

  @NonNull public final TextView textSeventh;

  @NonNull public final TextView textEighth;

  @NonNull public final TextView textNinth;

  @NonNull public final TextView textTenth;

  @NonNull public final TextView textEleventh;

  @NonNull public final TextView textTwelfth;

  @NonNull public final TextView textThirteenth;

  @NonNull public final View divider;

  /**
   * Many parameters share the TextView or LinearLayout type, so the compiler cannot catch two
   * swapped arguments. The call in bind must list the views in exactly this order, or fields would
   * silently point at the wrong views.
   */
  public ItemCarBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier As_tag, @NonNull ConstraintLayout layout,
      @NonNull FlowLayout flowLayout, @NonNull RadiusImageView radiusImage,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
      @NonNull LinearLayout layoutFirst, @NonNull LinearLayout layoutSecond,
      @NonNull LinearLayout layoutThird, @NonNull Space rating, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textExtra,
      @NonNull TextView textFourth,
      @NonNull TextView textFifth, @NonNull TextView textSixth, @NonNull TextView textSeventh,
      @NonNull TextView textEighth, @NonNull TextView textNinth, @NonNull TextView textTenth,
      @NonNull TextView textEleventh, @NonNull TextView textTwelfth,
      @NonNull TextView textThirteenth, @NonNull View divider) {
    this.rootView = rootView;
    this.layout = layout;
    this.flowLayout = flowLayout;
    this.radiusImage = radiusImage;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.textSeventh = textSeventh;
    this.textEighth = textEighth;
    this.textNinth = textNinth;
    this.textTenth = textTenth;
    this.textEleventh = textEleventh;
    this.textTwelfth = textTwelfth;
    this.textThirteenth = textThirteenth;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    // For example, when text_fifth is absent, the lookups from As_tag through text_fourth have
    // already passed and the exception reports the text_fifth resource name. Later ids are never
    // checked.
    missingId: {
      id = R.id.As_tag;
      Barrier As_tag = rootView.findViewById(id);
      if (As_tag == null) {
        break missingId;
      }

      // No lookup is needed for layout because the root itself is cast. bind therefore requires a
      // ConstraintLayout root and throws ClassCastException otherwise, before flow_layout is
      // looked up.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.flow_layout;
      // findViewById returns the view through its generic type. A view under this id that is not a
      // FlowLayout fails with ClassCastException here, rather than taking the missing-view path.
      FlowLayout flowLayout = rootView.findViewById(id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.radius_image;
      // The custom RadiusImageView type is required as strictly as the platform widgets. A plain
      // ImageView under radius_image would fail the assignment, not the null check.
      RadiusImageView radiusImage = rootView.findViewById(id);
      if (radiusImage == null) {
        break missingId;
      }

      id = R.id.image_first;
      ImageView imageFirst = rootView.findViewById(id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      ImageView imageSecond = rootView.findViewById(id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.layout_first;
      LinearLayout layoutFirst = rootView.findViewById(id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layout_second;
      LinearLayout layoutSecond = rootView.findViewById(id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = R.id.layout_third;
      LinearLayout layoutThird = rootView.findViewById(id);
      if (layoutThird == null) {
        break missingId;
      }

      id = R.id.rating;
      Space rating = rootView.findViewById(id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView textFirst = rootView.findViewById(id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = rootView.findViewById(id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_third;
      TextView textThird = rootView.findViewById(id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.text_extra;
      TextView textExtra = rootView.findViewById(id);
      if (textExtra == null) {
        break missingId;
      }

      id = R.id.text_fourth;
      TextView textFourth = rootView.findViewById(id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.text_fifth;
      TextView textFifth = rootView.findViewById(id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.text_sixth;
      TextView textSixth = rootView.findViewById(id);
      if (textSixth == null) {
        break missingId;
      }

      id = R.id.text_seventh;
      TextView textSeventh = rootView.findViewById(id);
      if (textSeventh == null) {
        break missingId;
      }

      id = R.id.text_eighth;
      TextView textEighth = rootView.findViewById(id);
      if (textEighth == null) {
        break missingId;
      }

      id = R.id.text_ninth;
      TextView textNinth = rootView.findViewById(id);
      if (textNinth == null) {
        break missingId;
      }

      id = R.id.text_tenth;
      TextView textTenth = rootView.findViewById(id);
      if (textTenth == null) {
        break missingId;
      }

      id = R.id.text_eleventh;
      TextView textEleventh = rootView.findViewById(id);
      if (textEleventh == null) {
        break missingId;
      }

      id = R.id.text_twelfth;
      TextView textTwelfth = rootView.findViewById(id);
      if (textTwelfth == null) {
        break missingId;
      }

      id = R.id.text_thirteenth;
      TextView textThirteenth = rootView.findViewById(id);
      if (textThirteenth == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // layout is passed twice, once as the root and once as the layout argument. That is why
      // rootView and layout end up identical.
      return new ItemCarBinding(layout, As_tag, layout, flowLayout,
          radiusImage, imageFirst, imageSecond, layoutFirst, layoutSecond, layoutThird, rating,
          textFirst, textSecond, textThird, textExtra, textFourth, textFifth, textSixth, textSeventh,
          textEighth, textNinth, textTenth, textEleventh, textTwelfth, textThirteenth, divider);
    }
    // getResourceName resolves the id to its package-qualified name for the message. It throws
    // Resources.NotFoundException instead if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}

/*
 * Gives typed access to the views of the activity_complain layout, so callers do not repeat id
 * lookups. Both inflate overloads build the view tree from that layout and pass its root to
 * bind(). bind() looks up twenty-four views by id in a fixed order and passes them, with the root,
 * to the constructor. The constructor keeps the root and selected views as public final fields. If
 * any id is missing, lookup stops at the first one and bind() throws a NullPointerException naming
 * that resource.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityComplainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind() fills this from R.id.cl_latest; the view with R.id.cl_content becomes the constructor's
   * bottomLayout argument instead.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * bind() fills this from R.id.cl_relevance.
   */
  @NonNull
  public final ConstraintLayout typeLayout;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final LinearLayout photoLayout;

  @NonNull
  public final LinearLayout reasonLayout;

  @NonNull
  public final RecyclerView photoList;

  /**
   * bind() fills this from R.id.tv_complain_car_plate.
   */
  @NonNull
  public final TextView customerText;

  /**
   * bind() fills this from R.id.tv_complain_content.
   */
  @NonNull
  public final TextView topText;

  /**
   * bind() fills this from R.id.tv_complain_order_number.
   */
  @NonNull
  public final TextView typeText;

  /**
   * bind() fills this from R.id.tv_image_count_tips.
   */
  @NonNull
  public final TextView submitText;

  /**
   * bind() fills this from R.id.text4_2.
   */
  @NonNull
  public final TextView wordCountText;

  /** The submit button (send_text). */
  @NonNull
  public final TextView countText;

  /**
   * The parameters follow bind()'s lookup order. bind() calls this only after every argument has
   * been found non-null, so a direct caller must supply all of the views itself.
   */
  public ActivityComplainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout typeLayout, @NonNull ConstraintLayout titleLayout,
      @NonNull View lineView, @NonNull EditText inputText, @NonNull ImageView photoImage1,
      @NonNull ImageView photoImage2, @NonNull ImageView photoImage3,
      @NonNull ImageView photoImage4, @NonNull ImageView photoImage5,
      @NonNull LinearLayout photoLayout, @NonNull LinearLayout reasonLayout,
      @NonNull RecyclerView photoList, @NonNull StatusBarHeightView statusBar,
      @NonNull TextView titleText, @NonNull TextView chooseReasonText,
      @NonNull TextView colleaguesText, @NonNull TextView customerText,
      @NonNull TextView topText, @NonNull TextView typeText, @NonNull TextView submitText,
      @NonNull TextView wordCountText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.typeLayout = typeLayout;
    this.inputText = inputText;
    this.photoLayout = photoLayout;
    this.reasonLayout = reasonLayout;
    this.photoList = photoList;
    this.customerText = customerText;
    this.topText = topText;
    this.typeText = typeText;
    this.submitText = submitText;
    this.wordCountText = wordCountText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater gets no parent layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. The layout's own
    // root is returned rather than the parent, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_complain, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves its id for the error message.
    int id;
    // Each failed check breaks out of this labelled block while id still holds the id that was not
    // found. Only a run in which every lookup succeeds reaches the return inside the block.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cl_latest;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.cl_relevance;
      ConstraintLayout typeLayout = rootView.findViewById(id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.divider5;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.input_text;
      EditText inputText = rootView.findViewById(id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.photo_image1;
      ImageView photoImage1 = rootView.findViewById(id);
      if (photoImage1 == null) {
        break missingId;
      }

      id = R.id.photo_image2;
      ImageView photoImage2 = rootView.findViewById(id);
      if (photoImage2 == null) {
        break missingId;
      }

      // The view stored as photoImage3 is found by R.id.back_iv, the same id
      // ActivityComplainProgressBinding uses for its backImage.
      id = R.id.back_iv;
      ImageView photoImage3 = rootView.findViewById(id);
      if (photoImage3 == null) {
        break missingId;
      }

      id = R.id.photo_image4;
      ImageView photoImage4 = rootView.findViewById(id);
      if (photoImage4 == null) {
        break missingId;
      }

      id = R.id.photo_image5;
      ImageView photoImage5 = rootView.findViewById(id);
      if (photoImage5 == null) {
        break missingId;
      }

      id = R.id.photo_layout;
      LinearLayout photoLayout = rootView.findViewById(id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.reason_layout;
      LinearLayout reasonLayout = rootView.findViewById(id);
      if (reasonLayout == null) {
        break missingId;
      }

      id = R.id.photo_list;
      RecyclerView photoList = rootView.findViewById(id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.status_bar_6;
      StatusBarHeightView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_text_3;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.choose_reason_text;
      TextView chooseReasonText = rootView.findViewById(id);
      if (chooseReasonText == null) {
        break missingId;
      }

      id = R.id.colleagues_text;
      TextView colleaguesText = rootView.findViewById(id);
      if (colleaguesText == null) {
        break missingId;
      }

      id = R.id.tv_complain_car_plate;
      TextView customerText = rootView.findViewById(id);
      if (customerText == null) {
        break missingId;
      }

      id = R.id.tv_complain_content;
      TextView topText = rootView.findViewById(id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.tv_complain_order_number;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.tv_image_count_tips;
      TextView submitText = rootView.findViewById(id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.text4_2;
      TextView wordCountText = rootView.findViewById(id);
      if (wordCountText == null) {
        break missingId;
      }

      // This fully qualified R is the same class as the imported R, so the lookup behaves like the
      // others.
      id = www.youcku.com.youcheku.R.id.send_text;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityComplainBinding((ConstraintLayout) rootView, bottomLayout, contentLayout,
          typeLayout, titleLayout, lineView, inputText, photoImage1, photoImage2, photoImage3,
          photoImage4, photoImage5, photoLayout, reasonLayout, photoList, statusBar, titleText,
          chooseReasonText, colleaguesText, customerText, topText, typeText, submitText,
          wordCountText, countText);
    }
    // getResourceName gives the package:type/name form of the first id in lookup order that was
    // not found, and that text becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_exclusive layout, whose root is a ConstraintLayout, to typed view references.
 * inflate builds the tree and passes its root to bind, or a caller binds an existing root
 * directly. bind never looks the root up; it casts it. It then checks 21 child views by ID in a
 * fixed order and throws at the first missing one with that ID's resource name. Ten child views
 * plus the root are kept as public fields; the remaining eleven are only checked for presence.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.CircleImageView;
import www.youcku.com.youcheku.view.StatusBarHeightView;

/**
 * Fields are final and, when built through bind, each refers to a view that bind found.
 */
public final class ActivityExclusiveBinding implements ViewBinding {
  /**
   * The root that bind received, cast to ConstraintLayout; a root of another class makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set from the ConstraintLayout that bind finds under R.id.cl_ex_null.
   */
  @NonNull
  public final ConstraintLayout secondLayout;

  /**
   * Set from the ConstraintLayout that bind finds under R.id.cl_exclusive.
   */
  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final CircleImageView imgUser;

  /**
   * Set from the ImageView that bind finds under R.id.text_bg1.
   */
  @NonNull
  public final ImageView supicon;

  /**
   * Set from the TextView that bind finds under R.id.tv_ex_call_service.
   */
  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  /**
   * Set from the TextView that bind finds under R.id.tv_exclusive_phone.
   */
  @NonNull
  public final TextView tvContent2;

  /**
   * Set from the TextView that bind finds under R.id.tv_exclusive_zhiwei.
   */
  @NonNull
  public final TextView tvContent5;

  @NonNull
  public final TextView tvMoonSuggestState;

  /**
   * Takes 22 parameters in bind's lookup order but assigns only the root and ten views; the
   * others, such as the guideline and the image views, are accepted and dropped.
   */
  public ActivityExclusiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout secondLayout, @NonNull ConstraintLayout thirdLayout,
      @NonNull Guideline guide, @NonNull ImageView imageOne, @NonNull ImageView imageThree,
      @NonNull ImageView imageTwo, @NonNull ImageView imgFour, @NonNull ImageView imgLike2,
      @NonNull ImageView imgLike3, @NonNull CircleImageView imgUser,
      @NonNull StatusBarHeightView mView, @NonNull RelativeLayout mtoolBar,
      @NonNull ImageView supicon, @NonNull TextView textFour, @NonNull TextView textOne,
      @NonNull TextView textThree, @NonNull TextView textTwo, @NonNull TextView tvContent2,
      @NonNull TextView tvContent4, @NonNull TextView tvContent5,
      @NonNull TextView tvMoonSuggestState) {
    this.rootView = rootView;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.imgUser = imgUser;
    this.supicon = supicon;
    this.textFour = textFour;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.tvContent2 = tvContent2;
    this.tvContent5 = tvContent5;
    this.tvMoonSuggestState = tvMoonSuggestState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no parent layout params.
   */
  @NonNull
  public static ActivityExclusiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the parent only supplies layout params. addView attaches
   * afterwards and throws NullPointerException if attachToParent is true while parent is null.
   */
  @NonNull
  public static ActivityExclusiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exclusive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each typed assignment from findViewById casts implicitly, so a view present under the right ID
   * but of the wrong class throws ClassCastException instead of the missing-view message. Example:
   * if cl_ex_null is absent, id stays R.id.cl_ex_null and the message names it.
   */
  @NonNull
  public static ActivityExclusiveBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.cl_ex_null;
      ConstraintLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.cl_exclusive;
      ConstraintLayout thirdLayout = rootView.findViewById(id);
      if (thirdLayout == null) {
        break missingId;
      }

      // The Guideline is required to exist even though the binding does not keep it.
      id = R.id.guide;
      Guideline guide = rootView.findViewById(id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView imageOne = rootView.findViewById(id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = rootView.findViewById(id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.img_four;
      ImageView imgFour = rootView.findViewById(id);
      if (imgFour == null) {
        break missingId;
      }

      id = R.id.img_like2;
      ImageView imgLike2 = rootView.findViewById(id);
      if (imgLike2 == null) {
        break missingId;
      }

      id = R.id.img_like3;
      ImageView imgLike3 = rootView.findViewById(id);
      if (imgLike3 == null) {
        break missingId;
      }

      id = R.id.img_user;
      CircleImageView imgUser = rootView.findViewById(id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.m_view;
      StatusBarHeightView mView = rootView.findViewById(id);
      if (mView == null) {
        break missingId;
      }

      // The view under m_top_view is assigned to a RelativeLayout, so that view must be a
      // RelativeLayout or bind throws ClassCastException.
      id = R.id.m_top_view;
      RelativeLayout mtoolBar = rootView.findViewById(id);
      if (mtoolBar == null) {
        break missingId;
      }

      id = R.id.text_bg1;
      ImageView supicon = rootView.findViewById(id);
      if (supicon == null) {
        break missingId;
      }

      id = R.id.tv_ex_call_service;
      TextView textFour = rootView.findViewById(id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.tv_ex_tips;
      TextView textOne = rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.tv_exclusive_call;
      TextView textThree = rootView.findViewById(id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.tv_exclusive_name;
      TextView textTwo = rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.tv_exclusive_phone;
      TextView tvContent2 = rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_exclusive_position;
      TextView tvContent4 = rootView.findViewById(id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tv_exclusive_zhiwei;
      TextView tvContent5 = rootView.findViewById(id);
      if (tvContent5 == null) {
        break missingId;
      }

      id = R.id.tv_moon_suggest_state;
      TextView tvMoonSuggestState = rootView.findViewById(id);
      if (tvMoonSuggestState == null) {
        break missingId;
      }

      // Reached only once all 21 lookups succeed; the root cast here is the one type check on the
      // root.
      return new ActivityExclusiveBinding((ConstraintLayout) rootView, secondLayout, thirdLayout,
          guide, imageOne, imageThree, imageTwo, imgFour, imgLike2, imgLike3, imgUser, mView,
          mtoolBar, supicon, textFour, textOne, textThree, textTwo, tvContent2, tvContent4,
          tvContent5, tvMoonSuggestState);
    }
    // Reached only through a break, so id is the first missing ID, turned into a resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

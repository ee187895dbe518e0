/*
 * Turns the activity_license_agreement_detail layout into one object of typed view references.
 * inflate builds the view tree from the layout and hands its root to bind. bind looks up every
 * required id in a fixed order and stops at the first one that is absent, throwing an exception
 * with that id's resource name. When all ids are found, bind passes the views to the constructor.
 * The constructor keeps the root, three edit texts, one image, the list, the nested top-bar
 * binding and sixteen labels as public final fields; the remaining views are only checked for
 * presence.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

/**
 * The references are set once, from a single bound tree, and the fields are final, so binding a
 * different tree needs a new instance.
 */
public final class ActivityLicenseAgreementDetailBinding implements ViewBinding {
  /**
   * This is the root that getRoot returns; every view field below is a descendant that bind found
   * from it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the binding for the included top bar, built by AppTopWhiteLayoutBinding.bind from the
   * view found under the top id. The bar's child views are reached through this object, not
   * through rootView.
   */
  @NonNull
  public final AppTopWhiteLayoutBinding top;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel10;

  /**
   * This field holds the view with id tv_card_numbner. Field names and ids also differ for
   * tvLabel2 to tvLabel9, tvLabel12, tvLabel13 and tvLabel15, so check bind before changing which
   * view feeds a field.
   */
  @NonNull
  public final TextView tvLabel11;

  @NonNull
  public final TextView tvLabel12;

  @NonNull
  public final TextView tvLabel13;

  @NonNull
  public final TextView tvLabel14;

  @NonNull
  public final TextView tvLabel15;

  @NonNull
  public final TextView tvLabel16;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLabel5;

  @NonNull
  public final TextView tvLabel6;

  @NonNull
  public final TextView tvLabel7;

  @NonNull
  public final TextView tvLabel8;

  @NonNull
  public final TextView tvLabel9;

  /**
   * Parameters follow the same order as the lookups in bind and are taken by position, so
   * reordering either side quietly swaps same-typed views such as the many TextViews. Only the
   * views with fields are stored; the barrier, dividers, guidelines, status view, second image,
   * plain text views and the final view must exist for bind to succeed but are not kept.
   */
  public ActivityLicenseAgreementDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View lineB, @NonNull View lineA, @NonNull View lineH,
      @NonNull View lineG, @NonNull View lineI, @NonNull EditText editText1,
      @NonNull EditText editText2, @NonNull EditText editText3, @NonNull Guideline guideline3,
      @NonNull Guideline guideline5, @NonNull ImageView imageView, @NonNull ImageView imageView2,
      @NonNull RecyclerView recyclerView, @NonNull StatusBarHeightView status,
      @NonNull View textViewViewPlay5, @NonNull TextView textView2, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull AppTopWhiteLayoutBinding top, @NonNull TextView tvLabel1,
      @NonNull TextView textView14, @NonNull TextView tvLabel10, @NonNull TextView tvLabel11,
      @NonNull TextView tvLabel12, @NonNull TextView textView15,
      @NonNull TextView tvLabel2, @NonNull TextView tvLabel3, @NonNull TextView tvLabel4,
      @NonNull TextView tvLabel5, @NonNull TextView tvLabel6, @NonNull TextView tvLabel7,
      @NonNull TextView tvLabel8, @NonNull TextView tvLabel9, @NonNull TextView tvLabel13,
      @NonNull TextView textView16, @NonNull TextView tvLabel14, @NonNull TextView tvLabel15,
      @NonNull TextView tvLabel16, @NonNull View view) {
    this.rootView = rootView;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.top = top;
    this.tvLabel1 = tvLabel1;
    this.tvLabel10 = tvLabel10;
    this.tvLabel11 = tvLabel11;
    this.tvLabel12 = tvLabel12;
    this.tvLabel13 = tvLabel13;
    this.tvLabel14 = tvLabel14;
    this.tvLabel15 = tvLabel15;
    this.tvLabel16 = tvLabel16;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
    this.tvLabel6 = tvLabel6;
    this.tvLabel7 = tvLabel7;
    this.tvLabel8 = tvLabel8;
    this.tvLabel9 = tvLabel9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Callers pass this root to setContentView or add it to a container; it is the same object
    // bind received.
    return rootView;
  }

  @NonNull
  public static ActivityLicenseAgreementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLicenseAgreementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can build the root's layout
    // params from it without adding it; the add happens below only when asked. With attachToParent
    // true the parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_license_agreement_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout missing any required id fails here rather than
    // at a later field access.
    return bind(root);
  }

  @NonNull
  public static ActivityLicenseAgreementDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below, with id still holding the value that failed. Lookups run top to bottom, so if
    // both divider20 and edit_text1 are absent, the error names divider20.
    missingId: {
      id = R.id.barrier3;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.divider19;
      View lineB = rootView.findViewById(id);
      if (lineB == null) {
        break missingId;
      }

      id = R.id.divider20;
      View lineA = rootView.findViewById(id);
      if (lineA == null) {
        break missingId;
      }

      id = R.id.divider21;
      View lineH = rootView.findViewById(id);
      if (lineH == null) {
        break missingId;
      }

      id = R.id.divider22;
      View lineG = rootView.findViewById(id);
      if (lineG == null) {
        break missingId;
      }

      id = R.id.divider23;
      View lineI = rootView.findViewById(id);
      if (lineI == null) {
        break missingId;
      }

      id = R.id.edit_text1;
      EditText editText1 = rootView.findViewById(id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.edit_text2;
      EditText editText2 = rootView.findViewById(id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.edit_text3;
      EditText editText3 = rootView.findViewById(id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      // image_view_2 becomes the stored imageView field; image_view2_2 just below is required but
      // not stored.
      id = R.id.image_view_2;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view2_2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      // The list view is found under the photo_list id and kept as recyclerView.
      id = R.id.photo_list;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status;
      StatusBarHeightView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.text_view_view_play5;
      View textViewViewPlay5 = rootView.findViewById(id);
      if (textViewViewPlay5 == null) {
        break missingId;
      }

      id = R.id.text_view2_2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.text_view5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.text_view6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.text_view7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.text_view8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.text_view9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.text_view10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.text_view11_2;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.text_view12_2;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.text_view13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      // This id constant comes from androidx.legacy.v4.R, not the app's R, so the included top-bar
      // view must carry the id that this constant resolves to.
      id = androidx.legacy.v4.R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      // The raw top view is wrapped right away; the constructor receives this binding rather than
      // the view itself.
      AppTopWhiteLayoutBinding binding_top = AppTopWhiteLayoutBinding.bind(top);

      id = R.id.tv_label1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.text_view14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tv_label10;
      TextView tvLabel10 = rootView.findViewById(id);
      if (tvLabel10 == null) {
        break missingId;
      }

      // tvLabel11 is filled from tv_card_numbner, and the next lookup fills tvLabel12 from tv_eff.
      id = R.id.tv_card_numbner;
      TextView tvLabel11 = rootView.findViewById(id);
      if (tvLabel11 == null) {
        break missingId;
      }

      id = R.id.tv_eff;
      TextView tvLabel12 = rootView.findViewById(id);
      if (tvLabel12 == null) {
        break missingId;
      }

      id = R.id.tv_ems_info;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.tv_failure;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_failure_time;
      TextView tvLabel3 = rootView.findViewById(id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_licence_img_title;
      TextView tvLabel4 = rootView.findViewById(id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tv_license_effective_time;
      TextView tvLabel5 = rootView.findViewById(id);
      if (tvLabel5 == null) {
        break missingId;
      }

      id = R.id.tv_license_other;
      TextView tvLabel6 = rootView.findViewById(id);
      if (tvLabel6 == null) {
        break missingId;
      }

      id = R.id.tv_license_reject;
      TextView tvLabel7 = rootView.findViewById(id);
      if (tvLabel7 == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvLabel8 = rootView.findViewById(id);
      if (tvLabel8 == null) {
        break missingId;
      }

      id = R.id.tv_operation_phone;
      TextView tvLabel9 = rootView.findViewById(id);
      if (tvLabel9 == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView tvLabel13 = rootView.findViewById(id);
      if (tvLabel13 == null) {
        break missingId;
      }

      id = R.id.text_view16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.tv_label14;
      TextView tvLabel14 = rootView.findViewById(id);
      if (tvLabel14 == null) {
        break missingId;
      }

      // tvLabel15 comes from the text4_2 id, unlike its neighbours tvLabel14 and tvLabel16.
      id = R.id.text4_2;
      TextView tvLabel15 = rootView.findViewById(id);
      if (tvLabel15 == null) {
        break missingId;
      }

      id = R.id.tv_label16;
      TextView tvLabel16 = rootView.findViewById(id);
      if (tvLabel16 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      // This is reached only when every lookup succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, even though all ids were found.
      return new ActivityLicenseAgreementDetailBinding((ConstraintLayout) rootView, barrier, lineB,
          lineA, lineH, lineG, lineI, editText1, editText2, editText3, guideline3, guideline5,
          imageView, imageView2, recyclerView, status, textViewViewPlay5, textView2, textView4,
          textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12,
          textView13, binding_top, tvLabel1, textView14, tvLabel10, tvLabel11, tvLabel12,
          textView15, tvLabel2, tvLabel3, tvLabel4, tvLabel5, tvLabel6, tvLabel7, tvLabel8,
          tvLabel9, tvLabel13, textView16, tvLabel14, tvLabel15, tvLabel16, view6);
    }
    // This is reached only after a break. getResourceName turns the numeric id into its
    // package:type/entry form, so a missing edit_text1 yields a message ending in id/edit_text1.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException reflects the null that findViewById returned; it reaches callers of
    // either inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

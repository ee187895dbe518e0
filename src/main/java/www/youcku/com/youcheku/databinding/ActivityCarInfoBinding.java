/*
 * Binds the views of the activity_car_info layout to typed fields, so callers reach them without
 * repeated lookups. A caller gets an instance from inflate, which inflates the layout and passes
 * its root to bind, or calls bind directly on a tree that is already inflated. bind looks up each
 * required child by id and throws a NullPointerException as soon as one is absent. Only after
 * every lookup succeeds does it run the constructor, so every stored field is non-null. The child
 * view under the top id is wrapped in its own AppTopWhiteLayoutBinding and exposed as the top
 * field.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

/**
 * Holds one reference per bound view; every field is final and set once in the constructor, so an
 * instance stays tied to the single tree it was built from.
 */
public final class ActivityCarInfoBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; bind casts the tree it receives to
   * RelativeLayout, so the layout's root must be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Field numbers follow the lookup order in bind: an odd number holds a title view and the next
   * even number holds its value, e.g. infoText23 is car_info_vin_title and infoText24 is
   * car_info_vin_value.
   */
  @NonNull
  public final TextView infoText1;

  @NonNull
  public final TextView infoText10;

  @NonNull
  public final TextView infoText11;

  @NonNull
  public final TextView infoText12;

  @NonNull
  public final TextView infoText13;

  @NonNull
  public final TextView infoText14;

  @NonNull
  public final TextView infoText15;

  @NonNull
  public final TextView infoText16;

  @NonNull
  public final TextView infoText17;

  @NonNull
  public final TextView infoText18;

  @NonNull
  public final TextView infoText19;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView infoText20;

  @NonNull
  public final TextView infoText21;

  @NonNull
  public final TextView infoText22;

  @NonNull
  public final TextView infoText23;

  @NonNull
  public final TextView infoText24;

  @NonNull
  public final TextView infoText25;

  @NonNull
  public final TextView infoText26;

  @NonNull
  public final TextView infoText27;

  @NonNull
  public final TextView infoText28;

  @NonNull
  public final TextView infoText29;

  @NonNull
  public final TextView infoText3;

  @NonNull
  public final TextView infoText30;

  @NonNull
  public final TextView infoText4;

  @NonNull
  public final TextView infoText5;

  @NonNull
  public final TextView infoText6;

  @NonNull
  public final TextView infoText7;

  @NonNull
  public final TextView infoText8;

  @NonNull
  public final TextView infoText9;

  /**
   * A RelativeLayout found inside the tree by R.id.root; getRoot returns rootView, not this field.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Nested binding created by AppTopWhiteLayoutBinding.bind on the view found under the top id, so
   * that view's own children are resolved when this binding is built.
   */
  @NonNull
  public final AppTopWhiteLayoutBinding top;

  /**
   * Parameters arrive in bind's lookup order, but fields are assigned by name; because most
   * arguments are TextViews, putting the two lists out of step would swap views with no compile
   * error.
   */
  public ActivityCarInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView infoText1,
      @NonNull TextView infoText2, @NonNull TextView infoText3, @NonNull TextView infoText4,
      @NonNull TextView infoText5, @NonNull TextView infoText6, @NonNull TextView infoText7,
      @NonNull TextView infoText8, @NonNull TextView infoText9, @NonNull TextView infoText10,
      @NonNull TextView infoText11, @NonNull TextView infoText12, @NonNull TextView infoText13,
      @NonNull TextView infoText14, @NonNull TextView infoText15, @NonNull TextView infoText16,
      @NonNull TextView infoText17, @NonNull TextView infoText18,
      @NonNull StatusBarHeightView statusBarView, @NonNull TextView infoText19,
      @NonNull TextView infoText20, @NonNull TextView infoText21, @NonNull TextView infoText22,
      @NonNull TextView infoText23, @NonNull TextView infoText24, @NonNull TextView infoText25,
      @NonNull TextView infoText26, @NonNull LinearLayout linearLayout,
      @NonNull RelativeLayout root, @NonNull AppTopWhiteLayoutBinding top,
      @NonNull TextView infoText27, @NonNull TextView infoText28, @NonNull TextView infoText29,
      @NonNull TextView infoText30) {
    this.rootView = rootView;
    this.infoText1 = infoText1;
    this.infoText10 = infoText10;
    this.infoText11 = infoText11;
    this.infoText12 = infoText12;
    this.infoText13 = infoText13;
    this.infoText14 = infoText14;
    this.infoText15 = infoText15;
    this.infoText16 = infoText16;
    this.infoText17 = infoText17;
    this.infoText18 = infoText18;
    this.infoText19 = infoText19;
    this.infoText2 = infoText2;
    this.infoText20 = infoText20;
    this.infoText21 = infoText21;
    this.infoText22 = infoText22;
    this.infoText23 = infoText23;
    this.infoText24 = infoText24;
    this.infoText25 = infoText25;
    this.infoText26 = infoText26;
    this.infoText27 = infoText27;
    this.infoText28 = infoText28;
    this.infoText29 = infoText29;
    this.infoText3 = infoText3;
    this.infoText30 = infoText30;
    this.infoText4 = infoText4;
    this.infoText5 = infoText5;
    this.infoText6 = infoText6;
    this.infoText7 = infoText7;
    this.infoText8 = infoText8;
    this.infoText9 = infoText9;
    this.root = root;
    this.top = top;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until someone adds
   * it.
   */
  @NonNull
  public static ActivityCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the
    // parent's type while the add is left to the next step; attachToParent true with a null parent
    // reaches parent.addView and throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_car_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional add, so a missing child still throws even though the tree is
    // already attached to parent.
    return bind(root);
  }

  /**
   * Expects the activity_car_info tree or one with the same ids and view classes; each result is
   * cast, so a view of another class under a listed id throws ClassCastException rather than the
   * missing-id error.
   */
  @NonNull
  public static ActivityCarInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any break leaves the labeled block and skips the return, so the throw below runs only after
    // a failed lookup; id is assigned before each search, so at that point it holds the id that
    // failed.
    missingId: {
      id = R.id.car_info_auction_status_title;
      TextView infoText1 = (TextView) rootView.findViewById(id);
      if (infoText1 == null) {
        break missingId;
      }

      id = R.id.car_info_auction_status_value;
      TextView infoText2 = (TextView) rootView.findViewById(id);
      if (infoText2 == null) {
        break missingId;
      }

      id = R.id.car_info_color_title;
      TextView infoText3 = (TextView) rootView.findViewById(id);
      if (infoText3 == null) {
        break missingId;
      }

      id = R.id.car_info_color_value;
      TextView infoText4 = (TextView) rootView.findViewById(id);
      if (infoText4 == null) {
        break missingId;
      }

      id = R.id.car_info_cross_title;
      TextView infoText5 = (TextView) rootView.findViewById(id);
      if (infoText5 == null) {
        break missingId;
      }

      id = R.id.car_info_cross_value;
      TextView infoText6 = (TextView) rootView.findViewById(id);
      if (infoText6 == null) {
        break missingId;
      }

      id = R.id.car_info_factory_title;
      TextView infoText7 = (TextView) rootView.findViewById(id);
      if (infoText7 == null) {
        break missingId;
      }

      id = R.id.car_info_factory_value;
      TextView infoText8 = (TextView) rootView.findViewById(id);
      if (infoText8 == null) {
        break missingId;
      }

      id = R.id.car_info_inspection_title;
      TextView infoText9 = (TextView) rootView.findViewById(id);
      if (infoText9 == null) {
        break missingId;
      }

      id = R.id.car_info_inspection_value;
      TextView infoText10 = (TextView) rootView.findViewById(id);
      if (infoText10 == null) {
        break missingId;
      }

      id = R.id.car_info_is_sale_title;
      TextView infoText11 = (TextView) rootView.findViewById(id);
      if (infoText11 == null) {
        break missingId;
      }

      id = R.id.car_info_is_sale_value;
      TextView infoText12 = (TextView) rootView.findViewById(id);
      if (infoText12 == null) {
        break missingId;
      }

      id = R.id.car_info_num_title;
      TextView infoText13 = (TextView) rootView.findViewById(id);
      if (infoText13 == null) {
        break missingId;
      }

      id = R.id.car_info_num_value;
      TextView infoText14 = (TextView) rootView.findViewById(id);
      if (infoText14 == null) {
        break missingId;
      }

      id = R.id.car_info_permit_title;
      TextView infoText15 = (TextView) rootView.findViewById(id);
      if (infoText15 == null) {
        break missingId;
      }

      id = R.id.car_info_permit_value;
      TextView infoText16 = (TextView) rootView.findViewById(id);
      if (infoText16 == null) {
        break missingId;
      }

      id = R.id.car_info_prepare_title;
      TextView infoText17 = (TextView) rootView.findViewById(id);
      if (infoText17 == null) {
        break missingId;
      }

      id = R.id.car_info_prepare_value;
      TextView infoText18 = (TextView) rootView.findViewById(id);
      if (infoText18 == null) {
        break missingId;
      }

      // Looked up under car_info_top and cast to StatusBarHeightView, so that id must belong to a
      // view of that class.
      id = R.id.car_info_top;
      StatusBarHeightView statusBarView = (StatusBarHeightView) rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.car_info_transfer_time_title;
      TextView infoText19 = (TextView) rootView.findViewById(id);
      if (infoText19 == null) {
        break missingId;
      }

      id = R.id.car_info_transfer_time_value;
      TextView infoText20 = (TextView) rootView.findViewById(id);
      if (infoText20 == null) {
        break missingId;
      }

      id = R.id.car_info_transition_status_title;
      TextView infoText21 = (TextView) rootView.findViewById(id);
      if (infoText21 == null) {
        break missingId;
      }

      id = R.id.car_info_transition_status_value;
      TextView infoText22 = (TextView) rootView.findViewById(id);
      if (infoText22 == null) {
        break missingId;
      }

      id = R.id.car_info_vin_title;
      TextView infoText23 = (TextView) rootView.findViewById(id);
      if (infoText23 == null) {
        break missingId;
      }

      id = R.id.car_info_vin_value;
      TextView infoText24 = (TextView) rootView.findViewById(id);
      if (infoText24 == null) {
        break missingId;
      }

      id = R.id.car_info_violation_status_title;
      TextView infoText25 = (TextView) rootView.findViewById(id);
      if (infoText25 == null) {
        break missingId;
      }

      id = R.id.car_info_violation_status_value;
      TextView infoText26 = (TextView) rootView.findViewById(id);
      if (infoText26 == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = (RelativeLayout) rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      // This id is read from androidx.legacy.v4.R rather than the app's R, so the layout must use
      // a view id equal to that class's top constant.
      id = androidx.legacy.v4.R.id.top;
      View top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }
      // The child binding is built before the remaining four lookups, so any failure inside
      // AppTopWhiteLayoutBinding.bind surfaces before the mortgage ids are checked.
      AppTopWhiteLayoutBinding binding_top = AppTopWhiteLayoutBinding.bind(top);

      id = R.id.tv_mortgage_status_title;
      TextView infoText27 = (TextView) rootView.findViewById(id);
      if (infoText27 == null) {
        break missingId;
      }

      id = R.id.tv_mortgage_status_value;
      TextView infoText28 = (TextView) rootView.findViewById(id);
      if (infoText28 == null) {
        break missingId;
      }

      id = R.id.tv_mortgage_time_title;
      TextView infoText29 = (TextView) rootView.findViewById(id);
      if (infoText29 == null) {
        break missingId;
      }

      id = R.id.tv_mortgage_time_value;
      TextView infoText30 = (TextView) rootView.findViewById(id);
      if (infoText30 == null) {
        break missingId;
      }

      // Reached only when all 34 lookups have succeeded; the cast of rootView throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityCarInfoBinding((RelativeLayout) rootView, infoText1, infoText2,
          infoText3, infoText4, infoText5, infoText6, infoText7, infoText8, infoText9, infoText10,
          infoText11, infoText12, infoText13, infoText14, infoText15, infoText16, infoText17,
          infoText18, statusBarView, infoText19, infoText20, infoText21, infoText22, infoText23,
          infoText24, infoText25, infoText26, linearLayout, root, binding_top, infoText27,
          infoText28, infoText29, infoText30);
    }
    // getResourceName turns the numeric id into package:id/entry form, so a missing
    // car_info_vin_value yields a message ending in id/car_info_vin_value; an id with no resource
    // entry makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_upload_more_detail_suning layout. inflate
 * builds the view tree from a LayoutInflater and hands its root to bind. bind looks up each
 * required id in turn, wraps the included top bar in AppTopLayoutBinding, and then calls the
 * constructor. If an id is not found, bind throws a NullPointerException that carries the resource
 * name. The constructor receives every view that was found but keeps only some of them in public
 * final fields, so any other view is reached only through the layout itself.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;
import www.youcku.com.youcheku.view.SwitchButton;

public final class ActivityUploadMoreDetailSuningBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText4;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  /**
   * Holds the view found under R.id.relative_layout2, not relative_layout1. bind passes the
   * relative_layout1 view into the constructor's relativeLayout3 parameter, which no field keeps.
   */
  @NonNull
  public final RelativeLayout relativeLayout1;

  /**
   * Holds the view found under R.id.relative_layout5, which arrives through the constructor's
   * relativeLayout2 parameter (the fourth RelativeLayout argument in bind's call).
   */
  @NonNull
  public final RelativeLayout relativeLayout2;

  /**
   * Found under R.id.switch_button1.
   */
  @NonNull
  public final SwitchButton switchButton;

  /**
   * Holds R.id.text_view17. bind passes its sixteen text views, in id order, into the parameters
   * textView6 to textView21. This field takes textView7, the second of them.
   */
  @NonNull
  public final TextView textView1;

  /**
   * Holds R.id.text_view30, which arrives through parameter textView9, the fourth text view in
   * bind's order.
   */
  @NonNull
  public final TextView textView2;

  /**
   * Holds R.id.text_view32, which arrives through parameter textView11, the sixth text view in
   * bind's order.
   */
  @NonNull
  public final TextView textView3;

  /**
   * Holds R.id.text_view59, which arrives through parameter textView15, the tenth text view in
   * bind's order.
   */
  @NonNull
  public final TextView textView4;

  /**
   * Holds R.id.text_view71, which arrives through parameter textView19, the fourteenth text view
   * in bind's order.
   */
  @NonNull
  public final TextView textView5;

  /**
   * Binding for the included top bar, built in bind from the view with id R.id.top_layout.
   */
  @NonNull
  public final AppTopLayoutBinding appTopLayout;

  /**
   * Views are taken by position, so the parameter order must match bind's call exactly. Parameter
   * names do not match the ids they receive. statusBarHeightView and most of the RelativeLayout
   * and TextView parameters are assigned to no field.
   */
  public ActivityUploadMoreDetailSuningBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editText1, @NonNull EditText editText2, @NonNull EditText editText3,
      @NonNull EditText editText4, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout4, @NonNull RelativeLayout relativeLayout2,
      @NonNull RelativeLayout relativeLayout5, @NonNull RelativeLayout relativeLayout6,
      @NonNull RelativeLayout relativeLayout7, @NonNull StatusBarHeightView statusBarHeightView,
      @NonNull SwitchButton switchButton, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull TextView textView17, @NonNull TextView textView18, @NonNull TextView textView19,
      @NonNull TextView textView20, @NonNull TextView textView21,
      @NonNull AppTopLayoutBinding appTopLayout) {
    this.rootView = rootView;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.switchButton = switchButton;
    this.textView1 = textView7;
    this.textView2 = textView9;
    this.textView3 = textView11;
    this.textView4 = textView15;
    this.textView5 = textView19;
    this.appTopLayout = appTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container.
   */
  @NonNull
  public static ActivityUploadMoreDetailSuningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadMoreDetailSuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's LayoutParams
    // from the parent's type without adding it. The view is added just below, and only when
    // requested, before bind runs.
    View root = inflater.inflate(R.layout.activity_upload_more_detail_suning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so a view with a matching id anywhere
   * below the root passes the check. Lookups run in the order shown, which decides which id is
   * reported when several are absent.
   */
  @NonNull
  public static ActivityUploadMoreDetailSuningBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.edit_text1;
      // findViewById is generic, so assigning the result to an EditText variable casts it. A view
      // of another class under this id throws ClassCastException here rather than the
      // NullPointerException below.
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

      id = R.id.edit_text4;
      EditText editText4 = rootView.findViewById(id);
      if (editText4 == null) {
        break missingId;
      }

      id = R.id.image_view1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.image_view2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.relative_layout1;
      RelativeLayout relativeLayout1 = rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relative_layout2;
      RelativeLayout relativeLayout2 = rootView.findViewById(id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.relative_layout4;
      RelativeLayout relativeLayout4 = rootView.findViewById(id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = R.id.relative_layout5;
      RelativeLayout relativeLayout5 = rootView.findViewById(id);
      if (relativeLayout5 == null) {
        break missingId;
      }

      id = R.id.relative_layout8;
      RelativeLayout relativeLayout8 = rootView.findViewById(id);
      if (relativeLayout8 == null) {
        break missingId;
      }

      id = R.id.relative_layout9;
      RelativeLayout relativeLayout9 = rootView.findViewById(id);
      if (relativeLayout9 == null) {
        break missingId;
      }

      id = R.id.relative_layout10;
      RelativeLayout relativeLayout10 = rootView.findViewById(id);
      if (relativeLayout10 == null) {
        break missingId;
      }

      // Its absence fails binding, yet the constructor receives it as statusBarHeightView and
      // assigns it to no field.
      id = R.id.steak_head_view1;
      StatusBarHeightView steakHeadView1 = rootView.findViewById(id);
      if (steakHeadView1 == null) {
        break missingId;
      }

      id = R.id.switch_button1;
      SwitchButton switchButton1 = rootView.findViewById(id);
      if (switchButton1 == null) {
        break missingId;
      }

      id = R.id.text_view10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.text_view17;
      TextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.text_view18;
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.text_view30;
      TextView textView30 = rootView.findViewById(id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.text_view31;
      TextView textView31 = rootView.findViewById(id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.text_view32;
      TextView textView32 = rootView.findViewById(id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.text_view37;
      TextView textView37 = rootView.findViewById(id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.text_view38;
      TextView textView38 = rootView.findViewById(id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.text_view40;
      TextView textView40 = rootView.findViewById(id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.text_view59;
      TextView textView59 = rootView.findViewById(id);
      if (textView59 == null) {
        break missingId;
      }

      id = R.id.text_view63;
      TextView textView63 = rootView.findViewById(id);
      if (textView63 == null) {
        break missingId;
      }

      id = R.id.text_view65;
      TextView textView65 = rootView.findViewById(id);
      if (textView65 == null) {
        break missingId;
      }

      id = R.id.text_view66;
      TextView textView66 = rootView.findViewById(id);
      if (textView66 == null) {
        break missingId;
      }

      id = R.id.text_view71;
      TextView textView71 = rootView.findViewById(id);
      if (textView71 == null) {
        break missingId;
      }

      id = R.id.text_view72;
      TextView textView72 = rootView.findViewById(id);
      if (textView72 == null) {
        break missingId;
      }

      id = R.id.text_view73;
      TextView textView73 = rootView.findViewById(id);
      if (textView73 == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Looked up as a plain View because the id names an included layout, whose root is then
      // handed to AppTopLayoutBinding.bind.
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      AppTopLayoutBinding binding_topLayout = AppTopLayoutBinding.bind(topLayout);

      // Casts the root to LinearLayout, so bind throws ClassCastException when given any other
      // view type. The arguments feed the constructor positionally.
      return new ActivityUploadMoreDetailSuningBinding((LinearLayout) rootView, editText1, editText2,
          editText3, editText4, imageView1, imageView2, relativeLayout1, relativeLayout2,
          relativeLayout4, relativeLayout5, relativeLayout8, relativeLayout9, relativeLayout10,
          steakHeadView1, switchButton1, textView10, textView17, textView18, textView30, textView31,
          textView32, textView37, textView38, textView40, textView59, textView63, textView65,
          textView66, textView71, textView72, textView73, binding_topLayout);
    }
    // Reached only through a break, with id holding the first lookup that returned null.
    // getResourceName turns that id into a package:type/entry string. For example, if edit_text1
    // is found but edit_text2 is not, the message names edit_text2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

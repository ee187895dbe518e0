/*
 * Binds the activity_login layout into typed references: a check box, a plain EditText, a
 * SecurityEditText, four images and nine labels. inflate builds the tree and calls bind, which
 * resolves each id in turn and throws a NullPointerException naming the first missing one.
 * Otherwise bind passes the results to the constructor, which stores them under field names that
 * differ from its parameter names. One argument is not looked up at all: the root itself is passed
 * as progressBarView.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gs.keyboard.SecurityEditText;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * This root is also the view that bind passes as progressBarView.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditText editText;

  /**
   * This field holds the view with id edit_text2_2. Because the lookup assigns to
   * SecurityEditText, a plain EditText under that id fails with ClassCastException in bind.
   */
  @NonNull
  public final SecurityEditText securityEditText;

  /**
   * firstImage to fourthImage hold image_view_a to image_view_d, in that order.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  /**
   * labelOne to labelNine come from tvLabel1 to tvLabel9; labelOne holds tv_login, and labelEight
   * and labelNine hold tv_label8 and tv_label9. tv_login_phone, looked up between labelThree and
   * labelFour, has no field.
   */
  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView labelEight;

  @NonNull
  public final TextView labelNine;

  /**
   * The constructor renames as it stores: checkBox1 becomes checkBox, editText2 becomes
   * securityEditText, imageViewA becomes firstImage, tvLabel1 becomes labelOne, and so on. The
   * four line layouts, progressBarView, status and three text views are passed in but not stored.
   */
  public ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox1,
      @NonNull EditText editText1, @NonNull SecurityEditText editText2,
      @NonNull ImageView imageViewA, @NonNull ImageView imageViewB, @NonNull ImageView imageViewC,
      @NonNull ImageView imageViewD, @NonNull RelativeLayout lineA, @NonNull RelativeLayout lineB,
      @NonNull RelativeLayout lineC, @NonNull RelativeLayout lineD,
      @NonNull RelativeLayout progressBarView, @NonNull StatusBarHeightView status,
      @NonNull TextView textViewViewPlay5, @NonNull TextView textView2, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull TextView tvLabel3, @NonNull TextView textView3,
      @NonNull TextView tvLabel4, @NonNull TextView tvLabel5, @NonNull TextView tvLabel6,
      @NonNull TextView tvLabel7, @NonNull TextView tvLabel8, @NonNull TextView tvLabel9) {
    this.rootView = rootView;
    this.checkBox = checkBox1;
    this.editText = editText1;
    this.securityEditText = editText2;
    this.firstImage = imageViewA;
    this.secondImage = imageViewB;
    this.thirdImage = imageViewC;
    this.fourthImage = imageViewD;
    this.labelOne = tvLabel1;
    this.labelTwo = tvLabel2;
    this.labelThree = tvLabel3;
    this.labelFour = tvLabel4;
    this.labelFive = tvLabel5;
    this.labelSix = tvLabel6;
    this.labelSeven = tvLabel7;
    this.labelEight = tvLabel8;
    this.labelNine = tvLabel9;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is attached below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw with id left at the id that failed, so the message names
    // the first gap in this order.
    missingId: {
      id = R.id.cb_login_check;
      CheckBox checkBox1 = rootView.findViewById(id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.edit_text1_2;
      EditText editText1 = rootView.findViewById(id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.edit_text2_2;
      SecurityEditText editText2 = rootView.findViewById(id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.image_view_a;
      ImageView imageViewA = rootView.findViewById(id);
      if (imageViewA == null) {
        break missingId;
      }

      id = R.id.image_view_b;
      ImageView imageViewB = rootView.findViewById(id);
      if (imageViewB == null) {
        break missingId;
      }

      id = R.id.image_view_c;
      ImageView imageViewC = rootView.findViewById(id);
      if (imageViewC == null) {
        break missingId;
      }

      id = R.id.image_view_d;
      ImageView imageViewD = rootView.findViewById(id);
      if (imageViewD == null) {
        break missingId;
      }

      // The field lineA is filled from the webview2 id, not from a line_a id.
      id = R.id.webview2;
      RelativeLayout lineA = rootView.findViewById(id);
      if (lineA == null) {
        break missingId;
      }

      id = R.id.line_b;
      RelativeLayout lineB = rootView.findViewById(id);
      if (lineB == null) {
        break missingId;
      }

      id = R.id.line_c;
      RelativeLayout lineC = rootView.findViewById(id);
      if (lineC == null) {
        break missingId;
      }

      id = R.id.line_d;
      RelativeLayout lineD = rootView.findViewById(id);
      if (lineD == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot break and leaves id unchanged. If rootView is
      // not a RelativeLayout, ClassCastException is raised at this point, before the remaining
      // lookups run.
      RelativeLayout progressBarView = (RelativeLayout) rootView;

      id = R.id.status_bar_view;
      StatusBarHeightView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.text_view_view_play5_2;
      TextView textViewViewPlay5 = rootView.findViewById(id);
      if (textViewViewPlay5 == null) {
        break missingId;
      }

      id = R.id.text_view2_3;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_login_forget;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_login_get_code;
      TextView tvLabel3 = rootView.findViewById(id);
      if (tvLabel3 == null) {
        break missingId;
      }

      // tv_login_phone must exist, but it arrives as textView3, which the constructor does not
      // store.
      id = R.id.tv_login_phone;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_login_psw;
      TextView tvLabel4 = rootView.findViewById(id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLabel5 = rootView.findViewById(id);
      if (tvLabel5 == null) {
        break missingId;
      }

      id = R.id.tv_login_type;
      TextView tvLabel6 = rootView.findViewById(id);
      if (tvLabel6 == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvLabel7 = rootView.findViewById(id);
      if (tvLabel7 == null) {
        break missingId;
      }

      id = R.id.tv_label8;
      TextView tvLabel8 = rootView.findViewById(id);
      if (tvLabel8 == null) {
        break missingId;
      }

      id = R.id.tv_label9;
      TextView tvLabel9 = rootView.findViewById(id);
      if (tvLabel9 == null) {
        break missingId;
      }

      // All ids were found. The root cast repeats the one made for progressBarView, so it cannot
      // fail at this point.
      return new ActivityLoginBinding((RelativeLayout) rootView, checkBox1, editText1, editText2,
          imageViewA, imageViewB, imageViewC, imageViewD, lineA, lineB, lineC, lineD,
          progressBarView, status, textViewViewPlay5, textView2, tvLabel1, tvLabel2, tvLabel3,
          textView3, tvLabel4, tvLabel5, tvLabel6, tvLabel7, tvLabel8, tvLabel9);
    }
    // getResourceName gives the package:type/entry name of the failed id, for example one ending
    // in id/tv_login when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

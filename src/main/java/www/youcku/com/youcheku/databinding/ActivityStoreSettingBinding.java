/*
 * Connects the store setting layout to typed fields. inflate builds the tree from
 * R.layout.activity_store_setting and passes its root to bind. bind looks up every required child
 * by id, in a fixed order, and throws a NullPointerException naming the first absent id. The
 * layout holds five EditText fields with matching images and RelativeLayouts, an avatar, edit and
 * plus images, service and plus layouts, an included top bar, tip and bottom texts, and seven line
 * views. The root is used twice, as rootView and as rootLayout, so both fields hold the same
 * LinearLayout.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.CircleImageView;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityStoreSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The five EditText fields pair by name with five images and five row layouts; the texts and
   * images are kept as fields, but the row layouts are not.
   */
  @NonNull
  public final EditText oneText;

  @NonNull
  public final EditText twoText;

  @NonNull
  public final EditText threeText;

  @NonNull
  public final EditText fourText;

  @NonNull
  public final EditText fiveText;

  @NonNull
  public final ImageView oneImage;

  @NonNull
  public final ImageView twoImage;

  @NonNull
  public final ImageView threeImage;

  @NonNull
  public final ImageView fourImage;

  @NonNull
  public final ImageView fiveImage;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView editView;

  @NonNull
  public final ImageView plusImage;

  /**
   * Holds the same object as rootView. bind gets it by casting the root, not through an id lookup.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout serviceLayout;

  @NonNull
  public final RelativeLayout plusLayout;

  @NonNull
  public final AppTopWhiteLayoutBinding appTopWhiteLayoutAppTopWhiteLayout;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView tipText;

  /**
   * Receives every view that bind found, in the exact order of the call at the end of bind. The
   * row and header layouts, the title and content texts, the status bar view and the seven line
   * views must exist, but none of them is stored. Many arguments share a type, so a reordering
   * would still compile; both lists must change together.
   */
  public ActivityStoreSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView scrollView, @NonNull EditText oneText, @NonNull EditText twoText,
      @NonNull EditText threeText, @NonNull EditText fourText, @NonNull EditText fiveText,
      @NonNull ImageView oneImage, @NonNull ImageView twoImage, @NonNull ImageView threeImage,
      @NonNull ImageView fourImage, @NonNull ImageView fiveImage,
      @NonNull CircleImageView avatarImage, @NonNull ImageView editView,
      @NonNull ImageView plusImage, @NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout oneLayout, @NonNull RelativeLayout twoLayout,
      @NonNull RelativeLayout threeLayout, @NonNull RelativeLayout fourLayout,
      @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout serviceLayout,
      @NonNull RelativeLayout plusLayout, @NonNull RelativeLayout fiveLayout,
      @NonNull AppTopWhiteLayoutBinding appTopWhiteLayoutAppTopWhiteLayout,
      @NonNull StatusBarHeightView statusBarHeightView, @NonNull TextView contentText,
      @NonNull TextView titleText, @NonNull TextView tipText, @NonNull TextView bottomText,
      @NonNull View lineOne, @NonNull View lineTwo, @NonNull View lineThree,
      @NonNull View lineFour, @NonNull View lineFive, @NonNull View lineSix,
      @NonNull View lineSeven) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.oneText = oneText;
    this.twoText = twoText;
    this.threeText = threeText;
    this.fourText = fourText;
    this.fiveText = fiveText;
    this.oneImage = oneImage;
    this.twoImage = twoImage;
    this.threeImage = threeImage;
    this.fourImage = fourImage;
    this.fiveImage = fiveImage;
    this.avatarImage = avatarImage;
    this.editView = editView;
    this.plusImage = plusImage;
    this.rootLayout = rootLayout;
    this.serviceLayout = serviceLayout;
    this.plusLayout = plusLayout;
    this.appTopWhiteLayoutAppTopWhiteLayout = appTopWhiteLayoutAppTopWhiteLayout;
    this.bottomText = bottomText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so bind receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_store_setting, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreSettingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the shared error path, with id still set to the
    // view that was missing. Only the first absent view in this order is reported.
    missingId: {
      // Each lookup depends on the id name used in the layout. Renaming an id there without
      // changing it here makes bind throw at that lookup.
      id = R.id.ScrollView2;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.one_text;
      EditText oneText = rootView.findViewById(id);
      if (oneText == null) {
        break missingId;
      }

      id = R.id.two_text;
      EditText twoText = rootView.findViewById(id);
      if (twoText == null) {
        break missingId;
      }

      id = R.id.three_text;
      EditText threeText = rootView.findViewById(id);
      if (threeText == null) {
        break missingId;
      }

      id = R.id.four_text;
      EditText fourText = rootView.findViewById(id);
      if (fourText == null) {
        break missingId;
      }

      id = R.id.five_text;
      EditText fiveText = rootView.findViewById(id);
      if (fiveText == null) {
        break missingId;
      }

      id = R.id.one_image;
      ImageView oneImage = rootView.findViewById(id);
      if (oneImage == null) {
        break missingId;
      }

      id = R.id.two_image;
      ImageView twoImage = rootView.findViewById(id);
      if (twoImage == null) {
        break missingId;
      }

      id = R.id.three_image;
      ImageView threeImage = rootView.findViewById(id);
      if (threeImage == null) {
        break missingId;
      }

      id = R.id.four_image;
      ImageView fourImage = rootView.findViewById(id);
      if (fourImage == null) {
        break missingId;
      }

      id = R.id.five_image;
      ImageView fiveImage = rootView.findViewById(id);
      if (fiveImage == null) {
        break missingId;
      }

      id = R.id.avatar_image_3;
      // findViewById is generic, so assigning its result to CircleImageView casts it. A view of
      // another class under this id throws a ClassCastException, not the missing-view error.
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.edit_view;
      ImageView editView = rootView.findViewById(id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.plus_image;
      ImageView plusImage = rootView.findViewById(id);
      if (plusImage == null) {
        break missingId;
      }

      // The root becomes rootLayout by a plain cast, with no lookup and no null check. If the root
      // is not a LinearLayout, a ClassCastException is thrown here, after the lookups above have
      // passed. id still holds plus_image at this point, but it is only read after a later failed
      // lookup has overwritten it.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.one_layout;
      RelativeLayout oneLayout = rootView.findViewById(id);
      if (oneLayout == null) {
        break missingId;
      }

      id = R.id.two_layout;
      RelativeLayout twoLayout = rootView.findViewById(id);
      if (twoLayout == null) {
        break missingId;
      }

      id = R.id.three_layout;
      RelativeLayout threeLayout = rootView.findViewById(id);
      if (threeLayout == null) {
        break missingId;
      }

      id = R.id.four_layout;
      RelativeLayout fourLayout = rootView.findViewById(id);
      if (fourLayout == null) {
        break missingId;
      }

      id = R.id.header_layout_2;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.service_layout;
      RelativeLayout serviceLayout = rootView.findViewById(id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.plus_layout;
      RelativeLayout plusLayout = rootView.findViewById(id);
      if (plusLayout == null) {
        break missingId;
      }

      id = R.id.five_layout;
      RelativeLayout fiveLayout = rootView.findViewById(id);
      if (fiveLayout == null) {
        break missingId;
      }

      // The top bar include is wrapped by its own binding as soon as its root is found, so this
      // wrapping happens before the remaining lookups.
      id = R.id.app_top_white_layout_app_top_white_layout_2;
      View appTopWhiteLayoutAppTopWhiteLayout = rootView.findViewById(id);
      if (appTopWhiteLayoutAppTopWhiteLayout == null) {
        break missingId;
      }
      AppTopWhiteLayoutBinding binding_appTopWhiteLayoutAppTopWhiteLayout = AppTopWhiteLayoutBinding.bind(appTopWhiteLayoutAppTopWhiteLayout);

      id = R.id.status_bar_height_view_8;
      StatusBarHeightView statusBarHeightView = rootView.findViewById(id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      id = R.id.tv_company_head;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.title_text_4;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.bottom_text;
      TextView bottomText = rootView.findViewById(id);
      if (bottomText == null) {
        break missingId;
      }

      // The seven line views are each required even though none is kept as a field. A layout that
      // drops one makes bind throw at its lookup.
      id = R.id.first_view_2;
      View lineOne = rootView.findViewById(id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.second_view_2;
      View lineTwo = rootView.findViewById(id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.third_view_2;
      View lineThree = rootView.findViewById(id);
      if (lineThree == null) {
        break missingId;
      }

      id = R.id.line_four;
      View lineFour = rootView.findViewById(id);
      if (lineFour == null) {
        break missingId;
      }

      id = R.id.line_five;
      View lineFive = rootView.findViewById(id);
      if (lineFive == null) {
        break missingId;
      }

      id = R.id.line_six;
      View lineSix = rootView.findViewById(id);
      if (lineSix == null) {
        break missingId;
      }

      id = R.id.line_seven;
      View lineSeven = rootView.findViewById(id);
      if (lineSeven == null) {
        break missingId;
      }

      // rootLayout is passed twice, first as the root and again for the rootLayout field, so both
      // fields point at one object. The argument order must follow the constructor's parameters
      // exactly.
      return new ActivityStoreSettingBinding(rootLayout, scrollView, oneText, twoText,
          threeText, fourText, fiveText, oneImage, twoImage, threeImage, fourImage, fiveImage,
          avatarImage, editView, plusImage, rootLayout, oneLayout, twoLayout, threeLayout,
          fourLayout, headerLayout, serviceLayout, plusLayout, fiveLayout,
          binding_appTopWhiteLayoutAppTopWhiteLayout, statusBarHeightView, contentText, titleText,
          tipText, bottomText, lineOne, lineTwo, lineThree, lineFour, lineFive, lineSix,
          lineSeven);
    }
    // Turns the numeric id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

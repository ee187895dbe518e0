/*
 * Gives typed access to the activity_upload_more_detail_youcku layout. inflate creates the view
 * tree and passes its root to bind. bind checks each required id in sequence, binds the included
 * top bar through AppTopLayoutBinding, and builds the instance. The first id not found ends in a
 * NullPointerException naming that resource. Only some of the views found are kept in fields.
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

public final class ActivityUploadMoreDetailYouckuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.edit_text1.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds the view found under R.id.relative_layout7.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final SwitchButton switchButton;

  /**
   * Holds R.id.text_view17. bind passes its six text views, in id order, to textView4 through
   * textView9, and this field takes textView5, the second.
   */
  @NonNull
  public final TextView textView1;

  /**
   * Holds R.id.text_view33, which arrives through parameter textView7, the fourth text view in
   * bind's order.
   */
  @NonNull
  public final TextView textView2;

  /**
   * Holds R.id.text_view71, which arrives through parameter textView9, the sixth text view in
   * bind's order.
   */
  @NonNull
  public final TextView textView3;

  /**
   * Bound from the included layout with id R.id.top_layout1.
   */
  @NonNull
  public final AppTopLayoutBinding appTopLayout;

  /**
   * Parameters are positional and must follow bind's argument order. statusBarHeightView and the
   * TextView parameters textView4, textView6 and textView8 are accepted but assigned to no field.
   */
  public ActivityUploadMoreDetailYouckuBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editText, @NonNull ImageView imageView,
      @NonNull RelativeLayout relativeLayout, @NonNull StatusBarHeightView statusBarHeightView,
      @NonNull SwitchButton switchButton, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9,
      @NonNull AppTopLayoutBinding appTopLayout) {
    this.rootView = rootView;
    this.editText = editText;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.switchButton = switchButton;
    this.textView1 = textView5;
    this.textView2 = textView7;
    this.textView3 = textView9;
    this.appTopLayout = appTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadMoreDetailYouckuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadMoreDetailYouckuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root while attachToRoot stays false. The root is
    // added manually only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_upload_more_detail_youcku, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadMoreDetailYouckuBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.edit_text1;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.relative_layout7;
      RelativeLayout relativeLayout7 = rootView.findViewById(id);
      if (relativeLayout7 == null) {
        break missingId;
      }

      // Required for binding to succeed, but the constructor keeps it in no field.
      id = R.id.steak_head_view1;
      StatusBarHeightView steakHeadView1 = rootView.findViewById(id);
      if (steakHeadView1 == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchButton switchButton = rootView.findViewById(id);
      if (switchButton == null) {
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

      id = R.id.text_view33;
      TextView textView33 = rootView.findViewById(id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.text_view69;
      TextView textView69 = rootView.findViewById(id);
      if (textView69 == null) {
        break missingId;
      }

      id = R.id.text_view71;
      TextView textView71 = rootView.findViewById(id);
      if (textView71 == null) {
        break missingId;
      }

      // Included layout, so it is found as a plain View and wrapped in its own binding.
      id = R.id.top_layout1;
      View topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }
      AppTopLayoutBinding binding_topLayout = AppTopLayoutBinding.bind(topLayout);

      // Casting to LinearLayout means the layout's root must be that type, or ClassCastException
      // is thrown.
      return new ActivityUploadMoreDetailYouckuBinding((LinearLayout) rootView, editText, imageView,
          relativeLayout7, steakHeadView1, switchButton, textView10, textView17, textView18,
          textView33, textView69, textView71, binding_topLayout);
    }
    // id still holds the lookup that failed, and it is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

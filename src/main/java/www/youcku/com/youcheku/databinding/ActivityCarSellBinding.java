/*
 * Exposes typed references into the car sell form layout: four text inputs, labels, images and row
 * containers, plus a header included as its own binding. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind resolves each ID under that root in a fixed
 * order and throws a NullPointerException naming the first one absent, so a layout that only
 * partly matches never yields an instance. The constructor receives every resolved view in the
 * order bind found them.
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

/**
 * All fields are final and point into the single hierarchy bind was given; each inflated layout
 * needs its own binding.
 */
public final class ActivityCarSellBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Sub-binding for the header, looked up under the appTopHeadLayout ID, which does not match the
   * field name.
   */
  @NonNull
  public final AppTopLayoutBinding appTopLayout;

  /**
   * The four editable inputs; this class only holds them and never reads or writes their text.
   */
  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText4;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView24;

  /**
   * Filled from the last_text_view_2 ID, so the field name and the layout ID differ.
   */
  @NonNull
  public final TextView lastTextView;

  /**
   * Parameter order mirrors the lookup order in bind, and both must change together when a view is
   * added or removed: the call passes arguments by position and many share the same type, so a
   * swap would still compile.
   */
  public ActivityCarSellBinding(@NonNull LinearLayout rootView,
      @NonNull AppTopLayoutBinding appTopLayout, @NonNull EditText editText1,
      @NonNull EditText editText2, @NonNull EditText editText3, @NonNull EditText editText4,
      @NonNull ImageView img1, @NonNull ImageView imageView, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl4, @NonNull RelativeLayout rl5,
      @NonNull RelativeLayout rl6, @NonNull RelativeLayout rl7, @NonNull RelativeLayout rl8,
      @NonNull StatusBarHeightView statusBarView, @NonNull TextView textView,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView textView20,
      @NonNull TextView textView21, @NonNull TextView textView22, @NonNull TextView textView24,
      @NonNull TextView lastTextView) {
    this.rootView = rootView;
    this.appTopLayout = appTopLayout;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.imageView = imageView;
    this.rl = rl;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView24 = textView24;
    this.lastTextView = lastTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarSellBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the root is detached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater returning the layout root, while passing parent lets
    // it build matching layout params.
    View root = inflater.inflate(R.layout.activity_car_sell, parent, false);
    // addView needs a non-null parent whenever attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarSellBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // A labelled block replaces nested ifs: each failure jumps past the constructor call straight
    // to the error path, carrying the id assigned last.
    missingId: {
      id = R.id.appTopHeadLayout;
      View appTopLayout = rootView.findViewById(id);
      if (appTopLayout == null) {
        break missingId;
      }
      // The header binding is created right after its view is found and before the remaining
      // lookups, so a later failure still throws and the header binding is dropped.
      AppTopLayoutBinding binding_appTopLayout = AppTopLayoutBinding.bind(appTopLayout);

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

      id = R.id.edit_text4;
      EditText editText4 = rootView.findViewById(id);
      if (editText4 == null) {
        break missingId;
      }

      id = R.id.img_1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = rootView.findViewById(id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl4;
      RelativeLayout rl4 = rootView.findViewById(id);
      if (rl4 == null) {
        break missingId;
      }

      id = R.id.rl5;
      RelativeLayout rl5 = rootView.findViewById(id);
      if (rl5 == null) {
        break missingId;
      }

      id = R.id.rl6;
      RelativeLayout rl6 = rootView.findViewById(id);
      if (rl6 == null) {
        break missingId;
      }

      id = R.id.rl7;
      RelativeLayout rl7 = rootView.findViewById(id);
      if (rl7 == null) {
        break missingId;
      }

      id = R.id.rl8;
      RelativeLayout rl8 = rootView.findViewById(id);
      if (rl8 == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarHeightView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = rootView.findViewById(id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.last_text_view_2;
      TextView lastTextView = rootView.findViewById(id);
      if (lastTextView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the cast needs the layout's top element to be a
      // LinearLayout.
      return new ActivityCarSellBinding((LinearLayout) rootView, binding_appTopLayout, editText1,
          editText2, editText3, editText4, img1, imageView, rl, rl1, rl4, rl5, rl6, rl7, rl8,
          statusBarView, textView, textView10, textView11, textView12, textView13, textView14,
          textView15, textView18, textView19, textView20, textView21, textView22, textView24,
          lastTextView);
    }
    // Example: if edit_text3 is absent, the block exits with id set to R.id.edit_text3 after
    // edit_text1 and edit_text2 were found, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a LinearLayout root to its edit text and image view for a search-style top bar. The static
 * bind call looks up four child views by id in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names it. When all four are found, it builds the
 * binding, whose constructor keeps only the root, the edit text and the image view as final
 * fields.
 */
package www.youcku.com.youcheku.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;

public final class SearchWhiteTopLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  public SearchWhiteTopLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.editText = editText;
    this.imageView = imageView;
  }

  /**
   * Requires rootView itself to be a LinearLayout, because the success path casts it; any other
   * root type fails with a ClassCastException after all four lookups succeed.
   */
  @NonNull
  public static SearchWhiteTopLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.img_comeback_home;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_label_text;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new SearchWhiteTopLayoutBinding((LinearLayout) rootView, editText, imageView,
          linearLayout, textView);
    }
    // Reached only through a break, so id still holds the lookup that failed, which
    // getResourceName turns into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

/*
 * Binds typed references to the image and four text views of R.layout.car_check_introduce_item.
 * inflate creates the layout and hands its root to bind. bind finds each child by id, in order,
 * and passes all five views to the constructor. If any child is missing, bind throws a
 * NullPointerException naming the first one not found. The root must be a LinearLayout, because
 * bind casts it without checking.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;

public final class CarCheckIntroduceItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  public CarCheckIntroduceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached so that bind receives the layout root. When attachToParent is true, the root
   * is added to parent afterwards, so parent must then be non-null.
   */
  @NonNull
  public static CarCheckIntroduceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_check_introduce_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The priceText and statusText fields are filled from the ids check_price_text and
   * check_status_text, not from ids that match the field names. Renaming those ids in the layout
   * requires changing both the lookup and the fallback assignment below.
   */
  @NonNull
  public static CarCheckIntroduceItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a null result followed by a break
    // leaves the failing view's id for the message. For example, if everything up to subtitle_text
    // is found but check_price_text is absent, id ends as R.id.check_price_text.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(R.id.image);
      if (image != null) {
        id = R.id.title_text;
        TextView titleText = (TextView) rootView.findViewById(R.id.title_text);
        if (titleText != null) {
          id = R.id.subtitle_text;
          TextView subtitleText = (TextView) rootView.findViewById(R.id.subtitle_text);
          if (subtitleText != null) {
            id = R.id.check_price_text;
            TextView priceText = (TextView) rootView.findViewById(R.id.check_price_text);
            if (priceText != null) {
              id = R.id.check_status_text;
              TextView statusText = (TextView) rootView.findViewById(R.id.check_status_text);
              if (statusText != null) {
                return new CarCheckIntroduceItemBinding((LinearLayout) rootView, image, titleText,
                    subtitleText, priceText, statusText);
              }

              // Each fallback repeats the id set before the failed lookup and then breaks out to
              // the shared throw.
              id = R.id.check_status_text;
              break missingId;
            }

            id = R.id.check_price_text;
            break missingId;
          }

          id = R.id.subtitle_text;
          break missingId;
        }

        id = R.id.title_text;
        break missingId;
      }

      id = R.id.image;
    }

    // The resource's full name, not the raw integer id, goes into the exception message, so the
    // message is readable in logs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated layout with a LinearLayout root and exposes its image and message views as
 * fields. bind looks up three children by id in a fixed order, stops at the first absent one and
 * throws with its resource name; only when all three are found does it cast the root and build the
 * binding.
 */
package www.youcku.com.youcheku.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import www.youcku.com.youcheku.R;

public final class VehicleNotFoundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView vehicleImage;

  @NonNull
  public final TextView messageText;

  public VehicleNotFoundBinding(@NonNull LinearLayout rootView, @NonNull ImageView vehicleImage,
      @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.vehicleImage = vehicleImage;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleNotFoundBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds its id for the error message.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, and success returns
    // from inside it, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.image_view_7;
      // findViewById infers its return type from the variable, so a view with this id but another
      // class throws ClassCastException here instead of yielding null.
      ImageView vehicleImage = rootView.findViewById(id);
      if (vehicleImage == null) {
        break missingId;
      }

      id = R.id.tv_go_cars;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text21;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      return new VehicleNotFoundBinding((LinearLayout) rootView, vehicleImage, titleText,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

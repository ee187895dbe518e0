package www.youcku.com.youcheku.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;

/**
 * Binding for refund_car_info, the single-car block of a refund row: the block itself and the line
 * under its fees.
 */
public final class RefundCarInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout carLayout;

  @NonNull
  public final View feeLine;

  private RefundCarInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout carLayout,
      @NonNull View feeLine) {
    this.rootView = rootView;
    this.carLayout = carLayout;
    this.feeLine = feeLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundCarInfoBinding bind(@NonNull View rootView) {
    // the include's root is the car block itself
    LinearLayout carLayout = (LinearLayout) rootView;
    View feeLine = rootView.findViewById(R.id.fee_line);
    if (feeLine == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.fee_line));
    }
    return new RefundCarInfoBinding((LinearLayout) rootView, carLayout, feeLine);
  }
}

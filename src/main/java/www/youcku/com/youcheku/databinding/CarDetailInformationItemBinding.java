/*
 * Binds the label and value text views of R.layout.car_detail_information_item to a RelativeLayout
 * root. inflate creates the layout detached and passes its root to bind. bind looks up label_text,
 * then value_text, and either builds the binding or throws, naming the first view not found.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;

public final class CarDetailInformationItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  public CarDetailInformationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView labelText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with attachToParent false keeps the returned view as the item root; the caller's
   * flag is applied afterwards with addView, which needs a non-null parent.
   */
  @NonNull
  public static CarDetailInformationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_detail_information_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarDetailInformationItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block contains no break. Finding both views returns early; otherwise control
    // reaches the throw inside the block, with id set to the last view looked up. For example, if
    // label_text exists but value_text does not, the message names value_text.
    missingId: {
      id = R.id.label_text;
      TextView labelText = (TextView) rootView.findViewById(R.id.label_text);
      if (labelText != null) {
        id = R.id.value_text;
        TextView valueText = (TextView) rootView.findViewById(R.id.value_text);
        if (valueText != null) {
          // The root is cast to RelativeLayout, so a layout with a different root type fails here
          // with ClassCastException.
          return new CarDetailInformationItemBinding((RelativeLayout) rootView, labelText,
              valueText);
        }
        id = R.id.value_text;
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
  }
}

/*
 * Binds a configuration section whose LinearLayout root contains four included child rows, each
 * wrapped by its own ItemConfigChildBinding, plus a header and a footer text view. bind resolves
 * the video view, the four includes, the header and the footer in that order, binding each include
 * as soon as it is found. The first id that cannot be resolved ends the block and is reported by
 * name. inflate only creates the view tree and forwards it to bind.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;

public final class ItemCarConfigurationBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final ItemConfigChildBinding itemOne;

  @NonNull public final ItemConfigChildBinding itemTwo;

  @NonNull public final ItemConfigChildBinding itemThree;

  @NonNull public final ItemConfigChildBinding itemFour;

  @NonNull public final TextView footer;

  public ItemCarConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carDetailConfigurationLayout, @NonNull View carDetailVideo,
      @NonNull ItemConfigChildBinding itemOne, @NonNull ItemConfigChildBinding itemTwo,
      @NonNull ItemConfigChildBinding itemThree, @NonNull ItemConfigChildBinding itemFour,
      @NonNull TextView header, @NonNull TextView footer) {
    this.rootView = rootView;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarConfigurationBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      // The root doubles as the configuration layout, so no id lookup happens for it. A root that
      // is not a LinearLayout throws ClassCastException before any child is checked.
      LinearLayout carDetailConfigurationLayout = (LinearLayout) rootView;

      id = R.id.car_detail_video;
      View carDetailVideo = rootView.findViewById(id);
      if (carDetailVideo == null) {
        break missingId;
      }

      id = R.id.item_one;
      View view_itemOne = rootView.findViewById(id);
      if (view_itemOne == null) {
        break missingId;
      }
      // Binding each include right away means a missing id inside the first child throws from
      // ItemConfigChildBinding before item_two is even looked up.
      ItemConfigChildBinding binding_itemOne = ItemConfigChildBinding.bind(view_itemOne);

      id = R.id.item_two;
      View view_itemTwo = rootView.findViewById(id);
      if (view_itemTwo == null) {
        break missingId;
      }
      ItemConfigChildBinding binding_itemTwo = ItemConfigChildBinding.bind(view_itemTwo);

      id = R.id.item_three;
      View view_itemThree = rootView.findViewById(id);
      if (view_itemThree == null) {
        break missingId;
      }
      ItemConfigChildBinding binding_itemThree = ItemConfigChildBinding.bind(view_itemThree);

      id = R.id.item_four;
      View view_itemFour = rootView.findViewById(id);
      if (view_itemFour == null) {
        break missingId;
      }
      ItemConfigChildBinding binding_itemFour = ItemConfigChildBinding.bind(view_itemFour);

      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      // carDetailConfigurationLayout is the same object as the root, passed both as rootView and
      // as the layout parameter.
      return new ItemCarConfigurationBinding(carDetailConfigurationLayout, carDetailConfigurationLayout,
          carDetailVideo, binding_itemOne, binding_itemTwo, binding_itemThree, binding_itemFour,
          header, footer);
    }
    // The message joins the fixed prefix with the resolved name. For example, it ends in the
    // item_three entry when only that include is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemCarConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters. When attachToParent is true the view is
    // added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_car_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

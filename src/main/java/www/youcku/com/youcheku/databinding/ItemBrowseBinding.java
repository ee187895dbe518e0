/*
 * Binds a list row whose root is a LinearLayout and which includes a car row handled by
 * ItemCarBinding. inflate builds the view tree detached, adds it to the parent when asked, and
 * passes it to bind. bind looks up each required child by id in a fixed order and wraps the
 * included car view in its own nested binding.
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

public final class ItemBrowseBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final ItemCarBinding itemCar;

  public ItemBrowseBinding(@NonNull LinearLayout rootView, @NonNull View itemBrowseRead,
      @NonNull ItemCarBinding itemCar, @NonNull LinearLayout optionLayout,
      @NonNull TextView scheduleCreateTime) {
    this.rootView = rootView;
    this.itemCar = itemCar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowseBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.item_browse_read;
      View itemBrowseRead = rootView.findViewById(id);
      if (itemBrowseRead == null) {
        break missingId;
      }

      id = R.id.item_car;
      View itemCar = rootView.findViewById(id);
      if (itemCar == null) {
        break missingId;
      }
      // The nested bind repeats the same lookup inside the car view, so a missing child there
      // throws from ItemCarBinding rather than from this method.
      ItemCarBinding binding_itemCar = ItemCarBinding.bind(itemCar);

      id = R.id.option_layout;
      LinearLayout optionLayout = rootView.findViewById(id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.schedule_create_time;
      TextView scheduleCreateTime = rootView.findViewById(id);
      if (scheduleCreateTime == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root type throws ClassCastException
      // here, after all lookups have succeeded.
      return new ItemBrowseBinding((LinearLayout) rootView, itemBrowseRead, binding_itemCar,
          optionLayout, scheduleCreateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemBrowseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets parent supply layout parameters without attaching the view.
    // The explicit addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds a MaxRecyclerView list and its title text inside a RelativeLayout item from
 * R.layout.car_information_child_pic_view. inflate creates the layout detached and passes its root
 * to bind. bind looks up pic_list and then pic_title_text, throwing and naming the first one
 * missing. Only the root and the list are stored.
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
import www.youcku.com.youcheku.view.MaxRecyclerView;

public final class CarInformationChildPicViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaxRecyclerView picList;

  /**
   * title and titleText are passed in by bind but not assigned, so only rootView and picList are
   * reachable from the binding.
   */
  public CarInformationChildPicViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MaxRecyclerView picList, @NonNull RelativeLayout title, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.picList = picList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarInformationChildPicViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root goes to bind; when attaching is requested,
    // addView is called on parent, which must then be non-null.
    View root = inflater.inflate(R.layout.car_information_child_pic_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarInformationChildPicViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block has no break. Finding both views returns early, and otherwise control
    // reaches the throw with id set to the view that was not found. For example, if pic_list is
    // present and pic_title_text is absent, id is R.id.pic_title_text.
    missingId: {
      id = R.id.pic_list;
      MaxRecyclerView picList = (MaxRecyclerView) rootView.findViewById(R.id.pic_list);
      if (picList != null) {
        // title is the root itself, cast to RelativeLayout rather than looked up, so it cannot be
        // missing.
        RelativeLayout title = (RelativeLayout) rootView;
        id = R.id.pic_title_text;
        TextView titleText = (TextView) rootView.findViewById(R.id.pic_title_text);
        if (titleText != null) {
          return new CarInformationChildPicViewBinding((RelativeLayout) rootView, picList, title,
              titleText);
        }
        id = R.id.pic_title_text;
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
  }
}

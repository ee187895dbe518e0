/*
 * Binds the fragment_upload_pic_video layout under a NestedScrollView root. bind looks up seven
 * views by ID in order and stops at the first missing one with a NullPointerException naming it.
 * The included item_upload_accompany layout is wrapped in its own ItemUploadAccompanyBinding. The
 * root, that nested binding and the RecyclerView are kept as fields.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;

public final class FragmentUploadPicVideoBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Binding for the included item_upload_accompany layout, built in bind from the included root
   * view.
   */
  @NonNull
  public final ItemUploadAccompanyBinding itemUploadAccompany;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentUploadPicVideoBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemUploadAccompanyBinding itemUploadAccompany,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvAccompanyPic,
      @NonNull TextView tvAccompanyVideo, @NonNull TextView tvNext, @NonNull TextView tvNum,
      @NonNull View viewAccompany) {
    this.rootView = rootView;
    this.itemUploadAccompany = itemUploadAccompany;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadPicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is unattached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadPicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_upload_pic_video, parent, false);
    // Requires a non-null parent; a null one with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadPicVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_upload_accompany;
      // Taken as a plain View because it is handed to ItemUploadAccompanyBinding.bind, not cast.
      View itemUploadAccompany = rootView.findViewById(id);
      if (itemUploadAccompany == null) {
        break missingId;
      }
      ItemUploadAccompanyBinding binding_itemUploadAccompany = ItemUploadAccompanyBinding.bind(itemUploadAccompany);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_accompany_pic;
      TextView tvAccompanyPic = (TextView) rootView.findViewById(id);
      if (tvAccompanyPic == null) {
        break missingId;
      }

      id = R.id.tv_accompany_video;
      TextView tvAccompanyVideo = (TextView) rootView.findViewById(id);
      if (tvAccompanyVideo == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The view passed on as tvNum is the one with ID tv_start_get, and a missing-view message
      // would name that ID.
      id = R.id.tv_start_get;
      TextView tvNum = (TextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.view_accompany;
      // Only needs to exist; it is checked as a plain View with no cast.
      View viewAccompany = rootView.findViewById(id);
      if (viewAccompany == null) {
        break missingId;
      }

      // The cast to NestedScrollView throws ClassCastException if the layout root is some other
      // type.
      return new FragmentUploadPicVideoBinding((NestedScrollView) rootView,
          binding_itemUploadAccompany, recyclerView, tvAccompanyPic, tvAccompanyVideo, tvNext, tvNum,
          viewAccompany);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

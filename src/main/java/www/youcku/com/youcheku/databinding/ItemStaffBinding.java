/*
 * Binds the item_staff card layout: inflate builds the views and passes the root to bind. bind
 * looks up nine children by id in order and hands them to the constructor. Seven text and layout
 * views are kept as public final fields beside the CardView root. Any missing id ends the lookups
 * and raises one exception naming that id.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import www.youcku.com.youcheku.R;

public final class ItemStaffBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout dissolve;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView relativesPosition;

  @NonNull
  public final TextView say;

  @NonNull
  public final TextView tag;

  /**
   * bind requires img (divider18) and relativesPhone, but neither is stored. position is bound to
   * tv_reject.
   */
  public ItemStaffBinding(@NonNull CardView rootView, @NonNull View img,
      @NonNull LinearLayout dissolve, @NonNull TextView name, @NonNull TextView nickName,
      @NonNull TextView position, @NonNull TextView relativesPhone,
      @NonNull TextView relativesPosition, @NonNull TextView say, @NonNull TextView tag) {
    this.rootView = rootView;
    this.dissolve = dissolve;
    this.name = name;
    this.nickName = nickName;
    this.position = position;
    this.relativesPosition = relativesPosition;
    this.say = say;
    this.tag = tag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * parent is passed to the inflater with attach false so its layout params apply. The explicit
   * addView then needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ItemStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup is typed as plain View, so divider18 may be any view class.
      id = R.id.divider18;
      View img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.dissolve;
      LinearLayout dissolve = rootView.findViewById(id);
      if (dissolve == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = rootView.findViewById(id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.relatives_phone;
      TextView relativesPhone = rootView.findViewById(id);
      if (relativesPhone == null) {
        break missingId;
      }

      id = R.id.relatives_position;
      TextView relativesPosition = rootView.findViewById(id);
      if (relativesPosition == null) {
        break missingId;
      }

      id = R.id.say;
      TextView say = rootView.findViewById(id);
      if (say == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      // All nine lookups have succeeded by here. The root is cast to CardView, so this binding
      // fits only layouts whose root is a CardView.
      return new ItemStaffBinding((CardView) rootView, img, dissolve, name, nickName, position,
          relativesPhone, relativesPosition, say, tag);
    }
    // Example: a layout lacking nick_name passes divider18, dissolve and name, then breaks with id
    // set to R.id.nick_name, and the exception carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

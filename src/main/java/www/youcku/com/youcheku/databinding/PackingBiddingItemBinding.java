/*
 * Binds packing_bidding_item, whose root must be a SwipeMenuLayout. inflate hands the tree to
 * bind, which looks up twelve views in order and throws at the first missing one with its resource
 * name. The constructor keeps the root twice, as rootView and as root, together with image2,
 * rootLayout and seven texts. confirmButton, image1 and rootLayout2 must exist but are not kept.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.SwipeMenuLayout;

public final class PackingBiddingItemBinding implements ViewBinding {
  @NonNull
  public final SwipeMenuLayout rootView;

  @NonNull
  public final ImageView image2;

  /**
   * Same object as rootView: bind passes the cast root for both arguments.
   */
  @NonNull
  public final SwipeMenuLayout root;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Holds the view with id text1; the field name does not follow the id.
   */
  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text8;

  /**
   * Parameter order mirrors the lookups in bind, with root placed where bind casts the root.
   */
  public PackingBiddingItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout confirmButton, @NonNull ImageView image1,
      @NonNull ImageView image2, @NonNull SwipeMenuLayout root,
      @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout rootLayout2,
      @NonNull TextView text10, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6,
      @NonNull TextView text8) {
    this.rootView = rootView;
    this.image2 = image2;
    this.root = root;
    this.rootLayout = rootLayout;
    this.text10 = text10;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text8 = text8;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackingBiddingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. The addView below runs only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.packing_bidding_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackingBiddingItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.confirm_button;
      // confirm_button must be a ConstraintLayout; a view of another class under this id fails
      // with ClassCastException at the assignment, not with the missing-view message.
      ConstraintLayout confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = rootView.findViewById(id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = rootView.findViewById(id);
      if (image2 == null) {
        break missingId;
      }

      // Casting the root needs no lookup, so it sits between the image2 and root_layout checks
      // without a null test.
      SwipeMenuLayout root = (SwipeMenuLayout) rootView;

      id = R.id.root_layout;
      RelativeLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.root_layout2;
      RelativeLayout rootLayout2 = rootView.findViewById(id);
      if (rootLayout2 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text10 = rootView.findViewById(id);
      if (text10 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = rootView.findViewById(id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView text6 = rootView.findViewById(id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text8;
      TextView text8 = rootView.findViewById(id);
      if (text8 == null) {
        break missingId;
      }

      return new PackingBiddingItemBinding((SwipeMenuLayout) rootView, confirmButton, image1,
          image2, root, rootLayout, rootLayout2, text10, text2, text3, text4, text5, text6,
          text8);
    }
    // id holds the last ID tried, which is the one that failed. For example, if text8 is missing,
    // all eleven earlier lookups passed and the message names R.id.text8.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

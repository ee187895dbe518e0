/*
 * Holds typed references to the views of the activity_personal layout so callers do not repeat
 * findViewById calls. inflate() builds the view tree and hands its root to bind(). bind() looks up
 * every required id in a fixed order and throws a NullPointerException naming the first one
 * absent. When all ids are found, bind() passes the views to the constructor, which stores them in
 * final fields. The included top bar gets its own AppTopWhiteLayoutBinding, so an instance stays
 * tied to the one tree it was bound to.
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
import www.youcku.com.youcheku.view.CircleImageView;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityPersonalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView sexText;

  /**
   * A child binding for the included top bar, not a View; the bar's own views are reached through
   * its fields.
   */
  @NonNull
  public final AppTopWhiteLayoutBinding topBar;

  /**
   * Receives one argument per id that bind() requires, in bind()'s lookup order, and stores a
   * subset of them in the public fields; all arguments should come from the same inflated tree.
   */
  public ActivityPersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull ImageView iconImage,
      @NonNull StatusBarHeightView statusBarHeight, @NonNull RelativeLayout layout1,
      @NonNull RelativeLayout layout2, @NonNull RelativeLayout layout3,
      @NonNull RelativeLayout layout4, @NonNull RelativeLayout layout5, @NonNull TextView nameText,
      @NonNull TextView phoneLabelText, @NonNull TextView sexText,
      @NonNull TextView sexLabelText, @NonNull TextView levelText, @NonNull TextView levelLabelText,
      @NonNull View view, @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull AppTopWhiteLayoutBinding topBar) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.layout = layout2;
    this.nameText = nameText;
    this.phoneText = sexLabelText;
    this.levelText = levelText;
    this.sexText = levelLabelText;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view handed to the constructor, which bind() casts from the inflated root.
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so the inflater returns the layout's own root rather than the parent;
    // a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException, so
    // callers that attach must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() searches only under the root, so it works whether or not the root was attached just
    // above.
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id in id first, so a break leaves id naming the view that was null.
    // The success path returns inside this block, so only a break reaches the code after it.
    // Example: if the layout lacks nameText, the eight lookups before it succeed and id is
    // R.id.nameText when the break fires.
    missingId: {
      id = R.id.avatarImage;
      CircleImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.statusBarHeight;
      StatusBarHeightView statusBarHeight = rootView.findViewById(id);
      if (statusBarHeight == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      RelativeLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      RelativeLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      RelativeLayout layout4 = rootView.findViewById(id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout5;
      RelativeLayout layout5 = rootView.findViewById(id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.phoneLabelText;
      TextView phoneLabelText = rootView.findViewById(id);
      if (phoneLabelText == null) {
        break missingId;
      }

      id = R.id.sexText;
      TextView sexText = rootView.findViewById(id);
      if (sexText == null) {
        break missingId;
      }

      id = R.id.sexLabelText;
      TextView sexLabelText = rootView.findViewById(id);
      if (sexLabelText == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = rootView.findViewById(id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.levelLabelText;
      TextView levelLabelText = rootView.findViewById(id);
      if (levelLabelText == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // The include is found as a plain View and only then wrapped, so
      // AppTopWhiteLayoutBinding.bind runs after every earlier id here has passed.
      AppTopWhiteLayoutBinding binding_topBar = AppTopWhiteLayoutBinding.bind(topBar);

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every id lookup has passed.
      return new ActivityPersonalBinding((ConstraintLayout) rootView, avatarImage, iconImage,
          statusBarHeight, layout1, layout2, layout3, layout4, layout5, nameText, phoneLabelText,
          sexText, sexLabelText, levelText, levelLabelText, view1, view2, view3, view4,
          binding_topBar);
    }
    // getResourceName turns the numeric id into its readable resource name, ending in id/ and the
    // id's name, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

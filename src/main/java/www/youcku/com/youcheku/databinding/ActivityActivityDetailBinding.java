/*
 * Binds the activity detail layout's children to typed fields, including an included sub-layout
 * wrapped in its own binding and a countdown widget held under a text-style name. inflate creates
 * the view tree and passes its root to bind. bind looks up each required child by id in a fixed
 * order and gives up at the first one absent; otherwise it calls the constructor, which keeps the
 * root and most children as public final fields. Callers use getRoot to obtain the view to
 * display.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.iwgang.countdownview.CountdownView;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.RadiusImageView;
import www.youcku.com.youcheku.view.StatusBarHeightView;
import www.youcku.com.youcheku.view.xrecyclerview.XRecyclerView;

public final class ActivityActivityDetailBinding implements ViewBinding {
  /**
   * Same object bind receives, cast to ConstraintLayout, so the layout's root element must be of
   * that type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusImageView avatarImage;

  /**
   * Holds a binding for the included layout rather than the included view itself; reach its
   * children through this object.
   */
  @NonNull
  public final CarNotFoundBinding carNotFound;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final RelativeLayout layout4;

  @NonNull
  public final XRecyclerView recyclerView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  /**
   * Declared as a CountdownView, not a TextView, and bound from R.id.tv_countdown. text1, text2,
   * text3 to text5 and text7 likewise come from ids with other names.
   */
  @NonNull
  public final CountdownView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final View lineView;

  @NonNull
  public final View topIconContainer;

  /**
   * Parameters follow the lookup order in bind. frameContainer, containerLayout, statusBar
   * and textBg1 are checked to exist but not stored.
   */
  public ActivityActivityDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull RadiusImageView avatarImage,
      @NonNull CarNotFoundBinding carNotFound, @NonNull LinearLayout containerLayout,
      @NonNull RelativeLayout layout1, @NonNull RelativeLayout layout2,
      @NonNull RelativeLayout layout3, @NonNull RelativeLayout layout4,
      @NonNull XRecyclerView recyclerView, @NonNull StatusBarHeightView statusBar,
      @NonNull ImageView textBg1, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5,
      @NonNull CountdownView text6, @NonNull TextView text7, @NonNull TextView text8,
      @NonNull View lineView, @NonNull View topIconContainer) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.carNotFound = carNotFound;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.recyclerView = recyclerView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.lineView = lineView;
    this.topIconContainer = topIconContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned root as
    // the inflated view; parent, when present, still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_activity_detail, parent, false);
    // A true attachToParent with a null parent fails at the addView call, before any lookups.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityDetailBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // A break leaves id set to the lookup that failed; the code after this block runs only then,
    // because a full set of views returns from inside it.
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.avatar_image_2;
      RadiusImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.car_not_found_view;
      View carNotFoundView = rootView.findViewById(id);
      if (carNotFoundView == null) {
        break missingId;
      }
      // The included view is handed to CarNotFoundBinding.bind straight after its null check, so
      // its own lookups run before the remaining ids of this layout are searched.
      CarNotFoundBinding carNotFound = CarNotFoundBinding.bind(carNotFoundView);

      id = R.id.container_layout;
      LinearLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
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

      id = R.id.recycler_view;
      XRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.status_bar_2;
      StatusBarHeightView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.text_bg1;
      ImageView textBg1 = rootView.findViewById(id);
      if (textBg1 == null) {
        break missingId;
      }

      id = R.id.text1_2;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2_2;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv_car_list_brand;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.tv_car_list_price;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.tv_car_list_screen;
      TextView text5 = rootView.findViewById(id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      // The declared type decides the cast: if tv_countdown is some other widget class, this
      // assignment fails with a ClassCastException rather than a missing-view error.
      CountdownView text6 = rootView.findViewById(id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.tv_default_sort_title;
      TextView text7 = rootView.findViewById(id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.text8;
      TextView text8 = rootView.findViewById(id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.top_icon_container;
      View topIconContainer = rootView.findViewById(id);
      if (topIconContainer == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the lookup order above; reordering
      // either side without the other would put views into the wrong fields where their types
      // allow it.
      return new ActivityActivityDetailBinding((ConstraintLayout) rootView, frameContainer,
          avatarImage, carNotFound, containerLayout, layout1, layout2, layout3, layout4,
          recyclerView, statusBar, textBg1, text1, text2, text3, text4, text5, text6, text7, text8,
          lineView, topIconContainer);
    }
    // With avatar_image_2 as the first absent id, for example, the message ends with the app
    // package followed by ":id/avatar_image_2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

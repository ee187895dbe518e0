/*
 * Wraps the views of the activity_supplement layout so callers reach them through typed fields
 * instead of repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind looks up each required child by id in a fixed order, stops at the first one that is
 * absent, and otherwise calls the constructor with everything it found. The constructor keeps the
 * root, the edit text, seven images, two relative layouts, the nested top-bar binding and six text
 * views as final fields. Nothing changes after construction, so one binding object stands for
 * exactly one inflated tree.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

/**
 * Implements ViewBinding; getRoot hands back the same ConstraintLayout that bind received, so the
 * binding and its tree stay paired.
 */
public final class ActivitySupplementBinding implements ViewBinding {
  /**
   * The object passed to bind, narrowed to ConstraintLayout by the cast in bind; getRoot returns
   * it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final RelativeLayout relativeLayoutFirst;

  @NonNull
  public final RelativeLayout relativeLayoutSecond;

  /**
   * Nested binding built from the view with id top_bar, so that included layout's own children are
   * reached through this object rather than through fields of this class.
   */
  @NonNull
  public final AppTopWhiteLayoutBinding topBar;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  /**
   * The parameter order matches bind's lookup order one for one, so a view added to the layout
   * must be added at the same position in both places. Many neighbouring parameters share a type,
   * such as the long run of TextViews. A swapped argument therefore still compiles and silently
   * ties a field to the wrong view.
   */
  public ActivitySupplementBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull FrameLayout frameLayoutFirst, @NonNull FrameLayout frameLayoutSecond,
      @NonNull FrameLayout frameLayoutThird, @NonNull Guideline guideLine,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ImageView imageFour, @NonNull ImageView imageFive, @NonNull ImageView imageSix,
      @NonNull ImageView imageSeven, @NonNull StatusBarHeightView statusBar,
      @NonNull RelativeLayout titleBg, @NonNull RelativeLayout relativeLayoutThird,
      @NonNull RelativeLayout relativeLayoutFourth, @NonNull RelativeLayout relativeLayoutFifth,
      @NonNull RelativeLayout relativeLayoutFirst, @NonNull RelativeLayout relativeLayoutSixth,
      @NonNull RelativeLayout relativeLayoutSeventh, @NonNull RelativeLayout relativeLayoutSecond,
      @NonNull ScrollView scrollView, @NonNull AppTopWhiteLayoutBinding topBar,
      @NonNull TextView textSeven, @NonNull TextView textEight, @NonNull TextView textNine,
      @NonNull TextView textTen, @NonNull TextView textEleven, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textTwelve, @NonNull TextView textThree,
      @NonNull TextView textThirteen, @NonNull TextView textFour, @NonNull TextView textFourteen,
      @NonNull TextView textFive, @NonNull TextView textFifteen, @NonNull TextView textSix,
      @NonNull TextView titleText,
      @NonNull View viewOne, @NonNull View viewTwo, @NonNull View viewThree) {
    this.rootView = rootView;
    this.editText = editText;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    // This field is filled from the parameter named relativeLayoutFirst, which sits after the
    // third, fourth and fifth layouts in the list. Match by name, not by position.
    this.relativeLayoutFirst = relativeLayoutFirst;
    this.relativeLayoutSecond = relativeLayoutSecond;
    this.topBar = topBar;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // No lookup happens here; the root was fixed at construction.
    return rootView;
  }

  @NonNull
  public static ActivitySupplementBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so the root's
    // own layout attributes are not applied and the root is not attached. The caller must add
    // getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_supplement and, when attachToParent is true, adds the new root to parent
   * before binding. In that case parent must be non-null, or the addView call throws
   * NullPointerException.
   */
  @NonNull
  public static ActivitySupplementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater create layout params that
    // suit parent, and leaves the attach step to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_supplement, parent, false);
    // Attaching happens before bind. If a required view is then missing, the exception is thrown
    // after the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so an id anywhere in the tree
   * satisfies a check. After all lookups succeed, rootView itself must also be a ConstraintLayout,
   * or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ActivitySupplementBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing ends the block and is reported by id.
    int id;
    // The labeled block serves as the single failure exit. Each failed lookup breaks past the
    // return statement, and id still holds the id that was being searched when it failed.
    missingId: {
      // The sequence of lookups decides which id is reported when several are absent. For example,
      // with edit_text present but both frame_layout_first and image_one missing, the break
      // happens at frame_layout_first, and only that name reaches the message.
      id = R.id.edit_text;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.frame_layout_first;
      FrameLayout frameLayoutFirst = rootView.findViewById(id);
      if (frameLayoutFirst == null) {
        break missingId;
      }

      id = R.id.frame_layout_second;
      FrameLayout frameLayoutSecond = rootView.findViewById(id);
      if (frameLayoutSecond == null) {
        break missingId;
      }

      id = R.id.frame_layout_third;
      FrameLayout frameLayoutThird = rootView.findViewById(id);
      if (frameLayoutThird == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView imageOne = rootView.findViewById(id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = rootView.findViewById(id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = rootView.findViewById(id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_four;
      ImageView imageFour = rootView.findViewById(id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.image_five;
      ImageView imageFive = rootView.findViewById(id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.image_six;
      ImageView imageSix = rootView.findViewById(id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.image_seven;
      ImageView imageSeven = rootView.findViewById(id);
      if (imageSeven == null) {
        break missingId;
      }

      id = R.id.supplement_status_bar;
      StatusBarHeightView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title_bg;
      RelativeLayout titleBg = rootView.findViewById(id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.relative_layout_third;
      RelativeLayout relativeLayoutThird = rootView.findViewById(id);
      if (relativeLayoutThird == null) {
        break missingId;
      }

      id = R.id.relative_layout_fourth;
      RelativeLayout relativeLayoutFourth = rootView.findViewById(id);
      if (relativeLayoutFourth == null) {
        break missingId;
      }

      id = R.id.relative_layout_fifth;
      RelativeLayout relativeLayoutFifth = rootView.findViewById(id);
      if (relativeLayoutFifth == null) {
        break missingId;
      }

      id = R.id.relative_layout_first;
      RelativeLayout relativeLayoutFirst = rootView.findViewById(id);
      if (relativeLayoutFirst == null) {
        break missingId;
      }

      id = R.id.relative_layout_sixth;
      RelativeLayout relativeLayoutSixth = rootView.findViewById(id);
      if (relativeLayoutSixth == null) {
        break missingId;
      }

      id = R.id.relative_layout_seventh;
      RelativeLayout relativeLayoutSeventh = rootView.findViewById(id);
      if (relativeLayoutSeventh == null) {
        break missingId;
      }

      id = R.id.relative_layout_second;
      RelativeLayout relativeLayoutSecond = rootView.findViewById(id);
      if (relativeLayoutSecond == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The included top bar is fetched as a plain View because only its root is needed at this
      // point; its children are resolved by the nested bind on the next line.
      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // The nested binding is built as soon as the top bar is found, before text_seven and the
      // later ids are checked. If one of those later views is missing, this nested binding is
      // created and then dropped when the exception is thrown.
      AppTopWhiteLayoutBinding binding_topBar = AppTopWhiteLayoutBinding.bind(topBar);

      id = R.id.text_seven;
      TextView textSeven = rootView.findViewById(id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.text_eight;
      TextView textEight = rootView.findViewById(id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.text_nine;
      TextView textNine = rootView.findViewById(id);
      if (textNine == null) {
        break missingId;
      }

      id = R.id.text_ten;
      TextView textTen = rootView.findViewById(id);
      if (textTen == null) {
        break missingId;
      }

      id = R.id.text_eleven;
      TextView textEleven = rootView.findViewById(id);
      if (textEleven == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_twelve;
      TextView textTwelve = rootView.findViewById(id);
      if (textTwelve == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = rootView.findViewById(id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_thirteen;
      TextView textThirteen = rootView.findViewById(id);
      if (textThirteen == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textFour = rootView.findViewById(id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_fourteen;
      TextView textFourteen = rootView.findViewById(id);
      if (textFourteen == null) {
        break missingId;
      }

      id = R.id.text_five;
      TextView textFive = rootView.findViewById(id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.text_fifteen;
      TextView textFifteen = rootView.findViewById(id);
      if (textFifteen == null) {
        break missingId;
      }

      id = R.id.text_six;
      TextView textSix = rootView.findViewById(id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_one;
      View viewOne = rootView.findViewById(id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.view_two;
      View viewTwo = rootView.findViewById(id);
      if (viewTwo == null) {
        break missingId;
      }

      id = R.id.view_three;
      View viewThree = rootView.findViewById(id);
      if (viewThree == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast root and all resolved views are passed
      // in constructor order.
      return new ActivitySupplementBinding((ConstraintLayout) rootView, editText, frameLayoutFirst,
          frameLayoutSecond, frameLayoutThird, guideLine, imageOne, imageTwo, imageThree, imageFour,
          imageFive, imageSix, imageSeven, statusBar, titleBg, relativeLayoutThird,
          relativeLayoutFourth, relativeLayoutFifth, relativeLayoutFirst, relativeLayoutSixth,
          relativeLayoutSeventh, relativeLayoutSecond, scrollView, binding_topBar, textSeven,
          textEight, textNine, textTen, textEleven, textOne, textTwo, textTwelve, textThree,
          textThirteen, textFour, textFourteen, textFive, textFifteen, textSix, titleText,
          viewOne, viewTwo, viewThree);
    }
    // Reached only through a break, so id is the first missing id. getResourceName turns it into a
    // full resource name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as a NullPointerException. For example, an absent edit_text
    // yields "Missing required view with ID: " followed by a name ending in id/edit_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_term_agreement layout. inflate creates the tree and hands its root to bind,
 * which looks up twelve ids, all prefixed term_, in a fixed order. The constructor then keeps the
 * ConstraintLayout root, four relative layouts and the nested top-bar binding as final fields. The
 * first id that cannot be found aborts binding with a NullPointerException that names it.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityTermAgreementBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout relativeLayoutFirst;

  @NonNull
  public final RelativeLayout relativeLayoutSecond;

  @NonNull
  public final RelativeLayout relativeLayoutThird;

  @NonNull
  public final RelativeLayout relativeLayoutFourth;

  /**
   * Nested binding created from the view with id term_top_bar; its inner views are reached through
   * this object.
   */
  @NonNull
  public final AppTopWhiteLayoutBinding topBar;

  /**
   * The parameter order matches the lookup order in bind, so a changed layout needs matching edits
   * in both places.
   */
  public ActivityTermAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout relativeLayoutFirst, @NonNull RelativeLayout relativeLayoutSecond,
      @NonNull RelativeLayout relativeLayoutThird, @NonNull RelativeLayout relativeLayoutFourth,
      @NonNull StatusBarHeightView statusBar, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour,
      @NonNull View viewOne, @NonNull View viewTwo,
      @NonNull AppTopWhiteLayoutBinding topBar) {
    this.rootView = rootView;
    this.relativeLayoutFirst = relativeLayoutFirst;
    this.relativeLayoutSecond = relativeLayoutSecond;
    this.relativeLayoutThird = relativeLayoutThird;
    this.relativeLayoutFourth = relativeLayoutFourth;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params; the caller
    // adds getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only to build layout params. Attaching is done by the explicit
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_term_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTermAgreementBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing ends the block and is reported by id.
    int id;
    // Every failed lookup breaks out of this block with id still set to the id that failed, which
    // skips the constructor call.
    missingId: {
      // The lookup sequence decides which id is reported. For example, if
      // term_relative_layout_first and term_text_one are both missing, only
      // term_relative_layout_first is named.
      id = R.id.term_relative_layout_first;
      RelativeLayout relativeLayoutFirst = rootView.findViewById(id);
      if (relativeLayoutFirst == null) {
        break missingId;
      }

      id = R.id.term_relative_layout_second;
      RelativeLayout relativeLayoutSecond = rootView.findViewById(id);
      if (relativeLayoutSecond == null) {
        break missingId;
      }

      id = R.id.term_relative_layout_third;
      RelativeLayout relativeLayoutThird = rootView.findViewById(id);
      if (relativeLayoutThird == null) {
        break missingId;
      }

      id = R.id.term_relative_layout_fourth;
      RelativeLayout relativeLayoutFourth = rootView.findViewById(id);
      if (relativeLayoutFourth == null) {
        break missingId;
      }

      id = R.id.term_status_bar;
      StatusBarHeightView statusBar = rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.term_text_one;
      TextView textOne = rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.term_text_two;
      TextView textTwo = rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.term_text_three;
      TextView textThree = rootView.findViewById(id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.term_text_four;
      TextView textFour = rootView.findViewById(id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.term_view_one;
      View viewOne = rootView.findViewById(id);
      if (viewOne == null) {
        break missingId;
      }

      id = R.id.term_view_two;
      View viewTwo = rootView.findViewById(id);
      if (viewTwo == null) {
        break missingId;
      }

      // The top bar is the last lookup here, so the nested binding is only built once every other
      // view has been found.
      id = R.id.term_top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      AppTopWhiteLayoutBinding binding_topBar = AppTopWhiteLayoutBinding.bind(topBar);

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException even though all the lookups succeeded.
      return new ActivityTermAgreementBinding((ConstraintLayout) rootView, relativeLayoutFirst,
          relativeLayoutSecond, relativeLayoutThird, relativeLayoutFourth, statusBar, textOne,
          textTwo, textThree, textFour, viewOne, viewTwo, binding_topBar);
    }
    // Only reached by a break, so getResourceName describes the id that was missing, in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

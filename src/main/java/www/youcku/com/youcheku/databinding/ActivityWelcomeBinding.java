/*
 * Binds the activity_welcome layout, whose root is a ConstraintLayout. bind requires a
 * CountDownTextView under R.id.count_down_text_view and a TextView under R.id.text_view7, checked
 * in that order, and throws NullPointerException naming the first one missing. inflate creates the
 * tree and delegates to bind. Only the root and the countdown view are reachable from the
 * instance.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.style.CountDownTextView;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CountDownTextView countDownTextView;

  /**
   * The TextView parameter, found under R.id.text_view7, is accepted but assigned to no field.
   */
  public ActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountDownTextView countDownTextView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.countDownTextView = countDownTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to the parent below only when requested. The parent otherwise just
    // resolves its LayoutParams.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.count_down_text_view;
      CountDownTextView countDownTextView = rootView.findViewById(id);
      if (countDownTextView == null) {
        break missingId;
      }

      id = R.id.text_view7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, countDownTextView, textView7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

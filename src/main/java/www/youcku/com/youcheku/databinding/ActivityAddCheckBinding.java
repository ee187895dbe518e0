/*
 * Binds an entry form layout with three EditText fields, a set of labels and a top bar supplied as
 * a nested binding. Callers inflate it or bind an existing view. bind checks each required child
 * by id in turn, stops at the first one missing with a NullPointerException naming it, and
 * otherwise builds the binding. The constructor keeps every child except the status-bar view found
 * under top_layout.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityAddCheckBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText input1;

  @NonNull
  public final EditText input2;

  @NonNull
  public final EditText input3;

  @NonNull
  public final LinearLayout layout1;

  /**
   * A binding for the included top bar layout, built by AppTopWhiteLayoutBinding.bind; its own
   * children are reached through it.
   */
  @NonNull
  public final AppTopWhiteLayoutBinding topBar;

  @NonNull
  public final TextView text1;

  /**
   * Bound from R.id.tv_check_package. text1 and text3 to text5 come from ids with a _2 or _3
   * suffix, so field names do not match id names.
   */
  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  /**
   * The final parameter, topLayout, is required by bind but not stored.
   */
  public ActivityAddCheckBinding(@NonNull LinearLayout rootView, @NonNull EditText input1,
      @NonNull EditText input2, @NonNull EditText input3, @NonNull LinearLayout layout1,
      @NonNull AppTopWhiteLayoutBinding topBar, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5,
      @NonNull StatusBarHeightView topLayout) {
    this.rootView = rootView;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.layout1 = layout1;
    this.topBar = topBar;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root itself. parent, if given, still
    // sets its layout params, and a true attachToParent needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_add_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCheckBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.input1;
      EditText input1 = rootView.findViewById(id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.input2;
      EditText input2 = rootView.findViewById(id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.input3;
      EditText input3 = rootView.findViewById(id);
      if (input3 == null) {
        break missingId;
      }

      id = R.id.layout1_2;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // The top bar is fetched as a plain View because only its nested binding is kept.
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }
      // Binding the included view happens right after its null check, so its internal lookups run
      // before text1_3 and the rest are searched.
      AppTopWhiteLayoutBinding binding_topBar = AppTopWhiteLayoutBinding.bind(topBar);

      id = R.id.text1_3;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_check_package;
      TextView text2 = rootView.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3_2;
      TextView text3 = rootView.findViewById(id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4_2;
      TextView text4 = rootView.findViewById(id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5_2;
      TextView text5 = rootView.findViewById(id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.top_layout;
      StatusBarHeightView topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ActivityAddCheckBinding((LinearLayout) rootView, input1, input2, input3, layout1,
          binding_topBar, text1, text2, text3, text4, text5, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

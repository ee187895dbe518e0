/*
 * Binds the activity_get_code_dialog layout, whose root is a RelativeLayout, to typed view
 * references. inflate creates the view tree and hands its root to bind. bind checks eight child
 * views by ID in order, throws naming the first missing one, and otherwise builds the binding. The
 * root is passed to the constructor twice, as itself and as the tool bar view, and five child
 * views are stored as public fields.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import www.youcku.com.youcheku.R;

public final class ActivityGetCodeDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Set from the EditText that bind finds under R.id.edt_code.
   */
  @NonNull
  public final EditText edYzm;

  /**
   * Set from the TextView that bind finds under R.id.tv_dialog_cancel.
   */
  @NonNull
  public final TextView tvRandomNum;

  /**
   * Set from the TextView that bind finds under R.id.tv_get_code.
   */
  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvStartGet;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives ten arguments, with the root appearing twice, but assigns only the root and five
   * views; the layout, label and divider arguments are dropped.
   */
  public ActivityGetCodeDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edYzm, @NonNull LinearLayout picLayout,
      @NonNull RelativeLayout tooolBarView, @NonNull TextView tvRandomNum,
      @NonNull TextView tvRefresh, @NonNull TextView tvStartGetLabel,
      @NonNull TextView tvStartGet, @NonNull TextView tvTitle, @NonNull View view) {
    this.rootView = rootView;
    this.edYzm = edYzm;
    this.tvRandomNum = tvRandomNum;
    this.tvRefresh = tvRefresh;
    this.tvStartGet = tvStartGet;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent only supplies layout params here. attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityGetCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_get_code_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetCodeDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.edt_code;
      EditText edYzm = rootView.findViewById(id);
      if (edYzm == null) {
        break missingId;
      }

      id = R.id.pic_layout;
      LinearLayout picLayout = rootView.findViewById(id);
      if (picLayout == null) {
        break missingId;
      }

      // The tool bar view is the root layout itself.
      RelativeLayout tooolBarView = (RelativeLayout) rootView;

      id = R.id.tv_dialog_cancel;
      TextView tvRandomNum = rootView.findViewById(id);
      if (tvRandomNum == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvRefresh = rootView.findViewById(id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.text22;
      TextView tvStartGetLabel = rootView.findViewById(id);
      if (tvStartGetLabel == null) {
        break missingId;
      }

      id = R.id.tv_start_get;
      TextView tvStartGet = rootView.findViewById(id);
      if (tvStartGet == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_base_line;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // rootView is passed twice: once cast as the binding's root and once as tooolBarView.
      return new ActivityGetCodeDialogBinding((RelativeLayout) rootView, edYzm, picLayout,
          tooolBarView, tvRandomNum, tvRefresh, tvStartGetLabel, tvStartGet, tvTitle, view);
    }
    // id holds the first ID whose lookup failed. The root cast at the tool bar step sets no id, so
    // a root of the wrong class throws ClassCastException rather than this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

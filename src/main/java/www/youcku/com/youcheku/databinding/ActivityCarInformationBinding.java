/*
 * Exposes the check box, the five edit texts, the recycler view and text views of the
 * activity_car_information layout as typed fields. inflate inflates the layout and hands its root
 * to bind, or bind can be called on a tree that is already inflated. bind finds 28 required
 * children by id in a fixed order and throws NullPointerException at the first one that is absent.
 * The constructor therefore only receives non-null views.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.MaxRecyclerView;
import www.youcku.com.youcheku.view.StatusBarHeightView;

/**
 * Fields are final and assigned once, so an instance always refers to the tree that was passed to
 * bind.
 */
public final class ActivityCarInformationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * editText1 to editText4 come from edt_appearance_remark, edt_condition_remark,
   * edt_defects_remark and edt_interior_remark, in that order; editText5 comes from edit_text5.
   */
  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText4;

  @NonNull
  public final EditText editText5;

  /**
   * Found by recycler_view_4 and cast to MaxRecyclerView, so that id must belong to a view of this
   * class.
   */
  @NonNull
  public final MaxRecyclerView recyclerView;

  /**
   * Text view field names do not follow the layout ids: textView1 is text_view1, but textView3 is
   * tv_condition_input_count, textView10 is tv_preview and textView13 is text4_2. Check bind
   * before renaming either side.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  /**
   * Parameter order mirrors bind's lookup order while fields are assigned by name; with many
   * same-typed arguments, reordering one list without the other swaps views with no compile error.
   */
  public ActivityCarInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBox, @NonNull EditText editText1, @NonNull EditText editText2,
      @NonNull EditText editText3, @NonNull EditText editText4, @NonNull EditText editText5,
      @NonNull LinearLayout four, @NonNull MaxRecyclerView recyclerView,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3,
      @NonNull RelativeLayout rl4, @NonNull RelativeLayout rl5,
      @NonNull StatusBarHeightView statusBarView, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13,
      @NonNull TextView textView14) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView13 = textView13;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params until it is added
   * somewhere.
   */
  @NonNull
  public static ActivityCarInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches parent.addView and throws
    // NullPointerException; passing parent with false only lets the inflater build matching layout
    // params.
    View root = inflater.inflate(R.layout.activity_car_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional add, so a missing child throws even though the tree may
    // already be attached.
    return bind(root);
  }

  /**
   * Each lookup result is cast, so a view of another class under a listed id throws
   * ClassCastException instead of the missing-id error.
   */
  @NonNull
  public static ActivityCarInformationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break skips the constructor call and falls through to the throw, with id still holding the
    // id that was being sought.
    missingId: {
      id = R.id.cb_check;
      CheckBox checkBox = (CheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.edt_appearance_remark;
      EditText editText1 = (EditText) rootView.findViewById(id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.edt_condition_remark;
      EditText editText2 = (EditText) rootView.findViewById(id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.edt_defects_remark;
      EditText editText3 = (EditText) rootView.findViewById(id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.edt_interior_remark;
      EditText editText4 = (EditText) rootView.findViewById(id);
      if (editText4 == null) {
        break missingId;
      }

      id = R.id.edit_text5;
      EditText editText5 = (EditText) rootView.findViewById(id);
      if (editText5 == null) {
        break missingId;
      }

      id = R.id.four;
      LinearLayout four = (LinearLayout) rootView.findViewById(id);
      if (four == null) {
        break missingId;
      }

      id = R.id.recycler_view_4;
      MaxRecyclerView recyclerView = (MaxRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = (RelativeLayout) rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = (RelativeLayout) rootView.findViewById(id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = (RelativeLayout) rootView.findViewById(id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl4;
      RelativeLayout rl4 = (RelativeLayout) rootView.findViewById(id);
      if (rl4 == null) {
        break missingId;
      }

      id = R.id.rl5;
      RelativeLayout rl5 = (RelativeLayout) rootView.findViewById(id);
      if (rl5 == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      StatusBarHeightView statusBarView = (StatusBarHeightView) rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.text_view1;
      TextView textView1 = (TextView) rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = (TextView) rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_condition_input_count;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_condition_title;
      TextView textView4 = (TextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_defects_input_count;
      TextView textView5 = (TextView) rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tv_defects_title;
      TextView textView6 = (TextView) rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.tv_info_title;
      TextView textView7 = (TextView) rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_interior_input_count;
      TextView textView8 = (TextView) rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.tv_interior_title;
      TextView textView9 = (TextView) rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tv_preview;
      TextView textView10 = (TextView) rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.text_view11;
      TextView textView11 = (TextView) rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.text_view12;
      TextView textView12 = (TextView) rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.text4_2;
      TextView textView13 = (TextView) rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.text21;
      TextView textView14 = (TextView) rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; casting rootView throws ClassCastException unless
      // the layout root is a RelativeLayout.
      return new ActivityCarInformationBinding((RelativeLayout) rootView, checkBox, editText1,
          editText2, editText3, editText4, editText5, four, recyclerView, rl1, rl2, rl3, rl4, rl5,
          statusBarView, textView1, textView2, textView3, textView4, textView5, textView6,
          textView7, textView8, textView9, textView10, textView11, textView12, textView13,
          textView14);
    }
    // Converts the failed id to package:id/entry form, e.g. a missing rl3 gives a message ending
    // in id/rl3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

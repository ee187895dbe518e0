/*
 * Binds the item_report_summary layout: inflate creates the views and passes the root to bind.
 * bind finds twelve children by id, stops at the first one that is missing, and builds the binding
 * from them. The constructor keeps the root, titleLayout and nine text views as public final
 * fields. A labelled block gives every lookup one shared failure path that reports the id last
 * tried.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import www.youcku.com.youcheku.R;

public final class ItemReportSummaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields are matched by lookup order, not by name: contentText is tv_car_detail, countText
   * tv_car_detail_title, footerText tv_check_summary, headerText tv_check_summary_title, noteText
   * tv_level, remarkText tv_other_summary, statusText tv_other_summary_title, tagText
   * tv_recheck_result and valueText value_text.
   */
  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView valueText;

  /**
   * bind must find headerLayout and hintText, but they are not stored, so for them only their
   * presence in the layout is enforced.
   */
  public ItemReportSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout titleLayout,
      @NonNull TextView contentText, @NonNull TextView countText,
      @NonNull TextView footerText, @NonNull TextView headerText,
      @NonNull TextView noteText, @NonNull TextView remarkText,
      @NonNull TextView statusText, @NonNull TextView tagText,
      @NonNull TextView hintText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.countText = countText;
    this.footerText = footerText;
    this.headerText = headerText;
    this.noteText = noteText;
    this.remarkText = remarkText;
    this.statusText = statusText;
    this.tagText = tagText;
    this.titleLayout = titleLayout;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attach false keeps the returned view as the new root and gives it layout
   * params from parent. Attaching is done afterwards with addView, so a null parent with
   * attachToParent true throws.
   */
  @NonNull
  public static ItemReportSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_report_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportSummaryBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, once the block breaks, it holds exactly the id that
    // came back null.
    int id;
    missingId: {
      id = R.id.header_layout_3;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_car_detail;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_car_detail_title;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_check_summary;
      TextView footerText = rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.tv_check_summary_title;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView noteText = rootView.findViewById(id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.tv_other_summary;
      TextView remarkText = rootView.findViewById(id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.tv_other_summary_title;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_recheck_result;
      TextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.tv_recheck_result_title;
      TextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root must itself be a LinearLayout, or
      // the cast throws.
      return new ItemReportSummaryBinding((LinearLayout) rootView, headerLayout, titleLayout,
          contentText, countText, footerText, headerText, noteText, remarkText, statusText,
          tagText, hintText, valueText);
    }
    // Example: if tv_recheck_result_title is missing, the ten earlier lookups pass and the break
    // leaves id at that value. The exception text then ends with its resource name, such as one
    // ending in id/tv_recheck_result_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

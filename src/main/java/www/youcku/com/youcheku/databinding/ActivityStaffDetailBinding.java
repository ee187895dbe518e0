/*
 * Connects the staff detail layout to typed fields. inflate builds the view tree from
 * R.layout.activity_staff_detail and passes its root to bind. bind looks up each required child by
 * id, in a fixed order, and throws a NullPointerException naming the first one that is absent. The
 * included top bar is wrapped in its own AppTopWhiteLayoutBinding. Several views must exist for
 * bind to succeed, yet only the root, the top bar and the name, phone, store, team and manager
 * texts are kept as fields for callers to use.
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
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityStaffDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppTopWhiteLayoutBinding appTopWhiteLayoutAppTopWhiteLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView storeText;

  @NonNull
  public final TextView teamText;

  @NonNull
  public final TextView managerText;

  /**
   * Takes every view that bind found, in the exact order of the call at the end of bind. Many
   * arguments share the TextView type, so a swapped pair would still compile, and both lists must
   * change together. Only seven values are kept as fields.
   */
  public ActivityStaffDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppTopWhiteLayoutBinding appTopWhiteLayoutAppTopWhiteLayout,
      @NonNull View lineView, @NonNull StatusBarHeightView statusBarHeightView,
      @NonNull TextView companyText, @NonNull TextView detailText, @NonNull TextView emailText,
      @NonNull TextView nicknameText, @NonNull TextView nameText, @NonNull TextView labelText,
      @NonNull TextView phoneText, @NonNull TextView storeText, @NonNull TextView teamText,
      @NonNull TextView managerText) {
    this.rootView = rootView;
    this.appTopWhiteLayoutAppTopWhiteLayout = appTopWhiteLayoutAppTopWhiteLayout;
    this.nameText = nameText;
    this.phoneText = phoneText;
    this.storeText = storeText;
    this.teamText = teamText;
    this.managerText = managerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStaffDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaffDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so bind receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_staff_detail, parent, false);
    // Attaching needs a non-null parent; passing true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaffDetailBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // When a lookup fails, the labelled block jumps past the return to the shared error path
    // below, with id still holding the missing view's id. Lookups run top to bottom and only the
    // first gap is reported. For example, if both phone_text and store_text are absent, the
    // message names phone_text.
    missingId: {
      id = R.id.app_top_white_layout_app_top_white_layout;
      View appTopWhiteLayoutAppTopWhiteLayout = rootView.findViewById(id);
      if (appTopWhiteLayoutAppTopWhiteLayout == null) {
        break missingId;
      }
      // The included top bar is wrapped by its own binding class as soon as its root is found,
      // before any later lookup runs.
      AppTopWhiteLayoutBinding binding_appTopWhiteLayoutAppTopWhiteLayout = AppTopWhiteLayoutBinding.bind(appTopWhiteLayoutAppTopWhiteLayout);

      id = R.id.line_view_2;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.status_bar_height_view_6;
      StatusBarHeightView statusBarHeightView = rootView.findViewById(id);
      if (statusBarHeightView == null) {
        break missingId;
      }

      id = R.id.company_text;
      TextView companyText = rootView.findViewById(id);
      if (companyText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.email_text;
      TextView emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.nickname_text;
      TextView nicknameText = rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_re_accredit;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.store_text;
      TextView storeText = rootView.findViewById(id);
      if (storeText == null) {
        break missingId;
      }

      id = R.id.team_text;
      TextView teamText = rootView.findViewById(id);
      if (teamText == null) {
        break missingId;
      }

      id = R.id.manager_text;
      TextView managerText = rootView.findViewById(id);
      if (managerText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws a
      // ClassCastException here instead of the missing-view error.
      return new ActivityStaffDetailBinding((ConstraintLayout) rootView,
          binding_appTopWhiteLayoutAppTopWhiteLayout, lineView, statusBarHeightView, companyText,
          detailText, emailText, nicknameText, nameText, labelText, phoneText, storeText,
          teamText, managerText);
    }
    // Turns the numeric id into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

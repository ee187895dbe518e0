/*
 * Binds the views of the cash withdrawal activity layout to typed fields so callers need no
 * repeated findViewById calls. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each of its 27 required views by id, stops at the first absent one and throws with that
 * view's resource name. Only when every lookup succeeds does it call the constructor. An instance
 * holds no state beyond the final view references, all taken from the single root passed to bind.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.MarqueTextView;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityCarshWithdrawalBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to ConstraintLayout, so a root of
   * any other type fails with ClassCastException before the constructor runs.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * The two EditText fields are the input views of this screen; when the binding is built by bind,
   * both come from successful lookups and are non-null.
   */
  @NonNull
  public final EditText etInputAgreement;

  @NonNull
  public final EditText etInputAmount;

  @NonNull
  public final ImageView imgPrompt;

  @NonNull
  public final MarqueTextView llMarqueeMessageText;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvNextStepTips;

  @NonNull
  public final TextView tvNoticeTips;

  @NonNull
  public final TextView tvShowCarCount;

  @NonNull
  public final TextView tvShowCarMsg;

  @NonNull
  public final TextView tvShowMoney;

  @NonNull
  public final TextView tvShowTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives one argument per view that bind requires, but stores only the ones exposed as fields;
   * the others are only checked for presence by bind. Argument order must match the call in bind,
   * because many neighbouring parameters share a type, so a swapped pair still compiles.
   */
  public ActivityCarshWithdrawalBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardBack, @NonNull CardView cardForeground,
      @NonNull ConstraintLayout clContent, @NonNull View dashLineBtm, @NonNull View dashLineTop,
      @NonNull EditText etInputAgreement, @NonNull EditText etInputAmount,
      @NonNull ImageView imgNextClose, @NonNull ImageView imgNoticeClose,
      @NonNull ImageView imgPrompt, @NonNull ImageView imgShowClose,
      @NonNull LinearLayout llMarqueeMessage, @NonNull MarqueTextView llMarqueeMessageText,
      @NonNull RelativeLayout rlTitle, @NonNull StatusBarHeightView statusBarView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvInputLabelV1,
      @NonNull ImageView tvInputLabelV2, @NonNull TextView tvInputLabelV3,
      @NonNull TextView tvNextStepTips, @NonNull TextView tvNoticeTips,
      @NonNull TextView tvShowCarCount, @NonNull TextView tvShowCarMsg,
      @NonNull TextView tvShowMoney, @NonNull TextView tvShowTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.etInputAgreement = etInputAgreement;
    this.etInputAmount = etInputAmount;
    this.imgPrompt = imgPrompt;
    this.llMarqueeMessageText = llMarqueeMessageText;
    this.rlTitle = rlTitle;
    this.tvNextStepTips = tvNextStepTips;
    this.tvNoticeTips = tvNoticeTips;
    this.tvShowCarCount = tvShowCarCount;
    this.tvShowCarMsg = tvShowCarMsg;
    this.tvShowMoney = tvShowMoney;
    this.tvShowTips = tvShowTips;
    this.tvTitle = tvTitle;
  }

  /**
   * Satisfies ViewBinding by returning the same root that bind received, typed as
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the inflater builds no parent layout params for
   * the root.
   */
  @NonNull
  public static ActivityCarshWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root afterwards, so bind receives the
   * layout's own root rather than the parent. Passing parent still lets the inflater build layout
   * params for the root. When attachToParent is true, parent must be non-null, otherwise addView
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityCarshWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_carsh_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view that is present but not of the declared class fails the generic cast from findViewById
   * with ClassCastException, instead of being reported as missing.
   */
  @NonNull
  public static ActivityCarshWithdrawalBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    // The labelled block lets every failed check jump to the single error path below, with id
    // still set to the view being sought; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.card_back;
      CardView cardBack = rootView.findViewById(id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.card_foreground;
      CardView cardForeground = rootView.findViewById(id);
      if (cardForeground == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.dash_line_btm;
      View dashLineBtm = rootView.findViewById(id);
      if (dashLineBtm == null) {
        break missingId;
      }

      id = R.id.dash_line_top;
      View dashLineTop = rootView.findViewById(id);
      if (dashLineTop == null) {
        break missingId;
      }

      id = R.id.et_input_agreement;
      EditText etInputAgreement = rootView.findViewById(id);
      if (etInputAgreement == null) {
        break missingId;
      }

      id = R.id.et_input_amount;
      EditText etInputAmount = rootView.findViewById(id);
      if (etInputAmount == null) {
        break missingId;
      }

      id = R.id.img_next_close;
      ImageView imgNextClose = rootView.findViewById(id);
      if (imgNextClose == null) {
        break missingId;
      }

      id = R.id.img_notice_close;
      ImageView imgNoticeClose = rootView.findViewById(id);
      if (imgNoticeClose == null) {
        break missingId;
      }

      id = R.id.img_prompt;
      ImageView imgPrompt = rootView.findViewById(id);
      if (imgPrompt == null) {
        break missingId;
      }

      id = R.id.img_show_close;
      ImageView imgShowClose = rootView.findViewById(id);
      if (imgShowClose == null) {
        break missingId;
      }

      id = R.id.ll_marquee_message;
      LinearLayout llMarqueeMessage = rootView.findViewById(id);
      if (llMarqueeMessage == null) {
        break missingId;
      }

      id = R.id.ll_marquee_message_text;
      MarqueTextView llMarqueeMessageText = rootView.findViewById(id);
      if (llMarqueeMessageText == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      StatusBarHeightView statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_input_label_v1;
      TextView tvInputLabelV1 = rootView.findViewById(id);
      if (tvInputLabelV1 == null) {
        break missingId;
      }

      id = R.id.tv_input_label_v2;
      ImageView tvInputLabelV2 = rootView.findViewById(id);
      if (tvInputLabelV2 == null) {
        break missingId;
      }

      id = R.id.tv_input_label_v3;
      TextView tvInputLabelV3 = rootView.findViewById(id);
      if (tvInputLabelV3 == null) {
        break missingId;
      }

      id = R.id.tv_next_step_tips;
      TextView tvNextStepTips = rootView.findViewById(id);
      if (tvNextStepTips == null) {
        break missingId;
      }

      id = R.id.tv_notice_tips;
      TextView tvNoticeTips = rootView.findViewById(id);
      if (tvNoticeTips == null) {
        break missingId;
      }

      id = R.id.tv_show_car_count;
      TextView tvShowCarCount = rootView.findViewById(id);
      if (tvShowCarCount == null) {
        break missingId;
      }

      id = R.id.tv_show_car_msg;
      TextView tvShowCarMsg = rootView.findViewById(id);
      if (tvShowCarMsg == null) {
        break missingId;
      }

      id = R.id.tv_show_money;
      TextView tvShowMoney = rootView.findViewById(id);
      if (tvShowMoney == null) {
        break missingId;
      }

      id = R.id.tv_show_tips;
      TextView tvShowTips = rootView.findViewById(id);
      if (tvShowTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout must hold because getRoot returns that type; arguments
      // follow the constructor's parameter order exactly.
      return new ActivityCarshWithdrawalBinding((ConstraintLayout) rootView, cardBack,
          cardForeground, clContent, dashLineBtm, dashLineTop, etInputAgreement, etInputAmount,
          imgNextClose, imgNoticeClose, imgPrompt, imgShowClose, llMarqueeMessage,
          llMarqueeMessageText, rlTitle, statusBarView, tvCancel, tvConfirm, tvInputLabelV1,
          tvInputLabelV2, tvInputLabelV3, tvNextStepTips, tvNoticeTips, tvShowCarCount,
          tvShowCarMsg, tvShowMoney, tvShowTips, tvTitle);
    }
    // Only a break reaches this line, so id is the last id tried; for example, if card_back is
    // found but card_foreground is not, id is R.id.card_foreground and getResourceName yields its
    // full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partial binding whose non-null fields could be
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

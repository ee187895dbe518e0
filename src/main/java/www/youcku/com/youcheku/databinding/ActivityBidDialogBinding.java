/*
 * Binds the bid dialog layout: a RelativeLayout root with confirm and cancel buttons, an EditText,
 * two ProgressBars, nested layouts and seven text views. Both inflate methods end in bind, which
 * checks fifteen ids in order and throws a NullPointerException naming the first missing one.
 * Several fields are named differently from the ids they hold. buttonLayout is not looked up at
 * all; it is set to the root view itself.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;

public final class ActivityBidDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final ProgressBar progressFirst;

    @NonNull
    public final ProgressBar progressSecond;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * bind passes the root view here, so this is the same object as root; there is no lookup for
     * it.
     */
    @NonNull
    public final RelativeLayout buttonLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Holds the view found under time_text.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Holds the view found under level_text.
     */
    @NonNull
    public final TextView priceText;

    /**
     * Holds the view found under free_text.
     */
    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView hintText;

    /**
     * Holds the view found under prompt_text.
     */
    @NonNull
    public final TextView footerText;

    /**
     * Only stores arguments, so which view a field holds is decided entirely by the argument order
     * in bind's constructor call.
     */
    public ActivityBidDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button confirmButton,
            @NonNull Button cancelButton, @NonNull EditText inputEdit, @NonNull LinearLayout cardLayout,
            @NonNull ProgressBar progressFirst, @NonNull ProgressBar progressSecond,
            @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout buttonLayout,
            @NonNull RelativeLayout layoutDialog, @NonNull TextView titleText, @NonNull TextView timeText,
            @NonNull TextView yearText, @NonNull TextView levelText, @NonNull TextView freeText,
            @NonNull TextView hintText, @NonNull TextView promptText) {
        this.root = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.inputEdit = inputEdit;
        this.progressFirst = progressFirst;
        this.progressSecond = progressSecond;
        this.contentLayout = contentLayout;
        this.buttonLayout = buttonLayout;
        this.titleText = titleText;
        this.subtitleText = timeText;
        this.priceText = levelText;
        this.balanceText = freeText;
        this.hintText = hintText;
        this.footerText = promptText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityBidDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBidDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent false, parent only supplies layout params and may be null; with it
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_bid_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBidDialogBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.confirm_button;
            Button confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            Button cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.input_edit;
            EditText inputEdit = rootView.findViewById(id);
            if (inputEdit == null) {
                break missingId;
            }

            id = R.id.card_layout;
            LinearLayout cardLayout = rootView.findViewById(id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.progress_first;
            ProgressBar progressFirst = rootView.findViewById(id);
            if (progressFirst == null) {
                break missingId;
            }

            id = R.id.progress_second;
            ProgressBar progressSecond = rootView.findViewById(id);
            if (progressSecond == null) {
                break missingId;
            }

            id = R.id.content_layout;
            RelativeLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root is cast here, partway through the lookups. A root that is not a
            // RelativeLayout throws ClassCastException even if layout_dialog or a later text id is
            // also missing, while a missing earlier id is still reported first as the missing-view
            // error.
            RelativeLayout root = (RelativeLayout) rootView;

            // layout_dialog, card_layout and year_text are all required for bind to succeed, so a
            // layout lacking any of them fails.
            id = R.id.layout_dialog;
            RelativeLayout layoutDialog = rootView.findViewById(id);
            if (layoutDialog == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.time_text;
            TextView timeText = rootView.findViewById(id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.year_text;
            TextView yearText = rootView.findViewById(id);
            if (yearText == null) {
                break missingId;
            }

            id = R.id.level_text;
            TextView levelText = rootView.findViewById(id);
            if (levelText == null) {
                break missingId;
            }

            id = R.id.free_text;
            TextView freeText = rootView.findViewById(id);
            if (freeText == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = rootView.findViewById(id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.prompt_text;
            TextView promptText = rootView.findViewById(id);
            if (promptText == null) {
                break missingId;
            }

            // root is passed twice, as rootView and as buttonLayout, so both fields refer to the
            // same RelativeLayout.
            return new ActivityBidDialogBinding(root, confirmButton, cancelButton, inputEdit,
                    cardLayout, progressFirst, progressSecond, contentLayout, root, layoutDialog, titleText,
                    timeText, yearText, levelText, freeText, hintText, promptText);
        }
        // For example, with every view present except year_text, id holds R.id.year_text when the
        // break happens and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package www.youcku.com.youcheku.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding over a layout whose root is a CardView. Only some of the views are kept as fields,
 * but bind still requires every view the constructor takes to be present.
 */
public final class AccountBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView valueText;

    /**
     * Every argument must be non-null, and bind guarantees that. rootView and cardView receive the
     * same object when built through bind.
     */
    public AccountBinding(@NonNull CardView rootView, @NonNull CardView cardView, @NonNull ImageView firstImage,
            @NonNull ImageView secondImage, @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
            @NonNull ImageView avatarImage, @NonNull TextView firstText, @NonNull TextView secondText,
            @NonNull TextView thirdText, @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView valueText, @NonNull TextView nameText, @NonNull TextView noteText,
            @NonNull View firstView, @NonNull View secondView, @NonNull View thirdView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.nameText = nameText;
        this.noteText = noteText;
    }

    /**
     * Looks up each required view in a fixed order and stops at the first one that is missing.
     * There is no inflate method here, so the caller must supply an already inflated view.
     */
    @NonNull
    public static AccountBinding bind(@NonNull View rootView) {
        int i;
        // The cast happens before any lookup. A root that is not a CardView throws
        // ClassCastException rather than the missing-view error below.
        CardView cardView = (CardView) rootView;
        // i is reassigned before each lookup so that, on failure, it names the view that failed
        // rather than an earlier one.
        i = 2131231330;
        ImageView firstImage = (ImageView) rootView.findViewById(2131231330);
        if (firstImage != null) {
            i = 2131231331;
            ImageView secondImage = (ImageView) rootView.findViewById(2131231331);
            if (secondImage != null) {
                i = 2131231332;
                ImageView thirdImage = (ImageView) rootView.findViewById(2131231332);
                if (thirdImage != null) {
                    i = 2131231333;
                    ImageView fourthImage = (ImageView) rootView.findViewById(2131231333);
                    if (fourthImage != null) {
                        i = 2131231581;
                        ImageView avatarImage = (ImageView) rootView.findViewById(2131231581);
                        if (avatarImage != null) {
                            i = 2131232771;
                            TextView firstText = (TextView) rootView.findViewById(2131232771);
                            if (firstText != null) {
                                i = 2131232772;
                                TextView secondText = (TextView) rootView.findViewById(2131232772);
                                if (secondText != null) {
                                    i = 2131232773;
                                    TextView thirdText = (TextView) rootView.findViewById(2131232773);
                                    if (thirdText != null) {
                                        i = 2131232849;
                                        TextView titleText = (TextView) rootView.findViewById(2131232849);
                                        if (titleText != null) {
                                            i = 2131232856;
                                            TextView subtitleText = (TextView) rootView.findViewById(2131232856);
                                            if (subtitleText != null) {
                                                i = 2131233318;
                                                TextView valueText = (TextView) rootView.findViewById(2131233318);
                                                if (valueText != null) {
                                                    i = 2131233629;
                                                    TextView nameText = (TextView) rootView.findViewById(2131233629);
                                                    if (nameText != null) {
                                                        i = 2131233706;
                                                        TextView noteText = (TextView) rootView.findViewById(2131233706);
                                                        if (noteText != null) {
                                                            i = 2131234138;
                                                            View firstView = rootView.findViewById(2131234138);
                                                            if (firstView != null) {
                                                                i = 2131234145;
                                                                View secondView = rootView.findViewById(2131234145);
                                                                if (secondView != null) {
                                                                    i = 2131234146;
                                                                    View thirdView = rootView.findViewById(2131234146);
                                                                    if (thirdView != null) {
                                                                        // cardView is passed twice, so getRoot() and the
                                                                        // cardView field return the same instance.
                                                                        return new AccountBinding(cardView, cardView, firstImage, secondImage, thirdImage,
                                                                                fourthImage, avatarImage, firstText, secondText, thirdText,
                                                                                titleText, subtitleText, valueText, nameText, noteText, firstView, secondView,
                                                                                thirdView);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the first required view that was not found
        String missingId = rootView.getResources().getResourceName(i);
        // Only the first missing id is reported, even if several are absent. getResourceName
        // throws Resources.NotFoundException if i itself is not a known resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }
}

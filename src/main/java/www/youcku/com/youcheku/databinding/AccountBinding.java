/*
 * Binds an already-inflated card layout to typed view references. bind looks up each required
 * child by id in a fixed order and throws an exception naming the first one it cannot find;
 * otherwise it hands every found view to the constructor. The constructor keeps eight of them as
 * public final fields, and getRoot returns the card that bind was given. No inflate method is
 * provided here, so callers must inflate the layout themselves and pass its root to bind.
 */
package www.youcku.com.youcheku.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import www.youcku.com.youcheku.R;

public final class AccountBinding implements ViewBinding {
    /**
     * When built through bind this is always the same object as cardView, because bind passes the
     * root card for both constructor arguments.
     */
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

    /**
     * bind looks this up under R.id.tv_freeze, not under an id matching the field name; nameText
     * and noteText likewise come from tv_pay and tv_proceeds.
     */
    @NonNull
    public final TextView valueText;

    /**
     * Takes every view bind found but stores only the card, the avatar and the five texts. The
     * other images, texts and plain views only have to exist for bind to succeed.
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
     * Never returns null. Each lookup must succeed before the next is tried, and any miss falls
     * through to the exception at the end.
     */
    @NonNull
    public static AccountBinding bind(@NonNull View rootView) {
        int i;
        // The cast runs before any lookup, so a root that is not a CardView fails with
        // ClassCastException rather than with the missing-view message.
        CardView cardView = (CardView) rootView;
        // i is set to each id just before its lookup, so a null result leaves i naming that id.
        // For example, if first_image and second_image exist but third_image does not, i ends as
        // R.id.third_image.
        i = R.id.first_image;
        // findViewById searches the root and its descendants. The cast throws ClassCastException
        // if the view under this id is not an ImageView.
        ImageView firstImage = (ImageView) rootView.findViewById(R.id.first_image);
        if (firstImage != null) {
            i = R.id.second_image;
            ImageView secondImage = (ImageView) rootView.findViewById(R.id.second_image);
            if (secondImage != null) {
                i = R.id.third_image;
                ImageView thirdImage = (ImageView) rootView.findViewById(R.id.third_image);
                if (thirdImage != null) {
                    i = R.id.fourth_image;
                    ImageView fourthImage = (ImageView) rootView.findViewById(R.id.fourth_image);
                    if (fourthImage != null) {
                        i = R.id.avatar_image;
                        ImageView avatarImage = (ImageView) rootView.findViewById(R.id.avatar_image);
                        if (avatarImage != null) {
                            i = R.id.first_text;
                            TextView firstText = (TextView) rootView.findViewById(R.id.first_text);
                            if (firstText != null) {
                                i = R.id.second_text;
                                TextView secondText = (TextView) rootView.findViewById(R.id.second_text);
                                if (secondText != null) {
                                    i = R.id.third_text;
                                    TextView thirdText = (TextView) rootView.findViewById(R.id.third_text);
                                    if (thirdText != null) {
                                        i = R.id.title_text;
                                        TextView titleText = (TextView) rootView.findViewById(R.id.title_text);
                                        if (titleText != null) {
                                            i = R.id.subtitle_text;
                                            TextView subtitleText = (TextView) rootView.findViewById(R.id.subtitle_text);
                                            if (subtitleText != null) {
                                                i = R.id.tv_freeze;
                                                TextView valueText = (TextView) rootView.findViewById(R.id.tv_freeze);
                                                if (valueText != null) {
                                                    i = R.id.tv_pay;
                                                    TextView nameText = (TextView) rootView.findViewById(R.id.tv_pay);
                                                    if (nameText != null) {
                                                        i = R.id.tv_proceeds;
                                                        TextView noteText = (TextView) rootView.findViewById(R.id.tv_proceeds);
                                                        if (noteText != null) {
                                                            i = R.id.first_view;
                                                            // Plain View lookups need no cast, so a widget of
                                                            // any type under these ids passes the check.
                                                            View firstView = rootView.findViewById(R.id.first_view);
                                                            if (firstView != null) {
                                                                i = R.id.second_view;
                                                                View secondView = rootView.findViewById(R.id.second_view);
                                                                if (secondView != null) {
                                                                    i = R.id.third_view;
                                                                    View thirdView = rootView.findViewById(R.id.third_view);
                                                                    if (thirdView != null) {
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
        // getResourceName gives the id's full package:type/entry name for the message. Throwing
        // here makes a mismatch between layout and binding fail at bind time rather than at the
        // first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }
}

/*
 * Binds the accompany-together screen. inflate builds R.layout.activity_accompany_together, and
 * bind resolves each required child by id, throwing with the name of the first that is absent. The
 * first lookup is the top bar under accompany_together_top, which is wrapped at once in an
 * AppTopLayoutBinding. The binding keeps the LinearLayout root, that top-bar binding, two
 * RelativeLayouts and two texts, and getRoot returns the root.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityAccompanyTogetherBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppTopLayoutBinding topBar;

    /**
     * Of the sixteen arguments only six are stored. The four images, the status bar view and five
     * of the texts only have to exist for bind to succeed.
     */
    public ActivityAccompanyTogetherBinding(@NonNull LinearLayout rootView, @NonNull AppTopLayoutBinding topBar,
            @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
            @NonNull ImageView fourthImage, @NonNull RelativeLayout contentLayout,
            @NonNull RelativeLayout bottomLayout, @NonNull StatusBarHeightView statusBarView,
            @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView titleText,
            @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * The order of lookups decides which id the exception names. The top bar comes first, so a
     * root with no accompany_together_top reports that id whatever else is missing.
     */
    @NonNull
    public static ActivityAccompanyTogetherBinding bind(@NonNull View rootView) {
        int i;
        i = R.id.accompany_together_top;
        View topView = rootView.findViewById(R.id.accompany_together_top);
        if (topView != null) {
            // The nested binding is created as soon as the top-bar view is found, before any other
            // lookup, so it is built even if a later lookup fails.
            AppTopLayoutBinding topBar = AppTopLayoutBinding.bind(topView);
            i = R.id.first_image_3;
            ImageView firstImage = (ImageView) rootView.findViewById(R.id.first_image_3);
            if (firstImage != null) {
                i = R.id.second_image_3;
                ImageView secondImage = (ImageView) rootView.findViewById(R.id.second_image_3);
                if (secondImage != null) {
                    i = R.id.third_image_3;
                    ImageView thirdImage = (ImageView) rootView.findViewById(R.id.third_image_3);
                    if (thirdImage != null) {
                        i = R.id.fourth_image_3;
                        ImageView fourthImage = (ImageView) rootView.findViewById(R.id.fourth_image_3);
                        if (fourthImage != null) {
                            i = R.id.content_layout;
                            RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(R.id.content_layout);
                            if (contentLayout != null) {
                                i = R.id.bottom_layout;
                                RelativeLayout bottomLayout = (RelativeLayout) rootView.findViewById(R.id.bottom_layout);
                                if (bottomLayout != null) {
                                    i = R.id.status_bar_view;
                                    // Here the status bar view is looked up under status_bar_view
                                    // partway through, after the two RelativeLayouts. The cast
                                    // throws ClassCastException if the view is not a
                                    // StatusBarHeightView.
                                    StatusBarHeightView statusBarView = (StatusBarHeightView) rootView.findViewById(R.id.status_bar_view);
                                    if (statusBarView != null) {
                                        i = R.id.first_text_3;
                                        TextView firstText = (TextView) rootView.findViewById(R.id.first_text_3);
                                        if (firstText != null) {
                                            i = R.id.second_text_3;
                                            TextView secondText = (TextView) rootView.findViewById(R.id.second_text_3);
                                            if (secondText != null) {
                                                // titleText sits between second_text_3 and
                                                // third_text_3 in the lookup order. Moving it would
                                                // change which id is reported when a layout lacks
                                                // several of these texts.
                                                i = R.id.title_text_2;
                                                TextView titleText = (TextView) rootView.findViewById(R.id.title_text_2);
                                                if (titleText != null) {
                                                    i = R.id.third_text_3;
                                                    TextView thirdText = (TextView) rootView.findViewById(R.id.third_text_3);
                                                    if (thirdText != null) {
                                                        i = R.id.fourth_text_2;
                                                        TextView fourthText = (TextView) rootView.findViewById(R.id.fourth_text_2);
                                                        if (fourthText != null) {
                                                            i = R.id.fifth_text_2;
                                                            TextView fifthText = (TextView) rootView.findViewById(R.id.fifth_text_2);
                                                            if (fifthText != null) {
                                                                i = R.id.subtitle_text_2;
                                                                TextView subtitleText = (TextView) rootView.findViewById(R.id.subtitle_text_2);
                                                                if (subtitleText != null) {
                                                                    // The root is cast to LinearLayout only here, after
                                                                    // every lookup has succeeded; a root of another type
                                                                    // throws ClassCastException.
                                                                    return new ActivityAccompanyTogetherBinding((LinearLayout) rootView, topBar, firstImage, secondImage,
                                                                            thirdImage, fourthImage, contentLayout, bottomLayout, statusBarView, firstText, secondText,
                                                                            titleText, thirdText, fourthText, fifthText, subtitleText);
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
        // For example, if title_text_2 is the only absent view, i ends as R.id.title_text_2 and
        // the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityAccompanyTogetherBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccompanyTogetherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach regardless of the argument. A non-null parent still
        // supplies layout parameters for the root.
        View root = inflater.inflate(R.layout.activity_accompany_together, parent, false);
        // When true, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root is attached, so a missing view throws with the root already in
        // parent.
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root that bind cast to LinearLayout.
        return this.rootView;
    }
}

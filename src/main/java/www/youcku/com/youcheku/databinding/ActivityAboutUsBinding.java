/*
 * Binds the about-us screen and can inflate its layout first. inflate builds the view tree from
 * R.layout.activity_about_us and passes its root to bind. bind looks up every required child by id
 * in a fixed order and throws, naming the first one missing. The view under top_view is wrapped in
 * its own AppTopLayoutBinding, so the top bar's children are reached through topBar. Only three
 * layouts, three texts and the top-bar binding are kept as fields besides the ConstraintLayout
 * root that getRoot returns.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.StatusBarHeightView;

public final class ActivityAboutUsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout aboutLayout;

    /**
     * bind fills this from R.id.tv_private, not from an id matching the field name.
     */
    @NonNull
    public final TextView copyrightText;

    @NonNull
    public final RelativeLayout feedbackLayout;

    @NonNull
    public final RelativeLayout menuLayout;

    /**
     * A nested binding rather than a view; its root is the view with id top_view inside this
     * layout.
     */
    @NonNull
    public final AppTopLayoutBinding topBar;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final TextView websiteText;

    /**
     * Receives all twenty-four views and bindings that bind resolves but stores only eight. The
     * other sixteen arguments, such as statusBarView, the images and the plain views, must exist
     * for bind to succeed but cannot be reached from the binding afterwards.
     */
    public ActivityAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull StatusBarHeightView statusBarView,
            @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
            @NonNull ImageView fourthImage, @NonNull RelativeLayout menuLayout, @NonNull RelativeLayout secondLayout,
            @NonNull RelativeLayout aboutLayout, @NonNull RelativeLayout feedbackLayout,
            @NonNull RelativeLayout lastLayout, @NonNull TextView firstText, @NonNull TextView secondText,
            @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText,
            @NonNull TextView versionText, @NonNull TextView copyrightText, @NonNull TextView websiteText,
            @NonNull View firstView, @NonNull View secondView, @NonNull View thirdView,
            @NonNull AppTopLayoutBinding topBar, @NonNull View fourthView) {
        this.rootView = rootView;
        this.menuLayout = menuLayout;
        this.aboutLayout = aboutLayout;
        this.feedbackLayout = feedbackLayout;
        this.versionText = versionText;
        this.copyrightText = copyrightText;
        this.websiteText = websiteText;
        this.topBar = topBar;
    }

    /**
     * The root is not cast until the constructor call. A root of the wrong type therefore fails
     * with ClassCastException only after every lookup has succeeded.
     */
    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View rootView) {
        int i;
        // The status bar view is checked first. Because the order of lookups decides which id the
        // message names, a root lacking it reports about_us_top even if later views are missing
        // too.
        i = R.id.about_us_top;
        // The cast throws ClassCastException if the view under this id is not a
        // StatusBarHeightView.
        StatusBarHeightView statusBarView = (StatusBarHeightView) rootView.findViewById(R.id.about_us_top);
        if (statusBarView != null) {
            i = R.id.first_image_2;
            ImageView firstImage = (ImageView) rootView.findViewById(R.id.first_image_2);
            if (firstImage != null) {
                i = R.id.second_image_2;
                ImageView secondImage = (ImageView) rootView.findViewById(R.id.second_image_2);
                if (secondImage != null) {
                    i = R.id.third_image_2;
                    ImageView thirdImage = (ImageView) rootView.findViewById(R.id.third_image_2);
                    if (thirdImage != null) {
                        i = R.id.fourth_image_2;
                        ImageView fourthImage = (ImageView) rootView.findViewById(R.id.fourth_image_2);
                        if (fourthImage != null) {
                            i = R.id.menu_layout;
                            RelativeLayout menuLayout = (RelativeLayout) rootView.findViewById(R.id.menu_layout);
                            if (menuLayout != null) {
                                i = R.id.second_layout;
                                RelativeLayout secondLayout = (RelativeLayout) rootView.findViewById(R.id.second_layout);
                                if (secondLayout != null) {
                                    i = R.id.about_layout;
                                    RelativeLayout aboutLayout = (RelativeLayout) rootView.findViewById(R.id.about_layout);
                                    if (aboutLayout != null) {
                                        i = R.id.feedback_layout;
                                        RelativeLayout feedbackLayout = (RelativeLayout) rootView.findViewById(R.id.feedback_layout);
                                        if (feedbackLayout != null) {
                                            i = R.id.last_layout;
                                            RelativeLayout lastLayout = (RelativeLayout) rootView.findViewById(R.id.last_layout);
                                            if (lastLayout != null) {
                                                i = R.id.first_text_2;
                                                TextView firstText = (TextView) rootView.findViewById(R.id.first_text_2);
                                                if (firstText != null) {
                                                    i = R.id.second_text_2;
                                                    TextView secondText = (TextView) rootView.findViewById(R.id.second_text_2);
                                                    if (secondText != null) {
                                                        i = R.id.third_text_2;
                                                        TextView thirdText = (TextView) rootView.findViewById(R.id.third_text_2);
                                                        if (thirdText != null) {
                                                            i = R.id.fourth_text;
                                                            TextView fourthText = (TextView) rootView.findViewById(R.id.fourth_text);
                                                            if (fourthText != null) {
                                                                i = R.id.fifth_text;
                                                                TextView fifthText = (TextView) rootView.findViewById(R.id.fifth_text);
                                                                if (fifthText != null) {
                                                                    // i is updated before each lookup in the same way
                                                                    // for every remaining view, so it always holds the
                                                                    // id of the view just searched for.
                                                                    i = R.id.version_text;
                                                                    TextView versionText = (TextView) rootView.findViewById(R.id.version_text);
                                                                    if (versionText != null) {
                                                                        i = R.id.tv_private;
                                                                        TextView copyrightText = (TextView) rootView.findViewById(R.id.tv_private);
                                                                        if (copyrightText != null) {
                                                                            i = R.id.website_text;
                                                                            TextView websiteText = (TextView) rootView.findViewById(R.id.website_text);
                                                                            if (websiteText != null) {
                                                                                i = R.id.first_view_2;
                                                                                View firstView = rootView.findViewById(R.id.first_view_2);
                                                                                if (firstView != null) {
                                                                                    i = R.id.second_view_2;
                                                                                    View secondView = rootView.findViewById(R.id.second_view_2);
                                                                                    if (secondView != null) {
                                                                                        i = R.id.third_view_2;
                                                                                        View thirdView = rootView.findViewById(R.id.third_view_2);
                                                                                        if (thirdView != null) {
                                                                                            i = R.id.top_view;
                                                                                            // top_view is looked up as a plain View and handed
                                                                                            // straight to AppTopLayoutBinding.bind before
                                                                                            // fourth_view is checked. The nested binding is
                                                                                            // therefore built even when the fourth_view lookup
                                                                                            // then fails.
                                                                                            View topView = rootView.findViewById(R.id.top_view);
                                                                                            if (topView != null) {
                                                                                                AppTopLayoutBinding topBar = AppTopLayoutBinding.bind(topView);
                                                                                                i = R.id.fourth_view;
                                                                                                View fourthView = rootView.findViewById(R.id.fourth_view);
                                                                                                if (fourthView != null) {
                                                                                                    return new ActivityAboutUsBinding((ConstraintLayout) rootView, statusBarView, firstImage, secondImage,
                                                                                                            thirdImage, fourthImage, menuLayout, secondLayout, aboutLayout,
                                                                                                            feedbackLayout, lastLayout, firstText, secondText, thirdText,
                                                                                                            fourthText, fifthText, versionText, copyrightText, websiteText,
                                                                                                            firstView, secondView, thirdView, topBar, fourthView);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the first required view that was not found
        String missingId = rootView.getResources().getResourceName(i);
        // The message carries the full resource name of the id left in i. For example, if every
        // view up to website_text exists but first_view_2 does not, it names first_view_2.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent and leaves the result unattached. Layout parameters declared on the
     * root element are then not resolved against any container.
     */
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since parent.addView is then called on
     * it directly.
     */
    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, whatever the caller asked. A non-null parent
        // still supplies layout parameters for the root, and attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_about_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView. A missing view therefore throws after the root has already
        // been added to parent, leaving it attached.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that bind cast to ConstraintLayout.
        return this.rootView;
    }
}

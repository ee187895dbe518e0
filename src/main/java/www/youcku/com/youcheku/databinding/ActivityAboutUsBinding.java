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

/**
 * View binding for the about-us layout, rooted in a ConstraintLayout. It also holds the binding of
 * an included top bar as topBar.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout aboutLayout;

    @NonNull
    public final TextView copyrightText;

    @NonNull
    public final RelativeLayout feedbackLayout;

    @NonNull
    public final RelativeLayout menuLayout;

    @NonNull
    public final AppTopLayoutBinding topBar;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final TextView websiteText;

    /**
     * Every argument must be non-null, and bind guarantees that. topBar is already bound, not a
     * raw view, so callers reach its children through that binding.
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
     * Requires every view to exist, in this order; the first absent one ends the bind with an
     * exception. The ConstraintLayout cast is done only after all lookups succeed. A root of the
     * wrong type therefore passes every check here and then fails with ClassCastException.
     */
    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View rootView) {
        int i;
        // i is reassigned before each lookup so the failure path below reports the view that was
        // actually missing.
        i = 2131230787;
        StatusBarHeightView statusBarView = (StatusBarHeightView) rootView.findViewById(2131230787);
        if (statusBarView != null) {
            i = 2131231359;
            ImageView firstImage = (ImageView) rootView.findViewById(2131231359);
            if (firstImage != null) {
                i = 2131231360;
                ImageView secondImage = (ImageView) rootView.findViewById(2131231360);
                if (secondImage != null) {
                    i = 2131231361;
                    ImageView thirdImage = (ImageView) rootView.findViewById(2131231361);
                    if (thirdImage != null) {
                        i = 2131231362;
                        ImageView fourthImage = (ImageView) rootView.findViewById(2131231362);
                        if (fourthImage != null) {
                            i = 2131232173;
                            RelativeLayout menuLayout = (RelativeLayout) rootView.findViewById(2131232173);
                            if (menuLayout != null) {
                                i = 2131232174;
                                RelativeLayout secondLayout = (RelativeLayout) rootView.findViewById(2131232174);
                                if (secondLayout != null) {
                                    i = 2131232175;
                                    RelativeLayout aboutLayout = (RelativeLayout) rootView.findViewById(2131232175);
                                    if (aboutLayout != null) {
                                        i = 2131232176;
                                        RelativeLayout feedbackLayout = (RelativeLayout) rootView.findViewById(2131232176);
                                        if (feedbackLayout != null) {
                                            i = 2131232177;
                                            RelativeLayout lastLayout = (RelativeLayout) rootView.findViewById(2131232177);
                                            if (lastLayout != null) {
                                                i = 2131232842;
                                                TextView firstText = (TextView) rootView.findViewById(2131232842);
                                                if (firstText != null) {
                                                    i = 2131232843;
                                                    TextView secondText = (TextView) rootView.findViewById(2131232843);
                                                    if (secondText != null) {
                                                        i = 2131232844;
                                                        TextView thirdText = (TextView) rootView.findViewById(2131232844);
                                                        if (thirdText != null) {
                                                            i = 2131232845;
                                                            TextView fourthText = (TextView) rootView.findViewById(2131232845);
                                                            if (fourthText != null) {
                                                                i = 2131232846;
                                                                TextView fifthText = (TextView) rootView.findViewById(2131232846);
                                                                if (fifthText != null) {
                                                                    i = 2131232903;
                                                                    TextView versionText = (TextView) rootView.findViewById(2131232903);
                                                                    if (versionText != null) {
                                                                        i = 2131233705;
                                                                        TextView copyrightText = (TextView) rootView.findViewById(2131233705);
                                                                        if (copyrightText != null) {
                                                                            i = 2131233855;
                                                                            TextView websiteText = (TextView) rootView.findViewById(2131233855);
                                                                            if (websiteText != null) {
                                                                                i = 2131234137;
                                                                                View firstView = rootView.findViewById(2131234137);
                                                                                if (firstView != null) {
                                                                                    i = 2131234139;
                                                                                    View secondView = rootView.findViewById(2131234139);
                                                                                    if (secondView != null) {
                                                                                        i = 2131234140;
                                                                                        View thirdView = rootView.findViewById(2131234140);
                                                                                        if (thirdView != null) {
                                                                                            i = 2131234147;
                                                                                            View topView = rootView.findViewById(2131234147);
                                                                                            if (topView != null) {
                                                                                                // The included layout is bound immediately, before
                                                                                                // the remaining lookups. If this nested bind throws,
                                                                                                // that exception escapes and the remaining lookups
                                                                                                // here never run.
                                                                                                AppTopLayoutBinding topBar = AppTopLayoutBinding.bind(topView);
                                                                                                // Resetting i after the nested bind keeps the
                                                                                                // reported id correct if only the last view is
                                                                                                // missing.
                                                                                                i = 2131234188;
                                                                                                View fourthView = rootView.findViewById(2131234188);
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
        // Reports just the first missing id, in lookup order. getResourceName throws
        // Resources.NotFoundException if i is not a known resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so LayoutInflater builds layout params
        // suited to that parent without adding the view. The view is added by hand below, so the
        // same root is used for both the add and the bind.
        View root = inflater.inflate(R.layout.activity_about_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view has been attached. If a required view is missing, the exception
        // is thrown with the view already added to parent.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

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

/**
 * View binding for a layout rooted in a LinearLayout with an included top bar. Only the views kept
 * as fields are exposed, but all of them must exist for bind to succeed.
 */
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
     * Every argument must be non-null, and bind guarantees that. topBar is an already bound child
     * binding rather than a plain view.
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

    @NonNull
    public static ActivityAccompanyTogetherBinding bind(@NonNull View rootView) {
        int i;
        i = 2131230822;
        // The included top bar comes first and is bound at once. An exception from its own bind
        // escapes before any other view here is checked.
        View topView = rootView.findViewById(2131230822);
        if (topView != null) {
            AppTopLayoutBinding topBar = AppTopLayoutBinding.bind(topView);
            i = 2131231536;
            ImageView firstImage = (ImageView) rootView.findViewById(2131231536);
            if (firstImage != null) {
                i = 2131231543;
                ImageView secondImage = (ImageView) rootView.findViewById(2131231543);
                if (secondImage != null) {
                    i = 2131231555;
                    ImageView thirdImage = (ImageView) rootView.findViewById(2131231555);
                    if (thirdImage != null) {
                        i = 2131231556;
                        ImageView fourthImage = (ImageView) rootView.findViewById(2131231556);
                        if (fourthImage != null) {
                            i = 2131232500;
                            RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(2131232500);
                            if (contentLayout != null) {
                                i = 2131232536;
                                RelativeLayout bottomLayout = (RelativeLayout) rootView.findViewById(2131232536);
                                if (bottomLayout != null) {
                                    i = 2131232596;
                                    StatusBarHeightView statusBarView = (StatusBarHeightView) rootView.findViewById(2131232596);
                                    if (statusBarView != null) {
                                        i = 2131233924;
                                        TextView firstText = (TextView) rootView.findViewById(2131233924);
                                        if (firstText != null) {
                                            i = 2131233927;
                                            TextView secondText = (TextView) rootView.findViewById(2131233927);
                                            if (secondText != null) {
                                                i = 2131233928;
                                                TextView titleText = (TextView) rootView.findViewById(2131233928);
                                                if (titleText != null) {
                                                    i = 2131233977;
                                                    TextView thirdText = (TextView) rootView.findViewById(2131233977);
                                                    if (thirdText != null) {
                                                        i = 2131234110;
                                                        TextView fourthText = (TextView) rootView.findViewById(2131234110);
                                                        if (fourthText != null) {
                                                            i = 2131234111;
                                                            TextView fifthText = (TextView) rootView.findViewById(2131234111);
                                                            if (fifthText != null) {
                                                                i = 2131234112;
                                                                TextView subtitleText = (TextView) rootView.findViewById(2131234112);
                                                                if (subtitleText != null) {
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
        // Only the first missing id in lookup order is named. getResourceName throws
        // Resources.NotFoundException if i is not a known resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityAccompanyTogetherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccompanyTogetherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is given only so layout params are built for it. The view is not attached here
        // because attaching is handled explicitly just below.
        View root = inflater.inflate(R.layout.activity_accompany_together, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing view throws with the root already inside
        // parent.
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}

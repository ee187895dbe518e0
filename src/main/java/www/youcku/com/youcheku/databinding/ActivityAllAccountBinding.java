/*
 * Binds the all-account layout: a RelativeLayout root with three included account sections, each
 * wrapped in an AccountBinding, plus images, a list container, a SmartRefreshLayout and a title
 * text. Both inflate methods end in bind, which checks ten ids in a fixed order and throws a
 * NullPointerException naming the first missing one. The binding exposes eight views and the three
 * nested bindings as final fields. image_back and subtitle_text are also among the ids bind
 * requires.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import www.youcku.com.youcheku.R;

public final class ActivityAllAccountBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AccountBinding accountFirst;

    @NonNull
    public final AccountBinding accountSecond;

    @NonNull
    public final AccountBinding accountThird;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView titleText;

    public ActivityAllAccountBinding(@NonNull RelativeLayout rootView, @NonNull AccountBinding accountFirst,
            @NonNull AccountBinding accountSecond, @NonNull AccountBinding accountThird,
            @NonNull ImageView imageBack, @NonNull ImageView imageLeft, @NonNull ImageView imageRight,
            @NonNull LinearLayout listLayout, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView subtitleText, @NonNull TextView titleText) {
        this.root = rootView;
        this.accountFirst = accountFirst;
        this.accountSecond = accountSecond;
        this.accountThird = accountThird;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.listLayout = listLayout;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAllAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAllAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent false, parent is used only for layout params and may be null; with
        // it true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_all_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAllAccountBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each included section is first found as a plain View and only then handed to
            // AccountBinding.bind, so if account_first is absent the method breaks before any
            // nested bind runs.
            id = R.id.account_first;
            View accountFirst = rootView.findViewById(id);
            if (accountFirst == null) {
                break missingId;
            }
            AccountBinding binding_accountFirst = AccountBinding.bind(accountFirst);

            id = R.id.account_second;
            View accountSecond = rootView.findViewById(id);
            if (accountSecond == null) {
                break missingId;
            }
            AccountBinding binding_accountSecond = AccountBinding.bind(accountSecond);

            id = R.id.account_third;
            View accountThird = rootView.findViewById(id);
            if (accountThird == null) {
                break missingId;
            }
            AccountBinding binding_accountThird = AccountBinding.bind(accountThird);

            // image_back is required: a layout without it fails here, even though the rest of the
            // views were found.
            id = R.id.image_back;
            ImageView imageBack = rootView.findViewById(id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.image_left;
            ImageView imageLeft = rootView.findViewById(id);
            if (imageLeft == null) {
                break missingId;
            }

            id = R.id.image_right;
            ImageView imageRight = rootView.findViewById(id);
            if (imageRight == null) {
                break missingId;
            }

            id = R.id.list_layout;
            LinearLayout listLayout = rootView.findViewById(id);
            if (listLayout == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // subtitle_text is likewise required for bind to succeed.
            id = R.id.subtitle_text;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only after all ten lookups succeed, so a missing id
            // is reported before a wrong root type would be.
            return new ActivityAllAccountBinding((RelativeLayout) rootView, binding_accountFirst,
                    binding_accountSecond, binding_accountThird, imageBack, imageLeft, imageRight, listLayout,
                    refreshLayout, subtitleText, titleText);
        }
        // id still holds the value set just before the failing lookup. For example, if only
        // refresh_layout is absent, the three account sections, the images and list_layout are all
        // found first, and the message names refresh_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Keeps typed references to a white top-bar layout with a RelativeLayout root, including an extra
 * badge image. The static bind method looks up each child by resource ID in a fixed order and
 * passes them to the constructor. If any lookup returns null, bind throws a NullPointerException
 * naming that ID, so a binding exists only when every child was found. The fields are final and
 * share their views with the live hierarchy.
 */
package www.youcku.com.youcheku.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import www.youcku.com.youcheku.R;

public final class AppTopWhiteLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Holds the root itself again, since bind passes the root in this slot rather than a looked-up
     * child.
     */
    @NonNull
    public final RelativeLayout actionLayout;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Assigns the arguments without checks, in parameter order (icon, arrow, badge, action layout,
     * title, subtitle); bind's constructor call must follow the same order.
     */
    public AppTopWhiteLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView iconImage,
            @NonNull ImageView arrowImage,
            @NonNull ImageView badgeImage,
            @NonNull RelativeLayout actionLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.badgeImage = badgeImage;
        this.actionLayout = actionLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppTopWhiteLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to report its ID.
        int id;
        // Lookups run in this order and stop at the first failure, so a layout missing both
        // badge_image and title_text_6 reports only badge_image.
        missingId: {
            id = R.id.icon_image_2;
            ImageView iconImage = (ImageView) rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView arrowImage = (ImageView) rootView.findViewById(id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.badge_image;
            ImageView badgeImage = (ImageView) rootView.findViewById(id);
            if (badgeImage == null) {
                break missingId;
            }

            // The root is reused here, not searched for, and the cast requires the root to be a
            // RelativeLayout.
            RelativeLayout actionLayout = (RelativeLayout) rootView;

            id = R.id.title_text_6;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text_3;
            TextView subtitleText = (TextView) rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root reaches the binding twice, once as rootView and once through actionLayout.
            return new AppTopWhiteLayoutBinding((RelativeLayout) rootView, iconImage, arrowImage,
                    badgeImage, actionLayout, titleText, subtitleText);
        }
        // Only a break reaches this point, leaving id set to the ID that was not found; its
        // resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

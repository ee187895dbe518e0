/*
 * Holds typed references to the views of a top-bar layout whose root is a RelativeLayout, so
 * callers can reach its children without repeated lookups. The static bind method searches the
 * given root for each child by resource ID in a fixed order and passes the results to the
 * constructor. The first lookup that comes back null stops the search with a NullPointerException
 * naming that ID. A finished binding never changes its fields, and they point at the live views of
 * the hierarchy it was bound from.
 */
package www.youcku.com.youcheku.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import www.youcku.com.youcheku.R;

public final class AppTopLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Refers to the same object as rootView, because bind passes the root itself in this slot
     * instead of looking up a child.
     */
    @NonNull
    public final RelativeLayout actionLayout;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Stores each argument as given, with no null checks; bind is what ensures every view was
     * found, and its argument order must match this parameter list, which differs from the field
     * order.
     */
    public AppTopLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView iconImage,
            @NonNull ImageView arrowImage,
            @NonNull TextView titleText,
            @NonNull RelativeLayout actionLayout,
            @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.titleText = titleText;
        this.actionLayout = actionLayout;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppTopLayoutBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one breaks out to report its ID.
        int id;
        missingId: {
            id = R.id.icon_image;
            ImageView iconImage = (ImageView) rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.image_view2;
            ImageView arrowImage = (ImageView) rootView.findViewById(id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.title_text_5;
            TextView titleText = (TextView) rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // Not a lookup: the root is reused, and this cast throws ClassCastException if the
            // root is not a RelativeLayout.
            RelativeLayout actionLayout = (RelativeLayout) rootView;

            id = R.id.layout_top_bar;
            TextView subtitleText = (TextView) rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            return new AppTopLayoutBinding((RelativeLayout) rootView, iconImage, arrowImage,
                    titleText, actionLayout, subtitleText);
        }
        // Reached only through a break, so id still holds the ID whose lookup returned null;
        // getResourceName turns it into its full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a ConstraintLayout root after checking that it holds two child views, an ImageView and a
 * TextView; the root is stored as both rootView and contentLayout.
 */
package www.youcku.com.youcheku.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import www.youcku.com.youcheku.R;

public final class LayoutSearchWhiteCenterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    public LayoutSearchWhiteCenterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView icon, @NonNull TextView text) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchWhiteCenterBinding bind(@NonNull View rootView) {
        // Casting first means a root that is not a ConstraintLayout fails with ClassCastException
        // before any child lookup.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        // id holds the id of the lookup in progress, so when a lookup fails the labeled block
        // exits with id still naming that view; a missing text view, for example, reports
        // R.id.text.
        int id;
        missingId: {
            id = R.id.icon_2;
            ImageView icon = rootView.findViewById(id);
            if (icon != null) {
                id = R.id.text;
                TextView text = rootView.findViewById(id);
                if (text != null) {
                    return new LayoutSearchWhiteCenterBinding(contentLayout,
                            contentLayout, icon, text);
                }
                break missingId;
            }
            break missingId;
        }
        // getResourceName turns the failing id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

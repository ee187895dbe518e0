/*
 * Wraps the advertise layout as a ViewBinding holding its root ConstraintLayout, a
 * CountDownTextView and an ImageView. Both inflate methods end in bind, and callers can also call
 * bind on a view tree they already have. bind looks up each child by id and either builds the
 * binding or throws, naming the first id it could not find.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;
import www.youcku.com.youcheku.view.style.CountDownTextView;

public final class ActivityAdvertiseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CountDownTextView countDown;

    @NonNull
    public final ImageView image;

    public ActivityAdvertiseBinding(@NonNull ConstraintLayout rootView, @NonNull CountDownTextView countDown, @NonNull ImageView image) {
        this.root = rootView;
        this.countDown = countDown;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAdvertiseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAdvertiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params; when
        // attachToParent is true the view is added by hand, so parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_advertise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAdvertiseBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // count_down is checked before image, so when both are absent the error names count_down.
        missingId: {
            id = R.id.count_down;
            CountDownTextView countDown = rootView.findViewById(id);
            if (countDown == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here rather than the missing-view error.
            return new ActivityAdvertiseBinding((ConstraintLayout) rootView, countDown, image);
        }
        // Reached only through a break, so id still holds the id of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Caches the title and status views of one inflated detection group row as final fields. inflate
 * creates the row and attaches it only on request, then hands the root to bind. bind alone suits a
 * row view created elsewhere.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;

/**
 * View binding for item_accompany_car_detection_group (a group row of the accompany car's
 * detection list): titleText, statusText.
 */
public final class ItemAccompanyCarDetectionGroupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView statusText;

    public ItemAccompanyCarDetectionGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView statusText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccompanyCarDetectionGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the row root instead of parent. Attaching is
        // then done by addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_accompany_car_detection_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAccompanyCarDetectionGroupBinding bind(@NonNull View rootView) {
        TextView titleText = rootView.findViewById(R.id.title_text);
        TextView statusText = rootView.findViewById(R.id.status_text);
        // Both children are required. If either is absent, the NullPointerException names only the
        // layout. The root must also be a LinearLayout or the cast fails.
        if (titleText == null || statusText == null) {
            throw new NullPointerException("Missing required view in item_accompany_car_detection_group");
        }
        return new ItemAccompanyCarDetectionGroupBinding((LinearLayout) rootView, titleText, statusText);
    }
}

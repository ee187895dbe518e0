/*
 * Holds typed references to the three views of one inflated detection child row, so an adapter can
 * fill them without looking them up again. inflate builds the row from its layout and then calls
 * bind, while bind alone serves a row view that already exists. Each field is final and set once
 * by the constructor, and the row's root must be a LinearLayout.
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
 * View binding for item_accompany_car_detection_child (a child row of the accompany car's
 * detection list): titleText, contentText, picImage.
 */
public final class ItemAccompanyCarDetectionChildBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final ImageView picImage;

    public ItemAccompanyCarDetectionChildBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView contentText, @NonNull ImageView picImage) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentText = contentText;
        this.picImage = picImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccompanyCarDetectionChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false, so the call returns the row's own root,
        // which is what bind needs, while parent still supplies the layout params. The row is
        // attached by hand afterwards. When attachToParent is true, parent must be non-null or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.item_accompany_car_detection_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAccompanyCarDetectionChildBinding bind(@NonNull View rootView) {
        TextView titleText = rootView.findViewById(R.id.title_text);
        TextView contentText = rootView.findViewById(R.id.content_text);
        ImageView picImage = rootView.findViewById(R.id.pic_image);
        // All three lookups must succeed. A missing view throws NullPointerException naming the
        // layout but not the view. A root that is not a LinearLayout fails the cast with
        // ClassCastException.
        if (titleText == null || contentText == null || picImage == null) {
            throw new NullPointerException("Missing required view in item_accompany_car_detection_child");
        }
        return new ItemAccompanyCarDetectionChildBinding((LinearLayout) rootView, titleText, contentText, picImage);
    }
}

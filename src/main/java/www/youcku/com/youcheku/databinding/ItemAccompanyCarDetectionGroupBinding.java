package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import www.youcku.com.youcheku.R;

/**
 * View binding for item_accompany_car_detection_group (a group row of the accompany car's
 * detection list): only its root LinearLayout.
 */
public final class ItemAccompanyCarDetectionGroupBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ItemAccompanyCarDetectionGroupBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccompanyCarDetectionGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_accompany_car_detection_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAccompanyCarDetectionGroupBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemAccompanyCarDetectionGroupBinding((LinearLayout) rootView);
    }
}

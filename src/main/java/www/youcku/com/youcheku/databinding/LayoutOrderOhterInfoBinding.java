/*
 * Wraps a layout whose root is itself a single TextView: inflate builds the view from the layout
 * resource, then bind casts that root and stores the same object as both rootView and textPrimary.
 */
package www.youcku.com.youcheku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import www.youcku.com.youcheku.R;

public final class LayoutOrderOhterInfoBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView textPrimary;

    public LayoutOrderOhterInfoBinding(@NonNull TextView rootView, @NonNull TextView textPrimary) {
        this.rootView = rootView;
        this.textPrimary = textPrimary;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderOhterInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so bind always receives the layout's own root; attachToParent
        // true then adds it by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_order_ohter_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderOhterInfoBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a TextView.
        TextView textPrimary = (TextView) rootView;

        return new LayoutOrderOhterInfoBinding(textPrimary, textPrimary);
    }
}

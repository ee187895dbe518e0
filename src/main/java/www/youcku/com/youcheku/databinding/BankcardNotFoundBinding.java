/*
 * Exposes a LinearLayout root through ViewBinding; getRoot returns whatever view callers stored in
 * the public, assignable rootView field.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BankcardNotFoundBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}

/*
 * Exposes a FrameLayout root through getRoot to satisfy ViewBinding; this class looks up and
 * stores no child views.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogBidLevelBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}

/*
 * Exposes the root of a screen laid out in a LinearLayout; getRoot() returns the public rootView
 * field as it stands.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityPlaceOrderSuccessBinding implements ViewBinding {
	@NonNull
	public LinearLayout rootView;

	@NonNull
	@Override
	public LinearLayout getRoot() {
		return rootView;
	}
}

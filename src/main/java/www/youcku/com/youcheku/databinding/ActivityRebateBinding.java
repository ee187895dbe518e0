/*
 * Exposes the root of a screen laid out in a RelativeLayout; getRoot() returns the public rootView
 * field as it stands.
 */
package www.youcku.com.youcheku.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityRebateBinding implements ViewBinding {
	@NonNull
	public RelativeLayout rootView;

	@NonNull
	@Override
	public RelativeLayout getRoot() {
		return rootView;
	}
}

/*
 * Single-method callback that receives a RefreshLayout with a start and an end RefreshState,
 * restricted to library and subclass use.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface TransitionCallback {

	@RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
	void onEvent(@NonNull RefreshLayout contextHolder, @NonNull RefreshState startValue, @NonNull RefreshState endValue);
}

package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * Receives a context holder plus start and end values, all non-null.
 */
public interface TransitionCallback {

	@RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
	void onEvent(@NonNull ContextHolder contextHolder, @NonNull PageChangeListener2 startValue, @NonNull PageChangeListener2 endValue);
}

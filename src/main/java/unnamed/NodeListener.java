/*
 * Declares two library-restricted callbacks. One takes a value with a nullable Lottie value
 * callback; the other takes a key path, a depth, a key-path list and a partial path.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.List;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface NodeListener {
  <T> void dispatchValue(T content, @Nullable LottieValueCallback<T> callback);
  void dispatchNodes(KeyPath keyPath, int depth, List<KeyPath> accumulator,
      KeyPath partialKeyPath);
}

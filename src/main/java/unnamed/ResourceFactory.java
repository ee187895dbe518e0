package unnamed;

import androidx.annotation.Nullable;

/**
 * Creates drawing content for a layer. Implementations may return null.
 */
public interface ResourceFactory {
  @Nullable
  Content create(LottieDrawable lottieDrawable, BaseLayer ownerLayer);
}

/*
 * Creates a Lottie Content for a given drawable and its owning layer; the result may be null.
 */
package unnamed;

import androidx.annotation.Nullable;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.layer.BaseLayer;

public interface ResourceFactory {
  @Nullable
  Content create(LottieDrawable lottieDrawable, BaseLayer ownerLayer);
}

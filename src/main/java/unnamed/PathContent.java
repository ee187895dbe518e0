/*
 * Lottie content that can hand out its shape as an android.graphics.Path.
 */
package unnamed;

import android.graphics.Path;
import com.airbnb.lottie.animation.content.Content;

public interface PathContent extends Content {
  Path getPath();
}

package unnamed;

import android.graphics.Path;
import com.airbnb.lottie.animation.content.Content;

public interface PathContent2 extends Content {
  Path getPath();
}

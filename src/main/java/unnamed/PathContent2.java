package unnamed;

import android.graphics.Path;

public interface PathContent2 extends Content {
  Path getPath();
}

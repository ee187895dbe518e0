/*
 * Exposes a Surface together with a CountDownLatch paired with it.
 */
package unnamed;

import android.view.Surface;

import java.util.concurrent.CountDownLatch;

public interface SurfaceProvider {

    Surface getSurface();

    CountDownLatch getLatch();
}

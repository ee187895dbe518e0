package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.IOException;
import com.airbnb.lottie.network.LottieFetchResult;

/**
 * Loads one resource per channel. It never returns null; failures surface as IOException.
 */
public interface ResourceLoader {

  /**
   * This must be called on a worker thread because it may block.
   */
  @WorkerThread
  @NonNull
  LottieFetchResult load(@NonNull String channel) throws IOException;
}
